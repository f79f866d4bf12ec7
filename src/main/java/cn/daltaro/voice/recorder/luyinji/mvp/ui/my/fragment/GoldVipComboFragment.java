/*
 * Shows the gold-membership plan page, which has a plan grid, a privilege grid, notices and a pay
 * button, and drives payment through PayPresenter. initView sets up the three lists and the
 * header, and initEventAndData asks the presenter to refresh, which leads to showGoodsList filling
 * the lists and picking a plan. Pressing pay opens a popup in which Alipay sends order type "2"
 * and WeChat sends "1" to makeOrderOfVip, and showMakeOrder then starts the matching SDK call. An
 * Alipay result comes back through showMessage, while a WeChat launch sets isPaying so that
 * showUnreadCount can finish the order. createOrder leads on to onCreateOrderDone, and an
 * order-detail lookup leads to userDetail and finally an UpdataUserInfoEvent on RxBus.
 */
package cn.daltaro.voice.recorder.luyinji.mvp.ui.my.fragment;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.daltaro.voice.recorder.luyinji.R;
import cn.daltaro.voice.recorder.luyinji.mvp.ui.auth.LoginActivity;
import cn.daltaro.voice.recorder.luyinji.mvp.ui.my.activity.BuyComboActivity;
import cn.daltaro.voice.recorder.luyinji.mvp.ui.my.adapter.ComboDesAdapter;
import cn.daltaro.voice.recorder.luyinji.mvp.ui.my.adapter.ComboHitAdapter;
import cn.daltaro.voice.recorder.luyinji.mvp.ui.my.adapter.ComboVIPAdapter;
import cn.daltaro.zldkj.voice2textbaselibrary.base.activity.BaseActivity;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.auth.UserDetailBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.order.CallbackGetOrderDetailBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.order.GoodListBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.order.MakeOrderBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.event.my.UpdataUserInfoEvent;
import cn.daltaro.zldkj.voice2textbaselibrary.widget.BaseObserver;

import com.alipay.sdk.app.PayTask;
import com.bumptech.glide.Glide;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import app.dialog.ComboHitDialog;
import app.ui.base.BaseMvpFragment;
import app.contract.VipOrderContract;
import pay.PayResult;
import app.presenter4.PayPresenter;
import cn.daltaro.zldkj.voice2textbaselibrary.base.rx.RxBus;
import app.session.AppPrefs;
import app.util.AppUtils2;
import app.util.ListUtils;
import app.util.RxResponseUtils;
import app.util.StringUtils;
import app.util.TimeFormatUtils;
import popup.ConfirmDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 黄金和钻石会员，组合方式的会员，同一界面组合显示
 */

public class GoldVipComboFragment extends BaseMvpFragment<PayPresenter> implements VipOrderContract.VipOrderView {

    @BindView(R.id.tv_btn_submit)
    public TextView tvBtnSubmit;
    @BindView(R.id.rv_combo)
    public RecyclerView rvCombo;
    @BindView(R.id.rv_privilege)
    public RecyclerView rvPrivilege;
    @BindView(R.id.iv_header)
    public QMUIRadiusImageView ivHeader;
    @BindView(R.id.tv_nilkname)
    public TextView tvNilkname;
    @BindView(R.id.iv_vip_mark_gold)
    public ImageView ivVipMarkGold;
    @BindView(R.id.tv_date)
    public TextView tvDate;
    @BindView(R.id.iv_vip_mark_diamond)
    public ImageView ivVipMarkDiamond;
    /**
     * Set true when a WeChat payment is launched, then read and always reset by the next
     * showUnreadCount.
     */
    public boolean isPaying = false;

    public BaseActivity activity;

    /**
     * The popup and its two payment rows are created together once, on the first showPayPopup
     * call, and reused after that.
     */
    public ConfirmDialog payPopup;
    public LinearLayout aliLayout;
    public LinearLayout wechatLayout;
    /**
     * Holds the Alipay subscription so that onDestroy can cancel it.
     */
    public Disposable disposable;
    public ComboVIPAdapter vipAdapter;
    public ComboDesAdapter desAdapter;
    public ComboHitAdapter hitAdapter;

    /**
     * Each list starts empty and is replaced by the server's lists in showGoodsList. The selected
     * plan is marked by a flag on the price item itself.
     */
    public List<GoodListBean.GoodsPriceArrayBean> priceList = new ArrayList<>();
    public List<GoodListBean.GoodsDescribeArrayBean.DescribeArrayBean> describeList = new ArrayList<>();
    public List<String> noticeList = new ArrayList<>();

