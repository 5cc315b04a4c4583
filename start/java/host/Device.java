package host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;

/**
 * The host's part of the start, not the app's: what a device does for the app under Robolectric.
 * It starts the activities that the app starts (singleTask and CLEAR_TOP reuse the running one),
 * finishes the ones that finish, shows dialogs, delivers taps, typing, swipes and Back, and lets
 * time pass so that timers run and network replies reach the main thread.
 */
public class Device {
    private final Application app = RuntimeEnvironment.getApplication();
    private final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();
    private final File screens = new File("target/screens");
    private int shots;
    private int toasts;
    private String shown = "";

    /**
     * Libraries such as Retrofit tell Android by the VM's name and then deliver callbacks on the main
     * thread, as on a device. Call it before the app's classes load.
     */
    public static void actAsAndroidVm() {
        System.setProperty("java.vm.name", "Dalvik");
    }

    /** Starts the manifest's launcher activity and waits until the app is quiet. */
    public Activity launch() {
        start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        settle();
        return top();
    }

    /** Ends the app as its process would end: every activity destroyed, no sticky event kept. */
    public void close() {
        if (!stack.isEmpty()) stack.peek().pause().stop();
        while (!stack.isEmpty()) stack.pop().destroy();
        org.greenrobot.eventbus.EventBus.getDefault().removeAllStickyEvents();
    }

    public Activity top() {
        return stack.isEmpty() ? null : stack.peek().get();
    }

    /** Runs one step: tap ID [N], type ID TEXT, swipe ID, back, wait MS, screen. */
    public void step(String line) {
        String[] w = line.trim().split("\\s+", 3);
        switch (w[0]) {
            case "tap":
                view(w[1], w.length > 2 ? Integer.parseInt(w[2]) : 0).performClick();
                break;
            case "type":
                ((EditText) view(w[1], 0)).setText(w.length > 2 ? w[2] : "");
                break;
            case "swipe":
                ViewPager pager = (ViewPager) view(w[1], 0);
                pager.beginFakeDrag();
                pager.fakeDragBy(-pager.getWidth() * 0.6f);
                pager.endFakeDrag();
                break;
            case "back":
                List<Dialog> dialogs = dialogs();
                if (dialogs.isEmpty()) {
                    top().onBackPressed();
                } else {
                    dialogs.get(dialogs.size() - 1).onBackPressed();
                }
                break;
            case "wait":
                pass(Long.parseLong(w[1]));
                return;
            case "screen":
                shown = "";
                break;
            default:
                throw new IllegalArgumentException("unknown step: " + line);
        }
        settle();
    }

    /** The shown view with this id name, the N-th one where several are shown, dialogs first. */
    public View view(String name, int n) {
        int id = app.getResources().getIdentifier(name, "id", app.getPackageName());
        if (id == 0) id = app.getResources().getIdentifier(name, "id", "android");
        List<View> found = new ArrayList<>();
        List<Dialog> dialogs = dialogs();
        for (int i = dialogs.size() - 1; i >= 0; i--) find(dialogs.get(i).getWindow().getDecorView(), id, found);
        if (found.isEmpty()) find(top().getWindow().getDecorView(), id, found);
        if (found.size() <= n) throw new IllegalArgumentException("no shown view " + name + " (" + n + ")");
        return found.get(n);
    }

    /** The texts a person sees now: the top activity's, then each shown dialog's. */
    public String texts() {
        StringBuilder sb = new StringBuilder();
        collect(top().getWindow().getDecorView(), sb);
        for (Dialog dialog : dialogs()) {
            sb.append("\n  [dialog]");
            collect(dialog.getWindow().getDecorView(), sb);
        }
        return sb.toString();
    }

    /** Lets real time and the app's clock pass together while the main looper runs. */
    public void pass(long ms) {
        long end = System.currentTimeMillis() + ms;
        do {
            ShadowLooper.shadowMainLooper().idleFor(Duration.ofMillis(20));
            if (top() != null) scroll(top().getWindow().getDecorView());
            process();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        } while (System.currentTimeMillis() < end);
    }

    /** Passes time until the main looper has had nothing to do for half a second (at most 8 s). */
    public void settle() {
        long end = System.currentTimeMillis() + 8000;
        int quiet = 0;
        while (quiet < 25 && System.currentTimeMillis() < end) {
            boolean idle = ShadowLooper.shadowMainLooper().isIdle();
            pass(20);
            quiet = idle ? quiet + 1 : 0;
        }
        report();
    }

