/*
 * Lists the user's cloud-stored recordings and runs every per-file action on them: play, rename,
 * move, delete, download, export and share. initEventAndData asks the presenter for the cloud
 * list, and onCloudListLoaded turns the folder groups into the rows of one RecyclerView. Menus and
 * dialogs then call presenter methods, whose results come back through view callbacks such as
 * showGetShareUrl_new and showDownloadAudioTmp. Those callbacks read shared fields (currentVoice,
 * localAudioFile, shareType, shareUrlIndex, pendingAction), so each of them must be set before the
 * matching presenter request is made.
 */
package cn.misatix.imagetotext.core.ui.audiofile.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.daltaro.zldkj.voice2textbaselibrary.base.activity.BaseActivity;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.audiofile.VoiceCloudBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.audiofile.VoiceCloudListBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.main.GetVoiceShareUrlBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.other.AudioShareUrlBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.other.LanguageListBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.other.OrderRealTimeTextBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.other.RealTimeTextBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.db.bean.AudioFileBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.db.bean.CloudFileBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.db.bean.RealTimeTransBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.db.utils.DBAudioFileUtils;
import cn.daltaro.zldkj.voice2textbaselibrary.core.db.utils.DBDownLoadQueneUtil;
import cn.daltaro.zldkj.voice2textbaselibrary.core.db.utils.DBRealTimeTransUtils;
import cn.daltaro.zldkj.voice2textbaselibrary.core.event.main.UpdataAudioFileListEvent;
import cn.daltaro.zldkj.voice2textbaselibrary.mvp.ui.popup.CloudFileMorePopup;
import cn.daltaro.zldkj.voice2textbaselibrary.mvp.ui.popup.ExportAuidoPopup;
import cn.daltaro.zldkj.voice2textbaselibrary.mvp.ui.popup.SharePopup;
import cn.daltaro.zldkj.voice2textbaselibrary.widget.SingleClickListener;
import cn.misatix.imagetotext.core.ui.audiofile.adapter.CloudRvAdapter;
import cn.misatix.imagetotext.module_real_time_asr.common.dialog.FileListAudioExportDialog;
import cn.misatix.imagetotext.module_real_time_asr.common.dialog.FileListAudioUrlExportDialog;
import cn.misatix.imagetotext.module_real_time_asr.common.popupwindows.FileListAudioSharePop;
import cn.misatix.imagetotext.module_real_time_asr.common.popupwindows.QrCodeSharePop;
import cn.misatix.imagetotext.module_real_time_asr.order.activity.SwitchTextDetailV2Activity;
import cn.misatix.imagetotext.module_real_time_asr.util.AppConfig;

import com.blankj.utilcode.util.ConvertUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.google.common.reflect.TypeToken;
import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.bean.SHARE_MEDIA;

import adapter.VoiceExpandAdapter;

import cn.daltaro.zldkj.voice2textbaselibrary.base.rx.RxBus;

import app.events.AppPaths;

import contract.AudioFileContract;

import app.dialog.AudioAuditionDialog;
import app.dialog.ConfirmDialog2;
import app.dialog.FolderDialog;
import app.dialog.InputDialog;
import app.dialog.TitleDialog;
import app.dialog.VipHintDialog;

import helper.SwitchTextHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import player.AudioPlayerManager;

import app.voice.presenter.AudioFilePresenter;

import cn.daltaro.voice.recorder.luyinji.R;

import app.session.AppPrefs;

import app.util.ActivityRouter;
import app.util.AppStoragePaths;
import app.util.AppUtils2;
import app.util.AudioDurationUtils;
import app.util.FileUtils;
import app.util.ListUtils;
import app.util.ShareHelper;
import app.util.ShareUtils;
import app.util.StatusBarUtils;
import app.util.StringUtils;
import app.util.TimeFormatUtils;

/**
 * 云端文件页
 **/
public class CloudActivity extends BaseActivity<AudioFilePresenter> implements AudioFileContract.AudioFileView, View.OnClickListener {

    /**
     * View references bound by initView; every later use of these fields depends on initView
     * having run.
     */
    public ImageView leftIcon, rightIcon;
    public ExpandableListView expandableList;
    public View searchHeader;
    public LinearLayout emptyContainer;
    public TextView hintText, titleText;
    public RecyclerView fileRecycler;
    public TextView rightText;
    public RelativeLayout navigationBar;
    public ImageView emptyIcon;

    /**
     * expandAdapter backs the expandable list, which onCloudListLoaded keeps hidden; fileAdapter
     * backs the RecyclerView that is actually shown.
     */
    public VoiceExpandAdapter expandAdapter;
    public CloudRvAdapter fileAdapter;

    /**
     * Name of the folder whose children fileAdapter currently shows; empty means the top level.
     * onCloudListLoaded uses it to reopen the same folder after a reload, and the back button
     * clears it.
     */
    public String folderName = "";
    /**
     * Replaced as a whole on each load. moveDialog is built from this list, which is why a reload
     * sets moveDialog to null.
     */
    public List<VoiceCloudListBean> folderList = new ArrayList<>();
    /**
     * Top-level rows. onCloudListLoaded clears and refills this same instance, so the reference
     * check in onClick still tells the top level apart from an open folder.
     */
    public List<CloudFileBean> fileList = new ArrayList<>();
    /**
     * Created in initEventAndData and stopped in onDestroy; all play taps reuse it.
     */
    public AudioAuditionDialog audioPlayer;
    public SharePopup sharePopup;
    public ExportAuidoPopup exportAudioPopup;

    public CloudFileMorePopup moreMenuPopup;
    public TitleDialog cloudExportDialog;
    public InputDialog renameDialog;
    /**
     * Cloud item the user last opened a menu or share panel for. Share-URL and download callbacks
     * read it later, so it must be set before those requests go out.
     */
    public VoiceCloudBean currentVoice;
    public FolderDialog moveDialog;
    public ConfirmDialog2 deleteDialog;
    public ConfirmDialog2 downloadConfirmDialog;
    public FileListAudioExportDialog audioExportDialog;
    public FileListAudioSharePop audioSharePop;

    public FileListAudioUrlExportDialog urlExportDialog;
    public TitleDialog localExportDialog;
    public QrCodeSharePop qrCodePop;

    /**
     * Mode 2 of editVoiceCloud moves the file: it sends the name of the folder at index a in
     * folderList together with the unchanged file name.
     */
    private void moveVoiceToFolder(VoiceCloudBean v, View view, int a) {
        mPresenter.editVoiceCloud(2, v.getId(), folderList.get(a).getVoice_folder_name(), v.getVoice_file_name());
    }


    /**
     * onShareSmUrl and onShareUrl set it before the URL dialog opens. The dialog parses it as an
     * int for its option visibility, and loadAudioShareUrl receives it as a string.
     */
    public String shareType = "0";//0:时间戳分享 1：私有分享
    /**
     * Channel picked in the URL export dialog, 1 to 6. uploadAndShareUrl stores it before the
     * request so the share-URL callbacks know where to send the link.
     */
    public int shareUrlIndex = 0;
    /**
     * Shown when a non-VIP user has no download quota left; it is created only once, so the text
     * of the first call is kept.
     */
    public VipHintDialog progressDialog;
    /**
     * Local database record linked to currentVoice by server file id, or null when no local copy
     * is recorded. Share and export use it to choose between the local file and a fresh download.
     */
    public AudioFileBean localAudioFile;

