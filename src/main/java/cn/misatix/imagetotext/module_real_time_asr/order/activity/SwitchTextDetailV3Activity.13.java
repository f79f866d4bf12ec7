package cn.misatix.imagetotext.module_real_time_asr.order.activity;

import app.voicetext.AudioFilePresenter;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.daltaro.zldkj.voice2textbaselibrary.base.activity.BaseActivity;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.other.AudioShareUrlBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.other.LanguageListBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.other.OrderRealTimeTextNewBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.other.SupportLanguageBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.db.bean.AudioFileBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.db.utils.DBAudioFileUtils;
import cn.daltaro.zldkj.voice2textbaselibrary.core.db.utils.DBFolderUtils;
import cn.daltaro.zldkj.voice2textbaselibrary.core.event.main.TabEvent;
import cn.daltaro.zldkj.voice2textbaselibrary.core.event.main.UpdataAudioFileListEvent;
import cn.daltaro.zldkj.voice2textbaselibrary.core.event.main.UpdataOrderRefreshNumEvent;
import cn.daltaro.zldkj.voice2textbaselibrary.core.event.recorder.RealTimeDetailEvent;
import cn.daltaro.zldkj.voice2textbaselibrary.widget.ClickableTextMovementMethod;
import cn.daltaro.zldkj.voice2textbaselibrary.widget.DotView;
import cn.misatix.imagetotext.module_real_time_asr.R;
import cn.misatix.imagetotext.module_real_time_asr.common.dialog.FileListAudioExportDialog;
import cn.misatix.imagetotext.module_real_time_asr.common.dialog.FileListAudioUrlExportDialog;
import cn.misatix.imagetotext.module_real_time_asr.common.popupwindows.bean.MyMarkBean;
import cn.misatix.imagetotext.module_real_time_asr.util.BitmapUtils;
import com.google.gson.Gson;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.misatix.moduleaudioediting.activity.CheapEditFileActivity;
import com.misatix.moduleaudioediting.activity.EditFileV2Activity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import contract.SwitchTextContract;

import app.util.AppUtils;
import app.util.AudioDurationUtils;
import app.util.ActivityRouter;
import app.util.LanguageConfigHelper;
import app.util.MediaUtils;
import app.util.ShareHelper;
import app.util.ShareUtils;
import app.util.StringUtils;
import app.util.TimeFormatUtils;
import app.prefs.ConfigManager;
import app.session.AppPrefs;
import bus.RxBus;
import app.AppContext;
import io.reactivex.disposables.Disposable;

/**
 * Detail screen for a converted audio file: plays the audio, shows its transcript segments and
 * routes share, export and edit actions. Action handlers read mode fields set earlier
 * (shareUrlIndex, downloadUsed, switch_txt_type), so those must be set before the matching
 * presenter call returns.
 */
public class SwitchTextDetailV3Activity extends BaseActivity<AudioFilePresenter> implements SwitchTextContract.PlayerViewListener, View.OnClickListener {
    private List<OrderRealTimeTextNewBean.Text> list_text = new ArrayList<>();
    private LinearLayout mLiBase;
    private RelativeLayout rl_switch_txt1;
    private TextView mTvSwitchTxt;

    private TextView mTvTotalTime;
    private int status = -1;
    private String orderId = "";
    private MediaPlayer mediaPlayer;
    private ImageView mIvPlayPause;
    public int item_position;

    public boolean isEidt = false;
    private boolean isLongClick;
    public OrderRealTimeTextNewBean orderRealTimeTextNewBean;
    public OrderRealTimeTextNewBean.Text.Detail currentRealTimeTextBean;
    private Disposable disposable;
    private Disposable updateDisposable;
    public DotView dot_view;
    public List<Integer> points = new ArrayList<>();
    private String name;
    private String createTime;
    private String format;
    private AudioFileBean audioFileBean;
    public int item_item_position;
    public int item_item_toal;
    public boolean isfcvip = false;
    public int switch_txt_type = -1;
    public int x;
    public int y;