    /**
     * Set by clickItem. goodsId stays null until some plan is selected, and that null is what the
     * pay popup would then receive.
     */
    public String goodsId;
    public String truePrice;
    public String orderSn;//订单号

    @BindView(R.id.cb_agrreement)
    public CheckBox ckAgree;
    @BindView(R.id.ll_container_pay)
    public LinearLayout llContainerPay;
    @BindView(R.id.rv_hit)
    public RecyclerView rvHit;
    @BindView(R.id.ll_container_hit)
    public LinearLayout llContainerHit;
    @BindView(R.id.tv_type_title)
    public TextView tvTypeTitle;
    @BindView(R.id.tv_privilege_title)
    public TextView tvPrivilegeTitle;
    @BindView(R.id.tv_submit_price)
    public TextView tvSubmitPrice;
    @BindView(R.id.iv_notice)
    public ImageView ivNotice;
    @BindView(R.id.tv_special_hit2)
    public TextView tvSpecialHit2;
    public ComboHitDialog noticeDialog;

    /**
     * Makes sure the host activity's goodId preselects a plan only on the first goods load. Later
     * loads select the first plan instead.
     */
    public boolean hasAutoSelected = false;


    public static GoldVipComboFragment newInstance() {
        return new GoldVipComboFragment();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fgt_combo_vip;
    }

    @Override
    public void inject() {
        // A presenter is created only when none is set yet, so an existing one is kept.
        if (mPresenter == null) {
            mPresenter = new PayPresenter();
        }
    }


    /**
     * Needs both the bound views and activity to be set, because the layout managers are built
     * with activity. The plan grid has three columns and the privilege grid has four.
     */
    public final void initAdapters() {

        vipAdapter = new ComboVIPAdapter(R.layout.item_vip_combo, priceList);
        rvCombo.setLayoutManager(new GridLayoutManager(activity, 3));
        rvCombo.setAdapter(vipAdapter);
        // A tap on a plan goes through clickItem, which moves the selection flag and updates the
        // price label.
        vipAdapter.setOnItemClickListener((adapter, view, position) -> clickItem(position));

        desAdapter = new ComboDesAdapter(R.layout.item_vip_privilege, describeList);
        rvPrivilege.setLayoutManager(new GridLayoutManager(activity, 4));
        rvPrivilege.setAdapter(desAdapter);

        hitAdapter = new ComboHitAdapter(R.layout.item_vip_hit, noticeList);
        rvHit.setLayoutManager(new LinearLayoutManager(activity));
        rvHit.setAdapter(hitAdapter);


    }


    @Override
    public void initEventAndData() {
        mPresenter.refreshOrder();
    }

    @Override
    public void initView(View view) {
        // activity is assigned before super.initView and initAdapters because both the adapters
        // and Glide use it. The host must be a BaseActivity or this cast throws.
        activity = (BaseActivity) getActivity();
        super.initView(view);
        initAdapters();
        // Notices stay hidden until showGoodsList finds some.
        llContainerHit.setVisibility(View.GONE);
        tvTypeTitle.setText("黄金会员套餐");
        tvPrivilegeTitle.setText("黄金会员特权");

        // A logged-in user sees avatar, nickname and membership marks. A guest gets placeholder
        // text and a visible pay button, which sends them to login when tapped.
        if (AppPrefs.isLoggedIn()) {
            Glide.with(activity).load(AppPrefs.getIconUrl()).into(ivHeader);
            tvNilkname.setText(AppPrefs.getNickname());
            refreshVipMark();
        } else {
            llContainerPay.setVisibility(View.VISIBLE);
            tvBtnSubmit.setText("立即开通");
            tvNilkname.setText("游客模式");
            tvDate.setText("登录可体验");
        }

    }