    @Override
    public int getLayoutId() {
        return R.layout.acty_cloud;
    }

    /**
     * Binds the views first, because titleText and the other view fields are null until initView
     * runs.
     */
    @Override
    public void initToolbar() {
        initView();
        titleText.setText("云端文件");

        MobclickAgent.onEvent(this, "acty_cloud");
        StatusBarUtils.setLightStatusBar(this, true);
    }

    /**
     * Only the back icon and the right-hand text route their clicks to onClick; every other view
     * gets its own listener.
     */
    public final void initView() {
        leftIcon = (ImageView) findViewById(R.id.iv_navigation_bar_left);
        titleText = (TextView) findViewById(R.id.tv_navigation_bar_center);
        expandableList = (ExpandableListView) findViewById(R.id.expandedListview);
        hintText = (TextView) findViewById(R.id.tv_hit);
        emptyContainer = (LinearLayout) findViewById(R.id.ll_container_empty);
        rightIcon = findViewById(R.id.iv_navigation_bar_right);
        fileRecycler = (RecyclerView) findViewById(R.id.rv_filelist);
        rightText = (TextView) findViewById(R.id.tv_navigation_bar_right);
        navigationBar = (RelativeLayout) findViewById(R.id.rl_navigation_bar);
        emptyIcon = (ImageView) findViewById(R.id.iv_empty_icon);

        findViewById(R.id.iv_navigation_bar_left).setOnClickListener(this);
        findViewById(R.id.tv_navigation_bar_right).setOnClickListener(this);

    }


    @Override
    public void initEventAndData() {
        rightIcon.setImageResource(R.mipmap.nav_tran);
        rightIcon.setVisibility(View.GONE);
        // Converts 14dp to pixels so the padding looks the same on every screen density.
        int padding = ConvertUtils.dp2px(14.0F);
        rightIcon.setPadding(padding, padding, padding, padding);
        rightText.setText("传输列表");
        rightText.setVisibility(View.VISIBLE);
        hintText.setText("没有云端数据~");
        // The expandable list must be set up first: it inflates searchHeader, which
        // initFileRecycler then adds as a header and the listener below attaches to.
        initExpandableList();
        initFileRecycler();
        // Asynchronous; the result arrives in onCloudListLoaded, which fills the rows.
        mPresenter.loadCloudList(true);
        audioPlayer = new AudioAuditionDialog(mActivity);

        searchHeader.setOnClickListener(new SingleClickListener() {
            @Override
            public void onMultiClick(View view) {
                startActivity(SearchActivity.class);
                MobclickAgent.onEvent(mActivity, "cloud_list_search");
            }
        });
    }

    /**
     * 初始化可折叠列表
     */
    public final void initExpandableList() {
        searchHeader = LayoutInflater.from(mActivity).inflate(R.layout.layout_search, null);
        expandableList.addHeaderView(searchHeader);
        expandAdapter = new VoiceExpandAdapter(mActivity, folderList);
        expandableList.setAdapter(expandAdapter);

        /**
         * 子项点击
         * 1：播放 2：更多
         */
        expandAdapter.setOnItemChildClickListener(new VoiceExpandAdapter.ChildClickListener() {
            @Override
            public void clickPlay(int groupPosition, int childPosition, VoiceCloudBean v) {
                new StringBuilder().append("PlayManager.isPlaying():").append(AudioPlayerManager.isPlaying());
                // Stops any playback already running so only one audio plays at a time.
                if (AudioPlayerManager.isPlaying()) {
                    AudioPlayerManager.stop();
                }
                VoiceCloudBean b = folderList.get(groupPosition).getVoice_folder_val().get(childPosition);
                audioPlayer.playFromPath(b.getVoice_file_name(), b.getVoice_url_true(), "");
            }

            @Override
            public void clickMore(int groupPosition, int childPosition, VoiceCloudBean v) {
                VoiceCloudBean b = folderList.get(groupPosition).getVoice_folder_val().get(childPosition);
                showMorePopup(b);
            }
        });
    }


