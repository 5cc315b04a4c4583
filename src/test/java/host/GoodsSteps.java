package host;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;


import java.io.IOException;
import java.util.ArrayList;

/** The goods area's shared steps: to the home tab and its items, taps on rows and texts, drawer frames. */
public final class GoodsSteps {

    /** The home tab, logged in as the seed account (a member), its ad closed. */
    public static Device home() throws IOException {
        Device device = AccountSteps.toLogin();
        AccountSteps.login(device, "13800000000", "123456");
        return device;
    }

    /** Taps the N-th item of the home list. */
    public static void item(Device device, int n) {
        ((ViewGroup) device.view("list_wrap", 0)).getChildAt(n).performClick();
        device.settle();
    }

    /** Taps the shown view whose text is this one. */
    public static void tapText(Device device, String text) {
        ArrayList<View> found = new ArrayList<>();
        device.top().getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        for (View view : found) {
            if (view.isShown() && text.equals(((TextView) view).getText().toString())) {
                view.performClick();
                device.settle();
                return;
            }
        }
        throw new IllegalArgumentException("no shown text " + text);
    }

    public static void tapRow(Device device, String list, int position) {
        ((RecyclerView) device.view(list, 0)).findViewHolderForAdapterPosition(position).itemView.performClick();
        device.settle();
    }
}
