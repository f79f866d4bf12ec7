/*
 * Renders the account page of the app's main screen. The page has a logged-in layout with avatar,
 * nickname, storage use, membership cards and remaining transcription time, and a logged-out
 * layout that prompts the user to sign in. The fragment is the view side of AccountContract.View2:
 * MinePresenter requests are started from setup, pull-to-refresh, resume and unhide, and the
 * presenter's callbacks update badges, show the update dialog or re-render user data from
 * UserStore and AppPrefs. Every tap goes through one debounced click handler that opens settings,
 * payment, web pages or dialogs. Dialogs and the share popup are created on first use and reused
 * afterwards.
 */
package cn.daltaro.voice.recorder.luyinji.mvp.ui.main.fragment;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.OnClick;

import app.prefs.ConfigManager;
import app.prefs.UserStore;
import app.ui.base.BaseMvpFragment;
import app.audio2.MinePresenter;
import app.dialog.CalculateWayDialog;
import app.dialog.CallServiceDialog;
import app.dialog.ServiceDialog;
import app.dialog.ValidDescribeDialog;
import app.session.AppPrefs;
import app.util.AppUtils;
import app.util.AppUtils2;
import app.util.MathUtils;
import app.util.TimeFormatUtils;
import ui.contract.AccountContract;

import cn.daltaro.voice.recorder.luyinji.R;
import cn.daltaro.voice.recorder.luyinji.mvp.ui.auth.LoginActivity;
import cn.daltaro.voice.recorder.luyinji.mvp.ui.my.activity.AppSetActivity;
import cn.daltaro.voice.recorder.luyinji.mvp.ui.my.activity.BuyComboActivity;
import cn.daltaro.voice.recorder.luyinji.mvp.ui.my.activity.FeedBackListActivity;
import cn.daltaro.zldkj.voice2textbaselibrary.base.activity.BaseActivity;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.order.GoodListBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.other.SoftUpdateBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.event.main.AppHaveNewVersionEvent;
import cn.daltaro.zldkj.voice2textbaselibrary.mvp.ui.other.CommonWebviewActivity;
import cn.daltaro.zldkj.voice2textbaselibrary.mvp.ui.popup.UserCenterSharePopup;
import cn.misatix.imagetotext.core.ui.audiofile.activity.SwitchOrderActivity;

import com.bumptech.glide.Glide;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

import pay.PayNavigator;
import cn.daltaro.zldkj.voice2textbaselibrary.base.rx.RxBus;

/**
 * Views are injected with ButterKnife from fgt_main_my. mPresenter is supplied by inject() and
 * must exist before initEventAndData or any lifecycle callback uses it.
 */
public class MyFragment extends BaseMvpFragment<MinePresenter> implements AccountContract.View2 {

