/*
 * Attaches a VoiceTextPresenter to a recording view and posts a FinishActyEvent naming
 * AllAudioFileActivity on the shared RxBus. It then expects the view to have been told to show its
 * empty state.
 */
package app.audio2;

import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.contract.ViewRecorder;
import cn.daltaro.zldkj.voice2textbaselibrary.base.rx.RxBus;
import cn.daltaro.zldkj.voice2textbaselibrary.core.event.other.FinishActyEvent;
import ui.contract.UploadContract;

/** The upload screen's presenter answers the bus events posted to it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class VoiceTextPresenterTest {

    @Test
    public void aFinishEventNamingTheAllFilesScreenShowsTheEmptyState() {
        ViewRecorder rec = new ViewRecorder();
        VoiceTextPresenter presenter = new VoiceTextPresenter();
        presenter.attachView(rec.view(UploadContract.View2.class));

        // Posted after attachView, so the view is in place for whatever the presenter calls in
        // answer.
        RxBus.getInstance().post(new FinishActyEvent("AllAudioFileActivity"));

        // The condition is already true, so this await does not wait for the event itself; the
        // assertion below relies on delivery having happened by then.
        rec.await(() -> true, "the bus");
        presenter.detachView();
        // The recorder's text is the failure message, so a failure shows what the view did
        // receive.
        assertTrue(rec.toString(), rec.called("showEmptyState"));
    }
}
