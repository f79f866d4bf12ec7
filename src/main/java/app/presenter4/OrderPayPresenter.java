/*
 * Looks up the payment state of an order or sign order and, when it is paid, refreshes the stored
 * user detail before showing the result. payOrder and paySignOrder each make one request, then
 * either show the result at once or chain into paySignDetail or payOrderDetail. Those two fetch
 * userDetail, save it to UserStore and post update and payment-success events on RxBus. The status
 * value is passed unchanged through the whole chain: 1, 2 and 3 open a non-cancelable loading
 * dialog at the start, and whichever step ends the chain closes it.
 */
package app.presenter4;

import app.prefs.UserStore;

import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.auth.UserDetailBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.order.CallbackGetOrderDetailBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.order.CallbackGetSignDetailBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.event.my.UpdataUserInfoEvent;
import cn.daltaro.zldkj.voice2textbaselibrary.core.event.order.PaySuccessEvent;
import cn.daltaro.zldkj.voice2textbaselibrary.widget.BaseObserver;

import cn.daltaro.zldkj.voice2textbaselibrary.base.presenter.BasePresenter;

import app.contract.SignOrderContract;

import cn.daltaro.zldkj.voice2textbaselibrary.base.rx.RxBus;

import app.util.RxResponseUtils;

public class OrderPayPresenter extends BasePresenter<SignOrderContract.SignOrderView> implements SignOrderContract.SignOrderPresenter{
    /**
     * Statuses 1 to 3 turn on the non-cancelable dialog; STATUS_NONE, or any value outside 1 to 3,
     * runs the same requests with no dialog.
     */
    public static final int STATUS_NONE=0;
    public static final int STATUS_ONE=1;
    public static final int STATUS_TWO=2;
    public static final int STATUS_THREE=3;

    /**
     * Second step after paySignOrder finds pay_status 2. The dialog opened there is still up and
     * is closed here, whether userDetail succeeds or fails.
     */
    public void payOrderDetail(final CallbackGetOrderDetailBean bean,final int status){

        addSubscribe(mDataManager.userDetail()
                .compose(RxResponseUtils.singleIoMainTransformer())
                .compose(RxResponseUtils.unwrapResponse())
                .subscribeWith(new BaseObserver<UserDetailBean>(null) {
                    @Override
                    public void onNext(UserDetailBean userBean) {
                        // Saving before posting means subscribers reacting to these events can
                        // read the fresh detail from UserStore.
                        UserStore.saveUserDetail(userBean);
                        RxBus.getDefault().post(new UpdataUserInfoEvent());
                        RxBus.getDefault().post(new PaySuccessEvent());
                        if (status==STATUS_ONE||status==STATUS_TWO||status==STATUS_THREE){
                            mView.dismissLoadingDialogOfNoCancelable();
                        }
                        mView.showOrderDetailResult(bean,status);

                    }
                    // On failure the dialog is closed but showOrderDetailResult is not called, so
                    // the view gets no result for this order.
                    @Override
                    public void onError(Throwable throwable) {
                        if (status==STATUS_ONE||status==STATUS_TWO||status==STATUS_THREE){
                            mView.dismissLoadingDialogOfNoCancelable();
                        }
                    }
                }));
    }

    /**
     * Same steps as payOrderDetail, for the result of payOrder; it ends with showSignDetailResult.
     */
    public void paySignDetail(final CallbackGetSignDetailBean bean,final int status){

        addSubscribe(mDataManager.userDetail()
                .compose(RxResponseUtils.singleIoMainTransformer())
                .compose(RxResponseUtils.unwrapResponse())
                .subscribeWith(new BaseObserver<UserDetailBean>(null) {
                    @Override
                    public void onNext(UserDetailBean userBean) {
                        UserStore.saveUserDetail(userBean);
                        RxBus.getDefault().post(new UpdataUserInfoEvent());
                        RxBus.getDefault().post(new PaySuccessEvent());
                        if (status==STATUS_ONE||status==STATUS_TWO||status==STATUS_THREE){
                            mView.dismissLoadingDialogOfNoCancelable();
                        }
                        mView.showSignDetailResult(bean,status);

                    }
                    @Override
                    public void onError(Throwable throwable) {
                        if (status==STATUS_ONE||status==STATUS_TWO||status==STATUS_THREE){
                            mView.dismissLoadingDialogOfNoCancelable();
                        }
                    }
                }));
    }

    /**
     * Requests callbackGetSignDetail for the order. For example, sign_status 1 with pay_status 2
     * chains into paySignDetail and leaves the dialog open. Any other pair, such as sign_status 0
     * with pay_status 2, closes the dialog and shows the bean directly.
     */
    @Override
    public void payOrder(String order_id,final int status) {
        if (status==STATUS_ONE||status==STATUS_TWO||status==STATUS_THREE){
            mView.showLoadingDialogOfNoCancelable();
        }
        addSubscribe(mDataManager.callbackGetSignDetail(order_id)
                .compose(RxResponseUtils.singleIoMainTransformer())
                .compose(RxResponseUtils.unwrapResponse())

                .subscribeWith(new BaseObserver<CallbackGetSignDetailBean>(mView) {
                    @Override
                    public void onNext(CallbackGetSignDetailBean bean) {
                        if (bean.getSign_status()==1&&bean.getPay_status()==2){
                            // The dialog stays up here; paySignDetail closes it when the
                            // user-detail request ends.
                            paySignDetail(bean,status);
                        }else {
                            if (status==STATUS_ONE||status==STATUS_TWO||status==STATUS_THREE){
                                mView.dismissLoadingDialogOfNoCancelable();
                            }
                            mView.showSignDetailResult(bean,status);
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                        // If this first request fails the chain stops, so this is the only place
                        // the dialog opened above gets closed.
                        if (status==STATUS_ONE||status==STATUS_TWO||status==STATUS_THREE){
                            mView.dismissLoadingDialogOfNoCancelable();
                        }
                    }
                }));
    }

    /**
     * Requests callbackGetOrderDetail for the order. Only pay_status is checked: 2 chains into
     * payOrderDetail, and anything else shows the bean at once.
     */
    @Override
    public void paySignOrder(String order_id,final int status) {
        // With status 0 no dialog is shown, and every later dismiss is skipped by the same test,
        // so show and dismiss stay paired.
        if (status==STATUS_ONE||status==STATUS_TWO||status==STATUS_THREE){
            mView.showLoadingDialogOfNoCancelable();
        }
        addSubscribe(mDataManager.callbackGetOrderDetail(order_id)
                .compose(RxResponseUtils.singleIoMainTransformer())
                .compose(RxResponseUtils.unwrapResponse())
                .subscribeWith(new BaseObserver<CallbackGetOrderDetailBean>(mView) {
                    @Override
                    public void onNext(CallbackGetOrderDetailBean bean) {
                        if (bean.getPay_status()==2){
                            payOrderDetail(bean,status);
                        }else {
                            if (status==STATUS_ONE||status==STATUS_TWO||status==STATUS_THREE){
                                mView.dismissLoadingDialogOfNoCancelable();
                            }
                            mView.showOrderDetailResult(bean,status);
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                        if (status==STATUS_ONE||status==STATUS_TWO||status==STATUS_THREE){
                            mView.dismissLoadingDialogOfNoCancelable();
                        }
                    }
                }));
    }
}
