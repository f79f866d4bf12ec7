/*
 * Contract for a view that only displays recording state: it gets the same data, volume, timer,
 * operation and service-killed events as RecordContract, plus start, stop and hide calls.
 */
package ui.contract;

import cn.daltaro.zldkj.voice2textbaselibrary.base.presenter.IBasePresenter;
import cn.daltaro.zldkj.voice2textbaselibrary.base.view.BaseView;

public interface RecordDisplayContract {
    /**
     * Adds no methods, so the presenter offers only what IBasePresenter defines.
     */
    interface Presenter extends IBasePresenter<View2> {
    }

    interface View2 extends BaseView {
        void showRecordDataEvent(byte[] data);

        void showClearEvent();

        void hideRecordView();

        void showRecordAnchor(android.view.View sender);

        void showVolumeEvent(int volume);

        void showRecordOpEvent(int op);

        void showRecordServiceAccidentKillEvent();

        void showTimerEvent(int mTime);

        void showRecordStop();

        void showRecordStart();
    }
}
