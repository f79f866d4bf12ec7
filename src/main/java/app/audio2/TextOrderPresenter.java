/*
 * Drives an order list screen: it switches the view's state on bus events, polls page 1 of the
 * order list on a timer, loads single pages on request and deletes orders. attachView subscribes
 * to five RxBus event types, and each one is observed on the Android main thread and mapped to one
 * view call. onOrdersLoad starts the poll and keeps its Disposable in subscription. A repeat
 * onOrdersLoad or onOrderRefresh can then stop it without touching the event subscriptions. A
 * successful delete also resets the local file tied to the order and posts a file list update.
 */
package app.audio2;

import cn.daltaro.zldkj.voice2textbaselibrary.base.rx.RxBus;

import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.BaseResponse;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.order.VoiceTextOrderListBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.db.bean.AudioFileBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.db.utils.DBAudioFileUtils;
import cn.daltaro.zldkj.voice2textbaselibrary.core.event.adevent.ToolFragmentAdDislikeEvent;
import cn.daltaro.zldkj.voice2textbaselibrary.core.event.audiofile.UpdataOrderListEvent;
import cn.daltaro.zldkj.voice2textbaselibrary.core.event.auth.LoginEvent;
import cn.daltaro.zldkj.voice2textbaselibrary.core.event.auth.LogoutEvent;
import cn.daltaro.zldkj.voice2textbaselibrary.core.event.main.UpdataAudioFileListEvent;
import cn.daltaro.zldkj.voice2textbaselibrary.core.event.order.UpdataOrderEvent;
import cn.daltaro.zldkj.voice2textbaselibrary.widget.BaseObserver;

import ui.contract.OrderListContract;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import cn.daltaro.zldkj.voice2textbaselibrary.base.presenter.BasePresenter;

import app.util.RxResponseUtils;

import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * 转文字订单列表的Presenter.
 */
public class TextOrderPresenter extends BasePresenter<OrderListContract.View2> implements OrderListContract.Presenter {
    /**
     * This handle is also passed to addSubscribe, and kept so the poll can be stopped on its own, by
     * onOrdersLoad or onOrderRefresh, without touching the event subscriptions.
     */
    public Disposable subscription;

    @Override
    public void attachView(OrderListContract.View2 view) {
        super.attachView(view);
        //订阅事件
        subscribeEvents();
    }

    public final void subscribeEvents(){

        // All five subscriptions are handed to addSubscribe. observeOn moves each handler to the
        // main thread because every handler calls mView.
        this.addSubscribe(RxBus.getDefault()
                .toObservable(LoginEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onLoginEvent)
        );
        this.addSubscribe(RxBus.getDefault()
                .toObservable(UpdataOrderEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onUpdataOrderEvent)
        );
        this.addSubscribe(RxBus.getDefault()
                .toObservable(UpdataOrderListEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onUpdataOrderListEvent)
        );
        this.addSubscribe(RxBus.getDefault()
                .toObservable(LogoutEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onLogoutEvent)
        );
        this.addSubscribe(RxBus.getDefault()
                .toObservable(ToolFragmentAdDislikeEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onAdDislikeEvent)
        );
    }

    /**
     * 登录消息处理
     */
    private void onLoginEvent(LoginEvent event) throws Exception {
        // A login event only calls showOrderError; like the handlers below, it makes a single view
        // call and sends no request of its own.
        mView.showOrderError();
    }
    /**
     * 刷新转文字列表
     */
    private void onUpdataOrderEvent(UpdataOrderEvent event) throws Exception {
        // UpdataOrderEvent and UpdataOrderListEvent both end in showOrderLoading.
        mView.showOrderLoading();
    }

    /**
     * 刷新转文字列表
     */
    private void onUpdataOrderListEvent(UpdataOrderListEvent event) throws Exception {
        mView.showOrderLoading();
    }

    /**
     * 退出登录消息处理
     */
    private void onLogoutEvent(LogoutEvent event) throws Exception {
        mView.hideOrderLoading();
    }

