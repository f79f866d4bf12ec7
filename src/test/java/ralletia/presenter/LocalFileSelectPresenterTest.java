/*
 * Robolectric tests that attach presenters to views recorded by a ViewRecorder proxy and check the
 * real effects of format conversion. For a generated tone WAV, they check the toast text, the
 * container format FFmpeg reports for the output, and the title stored in the database. The last
 * test wraps the recorded view so it can note which thread each show call runs on.
 */
package ralletia.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.Looper;

import com.arthenica.mobileffmpeg.FFmpeg;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import app.audio2.AudioImportPresenter2;
import app.contract.ViewRecorder;
import app.contract.Wav;
import cn.daltaro.zldkj.voice2textbaselibrary.core.db.utils.DBAudioFileUtils;
import contract.ConvertContract;
import ui.contract.OrderUploadContract;

/** Converting a listed file to another format: a real file of the new format joins the list. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LocalFileSelectPresenterTest {

    @Test
    public void aWavFileIsConvertedToMp3() throws Exception {
        File dir = RuntimeEnvironment.getApplication().getCacheDir();
        File wav = Wav.tone(new File(dir, "访谈.wav"), 1500);
        File mp3 = new File(dir, "out.mp3");
        ViewRecorder rec = new ViewRecorder();
        LocalFileSelectPresenter presenter = new LocalFileSelectPresenter();
        presenter.attachView(rec.view(ConvertContract.ConvertContractView.class));

        // The first argument is the display name, which the last assertion expects in the stored
        // title after the 转格式- prefix.
        presenter.submitFormatRecord("访谈", wav.getPath(), mp3.getPath());

        // Blocks until the view receives returnToHome, so the assertions below run only after the
        // presenter has reported back.
        rec.await("returnToHome");
        assertEquals("转换成功", rec.argsOf("showToast")[0]);
        // FFmpeg probes the output file itself, so a file that was only named .mp3 without being
        // re-encoded would fail here.
        assertEquals("mp3", FFmpeg.getMediaInformation(mp3.getPath()).getFormat());
        // The first record returned by queryByUserId must be the new entry made by this
        // conversion.
        assertEquals("转格式-访谈", DBAudioFileUtils.queryByUserId().get(0).getTitle());
    }

    @Test
    public void theFilePickersFormatChangeReportsItsProgressThenSuccess() throws Exception {
        File dir = RuntimeEnvironment.getApplication().getCacheDir();
        File wav = Wav.tone(new File(dir, "周会.wav"), 1500);
        ViewRecorder rec = new ViewRecorder();
        AudioImportPresenter2 presenter = new AudioImportPresenter2();
        presenter.attachView(rec.view(OrderUploadContract.View2.class));

        // The arguments are source path, target path and display name, in an order that differs
        // from submitFormatRecord.
        presenter.startFormatConvert(wav.getPath(), new File(dir, "周会.mp3").getPath(), "周会");

        // This presenter reports success through showToast, so the test waits on that call alone.
        rec.await("showToast");
        presenter.detachView(); // it leaves the app-wide bus, where later format events would reach it
        assertEquals("转换成功", rec.argsOf("showToast")[0]);
    }

    @Test
    public void theLocalScanTalksToTheViewOnTheMainThread() {
        ViewRecorder rec = new ViewRecorder();
        OrderUploadContract.View2 recorded = rec.view(OrderUploadContract.View2.class);
        List<Boolean> onMain = new ArrayList<>();
        AudioImportPresenter2 presenter = new AudioImportPresenter2();
        // For every method whose name starts with show, the proxy records whether it is running on
        // the main looper, then forwards each call to the recorded view so the recorder still sees
        // it.
        presenter.attachView((OrderUploadContract.View2) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{OrderUploadContract.View2.class}, (proxy, m, a) -> {
                    if (m.getName().startsWith("show")) onMain.add(Looper.getMainLooper().isCurrentThread());
                    return m.invoke(recorded, a);
                }));

        presenter.scanLocalAudio(RuntimeEnvironment.getApplication(), true, new ArrayList<>());

        // The scan reports through two showLocalFiles calls, so the test waits until both have
        // arrived before it checks the recorded threads.
        rec.await(() -> rec.calls.stream().filter("showLocalFiles"::equals).count() == 2, "both lists");
        presenter.detachView();
        // Passing the recorded flags as the message prints them if the assertion fails.
        assertTrue(onMain.toString(), !onMain.contains(false));
    }
}
