/*
 * Lets Robolectric tests drive the app as a person on a phone would. A Device keeps its own back
 * stack of activity controllers. step reads one command and acts on a shown view found by id name
 * or text. settle then runs the main looper until it stays idle, and on each round process starts
 * the activities the app asked for and destroys those that finished. Requests without a component
 * are kept in asked and asker, so that allow, deny and picture can answer them later. report
 * prints the screen's texts and saves a PNG whenever they change.
 */
package host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.MessageQueue;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Deque;
import java.util.List;
import java.util.function.Predicate;

/**
 * The host's part of the start, not the app's: what a device does for the app under Robolectric.
 * It starts the activities that the app starts (singleTask and CLEAR_TOP reuse the running one),
 * finishes the ones that finish, shows dialogs, delivers taps, typing, swipes and Back, and lets
 * time pass so that timers run and network replies reach the main thread.
 */
public class Device {
    /** The permissions that a permission request asks for, and its answer's. */
    private static final String NAMES = "android.content.pm.extra.REQUEST_PERMISSIONS_NAMES";
    /**
     * The running test's application, whose package manager and shadow carry activity starts,
     * toasts and permissions.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The head is the top activity: push and peek work at the front.
     */
    private final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();
    /**
     * Relative to the working directory; report saves numbered screenshots here.
     */
    private final File screens = new File("target/screens");
    /**
     * Counts saved screenshots and gives each file its two-digit prefix.
     */
    private int shots;
    /**
     * How many shown toasts and ShareAction log lines report has printed already, so that each is
     * printed once.
     */
    private int toasts;
    private int shares;
    /**
     * The top activity's name and texts at the last report. A change brings a new print and
     * picture, and the screen step clears it to force one.
     */
    private String shown = "";
    /**
     * The last request that left the app for the system or another app, and the activity that made
     * it: the top one, or for a permission request the topmost that asked for those permissions.
     */
    private Intent asked;
    private Activity asker;

    /** A phone with a camera app, which takes image captures. */
    public Device() {
        // Registering a camera activity with a capture filter lets an image-capture intent resolve
        // to an app, and the media store provider is created under its authority.
        ComponentName camera = new ComponentName("com.android.camera", "com.android.camera.Camera");
        IntentFilter capture = new IntentFilter(MediaStore.ACTION_IMAGE_CAPTURE);
        capture.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(camera);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(camera, capture);
        Robolectric.buildContentProvider(MediaStoreProvider.class).create(MediaStore.AUTHORITY);
    }

    /** The phone's media store, as far as a capture into a file needs it: a scanned file keeps its file URI. */
    public static class MediaStoreProvider extends ContentProvider {
        @Override
        public Bundle call(String method, String arg, Bundle extras) {
            Bundle out = new Bundle();
            out.putParcelable(Intent.EXTRA_STREAM, Uri.fromFile(new File(arg)));
            return out;
        }

        @Override
        public boolean onCreate() {
            // Returning true marks the provider as loaded; the other operations answer null or 0,
            // as if nothing were stored.
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            return null;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            return 0;
        }
    }

    /**
     * Libraries such as Retrofit tell Android by the VM's name and then deliver callbacks on the main
     * thread, as on a device. Call it before the app's classes load.
     */
    public static void actAsAndroidVm() {
        System.setProperty("java.vm.name", "Dalvik");
    }

    /** Starts the manifest's launcher activity and waits until the app is quiet. */
    public Activity launch() {
        // The launch intent comes from the manifest's launcher entry; settle then runs queued work
        // so that the first screen is reported.
        start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        settle();
        return top();
    }

    /**
     * Ends the app as its process would end: every activity destroyed, no sticky event kept, and
     * nothing that it left queued on the main thread, nor a request that it made, runs afterwards.
     */
    public void close() {
        // Only the top activity is resumed, so only it is paused and stopped before every
        // controller is destroyed from the top down.
        if (!stack.isEmpty()) stack.peek().pause().stop();
        while (!stack.isEmpty()) stack.pop().destroy();
        // Sticky events stay in the EventBus default instance across Device objects in one JVM, so
        // they are removed here.
        org.greenrobot.eventbus.EventBus.getDefault().removeAllStickyEvents();
        dropQueued();
        while (shadowOf(app).getNextStartedActivity() != null) continue;
        // With asked cleared, a later allow, deny or picture throws instead of answering a
        // destroyed activity.
        asked = null;
        asker = null;
    }

