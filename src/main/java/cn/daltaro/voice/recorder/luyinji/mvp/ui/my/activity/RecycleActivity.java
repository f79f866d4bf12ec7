/*
 * Lists the recordings returned by DBAudioFileUtils.queryShowStatus0ByUserId as a recycle bin and
 * lets the user restore, permanently delete or clear them. The list is read from the database at
 * start and again each time the presenter calls onSelectionSaved. After each read, updateEmptyView
 * switches between the list and an empty placeholder. Edit mode, opened by the top-right button or
 * by a long press on a row, slides in a top bar with select-all and a bottom bar with restore and
 * delete. Each of those actions, and the clear button, asks for confirmation in a dialog that is
 * created on first use.
 */
package cn.daltaro.voice.recorder.luyinji.mvp.ui.my.activity;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.daltaro.voice.recorder.luyinji.R;
import cn.daltaro.voice.recorder.luyinji.mvp.ui.my.adapter.RecycleBoxAdapter;
import cn.daltaro.zldkj.voice2textbaselibrary.base.activity.BaseActivity;
import cn.daltaro.zldkj.voice2textbaselibrary.core.db.bean.AudioFileBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.db.utils.DBAudioFileUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.umeng.analytics.MobclickAgent;

import app.dialog.ConfirmDialog2;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.contract.SelectContract;

import app.presenter4.RecycleListPresenter;

/**
 * 回收站
 */

public class RecycleActivity extends BaseActivity<RecycleListPresenter> implements SelectContract.SelectView {

    /**
     * Rows shown in the list. The whole list is replaced by a fresh database query rather than
     * edited in place.
     */
    public List<AudioFileBean> audioList =new ArrayList<>();
    /**
     * Flips on each press of the select-all button. When false, the next press checks every row;
     * when true, it unchecks them.
     */
    public boolean isEditMode=false;
    public RecycleBoxAdapter adapter;
    /**
     * Each confirmation dialog is built on first use and then reused.
     */
    public ConfirmDialog2 clearDialog, restoreDialog, deleteDialog;
    /**
     * Time in milliseconds of the last accepted click, used by the 300 ms tap filter in
     * onViewClicked.
     */
    public long lastClickTime = 0;
    //顶部
    @BindView(R.id.tv_navigation_bar_right)
    public TextView tvNavigationBarRight;
    @BindView(R.id.tv_navigation_bar_center)
    public TextView tvNavigationBarCenter;
    //list
    @BindView(R.id.recycler_view)
    public RecyclerView recyclerView;
    //無数据
    @BindView(R.id.ll_container_empty)
    public LinearLayout llContainerEmpty;
    @BindView(R.id.tv_hit)
    public TextView tvHit;
    @BindView(R.id.iv_empty_icon)
    public ImageView ivEmptyIcon;
    //有数据
    //需要隐藏的
    @BindView(R.id.ll_container_clear)
    public LinearLayout llContainerClear;
    //编辑态
    @BindView(R.id.rl_topBar_edit)
    public RelativeLayout rlTopBarEdit;
    @BindView(R.id.iv_topBar_edit_cansle)
    public TextView ivTopBarEditCansle;
    @BindView(R.id.tv_topBar_edit_title)
    public TextView tvTopBarEditTitle;
    @BindView(R.id.iv_topBar_edit_all)
    public TextView ivTopBarEditAll;
    @BindView(R.id.ll_container_bottom)
    public LinearLayout llContainerBottom;


    @Override
    public int getLayoutId() {
        return R.layout.acty_recycle_list;
    }

    @Override
    public void initEventAndData() {
        // The query must run before initAdapter, which hands this list to the adapter.
        tvHit.setText("暂无删除文件~~");
        //首次进入获取列表
        audioList = DBAudioFileUtils.queryShowStatus0ByUserId();
        //初始化適配器
        initAdapter();
        //檢查有無音頻，更新UI
        updateEmptyView();
    }

    @Override
    public void initToolbar() {
        tvNavigationBarCenter.setText("回收站");
        tvNavigationBarRight.setText("编辑");
        tvNavigationBarRight.setVisibility(View.VISIBLE);
        MobclickAgent.onEvent(this,"acty_recycle");
    }

    @Override
    public void inject() {
        if (mPresenter == null) {
            mPresenter = new RecycleListPresenter();
        }

    }