    @Override
    public void showGoodsList(GoodListBean goodsList) {
        // A null response leaves the page as it is.
        if (goodsList == null) {
            return;
        }
        // The pay row is shown unless the stored is_all_lift_vip flag is 1. A missing value reads
        // as 0, so the row is shown.
        if ((int) app.prefs.UserStore.get("is_all_lift_vip", 0) != 1) {
            llContainerPay.setVisibility(View.VISIBLE);
        }

        // The fields now point at the response's own lists, so clickItem later sets its selection
        // flags on those items directly.
        priceList = goodsList.getGoods_price_array();
        describeList = goodsList.getGoods_describe_array().getDescribe_array();
        noticeList = goodsList.getGoods_notice_array();

        vipAdapter.replaceData(priceList);
        desAdapter.replaceData(describeList);

        // An empty or missing notice list hides both the notice icon and the notice block.
        if (ListUtils.isListEmpty(noticeList)) {
            ivNotice.setVisibility(View.GONE);
            llContainerHit.setVisibility(View.GONE);
        } else {
            ivNotice.setVisibility(View.VISIBLE);
            llContainerHit.setVisibility(View.VISIBLE);
            hitAdapter.setSpecialConfig(goodsList.getGoods_notice_special_config());
            hitAdapter.replaceData(noticeList);
        }
        // The special notice is only ever shown here, never hidden again, so a later response with
        // no notice leaves the earlier text on screen.
        if (!TextUtils.isEmpty(goodsList.getGoods_notice())) {
            tvSpecialHit2.setVisibility(View.VISIBLE);
            tvSpecialHit2.setText(goodsList.getGoods_notice());
        }

        // 判断是否需要自动选择套餐
        if (!hasAutoSelected && !TextUtils.isEmpty(((BuyComboActivity) getActivity()).goodId)) {
            // The host is cast to BuyComboActivity. For example, with goodId "12" and plan ids
            // ["10", "12"], selectGoodsById calls clickItem(1). If no plan matches, no plan is
            // selected, and the flag is still set so this is not retried.
            selectGoodsById(((BuyComboActivity) getActivity()).goodId,"");
            hasAutoSelected = true;
        } else {
            // 默认选中第一个
            clickItem(0);
        }
    }

    @Override
    public void showOrderDetail(CallbackGetOrderDetailBean orderdetail) {
        // Once the order detail arrives, the user record is refetched so that the new membership
        // state reaches showUserDetail.
        mPresenter.userDetail();
    }

    @Override
    public void showUserDetail(UserDetailBean userDetailBean) {
        //收到userDetail, 即时更新RxBus...
        RxBus.getDefault().post(new UpdataUserInfoEvent());

    }

    @Override
    public void onCreateOrderDone() {
        // Re-reads the membership flags from AppPrefs to update the marks, date text and button
        // label.
        refreshVipMark();
    }

    @Override
    public void showUnreadCount(int unreadCount) {
        // Acts only while a WeChat payment is pending, and finishes the order when the count is 0.
        // isPaying is cleared in every case, so later count updates do not create another order.
        if (isPaying) {
            if (unreadCount == 0) {
                mPresenter.createOrder();

                MobclickAgent.onEvent(getActivity(), "vip_success");
            }
        }
        isPaying = false;
    }


    @Override
    public void showEmptyState() {
        // Looks up the order saved by the latest showMakeOrder. If no order was made, orderSn is
        // still null.
        mPresenter.callbackGetOrderDetail(orderSn);
    }

    @Override
    public void showMakeOrder(MakeOrderBean makeOrderBean, String type) {
        MobclickAgent.onEvent(activity, "combo_switch_order");
        // orderSn is saved for showEmptyState. The type is the code sent by createAliVipOrder
        // ("2") or createWechatVipOrder ("1"), and any other value launches no payment.
        orderSn = makeOrderBean.getOrder_sn();
        if (type.equals("2")) {
            startAliPay(makeOrderBean.getUrl());
            MobclickAgent.onEvent(getActivity(), "combo_ali_vip_order");
        } else if (type.equals("1")) {
            startWechatPay(makeOrderBean.getUrl());
            MobclickAgent.onEvent(getActivity(), "combo_vip_order");
        }
    }