    /**
     * 初始化列表
     */
    public final void initFileRecycler() {
        fileRecycler.setLayoutManager(new LinearLayoutManager(this));
        fileAdapter = new CloudRvAdapter(fileList);
        fileRecycler.setAdapter(fileAdapter);
        fileAdapter.addHeaderView(searchHeader);


        fileAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                CloudFileBean b = (CloudFileBean) adapter.getData().get(position);
                int id = view.getId();
                if (id == R.id.iv_play_pause) {
                    audioPlayer.playFromPath(b.getVoice_file_name(), b.getVoice_url_true(), "");
                } else if (id == R.id.iv_more) {
                    // The menu works on VoiceCloudBean, so the row is converted before it is
                    // passed in.
                    showMorePopup(b.file2VoiceCloudBean());
                } else if (id == R.id.ll_container) {
                    if (b.getFiletype() == 2) {
                        // Swaps the data rather than opening a new screen, so the back button in
                        // onClick has to restore fileList.
                        fileAdapter.setNewData(b.getList());
                        folderName = b.getFolder_name();
                    } else {
                        audioPlayer.playFromPath(b.getVoice_file_name(), b.getVoice_url_true(), "");
                    }
                }
            }
        });
    }

    /**
     * Creates the presenter only when the base class has not already supplied one.
     */
    @Override
    public void inject() {
        if (mPresenter == null) {
            mPresenter = new AudioFilePresenter();
        }
    }

    /**
     * 小型弹窗
     */
    public final void showMorePopup(VoiceCloudBean v) {
        if (moreMenuPopup == null) {
            moreMenuPopup = new CloudFileMorePopup(mActivity, v, true);
            moreMenuPopup.setPopupGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        } else {
            moreMenuPopup.resetData(v);
        }
        currentVoice = v;
        // Null when this cloud file has no local record, which later sends share and export
        // through a download first.
        localAudioFile = DBAudioFileUtils.queryAudioFileByServerFileId(v.getId());

        moreMenuPopup.setOnItemChildClickListener(new CloudFileMorePopup.MoreClickListener() {
            @Override
            public void clickSwitchText(VoiceCloudBean voiceFileBean) {
                // Transcribing needs a signed-in user; otherwise the login screen opens and
                // nothing else happens.
                if (!AppPrefs.isLoggedIn()) {
                    ActivityRouter.openLogin(CloudActivity.this);
                    return;
                }
                // A value of 2 opens the result page with the voice id and order id; any other
                // value starts a new transcription through SwitchTextHelper.
                if (voiceFileBean.getIs_voicetext() == 2) {
                    Bundle mBundle = new Bundle();
                    mBundle.putString("key_voice_id", voiceFileBean.getId());
                    mBundle.putString("key_order_id", voiceFileBean.getVoice_text_order_id());
                    startActivity(SwitchTextDetailActivity.class, mBundle);
                } else {
                    SwitchTextHelper.startSwitchText((BaseActivity) mActivity, voiceFileBean);
                }
                MobclickAgent.onEvent(mActivity, "item_more_switch");
            }

            @Override
            public void clickRename(VoiceCloudBean voiceFileBean) {
                showRenameDialog(voiceFileBean);
                MobclickAgent.onEvent(mActivity, "item_more_rename");
            }

            @Override
            public void clickMove(VoiceCloudBean voiceFileBean) {
                if (!AppPrefs.isLoggedIn()) {
                    ActivityRouter.openLogin(CloudActivity.this);
                    return;
                }
                showMoveDialog(voiceFileBean);
                MobclickAgent.onEvent(mActivity, "item_more_move");
            }

            @Override
            public void clickShare(VoiceCloudBean voiceFileBean) {
                showAudioSharePop(voiceFileBean);
            }

            // Checks run in order: login, an already queued download of the same id, then quota
            // (non-VIP users without quota get the VIP hint instead). If a file with the URL's
            // file name already sits in the app data directory, it is recorded locally with no
            // network call. Otherwise a confirmation leads to presenter.downloadVoice.
            @Override
            public void clickDown(VoiceCloudBean voiceFileBean) {
                if (!AppPrefs.isLoggedIn()) {
                    ActivityRouter.openLogin(CloudActivity.this);
                    return;
                }
                if (DBDownLoadQueneUtil.checkRepetitionSubmit(voiceFileBean.getId())) {
                    showToast(mActivity.getResources().getString(R.string.toast_no_repetition_submit_down));
                    return;
                }
                if (!AppPrefs.isAnyVip() && !AppPrefs.hasDownloadQuota()) {
                    showProgressDialog(null);
                    return;
                }
                new StringBuilder().append("voiceFileBean.getVoice_time():").append(voiceFileBean.getVoice_time());
                String fileName = StringUtils.getFileName(voiceFileBean.getVoice_url_true());
                String localPath = AppStoragePaths.getAppDataDir() + fileName;
                if (com.blankj.utilcode.util.FileUtils.isFileExists(localPath)) {
                    DBAudioFileUtils.downFile(voiceFileBean, localPath);
                    showToast(mActivity.getResources().getString(R.string.toast_down_success));
                    // In this branch quota is used up here, because no network download takes
                    // place.
                    AppPrefs.consumeDownloadQuota();
                } else {
                    MobclickAgent.onEvent(mActivity, "item_more_down");
                    showDownloadConfirm(voiceFileBean);
                }
            }

            @Override
            public void clickDel(VoiceCloudBean voiceFileBean) {
                MobclickAgent.onEvent(mActivity, "item_more_del");
                showDeleteConfirm(voiceFileBean);
            }
        });
        moreMenuPopup.showPopupWindow();
    }

    /**
     * Creates the dialog on the first call only; later calls show the same instance whatever text
     * they pass.
     */
    public final void showProgressDialog(String text) {
        if (progressDialog == null)
            progressDialog = new VipHintDialog(mActivity, text);
        progressDialog.showDialog();
    }

    /**
     * Called from onDestroy so the dialog does not outlive the activity.
     */
    public final void releaseProgressDialog() {
        if (progressDialog != null) {
            progressDialog.dismissDialog();
        }
    }

    /**
     * 弹出重命名弹窗
     */
    public final void showRenameDialog(VoiceCloudBean v) {
        if (renameDialog == null)
            renameDialog = new InputDialog(mActivity, "重命名", null, null);
        renameDialog.getInputEdit().setText(v.getVoice_file_name());
        renameDialog.setOnDialogClickListener(new InputDialog.ClickListener() {
            @Override
            public void leftBtn() {
                renameDialog.dismiss();
            }

            @Override
            public void rightBtn() {
                // The name is trimmed before checking, so input made only of spaces counts as
                // empty and is rejected.
                String name = renameDialog.getInputEdit().getTrimmedString();
                if (TextUtils.isEmpty(name)) {
                    showToast("输入不能为空");
                    return;
                }
                if (!StringUtils.isValidFileName(name)) {
                    showToast("文件名不可包含\\、/、:、*、?、\"、<、>、|");
                    return;
                }
                // The dialog closes only after both checks pass; an invalid name keeps it open for
                // correction.
                renameDialog.dismiss();
                // Mode 1 of editVoiceCloud renames: it keeps the current folder name and sends the
                // new file name.
                mPresenter.editVoiceCloud(1, v.getId(), v.getVoice_folder_name(), name);
            }
        });
        renameDialog.show();
    }


    /**
     * The folder list is taken when the dialog is first built. onCloudListLoaded sets moveDialog
     * to null so the next open reflects new folders. The lambda is set again on each call so it
     * captures the current v.
     */
    public final void showMoveDialog(VoiceCloudBean v) {
        if (moveDialog == null)
            moveDialog = new FolderDialog(mActivity, "选择移动的目标文件夹", folderList);
        moveDialog.setFolderListener((view, a) -> {
            moveVoiceToFolder(v, view, a);
        });
        moveDialog.show();
    }

    /**
     * 弹出删除弹窗
     */
    public final void showDeleteConfirm(VoiceCloudBean v) {
        if (deleteDialog == null) {
            deleteDialog = new ConfirmDialog2(mActivity, "云端删除后不能找回，确认删除？", null, "删除");
            deleteDialog.setRightButtonColorScheme(0x01);
        }
        deleteDialog.setOnDialogClickListener(new ConfirmDialog2.ConfirmDialogListener() {
            @Override
            public void leftBtn() {
                deleteDialog.dismiss();
            }

            @Override
            public void rightBtn() {
                deleteDialog.dismiss();
                mPresenter.deleteVoiceCloud(v.getId());
            }

            @Override
            public void ondis() {

            }
        });
        deleteDialog.show();
    }

    /**
     * The message is rebuilt on each call from the file's byte size, which ConvertUtils formats
     * into a readable unit, so it always shows the current file's size.
     */
    public final void showDownloadConfirm(VoiceCloudBean v) {
        if (downloadConfirmDialog == null) {
            downloadConfirmDialog = new ConfirmDialog2(mActivity, "确认下载？", null, "确认");
        }
        downloadConfirmDialog.setContent("当前音频需占用" + ConvertUtils.byte2FitMemorySize(v.getVoice_size()) + "内存,确认下载到本地吗？");
        downloadConfirmDialog.setOnDialogClickListener(new ConfirmDialog2.ConfirmDialogListener() {
            @Override
            public void leftBtn() {
                downloadConfirmDialog.dismiss();
            }

            @Override
            public void rightBtn() {
                downloadConfirmDialog.dismiss();
                // The presenter performs the download; success is reported through
                // onDownloadSuccess.
                mPresenter.downloadVoice(v);
            }

            @Override
            public void ondis() {

            }
        });
        downloadConfirmDialog.show();
    }

    /**
     * Uses shareUrlIndex to pick a channel for a plain URL: 1 WeChat, 2 QQ, 3 QR code, 4
     * clipboard, 5 system send. Any other index does nothing. Title, date and duration come from
     * currentVoice.
     */
    @Override
    public void showGetShareUrl(String url) {
        new StringBuilder().append("shareUrl:").append(url);
        new StringBuilder().append("shareUrlIndex:").append(shareUrlIndex);

        switch (shareUrlIndex) {
            case 1://wx
                ShareHelper.shareWebLink(this, cn.misatix.imagetotext.module_real_time_asr.R.mipmap.icon2, currentVoice.getVoice_file_name(), AppPrefs.getShareDescription(""), url, SHARE_MEDIA.WEIXIN);
                break;
            case 2://QQ
                ShareHelper.shareWebLink(this, cn.misatix.imagetotext.module_real_time_asr.R.mipmap.icon2, currentVoice.getVoice_file_name(), AppPrefs.getShareDescription(""), url, SHARE_MEDIA.QQ);
                break;
            case 3://二维码分享title:String,date_str:String,time_str:String
                // When AppUtils2.hasMultipleValues reports true for the stored format, the
                // extension is taken from the file URL instead.
                String format = AppUtils2.hasMultipleValues(currentVoice.getVoice_format()) ? StringUtils.getAudioExtension(currentVoice.getVoice_url_true()) : currentVoice.getVoice_format();
                // create_time is multiplied by 1000 because the formatter takes milliseconds; the
                // multiplication is done in long to avoid overflow.
                showQrCodeSharePop(currentVoice.getVoice_file_name(), TimeFormatUtils.formatDate(currentVoice.getCreate_time() * 1000L, "yyyy-MM-dd"),
                        TimeFormatUtils.formatDuration(currentVoice.getVoice_time()), format, url);
                break;
            case 4://复制url
                ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData mClipData = ClipData.newPlainText("", url);
                cm.setPrimaryClip(mClipData);
                showToast("复制链接成功");
                break;
            case 5://唤起系统分享
                // Sends the URL as plain text with ACTION_SEND, so the system decides which app
                // receives it.
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_SEND);
                intent.putExtra(Intent.EXTRA_TEXT, url);
                intent.setType("text/plain");
                startActivity(intent);
                break;
        }
    }


    /**
     * Handles the same channels plus 6 for WeChat Moments. When shareType is "1" (private) it uses
     * the private_* fields and does nothing if the private title or share text is empty. Otherwise
     * it shares webpage_url with currentVoice's name.
     */
    @Override
    public void showGetShareUrl_new(AudioShareUrlBean bean) {
        //时间戳分享：webpage_url 私有分享：private_title private_sub_title private_share_str private_url
        String url = bean.getWebpage_url();
        new StringBuilder().append("shareUrl:").append(url);
        new StringBuilder().append("shareUrlIndex:").append(shareUrlIndex);
        switch (shareUrlIndex) {
            case 1://wx
                // For timestamp sharing on WeChat, a mini-program card is sent only when the bean
                // has both a path and a user name; otherwise a plain web link is sent.
                if (shareType.equals("1")) {
                    //私有分享
                    if (!TextUtils.isEmpty(bean.getPrivate_title()))
                        ShareHelper.shareWebLink(this, R.mipmap.icon, bean.getPrivate_title(), bean.getPrivate_sub_title(), bean.getPrivate_url(), SHARE_MEDIA.WEIXIN);
                } else {
                    //时间戳分享 添加小程序跳转功能
                    if (bean.getWechat_miniapp() != null && !TextUtils.isEmpty(bean.getWechat_miniapp().getPath()) && !TextUtils.isEmpty(bean.getWechat_miniapp().getUser_name())) {
                        //小程序分享
                        ShareHelper.shareMiniProgram(this, url, currentVoice.getVoice_file_name(), AppPrefs.getShareDescription(""), bean.getWechat_miniapp().getPath(), bean.getWechat_miniapp().getUser_name(), R.mipmap.backage_wx_xcx);
                    } else {
                        //直接分享url
                        ShareHelper.shareWebLink(this, R.mipmap.icon, currentVoice.getVoice_file_name(), AppPrefs.getShareDescription(""), url, SHARE_MEDIA.WEIXIN);
                    }

                }
                break;
            case 2://QQ
                if (shareType.equals("1")) {
                    //私有分享
                    if (!TextUtils.isEmpty(bean.getPrivate_title()))
                        ShareHelper.shareWebLink(this, R.mipmap.icon, bean.getPrivate_title(), bean.getPrivate_sub_title(), bean.getPrivate_url(), SHARE_MEDIA.QQ);
                } else {
                    //时间戳分享
                    ShareHelper.shareWebLink(this, R.mipmap.icon, currentVoice.getVoice_file_name(), AppPrefs.getShareDescription(""), url, SHARE_MEDIA.QQ);
                }
                break;
            case 3://二维码分享title:String,date_str:String,time_str:String
                // The URL dialog is closed before the QR popup opens so the two do not overlap.
                if (urlExportDialog != null)
                    urlExportDialog.dismiss();
                String format = AppUtils2.hasMultipleValues(currentVoice.getVoice_format()) ? StringUtils.getAudioExtension(currentVoice.getVoice_url_true()) : currentVoice.getVoice_format();
                showQrCodeSharePop(currentVoice.getVoice_file_name(), TimeFormatUtils.formatDate(currentVoice.getCreate_time() * 1000L, "yyyy-MM-dd"),
                        TimeFormatUtils.formatDuration(currentVoice.getVoice_time()), format, url);
                break;
            case 4://复制url
                ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData mClipData = ClipData.newPlainText("", url);
                cm.setPrimaryClip(mClipData);
                showToast("复制链接成功");
                break;
            case 5://唤起系统分享
                if (shareType.equals("1")) {
                    //私有分享
                    if (!TextUtils.isEmpty(bean.getPrivate_share_str())) {
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_SEND);
                        intent.putExtra(Intent.EXTRA_TEXT, bean.getPrivate_share_str());
                        intent.setType("text/plain");
                        startActivity(intent);
                    }
                } else {
                    //时间戳分享
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_SEND);
                    intent.putExtra(Intent.EXTRA_TEXT, url);
                    intent.setType("text/plain");
                    startActivity(intent);
                }
                break;
            case 6://朋友圈
                if (shareType.equals("1")) {
                    //私有分享
                    if (!TextUtils.isEmpty(bean.getPrivate_title()))
                        ShareHelper.shareWebLink(this, R.mipmap.icon, bean.getPrivate_title(), bean.getPrivate_sub_title(), bean.getPrivate_url(), SHARE_MEDIA.WEIXIN_CIRCLE);
                } else {
                    //时间戳分享
                    ShareHelper.shareWebLink(this, R.mipmap.icon, currentVoice.getVoice_file_name(), AppPrefs.getShareDescription(""), url, SHARE_MEDIA.WEIXIN_CIRCLE);
                }
                break;
        }
    }

    /**
     * Created on first use and refreshed with updateData after that, so one popup instance serves
     * every QR share.
     */
    public final void showQrCodeSharePop(String title, String date_str, String time_str, String format, String url) {
        if (qrCodePop == null) {
            qrCodePop = new QrCodeSharePop(this, title, date_str, time_str, format, url);
        } else {
            qrCodePop.updateData(title, date_str, time_str, format, url);
        }
        qrCodePop.showPopupWindow();
    }

    /**
     * Replaces folderList and drops moveDialog, then sets visibility: the empty view when there
     * are no folders, otherwise the RecyclerView. The expandable list stays hidden in both cases.
     * It then rebuilds fileList in place: files from the default folder become filetype 1 rows
     * appended in order, and every other folder becomes one filetype 2 row inserted at index 0.
     */
    @Override
    public void onCloudListLoaded(List<VoiceCloudListBean> folder) {
        folderList = folder;
        moveDialog = null;
        if (ListUtils.isListEmpty(folder)) {
            emptyContainer.setVisibility(View.VISIBLE);
            expandableList.setVisibility(View.GONE);
        } else {
            emptyContainer.setVisibility(View.GONE);
            // expandAdapter below still receives the data even though its list stays hidden.
            expandableList.setVisibility(View.GONE);
            fileRecycler.setVisibility(View.VISIBLE);
            if (expandAdapter == null) {
                initExpandableList();
            }
            expandAdapter.setData(folder);
        }
        fileList.clear();
        for (VoiceCloudListBean b : folderList) {
            // The default folder is matched either by the literal name or by the localized
            // resource string.
            if (b.getVoice_folder_name().equals("默认文件夹") || b.getVoice_folder_name().equals(getResources().getString(R.string.default_folder))) {
                List<VoiceCloudBean> list = b.getVoice_folder_val();
                for (VoiceCloudBean a : list) {
                    CloudFileBean m = new CloudFileBean();
                    m.setFiletype(1);
                    m.setData(a);
                    fileList.add(m);
                }
            } else {
                CloudFileBean m = new CloudFileBean();
                List<CloudFileBean> list = new ArrayList<>();
                List<VoiceCloudBean> list1 = b.getVoice_folder_val();
                for (VoiceCloudBean a : list1) {
                    CloudFileBean childFile = new CloudFileBean();
                    // Child rows get only their data; filetype is set on the top-level rows alone.
                    childFile.setData(a);
                    list.add(childFile);
                }
                m.setList(list);
                m.setFolder_name(b.getVoice_folder_name());
                m.setFiletype(2);
                // Inserting at index 0 puts folders above loose files, in reverse server order.
                // Example: server order [A, default(x, y), B] gives [B, A, x, y].
                fileList.add(0, m);
            }
        }

        // If a folder was open, the view goes back to that folder's fresh child list. If no row
        // matches folderName, the adapter keeps its earlier data.
        if (TextUtils.isEmpty(folderName)) {
            fileAdapter.setNewInstance(fileList);
            fileAdapter.notifyDataSetChanged();
        } else {
            for (CloudFileBean b : fileList) {
                if (b.getFolder_name().equals(folderName)) {
                    fileAdapter.setNewInstance(b.getList());
                    fileAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    /**
     * 转写具体的内容 根据本地存储
     */
    public final void loadSwitchTextContent() {
        RealTimeTransBean realTimeTransBean = DBRealTimeTransUtils.getRealTimeTranBeanById(localAudioFile.getSwitchTextOrderId());
        List<RealTimeTextBean> realTimeTextBeanList = new ArrayList<>();
        if (realTimeTransBean != null) {
            realTimeTextBeanList = new Gson().fromJson(realTimeTransBean.getTextResult(), new TypeToken<ArrayList<RealTimeTextBean>>() {
            }.getType());
        } else {
            //本地的音频类型直接获取
            realTimeTextBeanList = new Gson().fromJson(localAudioFile.getContentText(), new TypeToken<ArrayList<RealTimeTextBean>>() {
            }.getType());
        }
        // Gson returns null for empty or null JSON, so this check turns "no transcript" into an
        // empty list instead of a crash in the loop.
        if (realTimeTextBeanList == null) {
            realTimeTextBeanList = new ArrayList<>();
        }
        List<OrderRealTimeTextBean> sliceBeanList = new ArrayList<>();
        for (RealTimeTextBean realTimeTextBean : realTimeTextBeanList) {
            OrderRealTimeTextBean sliceBean = new OrderRealTimeTextBean();
            sliceBean.setEndTime(realTimeTextBean.getEnd_time());
            sliceBean.setStartTime(realTimeTextBean.getStart_time());
            sliceBean.setSentences(realTimeTextBean.getSentences());
            sliceBeanList.add(sliceBean);
        }
        // An empty conversion leaves contentText unchanged, so the caller's later empty check
        // still sees no transcript.
        if (!ListUtils.isListEmpty(sliceBeanList))
            localAudioFile.setContentText(new Gson().toJson(sliceBeanList));
    }

    /**
     * Time of the last navigation click that was handled; onClick ignores clicks that come within
     * 2000 ms of it.
     */
    public long lastClickTime = 0L;

    @Override
    public void onClick(View view) {
        long currentTime = System.currentTimeMillis();
        // Example: a tap at 0 ms is handled, a tap at 1500 ms is dropped, and a tap at 2100 ms is
        // handled. Dropped taps do not move the timer.
        if ((currentTime - lastClickTime) < 2 * 1000) {
            return;
        }
        lastClickTime = System.currentTimeMillis();
        int id = view.getId();
        if (id == R.id.iv_navigation_bar_left) {
            // A reference comparison: at the top level the adapter holds fileList itself, so back
            // closes the screen. Inside a folder it holds that folder's child list, so back
            // returns to the top level and clears folderName.
            if (fileAdapter.getData() == fileList) {
                finish();
            } else {
                fileAdapter.setNewData(fileList);
                folderName = "";
            }
        } else if (id == R.id.tv_navigation_bar_right) {
            //跳转传输列表
            Bundle b = new Bundle();
            // key_type 1 is passed on to the transfer list screen.
            b.putInt("key_type", 1);
            startActivity(TransferListActivity.class, b);
        }
    }

    @Override
    public void onDestroy() {
        // Stops playback and closes the VIP dialog before the base class tears down, so neither
        // outlives the activity.
        if (audioPlayer != null) {
            audioPlayer.stopPlayer();
        }
        releaseProgressDialog();
        super.onDestroy();
    }

    @Override
    public void onDownloadSuccess(String a) {
        showToast("下载成功");
        // Posts on RxBus with false so screens that subscribe to this event can refresh their
        // local file lists.
        RxBus.getDefault().post(new UpdataAudioFileListEvent(false));
    }

    /**
     * Codes for pendingAction, which records what to do with an audio file once
     * presenter.downloadPic finishes.
     */
    private static final int TYPE_SHARE = 1;
    private static final int TYPE_EXPORT = 2;//只导出文件
    private static final int TYPE_VIDEO = 3;//视频生成
    private static final int TYPE_WX = 4;//微信导出
    private static final int TYPE_QQ = 5;//qq导出
    private static final int TYPE_PHOTO = 6;//其他保存到本地
    private static final int TYPE_MORE = 7;//系统分享
    /**
     * 0 matches no case, so a download result arriving while it is 0 does nothing. It is not reset
     * after use.
     */
    public int pendingAction = 0;

    /**
     * Receives the temporary path from downloadPic and finishes the action stored in
     * pendingAction, so pendingAction must be set before the download is requested.
     */
    @Override
    public void showDownloadAudioTmp(String path) {
        switch (pendingAction) {
            case TYPE_SHARE:
                ShareUtils.shareFile(this, path);
                break;
            case TYPE_EXPORT:
                AudioFileBean a = new AudioFileBean();
                a.setFileLocalPath(path);
                showExportAuidoPopup(a);
                break;
            case TYPE_VIDEO:
                //视频
                Bundle mBundle = new Bundle();
                mBundle.putString("key_for_path", path);
                mBundle.putString("KEY_FOR_NAME", currentVoice.getVoice_file_name());
                ActivityRouter.openCreateVideo(this, mBundle);
                break;
            case TYPE_WX:
                ShareUtils.shareFileToPackage(this, path, ShareUtils.WECHAT_PACKAGE);
                break;
            case TYPE_QQ:
                ShareUtils.shareFileToPackage(this, path, ShareUtils.QQ_PACKAGE);
                break;
            case TYPE_PHOTO:
                //文件保存到本地的其他位置
                showExportDialog(path);
                // After the export confirmation appears, the export options dialog is closed so
                // only the confirmation stays on screen.
                if (audioExportDialog != null)
                    audioExportDialog.dismiss();
                break;
            case TYPE_MORE:
                ShareUtils.shareFile(this, path);
                break;
        }
    }

    /**
     * The popup is built once with the export base path and reset with the new file on later
     * calls.
     */
    public final void showExportAuidoPopup(AudioFileBean a) {
        if (exportAudioPopup == null) {
            exportAudioPopup = new ExportAuidoPopup(this, a, AppConfig.EXPROT_BASE_PATH);
            exportAudioPopup.setPopupGravity(Gravity.BOTTOM);
        } else {
            exportAudioPopup.resetData(a);
        }
        exportAudioPopup.showPopupWindow();
    }

    /**
     * 导出弹窗
     */
    public final void showExportDialog(AudioFileBean a) {
        if (localExportDialog == null)
            localExportDialog = new TitleDialog(this, getResources().getString(R.string.dialog_title_export), "导出位置：\n" + AppPaths.EXPORT_DIR, null, "确认");
        localExportDialog.setOnDialogClickListener(new TitleDialog.TitleDialogListener() {
            @Override
            public void leftBtn() {
                localExportDialog.dismiss();
            }

            @Override
            public void rightBtn() {
                String cachePath = AppPaths.EXPORT_DIR;
                com.blankj.utilcode.util.FileUtils.createOrExistsDir(cachePath);
                String filePath = cachePath + a.getTitle() + "." + StringUtils.getAudioExtension(a.getFileLocalPath());
                if (com.blankj.utilcode.util.FileUtils.copy(a.getFileLocalPath(), filePath)) {
                    showToast("导出成功");
                }
                localExportDialog.dismiss();
            }
        });
        localExportDialog.show();
    }


    /**
     * Same flow for a downloaded temporary path. The target name is built from File.getName of
     * that path, a dot and the reported extension. This overload has its own dialog instance,
     * separate from localExportDialog.
     */
    public final void showExportDialog(String a) {
        if (cloudExportDialog == null)
            cloudExportDialog = new TitleDialog(this, getResources().getString(R.string.dialog_title_export), "导出位置：\n" + AppPaths.EXPORT_DIR, null, "确认");
        cloudExportDialog.setOnDialogClickListener(new TitleDialog.TitleDialogListener() {
            @Override
            public void leftBtn() {
                cloudExportDialog.dismiss();
            }

            @Override
            public void rightBtn() {
                String cachePath = AppPaths.EXPORT_DIR;
                com.blankj.utilcode.util.FileUtils.createOrExistsDir(cachePath);
                String filePath = cachePath + new File(a).getName() + "." + StringUtils.getAudioExtension(a);
                if (com.blankj.utilcode.util.FileUtils.copy(a, filePath)) {
                    showToast("导出成功");
                }
                cloudExportDialog.dismiss();
            }
        });
        cloudExportDialog.show();
    }


    /**
     * A new popup is built on every call. is_deduct_texttime is normalised first: it stays 1 only
     * when the file is transcribed (is_voicetext 2) and already 1, and otherwise becomes 2; that
     * value sets the popup's paid or free mode. Example: is_voicetext 2 with deduct 0 becomes 2.
     */
    public final void showAudioSharePop(VoiceCloudBean v) {
        if (audioSharePop != null) {
            audioSharePop = null;
        }
        audioSharePop = new FileListAudioSharePop(this);

        //免费还是付费
        if (v != null) {
            if (v.getIs_voicetext() == 2 && v.getIs_deduct_texttime() == 1) {
                v.setIs_deduct_texttime(1);
            } else {
                v.setIs_deduct_texttime(2);
            }
        } else {
            v.setIs_deduct_texttime(2);
        }
        audioSharePop.setFileAudioFnType(v.getIs_deduct_texttime());
        // currentVoice and localAudioFile are refreshed here as well, since the share panel can be
        // reached without going through showMorePopup.
        currentVoice = v;
        localAudioFile = DBAudioFileUtils.queryAudioFileByServerFileId(v.getId());
        new StringBuilder().append("shareAudio==null:").append(localAudioFile == null);
        // The PDF and Zm options show only when a local record exists, its show status is
        // non-zero, its switch status is not 4 and its file type is 3.
        if (localAudioFile != null && localAudioFile.getShowStatus() != 0) {
            //如果显示了 分享
            audioSharePop.setPdfAndZmVisible(localAudioFile.getSwitchTextStatus() != 4 && localAudioFile.getFileType() == 3);
            new Gson().toJson(localAudioFile);
        } else {
            //没有pdf和字幕
            audioSharePop.setPdfAndZmVisible(false);
        }
        audioSharePop.setOnItemClickListener(new FileListAudioSharePop.OnItemClickListener() {
            @Override
            public void onShareFile() {
                showFileListAudioExportDialog();
            }

            @Override
            public void onSharePdf() {
                // Each text-based share needs a finished transcription (is_voicetext 2). The last
                // argument of shareTxtFile selects the format: 1 txt, 2 word, 3 pdf.
                if (currentVoice.getIs_voicetext() != 2) {
                    showToast("请先转写后再分享");
                    return;
                }
                audioSharePop.shareTxtFile(currentVoice.getVoice_text_order_id(), currentVoice.getId(), currentVoice.getVoice_file_name(), 3);
            }

            @Override
            public void onShareSmUrl() {
                // shareType must be set before the URL dialog is built, because that dialog reads
                // it for visibility and uploadAndShareUrl passes it on.
                shareType = "1";
                showFileListAudioUrlExportDialog();
            }

            @Override
            public void onShareUrl() {
                shareType = "0";
                showFileListAudioUrlExportDialog();
            }

            @Override
            public void onShareTxt() {

                // For a local record with switch status 4, the share is handed to the detail
                // screen with key_for_share_index naming the format; otherwise the cloud
                // transcription is shared directly.
                if (localAudioFile != null && localAudioFile.getSwitchTextStatus() == 4) {
                    //本地音频
                    Bundle b = new Bundle();
                    b.putString("key_voice_id", localAudioFile.getServerFileId());
                    b.putString("key_order_id", localAudioFile.getSwitchTextOrderId());
                    b.putInt("key_for_share_index", 1);//1 txt 2word 3 pdf
                    startActivity(SwitchTextDetailActivity.class, b);
                } else {
                    if (currentVoice.getIs_voicetext() != 2) {
                        showToast("请先转写后再分享");
                        return;
                    }
                    audioSharePop.shareTxtFile(currentVoice.getVoice_text_order_id(), currentVoice.getId(), currentVoice.getVoice_file_name(), 1);
                }
            }

            @Override
            public void onShareCt() {

            }

            @Override
            public void onShareZm() {

                // Without a local record, the cloud order is used once transcribed. With a record,
                // an order id is required. File type 3 shares from the record. Other types share
                // from the record only when AppPrefs allows voice order roles for it, and
                // otherwise open the V2 detail screen.
                if (localAudioFile == null) {
                    if (currentVoice.getIs_voicetext() != 2) {
                        showToast("请先转写后再分享");
                    } else {
                        audioSharePop.shareZm(currentVoice.getVoice_text_order_id(), currentVoice.getId(), currentVoice.getVoice_file_name(), 4);
                    }
                } else {
                    if (TextUtils.isEmpty(localAudioFile.getSwitchTextOrderId())) {
                        showToast("请先转写");
                        return;
                    }
                    if (localAudioFile != null && localAudioFile.getFileType() == 3) {
                        //本地音频
                        audioSharePop.shareZm(localAudioFile, 4);

                    } else {
                        //云端下载获取的音频
                        if (AppPrefs.isVoiceOrderRoleEnabledForBean(localAudioFile)) {
                            audioSharePop.shareZm(localAudioFile, 4);
                        } else {
                            startActivity(SwitchTextDetailV2Activity.class, SwitchTextDetailV2Activity.setParams(localAudioFile, 0, localAudioFile.getSwitchTextOrderId(), 3));
                        }
                    }
                }
            }

            @Override
            public void onShareWord() {

                if (localAudioFile != null && localAudioFile.getSwitchTextStatus() == 4) {
                    //本地音频
                    Bundle b = new Bundle();
                    b.putString("key_voice_id", localAudioFile.getServerFileId());
                    b.putString("key_order_id", localAudioFile.getSwitchTextOrderId());
                    b.putInt("key_for_share_index", 2);//1 txt 2word 3 pdf
                    startActivity(SwitchTextDetailActivity.class, b);
                } else {
                    if (currentVoice.getIs_voicetext() != 2) {
                        showToast("请先转写后再分享");
                        return;
                    }
                    audioSharePop.shareTxtFile(currentVoice.getVoice_text_order_id(), currentVoice.getId(), currentVoice.getVoice_file_name(), 2);
                }
            }

            @Override
            public void onShareVideo() {

                // A local copy goes straight to video creation. Otherwise the audio is downloaded
                // first and TYPE_VIDEO finishes the job in showDownloadAudioTmp.
                if (localAudioFile != null) {
                    Bundle mBundle = new Bundle();
                    mBundle.putString("key_for_path", localAudioFile.getFileLocalPath());
                    mBundle.putString("KEY_FOR_NAME", localAudioFile.getTitle());
                    ActivityRouter.openCreateVideo(CloudActivity.this, mBundle);
                } else {
                    pendingAction = TYPE_VIDEO;
                    mPresenter.downloadPic(currentVoice.getVoice_url_true(), currentVoice.getVoice_file_name());
                }
            }
        });
        audioSharePop.showPopupWindow();
    }

    /**
     * 显示分享音频
     * 导出选项 文件 微信 QQ 其他保存到本地
     */
    public final void showFileListAudioExportDialog() {
        if (audioExportDialog == null) {
            audioExportDialog = new FileListAudioExportDialog(this);
        }
        audioExportDialog.setOnItemClickListener(new FileListAudioExportDialog.OnItemClickListener() {
            @Override
            public void onDownloadWx(View v) {

                if (localAudioFile != null) {
                    String cachePath = AppStoragePaths.getExportDir();
                    File soundFile = new File(localAudioFile.getFileLocalPath());
                    String exportPath = cachePath + localAudioFile.getTitle() + "." + StringUtils.getAudioExtension(soundFile.getName());
                    FileUtils.copyFile(localAudioFile.getFileLocalPath(), exportPath);

                    ShareUtils.shareFileToPackage(CloudActivity.this, exportPath, ShareUtils.WECHAT_PACKAGE);
                } else {
                    pendingAction = TYPE_WX;
                    mPresenter.downloadPic(currentVoice.getVoice_url_true(), currentVoice.getVoice_file_name());
                }
            }

            @Override
            public void onDownloadQQ(View v) {

                if (localAudioFile != null) {
                    String cachePath = AppStoragePaths.getExportDir();
                    File soundFile = new File(localAudioFile.getFileLocalPath());
                    String exportPath = cachePath + localAudioFile.getTitle() + "." + StringUtils.getAudioExtension(soundFile.getName());
                    FileUtils.copyFile(localAudioFile.getFileLocalPath(), exportPath);

                    ShareUtils.shareFileToPackage(CloudActivity.this, exportPath, ShareUtils.QQ_PACKAGE);
                } else {
                    pendingAction = TYPE_QQ;
                    mPresenter.downloadPic(currentVoice.getVoice_url_true(), currentVoice.getVoice_file_name());
                }
            }

            @Override
            public void onDownloadPhoto(View v) {
                //其他保存位置 跳转一个显示文件的弹窗
                if (localAudioFile != null) {
                    showExportDialog(localAudioFile);
                    if (audioExportDialog != null)
                        audioExportDialog.dismiss();
                } else {
                    pendingAction = TYPE_PHOTO;
                    mPresenter.downloadPic(currentVoice.getVoice_url_true(), currentVoice.getVoice_file_name());
                }
            }

            @Override
            public void onDownloadMore(View v) {
                //调用系统分享 弹窗
                if (localAudioFile != null) {
                    String cachePath = AppStoragePaths.getExportDir();
                    File soundFile = new File(localAudioFile.getFileLocalPath());
                    String exportPath = cachePath + localAudioFile.getTitle() + "." + StringUtils.getAudioExtension(soundFile.getName());
                    FileUtils.copyFile(localAudioFile.getFileLocalPath(), exportPath);

                    ShareUtils.shareFile(CloudActivity.this, exportPath);
                } else {
                    pendingAction = TYPE_MORE;
                    mPresenter.downloadPic(currentVoice.getVoice_url_true(), currentVoice.getVoice_file_name());
                }
            }
        });

        audioExportDialog.show();
    }

    /**
     * A new dialog is built on every call so its visibility matches the current shareType (0 or
     * 1). Each option calls uploadAndShareUrl with an index 1 to 6 that the share-URL callbacks
     * map to a channel.
     */
    public final void showFileListAudioUrlExportDialog() {
        if (urlExportDialog != null) {
            urlExportDialog = null;
        }
        urlExportDialog = new FileListAudioUrlExportDialog(this);
        urlExportDialog.setVisi(Integer.parseInt(shareType));
        urlExportDialog.setOnItemClickListener(new FileListAudioUrlExportDialog.OnItemClickListener() {
            @Override
            public void onDownloadWx(View v) {

                uploadAndShareUrl(1);
            }

            @Override
            public void onDownloadQQ(View v) {

                uploadAndShareUrl(2);
            }

            @Override
            public void onDownloadRwm(View v) {

                // The share panel is closed before the QR flow so the QR popup is not covered by
                // it.
                if (audioSharePop != null)
                    audioSharePop.dismiss();
                uploadAndShareUrl(3);
            }

            @Override
            public void onDownloadCopyUrl(View v) {

                uploadAndShareUrl(4);
            }

            @Override
            public void onDownloadMore(View v) {

                uploadAndShareUrl(5);
            }

            @Override
            public void onDownloadPyq(View v) {

                //需要上传url分享
                uploadAndShareUrl(6);
            }
        });
        urlExportDialog.show();
    }

    /**
     * Requires login, then stores the channel and asks the presenter for a share URL. The first
     * argument selects the request kind, with order id, server id, cloud URL, transcript text and
     * task code as needed. A local file type 1 with switch status above 0 is handled by the switch
     * first. Uploaded local files come next, and the cloud item is the fallback. Example: local
     * type 1 with switch status 5 sends kind 3 with no order id.
     */
    public final void uploadAndShareUrl(int a) {
        if (!AppPrefs.isLoggedIn()) {
            showToast("请先登录");
            ActivityRouter.openLogin(CloudActivity.this);
            return;
        }
        shareUrlIndex = a;
        if (localAudioFile != null && localAudioFile.getFileType() == 1 && localAudioFile.getSwitchTextStatus() > 0) {
            //本地类型的音频
            switch (localAudioFile.getSwitchTextStatus()) {
                // Status 4 sends kind 1 with the order id. Statuses 1, 2, 3 and 6 send kind 3 with
                // the order id. Status 5 sends kind 3 without it. Any other status falls through
                // to the checks below.
                case 4:
                    mPresenter.loadAudioShareUrl(1, localAudioFile.getSwitchTextOrderId(), localAudioFile.getServerFileId(), "", "", shareType, "");
                    return;
                case 1:
                case 2:
                case 3:
                case 6:
                    localAudioFile.toString();
                    mPresenter.loadAudioShareUrl(3, localAudioFile.getSwitchTextOrderId(), localAudioFile.getServerFileId(), "", "", shareType, "");
                    return;
                case 5:
                    mPresenter.loadAudioShareUrl(3, "", localAudioFile.getServerFileId(), "", "", shareType, "");
                    return;
            }
        }
        // Local files need an upload status of 1 and a non-empty server id to share by server id.
        // For type 3 the transcript is rebuilt first when missing, and kind 2 is used only when
        // real content exists, with "[]" treated as empty.
        if (localAudioFile != null && localAudioFile.getFileType() == 1 && localAudioFile.getUploadCloudStatus() == 1 && !TextUtils.isEmpty(localAudioFile.getServerFileId())) {
            //本地类型的音频 且已上传到云端
            mPresenter.loadAudioShareUrl(3, "", localAudioFile.getServerFileId(), "", "", shareType, "");
        } else if (localAudioFile != null && localAudioFile.getFileType() == 3 && localAudioFile.getUploadCloudStatus() == 1 && !TextUtils.isEmpty(localAudioFile.getServerFileId())) {
            //本地类型的音频 且已上传到云端
            if (TextUtils.isEmpty(localAudioFile.getContentText())) {
                //说明是没转写的文件
                loadSwitchTextContent();
            }
            localAudioFile.getContentText();
            if (TextUtils.isEmpty(localAudioFile.getContentText()) || localAudioFile.getContentText().equals("[]")) {
                //还是没有转写的内容
                mPresenter.loadAudioShareUrl(3, "", localAudioFile.getServerFileId(), localAudioFile.getFileCloudUrl(), "", shareType, "");
            } else {
                mPresenter.loadAudioShareUrl(2, "", localAudioFile.getServerFileId(), localAudioFile.getFileCloudUrl(), localAudioFile.getContentText(), shareType, localAudioFile.getTask_code());
            }
        } else {
            // Fallback on the cloud item: a transcribed item sends kind 1 with its order id, and
            // any other item sends kind 3 with its id alone.
            if (currentVoice.getIs_voicetext() == 2) {
                //用户已转写
                mPresenter.loadAudioShareUrl(1, currentVoice.getVoice_text_order_id(), currentVoice.getId(), "", "", shareType, "");
            } else {
                mPresenter.loadAudioShareUrl(3, "", currentVoice.getId(), "", "", shareType, "");
            }
        }
    }

    @Override
    public void showLanguageListBean(LanguageListBean languageListBean) {

    }

    /**
     * The received url is passed as the first parameter of showSharePopup, which uses it as the
     * share title.
     */
    @Override
    public void onVoiceShareUrlReceived(String url, GetVoiceShareUrlBean b) {
        showSharePopup(url, b.getShare_content(), b.getShare_url());
    }

    /**
     * The popup is created once and its listener is set again each call so the latest id, title
     * and url are used. Every channel closes the popup, shares, logs an analytics event and then
     * uses up one share quota.
     */
    public final void showSharePopup(String id, String title, String url) {
        if (sharePopup == null) {
            sharePopup = new SharePopup(mActivity);
            sharePopup.setPopupGravity(Gravity.BOTTOM);
        }
        sharePopup.setOnShareClickListener(new SharePopup.ShareActionListener() {
            @Override
            public void clickShareWx() {
                sharePopup.dismiss();
                ShareHelper.shareWebLink(mActivity, R.mipmap.icon_share_128, id, title, url, SHARE_MEDIA.WEIXIN);
                MobclickAgent.onEvent(mActivity, "share_file_wx");
                AppPrefs.consumeShareQuota();
            }

            @Override
            public void clickShareWxCircle() {
                sharePopup.dismiss();
                ShareHelper.shareWebLink(mActivity, R.mipmap.icon_share_128, id, title, url, SHARE_MEDIA.WEIXIN_CIRCLE);
                MobclickAgent.onEvent(mActivity, "share_file_wxcircle");
                AppPrefs.consumeShareQuota();
            }

            @Override
            public void clickShareQQ() {
                sharePopup.dismiss();
                ShareHelper.shareWebLink(mActivity, R.mipmap.icon_share_128, id, title, url, SHARE_MEDIA.QQ);
                MobclickAgent.onEvent(mActivity, "share_file_qq");
                AppPrefs.consumeShareQuota();
            }

            @Override
            public void clickShareQQzoom() {
                sharePopup.dismiss();
                ShareHelper.shareWebLink(mActivity, R.mipmap.icon_share_128, id, title, url, SHARE_MEDIA.QZONE);
                MobclickAgent.onEvent(mActivity, "share_file_qzone");
                AppPrefs.consumeShareQuota();
            }

            @Override
            public void clickShareSina() {
                sharePopup.dismiss();
                // The Sina share builds its own description around id instead of using the title
                // parameter.
                String infoTxt = "我分享了一条录音《" + id + "》，快来听听吧！播放请戳链接->>";
                ShareHelper.shareWebLink(mActivity, R.mipmap.icon_share_128, id, infoTxt, url, SHARE_MEDIA.SINA);
                MobclickAgent.onEvent(mActivity, "share_file_sina");
                AppPrefs.consumeShareQuota();
            }

            @Override
            public void clickShareDing() {
                sharePopup.dismiss();
                ShareHelper.shareWebLink(mActivity, R.mipmap.icon_share_128, id, title, url, SHARE_MEDIA.DINGTALK);
                MobclickAgent.onEvent(mActivity, "share_file_ding");
                AppPrefs.consumeShareQuota();
            }
        });
        sharePopup.showPopupWindow();
    }

}
