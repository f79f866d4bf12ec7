/*
 * Lets the user pick an audio file and hands it to one editing step, chosen by the int extra under
 * KEY_TYPE: 9 format conversion, 2 speech to text, 15 accompaniment extraction, 13 reverse, 14
 * speed change, and any other value cutting. The file can come from the app's own recordings, the
 * app library, preset storage folders or the system file picker. Each tab click clears the list
 * and asks AudioImportPresenter2 to load a source, and its showLocalFiles and showLocalFile
 * callbacks fill the SDcardListAdapter. The search box narrows the rows through filterByName over
 * the shared fileList. A tapped row or picked document first gets a local path and is then
 * dispatched on type. Folder tabs for other apps may pass through a storage-permission dialog and
 * a document-tree grant, after which the stored pedingView click is replayed.
 */
package cn.misatix.imagetotext.core.ui.menu.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.Nullable;
import android.annotation.SuppressLint;

import app.audio2.AudioImportPresenter2;
import app.constants2.AppConstants;
import app.dialog.AudioAuditionDialog;
import app.dialog.FormatSelectDialog;
import app.dialog.InputDialog;
import app.dialog.PermissionDialog;
import app.util.AppStoragePaths;
import app.util.AppUtils2;
import app.util.FileProviderUtils;
import app.util.FilePicker;
import app.util.FileUtils;
import app.util.ListUtils;
import app.util.PermissionCheck;
import app.util.StatusBarUtils;
import app.util.StringUtils;
import app.util.UriFileUtils;
import app.util.UriUtils;

import cn.daltaro.zldkj.voice2textbaselibrary.base.activity.BaseActivity;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.main.LocalAudioFileBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.order.GetStsAccountBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.order.VoiceTextOrderDetailBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.db.bean.AudioFileBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.db.utils.DBAudioFileUtils;
import cn.daltaro.zldkj.voice2textbaselibrary.core.event.main.BottomPlaybarEvent;
import cn.daltaro.zldkj.voice2textbaselibrary.core.event.main.HomePageInteractionADEvent;
import cn.daltaro.zldkj.voice2textbaselibrary.core.event.main.TabEvent;
import cn.daltaro.zldkj.voice2textbaselibrary.core.event.menu.EditTextCloseEvent;
import cn.daltaro.zldkj.voice2textbaselibrary.utils.AuthCode;
import cn.misatix.imagetotext.core.ui.audiofile.activity.SwitchTextDetailActivity;
import cn.misatix.imagetotext.core.ui.menu.adapter.SDcardListAdapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.xw.repo.XEditText;


import androidx.documentfile.provider.DocumentFile;

import navigator.AudioNavigator;

import player.AudioPlayerManager;

import cn.daltaro.voice.recorder.luyinji.R;

import ui.contract.OrderUploadContract;

import cn.daltaro.zldkj.voice2textbaselibrary.base.rx.RxBus;

import cn.daltaro.zldkj.voice2textbaselibrary.base.AppContext;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Serves as the OrderUploadContract.View2 for AudioImportPresenter2. Apart from the list callbacks
 * showLocalFiles and showLocalFile, the upload callbacks here either do nothing or close this
 * screen.
 */
public class SelecFileActivity extends BaseActivity<AudioImportPresenter2> implements OrderUploadContract.View2, View.OnClickListener {

    public RelativeLayout rlNavigationBar;
    public TextView tvNavigationBarCenter;
    public ImageView ivNavRight;
    public XEditText xetSearch;
    public LinearLayout llClear;
    public TextView tv_local;//本地记录
    public TextView tv_usual;//常用音频
    public TextView tv_wx;//微信好友
    public TextView tv_qq;//qq好友
    public TextView tv_system;//系统录音
    public TextView tv_xmly;//喜马拉雅
    public TextView tv_baidu;//百度网盘
    public TextView tv_qtfm;//蜻蜓fm
    public TextView tv_file;//文件库
    public LinearLayout llHit;
    public TextView tvHit;
    public ImageView ivCloseHit;
    public RecyclerView recyclerView;
    public ImageView ivEmptyIcon;
    public LinearLayout llEmpty;
    public LinearLayout ll_16;
    public LinearLayout ll_res;

    /**
     * Set by selectTab. Besides styling, row taps and picked files compare it with tv_local to
     * decide whether the finished-transcript lookup for speech to text runs.
     */
    public TextView lastSelectedTextView;
    public SDcardListAdapter sdcardListAdapter;
    public String[] titles = {"外部音频列表", "本地录音"};
    //类型
    public int type = 5;
    public static final String KEY_TYPE = "key_type";
    //文件列表
    public List<LocalAudioFileBean> fileList = new ArrayList<>();
    public List<LocalAudioFileBean> filterList = new ArrayList<>();

