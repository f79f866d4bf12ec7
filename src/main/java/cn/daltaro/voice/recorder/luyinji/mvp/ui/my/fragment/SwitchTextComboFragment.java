/*
 * Reuses the diamond tab's purchase flow for goods type "2". initView binds the views, builds the
 * three-column package grid and the notice list, and fills the header from the login state.
 * initEventAndData asks the presenter for the goods list. showGoodsList takes a goods list,
 * replaces both adapters' data, shows the notice text and notices, and selects a package: the one
 * the activity asked for, but only once, and otherwise the first.
 */
package cn.daltaro.voice.recorder.luyinji.mvp.ui.my.fragment;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.bumptech.glide.Glide;

import butterknife.BindView;
import butterknife.ButterKnife;
import cn.daltaro.voice.recorder.luyinji.R;
import cn.daltaro.voice.recorder.luyinji.mvp.ui.my.activity.BuyComboActivity;
import cn.daltaro.voice.recorder.luyinji.mvp.ui.my.adapter.ComboHitAdapter;
import cn.daltaro.voice.recorder.luyinji.mvp.ui.my.adapter.ComboVIPAdapter;
import cn.daltaro.zldkj.voice2textbaselibrary.base.activity.BaseActivity;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.order.GoodListBean;

import app.session.AppPrefs;
import app.util.ListUtils;

/**
 * The transcription time tab of BuyComboActivity: the packages of goods type "2", bought and paid
 * the way the diamond tab does. It has no privilege grid and no notice icon; the goods notice shows
 * in tv_special_hit1.
 */
public class SwitchTextComboFragment extends DiamondVipComboFragment {
    @BindView(R.id.tv_special_hit1)
    public TextView tvSpecialHit1;
    @BindView(R.id.ll_container_privilege)
    public LinearLayout llContainerPrivilege;

    public static SwitchTextComboFragment newInstance() {
        return new SwitchTextComboFragment();
    }

    @Override
    public void initEventAndData() {
        // "2" is the goods type this tab requests.
        mPresenter.goodsList("2");
    }

    @Override
    public void initView(View view) {
        // The activity is stored first because the layout managers below are built with it.
        activity = (BaseActivity) getActivity();
        // Binding must happen before rvCombo, rvHit and the header views are touched below.
        ButterKnife.bind(this, view);

        vipAdapter = new ComboVIPAdapter(R.layout.item_vip_combo, priceList);
        rvCombo.setLayoutManager(new GridLayoutManager(activity, 3));
        rvCombo.setAdapter(vipAdapter);
        // A tap routes the position to the inherited clickItem, which handles selection.
        vipAdapter.setOnItemClickListener((adapter, itemView, position) -> clickItem(position));
        hitAdapter = new ComboHitAdapter(R.layout.item_vip_hit, noticeList);
        rvHit.setLayoutManager(new LinearLayoutManager(activity));
        rvHit.setAdapter(hitAdapter);

        // Hidden until showGoodsList finds a non-empty notice list.
        llContainerHit.setVisibility(View.GONE);
        tvTypeTitle.setText("转写时长套餐");
        if (AppPrefs.isLoggedIn()) {
            Glide.with(activity).load(AppPrefs.getIconUrl()).into(ivHeader);
            tvNilkname.setText(AppPrefs.getNickname());
            refreshVipMark();
        } else {
            // Guests still see the pay area, while the header shows placeholder text instead of
            // the avatar and membership mark.
            llContainerPay.setVisibility(View.VISIBLE);
            tvNilkname.setText("游客模式");
            tvDate.setText("登录可体验");
        }
    }

    @Override
    public void showGoodsList(GoodListBean goodList) {
        if (null == goodList) {
            // A null reply leaves the screen as initView set it.
            return;
        }
        llContainerPay.setVisibility(View.VISIBLE);

        // The fields are reassigned along with the adapters' data, so both refer to the reply's
        // lists.
        priceList = goodList.getGoods_price_array();
        noticeList = goodList.getGoods_notice_array();
        vipAdapter.replaceData(priceList);
        // The notice line is made visible only when the reply has notice text.
        if (!TextUtils.isEmpty(goodList.getGoods_notice())) {
            tvSpecialHit1.setVisibility(View.VISIBLE);
            tvSpecialHit1.setText(goodList.getGoods_notice());
        }
        if (ListUtils.isListEmpty(noticeList)) {
            llContainerHit.setVisibility(View.GONE);
        } else {
            llContainerHit.setVisibility(View.VISIBLE);
            // The colour config is set before replaceData, so the new rows are bound with it.
            // setSpecialConfig also redraws on its own.
            hitAdapter.setSpecialConfig(goodList.getGoods_notice_special_config());
            hitAdapter.replaceData(noticeList);
        }

        // On the first reply where BuyComboActivity carries a goodId, that package is selected by
        // id and hasAutoSelected is set. Every later reply, and any reply without a goodId,
        // selects position 0. For example, with goodId set, the first reply selects by id and a
        // second reply selects the first package.
        if (!hasAutoSelected && !TextUtils.isEmpty(((BuyComboActivity) getActivity()).goodId)) {
            selectGoodsById(((BuyComboActivity) getActivity()).goodId, "");
            hasAutoSelected = true;
        } else {
            clickItem(0);
        }
    }
}
