package cn.misatix.imagetotext.module_real_time_asr.order.activity;

import app.voicetext.AudioFilePresenter;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.daltaro.zldkj.voice2textbaselibrary.base.activity.BaseActivity;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.other.OrderRealTimeTextNewBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.db.bean.AudioFileBean;
import cn.daltaro.zldkj.voice2textbaselibrary.mvp.ui.popup.ExportAuidoPopup;
import cn.misatix.imagetotext.module_real_time_asr.common.dialog.FileListAudioExportDialog;
import cn.misatix.imagetotext.module_real_time_asr.common.popupwindows.DoubleSpeedPop;
import cn.misatix.imagetotext.module_real_time_asr.common.popupwindows.FileListAudioSharePop;
import cn.misatix.imagetotext.module_real_time_asr.common.popupwindows.bean.DoubleSpeedBean;
import cn.misatix.imagetotext.module_real_time_asr.util.AppConfig;

import app.util.FileUtils;
import com.umeng.analytics.MobclickAgent;
import app.dialog.TitleDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import n4.SwitchTextContract;

import app.util.ActivityRouter;
import app.util.AppStoragePaths;
import app.util.AudioDurationUtils;
import app.util.FileCopyUtils;
import app.util.ShareUtils;
import app.util.StringUtils;

import app.session.AppPrefs;

import z3.AppResources;

import app.events.AppPaths;
import app.events.EventKeys;

/**
 * Detail screen for one transcribed audio item. When audioFileBean is set the audio is a local
 * file and sharing copies it; otherwise playUrl and name are used and the file is downloaded
 * first, with downloadUsed recording which action asked for it.
 */
public class SwitchTextDetailV4Activity extends BaseActivity<AudioFilePresenter> implements SwitchTextContract.PlayerViewListener, View.OnClickListener {
    /**
     * Transcription state. 1, 2 and 3 make every text export answer "请等待转写结果". 4 with empty text
     * means there is nothing to share. Any other value with empty text asks the user to transcribe
     * first.
     */
    private int status = -1;
    private String playUrl;
    private AudioFileBean audioFileBean;
    private String name;
    /**
     * Index of the selected playback speed. It starts at 2 and is passed to setui when the popup
     * is built, so the popup opens with the current speed marked.
     */
    private int speed_pos = 2;
    public DoubleSpeedPop doubleSpeedPop;
    private TextView mTvPlaySd;
    public String click_vip_postion;
    private LinearLayout mLlContainerPdf;
    private LinearLayout mLlContainerTxt;
    private LinearLayout mLlContainerWord;
    private TextView mTvFileTitle;
    public int y;
    private List<OrderRealTimeTextNewBean.Text> list_text = new ArrayList<>();
    /**
     * The value of the last action that started a download: 3 video, 4 save to phone, 5 WeChat, 6
     * QQ, 7 share file. Only the setters here show these values.
     */
    private int downloadUsed = 1;
    /**
     * "1" for the private link entry and "0" for the public one. It is set just before the URL
     * export dialog opens.
     */
    public String is_private = "0";

    private void showDoubleSpeedPop() {
        // A new popup is built only when none is kept. The speed handler drops the reference after
        // a pick, so the next open builds again and setui sees the new speed_pos.
        if (doubleSpeedPop == null) {
            doubleSpeedPop = new DoubleSpeedPop(this);
            doubleSpeedPop.setui(speed_pos);
        }
        // The listener is set on every show, so a popup that is kept still writes to this
        // instance's fields.
        doubleSpeedPop.setOnItemClickListener(new DoubleSpeedPop.OnItemClickListener() {
            @Override
            public void onSpeed(int position, DoubleSpeedBean bean) {
                speed_pos = position;
                mTvPlaySd.setText(bean.getName());
                setspeed(bean.getCode());
                doubleSpeedPop.dismiss();
                if (null != doubleSpeedPop) {
                    doubleSpeedPop = null;
                }
            }
        });
        doubleSpeedPop.showPopupWindow();
    }

