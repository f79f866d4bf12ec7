/*
 * Declares the user center contract: the presenter fetches config, user detail, coupons and user
 * data and toggles automatic refresh. The view receives the config, purchase history, comment,
 * app-number and coupon data, along with load and save completion and the loading state.
 */
package app.contract;

import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.my.CouponListBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.order.GetCommentRandomBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.other.AddUserAppNumBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.other.PurchaseHistoryBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.other.UserConfBean;

import java.util.List;

import cn.daltaro.zldkj.voice2textbaselibrary.base.presenter.IBasePresenter;
import cn.daltaro.zldkj.voice2textbaselibrary.base.view.BaseView;

public interface UserCenterContract {
    interface UserCenterView extends BaseView {
        void showUserConf(UserConfBean userConfBean);
        void showPurchaseHistory(List<PurchaseHistoryBean> data);
        void onSaveComplete();
        void showCommentRandom(GetCommentRandomBean commentRandomBeans,  boolean isSetConfContent);
        void showAddUserAppNum(AddUserAppNumBean addUserAppNumBean);
        void showCoupons(List<CouponListBean>beans);

        void onLoadComplete();
        /**
         * A single boolean both shows and hides loading, so each true needs a matching false.
         */
        void setLoading(boolean loading);
    }

    interface UserCenterPresenter extends IBasePresenter<UserCenterView> {
        void getUserConf();
        void userDetail();
        void couponList();
        void loadUserData();
        /**
         * One flag switches automatic refresh on or off, and nothing in the contract says which
         * state is the default.
         */
        void setAutoRefresh(boolean autoRefresh);
    }

}
