package cn.misatix.imagetotext.module_real_time_asr.scenes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import cn.misatix.imagetotext.module_real_time_asr.scenes.recoder.EvidenceCollectionScenes;
import cn.misatix.imagetotext.module_real_time_asr.scenes.recoder.IAudioRecorder;
import cn.misatix.imagetotext.module_real_time_asr.scenes.recoder.InternalRecordingModeScenes;
import cn.misatix.imagetotext.module_real_time_asr.scenes.recoder.MP3Recorder;
import cn.misatix.imagetotext.module_real_time_asr.scenes.recoder.MeetingScenes;
import cn.misatix.imagetotext.module_real_time_asr.scenes.recoder.NrStandardScenes;
import cn.misatix.imagetotext.module_real_time_asr.scenes.recoder.RecordScenes;
import cn.misatix.imagetotext.module_real_time_asr.scenes.recoder.RecordScenesFactory;
import cn.misatix.imagetotext.module_real_time_asr.scenes.recoder.RecordState;
import cn.misatix.imagetotext.module_real_time_asr.scenes.recoder.StandardScenes;

/** Job 34: a recording scene picked by class sets up the recorder, which records the scene to a file. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RecordScenesTest {

    private final AbstractRecordScenesFactory factory = new RecordScenesFactory();

    @Test
    public void theFactoryGivesAFreshPresetOfTheAskedClass() {
        NrStandardScenes nr = factory.createRecordParams(NrStandardScenes.class);
        assertEquals(RecordScenes.ID_NR, nr.scenesId());
        assertTrue(nr.isNr());
        assertNotSame(nr, factory.createRecordParams(NrStandardScenes.class));
        assertEquals(RecordScenes.ID_EVIDENCE_COLLECTION, factory.createRecordParams(EvidenceCollectionScenes.class).scenesId());
        assertEquals(RecordScenes.ID_MEETING, factory.createRecordParams(MeetingScenes.class).scenesId());
        InternalRecordingModeScenes inner = factory.createRecordParams(InternalRecordingModeScenes.class);
        assertEquals(RecordScenes.ID_NL, inner.scenesId());
        StandardScenes standard = factory.createRecordParams(StandardScenes.class);
        assertEquals(RecordScenes.ID_STANDARD, standard.scenesId());
        assertFalse(standard.isNr());
    }

    @Test
    public void theNoiseReductionSceneRecordsToAnMp3File() throws Exception {
        RecordScenes scene = factory.createRecordParams(NrStandardScenes.class);
        MP3Recorder recorder = new MP3Recorder(scene);
        List<String> events = new ArrayList<>();
        File[] result = new File[1];
        recorder.setCallback(new IAudioRecorder.RecordCallback() {
            public void onStart() { events.add("start"); }
            public void onPause() { events.add("pause"); }
            public void onResume() { events.add("resume"); }
            public void onRecording(long downTime) { }
            public void onMaxTime() { }
            public void onError(Exception e) { events.add("error " + e); }
            public void onFinish(File file, long time) { events.add("finish"); result[0] = file; }
            public void onRecordVolume(int db) { }
            public void onData(byte[] data) { }
            public void onRecordStateChanged(RecordState state) { events.add(state.name()); }
        });
        File out = new File(RuntimeEnvironment.getApplication().getFilesDir(), "scene.mp3");
        recorder.startRecord(out);
        shadowOf(Looper.getMainLooper()).idle();
        Thread.sleep(300);
        recorder.completeRecord();
        for (int i = 0; i < 200 && result[0] == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("start", events.get(0));
        assertEquals("RECORDING", events.get(1));
        assertTrue(events.toString(), events.contains("finish"));
        assertNotNull(result[0]);
        assertEquals(out.getAbsolutePath(), result[0].getAbsolutePath());
        assertTrue(out.length() > 0);
    }
}
