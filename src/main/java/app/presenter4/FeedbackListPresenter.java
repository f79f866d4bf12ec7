/*
 * Loads pages of the user's feedback and marks the feedback read. loadFeedbackPage sends the page
 * number as a string, hands the unwrapped list to the view, then calls refreshFeedbackList. That
 * method asks the server to mark all unread feedback read, and it posts a FeedBackReadEvent on
 * RxBus when the status is 1. feedBackAdd submits new feedback with the same flow as
 * FeedbackAddPresenter.
 */
package app.presenter4;

import cn.daltaro.zldkj.voice2textbaselibrary.base.presenter.BasePresenter;
import cn.daltaro.zldkj.voice2textbaselibrary.base.rx.RxBus;
import app.contract.FeedbackListContract;
import app.util.RxResponseUtils;

import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.BaseResponse;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.my.UserFeedbackListBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.event.my.FeedBackReadEvent;
import cn.daltaro.zldkj.voice2textbaselibrary.widget.BaseObserver;

import java.util.List;

public class FeedbackListPresenter extends BasePresenter<FeedbackListContract.FeedbackListView>
        implements FeedbackListContract.FeedbackListPresenter {

    @Override
    public void loadFeedbackPage(int pageNo) {
        // No loading dialog is shown for page loads, and errors get only BaseObserver's default
        // handling. The mark-read request is sent after every page that loads successfully; for
        // example, loading page 2 also triggers it.
        addSubscribe(mDataManager.userFeedbackList(String.valueOf(pageNo))
                .compose(RxResponseUtils.singleIoMainTransformer())
                .compose(RxResponseUtils.unwrapResponse())
                .subscribeWith(new BaseObserver<List<UserFeedbackListBean>>(mView) {
                    @Override
                    public void onNext(List<UserFeedbackListBean> feedbackList) {
                        mView.showFeedbackList(feedbackList);
                        refreshFeedbackList();
                    }
                }));
    }

    @Override
    public void refreshFeedbackList() {
        // Uses singleIoTransformer rather than the main-thread variant, and its callbacks touch no
        // view method.
        addSubscribe(mDataManager.editUserAllUnreadFeedback()
                .compose(RxResponseUtils.singleIoTransformer())
                .subscribeWith(new BaseObserver<BaseResponse>(mView) {
                    @Override
                    public void onNext(BaseResponse baseResponse) {
                        if (baseResponse.getStatus() == 1) {
                            RxBus.getDefault().post(new FeedBackReadEvent());
                        }
                    }

                    // This override does not call super, so BaseObserver's default error handling
                    // is skipped. A failed mark-read is therefore silent, and no event is posted.
                    @Override
                    public void onError(Throwable e) {
                        // errors are ignored
                    }
                }));
    }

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
                        // Status 1 counts as success; any other status only shows the server
                        // message.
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
