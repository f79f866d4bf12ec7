/*
 * Opens FormatSelectDialog for an mp3 input. The mp3 choice must be hidden and wav must start
 * checked. Choosing flac and confirming must close the dialog, post one AudioSwitchFormatEvent on
 * the RxBus, and call the listener with three values: a title taken from the file name, the input
 * path, and an output path ending in .flac. The bus subscription opens before the dialog and is
 * disposed after the clicks, so it collects only the event this test causes.
 */
package app.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.List;

import cn.daltaro.zldkj.voice2textbaselibrary.widget.ClickGuard;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import cn.daltaro.voice.recorder.luyinji.R;
import cn.daltaro.zldkj.voice2textbaselibrary.base.rx.RxBus;
import cn.daltaro.zldkj.voice2textbaselibrary.core.event.main.AudioSwitchFormatEvent;
import io.reactivex.disposables.Disposable;

/** Format conversion: an mp3 input offers the other formats and posts the chosen one on the bus. */
@RunWith(RobolectricTestRunner.class)
public class FormatSelectDialogTest {

    @Before
    public void clearClickGuard() throws Exception {
        ClickGuard.reset();
    }

    @Test
    public void mp3InputHidesMp3AndPostsTheChosenFormat() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        List<AudioSwitchFormatEvent> events = new ArrayList<>();
        // Subscribing before show means the event from the confirm click is caught in events.
        Disposable d = RxBus.getInstance().toObservable(AudioSwitchFormatEvent.class).subscribe(events::add);
        String[] picked = new String[3];
        FormatSelectDialog dialog = new FormatSelectDialog(activity, "/sdcard/rec/song.mp3", null, 1)
                .setOnFormatSelectedListener((title, in, out) -> {
                    picked[0] = title;
                    picked[1] = in;
                    picked[2] = out;
                });
        dialog.show();
        ShadowLooper.idleMainLooper();

        assertEquals(View.GONE, dialog.mp3Button.getVisibility());
        assertTrue(dialog.wavButton.isChecked());
        // Clicking flac replaces the wav default, and the output extension follows that choice.
        dialog.flacButton.performClick();
        dialog.confirmButton.performClick();
        ShadowLooper.idleMainLooper();
        // Disposing stops this subscription collecting events after the test ends.
        d.dispose();

        assertFalse(dialog.dialog.isShowing());
        assertEquals(1, events.size());
        // The title is the file name without its folder or extension: song.mp3 gives "song".
        assertEquals("song", picked[0]);
        assertEquals("/sdcard/rec/song.mp3", picked[1]);
        // Only the extension is checked; the full path appears in the failure message.
        assertTrue(picked[2], picked[2].endsWith(".flac"));
    }
}
