package cn.misatix.imagetotext.module_real_time_asr.order.activity;

import app.voicetext.AudioFilePresenter;

import ffmpeg.FfmpegExecutor;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.dialog.ProgressDialog;
import app.dialog.TitleDialog;
import app.events.AppPaths;
import app.events.EventKeys;
import app.util.ActivityRouter;
import app.util.AppStoragePaths;
import app.util.FileUtils;
import app.util.ShareHelper;
import app.util.ShareUtils;
import app.util.StringUtils;

import cn.daltaro.zldkj.voice2textbaselibrary.base.activity.BaseActivity;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.other.OrderRealTimeTextNewBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.db.bean.AudioFileBean;
import cn.misatix.imagetotext.module_real_time_asr.R;
import cn.misatix.imagetotext.module_real_time_asr.common.popupwindows.AudioImportHitPop;
import cn.misatix.imagetotext.module_real_time_asr.common.popupwindows.AudioShareExportPop;
import cn.misatix.imagetotext.module_real_time_asr.common.popupwindows.DoubleClickPop;
import cn.misatix.imagetotext.module_real_time_asr.util.AppConfig;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import contract.SwitchTextContract;

/**
 * Detail screen for one transcribed audio file: export and share menus, the cancel prompt for a
 * running job, and the double-tap menu on a transcript line.
 */
public class SwitchTextDetailV4Activity extends BaseActivity<AudioFilePresenter> implements SwitchTextContract.PlayerViewListener, View.OnClickListener {


    private ProgressDialog progressDialog;
    public String click_vip_postion;
    public boolean isEidt;
    private String name;
    private String playUrl;
    private AudioFileBean audioFileBean;

    /**
     * Transcription state used to gate text exports. 1, 2 and 3 mean a job is still running and
     * every text export is refused; 4 together with empty content means there is nothing to share.
     * Starts at -1, which is none of these.
     */
    private int status = -1;
    private AudioShareExportPop audioSharePop;
    public String is_private = "0";
    private TextView mTvFileTitle;
    private LinearLayout mIvEdit;
    private List<OrderRealTimeTextNewBean.Text> list_text = new ArrayList<>();
    /**
     * Passed to the share pop-up on every open, so set it before showShareExportPop runs.
     */
    private int Is_deduct_texttime = 0;
    /**
     * Tells the download callback what to do once the audio has been fetched: 1 share the file, 2
     * save to phone, 3 make a video, 5 WeChat, 6 QQ. It must be set before each
     * downloadImagePreview call, because the download is asynchronous and reads this value later.
     */
    private int downloadUsed = 1;

    /// word,pdf导出界面
    private LinearLayout mLlContainerWord;
    private LinearLayout mLlContainerPdf;
    private TitleDialog cancelHitDialog;
    private LinearLayout mLlContainerTxt;
    public AudioImportHitPop audioImportHitPop;
    public int y;
    public DoubleClickPop doubleClickPop;


    /**
     * The dialog is built once and reused. Its listener is set again on every call, so only the
     * latest handlers run.
     */
    private void showCancelHitDialog() {
        if (cancelHitDialog == null) {
            cancelHitDialog = new TitleDialog(this,
                    "文件正在处理", "确定要取消吗？", "暂不", "确定");
        }
        cancelHitDialog.setOnDialogClickListener(new TitleDialog.TitleDialogListener() {
            @Override
            public void leftBtn() {
                // Choosing not to cancel shows the progress dialog again, because it stays hidden
                // behind this prompt.
                cancelHitDialog.dismiss();
                progressDialog.show();
            }

            @Override
            public void rightBtn() {
                // Closes both dialogs, detaches the presenter's view, then stops the running
                // ffmpeg job. Dropping the view first means late callbacks from the cancelled job
                // have nothing to update.
                progressDialog.dismissDialog();
                cancelHitDialog.dismiss();
                mPresenter.clearView();
                FfmpegExecutor.cancel();
            }
        });
        cancelHitDialog.show();
    }
    private OrderRealTimeTextNewBean.Setting setting;
    public String keyword;
    public String full_text;
    public String chapter;

