/*
 * Checks that the start screens work by touch, dispatching real MotionEvents at view centres.
 * touch() fails at once when a tap would reach another view, because the walk can't go on from
 * there. assertUsable gathers the app's own views through collect and scrolls each one into its
 * scroller. It then checks the view's bounds and, for clickable views, hit-tests through reached
 * and within. Problems collect in faults and are asserted empty at the end, so one run reports all
 * of them.
 */
package cn.daltaro.voice.recorder.luyinji;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.HorizontalScrollView;
import android.widget.ScrollView;
import androidx.appcompat.widget.ActionBarContainer;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import app.ui.base.BaseMvpFragment;
import cn.daltaro.voice.recorder.luyinji.mvp.ui.auth.LoginActivity;
import cn.daltaro.voice.recorder.luyinji.mvp.ui.main.activity.MainActivity;
import cn.daltaro.voice.recorder.luyinji.mvp.ui.other.SplashActivity;
import cn.daltaro.zldkj.voice2textbaselibrary.widget.ClickGuard;
import zld.backend.TestBackend;

/**
 * The walk from the start on a phone of 360 x 740 dp, by touch: the privacy consent, each of the four
 * tabs, then sign-in from the my tab. On each screen every control (a clickable view) has a size, lies on the screen once its scroller
 * brings it in, and is the view that a touch at its centre reaches.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp-xxhdpi")
public class StartWalkTest {
    /**
     * One message per problem, from every screen; JUnit makes a new instance for each test, so the
     * list starts empty.
     */
    private final List<String> faults = new ArrayList<>();

    @Test
    public void theStartTheTabsAndSignInAreUsableByTouch() throws Exception {
        StartApp.hostManifestComponents();
        TestBackend.url();
        ClickGuard.reset();
        // With visible() the window is laid out at the configured size, 1080x2220 px at xxhdpi's
        // 3x density.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().visible().get();
        StartApp.idle();
        Dialog privacy = splash.privacyDialog.dialog;
        assertUsable(privacy.getWindow().getDecorView());
        // A dispatched tap rather than performClick, so a covered agree button fails here.
        touch(privacy.findViewById(R.id.tv_btn_agree));
        // peek leaves the intent recorded, so the get on the next line still finds it.
        for (int i = 0; i < 10 && shadowOf(splash).peekNextStartedActivity() == null; i++) StartApp.idle();
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());

        // Built from the splash screen's intent so MainActivity receives its extras.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().visible().get();
        StartApp.idle();
        // tabs and fragments are parallel arrays: tapping tabs[i] must make fragments[i] the
        // current fragment.
        int[] tabs = {R.id.ll_tab_record, R.id.ll_tab_file, R.id.ll_tab_menu, R.id.ll_tab_my};
        BaseMvpFragment[] fragments = {main.recorderFragment, main.fileFragment, main.menuFragment, main.myFragment};
        for (int i = 0; i < tabs.length; i++) {
            Thread.sleep(300); // the tab bar drops a tap that comes within 300 ms of the one before
            touch(main.findViewById(tabs[i]));
            assertSame(fragments[i], main.currentFragment);
            // The whole window is checked after each switch, so each tab's content is checked
            // while it is shown.
            assertUsable(main.getWindow().getDecorView());
        }
        touch(main.findViewById(R.id.ll_container_unlogin)); // the my tab's way to sign in
        Intent signIn = shadowOf(main).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), signIn.getComponent().getClassName());
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, signIn).setup().visible().get();
        StartApp.idle();
        assertUsable(login.getWindow().getDecorView());
        // Every screen's faults appear in one failure message, one per line.
        assertTrue(String.join("\n", faults), faults.isEmpty());
    }

    /** A finger's tap at the centre of the view, dispatched to its window. */
    private static void touch(View view) throws InterruptedException {
        int[] at = new int[2];
        // Window coordinates match the root's dispatch because the root sits at the window origin.
        view.getLocationInWindow(at);
        // For example, a 300x150 view at (60, 900) is tapped at (210, 975).
        float x = at[0] + view.getWidth() / 2f, y = at[1] + view.getHeight() / 2f;
        // Checked before dispatching, so a covered target fails naming both views instead of
        // tapping the wrong one.
        String other = missedTouch(view.getRootView(), view);
        assertNull(name(view) + " is not reached by a touch, " + other + " is", other);
        long now = SystemClock.uptimeMillis();
        view.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        // The same point, with the UP event time 50 ms after the DOWN, makes a click once the
        // looper runs.
        view.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        StartApp.idle();
    }

    /**
     * Adds a fault for each failing view and carries on; it never throws itself.
     */
    private void assertUsable(View root) {
        List<View> views = new ArrayList<>();
        collect(root, views);
        for (View view : views) {
            // A zero-sized view can't be seen or touched, so it is reported once and the other
            // checks are skipped.
            if (view.getWidth() == 0 || view.getHeight() == 0) {
                faults.add(name(view) + " is 0 px");
                continue;
            }
            View scroller = scroller(view);
            int[] at = new int[2];
            view.getLocationInWindow(at);
            int dx = 0, dy = 0;
            if (scroller != null) { // a finger scrolls it in first
                int[] s = new int[2];
                scroller.getLocationInWindow(s);
                // The overshoot past the scroller's right or bottom edge: a view at x=900 with
                // width 300 in a scroller at x=0 with width 1080 gives dx=120. Only forward
                // scrolling is done; a view already inside gives 0.
                dx = Math.max(0, at[0] + view.getWidth() - s[0] - scroller.getWidth());
                dy = Math.max(0, at[1] + view.getHeight() - s[1] - scroller.getHeight());
                scroller.scrollBy(dx, dy);
                // Re-read because scrolling moved the view.
                view.getLocationInWindow(at);
            }
            if (at[0] < 0 || at[1] < 0 || at[0] + view.getWidth() > root.getWidth() || at[1] + view.getHeight() > root.getHeight()) {
                faults.add(name(view) + " is off the screen at " + at[0] + "," + at[1] + " " + view.getWidth() + "x" + view.getHeight());
            } else if (view.isClickable()) {
                String other = missedTouch(root, view);
                if (other != null) faults.add(name(view) + " is covered by " + other);
            }
            // Scrolling back keeps offsets from adding up, so the next view is checked against the
            // original layout.
            if (scroller != null) scroller.scrollBy(-dx, -dy);
        }
    }

    /**
     * The shown views with an id of the app's own, but for an empty text or an empty plain container, which
     * the code fills later.
     */
    private static void collect(View view, List<View> controls) {
        if (view.getVisibility() != View.VISIBLE) return;
        // Empty means a text view with no text, or a framework container with no children; an app
        // container with no children still counts.
        boolean empty = view instanceof android.widget.TextView && ((android.widget.TextView) view).getText().length() == 0
                || view.getClass().getName().startsWith("android.widget.") && view instanceof ViewGroup && ((ViewGroup) view).getChildCount() == 0;
        // The id >>> 24 == 0x7f check keeps the app's own resource ids and drops framework ids and
        // View.NO_ID (-1 >>> 24 is 255). Entries named srl_ and direct children of the action bar
        // are left out.
        if (!empty && view.getId() >>> 24 == 0x7f && !view.getResources().getResourceEntryName(view.getId()).startsWith("srl_")
                && !(view.getParent() instanceof View && ((View) view.getParent()).getId() == R.id.action_bar)) {
            controls.add(view);
        }
        // Children are walked even when their parent was left out; only invisibility cuts a
        // subtree off.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), controls);
        }
    }

    private static View scroller(View view) {
        // Stops at the first parent that is not a View, the top of the hierarchy, and returns the
        // nearest scrolling ancestor.
        for (View v = view; v.getParent() instanceof View; v = (View) v.getParent()) {
            View p = (View) v.getParent();
            if (p instanceof ScrollView || p instanceof NestedScrollView || p instanceof HorizontalScrollView
                    || p instanceof RecyclerView || p instanceof AbsListView) return p;
        }
        return null;
    }

    /** Null when a touch at the view's centre reaches it (or a view in it, or the clickable row it is in), else what it reaches. */
    private static String missedTouch(View root, View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        View reached = reached(root, at[0] + view.getWidth() / 2f, at[1] + view.getHeight() / 2f);
        // A descendant of view that takes the touch passes, and so does a clickable ancestor such
        // as a row. A null result matches neither, so "nothing" is returned.
        return within(view, reached) || within(reached, view) ? null : name(reached);
    }

    /** The view that ViewGroup's dispatch hands a touch at (x, y) of the window to: the topmost that takes it. */
    private static View reached(View view, float x, float y) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        // Bounds are half-open: a point on the right or bottom edge lies outside.
        if (view.getVisibility() != View.VISIBLE || x < at[0] || y < at[1] || x >= at[0] + view.getWidth() || y >= at[1] + view.getHeight()) {
            return null;
        }
        if (view instanceof ViewGroup) {
            // Later children draw above earlier ones, so they are asked first, and the first child
            // that takes the point wins.
            for (int i = ((ViewGroup) view).getChildCount() - 1; i >= 0; i--) {
                View child = reached(((ViewGroup) view).getChildAt(i), x, y);
                if (child != null) return child;
            }
        }
        // the action bar eats every touch on it, so what lies under it is covered
        return view.isClickable() || view.isLongClickable() || view instanceof ActionBarContainer ? view : null;
    }

    private static boolean within(View outer, View inner) {
        // True when outer is inner itself or any ancestor of it; a null inner gives false.
        for (View v = inner; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
            if (v == outer) return true;
        }
        return false;
    }

    private static String name(View view) {
        // For example LinearLayout#ll_tab_my; a view without an app id gives only its class name.
        return view == null ? "nothing" : view.getClass().getSimpleName()
                + (view.getId() >>> 24 == 0x7f ? "#" + view.getResources().getResourceEntryName(view.getId()) : "");
    }
}
