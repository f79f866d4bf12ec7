/*
 * Drives the recording presenter under Robolectric with the microphone permission granted. A click
 * on record must bring the view to showRecordStart. After that, three recorder events posted on
 * the RxBus must each reach their matching view method with the payload intact. The ViewRecorder
 * proxy stands in for the view, and its await runs the main looper until the expected call
 * arrives, so the steps must go in this order: attach, click, wait, post, wait, assert.
 */
package app.audio2;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;

import com.blankj.utilcode.util.Utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.contract.ViewRecorder;
import cn.daltaro.zldkj.voice2textbaselibrary.base.rx.RxBus;
import cn.daltaro.zldkj.voice2textbaselibrary.core.event.recorder.RecordDataEvent;
import cn.daltaro.zldkj.voice2textbaselibrary.core.event.recorder.TimerEvent;
import cn.daltaro.zldkj.voice2textbaselibrary.core.event.recorder.VolumeEvent;
import ui.contract.RecordDisplayContract;

/** Recording from the main tab: with the microphone allowed the view starts, and the recorder's data, level and time reach it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RecordPresenterTest {

    @Test
    public void withTheMicrophoneAllowedRecordingStartsAndTheRecordersEventsReachTheView() {
        Application app = RuntimeEnvironment.getApplication();
        // Utils is given the application before any presenter code runs.
        Utils.init(app);
        // The permission is granted on the shadow application, so the allowed path is the one
        // exercised.
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);

        ViewRecorder rec = new ViewRecorder();
        RecordPresenter presenter = new RecordPresenter();
        presenter.attachView(rec.view(RecordDisplayContract.View2.class));
        presenter.onRecordClick();
        // Events are posted only after the start has reached the view, so what follows checks
        // delivery once recording is under way.
        rec.await("showRecordStart");

        byte[] pcm = {1, 2, 3, 4};
        RxBus.getDefault().post(new RecordDataEvent(pcm));
        RxBus.getDefault().post(new VolumeEvent(42));
        RxBus.getDefault().post(new TimerEvent(3));
        // The timer event is posted last, so its arrival is the signal to read all three calls;
        // argsOf takes the newest call of each name.
        rec.await("showTimerEvent");
        assertArrayEquals(pcm, (byte[]) rec.argsOf("showRecordDataEvent")[0]);
        assertEquals(42, rec.argsOf("showVolumeEvent")[0]);
        assertEquals(3, rec.argsOf("showTimerEvent")[0]);

        // Detaching unhooks the proxy view from the presenter once the assertions are done.
        presenter.detachView();
    }
}
