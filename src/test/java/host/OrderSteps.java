/*
 * Builds cart and order states for tests. Cart rows go straight to the shop server's cart API with
 * the device's token, and the other steps tap through the cart, the submit screen and the address
 * form. newUserCart registers a new user before putting rows so that a token exists, and the API
 * URL property is only set once Shop.serve has run, which toLogin does.
 */
package host;

import com.dalnoren.carnival.utils.UserUtils;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

/** The cart and order area's shared steps: cart rows, the submit screen, an address. */
public final class OrderSteps {

    /** Puts a cart row through the server's cart API (the goods detail's add-to-cart request). */
    public static void put(Device device, int goodsId, String size, int count) throws IOException {
        // The token comes from the user stored for the top activity's app, so someone must be
        // logged in first.
        HttpURLConnection c = (HttpURLConnection) new URL(System.getProperty("carnival.api.url") + "v4/cart/save?token="
                + UserUtils.getToken(device.top()) + "&goodsid=" + goodsId + "&size=" + size + "&count=" + count).openConnection();
        c.setRequestMethod("POST");
        // Asking for the response stream sends the POST and waits for the reply, so the row exists
        // before the next step.
        c.getInputStream().close();
    }

    /** A new user on the cart tab with a shirt (¥299, size 41, x1) and jeans (¥399, size 30, x2). */
    public static Device newUserCart() throws IOException {
        Device device = AccountSteps.toLogin();
        AccountSteps.register(device, "abc12345");
        put(device, 4, "41", 1);
        put(device, 2, "30", 2);
        device.step("tap btn_cart");
        return device;
    }

    /** From the cart tab: every row to the submit screen. */
    public static void buyAll(Device device) {
        device.step("tap line_all");
        device.step("tap cart_go_buy");
    }

    /** Types the address form's fields: name, mobile, region, detail. */
    public static void fill(Device device, String... values) {
        // Each value goes to the i-th shown view with id edit, in order.
        for (int i = 0; i < values.length; i++) device.step("type edit " + i + " " + values[i]);
    }

    /** From the submit screen: adds an address and picks it (the list's last row). */
    public static void addAddress(Device device) {
        device.step("tap layout_submit_address");
        device.step("tap fr");
        fill(device, "张三", "13912345678", "上海市", "南京路1号");
        device.step("tap btn_sub");
        // The count is read after the save, so the row picked, the last one, is the address just
        // added.
        int rows = ((android.support.v7.widget.RecyclerView) device.view("address_recycler", 0)).getAdapter().getItemCount();
        device.step("tap item_click " + (rows - 1));
    }
}
