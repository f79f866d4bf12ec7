/*
 * Tests the transcript editor against the test backend. A helper registers a cloud file, creates a
 * transcription order for it, and stores the given transcript JSON as that order's finished text.
 * It then inserts a matching local row and opens the editor on that row. The three tests check the
 * speaker list with a TXT export, an AI keyword task run from the editor, and a PDF export of
 * Chinese lines that first downloads a font; the PDF is read back with PDFBox. The export folder
 * AppConfig.EXPROT_TEXT is shared by every test in the JVM.
 */
package cn.misatix.imagetotext.module_real_time_asr.order.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import cn.daltaro.zldkj.voice2textbaselibrary.widget.ClickGuard;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.file.Files;

import app.prefs.UserStore;
import app.util.RxResponseUtils;
import cn.daltaro.zldkj.voice2textbaselibrary.core.DataManager;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.other.OrderRealTimeTextNewBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.db.bean.AudioFileBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.db.utils.DBAudioFileUtils;
import cn.misatix.imagetotext.module_real_time_asr.R;
import cn.misatix.imagetotext.module_real_time_asr.util.AppConfig;
import razerdp.basepopup.BasePopupWindow;
import zld.backend.TestBackend;

/** The transcript editor: a saved two-speaker transcript is listed with each speaker's badge and exported as TXT. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SwitchTextDetailV4ActivityTest {

    @Before
    public void clearClickGuard() throws Exception {
        // Clears the static click-guard state so taps from earlier tests do not block the first
        // taps here.
        ClickGuard.reset();
    }

    /**
     * Returns the adapter's data list. The editor's list adapter is expected to be a
     * BaseQuickAdapter, or the cast fails.
     */
    private static java.util.List<?> data(RecyclerView list) {
        return ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) list.getAdapter()).getData();
    }

    /** Saves the transcript as a finished order of a cloud file on the backend, adds the file's row and opens it in the editor. */
    private static SwitchTextDetailV4Activity openInEditor(String transcript, AudioFileBean bean) {
        DataManager dm = DataManager.getInstance();
        // blockingFirst waits on this thread for the first response, so each id exists before the
        // next backend call uses it.
        String voiceId = dm.voiceCloudAdd("1", "", "meeting", "64000", "4", "wav", "8000", "voice/meeting.wav", 1)
                .compose(RxResponseUtils.unwrapResponse()).blockingFirst().getVoice_id();
        String orderId = dm.voiceTextOrderAdd(voiceId).compose(RxResponseUtils.unwrapResponse()).blockingFirst().getVoice_text_order_id();
        // A status of 1 from the edit call is required. Otherwise the transcript was not stored
        // and the editor would have nothing to load.
        assertEquals(1, dm.voiceTextOrderEditTwo(orderId, "[]", transcript, "0", "[]").blockingFirst().getStatus());
        // Title, switch-text status 4 and both server ids are written over the caller's bean, so
        // callers only need to supply a path and duration.
        bean.setTitle("meeting");
        bean.setCreateTime(System.currentTimeMillis());
        bean.setModifiedTime(System.currentTimeMillis());
        bean.setSwitchTextStatus(4);
        bean.setServerFileId(voiceId);
        bean.setSwitchTextOrderId(orderId);
        long id = DBAudioFileUtils.insertFile(bean);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SwitchTextDetailV4Activity.class)
                .putExtras(SwitchTextDetailV4Activity.setParams(String.valueOf(id), 0, orderId));
        return Robolectric.buildActivity(SwitchTextDetailV4Activity.class, intent).setup().get();
    }

    @Test
    public void listsTheTranscriptAndExportsItAsTxt() throws Exception {
        TranslateActivityTest.signIn("editor-test");
        TestBackend.server().setVip((String) UserStore.get("user_id", ""), true);
        UserStore.putValue("is_svip", 1);
        File wav = new File(RuntimeEnvironment.getApplication().getCacheDir(), "meeting.wav");
        wav.getParentFile().mkdirs();
        // Writes a 4 s sine wav at 8 kHz with ffmpeg, matching the row's duration of 4 and the two
        // 2000 ms turns below. A non-zero exit fails the test.
        assertEquals(0, new ProcessBuilder("ffmpeg", "-y", "-loglevel", "error", "-f", "lavfi", "-i",
                "sine=frequency=440:sample_rate=8000", "-t", "4", wav.getPath()).inheritIO().start().waitFor());
        // A finished transcription order on the server, as the transcription job leaves it.
        String transcript = "{\"text\":[{\"speakerId\":1,\"speakerName\":\"Ann\",\"startTime\":\"0\",\"endTime\":\"2000\","
                + "\"sentences\":\"Budget approved.\",\"detail\":[{\"sentences\":\"Budget approved.\",\"startTime\":\"0\",\"endTime\":\"2000\"}]},"
                + "{\"speakerId\":2,\"speakerName\":\"Bob\",\"startTime\":\"2000\",\"endTime\":\"4000\",\"sentences\":\"Launch in May.\","
                + "\"detail\":[{\"sentences\":\"Launch in May.\",\"startTime\":\"2000\",\"endTime\":\"4000\"}]}],"
                + "\"mark\":[],\"role\":[{\"speakerId\":1,\"speakerName\":\"Ann\",\"bgColor\":\"#2891FD\"},"
                + "{\"speakerId\":2,\"speakerName\":\"Bob\",\"bgColor\":\"#F5A623\"}],\"setting\":{\"isShowSpeaker\":true,\"isShowTime\":true}}";
        AudioFileBean bean = new AudioFileBean();
        bean.setFileLocalPath(wav.getPath());
        bean.setDuration(4);
        SwitchTextDetailV4Activity activity = openInEditor(transcript, bean);
        RecyclerView list = activity.findViewById(R.id.rv_list);
        // Polls until the order's text has been fetched and parsed into two rows.
        TranslateActivityTest.waitFor(() -> list.getAdapter() != null && data(list).size() == 2);
        assertEquals("Launch in May.", ((OrderRealTimeTextNewBean.Text) data(list).get(1)).getSentences());
        // Measure specs of 0 are UNSPECIFIED. The fixed layout that follows is what creates and
        // binds the row holders.
        list.measure(0, 0);
        list.layout(0, 0, 480, 1600); // the rows bind, each with its speaker's badge
        // Speakers 1 and 2 are expected to show as the badges A and B, not as Ann and Bob.
        assertEquals("A", ((android.widget.TextView) list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("B", ((android.widget.TextView) list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_name)).getText().toString());

        // Opening the TXT option shows a confirm popup held in audioImportHitPop. Tapping that
        // popup's import button starts the export.
        activity.showSubmit(activity.findViewById(R.id.ll_container_txt));
        java.lang.reflect.Field f = SwitchTextDetailV4Activity.class.getDeclaredField("audioImportHitPop");
        f.setAccessible(true);
        BasePopupWindow pop = (BasePopupWindow) f.get(activity);
        pop.getContentView().findViewById(R.id.tv_import).performClick();
        File out = new File(AppConfig.EXPROT_TEXT);
        // Waits until the export folder lists at least one file. The first listed file is read and
        // must contain both sentences.
        TranslateActivityTest.waitFor(() -> out.list() != null && out.list().length > 0);
        String text = new String(Files.readAllBytes(new File(out, out.list()[0]).toPath()));
        assertTrue(text, text.contains("Budget approved.") && text.contains("Launch in May."));
    }

    @Test
    public void aiFromTheEditorSummarisesTheOrdersText() throws Exception {
        TranslateActivityTest.signIn("editor-ai-test");
        // The common configuration list, applied as the app applies it at start (ai_fn).
        app.prefs.ConfigManager.applyConfigList(DataManager.getInstance().getCommonList().compose(RxResponseUtils.unwrapResponse()).blockingFirst());
        // One turn for speaker 0. The bean passed to the editor holds no text of its own, so the
        // AI task works from the order.
        String transcript = "{\"text\":[{\"speakerId\":0,\"startTime\":\"0\",\"endTime\":\"2000\",\"sentences\":\"Budget approved.\","
                + "\"detail\":[{\"sentences\":\"Budget approved.\",\"startTime\":\"0\",\"endTime\":\"2000\"}]}],"
                + "\"mark\":[],\"role\":[{\"speakerId\":0,\"speakerName\":\"Ann\",\"bgColor\":\"#2891FD\"}],\"setting\":{\"isShowSpeaker\":true,\"isShowTime\":true}}";
        TestBackend.server().setVip((String) UserStore.get("user_id", ""), true);
        UserStore.putValue("is_svip", 1);
        // An empty bean, so the row has only what openInEditor fills in.
        SwitchTextDetailV4Activity activity = openInEditor(transcript, new AudioFileBean());
        RecyclerView list = activity.findViewById(R.id.rv_list);
        TranslateActivityTest.waitFor(() -> list.getAdapter() != null && data(list).size() == 1);
        // Waits for the remaining AI uses to arrive from the server before tapping.
        TranslateActivityTest.waitFor(() -> activity.vip_enable_use_num > 0);
        // Sleeping 350 ms keeps the tap outside the 300 ms window in which SingleClickListener
        // drops a second click.
        Thread.sleep(350);
        activity.findViewById(R.id.li_ai_tis).performClick(); // the task names the order, with no text of its own
        TranslateActivityTest.waitFor(() -> activity.list_ai_str != null && activity.list_ai_str.size() > 0);
        // Advancing the main looper's clock by one second lets the delayed posts run.
        org.robolectric.shadows.ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS); // keywords appear one by one
        // The list holds the heading 关键词： followed by the keyword, which here is the whole
        // sentence.
        assertEquals("[关键词：, Budget approved.]", String.valueOf(activity.list_ai_str));
    }

    @Test
    public void exportsTwoChineseLinesAsPdfInTheFontItDownloads() throws Exception {
        // FileDownloader's service (the manifest's), as the host binds it.
        cn.daltaro.voice.recorder.luyinji.StartApp.hostManifestComponents();
        // The finally block clears robolectric.bindRealServices, so later tests in this JVM run
        // without real service binding.
        try {
            TranslateActivityTest.signIn("editor-pdf-test");
            TestBackend.server().setVip((String) UserStore.get("user_id", ""), true);
            UserStore.putValue("is_svip", 1);
            // Two Chinese turns and no roles. The check below requires both lines and no question
            // mark anywhere in the extracted text.
            String transcript = "{\"text\":[{\"speakerId\":1,\"speakerName\":\"Ann\",\"startTime\":\"0\",\"endTime\":\"2000\",\"sentences\":\"预算已经批准。\",\"detail\":[{\"sentences\":\"预算已经批准。\",\"startTime\":\"0\",\"endTime\":\"2000\"}]},"
                    + "{\"speakerId\":2,\"speakerName\":\"Bob\",\"startTime\":\"2000\",\"endTime\":\"4000\",\"sentences\":\"五月发布产品。\",\"detail\":[{\"sentences\":\"五月发布产品。\",\"startTime\":\"2000\",\"endTime\":\"4000\"}]}],"
                    + "\"mark\":[],\"role\":[],\"setting\":{\"isShowSpeaker\":true,\"isShowTime\":true}}";
            SwitchTextDetailV4Activity activity = openInEditor(transcript, new AudioFileBean());
            RecyclerView list = activity.findViewById(R.id.rv_list);
            TranslateActivityTest.waitFor(() -> list.getAdapter() != null && data(list).size() == 2);

            activity.showSubmit(activity.findViewById(R.id.ll_container_pdf)); // DENG.TTF is downloaded first
            // Polls at most 400 times, sleeping 25 ms and advancing the main looper 25 ms each
            // round, which is about ten seconds. It stops once the font download has finished and
            // the confirm popup is set.
            for (int i = 0; i < 400 && activity.audioImportHitPop == null; i++) {
                Thread.sleep(25);
                org.robolectric.shadows.ShadowLooper.idleMainLooper(25, java.util.concurrent.TimeUnit.MILLISECONDS); // FileDownloader posts its callbacks delayed
            }
            activity.audioImportHitPop.getContentView().findViewById(R.id.tv_import).performClick();
            // The export counts as finished once the next started activity, the share sheet, has
            // been queued.
            TranslateActivityTest.waitFor(() -> org.robolectric.Shadows.shadowOf(activity).peekNextStartedActivity() != null); // the share sheet
            File out = new File(AppConfig.EXPROT_TEXT, "meeting.pdf");
            // The output name meeting.pdf follows the row's title. try-with-resources closes the
            // document after its text is extracted.
            try (org.apache.pdfbox.pdmodel.PDDocument pdf = org.apache.pdfbox.pdmodel.PDDocument.load(out)) {
                String text = new org.apache.pdfbox.text.PDFTextStripper().getText(pdf);
                assertTrue(text, text.contains("预算已经批准。") && text.contains("五月发布产品。") && !text.contains("?"));
            }
            out.delete(); // the export folder is shared by the tests of this JVM
        } finally {
            System.clearProperty("robolectric.bindRealServices");
        }
    }
}