    @Override
    public void showMessage(String message) {
        // Parses the raw Alipay result string. As the branch comments say, the success branch
        // creates the order, cancellation stays silent and the other listed statuses show a toast.
        // Unlisted statuses do nothing.
        String resultStatus = new PayResult(message).getResultStatus();
        if (resultStatus.equals("9000")) {
            //支付成功
            MobclickAgent.onEvent(activity, "vip_ali_success");
            mPresenter.createOrder();

        } else if (resultStatus.equals("4000")) {
            //支付失败
            showToast(getString(R.string.toast_no_alipay));
        } else if (resultStatus.equals("4001")) {
            //支付失败
            MobclickAgent.onEvent(activity, "vip_ali_erro");
            showToast(getString(R.string.toast_alipay_erro));
        } else if (resultStatus.equals("6001")) {
            //支付取消

        } else if (resultStatus.equals("6002")) {
            //网络异常
            showToast(getString(R.string.toast_network));
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels any Alipay subscription that is still running, so its callbacks cannot reach
        // this fragment after it is destroyed.
        disposeSubscription();
    }

    /**
     * 订阅取消
     */
    public final void disposeSubscription() {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }


    @Override
    public void onPause() {
        super.onPause();
        // Paired with onPageStart in onResume, so analytics counts the time this page is visible.
        MobclickAgent.onPageEnd(this.getClass().getName());
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(this.getClass().getName());

    }


    @OnClick({R.id.iv_header,
            R.id.tv_date,
            R.id.tv_nilkname,
            R.id.iv_notice,
            R.id.ll_container_pay,
            R.id.tv_agreement,
            R.id.tv_privacy_policy,
            R.id.tv_vip_agreement})
    public void onViewClicked(View view) {
        // One shared 300 ms throttle covers all these views. For example, a click at 1000 ms and
        // one at 1200 ms gives a gap of 200, so the second is ignored, while one at 1350 ms is
        // handled.
        if ((System.currentTimeMillis() - lastClickTime) < 300) {
            return;
        }
        lastClickTime = System.currentTimeMillis();
        switch (view.getId()) {
            default:
                break;
            case R.id.ll_container_pay:
                // The checks run in order: a guest is sent to login, then the agreement box must
                // be ticked, and only then does the pay popup open for the selected goodsId.
                if (!AppPrefs.isLoggedIn()) {
                    startActivity(LoginActivity.class);
                    return;
                }
                if (!ckAgree.isChecked()) {
                    showToast(getString(R.string.buy_vip_unagree_hint));
                    return;
                }
                showPayPopup(goodsId);
                MobclickAgent.onEvent(activity, "combo_switch_submit");

                break;
            case R.id.iv_notice:
                showNoticePopup();
                break;
            case R.id.tv_nilkname:
            case R.id.tv_date:
            case R.id.iv_header:
                // Tapping the header area only does something for guests.
                if (!AppPrefs.isLoggedIn()) {
                    startActivity(LoginActivity.class);
                }
                break;
            case R.id.tv_vip_agreement:
                AppUtils2.openMembershipAgreement(getActivity());//会员协议
                break;

            case R.id.tv_agreement:
                AppUtils2.openUserAgreement(getActivity());
                break;
            case R.id.tv_privacy_policy:
                AppUtils2.openPrivacyPolicy(getActivity());
                break;
        }
    }


    public final void showNoticePopup() {// 显示注意事项弹窗
        // The dialog is built once, but its hints are refreshed from noticeList on every open so
        // that they match the latest goods load.
        if (noticeDialog == null) {
            noticeDialog = new ComboHitDialog(activity);
            noticeDialog.updateHits(noticeList);
        } else {
            noticeDialog.updateHits(noticeList);
        }
        noticeDialog.show();
    }


    // 选择支付方式的浮窗
    public final void showPayPopup(String goodsId) {
        // Only the view setup is guarded. The two payment listeners below are attached again on
        // every call so that they capture the goodsId currently selected.
        if (payPopup == null) {
            View popupView = LayoutInflater.from(activity)
                    .inflate(R.layout.popup_pay, null);
            wechatLayout = popupView.findViewById(R.id.ll_wetchat);
            aliLayout = popupView.findViewById(R.id.ll_ali);
            TextView tvCancel = popupView.findViewById(R.id.tv_cancel);
            payPopup = new ConfirmDialog(activity, popupView, R.style.PopupWindowBottomAnim);
            tvCancel.setOnClickListener(this::dismissPayPopup);
        }
        aliLayout.setOnClickListener((View view) -> createAliVipOrder(goodsId, view));
        wechatLayout.setOnClickListener((View view) -> createWechatVipOrder(goodsId, view));
        payPopup.show();

    }

    private void dismissPayPopup(View v) {
        // Only reachable from the cancel button, which exists only after payPopup has been built.
        payPopup.dismiss();
    }


    //发起支付——支付宝支付
    public void startAliPay(String orderInfo) {
        //异步处理
        disposable = Observable.just(orderInfo)
                .map((String order) -> payByAlipay(order))
                .compose(RxResponseUtils.singleIoMainTransformer())
                .subscribeWith(new BaseObserver<String>(null) {
                    // startAliPay wraps the blocking PayTask call in an Observable and applies
                    // RxResponseUtils' transformer, so the SDK call does not run inline on the
                    // calling thread. An error shows a generic failure toast.
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        showToast("支付失败");
                    }

                    @Override
                    public void onNext(String value) {
                        // The raw result string is handed to showMessage, which decides what
                        // follows.
                        showMessage(value);
                    }
                });
    }

    /**
     * PayTask.pay blocks until the user leaves the Alipay flow and returns its result string. The
     * true argument asks the SDK to show its own loading indicator.
     */
    private String payByAlipay(String orderInfo) throws Exception {
        String result;
        PayTask alipay = new PayTask(getActivity());
        result = alipay.pay(orderInfo, true);
        return result;
    }


