/*
 * Contract for recording: the presenter starts a recording. The view receives recorder events as
 * show calls: operation codes, raw audio bytes, volume, elapsed time, a clear, and notice that the
 * recording service was killed unexpectedly.
 */
package ui.contract;

import androidx.fragment.app.FragmentActivity;

import cn.daltaro.zldkj.voice2textbaselibrary.base.presenter.IBasePresenter;
import cn.daltaro.zldkj.voice2textbaselibrary.base.view.BaseView;

public interface RecordContract {
    interface Presenter extends IBasePresenter<View2> {
        void onRecordStart();
    }

    interface View2 extends BaseView {
        @Override
        FragmentActivity getViewContext();

        void showRecordOpEvent(int op);

        void showBtnRecord();

        void showStartMyAuidoActyEvent();

        void showRecordDataEvent(byte[] data);

        void showClearEvent();

        void showVolumeEvent(int volume);

        void showRecordServiceAccidentKillEvent();

        void showTimerEvent(int mTime);
    }
}
