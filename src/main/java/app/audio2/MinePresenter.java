/*
 * Presenter for the account screen that drives an AccountContract.View2 through calls to
 * mDataManager, the RxBus and runtime permissions. Each request is given schedulers by
 * RxResponseUtils, registered with addSubscribe, and its result is either pushed to the view or
 * written to ConfigManager preferences. attachView must run first, because it creates
 * rxPermissions and subscribes to the bus events. Storage access goes from onAccountLoaded to
 * showShareDialog, then through the dialog confirmation to requestWriteStoragePermission. Message
 * lookup loops between onNoticeToggle and requestTxToken, and the nError counter bounds that loop.
 */
package app.audio2;

import io.reactivex.android.schedulers.AndroidSchedulers;
import android.Manifest;
import android.text.TextUtils;

import okhttp3.RequestBody;
import okhttp3.MediaType;

import cn.daltaro.zldkj.voice2textbaselibrary.base.presenter.BasePresenter;

import app.prefs.ConfigManager;
import app.prefs.UserStore;

import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.BaseResponse;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.auth.UserDetailBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.my.UnReadFeedbackCountBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.order.GoodListBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.other.SoftUpdateBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.tencent.TxServiceBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.tencent.TxTalkBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.event.adevent.MyFragmentAdDislikeEvent;
import cn.daltaro.zldkj.voice2textbaselibrary.core.event.auth.LoginEvent;
import cn.daltaro.zldkj.voice2textbaselibrary.core.event.auth.LogoutEvent;
import cn.daltaro.zldkj.voice2textbaselibrary.core.event.my.UpdataUserInfoEvent;
import cn.daltaro.zldkj.voice2textbaselibrary.widget.BaseObserver;


import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;

import ui.contract.AccountContract;

import app.permission.PermissionApplyDialog;
import app.permission.PermissionDefinitions;

import app.session.AppPrefs;

import app.util.AppUtils2;
import app.util.RxResponseUtils;

import cn.daltaro.zldkj.voice2textbaselibrary.base.rx.RxBus;

