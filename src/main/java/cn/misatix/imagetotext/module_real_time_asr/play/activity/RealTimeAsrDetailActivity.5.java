package cn.misatix.imagetotext.module_real_time_asr.play.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.presenter2.VoiceTextPresenter;

import app.util.AppStoragePaths;
import app.util.AppUtils3;
import app.util.AudioDurationUtils;
import app.util.FileUtils;
import app.util.ActivityRouter;
import app.util.ShareHelper;
import app.util.ShareUtils;
import app.util.StringUtils;
import app.session.AppPrefs;
import app.events.AppPaths;
import app.events.EventKeys;
import app.dialog.TitleDialog;

import cn.daltaro.zldkj.voice2textbaselibrary.base.activity.BaseActivity;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.other.RealTimeTextBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.db.bean.AudioFileBean;
import cn.daltaro.zldkj.voice2textbaselibrary.mvp.ui.popup.ExportAuidoPopup;
import cn.misatix.imagetotext.module_real_time_asr.common.dialog.FileListAudioExportDialog;
import cn.misatix.imagetotext.module_real_time_asr.common.popupwindows.AudioShareExportPop;
import cn.misatix.imagetotext.module_real_time_asr.common.popupwindows.DoubleSpeedPop;
import cn.misatix.imagetotext.module_real_time_asr.common.popupwindows.bean.DoubleSpeedBean;

import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import contract.ExportView;

import resources.AppResources;

public class RealTimeAsrDetailActivity extends BaseActivity<VoiceTextPresenter> implements View.OnClickListener, ExportView.ExportViewCallback {
    private AudioFileBean audioData;
    private AudioShareExportPop audioSharePop;
    private FileListAudioExportDialog fileListAudioExportDialog;
    private ExportAuidoPopup exportAuidoPopup;
    public DoubleSpeedPop doubleSpeedPop;
    public LinearLayout llContainerPdf;
    public LinearLayout llContainerTxt;
    public LinearLayout llContainerWord;
    public TextView tvNavigationBarCenter, tv_play_sd;
    private int speed_pos = 2;
    public String is_private = "0";//默认是公开链接。 0：公开1：私有

