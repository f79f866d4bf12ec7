/*
 * Opens the split screen with a path in the cache directory that is never created. The test
 * expects the screen to be finishing and the latest toast's tv_content to carry the file-error
 * text after the main looper is idled. It exercises only the missing-file branch at start-up, so
 * no player or database work is involved.
 */
package com.misatix.moduleaudioediting.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import com.misatix.moduleaudioediting.R;

/** A recording whose file is gone closes the split screen with the file error instead of crashing it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SplitAudioActivityTest {

    @Test
    public void aRecordingWhoseFileIsGoneShowsAnErrorAndCloses() {
        Application app = RuntimeEnvironment.getApplication();
        // Only the path and the file name are passed as extras.
        Intent intent = new Intent(app, SplitAudioActivity.class)
                .putExtra(SplitAudioActivity.KEY_PATH, new File(app.getCacheDir(), "已删除.wav").getPath())
                .putExtra(SplitAudioActivity.KEY_FILENAME, "已删除");
        SplitAudioActivity activity = Robolectric.buildActivity(SplitAudioActivity.class, intent).setup().get();
        // Runs what the screen posted during setup, where the finish and toast are expected to
        // happen.
        ShadowLooper.idleMainLooper();

        assertTrue(activity.isFinishing());
        // The toast has a custom layout, so its text is read from the tv_content view inside it.
        TextView toast = ShadowToast.getLatestToast().getView().findViewById(R.id.tv_content);
        assertEquals("操作音频文件异常", toast.getText().toString());
    }
}
