/*
 * Pairs the account screen's view with a presenter bound to it through IBasePresenter. The
 * presenter's logout and softUpdate return void, so the view's methods are the declared way to
 * deliver results: avatar, nickname, account name, update info, bind relations, messages, and the
 * logout and refresh completion signals.
 */
package app.contract;

import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.my.AccountBindRelationBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.other.SoftUpdateBean;

import java.util.List;

import cn.daltaro.zldkj.voice2textbaselibrary.base.presenter.IBasePresenter;
import cn.daltaro.zldkj.voice2textbaselibrary.base.view.BaseView;

public interface AccountContract {
    interface AccountView extends BaseView {
        void showAvatar(String url);
        void showNickname(String nickname);
        void showAccountName(String phone);
        void onLogoutDone();
        void onRefreshDone();
        void showMessage(String message);
        void showSoftUpdate(SoftUpdateBean softUpdateBeans);
        void showBindRelations(List<AccountBindRelationBean>beans);
    }

    interface AccountPresenter extends IBasePresenter<AccountView> {
        void logout();
        void softUpdate();
    }
}
