/*
 * Shows the diamond membership purchase screen. It loads the goods list through the presenter,
 * shows price plans, privileges and notices in three RecyclerViews, and tracks the chosen plan in
 * goodsId and truePrice. Tapping the pay area, after login and agreement checks, opens a bottom
 * dialog to choose Alipay or WeChat. The presenter answers makeOrderOfVip through showMakeOrder,
 * which stores orderSn and starts the matching SDK. An Alipay status of 9000, or a WeChat payment
 * (isPaying set) followed by showUnreadCount(0), leads to createOrder, and onCreateOrderDone then
 * refreshes the member badges.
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
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.my.AccountBindRelationBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.my.CouponListBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.order.CallbackGetOrderDetailBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.order.CallbackGetSignDetailBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.order.GoodListBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.order.MakeOrderBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.other.PurchaseHistoryBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.event.my.UpdataUserInfoEvent;
import cn.daltaro.zldkj.voice2textbaselibrary.widget.BaseObserver;

import com.alipay.sdk.app.PayTask;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.analytics.MobclickAgent;

import app.ui.base.BaseMvpFragment;
import app.presenter4.OrderPresenter;
import app.contract.OrderContract;
import app.dialog.ComboHitDialog;
import popup.ConfirmDialog;
import app.prefs.UserStore;
import app.session.AppPrefs;
import app.util.AppUtils2;
import app.util.ListUtils;
import app.util.RxResponseUtils;
import app.util.StringUtils;
import app.util.TimeFormatUtils;
import cn.daltaro.zldkj.voice2textbaselibrary.base.rx.RxBus;
import pay.PayResult;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DiamondVipComboFragment extends BaseMvpFragment<OrderPresenter> implements OrderContract.OrderView {

    @BindView(R.id.iv_header)
    public QMUIRadiusImageView ivHeader;
    @BindView(R.id.iv_vip_mark_diamond)
    public ImageView ivVipMarkDiamond;
    @BindView(R.id.iv_vip_mark_gold)
    public ImageView ivVipMarkGold;
    @BindView(R.id.tv_nilkname)
    public TextView tvNilkname;
    @BindView(R.id.iv_notice)
    public ImageView ivNotice;
    @BindView(R.id.tv_special_hit2)
    public TextView tvSpecialHit2;
    @BindView(R.id.tv_date)
    public TextView tvDate;
    @BindView(R.id.rv_combo)
    public RecyclerView rvCombo;
    @BindView(R.id.cb_agrreement)
    public CheckBox ckAgree;
    @BindView(R.id.tv_btn_submit)
    public TextView tvBtnSubmit;
    @BindView(R.id.ll_container_pay)
    public LinearLayout llContainerPay;
    @BindView(R.id.rv_hit)
    public RecyclerView rvHit;
    @BindView(R.id.tv_privilege_title)
    public TextView tvPrivilegeTitle;
    @BindView(R.id.tv_type_title)
    public TextView tvTypeTitle;
    @BindView(R.id.tv_submit_price)
    public TextView tvSubmitPrice;
    @BindView(R.id.rv_privilege)
    public RecyclerView rvPrivilege;
    @BindView(R.id.ll_container_hit)
    public LinearLayout llContainerHit;

    /**
     * Set only by startWechatPay and cleared by every showUnreadCount call, so only the first
     * count report after a WeChat launch can call createOrder.
     */
    public boolean isPaying = false;
    /**
     * The host activity, captured in initView before the adapters, Glide and the popups use it as
     * their context.
     */
    public BaseActivity activity;

    /**
     * These three lists start empty so the adapters can be built before any data arrives;
     * showGoodsList later points them at the server's lists.
     */
    public List<GoodListBean.GoodsPriceArrayBean> priceList = new ArrayList<>();
    public List<GoodListBean.GoodsDescribeArrayBean.DescribeArrayBean> describeList = new ArrayList<>();
    public List<String> noticeList = new ArrayList<>();
    public ComboVIPAdapter vipAdapter;
    public ComboDesAdapter desAdapter;
    /**
     * goodsId and truePrice come from the plan last chosen in clickItem; orderSn comes from the
     * last showMakeOrder reply and is what showEmptyState asks order details for.
     */
    public String goodsId, truePrice, orderSn;
    /**
     * Lets the host's preset goodId pick a plan only on the first goods list; any later list falls
     * back to plan 0.
     */
    public boolean hasAutoSelected = false;
    public Disposable disposable;
    public ComboHitAdapter hitAdapter;

    public ComboHitDialog noticePopup;
    public ConfirmDialog payPopup;

    /**
     * Looked up once when the pay dialog is first inflated and reused, so their click listeners
     * can be re-bound each time the dialog opens.
     */
    public LinearLayout wechatLayout;
    public LinearLayout aliLayout;
    /**
     * Time of the last accepted click in onViewClicked; ignored clicks do not update it.
     */
    public long lastClickTime = 0;


    public static DiamondVipComboFragment newInstance() {
        return new DiamondVipComboFragment();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fgt_combo_vip;
    }

    @Override
    public void initEventAndData() {
        // Requests the goods list; the presenter delivers the result to showGoodsList.
        mPresenter.goodsList("3");
    }

    @Override
    public void initView(View view) {
        // Assigned before initAdapters runs, because the layout managers and adapters are created
        // with this context.
        activity = (BaseActivity) getActivity();
        super.initView(view);

        initAdapters();

        llContainerHit.setVisibility(View.GONE);
        tvTypeTitle.setText("钻石会员套餐");
        tvPrivilegeTitle.setText("钻石会员特权");
        // Logged-in users see their avatar, nickname and badges; guests see placeholder text, and
        // the pay area is shown so a tap can send them to login.
        if (AppPrefs.isLoggedIn()) {
            Glide.with(activity).load(AppPrefs.getIconUrl()).into(ivHeader);
            tvNilkname.setText(AppPrefs.getNickname());
            refreshVipMark();
        } else {
            llContainerPay.setVisibility(View.VISIBLE);
            tvNilkname.setText("游客模式");
            tvDate.setText("登录可体验");
        }

    }

    @Override
    public void inject() {
        // Creates the presenter only when none has been supplied, so an existing one is kept.
        if (mPresenter == null)
            mPresenter = new OrderPresenter();
    }

    /**
     * Builds the plan grid (3 columns), the privilege grid (4 columns) and the notice list on the
     * current, still-empty lists; a tap on a plan goes to clickItem.
     */
    public final void initAdapters() {
        vipAdapter = new ComboVIPAdapter(R.layout.item_vip_combo, priceList);
        rvCombo.setLayoutManager(new GridLayoutManager(activity, 3));
        rvCombo.setAdapter(vipAdapter);
        vipAdapter.setOnItemClickListener(this::onComboItemClick);


        desAdapter = new ComboDesAdapter(R.layout.item_vip_privilege, describeList);
        rvPrivilege.setLayoutManager(new GridLayoutManager(activity, 4));
        rvPrivilege.setAdapter(desAdapter);
        hitAdapter = new ComboHitAdapter(R.layout.item_vip_hit, noticeList);

        rvHit.setLayoutManager(new LinearLayoutManager(activity));
        rvHit.setAdapter(hitAdapter);
    }


    @Override
    public void showGoodsList(GoodListBean goodList) {
        // A null reply leaves the screen as it was, including the current selection.
        if (null == goodList) {
            return;
        }
        // The pay area stays hidden for users whose is_all_lift_svip flag is 1, because there is
        // nothing left for them to buy.
        if (((int) UserStore.get("is_all_lift_svip", 0)) != 1)
            llContainerPay.setVisibility(View.VISIBLE);

        priceList = goodList.getGoods_price_array();
        describeList = goodList.getGoods_describe_array().getDescribe_array();
        noticeList = goodList.getGoods_notice_array();

        // The adapters were built on the old list objects, so replaceData is needed for them to
        // show the new ones.
        vipAdapter.replaceData(priceList);
        desAdapter.replaceData(describeList);
        if (!TextUtils.isEmpty(goodList.getGoods_notice())) {
            tvSpecialHit2.setVisibility(View.VISIBLE);
            tvSpecialHit2.setText(goodList.getGoods_notice());
        }

        // The notice icon and notice panel are shown only when the server sent notices; the
        // special config is applied before the data so rows draw with it.
        if (ListUtils.isListEmpty(noticeList)) {
            ivNotice.setVisibility(View.GONE);
            llContainerHit.setVisibility(View.GONE);
        } else {
            ivNotice.setVisibility(View.VISIBLE);
            llContainerHit.setVisibility(View.VISIBLE);

            hitAdapter.setSpecialConfig(goodList.getGoods_notice_special_config());
            hitAdapter.replaceData(noticeList);
        }


        // On the first list, if the host BuyComboActivity carries a goodId, that plan is selected.
        // If no plan matches it, clickItem is not called and no plan is selected here. Every other
        // case selects plan 0.
        if (!hasAutoSelected && !TextUtils.isEmpty(((BuyComboActivity)getActivity()).goodId)) {
            selectGoodsById(((BuyComboActivity)getActivity()).goodId,"");
            hasAutoSelected = true;
        } else {
            clickItem(0);
        }

    }

    /**
     * 选中购买套餐
     *
     * @param goodsId
     * @param couponId
     */
    public void selectGoodsById(String goodsId, String couponId) {
        // Linear search for the first plan whose goods id equals goodsId; an empty id selects
        // nothing, and couponId is not used.
        if (!TextUtils.isEmpty(goodsId)) {
            for (int i = 0; i < priceList.size(); i++) {
                if (priceList.get(i).getGoods_id().equals(goodsId)) {
                    clickItem(i);
                    break;
                }
            }
        }

    }

    @Override
    public void showPurchaseHistory(List<PurchaseHistoryBean> list) {

    }

    @Override
    public void showPayResult(int payResult) {

    }

    @Override
    public void showOrderDetail(CallbackGetOrderDetailBean bean) {
        // Once the order detail arrives, reloads the user detail so the membership state can be
        // refreshed.
        mPresenter.userDetail();
    }

    @Override
    public void showSignDetail(CallbackGetSignDetailBean data) {

    }

    @Override
    public void showBindRelations(List<AccountBindRelationBean> rows) {

    }

    @Override
    public void showCoupons(List<CouponListBean> rows) {

    }

    @Override
    public void showUserDetail(UserDetailBean bean) {
        // Tells other screens through RxBus that the user info changed.
        RxBus.getDefault().post(new UpdataUserInfoEvent());
    }

    @Override
    public void showUnreadCount(int count) {
        // Example: after a WeChat launch isPaying is true. A count of 0 then creates the order,
        // while a count of 2 only clears the flag.
        if (isPaying && count == 0) {
            mPresenter.createOrder();
            MobclickAgent.onEvent(getActivity(),"vip_success");
        }
        isPaying = false;
    }


    @Override
    public void showTip(String reason) {

    }

    @Override
    public void showPayLoading(){

    }

    @Override
    public void showEmptyState() {
        // Asks for details of the order saved in orderSn by showMakeOrder; the reply arrives in
        // showOrderDetail.
        mPresenter.callbackGetOrderDetail(orderSn);
    }

    @Override
    public void onCreateOrderDone() {
        // Re-reads the membership flags after an order is created so the badges and date text
        // change at once.
        refreshVipMark();
    }

    @Override
    public void showMessage(String msg) {
        // Receives the raw Alipay result string from startAliPay and acts on its status code. 9000
        // creates the order. 4000, 4001 and 6002 each show their own toast. 6001 and any other
        // code do nothing.
        PayResult result = new PayResult(msg);
        String resultStatus = result.getResultStatus();
        if (resultStatus.equals("9000")) {//支付成功
            MobclickAgent.onEvent(activity, "vip_ali_success");
            mPresenter.createOrder();
        } else if (resultStatus.equals("4000")) {
            showToast(getString(R.string.toast_no_alipay));
        } else if (resultStatus.equals("4001")) {
            MobclickAgent.onEvent(activity, "vip_ali_erro");
            showToast(getString(R.string.toast_alipay_erro));
        } else if (resultStatus.equals("6001")) {
        } else if (resultStatus.equals("6002")) {
            showToast(getString(R.string.toast_network));
        }
    }

    @Override
    public void showMakeOrder(MakeOrderBean order, String orderType) {
        MobclickAgent.onEvent(activity,"combo_switch_order");
        // The order type decides which SDK gets the returned url: "2" for Alipay, "1" for WeChat,
        // matching the values the pay dialog passes; any other type only stores orderSn.
        orderSn = order.getOrder_sn();
        if (orderType.equals("2")){
            startAliPay(order.getUrl());
            MobclickAgent.onEvent(getActivity(),"combo_ali_vip_order");
        }else if (orderType.equals("1")){
            startWechatPay(order.getUrl());
            MobclickAgent.onEvent(getActivity(),"combo_vip_order");
        }
    }
    /**
     * 支付宝支付
     * @param url
     */
    public void startAliPay(String url) {

        // Wraps the blocking PayTask call in an Observable. Its result string goes to showMessage,
        // and an error shows a failure toast. The subscription is kept in disposable so onDestroy
        // can dispose it.
        disposable = Observable.just(url)
                .map(this::payByAlipay)
                .compose(RxResponseUtils.singleIoMainTransformer())
                .subscribeWith(new BaseObserver<String>(null) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        showToast("支付失败");
                    }

                    @Override
                    public void onNext(String s) {
                        showMessage(s);
                    }
                });

    }
    private String payByAlipay(String s1) throws Exception {
        PayTask aliPay = new PayTask(getActivity());
        // The second argument, true, asks the Alipay SDK to show its own loading view while
        // paying.
        return aliPay.pay(s1, true);
    }
    /**
     * 微信支付
     * @param url
     */
    public final void startWechatPay(String url) {
        // Set before parsing so that showUnreadCount treats the next count as following this
        // payment.
        isPaying = true;
        // Reads the url as key=value pairs joined by '&'. Example: "appid=a&sign=s" gives
        // {appid=a, sign=s}. Pairs with an empty key are skipped.
        String[] s = url.split("&");
        Map<String, String> maps = new HashMap<>();

        for (int i = 0; i < s.length; i++) {
            String[] split = s[i].split("=");
            if (!TextUtils.isEmpty(split[0])) {
                maps.put(split[0], split[1]);
            }
        }
        // The WeChat request is sent only if at least one pair was parsed; each PayReq field is
        // filled from its key and left null when the key is missing.
        if (maps.size() > 0) {
            IWXAPI mWxApi = WXAPIFactory.createWXAPI(activity, maps.get("appid"));
            PayReq req = new PayReq();
            req.appId = maps.get("appid");
            req.partnerId = maps.get("partnerid");
            req.prepayId = maps.get("prepayid");
            req.packageValue = maps.get("package");
            req.nonceStr = maps.get("noncestr");
            req.timeStamp = maps.get("timestamp");
            req.sign = maps.get("sign");
            mWxApi.sendReq(req);
        }

    }

    private void dismissPayPopup(View view){
        payPopup.dismiss();
    }
    private void createAliVipOrder(String url,View view){
        payPopup.dismiss();
        mPresenter.makeOrderOfVip(url, "2", "");
    }
    private void createWechatVipOrder(String url,View view){
        payPopup.dismiss();
        mPresenter.makeOrderOfVip(url, "1", "");
    }

    // 支付宝支付和微信支付
    public final void showPayPopup(String url){
        // The dialog and its views are inflated only on first use; the cancel listener never
        // changes, so it is set only here.
        if (payPopup == null) {
            View popView = LayoutInflater.from(activity).inflate(R.layout.popup_pay, null);
             wechatLayout = popView.findViewById(R.id.ll_wetchat);
             aliLayout = popView.findViewById(R.id.ll_ali);
            TextView tvCancel = popView.findViewById(R.id.tv_cancel);

            payPopup = new ConfirmDialog(activity, popView, R.style.PopupWindowBottomAnim);

            tvCancel.setOnClickListener(this::dismissPayPopup);
        }
        // Re-bound on every call so each choice uses the url passed this time: Alipay orders with
        // type "2", WeChat with type "1". Both close the dialog first.
        aliLayout.setOnClickListener(v ->createAliVipOrder(url,v));
        wechatLayout.setOnClickListener(v ->createWechatVipOrder(url,v));
        payPopup.show();
    }

    public final void showNoticePopup() {
        // Both branches load the current noticeList, so the dialog shows the latest notices
        // whether or not it was just created.
        if (noticePopup == null) {
            noticePopup = new ComboHitDialog(activity);
            noticePopup.updateHits(noticeList);
        } else {
            noticePopup.updateHits(noticeList);
        }

        noticePopup.show();
    }

    /**
     * 刷新会员图标
     */
    public final void refreshVipMark() {

        // The gold badge is only ever shown here, never hidden. The diamond badge is shown or
        // hidden according to the svip flag.
        if (AppPrefs.isVip()) {
            ivVipMarkGold.setVisibility(View.VISIBLE);
        }
        if (AppPrefs.isSvip()) {
            ivVipMarkDiamond.setVisibility(View.VISIBLE);
            // Lifetime diamond members see a permanent validity text; other diamond members see
            // the button text change to renewal and the end date.
            if (((int) UserStore.get("is_all_lift_svip", 0)) == 1) {
                tvDate.setText("钻石会员有效期至永久");
            } else {
                tvBtnSubmit.setText("立即续费");
                // svip_end_time is stored in seconds and multiplied by 1000 for the formatter; for
                // example 1,700,000,000 becomes 1,700,000,000,000 ms.
                tvDate.setText(TimeFormatUtils.formatDate(((long) UserStore.get("svip_end_time", 0L)) * 1000) + "到期，购买后有效期将顺延");
            }
        } else {
            tvBtnSubmit.setText("立即开通");
            ivVipMarkDiamond.setVisibility(View.GONE);
            tvDate.setText("未获得钻石会员，购买后可享受更多转文字特权");
        }
    }

    public void clickItem(int position) {

        // Marks only the item at position as selected and clears all others, then refreshes the
        // grid. Example: with three plans and position 1, items 0 and 2 are cleared. goodsId and
        // truePrice then come from item 1, and a true price of "30" shows as "（ " + currency
        // symbol + "30 ）".
        if (priceList != null && priceList.size() > 0) {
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
            tvSubmitPrice.setText("（ " + StringUtils.getCurrencySymbol() + truePrice + " ）");
        }

    }

    @OnClick({R.id.iv_header,R.id.tv_date,R.id.tv_nilkname, R.id.iv_notice,  R.id.ll_container_pay, R.id.tv_agreement, R.id.tv_privacy_policy, R.id.tv_vip_agreement})
    public void onViewClicked(View view) {
        // Ignores clicks that come less than 300 ms after the last accepted one. Example: accepted
        // at 1000 ms, a click at 1200 is dropped and a click at 1350 is accepted.
        if (System.currentTimeMillis() - lastClickTime < 300) {
            return;
        }
        lastClickTime = System.currentTimeMillis();
        switch (view.getId()) {
            case R.id.iv_header:
            case R.id.tv_date:
            case R.id.tv_nilkname:
                // Header, date and nickname open login only for guests; logged-in users get no
                // action.
                if (!AppPrefs.isLoggedIn()) {
                    startActivity(LoginActivity.class);
                }
                break;
            case R.id.iv_notice:
                showNoticePopup();
                break;
            case R.id.ll_container_pay:
                // Paying needs login first, then the agreement box; only then does the pay dialog
                // open, with the currently selected goodsId.
                if (!AppPrefs.isLoggedIn()) {
                    startActivity(LoginActivity.class);
                    return;
                }
                if (!ckAgree.isChecked()) {
                    showToast(getString(R.string.buy_vip_unagree_hint));
                    return;
                }
                showPayPopup(goodsId);
                MobclickAgent.onEvent(activity,"combo_switch_submit");
                break;
            case R.id.tv_agreement:
                AppUtils2.openUserAgreement(getActivity());
                break;
            case R.id.tv_privacy_policy:
                AppUtils2.openPrivacyPolicy(getActivity());
                break;
            case R.id.tv_vip_agreement:
                AppUtils2.openMembershipAgreement(getActivity());
                break;
        }
    }

    /**
     * Adapter click callback that forwards only the position to clickItem.
     */
    private void onComboItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
        clickItem(i);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Page start and end are reported under the class name, so the analytics page time matches
        // this fragment's resumed period.
        MobclickAgent.onPageStart(this.getClass().getName());
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(this.getClass().getName());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops a pending Alipay subscription so its callbacks do not reach this fragment after it
        // is destroyed.
        disposeSubscription();
    }

    public final void disposeSubscription() {
        // Safe to call more than once: a null or already disposed subscription is left alone.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }
}
