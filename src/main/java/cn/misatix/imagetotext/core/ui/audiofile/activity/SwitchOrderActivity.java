/*
 * Shows the signed-in user's speech-to-text orders in a paged, pull-to-refresh list driven by
 * VoiceOrderListPresenter. initEventAndData builds the adapter and refresh listeners, then shows
 * either the login prompt or requests page 1, and the presenter answers through showOrderList, the
 * login-state callbacks and onOrderStatusUpdated. The fields page and isRefresh are shared state:
 * refresh, reload and load-more set them before calling loadOrders, and showOrderList reads
 * isRefresh to choose between replacing and appending rows. Status polling runs from onResume
 * until onStop and patches rows in place by order id.
 */
package cn.misatix.imagetotext.core.ui.audiofile.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.daltaro.zldkj.voice2textbaselibrary.base.activity.BaseActivity;
import cn.daltaro.zldkj.voice2textbaselibrary.base.activity.BaseRootActivity;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.order.VoiceTextOrderListBean;
import cn.misatix.imagetotext.core.ui.audiofile.adapter.OrderListAdapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.umeng.analytics.MobclickAgent;

import d7.OrderRouter;

import contract.OrderListContract;

import app.dialog.ConfirmDialog2;

import java.util.List;

import cn.daltaro.voice.recorder.luyinji.R;

import app.voice.presenter.VoiceOrderListPresenter;

import app.util.ActivityRouter;
import app.util.AppUtils;
import app.util.CommonUtils;
import app.util.ListUtils;
import app.util.StatusBarUtils;

import app.session.AppPrefs;

/**
 * 转文字订单列表 Activity
 */
