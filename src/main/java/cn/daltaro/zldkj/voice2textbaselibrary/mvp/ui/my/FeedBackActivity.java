/*
 * Shows the signed-in user's feedback entries in a pull-to-refresh list and lets them submit new
 * feedback through a dialog. initEventAndData binds the views and wires the clicks, then
 * initRecyclerView creates the adapter. It asks the presenter for page 1 only when AppPrefs
 * reports a login; otherwise it shows the empty view and hides the refresh layout. The presenter
 * answers through showFeedbackList, which swaps the whole adapter data set, and through
 * onFeedbackAdded, which reloads page 1 after a submission. Before each reload, pageIndex and
 * needReload are reset to 1 and true.
 */
package cn.daltaro.zldkj.voice2textbaselibrary.mvp.ui.my;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.daltaro.zldkj.voice2textbaselibrary.base.activity.BaseActivity;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.my.UserFeedbackListBean;
import cn.daltaro.zldkj.voice2textbaselibrary.mvp.ui.adpter.FeedBackListAdapter;
import cn.daltaro.zldkj.voice2textbaselibrary.widget.SingleClickListener;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import app.dialog.FeedbackDialog;

import java.util.ArrayList;
import java.util.List;

import app.contract.FeedbackListContract;

import app.util.StatusBarUtils;
import app.util.ListUtils;

import cn.daltaro.voice.recorder.luyinji.R;

import app.presenter4.FeedbackListPresenter;

import app.session.AppPrefs;


/**反馈列表*/
public class FeedBackActivity extends BaseActivity<FeedbackListPresenter> implements FeedbackListContract.FeedbackListView {
    public ImageView backButton;
    public LinearLayout addContainer;
    public RecyclerView recyclerView;
    public LinearLayout emptyContainer;
    public TextView emptyHintText;
    public SmartRefreshLayout refreshLayout;
    /**
     * Created in initRecyclerView with no data; showFeedbackList replaces its contents wholesale
     * rather than appending to them.
     */
    public FeedBackListAdapter adapter;

    /**
     * Built on the first showFeedBackDialog call and reused afterwards, which is why its input
     * fields are cleared before each show.
     */
    public FeedbackDialog feedBackDialog;
    /**
     * The page sent to the presenter; every load in this class uses 1, since load-more is switched
     * off.
     */
    public int pageIndex = 1;
    public boolean needReload = true; // 是否需要重新加载

    @Override
    public int getLayoutId() { return R.layout.activity_my_feedback; }

    @Override
    public void showFeedbackList(List<UserFeedbackListBean> list) {
        // A null or empty result shows the empty view and clears the adapter with a fresh empty
        // list, so rows from an earlier load disappear.
        if (ListUtils.isListEmpty(list)) {
            emptyContainer.setVisibility(View.VISIBLE);
            List<UserFeedbackListBean> emptyList = new ArrayList<>();
            adapter.replaceData(emptyList);
            return;
        }
        emptyContainer.setVisibility(View.GONE);
        adapter.replaceData(list);
    }

    @Override
    public void initEventAndData() {
        refreshLayout = findViewById(R.id.smart_refresh_layout);
        backButton = findViewById(R.id.iv_navigation_bar_left);
        addContainer = findViewById(R.id.ll_container_add);
        recyclerView = findViewById(R.id.recycler_view);
        emptyContainer = findViewById(R.id.ll_container_empty);
        emptyHintText = findViewById(R.id.tv_hit);

        emptyHintText.setText("暂无反馈消息");
        backButton.setOnClickListener(new SingleClickListener() {
            @Override
            public void onMultiClick(View v) {
                finish();
            }
        });
        addContainer.setOnClickListener(new SingleClickListener() {
            @Override
            public void onMultiClick(View v) {
                showFeedBackDialog();
            }
        });
        // Both helpers use the views bound above, so they must run after the findViewById calls.
        initRefreshListener();
        initRecyclerView();
    }

    /**刷新监听*/
    public final void initRefreshListener(){
        // Only pull-down refresh is supported, so pages beyond 1 are never requested.
        refreshLayout.setEnableLoadMore(false);

        refreshLayout.setOnRefreshListener(layout -> refreshFeedBacks(layout));

    }

    /**初始化消息列表*/
    public final void initRecyclerView() {
        // The adapter starts with null data; rows arrive through showFeedbackList once the
        // presenter responds.
        adapter = new FeedBackListAdapter(null);
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);

        // Logged-out users never reach the presenter from here; they see the empty view and no
        // refresh layout.
        if (AppPrefs.isLoggedIn()) {
            emptyContainer.setVisibility(View.GONE);
            refreshLayout.setVisibility(View.VISIBLE);
            mPresenter.loadFeedbackPage(pageIndex);
        } else {
            emptyContainer.setVisibility(View.VISIBLE);
            refreshLayout.setVisibility(View.GONE);
        }

    }

    /**显示新增反馈弹窗*/
    public final void showFeedBackDialog() {
        if (feedBackDialog == null) {
            feedBackDialog = new FeedbackDialog(mActivity);
        }

        // Both fields are cleared because the dialog instance is reused between shows; the click
        // listener is set again each time, replacing the previous one.
        feedBackDialog.getDetailEdit().setText("");
        feedBackDialog.getRelationEdit().setText("");
        feedBackDialog.setOnDialogClickListener((detail, relation) -> submitFeedBack(detail, relation));
        feedBackDialog.show();

    }

    /**下拉刷新*/
    private void refreshFeedBacks(RefreshLayout refreshLayout2){
        pageIndex = 1;
        needReload = true;
        mPresenter.loadFeedbackPage(pageIndex);
        // The refresh indicator closes after a fixed 500 ms, regardless of when the presenter's
        // reply arrives.
        refreshLayout2.finishRefresh(500);
    }

    /**提交新增反馈*/
    private void submitFeedBack(String content, String contact){
        // Empty content is rejected with a toast and the dialog stays open; the contact field may
        // be empty.
        if (TextUtils.isEmpty(content)) {
            showToast("反馈内容不能为空");
            return;
        }

        feedBackDialog.dismissDialog();
        // The presenter takes contact first and content second, the reverse of this method's
        // parameter order.
        mPresenter.feedBackAdd(contact, content);
    }

    @Override
    public void initToolbar() {
        StatusBarUtils.setStatusBarColor(this, getWindow(), R.color.bg_app, R.color.bg_app);
    }

    @Override
    public void inject() {
        if (mPresenter == null) {
            mPresenter = new FeedbackListPresenter();
        }
    }

    @Override
    public void onFeedbackAdded() {
        // If the session is no longer logged in after the submission, the screen closes instead of
        // reloading the list.
        if (!AppPrefs.isLoggedIn()) {
            finish();
            return;
        }
        // 重新加载反馈列表
        pageIndex = 1;
        needReload = true;
        mPresenter.loadFeedbackPage(pageIndex);
    }
}
