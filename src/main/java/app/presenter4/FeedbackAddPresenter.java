/*
 * Submits one feedback entry: feedBackAdd shows a loading dialog, sends the request off the main
 * thread, and closes the dialog on either outcome. A status of 1 toasts the server message and
 * notifies the view through onFeedbackAdded; any other status only toasts the message.
 */
package app.presenter4;

import cn.daltaro.zldkj.voice2textbaselibrary.base.presenter.BasePresenter;
import app.contract.FeedbackAddContract;
import app.util.RxResponseUtils;

import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.BaseResponse;
import cn.daltaro.zldkj.voice2textbaselibrary.widget.BaseObserver;

public class FeedbackAddPresenter extends BasePresenter<FeedbackAddContract.FeedbackAddView>
        implements FeedbackAddContract.FeedbackAddPresenter {

    @Override
    public void feedBackAdd(String content, String contact) {
        mView.showLoadingDialog();
        addSubscribe(mDataManager.feedBackAdd(contact, content)
                .compose(RxResponseUtils.singleIoMainTransformer())
                .subscribeWith(new BaseObserver<BaseResponse>(mView) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mView.dismissLoadingDialog();
                    }

                    @Override
                    public void onNext(BaseResponse baseResponse) {
                        mView.dismissLoadingDialog();
                        // Only status 1 calls onFeedbackAdded. For example, status 0 toasts the
                        // message and leaves the view as it is, with the dialog already closed
                        // above.
                        if (baseResponse.getStatus() == 1) {
                            mView.showToast(baseResponse.getMsg());
                            mView.onFeedbackAdded();
                        } else {
                            mView.showToast(baseResponse.getMsg());
                        }
                    }
                }));
    }
}
