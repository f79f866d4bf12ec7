/*
 * Presenter for the AI text view declared by AiTextContract3, turning each view request into one
 * network call and routing the answer back. A method builds its request through mDataManager,
 * composes singleIoMainTransformer, and registers the resulting BaseObserver with addSubscribe.
 * Five of the seven methods also compose unwrapResponse, so the observer sees the payload rather
 * than BaseResponse. Success data goes to a named show method on mView; errors pass through
 * super.onError and then, in four of the methods, to a fail method carrying the Throwable's
 * message. Methods that open the loading dialog close it from both callbacks.
 */
package app.voicetext;

import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.BaseResponse;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.node.NodeDetail;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.order.VoiceTextOrderDetailBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.other.AiTextTaskBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.other.AiTextTaskRetBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.other.AifnUseInfoBean;
import cn.daltaro.zldkj.voice2textbaselibrary.widget.BaseObserver;

import cn.daltaro.zldkj.voice2textbaselibrary.base.presenter.BasePresenter;

import app.voicetext.view.AiTextContract3;

import app.util.RxResponseUtils;

 /**
  * Bound to AiTextContract3.AiTextView; mView, mDataManager and addSubscribe are inherited from
  * BasePresenter.
  */
 public class AiTextPresenterV2 extends BasePresenter<AiTextContract3.AiTextView> implements AiTextContract3.Presenter {

    /**
     * Requests a task result by data type and task code, delivering the AiTextTaskRetBean or the
     * error message.
     */
    @Override
    public void loadAiTextTaskResult(String dataType, String taskCode) {
        new StringBuilder().append("data_type=").append(dataType);
        new StringBuilder().append("task_code=").append(taskCode);

        addSubscribe(mDataManager.getAiTextTaskRet(dataType,taskCode)
                .compose(RxResponseUtils.<BaseResponse<AiTextTaskRetBean>>singleIoMainTransformer())
                .compose(RxResponseUtils.<AiTextTaskRetBean>unwrapResponse())
                .subscribeWith(new BaseObserver<AiTextTaskRetBean>(mView) {
                    @Override
                    public void onNext(AiTextTaskRetBean aiTextTaskRetBean) {
                        mView.showAiTextTaskRet(aiTextTaskRetBean);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // The base observer handles the error before showAiTextTaskRetFail is
                        // called.
                        super.onError(throwable);
                        mView.showAiTextTaskRetFail(throwable.getMessage());
                    }
                })
        );
    }

    /**
     * Fetches AI function usage info for showAifnUseInfoBean.
     */
    @Override
    public void loadAifnUseInfo() {
        // singleIoMainTransformer is applied, so onNext and onError run on the main thread.
        addSubscribe(mDataManager.getAifnUseInfo()
                .compose(RxResponseUtils.<BaseResponse<AifnUseInfoBean>>singleIoMainTransformer())
                .compose(RxResponseUtils.<AifnUseInfoBean>unwrapResponse())
                .subscribeWith(new BaseObserver<AifnUseInfoBean>(mView) {
                    @Override
                    public void onNext(AifnUseInfoBean aifnUseInfoBean) {
                        mView.showAifnUseInfoBean(aifnUseInfoBean);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // Apart from super.onError, a failure is only printed to the error stream;
                        // the view gets no dedicated failure call.
                        super.onError(throwable);
                        throwable.printStackTrace();
                    }
                })
        );
    }

    /**
     * Creates an AI text task, forwarding all four strings to getCreateAiTextTask unchanged and in
     * order.
     */
    @Override
    public void createAiTextTask(String orderType, String orderId,String dataType, String contentText) {
        new StringBuilder().append("order_type=").append(orderType);
        new StringBuilder().append("order_id=").append(orderId);
        new StringBuilder().append("data_type=").append(dataType);
        new StringBuilder().append("content_text=").append(contentText);

        addSubscribe(mDataManager.getCreateAiTextTask(orderType,orderId,dataType,contentText)
                .compose(RxResponseUtils.<BaseResponse<AiTextTaskBean>>singleIoMainTransformer())
                .compose(RxResponseUtils.<AiTextTaskBean>unwrapResponse())
                .subscribeWith(new BaseObserver<AiTextTaskBean>(mView) {
                    @Override
                    public void onNext(AiTextTaskBean aiTextTaskBean) {
                        mView.showCreateAiTextTask(aiTextTaskBean);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                        mView.showCreateAiTextTaskFail(throwable.getMessage());
                    }
                })
        );
    }

    @Override
    public void submitOperationComment(String aiOrderId, String operationType) {
        new StringBuilder().append("aiorder_id=").append(aiOrderId);
        new StringBuilder().append("operation_type=").append(operationType);
        // Shown before the request is built; both onNext and onError dismiss it, so it closes on
        // either outcome.
        mView.showLoadingDialog();

        // unwrapResponse is left out, so onNext receives the full BaseResponse with its status and
        // msg.
        addSubscribe(mDataManager.getOperationComment(aiOrderId,operationType)
                .compose(RxResponseUtils.<BaseResponse>singleIoMainTransformer())
                .subscribeWith(new BaseObserver<BaseResponse>(mView) {
                    @Override
                    public void onNext(BaseResponse baseResponse) {
                        mView.dismissLoadingDialog();
                        // Only status 1 means success; for example, status 0 still arrives in
                        // onNext but is shown through showOperationCommentFail with the server's
                        // msg.
                        if (baseResponse.getStatus() == 1){
                            mView.showOperationComment(baseResponse.getMsg());
                        }else {
                            mView.showOperationCommentFail(baseResponse.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                        mView.dismissLoadingDialog();
                        // Without a server response, the Throwable's message is what the fail
                        // callback shows.
                        mView.showOperationCommentFail(throwable.getMessage());
                    }
                })
        );
    }

    @Override
    public void loadNodeDetail(int nodeId) {
        // Zero is treated as no node: the method exits before the dialog or request, so nothing
        // reaches the view.
        if (nodeId==0){
            return;
        }
        mView.showLoadingDialog();
        addSubscribe(mDataManager.nodeDetail(nodeId).compose(RxResponseUtils.<BaseResponse<NodeDetail>>singleIoMainTransformer())
                .compose(RxResponseUtils.<NodeDetail>unwrapResponse())
                .subscribeWith(new BaseObserver<NodeDetail>(mView) {
                    @Override
                    public void onNext(NodeDetail nodeDetail) {
                        // The dialog is dismissed before the view receives the node detail.
                        mView.dismissLoadingDialog();
                        mView.onNodeDetail(nodeDetail);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                        // A failed lookup only closes the dialog; the view gets no node detail.
                        mView.dismissLoadingDialog();
                    }
                }));
    }

    /**
     * Pays an AI text order by id.
     */
    @Override
    public void payAiTextOrder(String aiOrderId) {
        new StringBuilder().append("aiorder_id=").append(aiOrderId);
        // The response stays wrapped; its status is handed to showPayAiTextOrder without a check,
        // leaving the view to interpret it.
        addSubscribe(mDataManager.payAiTextOrder(aiOrderId)
                .compose(RxResponseUtils.<BaseResponse>singleIoMainTransformer())
                .subscribeWith(new BaseObserver<BaseResponse>(mView) {
                    @Override
                    public void onNext(BaseResponse baseResponse) {
                        mView.showPayAiTextOrder(baseResponse.getStatus());
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                        mView.showPayAiTextOrderFail(throwable.getMessage());
                    }
                })
        );
    }

    @Override
    public void loadVoiceTextOrderDetail(String orderType, String orderId, boolean showLoading) {
        // The flag is read again inside the observer, which the anonymous class can do because the
        // parameter is never reassigned, and it decides both the opening and the closing of the
        // dialog.
        if (showLoading){
            mView.showLoadingDialog();
        }

        addSubscribe(mDataManager.voiceTextOrderDetail(orderId,orderType)
                .compose(RxResponseUtils.<BaseResponse<VoiceTextOrderDetailBean>>singleIoMainTransformer())
                .compose(RxResponseUtils.<VoiceTextOrderDetailBean>unwrapResponse())
                .subscribeWith(new BaseObserver<VoiceTextOrderDetailBean>(mView) {
                    @Override
                    public void onNext(VoiceTextOrderDetailBean voiceTextOrderDetailBean) {
                        if (showLoading){
                            mView.dismissLoadingDialog();
                        }

                        // showLoading is passed along with the detail, so the view sees the same
                        // flag that controlled the dialog.
                        mView.showVoiceTextOrderDetail(voiceTextOrderDetailBean,showLoading);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                        // With the flag false, an error produces no visible change beyond
                        // super.onError.
                        if (showLoading){
                            mView.dismissLoadingDialog();
                        }
                    }
                })
        );
    }
}
