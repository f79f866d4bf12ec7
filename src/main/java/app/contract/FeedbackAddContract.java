package app.contract;

import model.BasePresenter;
import view.BaseView;

/**
 * Contract for the screen that only submits new feedback.
 */
public interface FeedbackAddContract {
    interface FeedbackAddView extends BaseView {
        void onFeedbackAdded();
    }

    interface FeedbackAddPresenter extends BasePresenter<FeedbackAddView> {
        void feedBackAdd(String content, String imgUrl);
    }
}