    /**
     * The popup is closed first, and then an order of type "2" is requested, which showMakeOrder
     * routes to Alipay.
     */
    private void createAliVipOrder(String goodsId, View v) {
        payPopup.dismiss();
        mPresenter.makeOrderOfVip(goodsId, "2");

    }

    private void createWechatVipOrder(String goodsId, View v) {
        payPopup.dismiss();
        // Type "1" makes showMakeOrder start a WeChat payment.
        mPresenter.makeOrderOfVip(goodsId, "1");
    }

    //发起支付——微信
    public final void startWechatPay(String orderInfo) {
        // Set before the launch so that the next showUnreadCount treats its count as the result of
        // this payment.
        isPaying = true;
        // orderInfo is read as key=value pairs joined by "&". For example, "appid=a&sign=b" gives
        // {appid=a, sign=b}. Pairs with an empty key are skipped.
        String[] split = orderInfo.split("&");
        HashMap hashMap = new HashMap();
        for (int i = 0; i < split.length; i++) {
            String[] split2 = split[i].split("=");
            if (!TextUtils.isEmpty(split2[0])) {
                hashMap.put(split2[0], split2[1]);
            }
        }
        // If no pairs were parsed, no WeChat request is sent.
        if (hashMap.size() > 0) {
            IWXAPI api = WXAPIFactory.createWXAPI(activity, (String) hashMap.get("appid"));
            PayReq request = new PayReq();
            //封装支付需要的各种参数
            request.appId = (String) hashMap.get("appid");
            request.partnerId = (String) hashMap.get("partnerid");
            request.prepayId = (String) hashMap.get("prepayid");
            request.packageValue = (String) hashMap.get("package");
            request.nonceStr = (String) hashMap.get("noncestr");
            request.timeStamp = (String) hashMap.get("timestamp");
            request.sign = (String) hashMap.get("sign");
            //请求微信接口，发起微信支付。
            api.sendReq(request);
        }
    }

    /**
     * 目标性点选
     */
    public void selectGoodsById(String goodsId, String couponId) {
        // 判断是否需要自动选择套餐
        if (!TextUtils.isEmpty(goodsId)) {
            // Scans the plans for the first one whose id matches and selects it. An empty id, or
            // an id with no match, leaves the selection unchanged.
            for (int i = 0; i < priceList.size(); i++) {
                if (priceList.get(i).getGoods_id().equals(goodsId)) {
                    clickItem(i);
                    return;
                }
            }
        }
    }


    /**
     * 刷新会员身份
     */
    public final void refreshVipMark() {
        // Sets the gold mark, the button label and the date line from the stored flags.
        if (AppPrefs.isVip()) {
            ivVipMarkGold.setVisibility(View.VISIBLE);
            tvBtnSubmit.setText("立即续费");
            if ((int) app.prefs.UserStore.get("is_all_lift_vip", 0) == 1) {
                tvDate.setText("黄金会员有效期至永久");
            } else {
                // vip_end_time is stored in seconds and multiplied by 1000 for formatTime. For
                // example, 1700000000 becomes 1700000000000 ms.
                tvDate.setText(TimeFormatUtils.formatTime((long) app.prefs.UserStore.get("vip_end_time", 0L) * 1000L) + "到期，购买后有效期将顺延");
            }

        } else {
            ivVipMarkGold.setVisibility(View.GONE);
            tvBtnSubmit.setText("立即开通");
            tvDate.setText("未获得黄金会员，购买后可享受黄金特权");
        }
        // The diamond mark is only ever turned on here and never hidden again.
        if (AppPrefs.isSvip()) {
            ivVipMarkDiamond.setVisibility(View.VISIBLE);
        }
    }

    public void clickItem(int position) {
        // 当列表为空时，防止异常
        if (priceList == null || priceList.size() <= 0) {
            return;
        }
        // Exactly one plan, the one at position, ends up with the selected flag. The adapter is
        // then refreshed so it redraws.
        for (int i = 0; i < priceList.size(); i++) {
            if (position == i) {
                priceList.get(i).setSelec(true);
            } else {
                priceList.get(i).setSelec(false);
            }
        }
        vipAdapter.replaceData(priceList);
        goodsId = priceList.get(position).getGoods_id();
        truePrice = priceList.get(position).getGoods_true_price();
        // Builds the label from the currency symbol and the plan's true price. For example, a
        // symbol S and a price of "30" give "（ S30 ）".
        tvSubmitPrice.setText("（ " + StringUtils.getCurrencySymbol() + truePrice + " ）");
    }

    /**
     * Time of the last click handled by onViewClicked, in milliseconds. It is shared by all the
     * click targets there.
     */
    public long lastClickTime = 0L;
}