    /** Drops the messages and runnables that the app's handlers have queued on the main thread; the display's frames stay. */
    private static void dropQueued() {
        MessageQueue queue = Looper.getMainLooper().getQueue();
        List<Handler> handlers = new ArrayList<>();
        synchronized (queue) {
            // Walks the queue's private message list by reflection while holding the queue's lock
            // and collects each target handler; asynchronous messages are skipped, which leaves
            // the display's frames alone.
            for (Message m = ReflectionHelpers.getField(queue, "mMessages"); m != null; m = ReflectionHelpers.getField(m, "next")) {
                if (m.getTarget() != null && !m.isAsynchronous()) handlers.add(m.getTarget());
            }
        }
        // A null token removes every pending message and runnable of that handler.
        for (Handler handler : handlers) handler.removeCallbacksAndMessages(null);
    }

    public Activity top() {
        // null when nothing is running, e.g. before launch or after close.
        return stack.isEmpty() ? null : stack.peek().get();
    }

    /**
     * Runs one step: tap ID [N], type ID [N] TEXT, enter ID [N], swipe ID [N], back, wait MS, screen,
     * js NAME.METHOD, relaunch, rotate, allow, deny, picture FILE. An ID may be a shown text instead.
     */
    public void step(String line) {
        // Splits into at most three words, so the third keeps its spaces: "type ed_name a b" gives
        // type, ed_name and "a b".
        String[] w = line.trim().split("\\s+", 3);
        switch (w[0]) {
            case "tap":
                tap(view(w[1], w.length > 2 ? Integer.parseInt(w[2]) : 0));
                break;
            case "type":
                // A leading number in the rest picks the N-th match: "type edit 2 Main St" types
                // Main St into the third edit, while "type ed_pwd abc" types abc into the first.
                String[] t = w.length > 2 ? w[2].split("\\s+", 2) : new String[]{""};
                boolean nth = t.length > 1 && t[0].matches("\\d+");
                ((EditText) view(w[1], nth ? Integer.parseInt(t[0]) : 0)).setText(nth ? t[1] : w.length > 2 ? w[2] : "");
                break;
            case "enter":
                TextView field = (TextView) view(w[1], w.length > 2 ? Integer.parseInt(w[2]) : 0);
                // Sends the field's own IME action, as the keyboard's action key would; an
                // unspecified action is sent as Done.
                int action = field.getImeOptions() & EditorInfo.IME_MASK_ACTION;
                field.onEditorAction(action == EditorInfo.IME_ACTION_UNSPECIFIED ? EditorInfo.IME_ACTION_DONE : action);
                break;
            case "swipe":
                View swiped = view(w[1], w.length > 2 ? Integer.parseInt(w[2]) : 0);
                // Other views scroll down by their own height; a ViewPager is dragged left by 60%
                // of its width, e.g. 648 px on a 1080 px pager, and the computeScroll calls in
                // pass then let it settle.
                if (!(swiped instanceof ViewPager)) {
                    swiped.scrollBy(0, swiped.getHeight());
                    break;
                }
                ViewPager pager = (ViewPager) swiped;
                pager.beginFakeDrag();
                pager.fakeDragBy(-pager.getWidth() * 0.6f);
                pager.endFakeDrag();
                break;
            case "back":
                // Back goes to the newest dialog shown over the top activity, or to the activity
                // when there is none.
                List<Dialog> dialogs = dialogs();
                if (dialogs.isEmpty()) {
                    top().onBackPressed();
                } else {
                    dialogs.get(dialogs.size() - 1).onBackPressed();
                }
                break;
            case "wait":
                pass(Long.parseLong(w[1]));
                break;
            case "screen":
                // Clearing the last report forces the next settle to print and save the screen
                // even if it did not change.
                shown = "";
                break;
            case "js":
                script(w[1]);
                break;
            case "relaunch":
                // Returns early because launch settles on its own.
                close();
                launch();
                return;
            case "rotate":
                // Flips the orientation qualifier and recreates the top activity so it loads its
                // resources again.
                boolean land = app.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
                RuntimeEnvironment.setQualifiers(land ? "+port" : "+land");
                stack.peek().recreate();
                break;
            case "allow":
            case "deny":
                answer(w[0].equals("allow"));
                break;
            case "picture":
                picture(new File(w[1]));
                break;
            default:
                throw new IllegalArgumentException("unknown step: " + line);
        }
        // Every step ends by settling, so its effects and the app's replies are reported before
        // the next step.
        settle();
    }

