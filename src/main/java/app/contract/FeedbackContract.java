/*
 * Combines help-list loading and feedback submission on one screen. Both presenter methods return
 * void, and the view declares showHelpList and onFeedbackAdded as their counterparts.
 */
package app.contract;

import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.my.HelpListPageBean;

import java.util.List;

import cn.daltaro.zldkj.voice2textbaselibrary.base.presenter.IBasePresenter;
import cn.daltaro.zldkj.voice2textbaselibrary.base.view.BaseView;

public interface FeedbackContract {
    interface FeedbackView extends BaseView {
        void showHelpList(List<HelpListPageBean> beans);
        void onFeedbackAdded();
    }

    interface FeedbackPresenter extends IBasePresenter<FeedbackView> {

        /**
         * The help type and category id are passed as strings.
         */
        void getHelpList(String type, String cate_id);

        void feedBackAdd(String content, String imgUrl);
    }

}