    /**
     * 选择导出内容
     */
    private void showAudioImportHitPop(String type,String pdfUrl) {
        // Fresh data and callbacks go into the pop-up on every call, so a reused instance never
        // keeps a stale transcript or stale export type.
        if (audioImportHitPop == null) {
            audioImportHitPop = new AudioImportHitPop(this);
        }
        audioImportHitPop.setui(setting,list_text,mTvFileTitle.getText().toString());
        audioImportHitPop.setAi(keyword,full_text,chapter);
        audioImportHitPop.setOnClickListener(new AudioImportHitPop.OnClickListener() {


            @Override
            public void tv_import(boolean isQuestion, boolean noTime, boolean noQuestionAll, String name_edit, boolean noSummary, boolean noTheme, boolean noChapter) {
                // Builds the export text from the checkboxes. If the result is empty, no file is
                // written, but the pop-up still closes.
                String word=setword(isQuestion,noTime,noQuestionAll, noSummary, noTheme, noChapter);
                if (type.equals("txt")){
                    if (!TextUtils.isEmpty(word)){
                        mPresenter.saveAsTxtFile(AppConfig.EXPROT_TEXT, name_edit,word);
                    }
                }else  if (type.equals("word")){
                    if (!TextUtils.isEmpty(word)){
                        mPresenter.saveAsDocxFile(AppConfig.EXPROT_TEXT,name_edit,word);
                    }
                }else if (type.equals("pdf")){
                    if (!TextUtils.isEmpty(word)){
                        mPresenter.saveAsPdfWithFont(AppConfig.EXPROT_TEXT,name_edit,word,pdfUrl);
                    }
                }

                audioImportHitPop.dismiss();
                // Drops the reference after dismiss so the next export builds a new pop-up. This
                // check is always true here, because dismiss was just called on the same field.
                if (audioImportHitPop!=null){
                    audioImportHitPop=null;
                }

            }

            @Override
            public void tv_name(TextView tvFileTitle) {

                showReNameDialog("文件名称",
                        tvFileTitle.getText().toString(), tvFileTitle);
            }


        });
        audioImportHitPop.showPopupWindow();
    }



