/*
 * Links a feedback-submission view to its presenter: feedBackAdd returns nothing, and
 * onFeedbackAdded is the view's single declared completion signal.
 */
package app.contract;

import cn.daltaro.zldkj.voice2textbaselibrary.base.presenter.IBasePresenter;
import cn.daltaro.zldkj.voice2textbaselibrary.base.view.BaseView;

public interface FeedbackAddContract {
    interface FeedbackAddView extends BaseView {
        void onFeedbackAdded();
    }

    interface FeedbackAddPresenter extends IBasePresenter<FeedbackAddView> {
        void feedBackAdd(String content, String imgUrl);
    }
}
