/*
 * Batch management screen for the user's audio recordings. refreshData reads all of the user's
 * recordings and folders, groups each recording under its folder newest first, and feeds the
 * groups to a FolderAdapter on an expandable list. The bottom-bar buttons read the adapter's
 * current selection and send it to a dialog (move, delete, export) or to the AudioUploadPresenter
 * (upload), with login and VIP checks before the gated actions. The presenter answers through the
 * AudioUploadView callbacks, which reload the list, show the upload confirmation or progress, or
 * play a file. Views are found in initView, which initToolbar calls, so they must exist before
 * initEventAndData builds the adapter.
 */
package cn.misatix.imagetotext.core.ui.audiofile.activity;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import cn.daltaro.zldkj.voice2textbaselibrary.base.activity.BaseActivity;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.other.LocalFileBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.db.bean.AudioFileBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.db.bean.FolderBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.db.utils.DBAudioFileUtils;
import cn.daltaro.zldkj.voice2textbaselibrary.core.db.utils.DBFolderUtils;
import cn.daltaro.zldkj.voice2textbaselibrary.core.db.utils.DBPlayQueueAudioUtils;

import com.umeng.analytics.MobclickAgent;

import contract.AudioUploadContract;

import app.dialog.AudioAuditionDialog;
import app.dialog.ConfirmDialog2;
import app.dialog.ExportDialog;
import app.dialog.FolderSelectDialog;
import app.dialog.TitleDialog;
import app.dialog.VipHintDialog;

import app.constants2.AppConstants;
import app.session.AppPrefs;
import adapter.FolderAdapter;
import app.util.ActivityRouter;
import app.voice.presenter.AudioUploadPresenter;