    private ExportAuidoPopup exportAuidoPopup;

    private void showExportAuidoPopup(AudioFileBean audioFileBean) {
        // Built once and then refilled through resetData, so later calls show the bean passed in,
        // not the first one.
        if (exportAuidoPopup == null) {
            exportAuidoPopup = new ExportAuidoPopup(this, audioFileBean, AppConfig.EXPROT_BASE_PATH);
            exportAuidoPopup.setPopupGravity(Gravity.BOTTOM);
        } else {
            exportAuidoPopup.resetData(audioFileBean);
        }

        exportAuidoPopup.showPopupWindow();
    }

    private TitleDialog exportHitDialog;

    private void showExportDialog(final AudioFileBean audioFileBean, final String path) {
        if (exportHitDialog == null) {
            exportHitDialog = new TitleDialog(this,
                    getResources().getString(AppResources.StringResources.dialog_title_export),
                    "导出位置：\n" + AppPaths.exportDisplayPath, null, "确认");
        }

        // The dialog is built once but the listener is replaced on every call, because it captures
        // this call's audioFileBean and path.
        exportHitDialog.setOnDialogClickListener(new TitleDialog.TitleDialogListener() {
            @Override
            public void leftBtn() {
                exportHitDialog.dismiss();
            }

            @Override
            public void rightBtn() {
                String mPath = AppPaths.exportDir;
                FileUtils.createOrExistsDir(mPath);
                // With no bean, the name comes from the source path. For "/x/a.mp3" the target is
                // exportDir + "a.mp3" + "." + "mp3", which gives "a.mp3.mp3".
                if (audioFileBean == null) {
                    mPath = mPath + new File(path).getName() + "" + "." + AudioDurationUtils.getExtension(path);
                    boolean isSuccess = FileUtils.copy(path, mPath);
                    if (isSuccess) {
                        showToast("导出成功");
                    }
                } else {
                    // With a bean, the title names the file. Title "memo" with a local path ending
                    // in ".mp3" gives exportDir + "memo.mp3". On a failed copy no toast is shown,
                    // but the dialog still closes.
                    mPath = mPath + audioFileBean.getTitle() + "" + "." + AudioDurationUtils.getExtension(audioFileBean.getFileLocalPath());
                    boolean isSuccess = FileUtils.copy(audioFileBean.getFileLocalPath(), mPath);
                    if (isSuccess) {
                        showToast("导出成功");
                    }
                }
                exportHitDialog.dismiss();
            }
        });

        exportHitDialog.show();
    }

    private int Is_deduct_texttime = 0;
    private FileListAudioExportDialog fileListAudioExportDialog;

