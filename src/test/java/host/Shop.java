/*
 * Runs the shop server inside the test JVM and routes the app to it. serve tees System.out into a
 * buffer before starting the server, so SMS codes that the server prints can later be read back by
 * smsCode. fail and answer cover a path with a fixed reply, and restore removes that cover again.
 * serve must run before the others, which all use the static server.
 */
package host;

import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** The replacement shop server for tests: one per sandbox, with its console kept for SMS codes. */
public final class Shop {
    /**
     * Shared by every Device in the JVM; null until serve runs and never reset.
     */
    private static HttpServer server;
    private static final ByteArrayOutputStream console = new ByteArrayOutputStream();

    /** Starts the server once and points the app at it, before the app builds its client. */
    public static synchronized void serve() throws IOException {
        if (server != null) return;
        // The previous stream is kept so every byte still reaches the real console as well as the
        // buffer.
        final PrintStream out = System.out;
        System.setOut(new PrintStream(new OutputStream() {
            @Override
            public void write(int b) {
                out.write(b);
                // Locking on the buffer lets smsCode read it while server threads are writing.
                synchronized (console) {
                    console.write(b);
                }
            }

            @Override
            public void write(byte[] b, int off, int len) {
                out.write(b, off, len);
                synchronized (console) {
                    console.write(b, off, len);
                }
            }
        }, true, "UTF-8"));
        // Port 0 lets the system choose a free port, which the property then passes on to the app.
        server = shopserver.ShopServer.start(0);
        System.setProperty("carnival.api.url", "http://127.0.0.1:" + server.getAddress().getPort() + "/");
        // Set here so the VM name is in place before the app's classes load.
        Device.actAsAndroidVm();
    }

    /** Answers each call whose path starts with this one with a server error, until restored. */
    public static void fail(String path) {
        // The JDK server sends each request to the context with the longest matching path prefix,
        // which is how this reply takes over for the path.
        server.createContext(path, exchange -> {
            // A length of -1 sends no body.
            exchange.sendResponseHeaders(500, -1);
            exchange.close();
        });
    }

    /** Answers each call whose path starts with this one with this JSON, until restored. */
    public static void answer(String path, String json) {
        server.createContext(path, exchange -> {
            byte[] body = json.getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json");
            // The length is counted in bytes, not characters, since the JSON may hold non-ASCII
            // text.
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
    }

    /** Serves the calls under this path again. */
    public static void restore(String path) {
        server.removeContext(path);
    }

    /** The last SMS code that the server printed for this phone, read as a person reads it. */
    public static String smsCode(String phone) {
        String text;
        synchronized (console) {
            text = new String(console.toByteArray(), StandardCharsets.UTF_8);
        }
        // The loop keeps the last match, so a code sent again wins, and null means no code was
        // printed for this phone yet.
        Matcher m = Pattern.compile("SMS code for " + phone + ": (\\d{6})").matcher(text);
        String code = null;
        while (m.find()) code = m.group(1);
        return code;
    }
}
