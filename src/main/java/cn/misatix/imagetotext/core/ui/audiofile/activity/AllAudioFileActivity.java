/*
 * Browses device storage from the external storage root, listing entries in a file list with a
 * breadcrumb path bar above it, then sends a chosen audio file down one of several flows picked by
 * the launching intent's fromType. Storage permission is checked first; once granted, the root is
 * opened through the presenter, and listings return through showSegments. Tapping a folder opens
 * it and pushes a crumb. Tapping a crumb, or pressing back, trims the crumbs and reopens the
 * folder that is now last. Presenter callbacks such as showFileUrl open a confirmation dialog
 * whose confirm button starts conversion, format change, editing or import, according to fromType.
 */
package cn.misatix.imagetotext.core.ui.audiofile.activity;

import android.os.Bundle;
import android.os.Environment;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.daltaro.zldkj.voice2textbaselibrary.base.activity.BaseActivity;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.main.LocalAudioFileBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.order.GetStsAccountBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.order.VoiceTextOrderDetailBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.db.bean.FolderBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.db.utils.DBFolderUtils;
import cn.daltaro.zldkj.voice2textbaselibrary.widget.filemanger.bean.FileType;

import androidx.annotation.NonNull;

import app.dialog.AudioAuditionDialog;
import app.dialog.ConfirmDialog2;
import app.dialog.FolderSelectDialog;
import app.dialog.FormatSelectDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import filebrowser.FileAdapter2;
import files.FileOpener;
import filebrowser.FileViewHolder2;
import filebrowser.PathAdapter;

import model.AudioSegment;
import filebean.FolderItem;

import app.audio2.VoiceTextPresenter;

import app.util.ActivityRouter;
import app.util.MediaUtils;
import app.util.StatusBarUtils;
import app.util.StringUtils;

import app.session.AppPrefs;
import app.prefs.ConfigManager;
import app.constants2.AppConstants;
import cn.daltaro.voice.recorder.luyinji.R;

import ui.contract.UploadContract;

import pub.devrel.easypermissions.EasyPermissions;

import pub.devrel.easypermissions.AfterPermissionGranted;