    /**
     * 分享音频文件
     */
    private void showAudioSharePop() {
        // Every opening of the share popup starts as a public link. Only onPrivateUrl switches
        // is_private to "1", and it stays that way until the popup is shown again.
        is_private = "0";
        // The popup is built once and reused. The listener is set again on every call, so each
        // showing replaces the previous one and reads the current audioData.
        if (audioSharePop == null) {
            audioSharePop = new AudioShareExportPop(this);
        }
        // This is refreshed on each showing because audioData may have changed since the popup was
        // built.
        audioSharePop.setFileAudioFnType(audioData.getIs_deduct_texttime());

        audioSharePop.setOnItemClickListener(new AudioShareExportPop.OnItemClickListener() {
            @Override
            public void onPrivateUrl() {
                is_private = "1";
            }

            @Override
            public void onShareFile() {
                MobclickAgent.onEventObject(RealTimeAsrDetailActivity.this, "Um_Event_Click_ShareFiles", EventKeys.toMap("Um_Key_ClickPosition", "详情页", "Um_Key_Type", "音频文件"));
                if (audioData != null) {
                    String shareFileFolder = AppStoragePaths.getShareDir();
                    File file = new File(audioData.getFileLocalPath());
                    // The shared copy is named after the title and keeps the extension of the
                    // local file. For example, the title "meeting" with "a.mp3" gives shareDir +
                    // "meeting.mp3". This only works if getShareDir() ends with a path separator.
                    String saveFilePath = shareFileFolder + audioData.getTitle() + "." + StringUtils.getFileExtension(file.getName());
                    FileUtils.copyFile(audioData.getFileLocalPath(), saveFilePath);
                    ShareUtils.shareFile(RealTimeAsrDetailActivity.this, saveFilePath);
                }
            }

            @Override
            public void onShareUrl() {
                // The number tells uploadAndShareUrl which target to use: 1 WeChat, 2 QQ, 3 QR
                // code, 4 copy link, 5 more, 6 WeChat Moments.
                uploadAndShareUrl(4);
                MobclickAgent.onEventObject(RealTimeAsrDetailActivity.this, "Um_Event_Click_ShareLink", EventKeys.toMap("Um_Key_ClickPosition", "详情页", "Um_Key_Type", "复制链接"));
            }

            @Override
            public void onShareQrCode() {
                uploadAndShareUrl(3);
                MobclickAgent.onEventObject(RealTimeAsrDetailActivity.this, "Um_Event_Click_ShareLink", EventKeys.toMap("Um_Key_ClickPosition", "详情页", "Um_Key_Type", "二维码"));
            }

            @Override
            public void onShareWx() {
                uploadAndShareUrl(1);
                MobclickAgent.onEventObject(RealTimeAsrDetailActivity.this, "Um_Event_Click_ShareLink", EventKeys.toMap("Um_Key_ClickPosition", "详情页", "Um_Key_Type", "微信"));
            }

            @Override
            public void onShareFileWx() {
                // Unlike onShareFile, this does not check audioData, so it must already be set
                // when the popup is shown.
                ShareHelper.shareAudio(RealTimeAsrDetailActivity.this, audioData.getTitle(), audioData.getFileLocalPath(), SHARE_MEDIA.WEIXIN);
            }

            @Override
            public void onShareFriendCircle() {
                uploadAndShareUrl(6);
                MobclickAgent.onEventObject(RealTimeAsrDetailActivity.this, "Um_Event_Click_ShareLink", EventKeys.toMap("Um_Key_ClickPosition", "详情页", "Um_Key_Type", "微信朋友圈"));
            }

            @Override
            public void onShareQQ() {
                uploadAndShareUrl(2);
                MobclickAgent.onEventObject(RealTimeAsrDetailActivity.this, "Um_Event_Click_ShareLink", EventKeys.toMap("Um_Key_ClickPosition", "详情页", "Um_Key_Type", "QQ"));
            }

            @Override
            public void onShareFileQQ() {
                ShareHelper.shareAudio(RealTimeAsrDetailActivity.this, audioData.getTitle(), audioData.getFileLocalPath(), SHARE_MEDIA.QQ);
            }

            @Override
            public void onShareMore() {
                uploadAndShareUrl(5);
                MobclickAgent.onEventObject(RealTimeAsrDetailActivity.this, "Um_Event_Click_ShareLink", EventKeys.toMap("Um_Key_ClickPosition", "详情页", "Um_Key_Type", "更多"));
            }

            @Override
            public void onSharePdf(View view) {
                MobclickAgent.onEventObject(RealTimeAsrDetailActivity.this, "Um_Event_Click_ShareDocuments", EventKeys.toMap("Um_Key_ClickPosition", "详情页", "Um_Key_Type", "导出PDF"));
                // Exporting empty text is refused before the container is submitted. The failure
                // is shown to the user and written to the "AsrDetails" log.
                if (TextUtils.isEmpty(getContent())) {
                    showToast("导出pdf失败，内容为空");
                    AppUtils3.writeLog(RealTimeAsrDetailActivity.this, "实时转写详情页:\n方法：onSharePdf()\n错误信息=导出pdf失败，内容为空", "AsrDetails");
                    return;
                }
                showSubmit(llContainerPdf);

            }

            @Override
            public void onShareWord() {
                MobclickAgent.onEventObject(RealTimeAsrDetailActivity.this, "Um_Event_Click_ShareDocuments", EventKeys.toMap("Um_Key_ClickPosition", "详情页", "Um_Key_Type", "导出word"));
                if (TextUtils.isEmpty(getContent())) {
                    showToast("导出Word失败，内容为空");
                    AppUtils3.writeLog(RealTimeAsrDetailActivity.this, "实时转写详情页:\n方法：onShareWord()\n错误信息=导出Word失败，内容为空", "AsrDetails");
                    return;
                }
                showSubmit(llContainerWord);
            }

            @Override
            public void onSharePC() {
                //没有
            }

            @Override
            public void onShareTxt() {
                MobclickAgent.onEventObject(RealTimeAsrDetailActivity.this, "Um_Event_Click_ShareDocuments", EventKeys.toMap("Um_Key_ClickPosition", "详情页", "Um_Key_Type", "导出TXT"));
                if (TextUtils.isEmpty(getContent())) {
                    showToast("导出TXT失败，内容为空");
                    AppUtils3.writeLog(RealTimeAsrDetailActivity.this, "实时转写详情页:\n方法：onShareTxt()\n错误信息=导出TXT失败，内容为空", "AsrDetails");
                    return;
                }
                showSubmit(llContainerTxt);
            }

            @Override
            public void onShareZm(View llContainerPdf) {
                // The VIP check runs before the content check. A non-VIP user gets the membership
                // prompt even when there is no content.
                if (!AppPrefs.isVip()) {
                    showVipHitDialog("该功能属于会员功能\n开通会员后继续使用", true, false, "");
                    return;
                }
                if (TextUtils.isEmpty(getContent())) {
                    showToast("导出字幕失败，内容为空");
                    return;
                }
                // The subtitle file is built from the current list of text segments and named
                // after the title shown in the navigation bar.
                mPresenter.saveSrtFile(list, tvNavigationBarCenter.getText().toString());
            }

            @Override
            public void onShareSave() {
                showExportAuidoPopup(audioData);
                MobclickAgent.onEventObject(RealTimeAsrDetailActivity.this, "Um_Event_Click_ShareFiles", EventKeys.toMap("Um_Key_ClickPosition", "详情页", "Um_Key_Type", "导至手机"));
            }

            @Override
            public void onShareVideo() {
                Bundle bundle = new Bundle();
                bundle.putString("key_for_path", audioData.getFileLocalPath());
                bundle.putString("KEY_FOR_NAME", audioData.getTitle());
                ActivityRouter.openCreateVideo(RealTimeAsrDetailActivity.this, bundle);
                MobclickAgent.onEventObject(RealTimeAsrDetailActivity.this, "Um_Event_Click_ShareFiles", EventKeys.toMap("Um_Key_ClickPosition", "详情页", "Um_Key_Type", "生成视频"));

            }
        });
        audioSharePop.showPopupWindow();
    }