    /**
     * Built on first need and reused, like reverseDialog, yanzouDialog and audioPlayer below.
     */
    public PermissionDialog permissionDialog;
    /**
     * Request code for the document-tree grant started from the permission dialog.
     * onActivityResult handles it separately from FilePicker.PICK_FILE_REQUEST.
     */
    public static final int REQUEST_CODE_PICK = 1001;

    public InputDialog reverseDialog;
    public InputDialog yanzouDialog;
    public AudioAuditionDialog audioPlayer;
    // QQ 手机端音频文件路径
    public String[] qqPaths = new String[]{
            Environment.getExternalStorageDirectory() + "/Tencent/QQfile_recv",
            Environment.getExternalStorageDirectory() + "/Android/data/com.tencent.mobileqq/Tencent/QQfile_recv",
            // TIM
            Environment.getExternalStorageDirectory() + "/Tencent/TIMfile_recv/"
    };

    // SD 卡数据
    public String[] sdcardPaths = new String[]{Environment.getExternalStorageDirectory() + ""};

    /**
     * These folder lists are built when the activity object is created, each prefixed with the
     * external storage root. Each folder tab passes one list to loadSystemAudioFiles.
     */
    public String[] wxPaths = new String[]{
            Environment.getExternalStorageDirectory() + "/Tencent/MicroMsg/Download/",
            Environment.getExternalStorageDirectory() + "/Android/data/com.tencent.mm/MicroMsg/Download"
    };

    public String[] xmlyPaths = new String[]{Environment.getExternalStorageDirectory() + "/Android/data/com.ximalaya.ting.android/files/download"};

    public String[] bdPaths = new String[]{Environment.getExternalStorageDirectory() + "/BaiduNetdisk"};

    public String[] qtfmPaths = new String[]{Environment.getExternalStorageDirectory() + "/QTDownloadRadio"};

    /**
     * Several vendor recorder folders plus the app's own root directory. Both onClick and
     * clickView load this list for the system tab.
     */
    public String[] systemPaths = new String[]{
            Environment.getExternalStorageDirectory() + "/Sounds",
            Environment.getExternalStorageDirectory() + "/MIUI/sound_recorder",
            Environment.getExternalStorageDirectory() + "/Record",
            Environment.getExternalStorageDirectory() + "/Recordings",
            Environment.getExternalStorageDirectory() + "/Music/Recordings",
            Environment.getExternalStorageDirectory() + "/Recorder",
            Environment.getExternalStorageDirectory() + "/record/SoundRecord",
            Environment.getExternalStorageDirectory() + "/Voice Recorder",
            AppConstants.APP_ROOT_DIR

    };


