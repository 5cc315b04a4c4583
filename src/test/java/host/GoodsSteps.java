/*
 * Reaches the home tab by logging in from the login screen with the fixed seed account's phone and
 * password.
 */
package host;

import java.io.IOException;

/** The goods area's shared steps: to the home tab. */
public final class GoodsSteps {

    /** The home tab, logged in as the seed account (a member), its ad closed. */
    public static Device home() throws IOException {
        Device device = AccountSteps.toLogin();
        AccountSteps.login(device, "13800000000", "123456");
        return device;
    }
}
