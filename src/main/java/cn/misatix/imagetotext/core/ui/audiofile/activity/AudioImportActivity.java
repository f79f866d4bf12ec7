/*
 * Activity that lists audio files for the user to import into a folder, filters the list by a name
 * search, and lets a single document be picked with the system picker. initEventAndData uses
 * ed_search and recycler_view, so initToolbar must already have run initView to bind them. The
 * presenter sends results back through onAudioFileAdded and onAudioListLoaded; both write
 * allAudioList, which the search filter reads. Source tabs either rescan (local, usual) or pass a
 * fixed set of external-storage directories to the presenter, and some tabs first pass through a
 * storage-permission step. Every import path ends in importAudio, which picks the target folder
 * and hands the bean to the presenter.
 */
package cn.misatix.imagetotext.core.ui.audiofile.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.Nullable;
import android.annotation.SuppressLint;

import app.dialog.AudioAuditionDialog;
import app.dialog.FolderSelectDialog;
import app.dialog.PermissionDialog;
import app.session.AppPrefs;
import app.util.AppStoragePaths;
import app.util.FileProviderUtils;
import app.util.FilePicker;
import app.util.FileUtils;
import app.util.PermissionCheck;
import app.util.StatusBarUtils;
import app.util.StringUtils;
import app.util.UriFileUtils;
import app.util.UriUtils;
import app.voice.presenter.LocalAudioImportPresenter2;
import contract.LocalAudioImportContract;
import cn.daltaro.zldkj.voice2textbaselibrary.base.rx.RxBus;
import cn.daltaro.voice.recorder.luyinji.R;

import cn.daltaro.zldkj.voice2textbaselibrary.base.activity.BaseActivity;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.main.LocalAudioFileBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.db.bean.FolderBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.db.utils.DBFolderUtils;
import cn.daltaro.zldkj.voice2textbaselibrary.core.event.main.TabEvent;
import cn.daltaro.zldkj.voice2textbaselibrary.core.event.other.FinishActyEvent;
import cn.misatix.imagetotext.core.ui.audiofile.adapter.LocalAudioListAdapter;

import com.umeng.analytics.MobclickAgent;
import com.xw.repo.XEditText;

import androidx.documentfile.provider.DocumentFile;

