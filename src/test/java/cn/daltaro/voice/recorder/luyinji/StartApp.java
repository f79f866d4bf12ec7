/*
 * Drives the app under Robolectric through a chain of screens and records each one. start() first
 * prepares the manifest components and the backend, then builds up to six activities, each from
 * the intent the previous one started. After each activity is set up, idle() lets real background
 * threads finish and runs what they posted to the main looper. write() then renders the window at
 * 1080x1920 px into a PNG and lists its visible texts in a matching .txt. A showing dialog is
 * captured as well and may be tapped through the click property, which can lead to the next
 * activity; the backend is stopped in finally even when a screen fails.
 */
package cn.daltaro.voice.recorder.luyinji;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

/**
 * The app's host here, not a test (surefire runs it only when asked):
 * {@code mvn -B test -Dtest=StartApp [-Dscreen=full.ActivityName]}. Starts the backend stand-in, lets
 * Robolectric create the application from the manifest and the launcher activity (or the one named by
 * -Dscreen=), idles the main looper and background work, follows the activities the app starts, and
 * writes each screen as a PNG plus its visible texts under target/screens/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    /**
     * Caps the walk so activities that keep starting each other still end; file prefixes run from
     * 00 to 05.
     */
    private static final int MAX_SCREENS = 6;

    @Test
    public void start() throws Exception {
        // Must run before any activity is built, so providers and the download service already
        // exist as they would after app start.
        hostManifestComponents();
        // Started before the first activity so the base URL property is already set when app code
        // reads it.
        Object backend = startBackend();
        try {
            // The screens.dir property overrides the folder; mkdirs' result is ignored, so an
            // existing folder is fine.
            File out = new File(System.getProperty("screens.dir", "target/screens"));
            out.mkdirs();
            Intent next = firstIntent();
            for (int i = 0; i < MAX_SCREENS && next != null; i++) {
                // asSubclass throws ClassCastException when the intent names a class that is not
                // an activity, which ends the run.
                Class<? extends Activity> type = Class.forName(next.getComponent().getClassName())
                        .asSubclass(Activity.class);
                // setup() takes the activity from create to visible, and passing the intent lets
                // its extras reach it.
                Activity activity = Robolectric.buildActivity(type, next).setup().get();
                idle();
                // Gives base names such as 00-SplashActivity; write appends .png and .txt to them.
                write(activity, new File(out, String.format("%02d-%s", i, type.getSimpleName())));
                // getLatestDialog may return a dialog from an earlier screen, so isShowing keeps
                // one that was dismissed from being captured again.
                android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
                if (dialog != null && dialog.isShowing()) {
                    write(dialog.getWindow().getDecorView(), activity.getClass().getName() + " dialog",
                            new File(out, String.format("%02d-%s-dialog", i, type.getSimpleName())));
                    // A tap here may make the activity start another, which the lookup below picks
                    // up.
                    clickIn(dialog.getWindow().getDecorView(), activity);
                }
                // Takes the recorded intent off the shadow; null ends the loop unless the activity
                // is finishing.
                next = shadowOf(activity).getNextStartedActivity();
                // A finishing activity, such as one that hands over after background work, may
                // start its follower late, so this waits up to 30 more idle() rounds, about 30 s
                // of sleep.
                for (int w = 0; w < 30 && next == null && activity.isFinishing(); w++) {
                    idle();
                    next = shadowOf(activity).getNextStartedActivity();
                }
            }
        } finally {
            // Stopped by reflection, because the backend class is only looked up by name.
            if (backend != null) backend.getClass().getMethod("stop").invoke(backend);
        }
    }

    /**
     * Android's part for the app's own manifest where Robolectric leaves it out: Android creates each
     * content provider as the app starts (OkDownload's keeps the context there), and creates and binds a
     * service the app binds (FileDownloader's), which Robolectric does only with robolectric.bindRealServices
     * set. A test that needs these calls this too.
     */
    public static void hostManifestComponents() throws Exception {
        // Set first so that the bindService call below reaches a real service.
        System.setProperty("robolectric.bindRealServices", "true");
        android.content.Context context = RuntimeEnvironment.getApplication();
        android.content.pm.ProviderInfo[] providers = context.getPackageManager().getPackageInfo(
                context.getPackageName(), android.content.pm.PackageManager.GET_PROVIDERS).providers;
        for (android.content.pm.ProviderInfo provider : providers) {
            // Each manifest provider is built and created in manifest order, as app start would
            // do.
            Robolectric.buildContentProvider(Class.forName(provider.name)
                    .asSubclass(android.content.ContentProvider.class)).create();
        }
        // FileDownloader's service runs in a process of its own on a device; in this one its handler takes
        // over the app side's snapshot receiver (a per-process singleton), which the app side keeps here.
        com.liulishuo.filedownloader.FileDownloader.setup(context);
        // Binding completes on the main looper, so the loop below idles it in 25 ms steps, up to
        // 200 times (5 s of looper time), until the connection is reported.
        com.liulishuo.filedownloader.FileDownloader.getImpl().bindService();
        for (int i = 0; i < 200 && !com.liulishuo.filedownloader.FileDownloader.getImpl().isServiceConnected(); i++) {
            ShadowLooper.idleMainLooper(25, java.util.concurrent.TimeUnit.MILLISECONDS);
        }
        // Runs after the connection wait, so this receiver replaces the one the service side's
        // handler installed and the app side keeps it.
        com.liulishuo.filedownloader.message.MessageSnapshotFlow.getImpl()
                .setReceiver(new com.liulishuo.filedownloader.MessageSnapshotGate());
    }

    /** The backend stand-in (stubs/zld/backend), on a free local port; the app's base URL points at it. */
    private static Object startBackend() throws Exception {
        Class<?> server = Class.forName("zld.backend.BackendServer");
        // Port 0 asks the system for any free port; start is static, so it is invoked with a null
        // target.
        Object backend = server.getMethod("start", int.class).invoke(null, 0);
        System.setProperty("zld.base.url", (String) server.getMethod("baseUrl").invoke(backend));
        return backend;
    }

    /**
     * Uses the explicit class named by -Dscreen when one is given, otherwise the launcher activity
     * that a home screen would open.
     */
    private static Intent firstIntent() {
        String screen = System.getProperty("screen", "");
        android.content.Context context = RuntimeEnvironment.getApplication();
        // The property must hold a full class name, and it is resolved in the app's own package.
        if (!screen.isEmpty()) return new Intent().setClassName(context, screen);
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(context.getPackageName());
        List<ResolveInfo> found = context.getPackageManager().queryIntentActivities(main, 0);
        // Takes the first launcher match; with no launcher activity, get(0) throws.
        return main.setClassName(context, found.get(0).activityInfo.name);
    }

    /** Background work runs on real threads here: give it time, then run what it posted. */
    static void idle() throws InterruptedException {
        // Ten rounds of 100 ms sleep and 100 ms of looper time make each call about 1 s of wall
        // clock, and delayed posts due within that window run.
        for (int i = 0; i < 10; i++) {
            Thread.sleep(100);
            ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
        }
    }

    /** -Dclick=id_name: taps that view of the shown dialog (e.g. the privacy consent), as a user would. */
    private static void clickIn(View root, Activity activity) throws InterruptedException {
        String name = System.getProperty("click", "");
        // getIdentifier returns 0 for an unknown name, so an unset or mistyped property taps
        // nothing.
        int id = name.isEmpty() ? 0 : activity.getResources().getIdentifier(name, "id", activity.getPackageName());
        View button = id == 0 ? null : root.findViewById(id);
        if (button != null) {
            button.performClick();
            // Idles so that the click's work, including any activity it starts, is done before the
            // caller checks.
            idle();
        }
    }

    private static void write(Activity activity, File base) throws Exception {
        write(activity.getWindow().getDecorView(), activity.getClass().getName(), base);
    }

    private static void write(View root, String title, File base) throws Exception {
        // Fixed EXACTLY specs make every screen and dialog render at 1080x1920 whatever size its
        // window reports.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream png = new FileOutputStream(base.getPath() + ".png")) {
            // PNG is lossless, so the quality argument has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
        }
        List<String> texts = new ArrayList<>();
        collect(root, texts);
        // The title comes first, then the texts in view-tree order.
        try (PrintWriter txt = new PrintWriter(base.getPath() + ".txt", "UTF-8")) {
            txt.println(title);
            for (String t : texts) txt.println(t);
        }
        System.out.println("screen: " + base.getPath() + ".png " + texts);
    }

    private static void collect(View view, List<String> texts) {
        // A hidden view is skipped with its whole subtree, so texts inside it stay out.
        if (view.getVisibility() != View.VISIBLE) return;
        // Buttons and edit fields are TextViews, so their labels and contents are listed too.
        if (view instanceof TextView) {
            CharSequence t = ((TextView) view).getText();
            if (t != null && t.length() > 0) texts.add(t.toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) collect(group.getChildAt(i), texts);
        }
    }
}
