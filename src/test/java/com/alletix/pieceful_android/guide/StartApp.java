package com.alletix.pieceful_android.guide;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.Parcel;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.TextView;

import com.alletix.pieceful_android.guide.ui.activity.LaunchActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

/**
 * The start: the host's part only. It builds the real LaunchActivity under Robolectric, runs the main looper as the
 * phone does, creates each activity and service the app starts, and plays the steps a person gives, one a line
 * (from the file -Dsteps=FILE):
 * click ID | tap TEXT | type ID TEXT | sms ID (types the last SMS code the server sent) | scroll TEXT | back |
 * touch ID | touch map (a finger's press and release) | swipe left|right (turns the pager one page on) |
 * location LAT LNG (the phone's GPS position, WGS-84) | wait MS |
 * start CLASS [KEY=VALUE ...] (the launcher or the host starts a registered screen; the values are string extras) | shot NAME.
 * The screen on top has window focus, as on the phone, and each started screen gets its extras through a Parcel.
 * After each step it prints the toasts the step caused, the screen's class and the texts inside the screen, and saves
 * target/screens/NN-NAME.png.
 * Run: mvn -B test -Dtest=StartApp [-Dpieceful.base_url=http://127.0.0.1:PORT/] [-Dsteps=FILE]
 * Without a base URL it starts the local server (stubs/server) itself, as the tests do.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp")
public class StartApp {
    private final List<ActivityController<? extends Activity>> screens = new ArrayList<>();
    private final List<Integer> requestCodes = new ArrayList<>();
    private int shots;
    private int toasts;
    /** The last screen built: the started screens are read through it, even once all are closed. */
    private Activity last;

    static {
        if (System.getProperty("pieceful.base_url", "").isEmpty()) {
            LocalServer.start();
        }
    }

    @Test
    public void run() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        String[] permissions = app.getPackageManager().getPackageInfo(app.getPackageName(), android.content.pm.PackageManager.GET_PERMISSIONS).requestedPermissions;
        if (permissions != null) {
            shadowOf(app).grantPermissions(permissions);
        }
        open(new Intent(app, LaunchActivity.class), -1);
        settle(0);
        show("start");
        String steps = System.getProperty("steps");
        if (steps == null || steps.isEmpty()) {
            return; // surefire's test JVM has no console to read steps from
        }
        BufferedReader reader = new BufferedReader(new InputStreamReader(new FileInputStream(steps), "UTF-8"));
        String line;
        while ((line = reader.readLine()) != null) {
            String[] step = line.trim().split("\\s+", 3);
            if (step[0].isEmpty() || step[0].startsWith("#")) {
                continue;
            }
            System.out.println("> " + line.trim());
            if (step[0].equals("start")) {
                start(line.trim().split("\\s+"));
            } else if (screens.isEmpty()) {
                System.out.println("the app is closed: only start can follow");
                continue;
            } else switch (step[0]) {
                case "click":
                    find(step[1]).performClick();
                    break;
                case "tap":
                    tap(step.length > 2 ? step[1] + " " + step[2] : step[1]);
                    break;
                case "type":
                    ((TextView) find(step[1])).setText(step.length > 2 ? step[2] : "");
                    break;
                case "sms":
                    String code = LocalServer.smsCode("");
                    System.out.println(code == null ? "no SMS code seen (the server runs apart: type it)" : "code " + code);
                    ((TextView) find(step[1])).setText(code == null ? "" : code);
                    break;
                case "touch":
                    touch(step[1].equals("map") ? first(root(), view -> view instanceof com.baidu.mapapi.map.MapView || view instanceof com.mapbox.mapboxsdk.maps.MapView) : find(step[1]));
                    break;
                case "swipe":
                    swipe(step[1].equals("left") ? 1 : step[1].equals("right") ? -1 : 0);
                    break;
                case "scroll":
                    scroll(step.length > 2 ? step[1] + " " + step[2] : step[1]);
                    break;
                case "back":
                    Dialog dialog = dialog();
                    if (dialog != null) {
                        dialog.onBackPressed();
                    } else {
                        current().get().onBackPressed();
                    }
                    break;
                case "location":
                    Location fix = new Location(LocationManager.GPS_PROVIDER);
                    fix.setLatitude(Double.parseDouble(step[1]));
                    fix.setLongitude(Double.parseDouble(step[2]));
                    fix.setAccuracy(10);
                    fix.setTime(System.currentTimeMillis());
                    shadowOf(app.getSystemService(LocationManager.class)).simulateLocation(fix);
                    break;
                case "wait":
                    settle(Long.parseLong(step[1]));
                    break;
                case "shot":
                    break;
                default:
                    System.out.println("unknown step");
            }
            settle(0);
            show(step[0].equals("shot") ? step[1] : step[0]);
        }
    }

    /** The launcher or the host starts a screen the manifest registers, by an explicit intent. */
    private void start(String[] step) {
        Application app = RuntimeEnvironment.getApplication();
        if (step.length < 2) {
            System.out.println("start needs a class");
            return;
        }
        String name = step[1].startsWith(".") ? app.getPackageName() + step[1] : step[1];
        Intent intent = new Intent().setComponent(new ComponentName(app, name));
        try {
            app.getPackageManager().getActivityInfo(intent.getComponent(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            System.out.println("not a screen the manifest registers: " + name);
            return;
        }
        for (int i = 2; i < step.length; i++) {
            String[] extra = step[i].split("=", 2);
            intent.putExtra(extra[0], extra.length > 1 ? extra[1] : "");
        }
        try {
            open(intent, -1);
        } catch (ClassNotFoundException e) {
            System.out.println("no such class: " + name);
        }
    }

    /** Puts the screen on top: the one below is paused and loses window focus; the extras come through a Parcel. */
    private void open(Intent intent, int requestCode) throws ClassNotFoundException {
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Parcel parcel = Parcel.obtain();
        intent.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        Intent copy = Intent.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        copy.setExtrasClassLoader(type.getClassLoader());
        if (!screens.isEmpty()) {
            current().pause().windowFocusChanged(false);
        }
        screens.add(Robolectric.buildActivity(type, copy).setup());
        current().windowFocusChanged(true);
        last = current().get();
        requestCodes.add(requestCode);
    }

    /** Scrolls the list or scroll view inside the screen until a view with the text shows, or it can't go on. */
    private void scroll(String text) throws Exception {
        for (int i = 0; i < 100 && withText(root(), text) == null; i++) {
            View list = scrollable(root());
            if (list == null) {
                System.out.println("the end is reached: no " + text);
                return;
            }
            if (list instanceof AbsListView) {
                ((AbsListView) list).scrollListBy(list.getHeight() / 3);
            } else {
                list.scrollBy(0, list.getHeight() / 3);
            }
            settle(0);
        }
    }

    private static View scrollable(View view) {
        if (!inside(view)) {
            return null;
        }
        if (view.canScrollVertically(1)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = scrollable(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Shown and inside the screen: not on a neighbouring page or scrolled out of a list. */
    private static boolean inside(View view) {
        return view.isShown() && view.getGlobalVisibleRect(new Rect());
    }

    private ActivityController<? extends Activity> current() {
        return screens.get(screens.size() - 1);
    }

    /** Runs the main looper (and the clock by ms) until the app is quiet: answers from the server included. */
    private void settle(long ms) throws Exception {
        if (ms > 0) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
        }
        for (int quiet = 0; quiet < 10; ) {
            shadowOf(Looper.getMainLooper()).idle();
            quiet = follow() ? 0 : quiet + 1;
            Thread.sleep(100);
        }
    }

    /** Creates what the app started and closes what it finished; true when anything changed. */
    private boolean follow() {
        boolean changed = false;
        Application app = RuntimeEnvironment.getApplication();
        Intent service;
        while ((service = shadowOf(app).getNextStartedService()) != null) {
            try {
                Class<? extends Service> type = Class.forName(service.getComponent().getClassName()).asSubclass(Service.class);
                Robolectric.buildService(type, service).create().startCommand(0, 1);
            } catch (ClassNotFoundException e) {
                System.out.println("no such service: " + service);
            }
            changed = true;
        }
        // Robolectric logs each start twice (with and without its request code): take the one, drop its twin
        ShadowActivity.IntentForResult started = shadowOf(last).getNextStartedActivityForResult();
        if (started != null) {
            shadowOf(app).getNextStartedActivity();
            Intent next = started.intent;
            if (next.getComponent() != null) {
                try {
                    open(next, started.requestCode);
                } catch (ClassNotFoundException e) {
                    System.out.println("outside app: " + next);
                }
            } else {
                System.out.println("outside app: " + next);
            }
            changed = true;
        }
        for (int i = screens.size() - 1; i >= 0; i--) {
            Activity screen = screens.get(i).get();
            if (screen.isFinishing() || screen.isDestroyed()) {
                int requestCode = requestCodes.remove(i);
                ActivityController<? extends Activity> closed = screens.remove(i);
                if (!screen.isDestroyed()) {
                    closed.pause().stop().destroy();
                }
                if (i > 0 && i == screens.size()) {
                    Activity below = screens.get(i - 1).get();
                    if (requestCode >= 0) {
                        shadowOf(below).receiveResult(new Intent(below, screen.getClass()), shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
                    }
                    screens.get(i - 1).resume().windowFocusChanged(true);
                }
                changed = true;
            }
        }
        return changed;
    }

    /** The dialog shown on top, if any (a later one may have come and gone already). */
    private static Dialog dialog() {
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        for (int i = dialogs.size() - 1; i >= 0; i--) {
            if (dialogs.get(i).isShowing()) {
                return dialogs.get(i);
            }
        }
        return null;
    }

    private View root() {
        Dialog dialog = dialog();
        if (dialog != null) {
            return dialog.getWindow().getDecorView();
        }
        return current().get().getWindow().getDecorView();
    }

    private View find(String idName) {
        Activity screen = current().get();
        int own = screen.getResources().getIdentifier(idName, "id", screen.getPackageName());
        int id = own != 0 ? own : screen.getResources().getIdentifier(idName, "id", "android");
        View view = null;
        if (id != 0) {
            view = first(root(), candidate -> candidate.getId() == id);
            if (view == null) {
                view = root().findViewById(id);
            }
            if (view == null) {
                view = screen.getWindow().getDecorView().findViewById(id);
            }
        }
        if (view == null) {
            throw new IllegalArgumentException("no view " + idName + " on this screen");
        }
        return view;
    }

    private void tap(String text) {
        View view = withText(root(), text);
        if (view == null) {
            throw new IllegalArgumentException("no text " + text + " on this screen");
        }
        while (!view.isClickable() && view.getParent() instanceof View) {
            if (view.getParent() instanceof android.widget.AdapterView) {
                android.widget.AdapterView<?> list = (android.widget.AdapterView<?>) view.getParent();
                int position = list.getPositionForView(view);
                list.performItemClick(view, position, list.getItemIdAtPosition(position));
                return;
            }
            view = (View) view.getParent();
        }
        view.performClick();
    }

    /** A finger's press and release through the window, at the centre of the view's part inside the screen. */
    private void touch(View view) {
        if (view == null) {
            throw new IllegalArgumentException("no map on this screen");
        }
        Rect shown = new Rect();
        view.getGlobalVisibleRect(shown);
        long down = SystemClock.uptimeMillis();
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            MotionEvent event = MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, shown.exactCenterX(), shown.exactCenterY(), 0);
            root().dispatchTouchEvent(event);
            event.recycle();
        }
    }

    /** Turns the pager inside the screen as a finger's swipe ends: left to the next page, right to the one before. */
    private void swipe(int by) {
        if (by == 0) {
            throw new IllegalArgumentException("swipe left or right");
        }
        ViewPager pager = (ViewPager) first(root(), view -> view instanceof ViewPager);
        if (pager == null) {
            throw new IllegalArgumentException("no pager on this screen");
        }
        pager.setCurrentItem(pager.getCurrentItem() + by, false);
    }

    private static View withText(View view, String text) {
        return first(view, candidate -> candidate instanceof TextView && text.equals(((TextView) candidate).getText().toString().replace('\n', ' ')));
    }

    /** The first view inside the screen that is wanted, depth first. */
    private static View first(View view, Predicate<View> wanted) {
        if (wanted.test(view) && inside(view)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = first(((ViewGroup) view).getChildAt(i), wanted);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static void texts(View view, List<String> out) {
        if (!inside(view)) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString().replace('\n', ' '));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    private void show(String name) throws Exception {
        if (ShadowToast.shownToastCount() > toasts) {
            toasts = ShadowToast.shownToastCount();
            System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
        }
        if (screens.isEmpty()) {
            System.out.println("= the app closed");
            return;
        }
        View root = root();
        List<String> texts = new ArrayList<>();
        texts(root, texts);
        System.out.println("= " + current().get().getClass().getSimpleName() + " " + texts);
        File dir = new File("target/screens");
        dir.mkdirs();
        if (root.getWidth() > 0 && root.getHeight() > 0) {
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            File file = new File(dir, String.format("%02d-%s.png", ++shots, name));
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("  saved " + file);
        }
    }
}
