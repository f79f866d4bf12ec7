/*
 * Exercises RecordScenesService on its own: which scene it builds from stored preferences and how
 * a recording in that scene reaches a file. The first test stores the noise-reduction scene id,
 * records briefly through the callback, then stops and polls until onFinish hands back the file.
 * The second stores a standard scene as JSON and reads it back, then checks that an unrecognised
 * id gives a default standard scene.
 */
package cn.misatix.imagetotext.module_real_time_asr.scenes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.blankj.utilcode.util.GsonUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.prefs.ConfigManager;
import app.prefs.SharedPrefsWriter;
import cn.misatix.imagetotext.module_real_time_asr.scenes.recoder.IAudioRecorder;
import cn.misatix.imagetotext.module_real_time_asr.scenes.recoder.NrStandardScenes;
import cn.misatix.imagetotext.module_real_time_asr.scenes.recoder.RecordScenes;
import cn.misatix.imagetotext.module_real_time_asr.scenes.recoder.RecordState;
import cn.misatix.imagetotext.module_real_time_asr.scenes.recoder.StandardScenes;

/** Job 34: the scene service records in the saved scene (noise reduction here) to an MP3 file. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RecordScenesServiceTest {

    @Test
    public void theSavedNoiseReductionSceneRecordsToAnMp3File() throws Exception {
        // The service reads this id when it is created, so it must be stored before buildService.
        ConfigManager.putPref("last_record_scenes_id", RecordScenes.ID_NR);
        RecordScenesService service = Robolectric.buildService(RecordScenesService.class).create().get();
        RecordScenes scene = service.getCurrentRecordScenes();
        assertTrue(scene instanceof NrStandardScenes);
        assertTrue(scene.isNr());

        List<String> events = new ArrayList<>();
        // A one-element array lets the anonymous callback hand back the finished file.
        File[] result = new File[1];
        service.setRecordCallback(new IAudioRecorder.RecordCallback() {
            public void onStart() { events.add("start"); }
            public void onPause() { events.add("pause"); }
            public void onResume() { events.add("resume"); }
            public void onRecording(long downTime) { }
            public void onMaxTime() { }
            public void onError(Exception e) { events.add("error " + e); }
            public void onFinish(File file, long time) { events.add("finish"); result[0] = file; }
            public void onRecordVolume(int db) { }
            public void onData(byte[] data) { }
            // Records state names so the order of events can be checked after the run.
            public void onRecordStateChanged(RecordState state) { events.add(state.name()); }
        });
        service.startRecord("scene.mp3");
        File out = new File(scene.getDir(), "scene.mp3");
        // The temporary recording path is stored in preferences as the scene directory joined with
        // the given name.
        assertEquals(out.getAbsolutePath(), SharedPrefsWriter.get("tmp_record_path", ""));
        shadowOf(Looper.getMainLooper()).idle();
        // 300 ms of real recording so the encoder has data before completeRecord.
        Thread.sleep(300);
        service.completeRecord();
        // Polls for up to 200 × 50 ms = 10 s until onFinish has set the result.
        for (int i = 0; i < 200 && result[0] == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("start", events.get(0));
        // onStart comes first, then the RECORDING state change.
        assertEquals("RECORDING", events.get(1));
        assertTrue(events.toString(), events.contains("finish"));
        assertNotNull(result[0]);
        assertEquals(out.getAbsolutePath(), result[0].getAbsolutePath());
        assertTrue(out.length() > 0);
    }

    @Test
    public void theStandardSceneComesBackAsSavedAndAnUnknownIdFallsBackToIt() {
        StandardScenes saved = new StandardScenes();
        saved.setBitRate(128);
        saved.setSimplingRate(16000);
        saved.setNr(true);
        ConfigManager.putPref("last_record_scenes_id", RecordScenes.ID_STANDARD);
        // The standard scene's settings are restored from this JSON, while the id above picks
        // which scene to build.
        ConfigManager.putPref("record_scenes", GsonUtils.toJson(saved));
        RecordScenesService service = Robolectric.buildService(RecordScenesService.class).create().get();
        RecordScenes restored = service.getCurrentRecordScenes();
        assertEquals(RecordScenes.ID_STANDARD, restored.scenesId());
        // getEncodingBit returns the value stored through setBitRate, 128 here.
        assertEquals(128, restored.getEncodingBit());
        assertEquals(16000, restored.getSimplingRate());
        assertTrue(restored.isNr());

        ConfigManager.putPref("last_record_scenes_id", 9);
        // initRecordScenes rereads the preferences, so the unknown id 9 takes effect without a new
        // service.
        RecordScenes fallback = service.initRecordScenes();
        assertEquals(RecordScenes.ID_STANDARD, fallback.scenesId());
        assertFalse(fallback.isNr());
        // The fallback is a fresh standard scene: noise reduction off and bit rate 96, not the
        // saved 128.
        assertEquals(96, fallback.getEncodingBit());
    }
}
