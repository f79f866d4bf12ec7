package cn.misatix.imagetotext.module_real_time_asr.order.activity;

import app.voicetext.AudioFilePresenter;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.daltaro.zldkj.voice2textbaselibrary.base.activity.BaseActivity;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.other.OrderRealTimeTextNewBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.db.bean.AudioFileBean;
import cn.daltaro.zldkj.voice2textbaselibrary.mvp.ui.popup.ExportAuidoPopup;
import cn.misatix.imagetotext.module_real_time_asr.R;
import cn.misatix.imagetotext.module_real_time_asr.common.dialog.ErrorHitDialog;
import cn.misatix.imagetotext.module_real_time_asr.common.dialog.FileListAudioExportDialog;
import cn.misatix.imagetotext.module_real_time_asr.common.popupwindows.DoubleClickPop;
import cn.misatix.imagetotext.module_real_time_asr.common.popupwindows.DoubleSpeedPop;
import cn.misatix.imagetotext.module_real_time_asr.common.popupwindows.bean.DoubleSpeedBean;
import cn.misatix.imagetotext.module_real_time_asr.util.AppConfig;

import com.blankj.utilcode.util.b0_2;
import com.umeng.analytics.MobclickAgent;

import app.dialog.TitleDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import contract.SwitchTextContract;

import app.util.AudioDurationUtils;
import app.util.AppStoragePaths;
import app.util.FileUtils;
import app.util.StringUtils;
import app.util.ShareUtils;

import res.AppResources;

import app.events.EventKeys;
import app.events.AppPaths;

public class SwitchTextDetailV3Activity extends BaseActivity<AudioFilePresenter> implements SwitchTextContract.PlayerViewListener, View.OnClickListener {

    // 长按文字相关
    public DoubleClickPop doubleClickPop;
    public DoubleSpeedPop doubleSpeedPop;
    private List<OrderRealTimeTextNewBean.Text> list_text = new ArrayList<>();
    private List<OrderRealTimeTextNewBean.Mark> list_mark = new ArrayList<>();

    private AudioFileBean audioFileBean;
    private String playUrl;
    private String name;
    private int downloadUsed = 1;

    private int speed_pos = 2;

    //长按弹窗
    private void showDoubleClickPop(int x, int y, String startTime, String endTime) {
        if (doubleClickPop == null) {
            doubleClickPop = new DoubleClickPop(this);
        }
        // Audio ids -1, -2 and -3 hide the edit entry. Once hidden it is never shown again on the
        // reused popup, because no branch sets it back to visible.
        if (audioFileBean != null && (audioFileBean.getAudioId() == -1L || audioFileBean.getAudioId() == -2L || audioFileBean.getAudioId() == -3L)) {
            doubleClickPop.settv_edit_visi(false);
        }

        // 1 means the range is not yet marked, and 2 means a mark with the same start and end
        // strings already exists. The popup uses this to offer add or cancel, and clickBj receives
        // the same code back.
        int isMark = 1;
        for (OrderRealTimeTextNewBean.Mark mark : list_mark) {
            // Marks are compared by exact string equality, so "0100" and "100" count as different
            // times.
            if (mark.getStartTime().equals(startTime) && mark.getEndTime().equals(endTime)) {
                isMark = 2;
                break;
            }
        }
        // This is set before showing so the popup reflects the current mark state of the pressed
        // range.
        doubleClickPop.setmarkvisi(isMark);
        // The listener is replaced on every show, so the callbacks always capture this press's
        // startTime and endTime and not those of an earlier press.
        doubleClickPop.setOnItemChildClickListener(new DoubleClickPop.OnDoubleClickPopChildClickListener() {
            @Override
            public void clickBj(int type) {
                if (type == 1) {
                    MobclickAgent.onEventObject(SwitchTextDetailV3Activity.this, "Um_Event_FileDetailFunction", EventKeys.toMap("Um_Key_Function", "添加标记"));
                    //添加
                    savaData(1, startTime, endTime);
                } else {
                    MobclickAgent.onEventObject(SwitchTextDetailV3Activity.this, "Um_Event_FileDetailFunction", EventKeys.toMap("Um_Key_Function", "取消标记"));
                    //取消
                    savaData(2, startTime, endTime);
                }
                doubleClickPop.dismiss();
            }

            @Override
            public void clickedit() {
                // 点击一次编辑
                mRlTitle.setVisibility(View.VISIBLE);
                mLlSearch.setVisibility(View.GONE);
                // The click is posted so it runs after the title bar has been made visible and
                // laid out; clicking straight away would act on a view that is still hidden.
                mIvEdit.post(new Runnable() {
                    @Override
                    public void run() {
                        mIvEdit.performClick();
                    }
                });
                doubleClickPop.dismiss();

            }

            @Override
            public void clickCopy() {
                for (OrderRealTimeTextNewBean.Text text : list_text) {
                    // Times are held as strings and parsed with Integer.parseInt, so a non-numeric
                    // or empty time here throws. A segment matches only when the pressed range
                    // lies wholly inside it, so a range that spans two sentences copies nothing.
                    if (Integer.parseInt(startTime) >= Integer.parseInt(text.getStartTime()) && Integer.parseInt(endTime) <= Integer.parseInt(text.getEndTime())) {
                        for (OrderRealTimeTextNewBean.Text.Detail detail : text.getDetail()) {
                            if (Integer.parseInt(startTime) >= Integer.parseInt(detail.getStartTime()) && Integer.parseInt(endTime) <= Integer.parseInt(detail.getEndTime())) {
                                String str = detail.getSentences();
                                if (!TextUtils.isEmpty(str)) {
                                    ClipboardManager cm = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                                    ClipData mClipData = ClipData.newPlainText("", str);
                                    cm.setPrimaryClip(mClipData);
                                    showToast(getString(R.string.toast_copy_suc));
                                }
                                // Stop at the first sentence that contains the range, even when
                                // its text is empty and nothing is copied; the outer loop still
                                // goes on over the remaining segments.
                                break;
                            }
                        }
                    }
                }
                doubleClickPop.dismiss();
            }
        });
        doubleClickPop.showPopupWindow(x, y);
    }

