/*
 * Checks the service dialog's messenger entry in two states of the shadow package manager. With no
 * messenger package installed, a click must close the dialog, start no activity and show a toast
 * asking for an install. After a PackageInfo is registered under that package name, a click in a
 * fresh dialog must start an ACTION_VIEW intent with the mqqwpa scheme.
 */
package app.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.widget.TextView;

import cn.daltaro.zldkj.voice2textbaselibrary.widget.ClickGuard;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import cn.daltaro.voice.recorder.luyinji.R;

/** Customer service: the QQ entry opens the service chat when QQ is installed, else asks to install it. */
@RunWith(RobolectricTestRunner.class)
public class ServiceDialogTest {

    @Before
    public void clearClickGuard() throws Exception {
        ClickGuard.reset();
    }

    @Test
    public void qqEntryOpensChatOnlyWhenQqIsInstalled() throws InterruptedException {
        TestHostActivity activity = Robolectric.buildActivity(TestHostActivity.class).setup().get();
        ServiceDialog dialog = new ServiceDialog(activity);
        dialog.show();
        ShadowLooper.idleMainLooper();
        dialog.dialog.findViewById(R.id.ll_container_service_qq).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(dialog.dialog.isShowing());
        // A null result means the click started no activity.
        assertNull(Shadows.shadowOf(activity).getNextStartedActivity());
        // The toast uses its own layout, so its text is read from tv_content inside the toast
        // view.
        TextView toast = ShadowToast.getLatestToast().getView().findViewById(R.id.tv_content);
        assertEquals("请先安装QQ或TIM", toast.getText().toString());

        // Only the package name is filled in; the test expects registering it with the shadow
        // package manager to count as installed.
        PackageInfo qq = new PackageInfo();
        qq.packageName = "com.tencent.mobileqq";
        Shadows.shadowOf(activity.getPackageManager()).installPackage(qq);
        // A new dialog is built because the first one was dismissed by its click.
        ServiceDialog again = new ServiceDialog(activity);
        again.show();
        ShadowLooper.idleMainLooper();
        Thread.sleep(350); // the click guard lets one click through per 300 ms
        again.dialog.findViewById(R.id.ll_container_service_qq).performClick();
        // The chat intent is read right after the click with no looper idle, so the activity start
        // is expected synchronously.
        Intent chat = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, chat.getAction());
        assertEquals("mqqwpa", chat.getData().getScheme());
    }
}