import cn.daltaro.zldkj.voice2textbaselibrary.base.AppContext;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class AudioImportActivity extends BaseActivity<LocalAudioImportPresenter2> implements LocalAudioImportContract.View, View.OnClickListener {
    /**
     * Request code for the document-tree grant; onActivityResult matches it to replay the tab
     * click stored in view.
     */
    public static final int REQUEST_OPEN_DOCUMENT = 1001;
    public LocalAudioListAdapter adapter;
    /**
     * Full list for the current source; the search filter reads it. Tabs replace it with a new
     * list instead of clearing it, and onAudioListLoaded swaps in the presenter's list reference.
     */
    public List<LocalAudioFileBean> allAudioList = new ArrayList<>();
    /**
     * Result of the last non-empty search, rebuilt from allAudioList on each text change.
     */
    public List<LocalAudioFileBean> filteredAudioList = new ArrayList<>();

    public AudioAuditionDialog localFileHelper;
    public TextView currentSelectedTab;

    public PermissionDialog permissionDialog;
    /**
     * Tab view whose click is waiting on storage access; requestStoragePermission, the dialog
     * buttons and onActivityResult replay clickView on it.
     */
    public View view;


    public XEditText ed_search;
    public FolderSelectDialog folderDialog;
    /**
     * Loaded once together with folderDialog; saveToFolder indexes it by the dialog's position, so
     * it must stay the same list the dialog was built with.
     */
    public List<FolderBean> folders;
    public TextView tv_local;
    public TextView tv_hit;
    public LinearLayout ll_hit, ll_16, ll_container_res;
    public TextView tv_usual;
    public TextView tv_wx;
    public TextView tv_qq;
    public TextView tv_system;
    public TextView tv_xmly;
    public TextView tv_baidu;
    public TextView tv_qtfm;

    public TextView tv_navigation_bar_center;

    public TextView tv_navigation_bar_right;

    public RecyclerView recycler_view;

    @Override
    public int getLayoutId() {
        return R.layout.acty_audio_import;
    }

    @Override
    public void finishImport() {
        // Posts a finish event naming "MenuActivity" and a TabEvent(1) for subscribers elsewhere,
        // then closes this screen.
        RxBus.getDefault().post(new FinishActyEvent("MenuActivity"));
        RxBus.getDefault().post(new TabEvent(1));
        finish();
    }


    @Override
    public void inject() {
        // Creates the presenter only if none is set yet.
        if (mPresenter == null) {
            mPresenter = new LocalAudioImportPresenter2();
        }
    }

    @Override
    public void initEventAndData() {
        // 初始化适配器
        initAdapter();

        // 设置搜索框文本变化监听
        ed_search.setOnXTextChangeListener(new XEditText.OnXTextChangeListener() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // 搜索关键词变化时过滤列表
                if (TextUtils.isEmpty(charSequence.toString().trim())) {
                    // An empty or whitespace-only query shows the full list. Otherwise the
                    // untrimmed text is the keyword, so "rec " with a trailing space only matches
                    // names that contain that space.
                    adapter.replaceData(allAudioList);
                } else {
                    filteredAudioList = filterAudio(charSequence.toString());
                    adapter.replaceData(filteredAudioList);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        // 初始化文件助手
        localFileHelper = new AudioAuditionDialog(mActivity);

        // 默认选择"常用"标签
        selectTab(tv_usual);
        // Hint text for the default "usual" tab, set before the first scan.
        tv_hit.setText("手机上常用的音频文件");
        // 扫描本地音频文件
        mPresenter.scanLocalAudio();
    }

    @Override
    public void onAudioFileAdded(LocalAudioFileBean bean) {
        // Keeps allAudioList in step with the adapter so a later search also sees files added one
        // by one.
        allAudioList.add(bean);
        adapter.addData(bean);
    }


    @Override
    public void onAudioListLoaded(List<LocalAudioFileBean> list) {
        // Replaces the whole list, then reapplies the current search text so an active filter
        // survives the reload.
        dismissLoadingDialog();
        allAudioList = list;
        // Covers results that arrive before initAdapter has built the adapter.
        if (adapter == null) {
            initAdapter();
        }
        // 更新适配器数据
        if (TextUtils.isEmpty(ed_search.getText().toString().trim())) {
            adapter.replaceData(allAudioList);
        } else {
            filteredAudioList = filterAudio(ed_search.getText().toString());
            adapter.replaceData(filteredAudioList);
        }
    }

    @Override
    public void initToolbar() {

        // Views must be bound here, because initEventAndData uses them.
        initView();

        tv_navigation_bar_center.setText("音频列表");
        // 设置右侧文本
        tv_navigation_bar_right.setText("全部文件");
        MobclickAgent.onEvent(mActivity, "acty_import");
        // 设置状态栏样式
        StatusBarUtils.setLightStatusBar(this, true);
    }


    /**
     * Binds the views and routes every clickable one to onClick. On restricted Android 16 devices,
     * as reported by PermissionCheck, it shows ll_16 and hides both the source tabs container and
     * the "all files" button.
     */
    public final void initView() {

        tv_navigation_bar_center = findViewById(R.id.tv_navigation_bar_center);

        tv_navigation_bar_right = findViewById(R.id.tv_navigation_bar_right);

        ed_search = findViewById(R.id.ed_search);

        recycler_view = findViewById(R.id.recycler_view);


        tv_local = findViewById(R.id.tv_local);

        tv_usual = findViewById(R.id.tv_usual);
        tv_wx = findViewById(R.id.tv_wx);

        tv_qq = findViewById(R.id.tv_qq);
        tv_system = findViewById(R.id.tv_system);

        tv_xmly = findViewById(R.id.tv_xmly);
        tv_baidu = findViewById(R.id.tv_baidu);

        tv_qtfm = findViewById(R.id.tv_qtfm);


        tv_hit = findViewById(R.id.tv_hit);
        ll_hit = findViewById(R.id.ll_hit);

        ll_16 = findViewById(R.id.ll_16);
        ll_container_res = findViewById(R.id.ll_container_res);

        findViewById(R.id.iv_navigation_bar_left).setOnClickListener(this);

        findViewById(R.id.tv_navigation_bar_right).setOnClickListener(this);

        findViewById(R.id.tv_local).setOnClickListener(this);

        findViewById(R.id.tv_usual).setOnClickListener(this);
        findViewById(R.id.tv_wx).setOnClickListener(this);

        findViewById(R.id.tv_qq).setOnClickListener(this);
        findViewById(R.id.tv_system).setOnClickListener(this);

        findViewById(R.id.tv_xmly).setOnClickListener(this);
        findViewById(R.id.tv_baidu).setOnClickListener(this);

        findViewById(R.id.tv_qtfm).setOnClickListener(this);

        findViewById(R.id.iv_closehit).setOnClickListener(this);
        findViewById(R.id.tv_add).setOnClickListener(this);

        if (PermissionCheck.isAndroid16Restricted()) {
            ll_16.setVisibility(View.VISIBLE);
            ll_container_res.setVisibility(View.GONE);
            tv_navigation_bar_right.setVisibility(View.GONE);
        } else {
            ll_16.setVisibility(View.GONE);
            ll_container_res.setVisibility(View.VISIBLE);
            tv_navigation_bar_right.setVisibility(View.VISIBLE);
        }
    }


    // QQ文件接收路径
    public String[] qqPaths = {
            Environment.getExternalStorageDirectory() + "/Tencent/QQfile_recv",
            Environment.getExternalStorageDirectory() + "/Android/data/com.tencent.mobileqq/Tencent/QQfile_recv",
            Environment.getExternalStorageDirectory() + "/Tencent/TIMfile_recv/"};
    // 系统根目录路径
    public String[] rootPath = {Environment.getExternalStorageDirectory() + ""};
    // 微信文件接收路径
    public String[] wxPaths = {
            Environment.getExternalStorageDirectory() + "/Tencent/MicroMsg/Download/",
            Environment.getExternalStorageDirectory() + "/Android/data/com.tencent.mm/MicroMsg/Download"
    };
    // 喜马拉雅文件路径
    public String[] ximalayaPaths = {Environment.getExternalStorageDirectory() + "/Android/data/com.ximalaya.ting.android/files/download"};

    // 百度网盘文件路径
    public String[] baiduPaths = {Environment.getExternalStorageDirectory() + "/BaiduNetdisk"};

    // 蜻蜓FM文件路径
    public String[] qtfmPaths = {Environment.getExternalStorageDirectory() + "/QTDownloadRadio"};


    // 系统录音机路径
    public String[] systemRecordPaths = {Environment.getExternalStorageDirectory() + "/Sounds", Environment.getExternalStorageDirectory() + "/MIUI/sound_recorder", Environment.getExternalStorageDirectory() + "/Record",
            Environment.getExternalStorageDirectory() + "/Recordings", Environment.getExternalStorageDirectory() + "/Music/Recordings", Environment.getExternalStorageDirectory() + "/Recorder",
            Environment.getExternalStorageDirectory() + "/record/SoundRecord", Environment.getExternalStorageDirectory() + "/Voice Recorder"};


    /**
     * Case-sensitive substring match on the item name, keeping list order; items with a null or
     * empty name never match. Example: keyword "Rec" keeps "Record01" but not "record01".
     */
    public List<LocalAudioFileBean> filterAudio(String keyword) {
        List<LocalAudioFileBean> list = new ArrayList<>();
        for (int i = 0; i < allAudioList.size(); i++) {
            String name = allAudioList.get(i).getName();
            if (!TextUtils.isEmpty(name) && name.contains(keyword)) {
                list.add(allAudioList.get(i));
            }
        }
        return list;
    }

    @Override
    public void onClick(View v) {
        // Ignores rapid repeated taps so a scan or dialog is not started twice.
        if (isFastRepeatClick()) {
            return;
        }
        int id = v.getId();
        if (id == R.id.iv_navigation_bar_left) {
            finish();
        } else if (id == R.id.tv_navigation_bar_right) {
            Bundle bundle1 = new Bundle();
            // Opens AllAudioFileActivity with key_from_type 5.
            bundle1.putInt("key_from_type", 5);
            startActivity(AllAudioFileActivity.class, bundle1);
        } else if (id == R.id.tv_local) {
            selectTab(tv_local);
            // The local and usual tabs trigger the same scan; only the hint text and the loading
            // dialog differ.
            mPresenter.scanLocalAudio();
            tv_hit.setText(getString(R.string.app_name) + "上录制的音频文件");
        } else if (id == R.id.tv_usual) {
            selectTab(tv_usual);
            showLoadingDialog();
            mPresenter.scanLocalAudio();
            tv_hit.setText("手机上常用的音频文件");
        } else if (id == R.id.tv_system) {
            selectTab(tv_system);
            // The list and adapter are emptied before the directory import so the new results fill
            // a fresh list. This tab does not go through the onTabClicked permission step.
            allAudioList = new ArrayList<>();
            adapter.setNewInstance(new ArrayList<>());
            mPresenter.importFilesFromPaths(this, true, Arrays.asList(systemRecordPaths));
            tv_hit.setText("手机自带录音机的音频文件");
        } else if (id == R.id.tv_wx || id == R.id.tv_qq || id == R.id.tv_xmly
                || id == R.id.tv_baidu || id == R.id.tv_qtfm) {
            // These five tabs go through the storage-permission step first.
            onTabClicked(v);
        } else if (id == R.id.iv_closehit) {
            ll_hit.setVisibility(View.GONE);
        } else if (id == R.id.tv_add) {
            // Accepts any audio MIME type; the result returns in onActivityResult under
            // FilePicker.PICK_FILE_REQUEST.
            FilePicker.pickFile(this, "audio/*");
        }
    }

    /**
     * Stores the tab so it can be replayed after access is granted. On Android 11 and later it
     * proceeds only when UriUtils reports storage permission; otherwise it asks for it.
     */
    public final void onTabClicked(View v) {
        view = v;

        if (PermissionCheck.isAndroid11()) {
            if (UriUtils.hasStoragePermission(this)) {
                // 已有权限，继续操作
                clickView(v);
            } else {
                // 请求权限
                requestStoragePermission();
            }
        } else {
            clickView(v);
        }

    }

    /**
     * Highlights the tab, resets the list, and passes that source's directories to the presenter.
     * The boolean argument is true for WeChat, QQ and Baidu and false for Ximalaya and QingTing
     * FM.
     */
    public final void clickView(View v) {
        if (v.getId() == R.id.tv_wx) {
            // 填充微信相关路径
            selectTab(tv_wx);
            mPresenter.importFilesFromPaths(this, true, Arrays.asList(wxPaths));
            allAudioList = new ArrayList<>();
            adapter.setNewInstance(new ArrayList<>());
            tv_hit.setText("微信好友发过来的音频文件");
        } else if (v.getId() == R.id.tv_qq) {
            selectTab(tv_qq);

            allAudioList = new ArrayList<>();
            adapter.setNewInstance(new ArrayList<>());
            mPresenter.importFilesFromPaths(this, true, Arrays.asList(qqPaths));
            tv_hit.setText("QQ或TIM好友发过来的音频文件");

        } else if (v.getId() == R.id.tv_xmly) {
            selectTab(tv_xmly);
            // 填充喜马拉雅相关路径
            allAudioList = new ArrayList<>();
            adapter.setNewInstance(new ArrayList<>());
            mPresenter.importFilesFromPaths(this, false, Arrays.asList(ximalayaPaths));
            tv_hit.setText("喜马拉雅App下载的音频文件");

        } else if (v.getId() == R.id.tv_baidu) {
            selectTab(tv_baidu);
            // 填充百度网盘相关路径
            allAudioList = new ArrayList<>();
            adapter.setNewInstance(new ArrayList<>());
            mPresenter.importFilesFromPaths(this, true, Arrays.asList(baiduPaths));
            tv_hit.setText("百度网盘App下载的音频文件");

        } else if (v.getId() == R.id.tv_qtfm) {
            selectTab(tv_qtfm);

            // 填充蜻蜓FM相关路径
            allAudioList = new ArrayList<>();
            adapter.setNewInstance(new ArrayList<>());
            mPresenter.importFilesFromPaths(this, false, Arrays.asList(qtfmPaths));
            tv_hit.setText("蜻蜓FM App下载的音频文件");


        }

    }

    /**
     * 请求目录访问权限
     */
    public final void requestStoragePermission() {
        // If system permission is not restricted, the click is replayed at once and no dialog is
        // shown.
        if (!PermissionCheck.isSystemPermissionRestricted()) {
            clickView(view);
            return;
        }
        // The dialog is created once and reused. Its buttons read the view field, so they act on
        // whichever tab was clicked last.
        if (permissionDialog == null) {
            permissionDialog = new PermissionDialog(this, new PermissionDialog.ButtonListener() {
                @Override
                public void leftBtn() {
                    // The left button proceeds without a directory grant.
                    permissionDialog.dismiss2();
                    clickView(view);
                }

                @Override
                public void rightBtn() {
                    // 跳转到系统文件选择器，申请系统权限
                    UriUtils.openDocumentTree(AudioImportActivity.this, REQUEST_OPEN_DOCUMENT);
                }
            });

        }
        permissionDialog.show();
    }

    /**
     * Keeps exactly one tab highlighted by restoring the previous tab's colours before styling the
     * new one.
     */
    public final void selectTab(TextView textView) {
        // 恢复之前选中的tab为未选中状态
        if (currentSelectedTab != null) {
            currentSelectedTab.setTextColor(getResources().getColor(R.color.tag_uncheck));
            currentSelectedTab.setBackgroundResource(R.drawable.tag_unchecked);
        }

        // 设置当前点击的tab为选中状态
        textView.setTextColor(getResources().getColor(R.color.tag_check));
        textView.setBackgroundResource(R.drawable.tag_checked);
        currentSelectedTab = textView;
    }


    @Override
    @SuppressLint("WrongConstant")
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled pickers usually return null data, so both request types stop here.
        if (data == null) {
            // data为空时直接返回
            return;
        }
        // A picked file needs RESULT_OK. The tree branch does not check resultCode and relies only
        // on a non-null tree Uri.
        if (resultCode == Activity.RESULT_OK && requestCode == FilePicker.PICK_FILE_REQUEST) {
            // 处理单个文件数据
            handlePickedFile(data);
        } else if (requestCode == REQUEST_OPEN_DOCUMENT) {
            // 获取用户选择的 URI
            Uri treeUri = data.getData();
            if (treeUri != null) {
                // 授予持久化权限
                final int takeFlags = data.getFlags()
                        & (Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                getContentResolver().takePersistableUriPermission(treeUri, takeFlags);

                // Replays the pending tab now that the tree has been granted.
                clickView(view);


            }
        }
    }

    /**
     * Copies the picked document into the app's files directory and builds the bean from the copy.
     * The name comes from the file name without its extension; the duration comes from FileUtils;
     * size and both timestamps come from the copied file, and both times use lastModified. If the
     * copy returns null, nothing is imported.
     */
    public final void handlePickedFile(Intent data) {
        Uri uri = data.getData();
        if (uri != null) {
            FilePicker.takePersistablePermission(this, uri);
            String fileName = FilePicker.getDocumentName(this, uri);
            FilePicker.getDocumentSize(this, uri);
            File file = UriFileUtils.copyUriToFilesDir(this, uri, fileName);

            if (file != null) {
                String name = StringUtils.removeExtension(StringUtils.getFileName(file.getPath()));
                StringUtils.getFileExtension(file.getPath());

                LocalAudioFileBean bean = new LocalAudioFileBean();
                bean.path = file.getPath();
                bean.name = name;
                bean.duration = FileUtils.getFileDuration(this, file);
                bean.size = file.length();
                bean.create_time = file.lastModified();
                bean.edit_time = file.lastModified();
                importAudio(bean);

            }


        }
    }


    /**
     * Logged-out users skip the dialog and import into the folder saved in AppPrefs. Logged-in
     * users choose a folder from a dialog.
     */
    public final void importAudio(LocalAudioFileBean fileBean) {
        if (!AppPrefs.isLoggedIn()) {
            mPresenter.importToFolder(AppPrefs.getSaveFolderId(), AppPrefs.getSaveFolderName(), fileBean);
            return;
        }

        // The folder list and dialog are built on first use and then reused, so folders created
        // later do not appear while this activity lives.
        if (folderDialog == null) {
            folders = DBFolderUtils.queryFolderByUserId();
            folderDialog = new FolderSelectDialog(mActivity, "选择导入到的文件夹", folders);
        }
        // The listener is replaced on each call so the dialog imports the bean from this call, not
        // an earlier one.
        folderDialog.setOnFolderSelectedListener((v, position) -> {
            saveToFolder(fileBean, v, position);
        });
        folderDialog.show();
    }

    private void saveToFolder(LocalAudioFileBean bean, View v, int position) {
        // position indexes folders, the same list the dialog was built with.
        mPresenter.importToFolder(folders.get(position).getFolderId(), folders.get(position).getFolderName(), bean);
    }


    /**
     * 初始化适配器
     */
    public final void initAdapter() {
        // The adapter starts over the current allAudioList; later data changes go through
        // replaceData, addData or setNewInstance.
        adapter = new LocalAudioListAdapter(R.layout.item_local_audio, allAudioList);
        recycler_view.setLayoutManager(new LinearLayoutManager(mActivity));
        recycler_view.setAdapter(adapter);
        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            LocalAudioFileBean bean = this.adapter.getItem(position);
            // An item with only a Uri is first copied into the export directory as name.extension
            // so that play and import can use a file path. An existing file at that path is
            // deleted first so the copy replaces it. If the copy fails, the path stays empty and
            // playback falls back to the Uri.
            if (TextUtils.isEmpty(bean.getPath())) {
                // 仅有Uri时先复制到本地目录
                String extension = StringUtils.getAudioExtension(UriUtils.toFilePath(bean.getUri().toString()));
                String destPath = AppStoragePaths.getExportDir() + bean.getName() + "." + extension;
                if (com.blankj.utilcode.util.FileUtils.isFileExists(destPath)) {
                    com.blankj.utilcode.util.FileUtils.delete(destPath);
                }
                DocumentFile doucmentFile = UriUtils.getDocumentFile(AppContext.getContext(), UriUtils.toFilePath(bean.getUri().toString()));
                doucmentFile.exists();
                if (FileProviderUtils.copyDocumentToFile(AppContext.getContext(), doucmentFile, new File(destPath))) {
                    bean.setPath(destPath);
                }
            }
            // The copy above runs for either child button, before the button is identified.
            int id = view.getId();
            if (id == R.id.iv_play_pause) {
                if (TextUtils.isEmpty(bean.getPath())) {
                    // Plays from the Uri when no local path could be set.
                    localFileHelper.playFromUri(this, bean.getName(), bean.getUri(), "");
                } else {
                    localFileHelper.playFromPath(bean.getName(), bean.getPath(), "");
                }
            } else if (id == R.id.tv_btn_import) {
                importAudio(bean);
            }
        });
    }
}