    //选择速度
    private void showDoubleSpeedPop() {
        if (doubleSpeedPop == null) {
            doubleSpeedPop = new DoubleSpeedPop(SwitchTextDetailV3Activity.this);
        }
        // speed_pos starts at 2 and survives between shows, so the popup opens on the last speed
        // chosen.
        doubleSpeedPop.setui(speed_pos);
        doubleSpeedPop.setOnItemClickListener(new DoubleSpeedPop.OnItemClickListener() {
            @Override
            public void onSpeed(int pos, DoubleSpeedBean bean) {
                speed_pos = pos;
                mTvPlaySd.setText(bean.getName());
                setspeed(bean.getCode());
            }
        });
        doubleSpeedPop.showPopupWindow();
    }

    //错误提示
    private ErrorHitDialog errorHitDialog;

    private void showErrorDialog(String status1, String status2, String nid) {
        if (errorHitDialog == null) {
            errorHitDialog = new ErrorHitDialog(this);
        }
        errorHitDialog.setKfVisible(true);
        errorHitDialog.setContent(status1);
        errorHitDialog.setMsg(status2);
        errorHitDialog.setErrorMsg(nid);
        errorHitDialog.setListener(new ErrorHitDialog.SubmitListener() {
            @Override
            public void onkf(View view) {

            }

            @Override
            public void onSave() {

            }
        });
        errorHitDialog.show();
    }

    //导出音频弹窗
    private ExportAuidoPopup exportAuidoPopup;

    private void showExportAuidoPopup(AudioFileBean mAudioBean) {
        if (exportAuidoPopup == null) {
            // The export path is fixed when the popup is first built. Later calls only swap the
            // audio bean through resetData.
            exportAuidoPopup = new ExportAuidoPopup(SwitchTextDetailV3Activity.this, mAudioBean, AppConfig.EXPROT_BASE_PATH);
            exportAuidoPopup.setPopupGravity(Gravity.BOTTOM);
        } else {
            exportAuidoPopup.resetData(mAudioBean);
        }
        exportAuidoPopup.showPopupWindow();
    }

    /**
     * 音频导出位置弹窗
     */
    private TitleDialog exportHitDialog;

    private void showExportDialog(AudioFileBean audioFileBean, String inputFilePath) {
        if (exportHitDialog == null) {
            // The message is built only once, when the dialog is first created, so a later change
            // to exportLocation is not shown.
            String message = "导出位置：\n" + AppPaths.exportLocation;
            exportHitDialog = new TitleDialog(this, getResources().getString(AppResources.string.dialog_title_export), message, null, "确认");
        }
        // The listener is set on every call because it captures this call's audioFileBean and
        // inputFilePath, while the dialog itself is reused.
        exportHitDialog.setOnDialogClickListener(new TitleDialog.TitleDialogListener() {
            @Override
            public void leftBtn() {
                exportHitDialog.dismiss();
            }

            @Override
            public void rightBtn() {
                String outputPath = AppPaths.exportDir;
                // The output directory is prepared before any copy is made into it.
                b0_2.l(outputPath);
                // With no bean, the copy is named after the input file with its extension added
                // again; for example "a.mp3" becomes "a.mp3.mp3". Success is toasted, and on
                // failure the dialog is dismissed silently.
                if (audioFileBean == null) {
                    String name = new File(inputFilePath).getName();
                    String tar = outputPath + name + "." + AudioDurationUtils.getExtension(inputFilePath);
                    boolean res = b0_2.c(inputFilePath, tar);
                    if (res) {
                        showToast("导出成功");
                    }
                } else {
                    String name = audioFileBean.getTitle();
                    // The file is named from the title, so two audios with the same title and
                    // extension overwrite each other in the export directory.
                    String tar = outputPath + name + "." + AudioDurationUtils.getExtension(audioFileBean.getFileLocalPath());
                    boolean res = b0_2.c(audioFileBean.getFileLocalPath(), tar);
                    if (res) {
                        showToast("导出成功");
                    }
                }
                exportHitDialog.dismiss();
            }
        });
        exportHitDialog.show();
    }