    private void showFileListAudioExportDialog() {
        if (fileListAudioExportDialog == null) {
            fileListAudioExportDialog = new FileListAudioExportDialog(this);
        }

        // Each branch either copies the local file or, for remote audio, sets downloadUsed and
        // hands playUrl and name to the presenter.
        fileListAudioExportDialog.setOnItemClickListener(new FileListAudioExportDialog.OnItemClickListener() {

            @Override
            public void onDownloadMore(View view) {//分享文件按钮
                MobclickAgent.onEventObject(SwitchTextDetailV4Activity.this, "Um_Event_Click_ShareFiles", EventKeys.toMap("Um_Key_ClickPosition", "详情页", "Um_Key_Type", "音频文件"));
                if (audioFileBean != null) {
                    showLoadingDialog();
                    // The copy runs off the main thread. Dismissing the loading dialog and
                    // starting the share intent must go back through runOnUiThread.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            // The target is the export dir + title + "." + the extension of the
                            // local file name. A file with that name is overwritten by the copy,
                            // so sharing twice reuses one path.
                            String outpath = AppStoragePaths.getExportDir() + audioFileBean.getTitle() + "." + StringUtils.getAudioExtension(new File(audioFileBean.getFileLocalPath()).getName());
                            FileCopyUtils.copyFile(audioFileBean.getFileLocalPath(), outpath);

                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    dismissLoadingDialog();
                                    ShareUtils.shareFile(SwitchTextDetailV4Activity.this, outpath);
                                }
                            });
                        }
                    }).start();
                } else {
                    downloadUsed = 7;
                    mPresenter.downloadImagePreview(playUrl, name);
                }
            }

            @Override
            public void onDownloadPhoto(View view) {//导出手机按钮
                if (audioFileBean != null) {
                    // The path argument is empty because the bean branch of showExportDialog never
                    // reads it.
                    showExportDialog(audioFileBean, "");
                    fileListAudioExportDialog.dismiss();
                } else {
                    downloadUsed = 4;
                    mPresenter.downloadImagePreview(playUrl, name);
                }
            }

            @Override
            public void onDownloadQQ(View view) {//分享QQ
                if (audioFileBean != null) {
                    showLoadingDialog();
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            String fileName = audioFileBean.getTitle() + "." + StringUtils.getAudioExtension(new File(audioFileBean.getFileLocalPath()).getName());
                            String outpath = AppStoragePaths.getExportDir() + fileName;
                            FileCopyUtils.copyFile(audioFileBean.getFileLocalPath(), outpath);
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    dismissLoadingDialog();
                                    ShareUtils.shareFileToPackage(SwitchTextDetailV4Activity.this, outpath, ShareUtils.QQ_PACKAGE);
                                }
                            });
                        }
                    }).start();
                } else {
                    downloadUsed = 6;
                    mPresenter.downloadImagePreview(playUrl, name);
                }
            }

            @Override
            public void onDownloadWx(View view) {//分享微信
                if (audioFileBean != null) {
                    showLoadingDialog();
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            String fileName = audioFileBean.getTitle() + "." +  StringUtils.getAudioExtension(new File(audioFileBean.getFileLocalPath()).getName());
                            String outpath = AppStoragePaths.getExportDir() + fileName;
                            FileCopyUtils.copyFile(audioFileBean.getFileLocalPath(), outpath);
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    dismissLoadingDialog();
                                    ShareUtils.shareFileToPackage(SwitchTextDetailV4Activity.this, outpath, ShareUtils.WECHAT_PACKAGE);
                                }
                            });
                        }
                    }).start();
                } else {
                    downloadUsed = 5;
                    mPresenter.downloadImagePreview(playUrl, name);
                }
            }
        });

        fileListAudioExportDialog.show();
    }

    private FileListAudioSharePop fileListAudioSharePop;

    private void showFileListAudioSharePop() {
        if (audioFileBean != null) {
            // For audio ids -1, -2 and -3 the bean takes the folder name and id saved in AppPrefs
            // before sharing.
            if (-1 == audioFileBean.getAudioId() || -2 == audioFileBean.getAudioId() || -3 == audioFileBean.getAudioId()) {
                audioFileBean.setFolderName(AppPrefs.getCurFolderName());
                audioFileBean.setFolderId(AppPrefs.getCurFolderId());
            }
        }

        // A new share popup is made on every open so it picks up the current Is_deduct_texttime
        // through setFileAudioFnType.
        if (null != fileListAudioSharePop) {
            fileListAudioSharePop = null;
        }
        fileListAudioSharePop = new FileListAudioSharePop(this);
        fileListAudioSharePop.setFileAudioFnType(Is_deduct_texttime);
        fileListAudioSharePop.setOnItemClickListener(new FileListAudioSharePop.OnItemClickListener() {
            @Override
            public void onShareCt() {
                // This handler only warns while transcription is running. It has no other effect
                // in any state.
                if (status == 1 || status == 2 || status == 3) {
                    showToast("请等待转写结果");
                }
            }

            @Override
            public void onShareTxt() {
                if (status == 1 || status == 2 || status == 3) {
                    showToast("请等待转写结果");
                    return;
                }
                MobclickAgent.onEventObject(SwitchTextDetailV4Activity.this, "Um_Event_Click_ShareDocuments", EventKeys.toMap("Um_Key_ClickPosition", "详情页", "Um_Key_Type", "导出TXT"));
                click_vip_postion = "引导弹框_分享文档【导出文字】";
                // The empty-text check comes after the status check, so status 4 here means the
                // transcription finished with no text.
                if (TextUtils.isEmpty(getContent())) {
                    if (status == 4) {
                        showToast("没有可分享的文本");
                    } else {
                        showToast("请先转写当前音频");
                        // setIsTime(1) is called only when there is no text and the status is not
                        // 4.
                        setIsTime(1);
                    }
                } else {
                    // The container view picks the format: txt here, pdf and word below.
                    mPresenter.onSubmitClick(mLlContainerTxt);
                }
            }


            @Override
            public void onShareSmUrl() {
                is_private = "1";
                showFileListAudioUrlExportDialog();
            }

            @Override
            public void onShareUrl() {
                is_private = "0";
                showFileListAudioUrlExportDialog();
            }

            @Override
            public void onShareZm() {
                if (status == 1 || status == 2 || status == 3) {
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
                } else {
                    // Subtitles are built from list_text, not getContent(). The non-empty check
                    // above covers only the content string.
                    mPresenter.saveSrtToFile(list_text, mTvFileTitle.getText().toString());
                }
            }

            @Override
            public void onSharePdf() {
                if (status == 1 || status == 2 || status == 3) {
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
                } else {
                    mPresenter.onSubmitClick(mLlContainerPdf);
                    // The PDF event is logged only after the submit call, so it is skipped when
                    // the text is empty.
                    MobclickAgent.onEventObject(SwitchTextDetailV4Activity.this, "Um_Event_Click_ShareDocuments", EventKeys.toMap("Um_Key_ClickPosition", "详情页", "Um_Key_Type", "导出PDF"));
                }
            }

            @Override
            public void onShareWord() {
                if (status == 1 || status == 2 || status == 3) {
                    showToast("请等待转写结果");
                    return;
                }
                // Unlike TXT, the word event is logged before the empty-text check, so it is also
                // sent when nothing is exported.
                MobclickAgent.onEventObject(SwitchTextDetailV4Activity.this, "Um_Event_Click_ShareDocuments", EventKeys.toMap("Um_Key_ClickPosition", "详情页", "Um_Key_Type", "导出word"));
                click_vip_postion = "引导弹框_分享文档【导出文字】";
                if (TextUtils.isEmpty(getContent())) {
                    if (status == 4) {
                        showToast("没有可分享的文本");
                    } else {
                        showToast("请先转写当前音频");
                        setIsTime(1);
                    }
                } else {
                    mPresenter.onSubmitClick(mLlContainerWord);
                }
            }

            @Override
            public void onShareFile() {
                showFileListAudioExportDialog();
            }

            @Override
            public void onShareVideo() {
                // path and fileName are not read below. The route passes the local path and name
                // in the bundle under "key_for_path" and "KEY_FOR_NAME".
                String path = AppPaths.shareVideoPath;
                String fileName = name;
                if (audioFileBean != null) {
                    Bundle bundle = new Bundle();
                    bundle.putString("key_for_path", audioFileBean.getFileLocalPath());
                    bundle.putString("KEY_FOR_NAME", name);
                    ActivityRouter.openCreateVideo(SwitchTextDetailV4Activity.this, bundle);
                } else {
                    downloadUsed = 3;
                    mPresenter.downloadImagePreview(playUrl, name);
                }
                // This event is logged for both the local and the download branch.
                MobclickAgent.onEventObject(SwitchTextDetailV4Activity.this, "Um_Event_Click_ShareFiles", EventKeys.toMap("Um_Key_ClickPosition", "详情页", "Um_Key_Type", "生成视频"));
            }
        });

        fileListAudioSharePop.showPopupWindow();
    }

}