    /**
     * 导出/分享 弹框
     */
    private void showAudioSharePop() {
        // Each opening starts with a public link. onPrivateUrl switches it to private until the
        // next opening.
        is_private = "0";
        if (audioSharePop == null) {
            audioSharePop = new AudioShareExportPop(this);
        }
        audioSharePop.setFileAudioFnType(Is_deduct_texttime);
        audioSharePop.setOnItemClickListener(new AudioShareExportPop.OnItemClickListener() {
            @Override
            public void onShareWx() {
                // The integers passed to uploadAndShareUrl pick the share target: 1 WeChat, 2 QQ,
                // 3 QR code, 4 copy link, 5 more, 6 Moments. They do not follow the order of the
                // menu.
                uploadAndShareUrl(1);
                MobclickAgent.onEventObject(SwitchTextDetailV4Activity.this, "Um_Event_Click_ShareLink"
                        , EventKeys.toMap("Um_Key_ClickPosition", "详情页", "Um_Key_Type", "微信"));
            }

            @Override
            public void onShareQQ() {
                uploadAndShareUrl(2);
                MobclickAgent.onEventObject(SwitchTextDetailV4Activity.this, "Um_Event_Click_ShareLink"
                        , EventKeys.toMap("Um_Key_ClickPosition", "详情页", "Um_Key_Type", "QQ"));

            }

            @Override
            public void onShareQrCode() {
                uploadAndShareUrl(3);
                MobclickAgent.onEventObject(SwitchTextDetailV4Activity.this, "Um_Event_Click_ShareLink"
                        , EventKeys.toMap("Um_Key_ClickPosition", "详情页", "Um_Key_Type", "二维码"));
            }

            @Override
            public void onShareUrl() {
                uploadAndShareUrl(4);
                MobclickAgent.onEventObject(SwitchTextDetailV4Activity.this, "Um_Event_Click_ShareLink"
                        , EventKeys.toMap("Um_Key_ClickPosition", "详情页", "Um_Key_Type", "复制链接"));
            }

            @Override
            public void onShareFriendCircle() {
                uploadAndShareUrl(6);
                MobclickAgent.onEventObject(SwitchTextDetailV4Activity.this, "Um_Event_Click_ShareLink"
                        , EventKeys.toMap("Um_Key_ClickPosition", "详情页", "Um_Key_Type", "微信朋友圈"));

            }

            @Override
            public void onShareMore() {
                uploadAndShareUrl(5);
                MobclickAgent.onEventObject(SwitchTextDetailV4Activity.this, "Um_Event_Click_ShareLink"
                        , EventKeys.toMap("Um_Key_ClickPosition", "详情页", "Um_Key_Type", "更多"));

            }

            @Override
            public void onShareVideo() {
                // The variable is assigned and then overwritten, and its value is never read. The
                // bundle below uses name directly.
                String currentOutPutFileName = AppPaths.outputFileName;
                currentOutPutFileName = name;
                // A null audioFileBean means the audio exists only at playUrl. It is downloaded
                // first, and downloadUsed sends the rest of the work on after the download.
                if (audioFileBean != null) {
                    Bundle bundle = new Bundle();
                    bundle.putString("key_for_path",
                            audioFileBean.getFileLocalPath());
                    bundle.putString("KEY_FOR_NAME",
                            name);
                    ActivityRouter.openCreateVideo(SwitchTextDetailV4Activity.this, bundle);
                } else {
                    downloadUsed = 3;
                    mPresenter.downloadImagePreview(playUrl, name);
                }
                MobclickAgent.onEventObject(SwitchTextDetailV4Activity.this, "Um_Event_Click_ShareFiles"
                        , EventKeys.toMap("Um_Key_ClickPosition", "详情页", "Um_Key_Type", "生成视频"));
            }

            @Override
            public void onSharePC() {
            }

            @Override
            public void onShareSave() {
                if (audioFileBean != null) {
                    showExportAuidoPopup(audioFileBean);
                } else {
                    downloadUsed = 2;
                    mPresenter.downloadImagePreview(playUrl, name);
                }
                MobclickAgent.onEventObject(SwitchTextDetailV4Activity.this, "Um_Event_Click_ShareFiles"
                        , EventKeys.toMap("Um_Key_ClickPosition", "详情页", "Um_Key_Type", "导至手机"));

            }


            @Override
            public void onShareTxt() {
                MobclickAgent.onEventObject(SwitchTextDetailV4Activity.this, "Um_Event_Click_ShareDocuments"
                        , EventKeys.toMap("Um_Key_ClickPosition", "详情页", "Um_Key_Type", "导出TXT"));

                click_vip_postion = "引导弹框_分享文档【导出文字】";
                // Every text export checks in this order: job still running, then empty content.
                // When content is empty and status is not 4, setIsTime(1) is called after the
                // prompt to transcribe.
                if (status == 1|| status ==2 || status == 3) {
                    showToast("请等待转写结果");
                    return;
                }
                if (TextUtils.isEmpty(getContent())) {
                    if (status == 4) {
                        showToast("没有可分享的文本");
                    } else {
                        showToast("请先转写当前音频");
                        setIsTime(1);
                    }
                    return;
                }
                mPresenter.onSubmitClick(mLlContainerTxt);
            }

            @Override
            public void onShareZm(View llShareZm) {
                if (status == 1|| status ==2 || status == 3) {
                    showToast("请等待转写结果");
                    return;
                }
                if (TextUtils.isEmpty(getContent())) {
                    if (status == 4) {
                        showToast("没有可分享的文本");
                    } else {
                        showToast("请先转写当前音频");
                        setIsTime(1);
                    }
                    return;
                }
                mPresenter.saveSrtToFile(list_text,mTvFileTitle.getText().toString());
            }

            @Override
            public void onSharePdf(View llSharePdf) {
                if (status == 1|| status ==2 || status == 3) {
                    showToast("请等待转写结果");
                    return;
                }
                if (TextUtils.isEmpty(getContent())) {
                    if (status == 4) {
                        showToast("没有可分享的文本");
                    } else {
                        showToast("请先转写当前音频");
                        setIsTime(1);
                    }
                    return;
                }
                mPresenter.onSubmitClick(mLlContainerPdf);
                MobclickAgent.onEventObject(SwitchTextDetailV4Activity.this, "Um_Event_Click_ShareDocuments"
                        , EventKeys.toMap("Um_Key_ClickPosition", "详情页", "Um_Key_Type", "导出PDF"));
            }

            @Override
            public void onShareWord() {
                if (status == 1|| status ==2 || status == 3) {
                    showToast("请等待转写结果");
                    return;
                }
                // Unlike TXT, the Word click is logged before the empty-content check, so it is
                // counted even when that check blocks the export.
                MobclickAgent.onEventObject(SwitchTextDetailV4Activity.this, "Um_Event_Click_ShareDocuments"
                        , EventKeys.toMap("Um_Key_ClickPosition", "详情页", "Um_Key_Type", "导出word"));
                click_vip_postion = "引导弹框_分享文档【导出文字】";
                if (TextUtils.isEmpty(getContent())) {
                    if (status == 4) {
                        showToast("没有可分享的文本");
                    } else {
                        showToast("请先转写当前音频");
                        setIsTime(1);
                    }
                    return;
                }
                mPresenter.onSubmitClick(mLlContainerWord);
            }

            @Override
            public void onShareFile() {
                MobclickAgent.onEventObject(SwitchTextDetailV4Activity.this, "Um_Event_Click_ShareFiles"
                        , EventKeys.toMap("Um_Key_ClickPosition", "详情页", "Um_Key_Type", "音频文件"));
                if (audioFileBean != null) {
                    // The copy goes to the export directory, named from the title plus the
                    // extension of the local file. For example, title "a" and local file "x.mp3"
                    // give "<exportDir>a.mp3". An existing file with that name is whatever
                    // copyFile leaves behind.
                    String currentOutputFileName = AppStoragePaths.getExportDir() +
                            audioFileBean.getTitle() + "." +
                            StringUtils.getAudioExtension(new File(audioFileBean.getFileLocalPath()).getName());
                    FileUtils.copyFile(audioFileBean.getFileLocalPath(), currentOutputFileName);
                    ShareUtils.shareFile(SwitchTextDetailV4Activity.this, currentOutputFileName);
                } else {
                    downloadUsed = 1;
                    mPresenter.downloadImagePreview(playUrl, name);
                }

            }

            @Override
            public void onShareFileWx() {
                if (audioFileBean != null) {
                    ShareHelper.shareFile(SwitchTextDetailV4Activity.this, audioFileBean.getTitle(),
                            audioFileBean.getFileLocalPath(), SHARE_MEDIA.WEIXIN);
                } else {
                    downloadUsed = 5;
                    mPresenter.downloadImagePreview(playUrl, name);
                }
            }

            @Override
            public void onShareFileQQ() {
                if (audioFileBean != null) {
                    ShareHelper.shareFile(SwitchTextDetailV4Activity.this, audioFileBean.getTitle(),
                            audioFileBean.getFileLocalPath(), SHARE_MEDIA.QQ);
                } else {
                    downloadUsed = 6;
                    mPresenter.downloadImagePreview(playUrl, name);
                }
            }

            @Override
            public void onPrivateUrl() {
                is_private = "1";
            }
        });
        audioSharePop.showPopupWindow();
    }