    /**
     * 导出音频 （另存为或分享）
     */
    private FileListAudioExportDialog fileListAudioExportDialog;


    private TextView mTvPlaySd;
    private ImageView mIvEdit;
    private RelativeLayout mRlTitle;
    private LinearLayout mLlSearch;

    private void showFileListAudioExportDialog() {
        if (fileListAudioExportDialog == null) {
            fileListAudioExportDialog = new FileListAudioExportDialog(this);
        }
        fileListAudioExportDialog.setOnItemClickListener(new FileListAudioExportDialog.OnItemClickListener() {
            @Override
            public void onDownloadPhoto(View view) {
                //导出到本地
                if (audioFileBean != null) {
                    // An empty input path is passed here, which is fine because a non-null bean
                    // takes the title branch and never reads the path.
                    showExportDialog(audioFileBean, "");
                    fileListAudioExportDialog.dismiss();
                } else {
                    // downloadUsed records which action (4 local, 5 WeChat, 6 QQ, 7 share) should
                    // follow once the remote download finishes. The field is overwritten on each
                    // request, so only the latest action is kept.
                    downloadUsed = 4;
                    mPresenter.downloadImagePreview(playUrl, name);
                }

            }

            @Override
            public void onDownloadWx(View view) {
                if (audioFileBean != null) {
                    showLoadingDialog();
                    // Copying runs off the main thread to keep the UI responsive. Sharing has to
                    // go back to the UI thread, and the copy result is not checked before sharing.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            // The bean field is read from the worker thread, so it must not be
                            // changed while the copy is in progress.
                            File f = new File(audioFileBean.getFileLocalPath());
                            String outpath = AppStoragePaths.getExportDir() + audioFileBean.getTitle() + "." + StringUtils.getAudioExtension(f.getName());
                            FileUtils.copy(audioFileBean.getFileLocalPath(), outpath);
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    dismissLoadingDialog();
                                    ShareUtils.shareFileToPackage(SwitchTextDetailV3Activity.this, outpath, ShareUtils.WECHAT_PACKAGE);
                                }
                            });
                        }
                    }).start();

                } else {
                    downloadUsed = 5;
                    mPresenter.downloadImagePreview(playUrl, name);
                }

            }

            @Override
            public void onDownloadQQ(View view) {
                if (audioFileBean != null) {
                    showLoadingDialog();
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            File f = new File(audioFileBean.getFileLocalPath());
                            String outpath = AppStoragePaths.getExportDir() + audioFileBean.getTitle() + "." + StringUtils.getAudioExtension(f.getName());
                            FileUtils.copy(audioFileBean.getFileLocalPath(), outpath);
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    dismissLoadingDialog();
                                    ShareUtils.shareFileToPackage(SwitchTextDetailV3Activity.this, outpath, ShareUtils.QQ_PACKAGE);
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
            public void onDownloadMore(View view) {
                // Only the generic share is reported to analytics; the other export actions send
                // no event from here.
                MobclickAgent.onEventObject(SwitchTextDetailV3Activity.this, "Um_Event_Click_ShareFiles", EventKeys.toMap("Um_Key_ClickPosition", "详情页", "Um_Key_Type", "音频文件"));

                if (audioFileBean != null) {
                    showLoadingDialog();
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            File f = new File(audioFileBean.getFileLocalPath());
                            String outpath = AppStoragePaths.getExportDir() + audioFileBean.getTitle() + "." + StringUtils.getAudioExtension(f.getName());
                            FileUtils.copy(audioFileBean.getFileLocalPath(), outpath);
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    dismissLoadingDialog();
                                    ShareUtils.shareFile(SwitchTextDetailV3Activity.this, outpath);
                                }
                            });
                        }
                    }).start();

                } else {
                    downloadUsed = 7;
                    mPresenter.downloadImagePreview(playUrl, name);
                }

            }
        });
        fileListAudioExportDialog.show();
    }


}
