/*
 * Pairs the account screen's presenter with the view it drives. Presenter is bound by
 * IBasePresenter to this file's View2 and takes actions such as login checks, logout, invite codes
 * and update checks. It reports back through View2's show and hide calls.
 */
package ui.contract;

import androidx.fragment.app.FragmentActivity;

import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.order.GoodListBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.other.SoftUpdateBean;

import cn.daltaro.zldkj.voice2textbaselibrary.base.presenter.IBasePresenter;
import cn.daltaro.zldkj.voice2textbaselibrary.base.view.BaseView;

public interface AccountContract {
    interface Presenter extends IBasePresenter<View2> {
        void onAccountLoaded();

        void onLoginCheck();

        void onNoticeToggle(boolean enabled);

        void onProfileRefresh();

        void logout();

        void softUpdate();

        void getAcceptInvite(String code);

        void userUnreadFeedbackCount();
    }

    interface View2 extends BaseView {
        void showNickname(String nickname);
        /**
         * The id of the newest message the user sent to customer service.
         */
        void showTalkMessages(String msgId);

        void showBtnShare();

        void showUnreadCount(int count);

        void showLoginSuccess();

        void showUpdateDialog(SoftUpdateBean data);

        /**
         * Narrows the context inherited from BaseView to a FragmentActivity, so presenters can use
         * fragment APIs without a cast; an implementation has to return a FragmentActivity.
         */
        @Override
        FragmentActivity getViewContext();

        void showFeedbackBadge();

        void showProfileMenu();

        void showGoods(GoodListBean data);

        void showLogoutDone();

        void hideProgress();
    }
}