    @BindView(R.id.tv_nilkname)
    public TextView tvNilkname;
    @BindView(R.id.iv_mark)
    public ImageView ivMark;
    @BindView(R.id.tv_version_number)
    public TextView tvVersionNumber;
    @BindView(R.id.tv_user_id)
    public TextView tvUserId;
    @BindView(R.id.tv_vip_id)
    public TextView tvVipId;
    @BindView(R.id.tv_identity)
    public TextView tvIdentity;
    @BindView(R.id.btn_go_vip)
    public Button btnGoVip;
    @BindView(R.id.iv_notice)
    public ImageView ivNotice;
    @BindView(R.id.iv_nav_set)
    public ImageView ivNavSet;
    @BindView(R.id.iv_update_red)
    public ImageView ivUpdateRed;
    @BindView(R.id.iv_feedback_newmsg)
    public ImageView ivFeedbackNewmsg;
    @BindView(R.id.ll_container_login)
    public LinearLayout llContainerLogin;
    @BindView(R.id.ll_container_unlogin)
    public LinearLayout llContainerUnlogin;
    @BindView(R.id.ll_container_diamond_vip)
    public LinearLayout llContainerDiamondVip;
    @BindView(R.id.ll_container_gold_vip)
    public LinearLayout llContainerGoldVip;
    @BindView(R.id.iv_vip_mark_diamond)
    public ImageView ivVipMarkDiamond;
    @BindView(R.id.iv_vip_mark_gold)
    public ImageView ivVipMarkGold;
    @BindView(R.id.iv_header)
    public QMUIRadiusImageView ivHeader;
    @BindView(R.id.tv_gold_vip_date)
    public TextView tvGoldVipDate;
    @BindView(R.id.tv_diamond_vip_date)
    public TextView tvDiamondVipDate;
    @BindView(R.id.ll_item_switch_order)
    public LinearLayout llItemSwitchOrder;
    @BindView(R.id.ll_container_combo)
    public LinearLayout llContainerCombo;
    @BindView(R.id.smart_refresh_layout)
    public SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.tv_rom)
    public TextView tvRom;
    @BindView(R.id.progress_rom)
    public ProgressBar progressRom;
    @BindView(R.id.ll_container_surplus_time)
    public LinearLayout llContainerSurplusTime;
    @BindView(R.id.tv_surplus_switch_time)
    public TextView tvSurplusSwitchTime;
    @BindView(R.id.ll_item_appeal)
    public LinearLayout llItemAppeal;       // 申诉入口
    @BindView(R.id.ll_item_refound)
    public LinearLayout llItemRefound;      // 售后申请入口
    @BindView(R.id.tv_item_appeal)
    public TextView tvItemAppeal;           // 申诉文字
    @BindView(R.id.tv_item_refound)
    public TextView tvItemRefound;          // 售后申请文字
    @BindView(R.id.line_appeal)
    public View lineAppeal;                 // 申诉入口分割线
    @BindView(R.id.line_refound)
    public View lineRefound;                // 售后申请入口分割线
    @BindView(R.id.ll_item_updata)
    public LinearLayout llItemUpdata;
    @BindView(R.id.ll_item_zan)
    public LinearLayout llItemZan;

    /**
     * Decides the argument to onNoticeToggle. The first onResume passes false and clears the flag,
     * and every later resume passes true.
     */
    public boolean firstResume = true;
    /**
     * Time in milliseconds of the last click that onViewClicked accepted. It is compared against a
     * 300 ms window to drop repeated taps.
     */
    public long lastClickTime = 0L;
    public int counter = 0;

    /**
     * The cached dialogs and the popup below start as null and are built on first use. Later calls
     * reuse the same instance, so the constructor arguments from the first call stay in effect
     * unless an update method is called.
     */
    public UserCenterSharePopup sharePopup;
    public CalculateWayDialog textDialog;
    public ValidDescribeDialog listDialog;
    public CallServiceDialog waitDialog;
    public ServiceDialog progressDialog;
    /**
     * Host activity, assigned in initEventAndData. It is null before that, and the text/list
     * dialogs, the update dialog and most analytics calls depend on it.
     */
    public BaseActivity activity;

    public static MyFragment newInstance() {
        return new MyFragment();
    }


    /**
     * Dismisses the dialog and opens the app store. On a forced update it also finishes the host
     * activity, so the page does not stay usable on the old version.
     */
    private void onUpdateConfirmed(SoftUpdateBean bean, DialogInterface dialog, int which) {
        dialog.dismiss();
        AppUtils2.openAppStore(getActivity());
        if (bean.isForceUpdate()) getActivity().finish();
    }

    /**
     * Cancelling still finishes the host activity when the update is forced, so both buttons end
     * the same way in that case.
     */
    private void onUpdateCancelled(SoftUpdateBean bean, DialogInterface dialog, int which) {
        dialog.dismiss();
        if (bean.isForceUpdate()) getActivity().finish();
    }

    /**
     * Asks the presenter for fresh profile data and the unread feedback count. The refresh
     * indicator is closed after a fixed 500 ms, whether or not those requests have completed.
     */
    private void onPullRefresh(RefreshLayout refreshLayout) {
        mPresenter.onProfileRefresh();
        mPresenter.userUnreadFeedbackCount();
        refreshLayout.finishRefresh(500);
    }


    @Override
    public void showUnreadCount(int count) {
        // Zero or a negative count hides the feedback badge, and any positive count shows it.
        if (count > 0) {
            ivFeedbackNewmsg.setVisibility(View.VISIBLE);
        } else {
            ivFeedbackNewmsg.setVisibility(View.GONE);
        }
    }

    /** msgId: the newest message the user sent to customer service; a new one since the service page was last opened shows the notice dot. */
    @Override
    public void showTalkMessages(String msgId) {
        // msgId must not be null, because equals is called on it rather than on the stored value.
        ivNotice.setVisibility(msgId.equals(ConfigManager.getPref(ConfigManager.txYzfLastId1, "")) ? View.GONE : View.VISIBLE);
    }

    @Override
    public void showLogoutDone() {

    }

    @Override
    public void showNickname(String mobile) {

    }

    @Override
    public void showUpdateDialog(SoftUpdateBean bean) {
        // The pending update's status is saved under update_status, which initEventAndData reads
        // to show the red dot. When no update is needed, -1 is stored, which clears the dot on the
        // next setup.
        if (bean.isNeedUpdate()) {

            ConfigManager.putPref("update_status", bean.getStatus());
            showUpdateDialog(activity, bean);
        } else {

            ConfigManager.putPref("update_status", -1);
            showToast("您当前是最新版本");
        }

        // Posted in both branches, so listeners hear about every completed check, not only about
        // new versions.
        RxBus.getInstance().post(new AppHaveNewVersionEvent());
    }

    @Override
    public void showLoginSuccess() {
        // Switches the layout first so the logged-in containers are visible, then requests the
        // profile that fills them.
        showLoggedInView();
        mPresenter.onProfileRefresh();
    }

    /**
     * Shows the logged-in containers and the combo section, and enables pull-to-refresh only while
     * a user is signed in.
     */
    public final void showLoggedInView() {
        llContainerLogin.setVisibility(View.VISIBLE);
        llContainerUnlogin.setVisibility(View.GONE);
        llContainerCombo.setVisibility(View.VISIBLE);
        smartRefreshLayout.setEnableRefresh(true);
        tvUserId.setText("uid:" + AppPrefs.getUserId());
        // When voice-to-text is closed, both the remaining-time row and the transcription-order
        // entry are hidden. The logged-out view applies the same rule.
        if (AppPrefs.isVoiceTextClosed()) {
            llContainerSurplusTime.setVisibility(View.GONE);
            llItemSwitchOrder.setVisibility(View.GONE);
        } else {
            llContainerSurplusTime.setVisibility(View.VISIBLE);
            llItemSwitchOrder.setVisibility(View.VISIBLE);
        }
    }

    public final void showLoggedOutView() {
        llContainerUnlogin.setVisibility(View.VISIBLE);
        llContainerLogin.setVisibility(View.GONE);
        llContainerCombo.setVisibility(View.GONE);
        smartRefreshLayout.setEnableRefresh(false);
        // Resets the avatar to the default image so the last user's picture does not linger after
        // logout.
        ivHeader.setImageResource(R.mipmap.def_header);
        if (AppPrefs.isVoiceTextClosed()) {
            llContainerSurplusTime.setVisibility(View.GONE);
            llItemSwitchOrder.setVisibility(View.GONE);
        } else {
            llContainerSurplusTime.setVisibility(View.VISIBLE);
            llItemSwitchOrder.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Load-more is switched off, so only pull-down refresh is available. Whether refresh itself is
     * enabled depends on the login layout shown.
     */
    public final void initRefreshLayout() {
        smartRefreshLayout.setEnableLoadMore(false);
        smartRefreshLayout.setOnRefreshListener(this::onPullRefresh);
    }

    /**
     * Fills the logged-in layout from cached values in UserStore and AppPrefs. It makes no network
     * request of its own.
     */
    public final void refreshUserInfo() {

        Glide.with(getActivity())
                .load(UserStore.get("", ""))
                .apply(AppUtils2.createPlaceholderOptions())
                .into(ivHeader);
        if (!TextUtils.isEmpty(UserStore.get("nickname", ""))) {
            tvNilkname.setText(UserStore.get("nickname", ""));
        } else {
            tvNilkname.setText("Unknown");
        }
        // Both byte counts are formatted with utilcode's ConvertUtils into a unit-scaled size with
        // one decimal place and joined as used/total.
        tvRom.setText(com.blankj.utilcode.util.ConvertUtils.byte2FitMemorySize(UserStore.get("memory_use", 0L), 1) + "/" + com.blankj.utilcode.util.ConvertUtils.byte2FitMemorySize(UserStore.get("memory_total", 0L), 1));
        long useMem = (long) UserStore.get("memory_use", 0L);
        long totalMem = (long) UserStore.get("memory_total", 0L);
        // 总容量未知时进度按满格显示
        int progress = totalMem <= 0L ? 100 : (int) (MathUtils.roundToTwoDecimals((float) useMem / totalMem) * 100.0F);
        progressRom.setProgress(progress);
        // The gold block runs before the diamond block. For a diamond member, the diamond branch
        // overwrites tvIdentity and makes tvVipId visible again even if the gold branch hid them.
        if (AppPrefs.isVip()) {
            tvIdentity.setText("");
            llContainerGoldVip.setVisibility(View.VISIBLE);
            ivVipMarkGold.setVisibility(View.VISIBLE);
            tvVipId.setVisibility(View.VISIBLE);
            tvVipId.setText(AppPrefs.getUserIdAuthCode() + "");
            btnGoVip.setText("");
            // A value of 1 marks a lifetime membership. Otherwise vip_end_time is multiplied by
            // 1000 before formatting, so it is read as seconds and shown as a date.
            if ((int) UserStore.get("is_all_lift_vip", 0) == 1) {
                tvGoldVipDate.setText("黄金会员有效期至：永久");
            } else {
                tvGoldVipDate.setText("黄金会员有效期至：" + TimeFormatUtils.formatDate((long) UserStore.get("vip_end_time", 0L) * 1000L));
            }
        } else {
            ivVipMarkGold.setVisibility(View.GONE);
            // Uses the second entry of getVipHintTexts, the prompt for users without gold
            // membership.
            tvIdentity.setText(getVipHintTexts()[1]);
            llContainerGoldVip.setVisibility(View.GONE);
            tvVipId.setVisibility(View.GONE);
            btnGoVip.setText("");
        }
        if (AppPrefs.isSvip()) {
            tvIdentity.setText("");
            llContainerDiamondVip.setVisibility(View.VISIBLE);
            ivVipMarkDiamond.setVisibility(View.VISIBLE);
            tvVipId.setVisibility(View.VISIBLE);
            tvVipId.setText(AppPrefs.getUserIdAuthCode() + "");
            btnGoVip.setText("");
            if ((int) UserStore.get("is_all_lift_svip", 0) == 1) {
                tvDiamondVipDate.setText("");
            } else {
                // Same scaling as the gold date: svip_end_time is treated as seconds and
                // multiplied by 1000.
                tvDiamondVipDate.setText("钻石会员有效期至：" + TimeFormatUtils.formatDate((long) UserStore.get("svip_end_time", 0L) * 1000L));
            }
        } else {
            ivVipMarkDiamond.setVisibility(View.GONE);
            llContainerDiamondVip.setVisibility(View.GONE);
        }
        // Only a positive remainder is formatted. Zero or a negative value shows the fixed
        // zero-seconds text.
        if (AppPrefs.getSurplusSwitchTime() > 0) {
            tvSurplusSwitchTime.setText("剩余转文字时长：" + TimeFormatUtils.formatDuration(AppPrefs.getSurplusSwitchTime()));
        } else {
            tvSurplusSwitchTime.setText("剩余转文字时长：0秒");
        }
    }

    /**
     * The dialog is constructed once with the first message. Later calls pass the new message
     * through setType before showing it.
     */
    public final void showTextDialog(String message) {
        if (textDialog == null) {
            textDialog = new CalculateWayDialog(activity, message);
        }
        textDialog.setType(message);
        textDialog.show();
    }

    /**
     * The first call builds the dialog with its title and items. Later calls push new data through
     * updateData into the same instance.
     */
    public final void showListDialog(String title, List<String> message) {
        if (listDialog == null) {
            listDialog = new ValidDescribeDialog(activity, title, message);
        } else {
            listDialog.updateData(title, message);
        }
        listDialog.show();
    }

    /**
     * Created with getActivity() rather than the activity field, so it does not rely on
     * initEventAndData having run.
     */
    public final void showWaitDialog() {
        if (waitDialog == null) {
            waitDialog = new CallServiceDialog(getActivity());
        }
        waitDialog.show();
    }

    public final void showProgressDialog() {
        if (progressDialog == null) {
            progressDialog = new ServiceDialog(getActivity());
        }
        progressDialog.show();
    }

    /**
     * 返回身份提示文字，下标1为未开通黄金会员时显示的提示
     */
    public final String[] getVipHintTexts() {
        // Index 0 is always empty. Index 1 is the diamond-specific prompt only when the user has
        // no membership and the rank string contains "3"; for example "1,3" gives the diamond text
        // and "1,2" the generic one. The string must not be null.
        String vipValidTimes = AppPrefs.getGoodsTypeRankNum();
        if (!AppPrefs.isAnyVip()) {
            if (vipValidTimes.contains("3")) {
                return new String[]{"", "开通钻石会员享更多转文字特权"};
            } else {
                return new String[]{"", "开通会员享更多特权"};
            }
        } else {
            return new String[]{"", "开通会员享更多特权"};
        }
    }

    public final void showSharePopup() {
        if (sharePopup == null) {
            // Title and description are read from AppPrefs only when the popup is first built, so
            // later calls show the same text.
            sharePopup = new UserCenterSharePopup(getActivity(), R.mipmap.icon_share_128, AppPrefs.getShareTitle(getResources().getString(R.string.app_name)), AppPrefs.getShareDescription(""));
            sharePopup.setPopupGravity(Gravity.BOTTOM);
        }
        sharePopup.showPopupWindow();
    }

    public final void showUpdateDialog(Context mContext, SoftUpdateBean bean) {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext, R.style.CommonAlertDialog);
        // Not cancelable, so back presses and outside taps do nothing. Only the two buttons close
        // it, and both apply the forced-update rule.
        builder.setCancelable(false);
        builder.setTitle(mContext.getResources().getString(R.string.dialog_title_appupdate));
        builder.setMessage(bean.getRemark());
        builder.setPositiveButton(mContext.getResources().getString(R.string.dialog_btn_comfirm),
                (dialog, which) -> onUpdateConfirmed(bean, dialog, which)
        );
        builder.setNegativeButton(mContext.getResources().getString(R.string.dialog_btn_cansel),
                (dialog, which) -> onUpdateCancelled(bean, dialog, which)
        );
        AlertDialog dlg = builder.create();
        dlg.show();
    }

    @Override
    public void showBtnShare() {
    }

    @Override
    public int getLayoutId() {
        return R.layout.fgt_main_my;
    }

    @Override
    public void initEventAndData() {

        // Must run before any dialog or analytics call that uses the activity field.
        activity = (BaseActivity) getActivity();
        // Profile data is requested only for a signed-in user. A guest just gets the logged-out
        // layout.
        if (AppPrefs.isLoggedIn()) {
            showLoggedInView();
            mPresenter.onProfileRefresh();
        } else {
            showLoggedOutView();
        }
        initRefreshLayout();
        tvVersionNumber.setText(AppUtils.getVersionName() + "");
        int updataState = (Integer) ConfigManager.getPref("update_status", -1);
        // Any stored status other than -1 means an update is pending. INVISIBLE hides the red dot
        // but keeps its space in the layout.
        if (updataState != -1) {
            ivUpdateRed.setVisibility(View.VISIBLE);
        } else {
            ivUpdateRed.setVisibility(View.INVISIBLE);
        }
        // The appeal switch toggles two groups in opposite ways. When it is on, the rating item is
        // hidden and the appeal and after-sales items are shown; when it is off, the reverse.
        if (AppPrefs.isAppealOn()) {
            llItemZan.setVisibility(View.GONE);
        } else {
            llItemZan.setVisibility(View.VISIBLE);
        }
        llItemAppeal.setVisibility(AppPrefs.isAppealOn() ? View.VISIBLE : View.GONE);
        llItemRefound.setVisibility(AppPrefs.isAppealOn() ? View.VISIBLE : View.GONE);

        // 配置申诉文字
        tvItemAppeal.setText(AppPrefs.getAppealTitle());
        // 配置售后文字
        tvItemRefound.setText(AppPrefs.getRefundTitle());
    }

    @Override
    public void inject() {
        // A presenter that already exists is kept, so calling inject again does not replace it.
        if (mPresenter == null) {
            mPresenter = new MinePresenter();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // When the page becomes visible again for a signed-in user, the unread count and notices
        // are reloaded, with false passed to onNoticeToggle.
        if (!hidden && AppPrefs.isLoggedIn()) {
            mPresenter.userUnreadFeedbackCount();
            mPresenter.onNoticeToggle(false);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Ends the Umeng page session that onResume started, using the same class-name key.
        MobclickAgent.onPageEnd(this.getClass().getName());
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(this.getClass().getName());
        // Guests trigger no presenter calls here. For signed-in users the first resume passes
        // false to onNoticeToggle and later resumes pass true.
        if (AppPrefs.isLoggedIn()) {
            mPresenter.userUnreadFeedbackCount();
            if (firstResume) {
                mPresenter.onNoticeToggle(false);
                firstResume = false;
            } else {
                mPresenter.onNoticeToggle(true);
            }
        }
    }

    @OnClick({R.id.iv_nav_set, R.id.ll_container_unlogin, R.id.ll_item_feedback, R.id.ll_item_updata, R.id.ll_item_service, R.id.ll_item_zan, R.id.ll_item_help, R.id.ll_item_privacy, R.id.ll_item_share, R.id.ll_item_switch_order, R.id.tv_identity, R.id.btn_go_vip, R.id.ll_container_diamond_vip, R.id.ll_container_gold_vip, R.id.ll_item_appeal, R.id.ll_item_refound, R.id.ll_container_surplus_time})
    public void onViewClicked(View view) {
        long nowTime = System.currentTimeMillis();
        // Taps less than 300 ms after the last accepted one are dropped. For example, with
        // lastClickTime 1000 a tap at 1250 is ignored, and a tap at 1300 is accepted because the
        // difference is not less than 300.
        if (nowTime - lastClickTime < 300L) {
            return;
        }
        lastClickTime = nowTime;
        switch (view.getId()) {
            case R.id.iv_nav_set:
                startActivity(AppSetActivity.class);
                break;
            case R.id.ll_container_unlogin:
                startActivity(LoginActivity.class);
                break;
            case R.id.tv_identity:
                // The identity text opens the combo page only for users with neither gold nor
                // diamond membership. For members the tap does nothing.
                if (!AppPrefs.isVip() && !AppPrefs.isSvip()) {
                    MobclickAgent.onEvent(activity, "my_card_ad");
                    PayNavigator.startComboPage(activity, "", "");
                }
                break;
            case R.id.btn_go_vip:
                MobclickAgent.onEvent(activity, "my_menu_go_combo");
                PayNavigator.startComboPage((BaseActivity) getActivity(), "", "");
                break;
            case R.id.ll_container_diamond_vip:
                // 钻石会员
                MobclickAgent.onEvent(activity, "my_diamond_endtime");
                PayNavigator.startVipPage(activity, "3");
                break;
            case R.id.ll_container_gold_vip:
                // 黄金会员
                MobclickAgent.onEvent(activity, "my_gold_endtime");
                PayNavigator.startVipPage(activity, "1");
                break;
            case R.id.ll_item_feedback:
                startActivity(FeedBackListActivity.class);
                MobclickAgent.onEvent(getActivity(), "my_menu_feedback");
                break;
            case R.id.ll_item_help:
                startActivity(CommonWebviewActivity.class, CommonWebviewActivity.setParms((String) ConfigManager.getPref("help_url", "http://docs.example/index/help/helpList"), ""));
                MobclickAgent.onEvent(getActivity(), "my_menu_help");
                break;
            // Starts a version check in the presenter and logs the menu tap.
            case R.id.ll_item_updata:
                mPresenter.softUpdate();
                MobclickAgent.onEvent(getActivity(), "my_menu_updata");
                break;
            case R.id.ll_item_service:
                startActivity(CommonWebviewActivity.class, CommonWebviewActivity.setParms(AppUtils2.getTxYzfUrl(), ""));
                // Records the service visit and hides the notice dot right away, without waiting
                // for the next message check.
                ConfigManager.putPref("", counter);
                AppPrefs.markServiceClicked();
                ivNotice.setVisibility(View.GONE);
                break;
            case R.id.ll_item_zan:
                AppUtils2.openAppStore(getActivity());
                MobclickAgent.onEvent(getActivity(), "");
                break;
            case R.id.ll_item_privacy:
                AppUtils2.openPrivacyPolicy(getActivity());

                break;
            case R.id.ll_item_share:
                showSharePopup();
                break;
            case R.id.ll_item_switch_order:
                // 跳转转写单页面
                if (!AppPrefs.isLoggedIn()) {
                    startActivity(LoginActivity.class);
                    return;
                }
                startActivity(SwitchOrderActivity.class);
                break;
            case R.id.ll_container_surplus_time:
                MobclickAgent.onEvent(activity, "my_switch_surplus");
                // 跳转购买页面
                Bundle mBundle = new Bundle();
                mBundle.putString("key_type", "2");
                startActivity(BuyComboActivity.class, mBundle);
                break;
    
            case R.id.ll_item_appeal:
                // Appeal and after-sales entries open their configured URLs in the shared web
                // page, titled with the same text shown on the menu item.
                startActivity(CommonWebviewActivity.class, CommonWebviewActivity.setParms(AppUtils2.getAppealUrl(), AppPrefs.getAppealTitle()));
                break;
            case R.id.ll_item_refound:
                startActivity(CommonWebviewActivity.class, CommonWebviewActivity.setParms(AppUtils2.getRefundUrl(), AppPrefs.getRefundTitle()));
                break;
        }
    }

    @Override
    public void showProfileMenu() {
        // This presenter callback switches the page back to the logged-out layout.
        showLoggedOutView();
    }

    @Override
    public void showFeedbackBadge() {
        // Re-renders the whole user section from the cached stores.
        refreshUserInfo();
    }

    @Override
    public void showGoods(GoodListBean goodListBean) {

    }

    @Override
    public void hideProgress() {

    }


}
