/*
 * Receives an audio file shared (ACTION_SEND) or opened (ACTION_VIEW) from another app, resolves
 * it to a local path, shows its path, name, format and size, and imports it into a folder the user
 * picks. parseIntent runs from initEventAndData and sets filePath, which the import button, the
 * folder dialog and the AudioImportPresenter all read. After the presenter reports success through
 * onImportSuccess, or when back is pressed, a TabEvent(1) is posted, the main screen opens and
 * this screen finishes. initView is called from initToolbar and must run before parseIntent writes
 * to the labels.
 */
package cn.misatix.imagetotext.core.ui.audiofile.activity;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import cn.daltaro.zldkj.voice2textbaselibrary.base.activity.BaseActivity;
import cn.daltaro.zldkj.voice2textbaselibrary.core.db.bean.FolderBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.db.utils.DBFolderUtils;
import cn.daltaro.zldkj.voice2textbaselibrary.core.event.main.TabEvent;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.UriUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.umeng.analytics.MobclickAgent;

import contract.AudioImportContract;

import androidx.documentfile.provider.DocumentFile;

import app.dialog.FolderSelectDialog;

import java.io.File;
import java.util.List;

import app.voice.presenter.AudioImportPresenter;

import app.util.AppStoragePaths;
import app.util.ActivityRouter;
import app.util.AppUtils2;
import app.util.FileProviderUtils;
import app.util.PermissionCheck;
import app.util.StatusBarUtils;
import app.util.StringUtils;

import cn.daltaro.voice.recorder.luyinji.R;

import cn.daltaro.zldkj.voice2textbaselibrary.base.rx.RxBus;