    private FileListAudioExportDialog fileListAudioExportDialog;
    private FileListAudioUrlExportDialog fileListAudioUrlExportDialog;
    //裁剪长度，分段裁剪
    public long currentLength = 0;
    //每段裁剪长度
    public long splitTime = 1000 * 60 * 60 * 2;
    /**
     * Resolved when the instance is created, so external storage must be reachable at that point;
     * getExternalFilesDir may return null and this line would then throw.
     */
    private String fontPath = AppContext.getContext().getExternalFilesDir("IdcTmp").getAbsolutePath() + File.separator + "DENG.TTF";

    private int shareUrlIndex = 0;
    private int downloadUsed = 1;
    public String is_private = "0";

    private int click_selection = 0;
    public boolean isTextWatcher = false;
    public LanguageListBean languageListBean_tra = null;
    public LanguageListBean languageListBean_offline = null;
    private List<SupportLanguageBean> listLang = new ArrayList<>();

    @Override
    public void onDestroy() {
        // Release the player and both subscriptions before super.onDestroy so no timer callback
        // touches a player that has already been released.
        releaseMediaPlayer();
        disposable();
        updateDisposable();
        super.onDestroy();
        // 退出后清除
        ConfigManager.putPref("gjzx_ly", "");
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the ACTION_DOWN of the back key is acted on. Returning false still leaves the event
        // to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getAction() == KeyEvent.ACTION_DOWN) {
            // While editing, leaving goes through the save prompt instead of closing at once, so
            // unsaved edits are not dropped silently.
            if (isEidt) {
                showSaveHitDialog();
            } else {
                finish();
            }
        }
        return false;
    }

    @Override
    public void onPause() {
        super.onPause();
        // The same preference is also cleared in onDestroy; clearing it here covers the case where
        // the screen is only paused and never destroyed.
        ConfigManager.putPref("gjzx_ly", "");
        // Pausing keeps the player's position. Switching the icon back to "play" keeps the button
        // in step with the real player state.
        if (null != mediaPlayer && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
            mIvPlayPause.setImageResource(R.mipmap.ic_rt_play_zld);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, not only the first, so state changed on another screen is picked
        // up when the user returns.
        initOnlyTranslate();
    }

    public void releaseMediaPlayer() {
        if (null != mediaPlayer) {
            // The progress subscription is disposed before stop/release so it can no longer poll a
            // released player. Nulling the field makes a second call do nothing.
            disposable();
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    public void renderResults(EditText tvContent, SpannableString spannableString) {
        if (tvContent != null) {
            // Read the caret position before setText, because replacing the text resets the
            // selection.
            click_selection = tvContent.getSelectionEnd();
            tvContent.setText(spannableString);
            tvContent.setMovementMethod(ClickableTextMovementMethod.getInstance());
            //设置之前的选中位置
            if (click_selection <= tvContent.getText().toString().length()) {
                tvContent.setSelection(click_selection);
            }
            // 播放滚动
            scrollToPlayIndex(tvContent);
        }
    }

    public void seekTo(int startTime, MediaPlayer mediaPlayer) {
        if (null != mediaPlayer) {
            // SEEK_CLOSEST and the two-argument seekTo exist from API 26. Older devices fall back
            // to the plain seek, which may land on a nearby sync point instead of the exact
            // millisecond.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                mediaPlayer.seekTo(startTime, MediaPlayer.SEEK_CLOSEST);
            } else {
                mediaPlayer.seekTo(startTime);
            }
        }

    }


    /**
     * Keeps a mark only if some text segment's time range contains it and one of that segment's
     * details has exactly the same start and end strings. A mark that matches in several segments
     * is added once per match. Times are parsed with Integer.parseInt, so a non-numeric time
     * throws NumberFormatException.
     */
    public void setDotView() {
        List<MyMarkBean> delBeans = new ArrayList<>();
        for (OrderRealTimeTextNewBean.Mark markBean : orderRealTimeTextNewBean.getMark()) {
            for (int i = 0; i < orderRealTimeTextNewBean.getText().size(); i++) {
                OrderRealTimeTextNewBean.Text textBean = orderRealTimeTextNewBean.getText().get(i);
                if (Integer.parseInt(textBean.getStartTime()) <= Integer.parseInt(markBean.getStartTime()) && Integer.parseInt(textBean.getEndTime()) >= Integer.parseInt(markBean.getEndTime())) {
                    for (OrderRealTimeTextNewBean.Text.Detail old : textBean.getDetail()) {
                        // The match compares raw strings, so "1000" and "01000" count as different
                        // times even though they parse to the same number.
                        if (old.getStartTime().equals(markBean.getStartTime()) && old.getEndTime().equals(markBean.getEndTime())) {
                            MyMarkBean myMarkBean = new MyMarkBean();
                            myMarkBean.setText(old.getSentences());
                            myMarkBean.setStartTime(markBean.getStartTime());
                            myMarkBean.setEndTime(markBean.getEndTime());
                            delBeans.add(myMarkBean);
                        }
                    }
                }
            }
        }
        // With no matching marks, points and the dot view are left as they were, so stale dots
        // stay visible until a later call finds matches.
        if (delBeans.size() > 0) {
            points.clear();
            for (MyMarkBean markBean : delBeans) {
                points.add(Integer.parseInt(markBean.getStartTime()));
            }
            // The JSON result is not stored or used.
            new Gson().toJson(points);
            dot_view.setPoints(points);
        }
    }


    /**
     * 展示双击弹窗
     */
    public void setDoubleClick(View v, String startTime, final String endTime) {
        // In edit mode a tap pauses playback and stops the progress timer, so the text being
        // edited is not re-rendered by playback highlighting.
        if (isEidt) {
            isTextWatcher = true;
            if (null != mediaPlayer && mediaPlayer.isPlaying()) {
                mIvPlayPause.setImageResource(R.mipmap.ic_rt_play_zld);
                mediaPlayer.pause();
                disposable();
            }
        }


        if (null != mediaPlayer) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // Seeks 500 ms past the segment start, so a segment starting at 12000 ms plays
                // from 12500 ms.
                mediaPlayer.seekTo(Integer.parseInt(startTime) + 500, MediaPlayer.SEEK_CLOSEST);
            } else {
                mediaPlayer.seekTo(Integer.parseInt(startTime) + 500);
            }
            // Clearing the current detail makes the next progress update pick the segment again
            // from the new position instead of keeping the old highlight.
            currentRealTimeTextBean = null;
            playTimeUpdata(mediaPlayer);
        }


        // The popup opens only after a long click outside edit mode. The flag is reset so the next
        // plain tap does not reopen it.
        if (isLongClick && !isEidt) {
            showDoubleClickPop(x, y, startTime, endTime);
            isLongClick = false;
        }
    }


    /**
     * isclick 1 enables the view. 2 and 3 both disable it and dim it to half opacity. 4 only dims
     * it and leaves clickable and enabled as they were. Any other value changes nothing.
     */
    public void setviewhit(View mIvLineFeed, int isclick) {
        if (isclick == 1) {
            mIvLineFeed.setClickable(true);
            mIvLineFeed.setEnabled(true);
            mIvLineFeed.setAlpha(1.0f);
        } else if (isclick == 2) {
            mIvLineFeed.setClickable(false);
            mIvLineFeed.setEnabled(false);
            mIvLineFeed.setAlpha(0.5f);
        } else if (isclick == 3) {
            mIvLineFeed.setClickable(false);
            mIvLineFeed.setEnabled(false);
            mIvLineFeed.setAlpha(0.5f);
        } else if (isclick == 4) {
            mIvLineFeed.setAlpha(0.5f);
        }

    }


    /**
     * 分享获取文字内容
     */
    public String setword(boolean isForShare, boolean isadd, boolean isFlag) {
        // Returns "" when list_text is empty.
        String word = "";
        if (null != list_text && list_text.size() > 0) {
            // With isFlag set, the sentences are joined with no separators, times or speaker
            // names.
            if (isFlag) {
                for (OrderRealTimeTextNewBean.Text text : list_text) {
                    word += text.getSentences();
                }
            } else {
                for (OrderRealTimeTextNewBean.Text text : list_text) {
                    // Each segment starts with CRLF, so the returned text begins with a line break
                    // whenever the list is not empty.
                    word += "\r\n";
                    // getSpeakerName is dereferenced directly, so a null speaker name throws. Only
                    // an empty name counts as having no speaker.
                    if (text.getSpeakerName().equals("")) {
                        //不需要角色
                        if (isadd) {
                            //需要时间
                            word += TimeFormatUtils.formatTime(Integer.parseInt(text.getStartTime())) + "\r\n" + text.getSentences() + "\r\n";
                        } else {
                            word += " " + "\r\n" + text.getSentences() + "\r\n";
                        }
                    } else {
                        // The speaker name is added only when isForShare is set. In the no-speaker
                        // branch, isadd=false puts a single space line where the time would go.
                        if (isForShare) {
                            //需要角色
                            word += text.getSpeakerName() + "  ";
                        }

                        if (isadd) {
                            //需要时间
                            word += TimeFormatUtils.formatTime(Integer.parseInt(text.getStartTime())) + "\r\n" + text.getSentences() + "\r\n";
                        } else {
                            word += "\r\n" + text.getSentences() + "\r\n";
                        }
                    }
                }

            }
        }
        return word;
    }

    @Override
    public void showDownLoadFont(String path) {
        showAudioImportHitPop("pdf", fontPath);
    }

    @Override
    public void showImpotFile(Long duration) {
        RxBus.getDefault().post(new TabEvent(1));
        RxBus.getDefault().post(new RealTimeDetailEvent(duration, false, true));
        finish();
    }

    @Override
    public void showCutFile() {
        // Moves the cut start forward by one segment. splitTime is 1000*60*60*2 = 7,200,000 ms, so
        // each cut step advances two hours.
        currentLength += splitTime;
        RxBus.getDefault().post(new UpdataAudioFileListEvent(true));
        RxBus.getDefault().post(new TabEvent(1));
        ActivityRouter.openMain(this);
        finish();
    }

    @Override
    public void showUpdateAudioInfo() {
        // Reloads the record from the database before copying the edited list into it, so the
        // status and order id read next are the stored ones.
        audioFileBean = DBAudioFileUtils.queryAudioFileByRecordId(audioFileBean.getAudioId());
        String gsonStr = new Gson().toJson(list_text);
        audioFileBean.setContentText(gsonStr);
        status = audioFileBean.getSwitchTextStatus();
        orderId = audioFileBean.getSwitchTextOrderId();
        // switch_txt_type 1 hides the first switch layout; any other value, including the default
        // -1, hides the text view instead.
        if (switch_txt_type == 1) {
            rl_switch_txt1.setVisibility(View.GONE);
        } else {
            mTvSwitchTxt.setVisibility(View.GONE);
        }
        RxBus.getDefault().post(new UpdataOrderRefreshNumEvent());
        updateUi();
        // Keeps polling while status is not 0.
        if (status != 0) {
            startTimer();
        }

    }

    @Override
    public void showGetShareUrl_new(AudioShareUrlBean shareAudioBean) {
        String shareUrl = shareAudioBean.getWebpage_url();
        // shareUrlIndex picks the share target: 1 WeChat, 2 QQ, 3 QR code, 4 clipboard, 5 system
        // share sheet, 6 WeChat Moments. Any other value does nothing.
        switch (shareUrlIndex) {
            case 1:
                if (AppUtils.getAppPackageName(this).equals("cn.daltaro.zld.penney.voicetotext")) {
                    // For a private share with an empty private title, nothing is shared and no
                    // message is shown. Cases 2 and 6 behave the same way.
                    if (is_private.equals("1")) {
                        if (!TextUtils.isEmpty(shareAudioBean.getPrivate_title())) {
                            ShareHelper.shareWebPage(SwitchTextDetailV3Activity.this, R.mipmap.icon2, shareAudioBean.getPrivate_title(), shareAudioBean.getPrivate_sub_title(), shareAudioBean.getPrivate_url(), SHARE_MEDIA.WEIXIN);

                        }

                    } else {
                        // The mini program card is used only when both its path and user name are
                        // present. Otherwise it falls back to a plain web page share.
                        if (shareAudioBean.getWechat_miniapp() != null
                                && !TextUtils.isEmpty(shareAudioBean.getWechat_miniapp().getPath())
                                && !TextUtils.isEmpty(shareAudioBean.getWechat_miniapp().getUser_name())) {

                            // The card thumbnail is a snapshot of the base layout, so that layout
                            // has to be laid out when this runs.
                            Bitmap bitmap = BitmapUtils.loadBitmapFromView(mLiBase);
                            ShareHelper.shareMiniProgram(SwitchTextDetailV3Activity.this, shareUrl, name
                                    , AppPrefs.getShareDescription("")
                                    , shareAudioBean.getWechat_miniapp().getPath()
                                    , shareAudioBean.getWechat_miniapp().getUser_name()
                                    , bitmap);
                        } else {
                            ShareHelper.shareWebPage(SwitchTextDetailV3Activity.this, R.mipmap.icon2, name, AppPrefs.getShareDescription(""), shareUrl, SHARE_MEDIA.WEIXIN);
                        }
                    }
                } else {
                    ShareHelper.shareWebPage(SwitchTextDetailV3Activity.this, R.mipmap.icon2, name, AppPrefs.getShareDescription(""), shareUrl, SHARE_MEDIA.WEIXIN);
                }
                break;
            case 2:

                if (is_private.equals("1")) {
                    if (!TextUtils.isEmpty(shareAudioBean.getPrivate_title())) {
                        ShareHelper.shareWebPage(SwitchTextDetailV3Activity.this, R.mipmap.icon2, shareAudioBean.getPrivate_title(), shareAudioBean.getPrivate_sub_title(), shareAudioBean.getPrivate_url(), SHARE_MEDIA.QQ);

                    }

                } else {
                    ShareHelper.shareWebPage(SwitchTextDetailV3Activity.this, R.mipmap.icon2, name, AppPrefs.getShareDescription(""), shareUrl, SHARE_MEDIA.QQ);
                }
                break;
            case 3:
                if (fileListAudioUrlExportDialog != null) {
                    fileListAudioUrlExportDialog.dismiss();
                }
                showQrCodeSharePop(name, createTime, mTvTotalTime.getText().toString(), format, shareUrl);
                break;
            case 4:
                ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                cmb.setPrimaryClip(ClipData.newPlainText("", shareUrl));
                showToast("复制链接成功");
                break;
            case 5:
                if (is_private.equals("1")) {
                    if (!TextUtils.isEmpty(shareAudioBean.getPrivate_share_str())) {
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_SEND);
                        // 发送的文本内容
                        String share_str = shareAudioBean.getPrivate_share_str();
                        intent.putExtra(Intent.EXTRA_TEXT, share_str);
                        intent.setType("text/plain");
                        startActivity(intent);
                    }
                } else {
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_SEND);
                    // 发送的文本内容
                    intent.putExtra(Intent.EXTRA_TEXT, shareUrl);
                    intent.setType("text/plain");
                    startActivity(intent);
                }

                break;
            case 6:
                if (is_private.equals("1")) {
                    if (!TextUtils.isEmpty(shareAudioBean.getPrivate_title())) {
                        ShareHelper.shareWebPage(SwitchTextDetailV3Activity.this, R.mipmap.icon2, shareAudioBean.getPrivate_title(), shareAudioBean.getPrivate_sub_title(), shareAudioBean.getPrivate_url(), SHARE_MEDIA.WEIXIN_CIRCLE);

                    }

                } else {
                    ShareHelper.shareWebPage(SwitchTextDetailV3Activity.this, R.mipmap.icon2, name, AppPrefs.getShareDescription(""), shareUrl, SHARE_MEDIA.WEIXIN_CIRCLE);
                }
                break;
            default:
                break;
        }
    }


    @Override
    public void showDownloadAudioTmp(String path) {
        // downloadUsed picks what happens to the downloaded file: 1 and 7 share it, 2 saves it to
        // the album, 3 makes a video, 4 opens the export dialog, 5 and 6 send it to WeChat and QQ,
        // 8 opens the editor.
        switch (downloadUsed) {
            case 1:
                ShareUtils.shareFile(this, path);
                break;
            case 2:
                mPresenter.saveImageToAlbumAsync(this, new File(path));
                break;
            case 3:
                Bundle bundle = new Bundle();
                bundle.putString("key_for_path", path);
                bundle.putString("KEY_FOR_NAME", name);
                ActivityRouter.openCreateVideo(SwitchTextDetailV3Activity.this, bundle);
                break;
            case 4:
                showExportDialog(null, path);
                if (fileListAudioExportDialog != null) {
                    fileListAudioExportDialog.dismiss();
                }
                break;
            case 5:
                ShareUtils.shareFileToPackage(this, path, ShareUtils.WECHAT_PACKAGE);
                break;
            case 6:
                ShareUtils.shareFileToPackage(this, path, ShareUtils.QQ_PACKAGE);
                break;
            case 7:
                ShareUtils.shareFile(this, path);
                break;
            case 8:
                String filename = name;
                Bundle bundleEd = new Bundle();
                bundleEd.putString("key_filename", filename);
                bundleEd.putString("key_path", path);
                bundleEd.putInt("key_duration", AudioDurationUtils.getDuration(path));
                // An audit_edit_type of 1 always opens the V2 editor. Otherwise, a file in a
                // supported format that runs longer than 3 h (10800 s) opens the cheap editor, and
                // every other file opens V2.
                if (((Integer) ConfigManager.getPref("audit_edit_type", Integer.valueOf(0))).intValue() == 1) {
                    startActivity(EditFileV2Activity.class, bundleEd);
                } else {
                    String outFileFormat = StringUtils.getAudioExtension(path);
                    if (AppPrefs.isOFormatSupported(outFileFormat)) {
                        if (MediaUtils.getAudioDurationSeconds(path) > 3 * 60 * 60) {
                            // 是o格式
                            startActivity(CheapEditFileActivity.class, bundleEd);
                        } else {
                            startActivity(EditFileV2Activity.class, bundleEd);
                        }
                    } else {
                        if (MediaUtils.getAudioDurationSeconds(path) > 10 * 60) {
                            // 不是o格式
                            startActivity(EditFileV2Activity.class, bundleEd);
                        } else {
                            startActivity(EditFileV2Activity.class, bundleEd);
                        }
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void showCreateDoc(String outFile) {
        ShareUtils.shareFile(mActivity, outFile);
    }

    @Override
    public void showCreateTxt(String outFile) {
        ShareUtils.shareFile(mActivity, outFile);
    }

    @Override
    public void showSupportLang(List<SupportLanguageBean> supportLanguageBeans) {
        listLang = supportLanguageBeans;
    }

    @Override
    public void showLanguageListBean(LanguageListBean languageListBean) {
        if (null == languageListBean) {
            // A null list is replaced by the default language bean so the sorting below always has
            // a list to work on.
            languageListBean = LanguageConfigHelper.buildDefaultLanguageBean();
        }
        // 翻译
        languageListBean_tra = LanguageConfigHelper.sortLanguagesByCache(4, languageListBean);
        // When the file already has an ASR language, that language is put first in the offline
        // list; otherwise the cached ordering is used.
        if (audioFileBean != null && audioFileBean.getAsrLang() != null) {
            languageListBean_offline = LanguageConfigHelper.prioritizeOfflineLanguage(5, languageListBean, audioFileBean.getAsrLang());
        } else {
            languageListBean_offline = LanguageConfigHelper.sortLanguagesByCache(5, languageListBean);
        }

    }

    @Override
    public void showLoginView() {
        if (AppPrefs.isCurrentVip() && isfcvip) {
            // Status 4 returns before setIsTime is called.
            if (status == 4) {
                return;
            }
            setIsTime(1);
        }

    }

    @Override
    public void showRepairAudio(String s) {
    }

    @Override
    public void showUpdataUserInfo() {
        if (audioFileBean != null) {
            audioFileBean.setUserId(AppPrefs.getUserId());
            audioFileBean.setShowStatus(1);
            // The cast unboxes the map value, so a missing "defFolderId" entry throws a
            // NullPointerException.
            long defFolderId = (long) DBFolderUtils.queryDefFolderId(AppPrefs.getUserId()).get("defFolderId");
            audioFileBean.setFolderId(defFolderId);
            DBAudioFileUtils.updateAudioFileBean(audioFileBean);
            RxBus.getDefault().post(new UpdataAudioFileListEvent(true));
        }
        updateUi();
    }

    @Override
    public void showSubmit(View view) {
        clickView(view);
    }

    @Override
    public void showSaveFile(boolean success) {
        if (success) {
            showToast("保存成功,请去文件管理里 DCIM/0爱转写0 目录查看");
        } else {
            showToast("保存失败");
        }
    }
}
