/*
 * Declares a paged feedback list that can also accept new feedback: refresh and page loads pair
 * with showFeedbackList, and submission pairs with onFeedbackAdded.
 */
package app.contract;

import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.my.UserFeedbackListBean;

import java.util.List;

import cn.daltaro.zldkj.voice2textbaselibrary.base.presenter.IBasePresenter;
import cn.daltaro.zldkj.voice2textbaselibrary.base.view.BaseView;

public interface FeedbackListContract {
    interface FeedbackListView extends BaseView {
        void showFeedbackList(List<UserFeedbackListBean> data);
        void onFeedbackAdded();
    }

    interface FeedbackListPresenter extends IBasePresenter<FeedbackListView> {
        void refreshFeedbackList();
        /**
         * page is a plain int with no declared start or range, so caller and implementation must
         * agree whether counting begins at 0 or 1.
         */
        void loadFeedbackPage(int page);
        void feedBackAdd(String content, String imgUrl);
    }
}