public class ExtraShareImportFileActivity extends BaseActivity<AudioImportPresenter>
        implements AudioImportContract.View, View.OnClickListener {

    /**
     * Local path of the incoming file; it stays null when the intent matched neither action or
     * could not be resolved, and the import button checks for that.
     */
    public String filePath;

    public TextView tv_navigation_bar_center;
    public TextView tv_path;
    public TextView tv_name;
    public TextView tv_format;
    public TextView tv_size;
    public Button tv_btn_import;
    public TextView tv_from;
    public ImageView iv_navigation_bar_left;
    public FolderSelectDialog folderSelectDialog;
    /**
     * Set when the folder dialog is first built and reused afterwards; positions from the dialog
     * index into it.
     */
    public List<FolderBean> folderBeanList;
    public long lastClickTime;

    private void importToFolder(View v, int position) {
        // position comes from the folder dialog and indexes folderBeanList, the same list the
        // dialog was built with.
        mPresenter.importFile(folderBeanList.get(position).getFolderId(),
                folderBeanList.get(position).getFolderName(),
                filePath);
    }

    public final void parseIntent() {
        Intent intent_handler = getIntent();
        String action = intent_handler.getAction();
        String type = intent_handler.getType();
        String title = intent_handler.getScheme();
        Uri uri = null;
        String path = null;
        // A send that carries no MIME type is ignored.
        if (Intent.ACTION_SEND.equals(action) && type != null) {
            tv_from.setText("系统分享");
            uri = intent_handler.getParcelableExtra(Intent.EXTRA_STREAM);

            // MediaStore content URIs are resolved through AppUtils2.getPathFromUri; any other URI
            // goes through UriUtils.uri2File, which may give no file and leave filePath null.
            if (uri != null && "content".equals(uri.getScheme())
                    && "media".equals(uri.getAuthority())) {
                filePath = AppUtils2.getPathFromUri(mActivity, uri);
            } else if (uri != null) {
                File sharedFile = UriUtils.uri2File(uri);
                filePath = sharedFile == null ? null : sharedFile.getPath();
            }

        } else if (Intent.ACTION_VIEW.equals(action)) {
            tv_from.setText("第三方APP打开");
            uri = intent_handler.getData();
            String scheme = intent_handler.getDataString();
            filePath = AppUtils2.uriToFile(uri, mActivity).getAbsolutePath();
        }

        if (!TextUtils.isEmpty(filePath)) {
            // On Android 11 files under Android/data/ cannot be read by path, so the file is
            // copied out through its URI. Example: a shared Android/data/…/rec.mp3 becomes the
            // export directory plus rec, a dot and the extension from getAudioExtension.
            if (PermissionCheck.isAndroid11()
                    && filePath.contains("Android/data/")
                    && uri != null) //无法直接读取  Android/data 目录下的文件
            {
                DocumentFile doucmentFile = DocumentFile.fromSingleUri(this, uri);//文件转换

                if (doucmentFile.exists()) {
                    String fileName = StringUtils.removeExtension(doucmentFile.getName());
                    String extension = StringUtils.getAudioExtension(doucmentFile.getName());
                    String desPath = AppStoragePaths.getExportDir()
                            + fileName
                            + "." + extension;

                    path = UriUtils.uri2File(doucmentFile.getUri()).getPath();

                    // A plain path copy is tried first and, if it fails, the document is streamed
                    // into desPath; filePath moves to the copy only when one of them succeeds,
                    // otherwise the original path is kept.
                    boolean b = FileUtils.copy(path, desPath);
                    if (!b) { //复制文件
                        b = FileProviderUtils.copyDocumentToFile(this, doucmentFile, new File(desPath));
                    }
                    if (b) {
                        filePath = desPath;
                    }
                }
            }

            // The labels are filled only when the path is non-empty; otherwise they keep their
            // layout text.
            tv_path.setText(filePath);
            tv_format.setText(StringUtils.getAudioExtension(filePath));
            tv_size.setText(ConvertUtils.byte2FitMemorySize(FileUtils.getFileLength(filePath)));
            tv_name.setText(StringUtils.removeExtension(StringUtils.getFileName(filePath)));
        }
    }

    public final void showFolderDialog() {
        if (folderSelectDialog == null) {
            // Folders are queried only when the dialog is first built, so a folder added later
            // while this screen is open is not listed.
            folderBeanList = DBFolderUtils.queryFolderByUserId();
            folderSelectDialog = new FolderSelectDialog(mActivity, "选择导入到的文件夹", folderBeanList);
        }
        folderSelectDialog.setOnFolderSelectedListener((view, position) -> importToFolder(view, position));

        folderSelectDialog.show();
    }

    public final void backToMain() {
        // The tab switch is posted on RxBus before the main screen opens, and this screen then
        // closes.
        RxBus.get().post(new TabEvent(1));
        ActivityRouter.openMain(this);
        this.finish();
    }

    @Override
    public int getLayoutId() {
        return R.layout.acty_extra_share_import;
    }

    @Override
    public void onImportSuccess() {
        backToMain();
    }

    @Override
    public void initEventAndData() {
        parseIntent();
    }

    @Override
    public void initToolbar() {
        MobclickAgent.onEvent(mActivity, "acty_extra_share_import");
        initView();
        tv_navigation_bar_center.setText("外部文件导入");

        StatusBarUtils.resetStatusBar(this);
    }

    public final void initView() {
        iv_navigation_bar_left = findViewById(R.id.iv_navigation_bar_left);

        tv_navigation_bar_center = findViewById(R.id.tv_navigation_bar_center);
        tv_path = findViewById(R.id.tv_path);
        tv_name = findViewById(R.id.tv_name);
        tv_format = findViewById(R.id.tv_format);

        tv_size = findViewById(R.id.tv_size);
        tv_btn_import = findViewById(R.id.tv_btn_import);
        tv_from = findViewById(R.id.tv_from);


        findViewById(R.id.iv_navigation_bar_left).setOnClickListener(this);
        findViewById(R.id.tv_btn_import).setOnClickListener(this);

    }


    @Override
    public void inject() {
        if (mPresenter == null) mPresenter = new AudioImportPresenter();
    }


    @Override
    public void onClick(View v) {
        // Taps within 300 ms of the last accepted one are dropped, and lastClickTime is updated
        // only for accepted taps.
        if (System.currentTimeMillis() - lastClickTime < 300L) return;
        lastClickTime = System.currentTimeMillis();
        int i = v.getId();
        if (i == R.id.iv_navigation_bar_left) {
            backToMain();
        } else if (i == R.id.tv_btn_import) {
            // With no resolved path a toast is shown; otherwise the tap is logged and the folder
            // picker opens, and choosing a folder starts the import.
            if (TextUtils.isEmpty(filePath)) {
                showToast("导入文件路径异常！导入文件名字尽可能不要含有特殊符号");
            } else {
                MobclickAgent.onEvent(mActivity, "extra_share_import");
                showFolderDialog();
            }
        }
    }

}
