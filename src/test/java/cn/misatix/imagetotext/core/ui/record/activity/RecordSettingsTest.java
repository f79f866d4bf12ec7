package cn.misatix.imagetotext.core.ui.record.activity;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import app.session.AppPrefs;
import cn.daltaro.voice.recorder.luyinji.R;
import cn.daltaro.zldkj.voice2textbaselibrary.base.rx.RxBus;
import cn.daltaro.zldkj.voice2textbaselibrary.core.event.recorder.RecordFormatUpdataEvent;
import cn.daltaro.zldkj.voice2textbaselibrary.core.event.recorder.RecordSampleUpdataEvent;
import io.reactivex.disposables.Disposable;

/** Recording settings: the chosen format and sample rate are stored for the recorder and announced. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RecordSettingsTest {

    @Test
    public void chosenFormatAndSampleRateAreStored() {
        List<Object> events = new ArrayList<>();
        Disposable d1 = RxBus.getInstance().toObservable(RecordFormatUpdataEvent.class).subscribe(events::add);
        Disposable d2 = RxBus.getInstance().toObservable(RecordSampleUpdataEvent.class).subscribe(events::add);

        FormatSelecActivity format = Robolectric.buildActivity(FormatSelecActivity.class).setup().get();
        format.findViewById(R.id.ll_container_wav).performClick();
        assertEquals(".wav", AppPrefs.getRecordFormat());
        format.lastClickTime = 0;
        format.findViewById(R.id.ll_container_mp3).performClick();
        assertEquals(".mp3", AppPrefs.getRecordFormat());

        SampleRateSelecActivity rate = Robolectric.buildActivity(SampleRateSelecActivity.class).setup().get();
        rate.findViewById(R.id.ll_container_16000).performClick();
        assertEquals(16000, AppPrefs.getRecordSampleRate());

        d1.dispose();
        d2.dispose();
        assertEquals(3, events.size());
    }
}