import cn.daltaro.voice.recorder.luyinji.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MinePresenter extends BasePresenter<AccountContract.View2> implements AccountContract.Presenter{

    /**
     * Created in attachView and null before it, so showShareDialog and
     * requestWriteStoragePermission depend on attachView having run.
     */
    public RxPermissions rxPermissions;
    /**
     * Built lazily by the first showShareDialog call and reused afterwards;
     * requestWriteStoragePermission dismisses it when any permission result arrives.
     */
    public PermissionApplyDialog shareDialog;
    /**
     * Counts requestTxToken calls and is incremented before its limit check. Starting from 0, the
     * first call makes it 1 and the second makes it 2, so both proceed; the third makes it 3 and
     * returns at once.
     */
    public int nError = 0;


    /**
     * Sends the invite code without handleResult, so the raw BaseResponse reaches onNext whatever
     * its status. Both status branches toast the server message, and errors are only printed.
     */
    @Override
    public void getAcceptInvite(String code) {

        addSubscribe(mDataManager.getAcceptInvite(code)
                .compose(RxResponseUtils.applySchedulers())
                .subscribeWith(new BaseObserver<BaseResponse>(mView) {
                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(BaseResponse response) {
                        if (response.getStatus() == 1){
                            mView.showToast(response.getMsg());
                        }else {
                            mView.showToast(response.getMsg());
                        }

                    }
                }));
    }

    /**
     * handleResult unwraps the response to a UserDetailBean. The bean is stored in UserStore
     * before the view is asked to refresh its feedback badge.
     */
    @Override
    public void onProfileRefresh() {
        addSubscribe(mDataManager.userDetail()
                .compose(RxResponseUtils.applySchedulers())
                .compose(RxResponseUtils.handleResult())
                .subscribeWith(new BaseObserver<UserDetailBean>(mView) {
                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(UserDetailBean bean) {
                        UserStore.saveUserDetail(bean);
                        mView.showFeedbackBadge();
                    }
                }));
    }

    /**
     * super.attachView runs first so that mView is set before the view context is read for
     * RxPermissions and before the bus handlers can reach the view.
     */
    @Override
    public void attachView(AccountContract.View2 mView) {
        super.attachView(mView);
        rxPermissions = new RxPermissions(mView.getViewContext());
        subscribeEvents();
    }

    /**
     * With storage permission already held, the share button is shown directly; otherwise the
     * explanation dialog path decides between the in-app prompt and the settings dialog.
     */
    @Override
    public void onAccountLoaded() {
        boolean readWritePermission = PermissionDefinitions.hasStoragePermission();
        if (readWritePermission) {
        mView.showBtnShare();
        } else {
            showShareDialog();
        }
    }

    @Override
    public void logout() {

    }

    /**
     * Fetches a fresh token and then calls onNoticeToggle again with the same isService, which
     * forms the retry loop. The sign is everything after the first '=' in the stored URL:
     * "path?k=abc&x=y" gives "abc&x=y". A URL without '=' gives indexOf -1, so the whole URL is
     * used. An empty URL gives an empty sign, and then no request is made.
     */
    public void requestTxToken(boolean isService) throws JSONException {
        nError++;
        if (nError >= 3) {
            return;
        }

        String url = (String) ConfigManager.getPref("tx_yzf_url", "");
        String sign = url.substring((url.indexOf("=") + 1), url.length());
        JSONObject singParams = new JSONObject();
        if (!TextUtils.isEmpty(sign)) {
            singParams.put("sign", sign);
            singParams.put("userid", AppPrefs.getUserId());
            // The body is JSON holding the sign and the current user id, sent as UTF-8
            // application/json.
            RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), singParams.toString());
            addSubscribe(mDataManager.getTxToken(body)
                    .compose(RxResponseUtils.applySchedulers())
                    .subscribeWith(new BaseObserver<TxServiceBean>(null) {
                        @Override
                        public void onNext(TxServiceBean txServiceBean) {
                            // The new token is saved before onNoticeToggle runs, because
                            // onNoticeToggle reads it back from the preferences.
                            String token = txServiceBean.getData().getToken();
                            ConfigManager.putPref("tx_yzf_token", token);
                            onNoticeToggle(isService);
                        }

                        @Override
                        public void onError(Throwable e) {
                            String error = "onError: " + e.getMessage();
                        }
                    }));
        }
    }

    /**
     * requestEach emits one Permission for the single write permission. The dialog is dismissed
     * for every outcome. A plain denial, where a rationale can still be shown, only records the
     * refusal flag. A denial without a rationale also opens the settings dialog. In both cases the
     * flag sends the next showShareDialog straight to settings.
     */
    public final void requestWriteStoragePermission() {
        addSubscribe(rxPermissions.requestEach(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .compose(RxResponseUtils.applySchedulers())
                .subscribeWith(new BaseObserver<Permission>(mView) {
                    @Override
                    public void onNext(Permission permissionResult) {
                        if (shareDialog != null){
                            shareDialog.dismiss();
                        }
                        if (permissionResult.granted) {
                            mView.showBtnShare();
                        } else if (permissionResult.shouldShowRequestPermissionRationale) {
                            ConfigManager.putPref("is_refuse_write_permission", true);
                        } else {
                            AppUtils2.showGoSettingDialog(mView.getViewContext(), mView.getViewContext().getResources().getString(R.string.permission_refuse_write_and_read));
                            ConfigManager.putPref("is_refuse_write_permission", true);

                        }
                    }
                }));
    }

    /**
     * Maps each of four bus event types to a single view call. The subscriptions are registered
     * through addSubscribe, the same way as the network requests.
     */
    public final void subscribeEvents() {
        // Each bus event is observed on the scheduler from AndroidSchedulers.mainThread() before its handler touches
        // the view.
        addSubscribe(RxBus.getInstance().toObservable(LoginEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onLoginEvent));

        addSubscribe(RxBus.getInstance().toObservable(UpdataUserInfoEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onUserInfoUpdated));

        addSubscribe(RxBus.getInstance().toObservable(LogoutEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onLogoutEvent));

        addSubscribe(RxBus.getInstance().toObservable(MyFragmentAdDislikeEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onAdDislikeEvent));
    }


    /**
     * The bus handlers declare throws Exception to match the RxJava Consumer signature used by the
     * method references in subscribeEvents.
     */
    private void onUserInfoUpdated(UpdataUserInfoEvent data) throws Exception {
        mView.showFeedbackBadge();
    }

    private void onLoginEvent(LoginEvent data) throws Exception {
        mView.showLoginSuccess();
    }

    private void onLogoutEvent(LogoutEvent logoutEvent) throws Exception {
        mView.showProfileMenu();
    }

    private void onAdDislikeEvent(MyFragmentAdDislikeEvent adDislikeEvent) throws Exception {
        mView.hideProgress();
    }


    /**
     * The unwrapped count is passed straight to the view. The onError override has an empty body,
     * so a failed request makes no view call from this observer.
     */
    @Override
    public void userUnreadFeedbackCount() {
        addSubscribe(mDataManager.userUnreadFeedbackCount()
                .compose(RxResponseUtils.applySchedulers())
                .compose(RxResponseUtils.handleResult())
                .subscribeWith(new BaseObserver<UnReadFeedbackCountBean>(mView) {
                    @Override
                    public void onNext(UnReadFeedbackCountBean bean) {

                        mView.showUnreadCount(bean.getUser_unread_feedback_count());

                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                }));

    }

    @Override
    public void onLoginCheck() {

        // The goods filter string is sent as written, and the resulting list goes unchanged to
        // showGoods.
        addSubscribe(mDataManager.goodsList("4,5")
                .compose(RxResponseUtils.applySchedulers())
                .compose(RxResponseUtils.handleResult())
                .subscribeWith(new BaseObserver<GoodListBean>(mView) {
                    @Override
                    public void onError(Throwable e) {
                        String error = "onError: " + e.getMessage();
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(GoodListBean bean) {
                        mView.showGoods(bean);
                    }
                }));
    }

    /**
     * 显示应用权限申请对话框。
     */
    public void showShareDialog() {

        // The stored refusal flag defaults to false. When write access is not granted and a
        // refusal has been recorded, the user is sent to the system settings dialog instead of the
        // in-app prompt.
        boolean isRefuseWritePermission = (Boolean) ConfigManager.getPref("is_refuse_write_permission", Boolean.FALSE);
        String isOK = "rxPermissions.isGranted((Manifest.permission.READ_EXTERNAL_STORAGE)):" + rxPermissions.isGranted(Manifest.permission.READ_EXTERNAL_STORAGE);

        if (!rxPermissions.isGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE) && isRefuseWritePermission) {
            AppUtils2.showGoSettingDialog(mView.getViewContext(), mView.getViewContext().getResources().getString(R.string.permission_refuse_write_and_read));
        } else {
            // The dialog is created once and reused, while the click listener is set again before
            // each show. Confirming leads to requestWriteStoragePermission.
            if (shareDialog == null) {
                shareDialog = new PermissionApplyDialog(mView.getViewContext(), PermissionDefinitions.storagePermissionList());
            }
            shareDialog.setOnDialogClickListener(this::onPermissionDialogConfirmed);
            shareDialog.show();
        }
    }

    /**
     * Target of the dialog's confirm listener, which starts the real system permission request.
     */
    private void onPermissionDialogConfirmed() {
        requestWriteStoragePermission();
    }

    @Override
    public void softUpdate() {

        // A null view is passed to BaseObserver here. Only onNext is overridden, so BaseObserver's
        // own error handling applies to failures.
        addSubscribe(mDataManager.softUpdate()
                .compose(RxResponseUtils.applySchedulers())
                .compose(RxResponseUtils.handleResult())
                .subscribeWith(new BaseObserver<SoftUpdateBean>(null) {
                    @Override
                    public void onNext(SoftUpdateBean softUpdateBean) {
                        mView.showUpdateDialog(softUpdateBean);
                    }
                }));
    }

    @Override
    public void onNoticeToggle(boolean isService) {

        // Nothing is fetched unless AppPrefs reports a recent service click.
        if (!AppPrefs.isServiceClickRecent()){
            return;
        }
        // The token may be the empty default when none has been stored yet. The request still goes
        // out, and its empty or failed result then triggers requestTxToken.
        String token = (String) ConfigManager.getPref("tx_yzf_token", "");
        String userId = AppPrefs.getUserId();
        int limit = 10;

        addSubscribe(mDataManager.getTxTalkList(token, limit, userId)
                .compose(RxResponseUtils.applySchedulers())
                .subscribeWith(new BaseObserver<TxTalkBean>(null) {
                    @Override
                    public void onNext(TxTalkBean txTalkBean) {

                        // The success time is stored for every response, before it is parsed and
                        // even when it holds no data.
                        ConfigManager.putPref("click_service_sucess_time", System.currentTimeMillis());

                        List<String> ids = new ArrayList<>();
                        if (txTalkBean != null && txTalkBean.getData() != null) {
                            // Each entry is a JSON string parsed into a TalkBean. Only text
                            // messages whose sender is not sys, SYS, ai or AI are kept. For
                            // example, a user text, a sys text and a user image give one id.
                            List<String> msgs = txTalkBean.getData().getMsgs();
                            for (int i = 0; i < msgs.size(); i++) {
                                TxTalkBean.TalkBean talkBean = com.blankj.utilcode.util.GsonUtils.fromJson(msgs.get(i), TxTalkBean.TalkBean.class);
                                String msg_id = talkBean.getMsgId();
                                String msg_type = talkBean.getMsgType();
                                String from = talkBean.getFrom();
                                if (msg_type.equals("text") && !from.equals("sys") && !from.equals("ai") && !from.equals("AI") && !from.equals("SYS")) { //用户消息
                                    ids.add(msg_id);
                                }
                            }
                            // The first kept id, in list order, is the one used. For the service
                            // path it is stored as the last id; otherwise it is handed to the
                            // view.
                            if (ids.size() > 0) {
                                if (isService) {
                                    ConfigManager.putPref("tx_yzf_last_id_1", ids.get(0));
                                } else {
                                    mView.showTalkMessages(ids.get(0));
                                }
                            } else { // no user message: fetch a fresh token and retry
                                // JSONException can only come from building the token request
                                // body, and it is printed rather than passed on.
                                try {
                                    requestTxToken(isService);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed talk-list request also requests a new token, so both the
                        // empty-result path and the error path retry until nError stops them.
                        String error = "onError: " + e.getMessage();
                        try {
                            requestTxToken(isService);
                        } catch (JSONException e1) {
                            e1.printStackTrace();
                        }
                    }
                }));
    }
}