    /**
     * Taps the middle of a view as a finger would: the view takes the tap when it takes clicks;
     * otherwise the deepest view under the finger, or the first one under that which takes clicks,
     * does, and a list's row gives the list's item click.
     */
    private static void tap(View view) {
        if (!view.isClickable()) {
            // Starts at the deepest shown view under the middle and walks up to the first parent
            // that takes clicks; e.g. a text in a row that takes no clicks, inside a list, gives
            // the list's item click at that row's position.
            for (view = under(view, view.getWidth() / 2f, view.getHeight() / 2f); !view.isClickable(); view = (View) view.getParent()) {
                if (view.getParent() instanceof AdapterView) {
                    AdapterView<?> list = (AdapterView<?>) view.getParent();
                    int position = list.getPositionForView(view);
                    list.performItemClick(view, position, list.getItemIdAtPosition(position));
                    return;
                }
                // Reaching the window's root with no clickable view means the tap lands on
                // nothing.
                if (!(view.getParent() instanceof View)) throw new IllegalArgumentException("nothing there takes a tap");
            }
        }
        view.performClick();
    }

    /** The deepest shown view at this point of the view, as its touch dispatch finds it (pagers: the shown page). */
    private static View under(View view, float x, float y) {
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            // Children are tried last to first, the order in which later-drawn children get
            // touches first. A point becomes child coordinates by adding the group's scroll and
            // subtracting the child's position: x 100 in a pager scrolled to 1080 gives 100 on a
            // page whose left edge is 1080.
            for (int i = group.getChildCount() - 1; i >= 0; i--) {
                View child = group.getChildAt(i);
                float cx = x + group.getScrollX() - child.getX(), cy = y + group.getScrollY() - child.getY();
                if (child.getVisibility() == View.VISIBLE && cx >= 0 && cy >= 0 && cx < child.getWidth() && cy < child.getHeight()) {
                    return under(child, cx, cy);
                }
            }
        }
        return view;
    }

    /** What a shown page's script does: calls NAME.METHOD() of the app's JavaScript interface, on the bridge's thread. */
    private void script(String call) {
        // The parentheses are dropped and the rest is split at the dot, so "app.close()" gives app
        // and close.
        String[] nameAndMethod = call.replace("()", "").split("\\.");
        List<View> webViews = new ArrayList<>();
        find(top().getWindow().getDecorView(), v -> v instanceof WebView, webViews);
        if (webViews.isEmpty()) throw new IllegalArgumentException("no shown web page");
        // Only the first shown WebView is used.
        Object bridge = shadowOf((WebView) webViews.get(0)).getJavascriptInterface(nameAndMethod[0]);
        if (bridge == null) throw new IllegalArgumentException("no JavaScript interface " + nameAndMethod[0]);
        // The method runs on a separate thread and is joined, so the step waits for it; anything
        // it posts to the main thread runs in the settle that follows.
        Thread thread = new Thread(() -> {
            try {
                bridge.getClass().getMethod(nameAndMethod[1]).invoke(bridge);
            } catch (ReflectiveOperationException e) {
                throw new IllegalArgumentException(e);
            }
        }, "JavaBridge");
        thread.start();
        try {
            thread.join();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /** The person's answer to the last permission request, delivered to the activity that asked. */
    private void answer(boolean allow) {
        // Only a request that carries the permission names extra counts as a permission request.
        String[] permissions = asked == null ? null : asked.getStringArrayExtra(NAMES);
        if (permissions == null) throw new IllegalArgumentException("no permission request");
        int[] results = new int[permissions.length];
        Arrays.fill(results, allow ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED);
        // Granting in the shadow application makes later permission checks pass; a denial leaves
        // them as they were.
        if (allow) shadowOf(app).grantPermissions(permissions);
        // One result per requested name, all granted or all denied.
        reply(new Intent().putExtra(NAMES, permissions).putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", results));
    }

    /** The gallery's pick, or the camera's capture into the file that the app names, of this picture. */
    private void picture(File file) {
        // A pending permission request is not a picture request, so it is refused here.
        if (asked == null || asked.getStringArrayExtra(NAMES) != null) throw new IllegalArgumentException("no picture request");
        Uri output = asked.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        try {
            // With EXTRA_OUTPUT the app named a file, so the picture is copied there and the reply
            // has no data, as a camera's does; without it the reply's data is the picture's own
            // file URI, as a gallery pick.
            if (output != null) Files.copy(file.toPath(), new File(output.getPath()).toPath(), StandardCopyOption.REPLACE_EXISTING);
        } catch (IOException e) {
            throw new IllegalArgumentException(e);
        }
        reply(output != null ? null : new Intent().setData(Uri.fromFile(file.getAbsoluteFile())));
    }

    private void reply(Intent data) {
        // asked is cleared before the result goes out, so each request is answered once.
        Intent request = asked;
        asked = null;
        // The result is always RESULT_OK and goes to asker, which for a permission request may be
        // below the top.
        shadowOf(asker).receiveResult(request, Activity.RESULT_OK, data);
    }

    /**
     * The shown view with this id name, or else with this text, the N-th one where several are
     * shown, dialogs first.
     */
    public View view(String name, int n) {
        // A name shaped like a Java identifier is tried as an id, first in the app's package and
        // then in android's. Anything else, or an id name found in neither, is matched exactly
        // against TextView texts.
        boolean idName = name.matches("[A-Za-z_]\\w*");
        int id = idName ? app.getResources().getIdentifier(name, "id", app.getPackageName()) : 0;
        if (id == 0 && idName) id = app.getResources().getIdentifier(name, "id", "android");
        int named = id;
        Predicate<View> is = v -> named != 0 ? v.getId() == named : v instanceof TextView && name.equals(((TextView) v).getText().toString());
        List<View> found = new ArrayList<>();
        List<Dialog> dialogs = dialogs();
        // Dialogs are searched newest first and the activity only when no dialog has a match, so N
        // counts within the first place that matched.
        for (int i = dialogs.size() - 1; i >= 0; i--) find(dialogs.get(i).getWindow().getDecorView(), is, found);
        if (found.isEmpty()) find(top().getWindow().getDecorView(), is, found);
        if (found.size() <= n) throw new IllegalArgumentException("no shown view " + name + " (" + n + ")");
        return found.get(n);
    }

    /** The texts a person sees now: the top activity's, then each shown dialog's. */
    public String texts() {
        StringBuilder sb = new StringBuilder();
        collect(top().getWindow().getDecorView(), sb);
        for (Dialog dialog : dialogs()) {
            // Each dialog's texts follow a newline and a [dialog] marker, which is what
            // AccountSteps.closeAd looks for.
            sb.append("\n  [dialog]");
            collect(dialog.getWindow().getDecorView(), sb);
        }
        return sb.toString();
    }

    /** Lets the app's clock pass, and real time with it, while the main looper runs. */
    public void pass(long ms) {
        // The loop runs at least once, so pass(0) still does one round.
        long end = SystemClock.uptimeMillis() + ms;
        do {
            // Each round moves the looper clock 20 ms, lets scrolling views move as a frame would,
            // handles starts and finishes, then sleeps 20 ms of real time so network threads can
            // hand in replies. The end is read on the looper's clock, e.g. pass(100) runs five
            // rounds.
            ShadowLooper.shadowMainLooper().idleFor(Duration.ofMillis(20));
            if (top() != null) scroll(top().getWindow().getDecorView());
            process();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        } while (SystemClock.uptimeMillis() < end);
    }

    /** Passes time until the main looper has had nothing to do for half a second (at most 8 s). */
    public void settle() {
        long end = System.currentTimeMillis() + 8000;
        int quiet = 0;
        // quiet counts idle checks in a row: 25 rounds of 20 ms make the half second, and any busy
        // check resets it. The 8 s cap is wall-clock time, so a looper that is never idle still
        // ends and is reported as it stands.
        while (quiet < 25 && System.currentTimeMillis() < end) {
            // Idleness is read before the round, so a round that begins with work pending counts
            // as busy.
            boolean idle = ShadowLooper.shadowMainLooper().isIdle();
            pass(20);
            quiet = idle ? quiet + 1 : 0;
        }
        report();
    }

    private void process() {
        boolean changed = true;
        // Repeats until a pass changes nothing, because starting an activity may finish another
        // and finishing one may resume one that starts more.
        while (changed) {
            changed = false;
            Intent next;
            while ((next = shadowOf(app).getNextStartedActivity()) != null) {
                start(next);
                changed = true;
            }
            // Goes over a copy because entries are removed inside the loop.
            for (ActivityController<? extends Activity> c : new ArrayList<>(stack)) {
                if (c.get().isFinishing() || c.get().isDestroyed()) {
                    boolean wasTop = c == stack.peek();
                    stack.remove(c);
                    // Only the top one was resumed, so only it is paused and stopped; the one
                    // below is then restarted and resumed as the new top.
                    if (wasTop) c.pause().stop();
                    c.destroy();
                    if (wasTop && !stack.isEmpty()) stack.peek().restart().resume();
                    changed = true;
                }
            }
        }
    }

    private void start(Intent intent) {
        // An intent with no component leaves the app for the system or another app, so it is kept
        // for allow, deny or picture instead of started.
        if (intent.getComponent() == null) {
            asked = intent;
            asker = top();
            String[] permissions = intent.getStringArrayExtra(NAMES);
            // For a permission request the asker is the first stack entry, from the top, whose
            // last requested permissions equal these, and otherwise the top activity.
            for (ActivityController<? extends Activity> c : stack) {
                ShadowActivity.PermissionsRequest request = shadowOf(c.get()).getLastRequestedPermission();
                if (permissions != null && request != null && Arrays.equals(request.requestedPermissions, permissions)) {
                    asker = c.get();
                    break;
                }
            }
            System.out.println(permissions == null ? "(leaves the app: " + intent + ")"
                    : "(asks for " + String.join(", ", permissions) + ": allow or deny)");
            return;
        }
        try {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            ActivityInfo info = app.getPackageManager().getActivityInfo(intent.getComponent(), 0);
            // singleTask, CLEAR_TOP or REORDER_TO_FRONT reuse a running instance of the same
            // class: with stack Main, Detail, Cart, starting Main this way destroys Cart and
            // Detail and hands Main the new intent.
            boolean reuse = info.launchMode == ActivityInfo.LAUNCH_SINGLE_TASK
                    || (intent.getFlags() & (Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)) != 0;
            for (ActivityController<? extends Activity> c : stack) {
                if (reuse && c.get().getClass() == type && !c.get().isFinishing()) {
                    while (stack.peek() != c) stack.pop().pause().stop().destroy();
                    c.newIntent(intent).restart().resume();
                    return;
                }
            }
            // The old top is paused and stopped before setup takes the new controller through to
            // resumed and visible.
            if (!stack.isEmpty()) stack.peek().pause().stop();
            ActivityController<? extends Activity> c = Robolectric.buildActivity(type, intent);
            stack.push(c);
            c.setup();
        } catch (Exception e) {
            // Any failure, such as a class that is not an Activity, is thrown again with the
            // intent named.
            throw new IllegalStateException("cannot start " + intent, e);
        }
    }

    /** The dialogs shown over the top activity. */
    private List<Dialog> dialogs() {
        List<Dialog> shown = new ArrayList<>();
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            Context context = dialog.getContext();
            // A dialog's context may be wrapped, e.g. in a themed context; unwrapping down to an
            // activity tells which activity owns it, and only dialogs still showing over the top
            // activity count.
            while (context instanceof ContextWrapper && !(context instanceof Activity)) {
                context = ((ContextWrapper) context).getBaseContext();
            }
            if (dialog.isShowing() && context == top()) shown.add(dialog);
        }
        return shown;
    }

    /** What drawing a frame does for scrolling views: pagers and drawers move on to where they settle. */
    private static void scroll(View view) {
        // Hidden subtrees are skipped; computeScroll lets each scroller move on, as drawing a
        // frame would.
        if (!view.isShown()) return;
        view.computeScroll();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) scroll(((ViewGroup) view).getChildAt(i));
        }
    }

    /** Whether the view is a pager's page out of sight. */
    private static boolean offPage(View view) {
        if (!(view.getParent() instanceof ViewPager)) return false;
        ViewPager pager = (ViewPager) view.getParent();
        // A page counts as in sight only if it spans the pager's horizontal middle: with scrollX
        // 1080 and width 1080 the middle is 1620, so a page from 1080 to 2160 is shown and one
        // from 0 to 1080 is not.
        int middle = pager.getScrollX() + pager.getWidth() / 2;
        return view.getLeft() > middle || view.getRight() <= middle;
    }

    private static void find(View view, Predicate<View> is, List<View> found) {
        // Hidden views and pages out of sight prune their whole subtree; matches are added
        // depth-first in child order, which fixes what N counts.
        if (!view.isShown() || offPage(view)) return;
        if (is.test(view)) found.add(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) find(((ViewGroup) view).getChildAt(i), is, found);
        }
    }

    private static void collect(View view, StringBuilder sb) {
        if (!view.isShown() || offPage(view)) return;
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            // An empty EditText shows its hint in brackets, and newlines become spaces so a view's
            // text stays on one line.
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
        // Each toast beyond the count already printed gets one line.
        for (; toasts < shownToasts.size(); toasts++) System.out.println("  (toast) " + ShadowToast.getTextOfLatestToast());
        List<ShadowLog.LogItem> shared = ShadowLog.getLogsForTag("ShareAction");
        for (; shares < shared.size(); shares++) System.out.println("  (share) " + shared.get(shares).msg);
        // Toasts and shares are printed even with no activity running; the screen needs a top
        // activity.
        if (top() == null) return;
        String now = top().getClass().getSimpleName() + ":" + texts();
        if (now.equals(shown)) return;
        shown = now;
        System.out.println("== " + now);
        // Files are numbered in order of change, e.g. the third change with MainActivity on top
        // saves 03-MainActivity.png.
        save(String.format("%02d-%s.png", ++shots, top().getClass().getSimpleName()));
    }

    /** Lays the window out again, as the next frame on a device would. */
    private static void frame(View decor) {
        // Measures exactly at the current size and lays out at the current bounds, so the drawing
        // matches where the window already is.
        decor.measure(View.MeasureSpec.makeMeasureSpec(decor.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(decor.getHeight(), View.MeasureSpec.EXACTLY));
        decor.layout(decor.getLeft(), decor.getTop(), decor.getRight(), decor.getBottom());
    }

    private void save(String name) {
        View decor = top().getWindow().getDecorView();
        // A window that has not been laid out yet has no size, and no bitmap can be made at 0, so
        // nothing is saved.
        if (decor.getWidth() == 0 || decor.getHeight() == 0) return;
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        frame(decor);
        decor.draw(canvas);
        for (Dialog dialog : dialogs()) {
            View view = dialog.getWindow().getDecorView();
            frame(view);
            // Each dialog first dims everything drawn so far with half-transparent black and is
            // then drawn centred: an 800 by 400 dialog on a 1080 by 1920 window is moved by 140
            // and 760.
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
            // A failed write is printed and does not fail the step.
            System.out.println("(cannot save " + name + ": " + e + ")");
        }
    }
}
