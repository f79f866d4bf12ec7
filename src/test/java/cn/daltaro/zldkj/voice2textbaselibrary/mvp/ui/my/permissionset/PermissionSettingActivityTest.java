/*
 * Checks the permission settings screen with only RECORD_AUDIO granted. It lays the RecyclerView
 * out by hand so its rows exist, reads each row's status text and clicks a row to see which intent
 * starts. The ClickGuard reset before the test keeps an earlier test's click from blocking this
 * one.
 */
package cn.daltaro.zldkj.voice2textbaselibrary.mvp.ui.my.permissionset;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.provider.Settings;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.daltaro.zldkj.voice2textbaselibrary.widget.ClickGuard;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import cn.daltaro.voice.recorder.luyinji.R;

/** Each permission row shows whether it is granted; a row opens the app's system settings. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PermissionSettingActivityTest {

    @Before
    public void clearClickGuard() throws Exception {
        ClickGuard.reset();
    }

    @Test
    public void showsGrantedStateAndOpensSettings() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        PermissionSettingActivity activity = Robolectric.buildActivity(PermissionSettingActivity.class).setup().get();
        // Drains work the screen posted during setup before the list is inspected.
        ShadowLooper.idleMainLooper();

        RecyclerView list = activity.recyclerView;
        // Robolectric does not lay views out by itself, so without measure and layout getChildAt
        // returns null. The 1000 x 3000 area is large enough that rows 0 and 2 are bound as
        // children.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 3000);
        assertEquals(3, list.getAdapter().getItemCount());
        // Only RECORD_AUDIO is granted, so exactly the two rows read here must show different
        // states.
        assertEquals("已关闭", ((TextView) list.getChildAt(0).findViewById(R.id.tv_status)).getText().toString());
        assertEquals("已开启", ((TextView) list.getChildAt(2).findViewById(R.id.tv_status)).getText().toString());

        list.getChildAt(0).performClick();
        // The row click must start the app-details settings page for this package, with data of
        // the form package:<name>.
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, started.getAction());
        assertEquals("package:" + app.getPackageName(), started.getDataString());
    }
}
