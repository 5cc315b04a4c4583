/*
 * Checks the app's JSON mapping end to end, through a real ApiService from RetrofitClient and a
 * local HttpServer. replying starts a server on a free port that saves each request body in
 * received and always sends the given reply. It points carnival.api.url at that server only while
 * the client is built. stop shuts the server after each test; the first test also calls it between
 * its two servers, so each server is stopped once.
 */
package com.dalnoren.carnival.retrofit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.dalnoren.carnival.entity.BannerEntity;
import com.dalnoren.carnival.entity.Data;
import com.dalnoren.carnival.entity.JsonResponse;
import com.dalnoren.carnival.entity.StoreEntity;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** The app's JSON mapping, as RetrofitClient sets it up, on a reply and on a request body. */
@RunWith(RobolectricTestRunner.class)
public class JsonMappingTest {
    private HttpServer server;
    /**
     * Body of the last request, decoded as UTF-8.
     */
    private String received;

    /** A client of the app's own making, talking to a server that gives this reply. */
    private ApiService replying(final String reply) throws IOException {
        // Port 0 lets the system choose a free port, which getAddress reads back below.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                ByteArrayOutputStream body = new ByteArrayOutputStream();
                InputStream in = exchange.getRequestBody();
                // The whole request body is read before the answer is sent.
                for (int b; (b = in.read()) != -1; ) body.write(b);
                received = body.toString("UTF-8");
                byte[] bytes = reply.getBytes(StandardCharsets.UTF_8);
                // The length is the count of encoded bytes, not characters: 上海 is 2 characters but
                // 6 UTF-8 bytes.
                exchange.sendResponseHeaders(200, bytes.length);
                exchange.getResponseBody().write(bytes);
                exchange.close();
            }
        });
        server.start();
        // The client reads the base URL while it is built. The property is then put back, or
        // cleared if it had not been set.
        String before = System.getProperty("carnival.api.url");
        System.setProperty("carnival.api.url", "http://127.0.0.1:" + server.getAddress().getPort() + "/");
        ApiService api = new RetrofitClient(RuntimeEnvironment.getApplication()).getApi();
        if (before == null) System.clearProperty("carnival.api.url");
        else System.setProperty("carnival.api.url", before);
        return api;
    }

    @After
    public void stop() {
        server.stop(0);
    }

    @Test
    public void readsWrappedRepliesIgnoringUnknownKeysAndEmptyObjects() throws Exception {
        // The reply carries an unknown top-level key, extra, and an unknown field, new, which the
        // mapping must skip. lat stays a string.
        JsonResponse<List<StoreEntity>> stores = replying("{\"error_code\":0,\"msg\":\"ok\",\"extra\":1,"
                + "\"data\":[{\"cityName\":\"上海\",\"list\":[{\"name\":\"A\",\"lat\":\"31.2\",\"imgs\":[\"x\"],\"new\":true}]}]}")
                .getStoreList().execute().body();
        assertEquals("ok", stores.getMsg());
        assertEquals("31.2", stores.getData().get(0).getList().get(0).getLat());
        assertEquals("x", stores.getData().get(0).getList().get(0).getImgs().get(0));
        // Stops the first server before the next replying call replaces the field.
        stop();

        // giftCard and office come as empty strings where objects are expected and must read as
        // null; video.id comes as the string "7".
        Data<BannerEntity> home = replying("{\"error_code\":1,\"msg\":\"m\",\"data\":{\"giftCard\":\"\",\"office\":\"\","
                + "\"list\":[{\"type\":\"h5\",\"blockClick\":true}],\"video\":{\"id\":\"7\",\"videoInfo\":{\"file_url\":\"u\"}}}}")
                .getHome("t").execute().body();
        assertEquals(1, home.getError_code());
        assertNull(home.getData().getGiftCard());
        assertNull(home.getData().getOffice());
        assertTrue(home.getData().getList().get(0).isBlockClick());
        // The string "7" reads as the number 7.
        assertEquals(7, home.getData().getVideo().getId());
        assertEquals("u", home.getData().getVideo().getVideoInfo().getFile_url());
    }

    @Test
    public void writesNullBodyValuesAsEmptyStrings() throws Exception {
        Map<String, Object> body = new HashMap<>();
        // HashMap takes a null value, which the mapping must write as an empty string.
        body.put("token", null);
        body.put("count", 2);
        // blockingFirst waits for the reply, so received is set before the checks run.
        replying("{\"error_code\":0,\"msg\":\"ok\"}").saveCart(body).blockingFirst();
        assertTrue(received, received.contains("\"token\":\"\""));
        assertTrue(received, received.contains("\"count\":2"));
    }
}