    /**
     * This holds the segments that the subtitle export passes to the presenter.
     */
    private List<RealTimeTextBean> list = new ArrayList<>();
    private TitleDialog exportHitDialog;

    /**
     * 展示导出的dialog
     */
    private void showExportDialog(AudioFileBean audioFileBean) {
        // The dialog is created once. Its listener is set on each call because it captures the
        // audioFileBean passed in.
        if (exportHitDialog == null) {
            exportHitDialog = new TitleDialog(this, getResources().getString(AppResources.StringResources.dialog_title_export),
                    "导出位置：\n" + AppPaths.EXPORT_DISPLAY_PATH, null, "确认");
        }
        exportHitDialog.setOnDialogClickListener(new TitleDialog.TitleDialogListener() {
            @Override
            public void leftBtn() {
                exportHitDialog.dismiss();
            }

            @Override
            public void rightBtn() {
                // The export directory is created if it is missing, so the copy has a target
                // folder.
                String folderPath = AppPaths.EXPORT_DIR;
                app.util.FileUtils.createOrExistsDir(folderPath);
                // The suffix comes from the source path, so the exported file keeps the original
                // audio format.
                String saveFilePath = folderPath + audioFileBean.getTitle() + "." + AudioDurationUtils.getSuffix(audioFileBean.getFileLocalPath());
                // The success toast appears only when the copy succeeds. The dialog is dismissed
                // either way.
                if (app.util.FileUtils.copy(audioFileBean.getFileLocalPath(), saveFilePath)) {
                    showToast("导出成功");
                }
                exportHitDialog.dismiss();
            }
        });
        exportHitDialog.show();
    }