    /**
     * 隐藏空白广告
     */
    private void onAdDislikeEvent(ToolFragmentAdDislikeEvent event) throws Exception {
        mView.hideOrderList();
    }
    /**
     * 业务请求：获取转文字列表
     */
    private ObservableSource<BaseResponse<List<VoiceTextOrderListBean>>> fetchOrderList(Long aLong) throws Exception {
        // The interval's tick value is ignored and serves only to trigger the request.
        return mDataManager.voiceTextOrderList(1);
    }
    @Override
    public void onOrdersLoad() {
        // Any running poll is disposed first, so repeated calls leave a single timer instead of
        // stacking several.
        if (subscription != null && !subscription.isDisposed()) {
            subscription.dispose();
        }
        // Polls every 10 seconds, and the first request fires only after the first 10-second tick,
        // not at once. Each tick always asks for page 1, and every result is passed to
        // showOrders, so it takes the list's place instead of being added after it again.
        subscription = Observable.interval(10, TimeUnit.SECONDS)
                .flatMap(this::fetchOrderList)
                .compose(RxResponseUtils.singleIoMainTransformer())
                .compose(RxResponseUtils.unwrapResponse())
                .subscribeWith(new BaseObserver<List<VoiceTextOrderListBean>>(null) {
                    @Override
                    public void onNext(List<VoiceTextOrderListBean> orderListBeans) {
                        // Receives the bare list, which unwrapResponse takes out of each
                        // BaseResponse.
                        mView.showOrders(orderListBeans);
                    }
                });
        addSubscribe(subscription);
    }
    @Override
    public void onPageChanged(int pageNum) {
        // Unlike the poll, this is a one-shot request for the given page, and its result replaces
        // the list through showOrders as the poll's does.
        addSubscribe(mDataManager.voiceTextOrderList(pageNum)
                .compose(RxResponseUtils.singleIoMainTransformer())
                .compose(RxResponseUtils.unwrapResponse())
                .subscribeWith(new BaseObserver<List<VoiceTextOrderListBean>>(mView) {
                    @Override
                    public void onNext(List<VoiceTextOrderListBean> orderListBeans) {
                        mView.showOrders(orderListBeans);
                    }
                })
        );
    }

    /**
     * 业务请求：删除一条转文字订单
     */
    @Override
    public void onOrderFilter(String mOrderId) {
        addSubscribe(mDataManager.voiceTextOrderDel(mOrderId)
                .compose(RxResponseUtils.singleIoMainTransformer())
                .subscribeWith(new BaseObserver<BaseResponse>(mView) {
                    @Override
                    public void onNext(BaseResponse result) {
                        // The loading dialog is closed on every response, before the status is
                        // checked.
                        mView.dismissLoadingDialog();
                        // Status 1 is the only value treated as success. Any other status leaves
                        // local data and the list untouched, and the server's message is shown
                        // either way.
                        if (result.getStatus() == 1) {
                            AudioFileBean audioFileBean = DBAudioFileUtils.queryAudioFileByOrderId(mOrderId);
                            // The order may have no linked local file, in which case only
                            // showOrderEmpty and the toast follow.
                            if (audioFileBean != null) {
                                audioFileBean.setSwitchTextOrderId(null);
                                audioFileBean.setUploadCloudStatus(0);
                                audioFileBean.setSwitchTextStatus(0);
                                audioFileBean.setFileCloudUrl("");
                                DBAudioFileUtils.updateAudioFileBean(audioFileBean);//删除订单后，对应的文件回到待转写状态
                                RxBus.getDefault().post(new UpdataAudioFileListEvent(true));
                            }
                            // Called after every successful delete, whether or not a local file
                            // was found.
                            mView.showOrderEmpty();
                        }
                        mView.showToast(result.getMsg());
                    }
                })
        );
    }
    @Override
    public void onOrderRefresh(){
        // 停止订单列表的定时请求
        if (subscription != null && !subscription.isDisposed()){
            // Only the poll is stopped; the event subscriptions stay active, and a later
            // onOrdersLoad starts polling again.
            subscription.dispose();
        }
    }
}
