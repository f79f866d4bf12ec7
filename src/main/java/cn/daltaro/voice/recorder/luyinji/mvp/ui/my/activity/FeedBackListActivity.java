/*
 * Shows a feedback history in a pull-to-refresh list and lets the user write new feedback in a
 * reusable dialog. Views are looked up by hand in initEventAndData, which then wires up the
 * refresh control and the list. The presenter is asked for a page through loadFeedbackPage and
 * answers through showFeedbackList. A submitted dialog goes to feedBackAdd, and on success
 * onFeedbackAdded reloads page 1. When AppPrefs reports no login, no page is requested and only
 * the empty placeholder is shown.
 */
package cn.daltaro.voice.recorder.luyinji.mvp.ui.my.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.daltaro.voice.recorder.luyinji.R;
import cn.daltaro.zldkj.voice2textbaselibrary.mvp.ui.adpter.FeedBackListAdapter;
import cn.daltaro.zldkj.voice2textbaselibrary.base.activity.BaseActivity;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.my.UserFeedbackListBean;
import cn.daltaro.zldkj.voice2textbaselibrary.widget.SingleClickListener;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import app.dialog.FeedbackDialog;

import java.util.ArrayList;
import java.util.List;

import app.contract.FeedbackListContract;

import app.util.StatusBarUtils;
import app.util.ListUtils;

import app.presenter4.FeedbackListPresenter;

import app.session.AppPrefs;

/**
 * 反馈记录
 */
public class FeedBackListActivity extends BaseActivity<FeedbackListPresenter> implements FeedbackListContract.FeedbackListView{

    public SmartRefreshLayout refreshLayout;
    public ImageView backButton;
    public LinearLayout addContainer;
    public RecyclerView recyclerView;
    public FeedBackListAdapter adapter;
    public LinearLayout emptyContainer;
    public TextView hintText;

    public FeedbackDialog inputDialog;
    /**
     * Page number sent to the presenter. Every load path in this class sets or keeps it at 1, and
     * nothing here increments it.
     */
    public int pageIndex = 1;
    public boolean isFirstPage = true;


    @Override
    public void initToolbar() {
        StatusBarUtils.setStatusAndNavBarColorsLight(this,getWindow(),R.color.bg_gray_F5F5F5,R.color.bg_gray_F5F5F5);
    }

    @Override
    public void inject() {
        if (mPresenter == null) {
            mPresenter = new FeedbackListPresenter();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_feedback;
    }

    @Override
    public void initEventAndData() {
        // These lookups must run before setupRefresh and initRecyclerView, because both use these
        // fields.
        refreshLayout=findViewById(R.id.smart_refresh_layout);
        backButton=findViewById(R.id.iv_navigation_bar_left);
        addContainer=findViewById(R.id.ll_container_add);
        recyclerView=findViewById(R.id.recycler_view);
        emptyContainer=findViewById(R.id.ll_container_empty);
        hintText=findViewById(R.id.tv_hit);

        hintText.setText("暂无反馈消息");

        backButton.setOnClickListener(new SingleClickListener() {
            @Override
            public void onMultiClick(View view) {
                finish();
            }
        });
        addContainer.setOnClickListener(new SingleClickListener() {
            @Override
            public void onMultiClick(View view) {
                showAddDialog();
            }
        });
        setupRefresh();
        initRecyclerView();
    }

    public final void setupRefresh() {
        // Only pull-down refresh is enabled; there is no load-more paging.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(refreshLayout -> reloadFirstPage(refreshLayout));
    }

    private void reloadFirstPage(RefreshLayout refreshLayout) {
        pageIndex = 1;
        isFirstPage = true;
        mPresenter.loadFeedbackPage(pageIndex);
        // Stops the refresh animation after a 500 ms delay, whenever the presenter's response
        // actually arrives.
        refreshLayout.finishRefresh(500);
    }

    public final void initRecyclerView() {
        // The adapter starts with no data; rows appear once showFeedbackList replaces its data.
        adapter = new FeedBackListAdapter(null);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mActivity);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);
        // When not logged in, the refresh layout is hidden and the placeholder is shown, so
        // pull-to-refresh cannot start a load either.
        if (AppPrefs.isLoggedIn()) {
             emptyContainer.setVisibility(View.GONE);
             refreshLayout.setVisibility(View.VISIBLE);
            mPresenter.loadFeedbackPage(pageIndex);
        }else {
            emptyContainer.setVisibility(View.VISIBLE);
            refreshLayout.setVisibility(View.GONE);
        }

    }

    public final void showAddDialog() {
        if (inputDialog == null) {
            inputDialog = new FeedbackDialog(mActivity);
        }
        // The dialog is reused across openings, so both fields are cleared and the listener is set
        // again on each open.
        inputDialog.getDetailEdit().setText("");
        inputDialog.getRelationEdit().setText("");
        inputDialog.setOnDialogClickListener((content, relation) -> submitFeedback(content, relation));
        inputDialog.show();
    }

    private void submitFeedback(String content, String relation) {
        // Empty content shows a toast and leaves the dialog open. The dialog is dismissed only
        // when the request is actually sent.
        if (TextUtils.isEmpty(content)) {
            showToast("反馈内容不能为空");
            return;
        }
        inputDialog.dismissDialog();
        mPresenter.feedBackAdd(relation, content);

    }

    @Override
    public void showFeedbackList(List<UserFeedbackListBean> pageData) {
        // An empty or missing page shows the placeholder and clears the adapter with a new empty
        // list, rather than passing the argument on.
        if (ListUtils.isListEmpty(pageData)){
            emptyContainer.setVisibility(View.VISIBLE);
            List<UserFeedbackListBean> data = new ArrayList<>();
            adapter.replaceData(data);
        }else{
            emptyContainer.setVisibility(View.GONE);
            adapter.replaceData(pageData);
        }
    }

    @Override
    public void onFeedbackAdded() {
        // Without a login there is no list to refresh, so the screen closes instead.
        if (!AppPrefs.isLoggedIn()) {
            finish();
            return;
        }
        pageIndex = 1;
        isFirstPage = true;
        mPresenter.loadFeedbackPage(pageIndex);
    }
}
