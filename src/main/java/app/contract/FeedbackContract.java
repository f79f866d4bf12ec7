package app.contract;

import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.my.HelpListPageBean;

import java.util.List;

import cn.daltaro.zldkj.voice2textbaselibrary.base.presenter.IBasePresenter;
import cn.daltaro.zldkj.voice2textbaselibrary.base.view.BaseView;

/**
 * Help list and feedback submission contract.
 */
public interface FeedbackContract {
    interface FeedbackView extends BaseView {
        void showHelpList(List<HelpListPageBean> beans);
        void onFeedbackAdded();
    }

    interface FeedbackPresenter extends IBasePresenter<FeedbackView> {

        /**
         * Page number and size are passed as strings, not integers.
         */
        void loadHelpList(String pageNumber, String pageSize);

        /**
         * The image URL goes with the text content of a feedback entry.
         */
        void feedBackAdd(String content, String imgUrl);
    }

}