    /**
     * Handles taps inside a row. A row that only has a content Uri is first copied into the export
     * directory as its name plus its audio extension; for example, name memo with extension m4a
     * becomes getExportDir() + memo.m4a. A successful copy writes that path back into the row's
     * bean, so later taps on the same row skip the copy.
     */
    private void onFileItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        LocalAudioFileBean model = sdcardListAdapter.getItem(position);
        if (TextUtils.isEmpty(model.getPath())) {
            // 没有本地路径时先把 Uri 指向的文件复制到本地
            String fileExtension = StringUtils.getAudioExtension(UriUtils.toFilePath(model.getUri().toString()));
            String destPath = AppStoragePaths.getExportDir() + model.getName() + "." + fileExtension;
            // Removes any earlier export with the same name before copying.
            if (com.blankj.utilcode.util.FileUtils.isFileExists(destPath)) {
                com.blankj.utilcode.util.FileUtils.delete(destPath);
            }
            DocumentFile doucmentFile = UriUtils.getDocumentFile(AppContext.getContext(), UriUtils.toFilePath(model.getUri().toString()));
            boolean isCopy = FileProviderUtils.copyDocumentToFile(AppContext.getContext(), doucmentFile, new File(destPath));
            // If the copy fails, the path stays empty and the existence check below decides what
            // happens.
            if (isCopy) {
                model.setPath(destPath);
            }

        }
        int viewId = view.getId();
        // Both the row body and its go button start the chosen operation; the play button only
        // auditions the file.
        if (viewId == R.id.ll_container || viewId == R.id.tv_btn_go) {
            if (FileUtils.isFileExists(model.getPath())) {
                // Before leaving for an editing step, the bottom play bar is sent code 1 and
                // shared playback is stopped.
                RxBus.getDefault().post(new BottomPlaybarEvent(1));
                AudioPlayerManager.stop();
                if (type == 9) {//转格式
                    new FormatSelectDialog(this, model.getPath(), null, 1).show();
                } else if (type == 2) {//音转文
                    // Only on the local-recordings tab: if the user's database already holds a
                    // record with the same title, the same local path and switch-text status 4,
                    // its detail screen opens with that record's server file id and order id
                    // instead of a new conversion.
                    if (lastSelectedTextView == tv_local) {
                        List<AudioFileBean> audioFileBeans = DBAudioFileUtils.queryByUserId();
                        boolean hit = false;
                        for (AudioFileBean fileBean : audioFileBeans) {
                            if (fileBean.getTitle().equals(model.getName()) && fileBean.getFileLocalPath().equals(model.getPath()) && fileBean.getSwitchTextStatus() == 4) {
                                hit = true;
                                Bundle bundle = new Bundle();
                                bundle.putString("key_voice_id", fileBean.getServerFileId());
                                bundle.putString("key_order_id", fileBean.getSwitchTextOrderId());
                                startActivity(SwitchTextDetailActivity.class, bundle);
                                break;
                            }
                        }
                        if (hit) {
                            return;
                        }
                        AudioNavigator.toSwitchText(this, model);
                    } else {
                        AudioNavigator.toSwitchText(this, model);
                    }
                } else if (type == 15) {
                    showExtractDialog(model.getPath());
                } else if (type == 13) {
                    showReverseDialog(model.getPath());
                } else if (type == 14) {
                    Bundle bundle = new Bundle();
                    bundle.putString("key_title", model.getName());
                    bundle.putString("key_path", model.getPath());
                    startActivity(AudioSpeedActivity.class, bundle);
                } else {//剪辑
                    AudioNavigator.toAudioCut(this, StringUtils.removeExtension(model.getName()), model.getPath(), model.getDuration());
                }
            } else {
                // Reached whenever FileUtils.isFileExists rejects the path, including after a
                // failed Uri copy.
                showToast(getResources().getString(R.string.toast_file_exist));
            }

        } else if (viewId == R.id.iv_play_pause) {
            // A row without a local path is auditioned straight from its Uri, so playback does not
            // depend on the copy above.
            if (TextUtils.isEmpty(model.getPath())) {
                audioPlayer.playFromUri(this, model.getName(), model.getUri(), "");
            } else {
                audioPlayer.playFromPath(model.getName(), model.getPath(), "");
            }
        }
    }


    /**
     * Switches the main screen to tab 1 through RxBus, closes this screen, then posts the
     * home-page interaction event. hideLocalFiles, showUploadStart, showUploadRetry and
     * showUploadFinished do the same three steps.
     */
    @Override
    public void hideUploadProgress() {
        RxBus.getDefault().post(new TabEvent(1));
        finish();
        RxBus.getDefault().post(new HomePageInteractionADEvent());
    }

    /**
     * Replaces fileList with the presenter's result. An empty result hides the list and shows the
     * empty view without clearing the adapter. Otherwise the adapter is created if none exists
     * yet, and the current search text is reapplied so that a reload keeps an active filter.
     */
    @Override
    public void showLocalFiles(List<LocalAudioFileBean> files) {
        dismissLoadingDialog();
        fileList = files;
        if (ListUtils.isListEmpty(files)) {
            llEmpty.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        } else {
            llEmpty.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            if (sdcardListAdapter == null) {
                initRecyclerView();
            }
            if (TextUtils.isEmpty(xetSearch.getText().toString().trim())) {
                sdcardListAdapter.replaceData(fileList);
            } else {
                // The emptiness test trims the text but the match does not, so leading or trailing
                // spaces must appear in the name.
                filterList = filterByName(xetSearch.getText().toString());
                sdcardListAdapter.replaceData(filterList);
            }
        }


    }

    @Override
    public void hideLocalFiles() {
        RxBus.getDefault().post(new TabEvent(1));
        finish();
        RxBus.getDefault().post(new HomePageInteractionADEvent());
    }

    @Override
    public void showUploadStart() {
        RxBus.getDefault().post(new TabEvent(1));
        finish();
        RxBus.getDefault().post(new HomePageInteractionADEvent());
    }


    /**
     * 选择标签，更改背景及字体颜色
     */
    public final void selectTab(TextView textView) {
        // 获取当前选中的TextView并更改背景颜色
        if (lastSelectedTextView != null) {
            // Only the previous tab is reset, so the earlier highlight is removed before the new
            // one is applied.
            lastSelectedTextView.setTextColor(getResources().getColor(R.color.tag_uncheck));
            lastSelectedTextView.setBackgroundResource(R.drawable.tag_unchecked);
        }

        textView.setTextColor(getResources().getColor(R.color.tag_check));
        textView.setBackgroundResource(R.drawable.tag_checked);
        // Kept for the next call and for the tv_local checks in the dispatch code.
        lastSelectedTextView = textView;
    }

    public int getFileType() {
        return type;
    }

    /**
     * Handles a FilePicker result. It keeps a persistable grant on the document, copies the
     * document into the app's files directory under its display name, and builds a
     * LocalAudioFileBean from the copy: the name without its extension, the duration, the length,
     * and both times from lastModified. A null Uri or a failed copy ends silently. Dispatch then
     * mirrors onFileItemChildClick but always uses the copy's path.
     */
    public final void handlePickedIntent(Intent data) {
        Uri uri = data.getData();
        if (uri != null) {
            FilePicker.takePersistablePermission(this, uri);
            String name = FilePicker.getDocumentName(this, uri);
            long size = FilePicker.getDocumentSize(this, uri);
            File savedFile = UriFileUtils.copyUriToFilesDir(this, uri, name);
            if (savedFile != null) {
                String fileName = StringUtils.getFileName(savedFile.getPath());
                fileName = StringUtils.removeExtension(fileName);
                String suffix = StringUtils.getFileExtension(savedFile.getPath());
                LocalAudioFileBean audioFileBean = new LocalAudioFileBean();
                audioFileBean.path = savedFile.getPath();
                audioFileBean.name = fileName;
                audioFileBean.duration = FileUtils.getFileDuration(this, savedFile);
                audioFileBean.size = savedFile.length();
                audioFileBean.create_time = savedFile.lastModified();
                audioFileBean.edit_time = savedFile.lastModified();

                if (type == 9) {//转格式
                    new FormatSelectDialog(this, savedFile.getPath(), null, 1).show();
                } else if (type == 2) {//音转文
                    if (lastSelectedTextView == tv_local) {
                        List<AudioFileBean> audioFileBeans = DBAudioFileUtils.queryByUserId();
                        boolean hit = false;
                        for (AudioFileBean fileBean : audioFileBeans) {
                            // Here the stored title is compared with the copy's full file name,
                            // extension included, while row taps compare the bean's name.
                            if (fileBean.getTitle().equals(savedFile.getName()) && fileBean.getFileLocalPath().equals(savedFile.getPath()) && fileBean.getSwitchTextStatus() == 4) {
                                hit = true;
                                Bundle bundle = new Bundle();
                                bundle.putString("key_voice_id", fileBean.getServerFileId());
                                bundle.putString("key_order_id", fileBean.getSwitchTextOrderId());
                                startActivity(SwitchTextDetailActivity.class, bundle);
                                break;
                            }
                        }
                        if (hit) {
                            return;
                        }
                        AudioNavigator.toSwitchText(this, audioFileBean);
                    } else {
                        AudioNavigator.toSwitchText(this, audioFileBean);
                    }
                } else if (type == 15) {
                    showExtractDialog(savedFile.getPath());
                } else if (type == 13) {
                    showReverseDialog(savedFile.getPath());
                } else if (type == 14) {
                    Bundle bundle = new Bundle();
                    // The speed screen receives the file name with its extension as title, while
                    // the cut branch below strips the extension.
                    bundle.putString("key_title", savedFile.getName());
                    bundle.putString("key_path", savedFile.getPath());
                    startActivity(AudioSpeedActivity.class, bundle);
                } else {//剪辑
                    AudioNavigator.toAudioCut(this, StringUtils.removeExtension(savedFile.getName()), savedFile.getPath(), audioFileBean.getDuration());
                }
            }

        }
    }


    /**
     * Loads one source tab: it highlights the tab, empties the adapter so the old tab's rows
     * vanish, asks the presenter to scan the tab's folders, and sets the hint line.
     * onTabViewClick, the permission dialog's left button and a document-tree grant all replay
     * pedingView through here. The boolean passed to loadSystemAudioFiles is true for tv_wx,
     * tv_qq, tv_system and tv_baidu and false for tv_xmly and tv_qtfm. Any other id does nothing.
     */
    public final void clickView(View view) {
        int id = view.getId();
        if (id == R.id.tv_wx) {
            selectTab(tv_wx);
            sdcardListAdapter.setNewInstance(new ArrayList<>());
            mPresenter.loadSystemAudioFiles(this, true, Arrays.asList(wxPaths));
            tvHit.setText("微信好友发过来的音频文件");
        } else if (id == R.id.tv_qq) {
            selectTab(tv_qq);
            sdcardListAdapter.setNewInstance(new ArrayList<>());
            mPresenter.loadSystemAudioFiles(this, true, Arrays.asList(qqPaths));
            tvHit.setText("QQ或TIM好友发过来的音频文件");
        } else if (id == R.id.tv_system) {
            selectTab(tv_system);
            sdcardListAdapter.setNewInstance(new ArrayList<>());
            mPresenter.loadSystemAudioFiles(this, true, Arrays.asList(systemPaths));
            tvHit.setText("手机自带录音机的音频文件");
        } else if (id == R.id.tv_xmly) {
            selectTab(tv_xmly);
            sdcardListAdapter.setNewInstance(new ArrayList<>());
            mPresenter.loadSystemAudioFiles(this, false, Arrays.asList(xmlyPaths));
            tvHit.setText("喜马拉雅App下载的音频文件");
        } else if (id == R.id.tv_baidu) {
            selectTab(tv_baidu);
            sdcardListAdapter.setNewInstance(new ArrayList<>());
            mPresenter.loadSystemAudioFiles(this, true, Arrays.asList(bdPaths));
            tvHit.setText("百度网盘App下载的音频文件");
        } else if (id == R.id.tv_qtfm) {
            selectTab(tv_qtfm);
            sdcardListAdapter.setNewInstance(new ArrayList<>());
            mPresenter.loadSystemAudioFiles(this, false, Arrays.asList(qtfmPaths));
            tvHit.setText("蜻蜓FM App下载的音频文件");
        } else if (id == R.id.tv_file) {
            selectTab(tv_file);
            sdcardListAdapter.setNewInstance(new ArrayList<>());
            // The file-library tab uses the presenter's own loader instead of a folder list.
            mPresenter.loadLocalAudioFiles();
            tvHit.setText("app文件库里面的音频文件");
        }
    }


    /**
     * 根据正则表达式查询文件列表中的文件
     */
    public List<LocalAudioFileBean> filterByPattern(String pattern) {
        List<LocalAudioFileBean> r = new ArrayList<>();
        // The pattern is compiled before the empty check, so an invalid expression throws
        // PatternSyntaxException even when there are no files. Matching ignores case, and find()
        // accepts a match anywhere, so pattern mp matches MyMP3Notes.
        Pattern p = Pattern.compile(pattern, Pattern.CASE_INSENSITIVE);

        if (ListUtils.isListEmpty(fileList)) return r;
        for (int i = 0; i < fileList.size(); i++) {
            Matcher matcher = p.matcher(fileList.get(i).getName());
            if (matcher.find()) {
                r.add(fileList.get(i));
            }
        }

        return r;
    }


    /**
     * 查询文件名包含
     */
    public List<LocalAudioFileBean> filterByName(String name) {
        // Case-sensitive substring test over fileList, in list order. Null or empty names never
        // match, and an empty query would keep every named file. Example: query rec keeps record1
        // but drops Rec2.
        List<LocalAudioFileBean> r = new ArrayList<>();

        for (int i = 0; i < fileList.size(); i++) {
            String fileName = fileList.get(i).getName();
            if (!TextUtils.isEmpty(fileName) && fileName.contains(name)) {
                r.add(fileList.get(i));
            }
        }

        return r;

    }

    /**
     * The last tab view that needs storage access. It is replayed through clickView once access is
     * granted or the user chooses to continue without it, and it stays null until onTabViewClick
     * runs.
     */
    public View pedingView;

    /**
     * Only the five folder tabs of other apps come here. When PermissionCheck.isAndroid11() holds
     * and UriUtils.hasStoragePermission fails, the permission flow runs; otherwise the tab loads
     * at once.
     */
    public final void onTabViewClick(View view) {
        pedingView = view;
        if (PermissionCheck.isAndroid11()) {
            if (UriUtils.hasStoragePermission(this)) {
                clickView(pedingView);
            } else {
                requestStoragePermission();
            }
        } else {
            clickView(pedingView);
        }

    }

    /**
     * Unlike the similar callbacks, this one posts no HomePageInteractionADEvent after finishing.
     */
    @Override
    public void showUploadSize(long size) {
        RxBus.getDefault().post(new TabEvent(1));
        finish();
    }

    @Override
    public void showUploadResult(int count, String path) {

    }

    @Override
    public void showUploadEmpty() {

    }

    @Override
    public void showFileSelected(File path) {

    }

    @Override
    public void showUploadPath(String path) {

    }

    /**
     * If PermissionCheck reports no system restriction, the tab loads directly. Otherwise a
     * dialog, built once and reused, offers two paths. The left button closes it and loads the tab
     * anyway. The right button opens the system document-tree picker with REQUEST_CODE_PICK. The
     * listeners read pedingView only when pressed, so the cached dialog serves whichever tab was
     * tapped last.
     */
    public final void requestStoragePermission() {
        if (!PermissionCheck.isSystemPermissionRestricted()) {
            clickView(pedingView);
            return;
        }
        if (permissionDialog == null) {
            permissionDialog = new PermissionDialog(this, new PermissionDialog.ButtonListener() {
                @Override
                public void leftBtn() {
                    permissionDialog.dismiss2();
                    clickView(pedingView);
                }

                @Override
                public void rightBtn() {
                    UriUtils.openDocumentTree(SelecFileActivity.this, REQUEST_CODE_PICK);
                }
            });
        }
        permissionDialog.show();
    }

    /**
     * Bundle.getInt returns 0 when KEY_TYPE is absent, which selects the cutting path everywhere
     * type is tested.
     */
    public final void getBundleData() {
        Bundle bundle = getIntent().getExtras();
        type = bundle.getInt(KEY_TYPE);
    }


    @Override
    public int getLayoutId() {
        return R.layout.acty_menu_selec_file;
    }

    @Override
    public void showUploadRetry() {
        RxBus.getDefault().post(new TabEvent(1));
        finish();
        RxBus.getDefault().post(new HomePageInteractionADEvent());
    }

    /**
     * Closes the screen without posting any tab or home-page event.
     */
    @Override
    public void showUploadFailed() {
        finish();
    }

    /**
     * Prefills the title with 倒放- followed by the input's file name with its extension removed.
     * The click listener is set again on every call because it captures this call's inPath while
     * the dialog itself is reused. Confirming requires a non-empty title that passes
     * StringUtils.isValidFileName. The output then goes to the app data directory under an encoded
     * unique id with the input's audio extension, and the user's title travels to
     * startReverseAudio separately, never into the path.
     */
    public final void showReverseDialog(String inPath) {
        if (reverseDialog == null) {
            reverseDialog = new InputDialog(this, "确认倒放音频吗？", null, null);
        }
        String titleMsg = "倒放-" + StringUtils.removeExtension(StringUtils.getFileName(inPath));
        reverseDialog.getInputEdit().setText(titleMsg);
        reverseDialog.setOnDialogClickListener(new InputDialog.ClickListener() {
            @Override
            public void leftBtn() {
                reverseDialog.dismiss();
            }

            @Override
            public void rightBtn() {
                String newTitle = reverseDialog.getInputEdit().getTrimmedString();
                if (TextUtils.isEmpty(newTitle)) {
                    showToast("输入不能为空");
                    return;
                }
                if (!StringUtils.isValidFileName(newTitle)) {
                    showToast("文件名不可包含\\、/、:、*、?、\"、<、>、|");
                    return;
                }
                reverseDialog.dismiss();
                String outSuffix = StringUtils.getAudioExtension(inPath);

                String outPath = AppStoragePaths.getAppDataDir() + AuthCode.encode(AppUtils2.generateUniqueId()) + "." + outSuffix;
                mPresenter.startReverseAudio(newTitle, inPath, outPath);
            }
        });
        reverseDialog.show();
    }


    /**
     * Same flow as showReverseDialog, with its own cached dialog, the prefix 提取伴奏- and a hint that
     * an MP3 song is needed. The title is checked the same way, and the output keeps the input's
     * audio extension before extractAccompaniment runs.
     */
    public final void showExtractDialog(String inPath) {
        if (yanzouDialog == null) {
            yanzouDialog = new InputDialog(this, "确认提取伴奏吗？", null, null);
        }
        String titleMsg = "提取伴奏-" + StringUtils.removeExtension(StringUtils.getFileName(inPath));
        yanzouDialog.getInputEdit().setText(titleMsg);
        yanzouDialog.showHint("需MP3格式的歌曲文件才可提取伴奏哦。");
        yanzouDialog.setOnDialogClickListener(new InputDialog.ClickListener() {
            @Override
            public void leftBtn() {
                yanzouDialog.dismiss();
            }

            @Override
            public void rightBtn() {
                String newTitle = yanzouDialog.getInputEdit().getTrimmedString();
                if (TextUtils.isEmpty(newTitle)) {
                    showToast("输入不能为空");
                    return;
                }
                if (!StringUtils.isValidFileName(newTitle)) {
                    showToast("文件名不可包含\\、/、:、*、?、\"、<、>、|");
                    return;
                }
                yanzouDialog.dismiss();
                String outSuffix = StringUtils.getAudioExtension(inPath);

                String outPath = AppStoragePaths.getAppDataDir() + AuthCode.encode(AppUtils2.generateUniqueId()) + "." + outSuffix;
                mPresenter.extractAccompaniment(newTitle, inPath, outPath);
            }
        });
        yanzouDialog.show();
    }

    /**
     * Builds the list adapter and the audition player and wires live search. It then selects the
     * local-recordings tab and calls onUploadStart, which is the same request the tv_local tab
     * makes.
     */
    @Override
    public void initEventAndData() {

        initRecyclerView();
        audioPlayer = new AudioAuditionDialog(mActivity);

        //监听输入框变化情况
        xetSearch.setOnXTextChangeListener(new XEditText.OnXTextChangeListener() {
            @Override
            public void onTextChanged(CharSequence text, int i, int i1, int i2) {
                // A blank query shows the full fileList; otherwise the untrimmed text is matched.
                // Clearing the field in onClick therefore restores every row.
                if (TextUtils.isEmpty(text.toString().trim())) {
                    sdcardListAdapter.replaceData(fileList);
                } else {
                    filterList = filterByName(text.toString());
                    sdcardListAdapter.replaceData(filterList);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        // 设置首个标签为选中状态
        selectTab(tv_local);
        tvHit.setText(getString(R.string.app_name) + "上录制的音频文件");
        mPresenter.onUploadStart();
    }

    /**
     * Each call builds a new adapter over the current fileList and type, so type must already hold
     * the intent value. Row child clicks go to onFileItemChildClick. showLocalFiles calls this
     * again only when no adapter exists.
     */
    public final void initRecyclerView() {
        sdcardListAdapter = new SDcardListAdapter(R.layout.item_sdcard_list, fileList, type);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(sdcardListAdapter);
        sdcardListAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            onFileItemChildClick(adapter, view, position);
        });
    }

    /**
     * Reads type before the title is chosen from it. Codes not listed get the cutting title.
     */
    @Override
    public void initToolbar() {
        getBundleData();
        initView();
        if (type == 9) {//转格式
            tvNavigationBarCenter.setText("选择需转格式的音频文件");
        } else if (type == 2) {//音转文
            tvNavigationBarCenter.setText("选择需转文字的音频文件");
        } else if (type == 14) {//变速
            tvNavigationBarCenter.setText("选择需变速的音频文件");
        } else if (type == 13) {//倒放
            tvNavigationBarCenter.setText("选择需倒放的音频文件");
        } else if (type == 15) {//提取伴奏
            tvNavigationBarCenter.setText("选择需提取伴奏的音乐文件");
        } else {//剪辑
            tvNavigationBarCenter.setText("选择剪辑的音频文件");
        }

        StatusBarUtils.setStatusAndNavBarColorsLight(mActivity, getWindow(), R.color.bg_app, R.color.bg_app);
        // The dark status-bar change is applied only when the running package name equals this
        // literal id.
        if (getPackageName().equals("cn.daltaro.voice.recorder.luyinji")) {
            changStatusDark(false);
        }
    }

    /**
     * Binds the views and routes every tab, both navigation buttons, the hint close icon and the
     * add button to onClick.
     */
    public final void initView() {
        rlNavigationBar = findViewById(R.id.rl_navigation_bar);
        tvNavigationBarCenter = findViewById(R.id.tv_navigation_bar_center);
        ivNavRight = findViewById(R.id.iv_navigation_bar_right);
        xetSearch = findViewById(R.id.ed_search);

        llClear = findViewById(R.id.iv_clear);

        tv_local = findViewById(R.id.tv_local);
        tv_usual = findViewById(R.id.tv_usual);
        tv_file = findViewById(R.id.tv_file);
        tv_wx = findViewById(R.id.tv_wx);
        tv_qq = findViewById(R.id.tv_qq);
        tv_system = findViewById(R.id.tv_system);
        tv_xmly = findViewById(R.id.tv_xmly);
        tv_baidu = findViewById(R.id.tv_baidu);
        tv_qtfm = findViewById(R.id.tv_qtfm);

        llHit = findViewById(R.id.ll_hit);
        tvHit = findViewById(R.id.tv_hit);
        ivCloseHit = findViewById(R.id.iv_closehit);

        recyclerView = findViewById(R.id.recycler_view);
        ivEmptyIcon = findViewById(R.id.iv_empty_icon);
        llEmpty = findViewById(R.id.ll_container_empty);
        ll_16 = findViewById(R.id.ll_16);
        ll_res = findViewById(R.id.ll_container_res);

        findViewById(R.id.iv_navigation_bar_left).setOnClickListener(this);
        findViewById(R.id.iv_navigation_bar_right).setOnClickListener(this);

        findViewById(R.id.iv_clear).setOnClickListener(this);
        findViewById(R.id.tv_local).setOnClickListener(this);
        findViewById(R.id.tv_usual).setOnClickListener(this);
        findViewById(R.id.tv_file).setOnClickListener(this);
        findViewById(R.id.tv_wx).setOnClickListener(this);
        findViewById(R.id.tv_qq).setOnClickListener(this);
        findViewById(R.id.tv_system).setOnClickListener(this);
        findViewById(R.id.tv_xmly).setOnClickListener(this);
        findViewById(R.id.tv_baidu).setOnClickListener(this);
        findViewById(R.id.tv_qtfm).setOnClickListener(this);

        findViewById(R.id.iv_closehit).setOnClickListener(this);
        findViewById(R.id.tv_add).setOnClickListener(this);

        // When PermissionCheck.isAndroid16Restricted() holds, ll_16 replaces the ll_container_res
        // block and the search button is hidden, so the search toggle cannot be opened.
        if (PermissionCheck.isAndroid16Restricted()) {
            ll_16.setVisibility(View.VISIBLE);
            ll_res.setVisibility(View.GONE);
            ivNavRight.setVisibility(View.GONE);
        } else {
            ll_16.setVisibility(View.GONE);
            ll_res.setVisibility(View.VISIBLE);
            ivNavRight.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showCredentials(String endpoint, String voiceId) {

    }

    @Override
    public void showStsCredential(GetStsAccountBean account, String path) {

    }

    @Override
    public void showUploadDone() {

    }

    @Override
    public void showUploadCount(int totalCount) {

    }

    @Override
    public void showUploadPending() {

    }

    @Override
    public void showUploadCancelled() {

    }

    @Override
    public void showVoiceTextOrderDetail(VoiceTextOrderDetailBean detail, boolean canUseIds) {

    }

    @Override
    public void showUploadId(String uploadId) {

    }


    /**
     * Creates a presenter only if none is set, so an existing one is kept.
     */
    @Override
    public void inject() {
        if (mPresenter == null) {
            mPresenter = new AudioImportPresenter2();
        }
    }

    /**
     * Drops clicks that isFastRepeatClick flags, then routes by id. tv_local, tv_usual, tv_system
     * and tv_file load without any permission step, while the other five folder tabs go through
     * onTabViewClick.
     */
    @Override
    public void onClick(View v) {


        if (isFastRepeatClick()) {
            return;
        }
        int id = v.getId();

        if (id == R.id.iv_navigation_bar_left) {
            finish();
        } else if (id == R.id.iv_navigation_bar_right) {
            // Swaps the title and search button for the search field and its clear control.
            tvNavigationBarCenter.setVisibility(View.GONE);
            ivNavRight.setVisibility(View.GONE);
            llClear.setVisibility(View.VISIBLE);
            xetSearch.setVisibility(View.VISIBLE);

        } else if (id == R.id.iv_clear) {
            tvNavigationBarCenter.setVisibility(View.VISIBLE);
            ivNavRight.setVisibility(View.VISIBLE);
            llClear.setVisibility(View.GONE);
            xetSearch.setVisibility(View.GONE);
            // Setting empty text fires the search listener, which puts the full fileList back
            // before the close event is posted.
            xetSearch.setText("");
            RxBus.getDefault().post(new EditTextCloseEvent());
        } else if (id == R.id.tv_local) {

            selectTab(tv_local);
            sdcardListAdapter.setNewInstance(new ArrayList<>());
            // Reloads the app's own recordings through the same presenter call used at startup.
            mPresenter.onUploadStart();
            tvHit.setText(getString(R.string.app_name) + "上录制的音频文件");
        } else if (id == R.id.tv_usual) {
            selectTab(tv_usual);
            sdcardListAdapter.setNewInstance(new ArrayList<>());
            // The usual tab scans from the external storage root itself.
            mPresenter.loadSystemAudioFiles(this, true, Arrays.asList(sdcardPaths));
            tvHit.setText("手机上常用的音频文件");

        } else if (id == R.id.tv_system) {
            selectTab(tv_system);
            sdcardListAdapter.setNewInstance(new ArrayList<>());
            mPresenter.loadSystemAudioFiles(this, true, Arrays.asList(systemPaths));
            tvHit.setText("手机自带录音机的音频文件");

        } else if (id == R.id.tv_file) {

            selectTab(tv_file);
            sdcardListAdapter.setNewInstance(new ArrayList<>());
            mPresenter.loadLocalAudioFiles();
            tvHit.setText("app文件库里面的音频文件");

        } else if (id == R.id.tv_wx || id == R.id.tv_qq || id == R.id.tv_xmly || id == R.id.tv_baidu || id == R.id.tv_qtfm) {
            onTabViewClick(v);

        } else if (id == R.id.iv_closehit) {

            llHit.setVisibility(View.GONE);

        } else if (id == R.id.tv_add) {
            // onActivityResult passes results carrying FilePicker.PICK_FILE_REQUEST to
            // handlePickedIntent.
            FilePicker.pickFile(this, "audio/*");
        }


    }

    // This screen starts neither the presenter's permission request nor its order submission.
    @Override
    public void onPermissionGranted() {
    }

    @Override
    public void onPermissionDenied() {
    }

    @Override
    public void onVoiceTextOrderAdded(String voiceTextOrderId) {
    }

    @Override
    public void showOrderCode(String orderCode) {

    }

    @Override
    public void showUploadFinished() {
        RxBus.getDefault().post(new TabEvent(1));
        finish();
        RxBus.getDefault().post(new HomePageInteractionADEvent());
    }

    @Override
    public void showLocalFile(LocalAudioFileBean file) {
        // Appends a single delivered file to the adapter without replacing its rows.
        sdcardListAdapter.addData(file);
    }

    @SuppressLint("WrongConstant")
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // A null Intent ends here. A FilePicker result needs RESULT_OK, while a document-tree
        // result needs only a non-null Uri. For the tree, the persistable grant keeps only the
        // read and write bits of the returned flags; for example, flags 0x43 mask to 0x3. The
        // pending tab is then loaded.
        super.onActivityResult(requestCode, resultCode, data);
        if (data == null) {
            return;
        }
        if (resultCode == RESULT_OK && requestCode == FilePicker.PICK_FILE_REQUEST) {
            handlePickedIntent(data);
        } else if (requestCode == REQUEST_CODE_PICK) {
            Uri uri = data.getData();
            if (uri != null) {

                getContentResolver().takePersistableUriPermission(uri,
                        data.getFlags() & (Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION));
                clickView(pedingView);
            }
        }
    }
}