    private boolean enterEditMode(BaseQuickAdapter adapterData, View view, int position) {
        // A long press acts only when the adapter is not already editing, so long presses during
        // edit mode change nothing.
        if (!adapter.isEditMode()) {
            adapter.setEditModeSilently(true);

            Animation animation = AnimationUtils.loadAnimation(mActivity, R.anim.push_top_in);
            rlTopBarEdit.startAnimation(animation);
            rlTopBarEdit.setVisibility(View.VISIBLE);

            Animation bottomEnter = AnimationUtils.loadAnimation(this, R.anim.bottom_enter);
            llContainerBottom.startAnimation(bottomEnter);
            llContainerBottom.setVisibility(View.VISIBLE);

            // An explicit full refresh follows the adapter switch so every row is redrawn for edit
            // mode.
            adapter.notifyDataSetChanged();
        }
        // Returning true consumes the long press, even when edit mode was already on.
        return true;
    }
    public final void initAdapter() {
        // The adapter receives audioList itself; onSelectionSaved later passes a new list through
        // setAudioFiles.
        adapter = new RecycleBoxAdapter(R.layout.item_reycle_list, audioList);
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        recyclerView.setAdapter(adapter);
        adapter.setOnItemLongClickListener((adapterData, view, position) -> enterEditMode(adapterData, view, position));
    }


    public final void updateEmptyView() {
        // A null list is treated the same as an empty one.
        if (audioList != null && audioList.size() > 0) {
            recyclerView.setVisibility(View.VISIBLE);
            llContainerEmpty.setVisibility(View.GONE);
            tvNavigationBarRight.setVisibility(View.VISIBLE);
            llContainerClear.setVisibility(View.VISIBLE);
        } else {
            recyclerView.setVisibility(View.GONE);
            llContainerEmpty.setVisibility(View.VISIBLE);
            tvNavigationBarRight.setVisibility(View.GONE);
            llContainerClear.setVisibility(View.GONE);

            // When the list is empty, both edit bars play their exit animations and are hidden
            // whether or not they were showing.
            tvNavigationBarRight.setVisibility(View.GONE);
            Animation animation = AnimationUtils.loadAnimation(mActivity, R.anim.push_top_out);
            rlTopBarEdit.startAnimation(animation);
            rlTopBarEdit.setVisibility(View.GONE);
            Animation bottomExit = AnimationUtils.loadAnimation(this, R.anim.bottom_exit);
            llContainerBottom.startAnimation(bottomExit);
            llContainerBottom.setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.iv_navigation_bar_left, R.id.tv_navigation_bar_right,R.id.iv_topBar_edit_cansle, R.id.iv_topBar_edit_all, R.id.btn_clear, R.id.ll_container_recover, R.id.ll_container_del})
    public void onViewClicked(View view) {
        // Taps less than 300 ms after the last accepted one are dropped. For example, after a tap
        // accepted at 5000, a tap at 5250 is ignored and one at 5300 passes.
        if (System.currentTimeMillis()-lastClickTime<300){
            return;
        }
        lastClickTime = System.currentTimeMillis();
        switch (view.getId()) {
            case R.id.iv_navigation_bar_left:
                finish();
                break;
            case R.id.tv_navigation_bar_right:
                Animation animation = AnimationUtils.loadAnimation(mActivity, R.anim.push_top_in);
                rlTopBarEdit.startAnimation(animation);
                rlTopBarEdit.setVisibility(View.VISIBLE);
                Animation bottomEnter = AnimationUtils.loadAnimation(this, R.anim.bottom_enter);
                llContainerBottom.startAnimation(bottomEnter);
                llContainerBottom.setVisibility(View.VISIBLE);
                // This button uses setEditMode, while the long-press path uses setEditModeSilently
                // followed by notifyDataSetChanged.
                adapter.setEditMode(true);

                break;
            case R.id.iv_topBar_edit_cansle:
                Animation animationcansle = AnimationUtils.loadAnimation(mActivity, R.anim.push_top_out);
                rlTopBarEdit.startAnimation(animationcansle);
                rlTopBarEdit.setVisibility(View.GONE);
                Animation bottomExit = AnimationUtils.loadAnimation(this, R.anim.bottom_exit);
                llContainerBottom.startAnimation(bottomExit);
                llContainerBottom.setVisibility(View.GONE);
                adapter.setEditMode(false);
                ivTopBarEditAll.setText("全选");
                break;
            case R.id.iv_topBar_edit_all:
                if (!isEditMode) {
                    // The label shows the action the next press will take.
                    adapter.setAllChecked(true);
                    isEditMode=true;
                    ivTopBarEditAll.setText("全不选");
                } else {
                    adapter.setAllChecked(false);
                    isEditMode=false;
                    ivTopBarEditAll.setText("全选");
                }
                break;
            case R.id.btn_clear:
                showClearDialog();
                break;
            case R.id.ll_container_recover:
                // The map can hold entries whose value is false, so a non-empty map does not by
                // itself mean a row is selected. The loop stops at the first true value. For
                // example, {3=false, 8=true} counts as a selection, while {} or {3=false} shows
                // the toast.
                Map<Long, Boolean> checkedStates1 = adapter.getCheckedStates();
                boolean isNoSelected1 = true;
                //檢查是否選中
                for (Map.Entry<Long, Boolean> entry : checkedStates1.entrySet()) {
                    if (entry.getValue()) {
                        isNoSelected1 = false;
                        break;
                    }
                }
                if (!isNoSelected1) {
                    showRestoreDialog(checkedStates1);
                } else {
                    showToast("请先选中还原的音频");
                }
                break;
            case R.id.ll_container_del:
                // The same selection check as the restore branch, leading to the permanent-delete
                // dialog instead.
                Map<Long, Boolean> checkedStates = adapter.getCheckedStates();
                boolean isNoSelected = true;
                //檢查是否選中
                for (Map.Entry<Long, Boolean> entry : checkedStates.entrySet()) {
                    if (entry.getValue()) {
                        isNoSelected = false;
                        break;
                    }
                }
                if (!isNoSelected) {
                    showDeleteDialog(checkedStates);
                } else {
                    showToast("请先选中彻底删除的音频");
                }
                break;
        }
    }

