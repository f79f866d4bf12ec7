/*
 * Shows the VIP privilege screen for one of two tiers, chosen by the type string from the intent:
 * "3" selects the diamond texts and goods request, and anything else selects the gold ones.
 * initToolbar reads the extra and sets the titles. initEventAndData attaches both lists, fills the
 * user header from AppPrefs and UserStore, and asks GoodsListPresenter for goods. The
 * GoodsSearchView callback showGoodsList then replaces the adapters' data and shows or hides the
 * notice area. type, the two data lists and the two adapters are shared across these steps.
 */
package cn.daltaro.voice.recorder.luyinji.mvp.ui.my.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import app.prefs.UserStore;
import app.session.AppPrefs;
import app.util.ListUtils;
import app.util.TimeFormatUtils;
import app.contract.GoodsSearchContract;
import app.presenter4.GoodsListPresenter;

import cn.daltaro.voice.recorder.luyinji.R;
import cn.daltaro.voice.recorder.luyinji.mvp.ui.my.adapter.ComboDesAdapter;
import cn.daltaro.voice.recorder.luyinji.mvp.ui.my.adapter.ComboHitAdapter;
import cn.daltaro.zldkj.voice2textbaselibrary.base.activity.BaseActivity;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.order.GoodListBean;

import com.bumptech.glide.Glide;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * VIP特权页面
 * 在此页面中,用户可以查看VIP特权和特权描述
 * 页面支持钻石会员和黄金会员
 */
public class VipPrivilegeActivity extends BaseActivity<GoodsListPresenter> implements GoodsSearchContract.GoodsSearchView {
    // 传参key
    public static final String KEY_TYPE = "key_type";

    // VIP类型："3" 为钻石会员，其余为黄金会员
    public String type = "3";

    /**
     * Each of these view fields is filled by VipPrivilegeActivity_ViewBinding and is null again
     * after its unbind.
     */
    @BindView(R.id.tv_navigation_bar_center)
    public TextView tvNavigationBarCenter;
    @BindView(R.id.iv_vip_mark_gold)
    public ImageView ivVipMarkGold;
    @BindView(R.id.iv_vip_mark_diamond)
    public ImageView ivVipMarkDiamond;
    @BindView(R.id.tv_nilkname)
    public TextView tvNilkname;
    @BindView(R.id.tv_date)
    public TextView tvDate;
    @BindView(R.id.iv_header)
    public QMUIRadiusImageView ivHeader;
    @BindView(R.id.tv_privilege_title)
    public TextView tvPrivilegeTitle;
    @BindView(R.id.tv_special_hit2)
    public TextView tvSpecialHit2;
    @BindView(R.id.rv_privilege)
    public RecyclerView rvPrivilege;
    @BindView(R.id.ll_container_privilege)
    public LinearLayout llContainerPrivilege;
    @BindView(R.id.rv_hit)
    public RecyclerView rvHit;
    @BindView(R.id.ll_container_hit)
    public LinearLayout llContainerHit;
    /**
     * Both adapters start on the empty lists below and only receive new data through replaceData
     * in showGoodsList.
     */
    public ComboDesAdapter descAdapter;  // 特权列表适配器
    public ComboHitAdapter hitAdapter;   // 提示信息适配器

    // 商品描述数据源
    public List<GoodListBean.GoodsDescribeArrayBean.DescribeArrayBean> describeList = new ArrayList<>();
    
    // 商品提示数据源
    public List<String> hitList = new ArrayList<>();

    // 记录上次点击时间，防止重复点击
    public long lastClickTime = 0;

    @Override
    public int getLayoutId() {
        return R.layout.acty_vip_privilege;
    }

    @Override
    public void inject() {
        if (mPresenter == null) {
            mPresenter = new GoodsListPresenter();
        }
    }

    @Override
    public void initToolbar() {
        // type is read here, before the title branch uses it. initEventAndData and refreshVipDate
        // also branch on type, and they see the intent value only if this method has run first.
        getBundleData();
        // 根据VIP类型设置不同的标题
        if (type.equals("3")) {
            tvNavigationBarCenter.setText("钻石会员特权");
            tvPrivilegeTitle.setText("钻石会员特权");
        } else {
            tvNavigationBarCenter.setText("黄金会员特权");
            tvPrivilegeTitle.setText("黄金会员特权");
        }
    }