    private void process() {
        boolean changed = true;
        while (changed) {
            changed = false;
            Intent next;
            while ((next = shadowOf(app).getNextStartedActivity()) != null) {
                start(next);
                changed = true;
            }
            for (ActivityController<? extends Activity> c : new ArrayList<>(stack)) {
                if (c.get().isFinishing() || c.get().isDestroyed()) {
                    boolean wasTop = c == stack.peek();
                    stack.remove(c);
                    if (wasTop) c.pause().stop();
                    c.destroy();
                    if (wasTop && !stack.isEmpty()) stack.peek().restart().resume();
                    changed = true;
                }
            }
        }
    }

    private void start(Intent intent) {
        if (intent.getComponent() == null) {
            System.out.println("(leaves the app: " + intent + ")");
            return;
        }
        try {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            ActivityInfo info = app.getPackageManager().getActivityInfo(intent.getComponent(), 0);
            boolean reuse = info.launchMode == ActivityInfo.LAUNCH_SINGLE_TASK
                    || (intent.getFlags() & (Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)) != 0;
            for (ActivityController<? extends Activity> c : stack) {
                if (reuse && c.get().getClass() == type && !c.get().isFinishing()) {
                    while (stack.peek() != c) stack.pop().pause().stop().destroy();
                    c.newIntent(intent).restart().resume();
                    return;
                }
            }
            if (!stack.isEmpty()) stack.peek().pause().stop();
            ActivityController<? extends Activity> c = Robolectric.buildActivity(type, intent);
            stack.push(c);
            c.setup();
        } catch (Exception e) {
            throw new IllegalStateException("cannot start " + intent, e);
        }
    }

    /** The dialogs shown over the top activity. */
    private List<Dialog> dialogs() {
        List<Dialog> shown = new ArrayList<>();
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            Context context = dialog.getContext();
            while (context instanceof ContextWrapper && !(context instanceof Activity)) {
                context = ((ContextWrapper) context).getBaseContext();
            }
            if (dialog.isShowing() && context == top()) shown.add(dialog);
        }
        return shown;
    }

    /** What drawing a frame does for scrolling views: pagers and drawers move on to where they settle. */
    private static void scroll(View view) {
        if (!view.isShown()) return;
        view.computeScroll();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) scroll(((ViewGroup) view).getChildAt(i));
        }
    }

    private static void find(View view, int id, List<View> found) {
        if (!view.isShown()) return;
        if (view.getId() == id) found.add(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) find(((ViewGroup) view).getChildAt(i), id, found);
        }
    }

    private static void collect(View view, StringBuilder sb) {
        if (!view.isShown()) return;
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text.length() == 0 && view instanceof EditText) text = "[" + ((EditText) view).getHint() + "]";
            if (text.length() > 0) sb.append(" | ").append(text.toString().replace('\n', ' '));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), sb);
        }
    }

    /** Prints the screen and saves its picture when it changed; prints new toasts. */
    private void report() {
        List<android.widget.Toast> shownToasts = shadowOf(app).getShownToasts();
        for (; toasts < shownToasts.size(); toasts++) System.out.println("  (toast) " + ShadowToast.getTextOfLatestToast());
        if (top() == null) return;
        String now = top().getClass().getSimpleName() + ":" + texts();
        if (now.equals(shown)) return;
        shown = now;
        System.out.println("== " + now);
        save(String.format("%02d-%s.png", ++shots, top().getClass().getSimpleName()));
    }

    /** Lays the window out again, as the next frame on a device would. */
    private static void frame(View decor) {
        decor.measure(View.MeasureSpec.makeMeasureSpec(decor.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(decor.getHeight(), View.MeasureSpec.EXACTLY));
        decor.layout(decor.getLeft(), decor.getTop(), decor.getRight(), decor.getBottom());
    }

    private void save(String name) {
        View decor = top().getWindow().getDecorView();
        if (decor.getWidth() == 0 || decor.getHeight() == 0) return;
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        frame(decor);
        decor.draw(canvas);
        for (Dialog dialog : dialogs()) {
            View view = dialog.getWindow().getDecorView();
            frame(view);
            canvas.drawColor(0x80000000);
            canvas.save();
            canvas.translate((bitmap.getWidth() - view.getWidth()) / 2f, (bitmap.getHeight() - view.getHeight()) / 2f);
            view.draw(canvas);
            canvas.restore();
        }
        screens.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(screens, name))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            System.out.println("(cannot save " + name + ": " + e + ")");
        }
    }
}
