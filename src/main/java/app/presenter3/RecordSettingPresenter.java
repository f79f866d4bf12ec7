/*
 * Keeps a record-settings view in step with format and sample-rate changes announced on RxBus. The
 * events are listened to only once a view has attached.
 */
package app.presenter3;

import io.reactivex.android.schedulers.AndroidSchedulers;
import cn.daltaro.zldkj.voice2textbaselibrary.core.event.recorder.RecordFormatUpdataEvent;
import cn.daltaro.zldkj.voice2textbaselibrary.core.event.recorder.RecordSampleUpdataEvent;

import cn.daltaro.zldkj.voice2textbaselibrary.base.presenter.BasePresenter;
import cn.daltaro.zldkj.voice2textbaselibrary.base.rx.RxBus;
import app.contract.RecordSettingContract;

public class RecordSettingPresenter extends BasePresenter<RecordSettingContract.RecordSettingView> implements RecordSettingContract.IRecordSettingPresenter {

    @Override
    public void attachView(RecordSettingContract.RecordSettingView view) {
        super.attachView(view);
        // The subscriptions start after super.attachView, so the base class has handled the new
        // view before any event can reach mView.
        subscribeRecordEvents();
    }

    public void subscribeRecordEvents() {
        // The event's payload is not read; the view rereads its own format text. Delivery moves to
        // the Android main thread because the handler touches the UI, and the sample-rate
        // subscription below follows the same pattern.
        addSubscribe(RxBus.getDefault().toObservable(RecordFormatUpdataEvent.class).observeOn(AndroidSchedulers.mainThread()).subscribe(recordFormatUpdataEvent -> {
            //更新格式
            mView.updateFormatText();
        }));
        addSubscribe(RxBus.getDefault().toObservable(RecordSampleUpdataEvent.class).observeOn(AndroidSchedulers.mainThread()).subscribe(recordSampleUpdataEvent -> {
            //更新采样率
            mView.updateSampleRateText();
        }));
    }
}