    @Override
    public void initEventAndData() {
        // The adapters are attached before the goods request is sent below, so a reply to that
        // request finds descAdapter and hitAdapter set.
        initRecyclerView();
        // 隐藏提示区域
        llContainerHit.setVisibility(View.GONE);
        
        // 显示用户信息
        if (AppPrefs.isLoggedIn()) {
            // Logged-in users get avatar, nickname and expiry text. Guests get fixed placeholder
            // texts and refreshVipDate is skipped, so neither tier mark is made visible for them
            // here.
            Glide.with(mActivity).load(AppPrefs.getIconUrl()).into(ivHeader);
            tvNilkname.setText(AppPrefs.getNickname());
            refreshVipDate();
        } else {
            tvNilkname.setText("游客模式");
            tvDate.setText("登录可体验");
        }
        
        // 根据VIP类型加载不同的商品列表
        if (type.equals("3")) {
            // The request key is "3" for the diamond tier and "1" otherwise. It mirrors the type
            // check instead of passing type through, so any type other than "3" requests "1".
            mPresenter.goodsList("3");
        } else {
            mPresenter.goodsList("1");
        }
    }

    /**
     * 初始化RecyclerView
     */
    public final void initRecyclerView() {
        // 初始化特权列表适配器
        descAdapter = new ComboDesAdapter(R.layout.item_vip_privilege, describeList);
        rvPrivilege.setLayoutManager(new GridLayoutManager(mActivity, 4));  // 4列网格
        rvPrivilege.setAdapter(descAdapter);

        // 初始化提示信息适配器
        hitAdapter = new ComboHitAdapter(R.layout.item_vip_hit, hitList);
        rvHit.setLayoutManager(new LinearLayoutManager(mActivity));  // 线性布局
        rvHit.setAdapter(hitAdapter);
    }

    /**
     * 刷新VIP日期信息
     */
    public final void refreshVipDate(){
        // For the diamond tier is_all_lift_svip equal to 1 shows permanent validity; the gold tier
        // checks is_all_lift_vip instead. Otherwise both tiers format the same vip_end_time value.
        if (type.equals("3")){
            if ((int) (UserStore.get("is_all_lift_svip", 0))==1){
                tvDate.setText("钻石会员有效期至永久");
            }else {
                // vip_end_time is treated as seconds and multiplied by 1000 before formatDate. For
                // example, a stored 1,700,000,000 becomes 1,700,000,000,000 ms.
                tvDate.setText(TimeFormatUtils.formatDate((long) (UserStore.get("vip_end_time", 0L)) * 1000L) + "到期");
            }
        }else {
            if ((int) (UserStore.get("is_all_lift_vip", 0))==1){
                tvDate.setText("黄金会员有效期至永久");
            }else {
                tvDate.setText(TimeFormatUtils.formatDate((long) (UserStore.get("vip_end_time", 0L)) * 1000L) + "到期");
            }
        }
        // 设置VIP标识显示
        if (AppPrefs.isVip()) {
            ivVipMarkGold.setVisibility(View.VISIBLE);
        }
        if (AppPrefs.isSvip()) {
            ivVipMarkDiamond.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 获取Intent传递的数据
     */
    public final void getBundleData() {
        // With no extras at all, type keeps its default "3".
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // Overwrites the default with whatever the extra holds, keeping the default when the key
            // is absent.
            type = bundle.getString(KEY_TYPE, type);
        }
    }

    /**
     * 显示商品列表
     * @param goodListBean 商品列表数据
     */
    @Override
    public void showGoodsList(GoodListBean goodListBean) {
        // A null response leaves the privilege area, both lists and both adapters unchanged.
        if (goodListBean == null) {
            return;
        }
        // 显示特权列表区域
        llContainerPrivilege.setVisibility(View.VISIBLE);
        
        // 获取特权数据
        describeList = goodListBean.getGoods_describe_array().getDescribe_array();
        // describeList and hitList are reassigned to the response's own lists, then passed to the
        // adapters through replaceData.
        hitList = goodListBean.getGoods_notice_array();
        descAdapter.replaceData(describeList);
        
        // 处理提示信息显示
        if (ListUtils.isListEmpty(hitList)) {
            llContainerHit.setVisibility(View.GONE);
        } else {
            llContainerHit.setVisibility(View.VISIBLE);
            hitAdapter.replaceData(hitList);
        }
    }

    @OnClick({R.id.iv_navigation_bar_left})
    public void onViewClicked() {
        // 防止重复点击
        if (System.currentTimeMillis() - lastClickTime < 300) {
            return;
        }
        lastClickTime = System.currentTimeMillis();
        finish();
    }
}