import cn.daltaro.voice.recorder.luyinji.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class BatchMangeActivity extends BaseActivity<AudioUploadPresenter> implements AudioUploadContract.AudioUploadView, View.OnClickListener {
    public TextView tv_navigation_bar_center;
    public android.widget.ExpandableListView expandedListview;
    public FolderAdapter mSelectAdapter;
    public AudioAuditionDialog audioAuditionDialog;
    public VipHintDialog loadingDialog;
    public FolderSelectDialog folderSelectDialog;
    public ConfirmDialog2 confirmDialog;
    public ConfirmDialog2 confirmDialog2;
    public TitleDialog titleDialog;
    public ExportDialog playQueueDialog;
    /**
     * Folder groups built by refreshData and passed to the adapter through setData; replaced by a
     * new list on each refresh that finds at least one folder.
     */
    public List<LocalFileBean> list = new ArrayList();
    /**
     * Overwritten by every refreshData call; showMoveDialog runs its own query and does not read
     * this field.
     */
    public List<FolderBean> folderBeans = new ArrayList();
    /**
     * Time of the last accepted click in milliseconds, used by onClick to drop taps that come
     * within 300 ms of it.
     */
    public long lastClickTime;

    public final void showDeleteDialog(List<AudioFileBean> list) {
        // The dialog is built once and reused, but the listener is set again on every call, so
        // rightBtn acts on the list passed this time and not on an earlier selection.
        if (confirmDialog == null) {
            confirmDialog = new ConfirmDialog2(mActivity, "确认删除？", null, "删除");
            confirmDialog.setRightButtonColorScheme(1);
        }
        confirmDialog.setOnDialogClickListener(new ConfirmDialog2.ConfirmDialogListener() {
            @Override
            public void leftBtn() {
                confirmDialog.dismiss();
            }

            @Override
            public void ondis() {
            }

            @Override
            public void rightBtn() {
                confirmDialog.dismiss();
                // Confirming first drops the selected records from the play queue, then updates
                // their show status in the audio file table; the list on screen is not rebuilt
                // here.
                DBPlayQueueAudioUtils.removeByRecordIds(list);
                DBAudioFileUtils.updataShowStatusByecordIdList(list);
            }
        });
        confirmDialog.show();
    }

    public final void showPlayQueueDialog() {
        // Built once; the message is set to the file manager root again before every show.
        if (playQueueDialog == null) {
            playQueueDialog = new ExportDialog(mActivity, AppConstants.FILE_MANAGER_ROOT);
        }
        playQueueDialog.setMessage(AppConstants.FILE_MANAGER_ROOT);
        playQueueDialog.show();
    }

    public final void showExportDialog(final List<AudioFileBean> list) {
        if (titleDialog == null)
            titleDialog = new TitleDialog(mActivity, mActivity.getResources().getString(R.string.dialog_title_export)
                    , mActivity.getResources().getString(R.string.dialog_content_export)
                    , null, "确认");
        // Confirming hands the selected files to the presenter's uploadFiles; the left button only
        // dismisses.
        titleDialog.setOnDialogClickListener(new TitleDialog.TitleDialogListener() {
            @Override
            public void leftBtn() {
                titleDialog.dismiss();
            }

            @Override
            public void rightBtn() {
                titleDialog.dismiss();
                mPresenter.uploadFiles(list);
            }

        });
        titleDialog.show();
    }


    /**
     * The folder list is queried on every call and handed to the dialog, so the rows shown and the
     * list the listener indexes are the same.
     */
    public final void showMoveDialog(final List<AudioFileBean> list) {
        List<FolderBean> folderBeans = DBFolderUtils.queryFolderByUserId();
        if (folderSelectDialog == null) {
            folderSelectDialog = new FolderSelectDialog(mActivity, "选择移动的目标文件夹", folderBeans);
        } else {
            folderSelectDialog.setFolders(folderBeans);
        }
        // 将文件移动至对应的文件夹
        folderSelectDialog.setOnFolderSelectedListener((view, position) ->
                DBAudioFileUtils.updataFolderByRecordIdList(list, folderBeans.get(position).getFolderId(),
                        folderBeans.get(position).getFolderName()));

        folderSelectDialog.show();
    }

    public final void showAddUploadDialog(final List<AudioFileBean> list) {
        if (confirmDialog2 == null) {
            confirmDialog2 = new ConfirmDialog2(mActivity, "确认加入上传列表吗？", null, "确定");
        }
        // Confirming queues the files through the presenter's enqueueUploads; the left button only
        // dismisses.
        confirmDialog2.setOnDialogClickListener(new ConfirmDialog2.ConfirmDialogListener() {
            @Override
            public void leftBtn() {
                confirmDialog2.dismiss();
            }

            @Override
            public void ondis() {
            }

            @Override
            public void rightBtn() {
                confirmDialog2.dismiss();
                mPresenter.enqueueUploads(list);
            }
        });
        confirmDialog2.show();
    }

    @Override
    public void loadList() {
        refreshData();
    }

    public final void initAdapter() {
        // Needs expandedListview, which initView assigns; the adapter starts on the current list
        // and later receives new lists through setData.
        mSelectAdapter = new FolderAdapter(mActivity, list);
        expandedListview.setAdapter(mSelectAdapter);
    }


    @Override
    public void playQueue() {
        showPlayQueueDialog();
    }

    public final void refreshData() {
        List<AudioFileBean> audioFileBeans = DBAudioFileUtils.queryByUserId();
        folderBeans = DBFolderUtils.queryFolderByUserId();
        // When the user has no folders nothing is rebuilt, so the adapter keeps showing what it
        // had before.
        if (folderBeans != null && folderBeans.size() > 0) {
            list = new ArrayList<>();
            for (int i = 0; i < folderBeans.size(); i++) {
                LocalFileBean itemBean = new LocalFileBean();
                List<AudioFileBean> audioBeans = new ArrayList<>();
                // Each recording goes to the folder whose id equals its folderId; a recording that
                // matches no folder is left out. The scan costs folders times recordings
                // comparisons.
                for (int j = 0; j < audioFileBeans.size(); j++) {
                    if (audioFileBeans.get(j).getFolderId() == folderBeans.get(i).getFolderId()) {
                        audioBeans.add(audioFileBeans.get(j));
                    }
                }
                // Sorts newest first: a createTime of 300 comes before 200, and equal times keep
                // their order because Collections.sort is stable.
                Collections.sort(audioBeans, (o1, o2) -> {
                    if (o1.getCreateTime() > o2.getCreateTime()) {
                        return -1;
                    }
                    if (o1.getCreateTime() == o2.getCreateTime()) {
                        return 0;
                    }
                    return 1;
                });

                itemBean.setList(audioBeans);
                // The count is the number of recordings after filtering, so an empty folder shows
                // 0.
                itemBean.setFolderFileNum(audioBeans.size());
                itemBean.setFolderId(folderBeans.get(i).getFolderId());
                itemBean.setFolderName(folderBeans.get(i).getFolderName());
                list.add(itemBean);
            }
            // Builds the adapter if refreshData runs before initAdapter, then pushes the new
            // groups.
            if (mSelectAdapter == null) {
                initAdapter();
            }
            mSelectAdapter.setData(list);
        }
    }

    /**
     * 隐藏加载动画
     */
    public final void hideLoading() {
        // Does nothing when no loading dialog has been created.
        if (loadingDialog != null) loadingDialog.cancelRequest();
    }

    public final void showLoading(String text) {
        // Only the first call's text reaches the dialog constructor; later calls reuse that
        // instance.
        if (loadingDialog == null) {
            loadingDialog = new VipHintDialog(mActivity, text);
        }
        loadingDialog.dismissDialog();
    }


    @Override
    public void progress(String text) {
        showLoading(text);
    }

    @Override
    public void showUploadConfirm(List<AudioFileBean> audioFileBeans) {
        showAddUploadDialog(audioFileBeans);
    }

    @Override
    public int getLayoutId() {
        return R.layout.acty_batch_mange;
    }

    @Override
    public void initEventAndData() {
        // The adapter is attached before refreshData fills it, and the audition dialog must exist
        // before onPlayFromPath can use it.
        initAdapter();
        audioAuditionDialog = new AudioAuditionDialog(mActivity);
        refreshData();
    }

    @Override
    public void initToolbar() {
        // initView runs first because the title view and the list view are found there.
        initView();
        tv_navigation_bar_center.setText("批量管理");
        MobclickAgent.onEvent(this, "acty_batch_mange");
    }

    public final void initView() {
        tv_navigation_bar_center = findViewById(R.id.tv_navigation_bar_center);
        expandedListview = findViewById(R.id.expandedListview);
        findViewById(R.id.iv_navigation_bar_left).setOnClickListener(this);
        findViewById(R.id.ll_container_move).setOnClickListener(this);
        findViewById(R.id.ll_container_up).setOnClickListener(this);
        findViewById(R.id.ll_container_exort).setOnClickListener(this);
        findViewById(R.id.ll_container_addplay).setOnClickListener(this);
        findViewById(R.id.ll_container_del).setOnClickListener(this);
    }


    @Override
    public void inject() {
        // A presenter is created only when none was set already.
        if (mPresenter == null) mPresenter = new AudioUploadPresenter();
    }

    @Override
    public void onPlayFromPath(String uri, String text, String time, String fromTag) {
        // Only play requests tagged with this class's name are handled here; all others are
        // ignored.
        if (fromTag.equals(BatchMangeActivity.class.getName())) {
            audioAuditionDialog.playFromPath(uri, text, time);
        }
    }

    @Override
    public void onClick(View v) {
        // Example: a tap at 1000 ms is accepted, a tap at 1200 ms returns before updating
        // lastClickTime, and a tap at 1301 ms is accepted.
        if (System.currentTimeMillis() - lastClickTime < 300) return;
        lastClickTime = System.currentTimeMillis();

        // The selection is read before the id dispatch, so the adapter must exist for every
        // button, back included.
        List<AudioFileBean> list = mSelectAdapter.getSelectedItems();
        int i = v.getId();
        if (i == R.id.iv_navigation_bar_left) {
            finish();
        } else if (i == R.id.ll_container_addplay) {

        } else if (i == R.id.ll_container_exort) {
            // Export checks run in this order: login, non-empty selection, VIP. Each failure
            // routes away or toasts and returns, so a logged-out user with nothing selected is
            // sent to login.
            if (!AppPrefs.isLoggedIn()) {
                ActivityRouter.openLogin(this);
                return;
            }
            if (list == null || list.size() <= 0) {
                showToast("请选中导出的文件");
                return;
            }
            if (!AppPrefs.isCurrentVip()) {
                ActivityRouter.openVipCombo(this);
                return;
            }
            MobclickAgent.onEvent(mActivity, "batch_export");
            showExportDialog(list);

        } else if (i == R.id.ll_container_move) {
            // The move event is logged before the selection check, so it counts taps with nothing
            // selected too.
            MobclickAgent.onEvent(mActivity, "batch_move");
            if (list == null || list.size() <= 0) {
                showToast("请选中移动的文件");
                return;
            }
            showMoveDialog(list);
        } else if (i == R.id.ll_container_up) {
            if (!AppPrefs.isLoggedIn()) {
                ActivityRouter.openLogin(this);
                return;
            }
            if (list == null || list.size() <= 0) {
                showToast("请选中上传的文件");
                return;
            }
            MobclickAgent.onEvent(mActivity, "batch_upload");
            // Hands the selection to the presenter's confirmUpload; no dialog is opened here.
            mPresenter.confirmUpload(list);
        } else if (i == R.id.ll_container_del) {
            if (list == null || list.size() <= 0) {
                showToast("请选中删除的文件");
                return;
            }
            // Delete needs no login; the analytics event is sent once the dialog opens, whether or
            // not the user confirms.
            showDeleteDialog(list);
            MobclickAgent.onEvent(mActivity, "batch_del");
        }
    }

    @Override
    public void onDestroy() {
        // Stops audition playback and the loading dialog before the base class teardown.
        if (audioAuditionDialog != null) {
            audioAuditionDialog.stopPlayer();
        }
        hideLoading();
        super.onDestroy();
    }
}