    public final void showClearDialog() {
        if (clearDialog == null) {
            // The listener below is attached only once, when the dialog is first built.
            clearDialog = new ConfirmDialog2(mActivity, "全部清空后音频不能找回，确认全部清空回收站？", "取消", "确认");
            clearDialog.setRightButtonColorScheme(1);
            clearDialog.setOnDialogClickListener(new ConfirmDialog2.ConfirmDialogListener() {
                @Override
                public void leftBtn() {
                    clearDialog.dismiss();
                }

                @Override
                public void rightBtn() {
                    clearDialog.dismiss();
                    // Clear-all calls the presenter with mode 0 and no selection map. The list is
                    // reloaded when onSelectionSaved is called back.
                    mPresenter.saveSelection(0, null);
                }

                @Override
                public void ondis() {
                }
            });
        }
        clearDialog.show();
    }

    public final void showRestoreDialog(Map<Long, Boolean> checkedStates) {
        if (restoreDialog == null) {
            restoreDialog = new ConfirmDialog2(mActivity, "确认还原音频到本地列表中吗？", "取消", "确认");
            restoreDialog.setRightButtonColorScheme(1);
            restoreDialog.setOnDialogClickListener(new ConfirmDialog2.ConfirmDialogListener() {
                @Override
                public void leftBtn() {
                    restoreDialog.dismiss();
                }

                @Override
                public void rightBtn() {
                    restoreDialog.dismiss();
                    // Restore writes to the database directly instead of going through the
                    // presenter.
                    DBAudioFileUtils.recoverShowStatus0ByUserId(checkedStates);
                }

                @Override
                public void ondis() {
                }
            });
        }
        restoreDialog.show();
    }

    public final void showDeleteDialog(Map<Long, Boolean> checkedStates) {
        if (deleteDialog == null) {
            deleteDialog = new ConfirmDialog2(mActivity, "彻底删除后音频不能找回，确认彻底删除吗？", "取消", "确认");
            deleteDialog.setRightButtonColorScheme(1);
            deleteDialog.setOnDialogClickListener(new ConfirmDialog2.ConfirmDialogListener() {
                @Override
                public void leftBtn() {
                    deleteDialog.dismiss();
                }

                @Override
                public void rightBtn() {
                    deleteDialog.dismiss();
                    // Permanent delete passes mode 1 together with the checked-state map to the
                    // presenter.
                    mPresenter.saveSelection(1, checkedStates);
                }

                @Override
                public void ondis() {
                }
            });
        }
        deleteDialog.show();
    }

    @Override
    public void onSelectionSaved() {
        //获取列表
        audioList = DBAudioFileUtils.queryShowStatus0ByUserId();
        // Builds the adapter if this callback arrives before one was created.
        if (adapter==null){
            initAdapter();
        }
        adapter.setAudioFiles(audioList);
        // Re-checks the empty state, which hides the edit bars when no rows remain.
        updateEmptyView();
    }
}
