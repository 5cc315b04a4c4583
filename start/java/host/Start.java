/*
 * main prepares everything outside JUnit and passes the steps source to the single test, play,
 * through a system property, because JUnitCore creates the test instance itself and gives it no
 * arguments. play launches the Device, then echoes each line that is neither blank nor starting
 * with # behind "> " and hands it to Device.step. A RuntimeException from one step is printed in
 * brackets and the loop moves on. The run fails only on a failed launch, an unreadable steps
 * source, or some other kind of throwable.
 */
package host;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

/**
 * The start: runs the replacement shop server, points the app at it and boots the app under
 * Robolectric from its manifest, then plays the device with the steps read one at a time from the
 * file named by the first argument, or from standard input when that is "-".
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp")
public class Start {
    public static void main(String[] args) throws Exception {
        // Port 0 makes the system choose a free port, so the bound port has to be read back here
        // before it can go into the app's API URL.
        int port = shopserver.ShopServer.start(0).getAddress().getPort();
        System.setProperty("carnival.api.url", "http://127.0.0.1:" + port + "/");
        Device.actAsAndroidVm();
        System.setProperty("carnival.steps", args.length > 0 ? args[0] : "-");
        Result result = JUnitCore.runClasses(Start.class);
        // JUnitCore.runClasses reports nothing by itself, so each failure's stack trace is printed
        // here before the exit status is set.
        for (Failure failure : result.getFailures()) System.out.println(failure.getTrace());
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void play() throws Exception {
        String steps = System.getProperty("carnival.steps");
        Device device = new Device();
        device.launch();
        BufferedReader in = new BufferedReader(new InputStreamReader(
                "-".equals(steps) ? System.in : new FileInputStream(steps), StandardCharsets.UTF_8));
        String line;
        while ((line = in.readLine()) != null) {
            if (line.trim().isEmpty() || line.startsWith("#")) continue;
            System.out.println("> " + line);
            try {
                device.step(line);
            } catch (RuntimeException e) {
                System.out.println("  (" + e.getMessage() + ")");
            }
        }
    }
}