public class AllAudioFileActivity extends BaseActivity<VoiceTextPresenter> implements
    UploadContract.View2,
    EasyPermissions.PermissionCallbacks, View.OnClickListener {

    /**
     * The intent extra read into fromType.
     */
    public static final String KEY_FROM_TYPE = "key_from_type";
    public PathAdapter pathAdapter;
    public FileAdapter2 fileAdapter;
    public FolderSelectDialog folderDialog;
    public List<FolderBean> folderList;
    public AudioAuditionDialog audioPlayer;
    /**
     * Set by openDirectory to the folder most recently handed to the presenter.
     */
    public File currentDir;
    public String rootPath;
    public RecyclerView titleRecyclerView, recyclerView;
    public LinearLayout fileStateLayout;
    public LinearLayout emptyLayout;
    /**
     * Kept as the same list the file adapter shows, because onFileItemClick indexes into this list
     * by adapter position.
     */
    public List<AudioSegment> fileItems = new ArrayList<>();
    /**
     * Values used in this class: 0 text conversion, 2 editing, 3 format conversion, 5 import. 0 is
     * also the value when the extra is absent.
     */
    public int fromType = 0;
    public ConfirmDialog2 confirmDialog;


    @Override
    public int getLayoutId() {
        return R.layout.acty_all_audio_file;
    }

    @Override
    public void initToolbar() {
        StatusBarUtils.setStatusAndNavBarColorsLight(mActivity, getWindow(), R.color.bg_white, R.color.bg_white);
        // fromType is read here and later passed to FileAdapter2 in initEventAndData, so it must
        // be set before that adapter is built.
        initView();
        getBundleData();
    }

    public final void initView() {
        titleRecyclerView = findViewById(R.id.title_recycler_view);
        fileStateLayout = findViewById(R.id.fileState_rel);
        recyclerView = findViewById(R.id.recycler_view);
        emptyLayout = findViewById(R.id.empty_rel);
        findViewById(R.id.iv_navigation_bar_left).setOnClickListener(this);
    }

    public final void getBundleData() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // getInt returns 0 when the key is missing, which selects the text conversion flow.
            fromType = bundle.getInt(KEY_FROM_TYPE);
        }
    }

    @Override
    public void initEventAndData() {
        titleRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));

        pathAdapter = new PathAdapter(this, new ArrayList<>());
        titleRecyclerView.setAdapter(pathAdapter);
        fileAdapter = new FileAdapter2(this, fileItems, fromType);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(fileAdapter);
        audioPlayer = new AudioAuditionDialog(mActivity);

        fileAdapter.setOnItemClickListener((view, vh, pos) -> onFileItemClick(view, vh, pos));

        fileAdapter.setOnItemLongClickListener((view, vh, pos) -> onFileItemLongClick(view, vh, pos));
        pathAdapter.setOnItemClickListener((view, vh, pos) -> onFolderItemClick(view, vh, pos));

        rootPath = Environment.getExternalStorageDirectory().getAbsolutePath();
        // The root crumb is pushed before any folder is opened, so the path bar always has at
        // least one item; onKeyDown counts on that to decide when to finish.
        pushPathCrumb("手机内存", rootPath);
        // The root listing is requested only when the storage permissions are held; otherwise the
        // system request is shown first.
        checkPermissionsAndGetLocalAudioData();
    }


    /**
     * A long press opens any non-directory entry of known type with an external opener. Returning
     * false reports the long click as unconsumed.
     */
    private boolean onFileItemLongClick(View view, RecyclerView.ViewHolder vh, int pos) {
        if (vh instanceof FileViewHolder2) {
            AudioSegment item = fileAdapter.getItem(pos);
            FileType type = item.getFileType();
            if (type != null && type != FileType.directory) {
                FileOpener.open(this, new File(item.getPath()));
            }
        }
        return false;
    }

    /**
     * Directories open and gain a crumb, music files play in the audition dialog, and every other
     * type is ignored.
     */
    private void onFileItemClick(View v, RecyclerView.ViewHolder vh, int pos) {
        if (vh instanceof FileViewHolder2) {
            AudioSegment item = fileItems.get(pos);
            FileType type = item.getFileType();
            if (type == FileType.directory) {
                openDirectory(item.getPath());
                pushPathCrumb(item.getName(), item.getPath());
            } else if (type == FileType.music) {
                audioPlayer.playFromPath(item.getName(), item.getPath(), "");
            }
        }
    }


    @Override
    public void inject() {
        if (null == mPresenter) {
            mPresenter = new VoiceTextPresenter();
        }
    }


    public void openDirectory(String path) {
        // The trailing separator makes the File path end in the folder delimiter before it goes to
        // the presenter.
        currentDir = new File(path + File.separator);
        mPresenter.onFileReady(currentDir);
    }


    @Override
    public void showSegments(List<AudioSegment> items) {
        this.fileItems = items;
        // An empty listing shows the empty-state layout instead of rows.
        if (fileItems.size() > 0) {
            emptyLayout.setVisibility(View.GONE);
        } else {
            emptyLayout.setVisibility(View.VISIBLE);
        }
        fileAdapter.setList(this.fileItems);
    }

    private void onFolderItemClick(View v, RecyclerView.ViewHolder vh, int pos) {
        openDirectory(pathAdapter.getItem(pos).getPath());
        // Counts the crumbs after the clicked one. For example, with 4 crumbs and a click at pos
        // 1, i = 4 - 1 - 1 = 2, so two are removed and the clicked crumb becomes last.
        int i = pathAdapter.getItemCount() - pos - 1;
        for (int j = 0; j < i; j++) {
            pathAdapter.removeLast();
        }
    }

    public final void pushPathCrumb(String displayName, String path) {
        FolderItem item = new FolderItem();
        // The " > " separator is part of each crumb's display text.
        item.setDisplayName(displayName + " > ");
        item.setPath(path);
        pathAdapter.addItem(item);
        // Scrolling to the item count keeps the newest crumb in view on the horizontal bar.
        titleRecyclerView.smoothScrollToPosition(pathAdapter.getItemCount());
    }

    /**
     * EasyPermissions calls this method again once request 1123 is granted; onPermissionsGranted
     * also opens the root for the same grant.
     */
    @AfterPermissionGranted(1123)
    private void checkPermissionsAndGetLocalAudioData() {
        if (EasyPermissions.hasPermissions(mActivity, AppConstants.STORAGE_PERMISSIONS)) {
            openDirectory(rootPath);
        } else {
            EasyPermissions.requestPermissions(this, getString(R.string.permission_write_and_read), 1123, AppConstants.STORAGE_PERMISSIONS);
        }
    }

    @Override
    public void showFileUrl(String path) {
        showConfirmDialog(path);
    }

    /**
     * 显示选择导入文件夹对话框
     */
    public final void showFolderDialog(LocalAudioFileBean finalBean) {
        if (null == folderDialog) {
            folderList = DBFolderUtils.queryFolderByUserId();
            folderDialog = new FolderSelectDialog(mActivity, "选择导入到的文件夹", folderList);
        }
        // The listener is set again on every call so that a selection imports the bean from this
        // call, not an earlier one.
        folderDialog.setOnFolderSelectedListener((view, pos) -> onFolderSelected(finalBean, view, pos));
        folderDialog.show();
    }

    private void onFolderSelected(LocalAudioFileBean finalBean, View v, int pos) {
        // pos indexes folderList, the same list the dialog was built with.
        mPresenter.importLocalFile(folderList.get(pos).getFolderId(), folderList.get(pos).getFolderName(), finalBean);
    }

    /**
     * 显示确认对话框
     */
    public final void showConfirmDialog(String path) {
        // Any fromType other than 0, 2, 3 or 5 keeps the text conversion message.
        String content = "确认转文字吗?";
        switch (fromType) {
            case 0:
                content = "确认转文字吗?";
                break;
            case 3:
                content = "确认转格式吗?";
                break;
            case 2:
                content = "确认去剪辑吗?";
                break;
            case 5:
                content = "确认导入吗?";
                break;
        }
        // The dialog text is fixed when the dialog is first created; it stays correct because
        // fromType is only set once, in getBundleData.
        if (null == confirmDialog) {
            confirmDialog = new ConfirmDialog2(mActivity, content, "取消", "确认");
        }
        confirmDialog.setOnDialogClickListener(new ConfirmDialog2.ConfirmDialogListener() {
            @Override
            public void leftBtn() {
                confirmDialog.dismiss();
            }

            @Override
            public void rightBtn() {
                confirmDialog.dismiss();
                switch (fromType) {
                    case 0:
                        // Text conversion needs a signed-in user; otherwise a toast is shown and
                        // the login screen opens, and the order screen is not started.
                        if (!AppPrefs.isLoggedIn()) {
                            showToast(getString(R.string.toast_login));
                            ActivityRouter.openLogin(AllAudioFileActivity.this);
                            return;
                        }
                        Bundle bundle1 = new Bundle();
                        bundle1.putInt("key_from", 0);
                        // The order name is the file name without its extension.
                        bundle1.putString("key_name", StringUtils.removeExtension(StringUtils.getFileName(path)));
                        bundle1.putString("key_path", path);
                        startActivity(SwitchOrderSubmitActivity.class, bundle1);
                        break;
                    case 3:
                        new FormatSelectDialog(mActivity, path, null, 2).show();
                        break;
                    case 2:
                        String finalFileName = StringUtils.removeExtension(StringUtils.getFileName(path));
                        Bundle bundle2 = new Bundle();
                        bundle2.putString("key_filename", finalFileName);
                        bundle2.putString("key_path", path);
                        // When the audit_edit_type preference is 1, every file goes to the cheaper
                        // editor whatever its format or length.
                        if ((int) ConfigManager.getPref("audit_edit_type", 0) == 1) {
                            startActivity(CheapEditFileActivity.class, bundle2);
                        } else {
                            // Formats that transcription supports can run up to 3 hours (10800 s)
                            // in EditFileActivity; other formats only up to 10 minutes (600 s).
                            // For example, a 2 h supported file (7200 ≤ 10800) opens
                            // EditFileActivity, while a 15 min unsupported file (900 > 600) opens
                            // CheapEditFileActivity.
                            if (AppPrefs.isTranscribeFormatSupported(StringUtils.getAudioExtension(path))) {
                                if (MediaUtils.getAudioDurationSeconds(path) > 60 * 60 * 3) {//大于3小时
                                    startActivity(CheapEditFileActivity.class, bundle2);
                                } else {
                                    startActivity(EditFileActivity.class, bundle2);
                                }
                            } else {
                                if (MediaUtils.getAudioDurationSeconds(path) > 60 * 10) {//大于10分钟
                                    startActivity(CheapEditFileActivity.class, bundle2);
                                } else {
                                    startActivity(EditFileActivity.class, bundle2);
                                }
                            }
                        }
                        break;
                    case 5:
                        mPresenter.importFile(path);
                        break;
                }

            }

            @Override
            public void ondis() {
            }

        });
        confirmDialog.show();
    }

    @Override
    public void showUploadRetry() {

    }

    @Override
    public void showOrderId(String orderId) {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showEmptyState() {
        // The screen closes when the presenter reports the empty state.
        finish();
    }

    @Override
    public void showProgress() {

    }

    @Override
    public void showVoiceTextOrderDetail(VoiceTextOrderDetailBean bean, boolean isPolling) {

    }

    @Override
    public void showErrorMessage(String msg) {

    }

    @Override
    public void showMessage(String msg) {

    }

    @Override
    public void showAccessInfo(String accessKeyId, String accessKeySecret) {

    }

    @Override
    public void showFileName(String filePath) {

    }

    @Override
    public void showUploadSuccess() {
        // After a successful upload the main screen opens and this screen finishes.
        ActivityRouter.openMain(this);
        finish();
    }

    @Override
    public void showStsAccount(GetStsAccountBean bean, String path) {

    }

    @Override
    public void showLocalFile(int type, LocalAudioFileBean bean) {
        // Only type 1 leads to the folder choice for importing; other types are ignored.
        if (type == 1) {
            showFolderDialog(bean);
        }
    }

    @Override
    public void dismissDialog() {

    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
        openDirectory(rootPath);
    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        // Without storage access there is nothing to browse, so the screen closes.
        finish();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Forwarding to EasyPermissions is what triggers the granted and denied callbacks and the
        // @AfterPermissionGranted method.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onDestroy() {
        if (null != audioPlayer) {
            // Stops audio started from the list so that it does not keep playing after the screen
            // is gone.
            audioPlayer.stopPlayer();
        }
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Repeats from a held back key are ignored, so one press goes up only one level.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            List<FolderItem> folderItems = pathAdapter.getData();
            if (folderItems.size() == 1) {
                finish();
            } else {
                // folderItems is the adapter's list, so once the last crumb is removed, size() - 1
                // points at the new last crumb. For example, [root, Music, Rec] becomes [root,
                // Music] and Music is opened.
                pathAdapter.removeFrom(folderItems.size() - 1);
                openDirectory(folderItems.get(folderItems.size() - 1).getPath());
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    @Override
    public void onClick(View v) {
        // Rapid repeated taps are dropped, so the screen is not asked to finish more than once.
        if (isFastRepeatClick()) {
            return;
        }
        if (v.getId() == R.id.iv_navigation_bar_left) {
            finish();
        }

    }
}