public class SwitchOrderActivity extends BaseRootActivity<VoiceOrderListPresenter>
        implements OrderListContract.OrderListView, View.OnClickListener {

    public TextView centerTitle;
    public RecyclerView recyclerView;
    public SmartRefreshLayout refreshLayout;
    public LinearLayout unloginContainer;
    public LinearLayout emptyContainer;
    public TextView hitText;

    public OrderListAdapter orderAdapter;
    /**
     * Page number passed to loadOrders; refresh and reload paths reset it to 1, and load-more
     * increments it.
     */
    public int page = 1;
    /**
     * True when the next result replaces the list, false when it is appended; only showOrderList
     * reads it.
     */
    public boolean isRefresh = true;
    /**
     * Time of the last accepted click; onClick drops clicks that arrive within 300 ms of it.
     */
    public long lastClickTime = 0;
    /**
     * Created on first delete and reused afterwards.
     */
    public ConfirmDialog2 dialog;

    @Override
    public int getLayoutId() {
        return R.layout.acty_switch_order;
    }

    @Override
    public void inject() {
        // A presenter is created here only when none is already set.
        if (mPresenter == null) {
            mPresenter = new VoiceOrderListPresenter();
        }
    }

    @Override
    public void initToolbar() {
        // Views are bound first because centerTitle is used on the next lines.
        initView();

        centerTitle.setText("转文字订单列表");
        MobclickAgent.onEvent(mActivity,"acty_switch_order");

        StatusBarUtils.resetStatusBar(this);
    }

    @Override
    public void initEventAndData() {
        super.initEventAndData();

        initRecyclerView();
        initRefreshListeners();

        // 初始化显示
        if (AppPrefs.isLoggedIn()) {
            unloginContainer.setVisibility(View.GONE);
            refreshLayout.setVisibility(View.VISIBLE);
            // The first load relies on the field defaults (page 1, isRefresh true), so its result
            // replaces the adapter data. The request is sent either way; the loading state is
            // shown only when a network is connected.
            mPresenter.loadOrders(page);
            if (CommonUtils.isNetworkConnected()) {
                showLoading();
            }
        } else {
            unloginContainer.setVisibility(View.VISIBLE);
            refreshLayout.setVisibility(View.GONE);
        }
    }

    public final void initView() {
        centerTitle = findViewById(R.id.tv_navigation_bar_center);
        recyclerView = findViewById(R.id.recycler_view);
        refreshLayout = findViewById(R.id.smart_refresh_layout);
        unloginContainer = findViewById(R.id.ll_container_unlogin);
        hitText = findViewById(R.id.tv_hit);
        emptyContainer = findViewById(R.id.ll_container_empty);

        // 返回按钮
        findViewById(R.id.iv_navigation_bar_left).setOnClickListener(this);

        // 登录按钮
        findViewById(R.id.btn_go_login).setOnClickListener(this);
    }

    public final void initRecyclerView() {
        // The adapter starts with no data; showOrderList fills it.
        orderAdapter = new OrderListAdapter(R.layout.item_switch_order, null);
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(orderAdapter);
        orderAdapter.setOnItemChildClickListener(this::onItemChildClicked);
    }

    public final void initRefreshListeners() {
        refreshLayout.setOnRefreshListener(this::onRefresh);
        refreshLayout.setOnLoadMoreListener(this::onLoadMore);
    }

    private void onItemChildClicked(BaseQuickAdapter adapter, View view, int position) {
        handleItemClick(view, position);
    }

    public final void handleItemClick(View view, int position) {
        VoiceTextOrderListBean item = orderAdapter.getItem(position);

        if (view.getId() == R.id.btn_delete) {
            showDeleteConfirm(item.getId());
        } else if (view.getId() == R.id.ll_container) {
            // 点击整行跳转
            if (orderAdapter.getItem(position).getStatus() == 4) {
                // 状态为 4 时打开详情页
                Bundle bundle = new Bundle();
                bundle.putString("key_order_id", item.getId());
                bundle.putString("key_voice_id", item.getVoice_cloud_id());
                startActivity(SwitchTextDetailActivity.class, bundle);
            } else {
                OrderRouter.openOrder((BaseActivity) mActivity, item);
            }
        }
    }

    public final void showDeleteConfirm(String orderId) {
        if(dialog==null){
            dialog = new ConfirmDialog2(mActivity, "确认删除该条订单记录吗？",
                    null, "删除");
            dialog.setRightButtonColorScheme(1);
        }

        // The listener is set again on every call, so the reused dialog deletes the orderId passed
        // this time rather than one captured by an earlier call.
        dialog.setOnDialogClickListener(new ConfirmDialog2.ConfirmDialogListener() {
            @Override
            public void leftBtn() {
                dialog.dismiss();
            }

            @Override
            public void rightBtn() {
                dialog.dismiss();
                mPresenter.deleteOrder(orderId);
            }

            @Override
            public void ondis() {

            }

        });
        dialog.show();
    }

    private void onRefresh(RefreshLayout refreshLayout) {
        page = 1;
        isRefresh = true;
        // The header closes after 500 ms whatever the response time.
        refreshLayout.finishRefresh(500);
        mPresenter.loadOrders(page);
    }

    private void onLoadMore(RefreshLayout refreshLayout) {
        // Example: after the first page, page becomes 2 and isRefresh false, so the next
        // showOrderList appends rows instead of replacing them.
        page++;
        isRefresh = false;
        mPresenter.loadOrders(page);
        refreshLayout.finishLoadMore(500);
    }

    @Override
    public void onClick(View v) {
        // Example: two taps 200 ms apart; the second is ignored, and since lastClickTime is only
        // updated on accepted clicks, a third tap 350 ms after the first is accepted.
        if (System.currentTimeMillis() - lastClickTime < 300) {
            return;
        }
        lastClickTime = System.currentTimeMillis();

        int id = v.getId();
        if (id == R.id.iv_navigation_bar_left) {
            finish();
        } else if (id == R.id.btn_go_login) {
            ActivityRouter.openLogin(this);
        }
    }

    // ========== View 接口实现 ==========

    @Override
    public void showUnloginView() {
        unloginContainer.setVisibility(View.VISIBLE);
        refreshLayout.setVisibility(View.GONE);
        emptyContainer.setVisibility(View.GONE);
    }

    @Override
    public void showLoggedInView() {
        unloginContainer.setVisibility(View.GONE);
        refreshLayout.setVisibility(View.VISIBLE);
        page = 1;
        isRefresh = true;
        mPresenter.loadOrders(page);
    }

    @Override
    public void showOrderList(List<VoiceTextOrderListBean> orderList) {
        // On a refresh, an empty result shows the empty view and turns off load-more; a non-empty
        // result hides it and turns load-more back on.
        if (isRefresh) {
            if (ListUtils.isListEmpty(orderList)) {
                emptyContainer.setVisibility(View.VISIBLE);
                refreshLayout.setEnableLoadMore(false);
                orderAdapter.replaceData(orderList);
            } else {
                emptyContainer.setVisibility(View.GONE);
                refreshLayout.setEnableLoadMore(true);
                orderAdapter.replaceData(orderList);
            }
        } else {
            // On load-more, a non-empty page is appended; an empty page only shows a toast.
            if (orderList.size() > 0) {
                orderAdapter.addData(orderList);
            } else {
                showToast("没有更多数据");
            }
        }
        showNormal();
    }

    @Override
    public void refreshOrderList() {
        // Same reset and first-page request as reloadOrderList and showLoggedInView.
        page = 1;
        isRefresh = true;
        mPresenter.loadOrders(page);
    }

    @Override
    public void reloadOrderList() {
        page = 1;
        isRefresh = true;
        mPresenter.loadOrders(page);
    }

    // ========== 轮询支持 ==========

    @Override
    public void onOrderStatusUpdated(List<VoiceTextOrderListBean> statusUpdates) {
        // 状态更新，更新列表中对应项
        if (orderAdapter == null) {
            return;
        }

        List<VoiceTextOrderListBean> currentList = orderAdapter.getData();
        // There is nothing to patch when either the updates or the shown rows are empty.
        if (ListUtils.isListEmpty(statusUpdates) || ListUtils.isListEmpty(currentList)) {
            return;
        }

        // 检查 Activity 是否已销毁
        if (!AppUtils.isActivityAlive(this)) {
            return;
        }

        // 更新状态
        for (int i = 0; i < statusUpdates.size(); i++) {
            for (int j = 0; j < currentList.size(); j++) {
                if (statusUpdates.get(i).getId().equals(currentList.get(j).getId())) {
                    currentList.set(j, statusUpdates.get(i));
                    break;
                }
            }
        }
        // Hands the patched list back to the adapter so the changed rows are redrawn.
        orderAdapter.replaceData(currentList);
    }

    @Override
    public void onResume() {
        super.onResume();
        // 开始轮询
        mPresenter.startPolling();
    }

    @Override
    public void onStop() {
        super.onStop();
        // 停止轮询
        mPresenter.stopPolling();
    }
}
