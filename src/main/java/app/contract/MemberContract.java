/*
 * Declares the member screen contract, which covers user data loading, switch options, order
 * detail lookups, switch orders and a timed, non-cancelable wait. The view receives order, goods,
 * comment and user data, together with loading, error, empty, switch-done and countdown-end
 * signals. All presenter requests return void, leaving the view's methods as the declared channel
 * for their outcomes.
 */
package app.contract;

import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.auth.UserDetailBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.order.CallbackGetOrderDetailBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.order.GetCommentRandomBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.order.GoodList2Bean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.order.MakeOrderBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.other.AddUserAppNumBean;

import cn.daltaro.zldkj.voice2textbaselibrary.base.presenter.IBasePresenter;
import cn.daltaro.zldkj.voice2textbaselibrary.base.view.BaseView;

public interface MemberContract {

    interface MemberView extends BaseView {
        void showOrderDetail(CallbackGetOrderDetailBean orderDetailBeans);
        /**
         * The second argument is named sku here, while makeOrderOfSwitch names its matching input
         * orderNumber.
         */
        void showMakeOrderSwitch(MakeOrderBean orderBeans, String sku);
        void showGoodsList2(GoodList2Bean listBeans);
        void showCommentRandom(GetCommentRandomBean commentRandomBeans,  boolean isSetConfContent);
        void showAddUserAppNum(AddUserAppNumBean addUserAppNumBean);
        void showSwitchDone();
        /**
         * One flag covers both entering and leaving the loading state, so a call with true must be
         * followed by one with false.
         */
        void setLoading(boolean loading);
        void showLoadError();
        void showUserDetail(UserDetailBean bean);
        void showEmptyState();
        void showMessage(String message);
        void showCountdownEnd();
    }

    interface MemberPresenter extends IBasePresenter<MemberView> {
        void loadUserData();
        /**
         * Takes a flag instead of separate start and stop methods, so one call turns automatic
         * refresh on and another turns it off.
         */
        void setAutoRefresh(boolean autoRefresh);
        void loadSwitchOptions();
        void callbackGetOrderDetail(String orderId);
        /**
         * Shows a non-cancelable wait and tells the view when the countdown has run out.
         */
        void startDelayedDismiss();
        void makeOrderOfSwitch(String template, String orderNumber);
        void userDetail();
    }

}
