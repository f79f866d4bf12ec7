/*
 * Declares the main screen's view, which can receive user config, unread counts, ads, order and
 * goods data, coupons, bind relations, user details and load or save completion. The presenter
 * adds nothing to IBasePresenter, so this contract declares no request that matches these show
 * methods.
 */
package app.contract;

import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.auth.UserDetailBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.main.GetAdBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.my.AccountBindRelationBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.my.CouponListBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.order.CallbackGetOrderDetailBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.order.GetCommentRandomBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.order.GoodListBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.order.MakeOrderBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.other.AddUserAppNumBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.other.UserConfBean;

import java.util.List;

import cn.daltaro.zldkj.voice2textbaselibrary.base.presenter.IBasePresenter;
import cn.daltaro.zldkj.voice2textbaselibrary.base.view.BaseView;

public interface MainContract {
    interface MainView extends BaseView {
        void showUserConf(UserConfBean userConfBean);
        void showUnreadCount(int count);
        void showEmptyState();
        void showOrderDetail(CallbackGetOrderDetailBean bean);
        void showAds(List<GetAdBean> listBeans);
        /**
         * The order number comes as a separate string next to the MakeOrderBean rather than being
         * read from it.
         */
        void showMakeOrder(MakeOrderBean bean, String orderNumber);

        void showUserDetail(UserDetailBean bean);
        void showCommentRandom(GetCommentRandomBean commentRandomBeans,  boolean isSetConfContent);
        void showBindRelations(List<AccountBindRelationBean>beans);
        void showGoodsList(GoodListBean bean);
        void showCoupons(List<CouponListBean>beans);
        void showMessage(String message);

        void showAddUserAppNum(AddUserAppNumBean bean);

        void onLoadComplete();

        void onSaveComplete();
        /**
         * A single method with a flag both starts and stops the loading state, so every call with
         * true needs a later call with false.
         */
        void setLoading(boolean loading);
    }

    interface MainPresenter extends IBasePresenter<MainView> {

    }

}