    /**
     * 双击内容 弹框
     */
    private void showDoubleClickPop(int x, int y, String startTime, String endTime) {
        if (doubleClickPop == null) {
            doubleClickPop = new DoubleClickPop(this);
        }
        if (audioFileBean!=null){
            // Audio ids -1, -2 and -3 hide the edit entry. The isEidt branch below always sets
            // visibility afterwards, which overrides this.
            if (audioFileBean.getAudioId() == -1 || audioFileBean.getAudioId() == -2 || audioFileBean.getAudioId() == -3) {
                doubleClickPop.settv_edit_visi(false);

            }
        }
        if (isEidt) {
            doubleClickPop.settv_edit_visi(false);
        } else {
            doubleClickPop.settv_edit_visi(true);
        }

        doubleClickPop.setOnItemChildClickListener(new DoubleClickPop.OnDoubleClickPopChildClickListener() {
            @Override
            public void clickBj(int seekBarProgress) {
                MobclickAgent.onEventObject(SwitchTextDetailV4Activity.this, "Um_Event_FileDetailFunction"
                        , EventKeys.toMap("Um_Key_Function", "添加标记"));

                // startTime and endTime are passed on as given. The first argument 1 selects
                // adding a mark.
                savaData(1, startTime, endTime);

                doubleClickPop.dismiss();
            }

            @Override
            public void clickCopy() {
                // startTime and endTime must be integer strings, as must the times on every
                // segment and detail. Otherwise parseInt throws. The first detail whose range
                // holds the tapped span is copied. The break only leaves the inner loop, so a
                // later segment that also matches can copy again and replace the clipboard.
                for (OrderRealTimeTextNewBean.Text text : list_text) {
                    if (Integer.parseInt(startTime) >= Integer.parseInt(text.getStartTime()) && Integer.parseInt(endTime) <= Integer.parseInt(text.getEndTime())) {
                        for (OrderRealTimeTextNewBean.Text.Detail detail : text.getDetail()) {
                            if (Integer.parseInt(startTime) >= Integer.parseInt(detail.getStartTime()) && Integer.parseInt(endTime) <= Integer.parseInt(detail.getEndTime())) {
                                String text1 = detail.getSentences();
                                // An empty sentence stops the search in this segment but copies
                                // nothing and shows no toast.
                                if (!TextUtils.isEmpty(text1)) {
                                    //获取剪贴板管理器：
                                    ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                                    // 创建普通字符型ClipData
                                    ClipData mClipData = ClipData.newPlainText("", text1);
                                    // 将ClipData内容放到系统剪贴板里。
                                    cm.setPrimaryClip(mClipData);

                                    showToast(getString(R.string.toast_copy_suc));
                                }
                                break;
                            }
                        }
                    }
                }


                doubleClickPop.dismiss();
            }

            @Override
            public void clickedit() {
                // Uses the existing click handler of the edit button, so both entry points go
                // through the same edit path.
                mIvEdit.performClick();
                doubleClickPop.dismiss();
            }
        });
        doubleClickPop.showPopupWindow(x, y);

    }

}
