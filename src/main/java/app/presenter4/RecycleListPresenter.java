/*
 * Clears stored audio-file records for the recycle list inside an Observable and reports the
 * outcome to the view as a toast. It also forwards each RecycleListRefreshEvent from RxBus to the
 * view as onSelectionSaved. attachView sets up that subscription, so events reach the view only
 * after it has been attached.
 */
package app.presenter4;

import cn.daltaro.zldkj.voice2textbaselibrary.core.db.utils.DBAudioFileUtils;
import cn.daltaro.zldkj.voice2textbaselibrary.core.event.my.RecycleListRefreshEvent;
import cn.daltaro.zldkj.voice2textbaselibrary.widget.BaseObserver;

import java.util.Map;

import cn.daltaro.zldkj.voice2textbaselibrary.base.presenter.BasePresenter;

import app.contract.SelectContract;

import io.reactivex.Observable;

import io.reactivex.ObservableEmitter;

import cn.daltaro.zldkj.voice2textbaselibrary.base.rx.RxBus;

import app.util.RxResponseUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;

public class RecycleListPresenter extends BasePresenter<SelectContract.SelectView> implements SelectContract.SelectPresenter{


    @Override
    public void attachView(SelectContract.SelectView view) {
        super.attachView(view);
        // Called after super.attachView, so the event subscription starts once the view has been
        // handed to the base class.
        registerRecycleEvents();
    }
    @Override
    public void saveSelection(final int type, final Map<Long, Boolean> map) {
        mView.showLoadingDialog();
        // clearRecords runs inside Observable.create, so an exception thrown by the database call
        // reaches onError instead of escaping. It emits exactly one value, 0 or 1, and that value
        // picks the toast in onNext.
        addSubscribe(Observable.<Integer>create(emitter -> clearRecords(type, map, emitter))
                .compose(RxResponseUtils.singleIoMainTransformer())
                .subscribeWith(new BaseObserver<Integer>(mView,"执行失败") {
                    @Override
                    public void onNext(Integer result) {
                        mView.dismissLoadingDialog();
                        // A result other than 0 or 1 would show no toast, though clearRecords
                        // emits only those two.
                        if(result==0){
                            mView.showToast("全部清空成功");
                        }else if(result==1){
                            mView.showToast("彻底删除成功");
                        }

                    }

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                        mView.dismissLoadingDialog();
                    }

                }));
    }
    // type 0 clears all records, otherwise only the records in the map
    public static void clearRecords(int type, Map<Long, Boolean> map, ObservableEmitter<Integer> emitter) throws Exception{
        if(type==0){
            DBAudioFileUtils.clearShowStatus0ByUserId();
            emitter.onNext(0);
        }else{
            DBAudioFileUtils.clearShowStatus0ByUserId(map);
            emitter.onNext(1);
        }
        // onComplete follows the single onNext, so the stream ends after one result.
        emitter.onComplete();
    }

    //注册事件
    public void registerRecycleEvents() {
        addSubscribe(RxBus.getDefault().toObservable(RecycleListRefreshEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onRecycleRefresh));
    }

    /**
     * Runs on the main thread because of observeOn above, and only tells the view to refresh; the
     * event's contents are not read.
     */
    private void onRecycleRefresh(RecycleListRefreshEvent event) throws Exception {
        mView.onSelectionSaved();
    }

}