    /**
     * 下载音频文件
     */
    private void showFileListAudioExportDialog() {
        if (fileListAudioExportDialog == null) {
            fileListAudioExportDialog = new FileListAudioExportDialog(this);
        }
        fileListAudioExportDialog.setOnItemClickListener(new FileListAudioExportDialog.OnItemClickListener() {
            @Override
            public void onDownloadMore(View view) {
                MobclickAgent.onEventObject(RealTimeAsrDetailActivity.this, "Um_Event_Click_ShareFiles", EventKeys.toMap("Um_Key_ClickPosition", "详情页", "Um_Key_Type", "音频文件"));
                // This uses the same share-copy naming as onShareFile. The copy is then offered to
                // any app chosen by the user.
                if (audioData != null) {
                    String shareFileFolder = AppStoragePaths.getShareDir();
                    File file = new File(audioData.getFileLocalPath());
                    String saveFilePath = shareFileFolder + audioData.getTitle() + "." + StringUtils.getFileExtension(file.getName());
                    FileUtils.copyFile(audioData.getFileLocalPath(), saveFilePath);
                    ShareUtils.shareFile(RealTimeAsrDetailActivity.this, saveFilePath);
                }
            }

            @Override
            public void onDownloadPhoto(View view) {
                if (audioData != null) {
                    showExportDialog(audioData);
                    // The export confirmation dialog is shown first, and then this list dialog is
                    // closed.
                    fileListAudioExportDialog.dismiss();
                }
            }

            @Override
            public void onDownloadWx(View view) {
                if (audioData != null) {
                    String shareFileFolder = AppStoragePaths.getShareDir();
                    File file = new File(audioData.getFileLocalPath());
                    String saveFilePath = shareFileFolder + audioData.getTitle() + "." + StringUtils.getFileExtension(file.getName());
                    FileUtils.copyFile(audioData.getFileLocalPath(), saveFilePath);
                    // This sends the copied file straight to the WeChat package instead of opening
                    // the system chooser.
                    ShareUtils.shareFileToApp(RealTimeAsrDetailActivity.this, saveFilePath, ShareUtils.WECHAT_PACKAGE);
                }
            }

            @Override
            public void onDownloadQQ(View view) {
                if (audioData != null) {
                    String shareFileFolder = AppStoragePaths.getShareDir();
                    File file = new File(audioData.getFileLocalPath());
                    String saveFilePath = shareFileFolder + audioData.getTitle() + "." + StringUtils.getFileExtension(file.getName());
                    FileUtils.copyFile(audioData.getFileLocalPath(), saveFilePath);
                    ShareUtils.shareFileToApp(RealTimeAsrDetailActivity.this, saveFilePath, ShareUtils.QQ_PACKAGE);
                }
            }
        });
        fileListAudioExportDialog.show();
    }

    private void showDoubleSpeedPop() {
        if (doubleSpeedPop == null) {
            String curSpeed = speed_pos + "";
            doubleSpeedPop = new DoubleSpeedPop(this);
        }
        // speed_pos is passed in so the popup highlights the current speed. It starts at position
        // 2 until the user picks another one.
        doubleSpeedPop.setui(speed_pos);
        doubleSpeedPop.setOnItemClickListener(new DoubleSpeedPop.OnItemClickListener() {
            @Override
            public void onSpeed(int positions, DoubleSpeedBean doubleSpeedBean) {
                // The position is saved so the next showing highlights it. The label and the
                // playback rate come from the chosen bean.
                speed_pos = positions;
                tv_play_sd.setText(doubleSpeedBean.getName());
                setspeed(doubleSpeedBean.getCode());
            }
        });
        doubleSpeedPop.showPopupWindow();
    }

    private void showExportAuidoPopup(AudioFileBean audioFileBean) {
        // The popup is built with the first bean only. Later calls give it the new bean through
        // resetData.
        if (exportAuidoPopup == null) {
            exportAuidoPopup = new ExportAuidoPopup(this, audioFileBean, AppStoragePaths.getShareDir());
            exportAuidoPopup.setPopupGravity(Gravity.BOTTOM);
        } else {
            exportAuidoPopup.resetData(audioFileBean);
        }
        exportAuidoPopup.showPopupWindow();
    }

}
