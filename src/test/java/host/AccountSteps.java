/*
 * Drives the login and register screens through Device step strings against the test shop server.
 * toLogin must come first: it starts Shop, which points the app at the server, and only then
 * launches the app. register and login both end by closing the home screen's ad, and logout leads
 * back to the login screen.
 */
package host;

import com.dalnoren.carnival.ui.home.MainActivity;

import java.io.IOException;
import java.util.Random;

/** The account area's shared steps: to the login screen, register a new phone, log in. */
public final class AccountSteps {

    /** A launched app on the login screen with the agreement accepted. */
    public static Device toLogin() throws IOException {
        Shop.serve();
        Device device = new Device();
        device.launch();
        // Three swipes move the pager on three pages before sure_button is tapped.
        for (int page = 0; page < 3; page++) device.step("swipe viewpager");
        device.step("tap sure_button");
        return device;
    }

    public static String newPhone() {
        // The prefix plus eight zero-padded random digits, e.g. nextInt 42 gives 13900000042, so
        // each run most likely registers a phone that no earlier run used.
        return "139" + String.format("%08d", new Random().nextInt(100000000));
    }

    /** Registers a new phone from the login screen; the app then shows the main screen. */
    public static String register(Device device, String password) {
        String phone = newPhone();
        device.step("tap login_registered");
        device.step("type ed_name " + phone);
        device.step("tap auth_code_bottom");
        // The code is read from the server's printed output, so this has to follow the
        // auth_code_bottom tap that makes the server print it.
        device.step("type ed_code " + Shop.smsCode(phone));
        device.step("type ed_pwd " + password);
        device.step("tap btn_login");
        closeAd(device);
        return phone;
    }

    /** Logs out from the main screen through the me tab's settings; the app then shows the login screen. */
    public static void logout(Device device) {
        device.step("tap btn_mine");
        device.step("tap right_layout");
        device.step("tap btn_logout");
    }

    public static void login(Device device, String phone, String password) {
        device.step("type ed_name " + phone);
        device.step("type ed_pwd " + password);
        device.step("tap btn_login");
        closeAd(device);
    }

    /** Closes the home screen's ad, as a person would. */
    public static void closeAd(Device device) {
        // Taps only when MainActivity is on top and a dialog shows the close text, so it does
        // nothing when no ad is shown.
        if (device.top() instanceof MainActivity && device.texts().contains("[dialog] | 关闭")) device.step("tap ad_close");
    }
}
