/*
 * Checks two share dialogs of the real-time module by clicking their views and recording which
 * listener method runs. The export dialog reads an import size limit from a stored preference,
 * which the test sets before the dialog is built. A file under the limit is handed straight to the
 * listener. A file over it first opens a second warning dialog, and that dialog's confirm button
 * then passes the choice on. In the link dialog, setVisi(1) is expected to move the more button
 * into the first row, hide the second row and the QR code entry, and change the title.
 */
package cn.misatix.imagetotext.module_real_time_asr.common.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.daltaro.zldkj.voice2textbaselibrary.widget.ClickGuard;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import app.prefs.ConfigManager;
import cn.daltaro.zldkj.voice2textbaselibrary.core.db.bean.AudioFileBean;
import cn.misatix.imagetotext.module_real_time_asr.R;

/** Job 23: the share dialogs hand the chosen target on; a file over the size limit is warned about first. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FileListAudioExportDialogTest {

    @Before
    public void clearClickGuard() throws Exception {
        ClickGuard.reset();
    }

    /**
     * Holds the names of the listener methods called, in order, so a single toString compares the
     * whole sequence. JUnit builds a new instance per test, so each test starts with an empty
     * list.
     */
    private final List<String> picked = new ArrayList<>();

    /**
     * Listener that only records which share target was chosen.
     */
    private FileListAudioExportDialog.OnItemClickListener recorder() {
        return new FileListAudioExportDialog.OnItemClickListener() {
            public void onDownloadWx(View view) { picked.add("wx"); }
            public void onDownloadQQ(View view) { picked.add("qq"); }
            public void onDownloadPhoto(View view) { picked.add("photo"); }
            public void onDownloadMore(View view) { picked.add("more"); }
        };
    }

    /**
     * Waits past the 300 ms window, clicks, then idles the main looper. Posted work, such as
     * showing the warning dialog, has then run before the next assertion.
     */
    private static void click(View view) throws InterruptedException {
        Thread.sleep(320); // SingleClickListener drops a second click within 300 ms
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aFileOverTheLimitIsWarnedAboutBeforeItIsShared() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // With memory_size 1, the 512 KiB file below is shared at once while the 3 MiB file gets a
        // warning, and the warning shows exceed_text as its content.
        ConfigManager.putPref("import_audio_limit", "{\"memory_size\":1,\"exceed_text\":\"文件超过1M\"}");
        FileListAudioExportDialog dialog = new FileListAudioExportDialog(activity);
        dialog.setOnItemClickListener(recorder());
        AudioFileBean small = new AudioFileBean();
        small.setFileSize(512 * 1024L);
        // The size check uses the bean passed here. Passing a different bean later changes the
        // result for the same open dialog, without showing it again.
        dialog.setMemorySize(small);
        dialog.show();
        Dialog shown = ShadowDialog.getLatestDialog();

        click(shown.findViewById(R.id.ll_export_type_qq));
        assertEquals("[qq]", picked.toString());

        AudioFileBean big = new AudioFileBean();
        big.setFileSize(3 * 1024 * 1024L);
        dialog.setMemorySize(big);
        click(shown.findViewById(R.id.ll_export_type_wx));
        Dialog warning = ShadowDialog.getLatestDialog();
        // The latest dialog must be a new one rather than the share dialog, and it must be
        // showing.
        assertTrue(warning != shown && warning.isShowing());
        assertEquals("文件超过1M", ((TextView) warning.findViewById(R.id.tv_dialog_content)).getText().toString());
        // Nothing is passed on to the listener until the warning is confirmed.
        assertEquals("[qq]", picked.toString());
        click(warning.findViewById(R.id.tv_dialog_right_btn));
        assertEquals("[qq, wx]", picked.toString());
        // Confirming both forwards the wx choice and closes the warning.
        assertFalse(warning.isShowing());
    }

    @Test
    public void thePrivateLinkChoiceMovesMoreIntoTheFirstRow() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FileListAudioUrlExportDialog dialog = new FileListAudioUrlExportDialog(activity);
        List<String> urlPicked = new ArrayList<>();
        dialog.setOnItemClickListener(new FileListAudioUrlExportDialog.OnItemClickListener() {
            public void onDownloadWx(View view) { urlPicked.add("wx"); }
            public void onDownloadQQ(View view) { urlPicked.add("qq"); }
            public void onDownloadPyq(View view) { urlPicked.add("pyq"); }
            public void onDownloadRwm(View view) { urlPicked.add("qr"); }
            public void onDownloadCopyUrl(View view) { urlPicked.add("copy"); }
            public void onDownloadMore(View view) { urlPicked.add("more"); }
        });
        // The value 1 selects the private-link layout that the assertions below describe.
        dialog.setVisi(1);
        dialog.show();
        Dialog shown = ShadowDialog.getLatestDialog();
        View more = shown.findViewById(R.id.ll_export_type_more);
        // assertSame on the parent shows that the more view now sits inside the first row.
        assertSame(shown.findViewById(R.id.ll_01), more.getParent());
        assertEquals(View.GONE, shown.findViewById(R.id.ll_02).getVisibility());
        assertEquals(View.GONE, shown.findViewById(R.id.ll_export_type_ewm).getVisibility());
        assertEquals("私密链接分享至", ((TextView) shown.findViewById(R.id.tv_title)).getText().toString());
        // Clicking more and then pyq shows that both remain wired to the listener after the views
        // are rearranged.
        click(more);
        click(shown.findViewById(R.id.ll_export_type_pyq));
        assertEquals("[more, pyq]", urlPicked.toString());
        // After the rearrangement, the first row holds exactly four children.
        assertTrue(((LinearLayout) shown.findViewById(R.id.ll_01)).getChildCount() == 4);
    }
}
