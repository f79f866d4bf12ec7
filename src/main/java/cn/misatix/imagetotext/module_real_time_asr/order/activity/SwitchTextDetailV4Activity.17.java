package cn.misatix.imagetotext.module_real_time_asr.order.activity;

import app.voicetext.AudioFilePresenter;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import cn.daltaro.zldkj.voice2textbaselibrary.base.activity.BaseActivity;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.other.AiTextTaskBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.other.AiTextTaskRetBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.other.AifnUseInfoBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.other.AudioShareUrlBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.other.LanguageListBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.db.bean.AudioFileBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.db.utils.DBAudioFileUtils;
import cn.daltaro.zldkj.voice2textbaselibrary.core.event.main.TabEvent;
import cn.daltaro.zldkj.voice2textbaselibrary.core.event.main.UpdataAudioFileListEvent;
import cn.daltaro.zldkj.voice2textbaselibrary.core.event.order.UpdateSubmitPopEvent;
import cn.daltaro.zldkj.voice2textbaselibrary.core.event.recorder.RealTimeDetailEvent;
import cn.misatix.imagetotext.module_real_time_asr.R;
import cn.misatix.imagetotext.module_real_time_asr.common.dialog.FileListAudioUrlExportDialog;
import cn.misatix.imagetotext.module_real_time_asr.order.adapter.AiKeyWordAdapter;
import cn.misatix.imagetotext.module_real_time_asr.util.BitmapUtils;

import app.prefs.ConfigManager;

import app.session.AppPrefs;

import app.util.ActivityRouter;
import app.util.AppUtils;
import app.util.AppUtils3;
import app.util.LanguageConfigHelper;
import app.util.MediaUtils;
import app.util.ShareHelper;
import app.util.ShareUtils;

import com.blankj.utilcode.util.b0_2;
import com.google.gson.Gson;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.misatix.moduleaudioediting.activity.EditFileV2Activity;

import bus.RxBus;

import core.AppContext;

import java.io.File;
import java.util.List;

import contract.SwitchTextContract;

/**
 * Detail screen for one audio file; the presenter calls back into these show* methods with share
 * links, export results, language lists and AI keyword task state, and each callback updates
 * fields or the UI.
 */
public class SwitchTextDetailV4Activity extends BaseActivity<AudioFilePresenter> implements SwitchTextContract.PlayerViewListener, View.OnClickListener {

    private io.reactivex.disposables.b_2 aiupdateDisposable;

    public int typeLoading;
    public int free_max_use_num;
    public int free_enable_use_num;
    public int vip_enable_use_num;
    private int status = -1;
    public String ai_latest_task_code = "";
    public int ai_latest_task_status;
    public String ai_latest_task_status_msg;

    public int switch_txt_type = -1;
    public LanguageListBean.OnlyTranslate.LanguageSelfCodeList langBean_tra;
    public LanguageListBean languageListBean_tra = null;

    public LanguageListBean languageListBean_offline = null;

    private String name, format, createTime;
    private AudioFileBean audioFileBean;

    /**
     * AI关键词列表内容
     */
    public List<String> list_ai_str;
    public boolean is_tz_ai = false;

    /**
     * 文件单次任务生产关键词最大字数
     */
    public int signle_task_max_char_num;
    public boolean is_click_subit = false;
    public boolean isfcvip = false;


    public AiKeyWordAdapter aiKeyWordAdapter;
    public AiTextTaskRetBean aiTextTaskRetBean;
    /**
     * Resolved when the activity is constructed; getExternalFilesDir can return null when external
     * storage is unavailable, and that would throw here.
     */
    private String fontPath = AppContext.getApp().getExternalFilesDir("IdcTmp").getAbsolutePath()
            + File.separator + "DENG.TTF";


    private int shareUrlIndex = 0;
    private int downloadUsed = 1;
    public String is_private = "0";

    @Override
    public void showCutFile() {

        RxBus.getInstance().post(new UpdataAudioFileListEvent(true));
        RxBus.getInstance().post(new TabEvent(1));
        ActivityRouter.toMain(this);
        finish();
    }

    @Override
    public void showImpotFile(Long recorderTaskId) {
        RxBus.getInstance().post(new TabEvent(1));
        RxBus.getInstance().post(new RealTimeDetailEvent(recorderTaskId.longValue(), false, true));
        finish();
    }

    @Override
    public void showGetShareUrl_new(AudioShareUrlBean bean) {
        String shareUrl = bean.getWebpage_url();
        new StringBuilder().append("shareUrl:").append(shareUrl);
        new StringBuilder().append("url:").append(new Gson().toJson(bean));
        new StringBuilder().append("shareUrlIndex:").append(shareUrlIndex);
        // shareUrlIndex picks the target: 1 WeChat, 2 QQ, 3 QR code poster, 4 clipboard, 5 system
        // share sheet, 6 WeChat Moments. When is_private is "1", the private title or text from
        // the bean is shared, and nothing happens when that is empty.
        switch (shareUrlIndex) {
            case 1:
                if (AppUtils.getPackageName(this).equals("cn.daltaro.zld.penney.voicetotext")) {
                    if (is_private.equals("1")) {
                        if (!TextUtils.isEmpty(bean.getPrivate_title())) {
                            ShareHelper.shareWeb(this,
                                    R.mipmap.icon2, bean.getPrivate_title(), bean.getPrivate_sub_title(),
                                    bean.getPrivate_url(), SHARE_MEDIA.WEIXIN);
                        }
                    } else {
                        // A mini-program card is sent only when both path and user name are
                        // present; otherwise it falls back to a plain web link. The thumbnail is a
                        // snapshot of mLiBase, so that view must already be laid out.
                        if (bean.getWechat_miniapp() != null && !TextUtils.isEmpty(bean.getWechat_miniapp().getPath())
                                && !TextUtils.isEmpty(bean.getWechat_miniapp().getUser_name())) {
                            Bitmap bitmap = BitmapUtils.loadBitmapFromView(mLiBase);
                            ShareHelper.shareMiniProgram(this, shareUrl,
                                    name, AppPrefs.getShareDescription(""), bean.getWechat_miniapp().getPath(),
                                    bean.getWechat_miniapp().getUser_name(), bitmap);
                        } else {
                            ShareHelper.shareWeb(this,
                                    R.mipmap.icon2, name, AppPrefs.getShareDescription(""),
                                    shareUrl, SHARE_MEDIA.WEIXIN);
                        }
                    }
                } else {
                    new StringBuilder().append("shareUrl:").append(is_private);
                    if (is_private.equals("1")) {
                        if (!TextUtils.isEmpty(bean.getPrivate_title())) {
                            ShareHelper.shareWeb(this,
                                    R.mipmap.icon2, bean.getPrivate_title(), bean.getPrivate_sub_title(),
                                    bean.getPrivate_url(), SHARE_MEDIA.WEIXIN);
                        }
                    } else {
                        ShareHelper.shareWeb(this,
                                R.mipmap.icon2, name, AppPrefs.getShareDescription(""),
                                shareUrl, SHARE_MEDIA.WEIXIN);
                    }

                }


                break;
            case 2:
                if (AppUtils.getPackageName(this).equals("cn.daltaro.zld.penney.voicetotext")) {
                    if (is_private.equals("1")) {
                        if (!TextUtils.isEmpty(bean.getPrivate_title())) {
                            ShareHelper.shareWeb(this, R.mipmap.icon2, bean.getPrivate_title(), bean.getPrivate_sub_title(),
                                    bean.getPrivate_url(), SHARE_MEDIA.QQ);
                        }
                    } else {
                        ShareHelper.shareWeb(this,
                                R.mipmap.icon2, name, AppPrefs.getShareDescription(""),
                                shareUrl, SHARE_MEDIA.QQ);
                    }
                } else {
                    if (is_private.equals("1")) {
                        if (!TextUtils.isEmpty(bean.getPrivate_title())) {
                            ShareHelper.shareWeb(this, R.mipmap.icon2, bean.getPrivate_title(), bean.getPrivate_sub_title(),
                                    bean.getPrivate_url(), SHARE_MEDIA.QQ);
                        }
                    } else {
                        ShareHelper.shareWeb(this, R.mipmap.icon2, name, AppPrefs.getShareDescription(""),
                                shareUrl, SHARE_MEDIA.QQ);
                    }
                }

                break;
            case 3:
                if (AppUtils.getPackageName(this).equals("cn.daltaro.zld.penney.voicetotext")) {
                    // For this package the export dialog is closed first so the QR popup is not
                    // hidden behind it.
                    if (fileListAudioUrlExportDialog != null) {
                        fileListAudioUrlExportDialog.dismiss();
                    }
                    showQrCodeSharePop(name, createTime, mTvTotalTime.getText().toString(), format,
                            shareUrl);
                } else {
                    showQrCodeSharePop(name, createTime, mTvTotalTime.getText().toString(), format,
                            shareUrl);
                }
                break;
            case 4:
                ClipboardManager cmb1 = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                cmb1.setPrimaryClip(ClipData.newPlainText("", shareUrl));
                showToast("复制链接成功");
                break;
            case 5:
                if (is_private.equals("1")) {
                    if (!TextUtils.isEmpty(bean.getPrivate_share_str())) {
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_SEND);
                        intent.putExtra(Intent.EXTRA_TEXT, bean.getPrivate_share_str());
                        intent.setType("text/plain");
                        startActivity(intent);
                    }
                } else {
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_SEND);
                    intent.putExtra(Intent.EXTRA_TEXT, shareUrl);
                    intent.setType("text/plain");
                    startActivity(intent);
                }
                break;
            case 6:
                if (AppUtils.getPackageName(this).equals("cn.daltaro.zld.penney.voicetotext")) {
                    if (is_private.equals("1")) {

                        if (!TextUtils.isEmpty(bean.getPrivate_title())) {
                            ShareHelper.shareWeb(this,
                                    R.mipmap.icon2, bean.getPrivate_title(), bean.getPrivate_sub_title(),
                                    bean.getPrivate_url(), SHARE_MEDIA.WEIXIN_CIRCLE);
                        }
                    } else {

                        ShareHelper.shareWeb(this,
                                R.mipmap.icon2, name, AppPrefs.getShareDescription(""),
                                shareUrl, SHARE_MEDIA.WEIXIN_CIRCLE);
                    }
                } else {
                    if (is_private.equals("1")) {

                        if (!TextUtils.isEmpty(bean.getPrivate_title())) {
                            ShareHelper.shareWeb(this,
                                    R.mipmap.icon2, bean.getPrivate_title(), bean.getPrivate_sub_title(),
                                    bean.getPrivate_url(), SHARE_MEDIA.WEIXIN_CIRCLE);
                        }
                    } else {

                        ShareHelper.shareWeb(this,
                                R.mipmap.icon2, name, AppPrefs.getShareDescription(""),
                                shareUrl, SHARE_MEDIA.WEIXIN_CIRCLE);
                    }
                }
                break;
        }
    }

    @Override
    public void showCreateTxt(String url) {
        ShareUtils.shareFile(mActivity, url);
    }

    @Override
    public void showCreateDoc(String url) {
        ShareUtils.shareFile(mActivity, url);
    }

    @Override
    public void showDownLoadFont(String url) {
        new StringBuilder().append("222222").append(url);
        // The font download is only a step toward PDF export; the file at fontPath is then passed
        // in as the font.
        getAiResult("pdf", fontPath);
    }

    @Override
    public void showDownloadAudioTmp(String path) {
        // downloadUsed decides what happens to the downloaded audio: 1 share file, 2 save to
        // album, 3 play, 4 open the editor with its duration, 5/6 send the file to WeChat/QQ.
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
                ActivityRouter.toAudioPlay(this, bundle);
                break;
            case 4:
                String name = this.name;
                Bundle bundle_fp = new Bundle();
                bundle_fp.putString("key_filename", name);
                bundle_fp.putString("key_path", path);
                bundle_fp.putInt("key_duration", MediaUtils.getDuration(path));
                startActivity(EditFileV2Activity.class, bundle_fp);
                break;
            case 5:
                new StringBuilder().append("FileUtil.isFileExists(path):").append(b0_2.h0(path)).append(b0_2.K(path));
                ShareHelper.shareFile(this, "", path, SHARE_MEDIA.WEIXIN);
                break;
            case 6:
                new StringBuilder().append("FileUtil.isFileExists(path):").append(b0_2.h0(path)).append(b0_2.K(path));
                ShareHelper.shareFile(this, "", path, SHARE_MEDIA.QQ);
                break;
        }
    }

    @Override
    public void showAifnUseInfoBean(AifnUseInfoBean bean) {
        // A null bean leaves the cached counters unchanged.
        if (bean != null) {
            free_max_use_num = bean.getFree_max_use_num();
            free_enable_use_num = bean.getFree_enable_use_num();
            vip_enable_use_num = bean.getVip_enable_use_num();
        }
    }

    @Override
    public void showCreateAiTextTask(AiTextTaskBean bean) {
        if (bean != null) {
            new StringBuilder().append("showCreateAiTextTask=").append(new Gson().toJson(bean));
            // A length check alone; the over-limit toast tells the user that only the first
            // signle_task_max_char_num characters are used. Example: limit 10000 and content 12000
            // means 10000 are processed.
            int aidataLenth = getContent().length();
            if (aidataLenth > signle_task_max_char_num) {
                showToast("已超AI字数上限，仅截取前" +
                        AppUtils3.formatNumber(signle_task_max_char_num) + "字生成");
            }
            // The local quota is decremented before the server confirms usage, and stored, so
            // showAiView and showLoginView read the reduced count. Free and VIP counters are kept
            // apart.
            if (!AppPrefs.isCurrentVip()) {
                ConfigManager.putPref("free_enable_use_num", --free_enable_use_num);
            } else {
                ConfigManager.putPref("vip_enable_use_num", --vip_enable_use_num);
            }
            ai_latest_task_code = bean.getTask_code();
            ai_latest_task_status = bean.getTask_status();
            if (audioFileBean != null) {

                // A null task code does not overwrite the stored one, but the bean is still saved.
                if (bean.getTask_code() != null) {
                    audioFileBean.setTask_code(ai_latest_task_code);
                }

                DBAudioFileUtils.updateAudioFileBean(audioFileBean);
            }

            // The first poll of the new task waits refresh_time seconds, converted to ms.
            startTimerAiOrder(bean.getRefresh_time() * 1000);
        }
    }

    @Override
    public void showCreateAiTextTaskFail(String msg) {
        this.ai_latest_task_status_msg = msg;
        // typeLoading 4 is the failed state; 1 is running, 3 is done, and 0 is idle, as set across
        // these callbacks.
        typeLoading = 4;
        setAiUi();
        mPresenter.requestAifnUseInfo();
    }

    @Override
    public void showLanguageListBean(LanguageListBean languageListBean) {

        // A null list falls back to the built-in default, so the fields below are always set. Type
        // 4 gives the translation languages; type 5 gives the offline ones, narrowed to the file's
        // ASR language when it has one.
        if (languageListBean == null) {
            languageListBean = LanguageConfigHelper.getDefaultList();
        }
        languageListBean_tra = LanguageConfigHelper.getListByType(4, languageListBean);
        langBean_tra = LanguageConfigHelper.getSelected(languageListBean_tra);

        if (audioFileBean != null && audioFileBean.getAsrLang() != null) {
            new StringBuilder().append("tAsrLang()jk:").append(audioFileBean.getAsrLang());
            languageListBean_offline = LanguageConfigHelper.getListByTypeAndLang(5, languageListBean, audioFileBean.getAsrLang());
        } else {
            languageListBean_offline = LanguageConfigHelper.getListByType(5, languageListBean);
        }

        // Listeners of the submit popup rebuild from the language fields just assigned.
        RxBus.getInstance().post(new UpdateSubmitPopEvent());
    }

    @Override
    public void showLoginView() {
        new StringBuilder().append(AppPrefs.isCurrentVip()).append("==").append(isfcvip);
        //判断是否已经登陆
        if (AppPrefs.isLoggedIn()) {
            // All three counters at 0 is read as "never fetched", so the server is asked. A user
            // who really used up every quota also hits this and triggers a request each time.
            free_max_use_num = (Integer) ConfigManager.getPref("free_max_use_num", 0);
            free_enable_use_num = (Integer) ConfigManager.getPref("free_enable_use_num", 0);
            vip_enable_use_num = (Integer) ConfigManager.getPref("vip_enable_use_num", 0);
            new StringBuilder().append(free_max_use_num).append("==").append(free_enable_use_num).append("==")
                    .append(vip_enable_use_num);
            if (free_max_use_num == 0 && free_enable_use_num == 0
                    && vip_enable_use_num == 0) {
                mPresenter.requestAifnUseInfo();
            }
        }
        // Only on VIP with isfcvip set; status 4 blocks the timing reset.
        if (AppPrefs.isCurrentVip() && isfcvip) {
            if (status == 4) {
                return;
            }
            setIsTime(switch_txt_type);
        }
    }

    @Override
    public void showAiTextTaskRet(AiTextTaskRetBean bean) {
        new StringBuilder().append("bean=").append(new Gson().toJson(bean));
        // The pending refresh is disposed before the result is handled, so only the branch that
        // restarts the timer keeps polling; every other outcome ends the poll.
        aiupdateDisposable();
        if (bean != null) {
            // 任务失败
            if (bean.getTask_status() == 4) {
                // getAidata() is dereferenced here without a null check, unlike the completed and
                // running branches below.
                if (bean.getAidata().getKeyword() != null && bean.getAidata().getKeyword().getIs_launch() == 2) {
                    ai_latest_task_code = "";
                    this.ai_latest_task_status_msg = bean.getTask_status_msg();
                    typeLoading = 4;
                    setAiUi();
                    mPresenter.requestAifnUseInfo();
                } else {
                    ai_latest_task_code = "";
                    this.ai_latest_task_status_msg = "";
                    typeLoading = 0;
                    setAiUi();
                    mPresenter.requestAifnUseInfo();
                }
                return;
            } else {
                // The bean is only kept for non-failed statuses; after a failure aiTextTaskRetBean
                // still holds the previous result.
                this.aiTextTaskRetBean = bean;
            }
            // 任务完成
            if (bean.getTask_status() == 3 &&
                    bean.getAidata() != null && bean.getAidata().getKeyword() != null && bean.getAidata().getKeyword().getIs_launch() == 2) {

                if (audioFileBean != null) {
                    if (bean.getTask_code() != null) {
                        audioFileBean.setTask_code(bean.getTask_code());
                    }

                    audioFileBean.setAi_keyword(new Gson().toJson(bean.getAidata().getKeyword().getTxtcontent()));
                    audioFileBean.setAi_keywords_status(bean.getTask_status());
                    DBAudioFileUtils.updateAudioFileBean(audioFileBean);
                }

                // If the last created task was already complete, or is_tz_ai is set, the existing
                // adapter list is refilled in place. Otherwise setkeyWordData builds the view. In
                // both cases a "关键词：" header is inserted at index 0, so a result with N keywords
                // shows N+1 rows.
                if (ai_latest_task_status == 3) {

                    // list_ai_str may still be null before the keyword view is built; in that case
                    // the in-place refresh is skipped and only typeLoading changes.
                    if (list_ai_str != null) {

                        list_ai_str.clear();
                        list_ai_str.addAll(bean.getAidata().getKeyword().getTxtcontent());
                        list_ai_str.add(0, "关键词：");
                        aiKeyWordAdapter.setNewInstance(list_ai_str);
                        aiKeyWordAdapter.notifyDataSetChanged();
                    }
                } else if (is_tz_ai) {
                    if (list_ai_str != null) {

                        list_ai_str.clear();
                        list_ai_str.addAll(bean.getAidata().getKeyword().getTxtcontent());
                        list_ai_str.add(0, "关键词：");
                        aiKeyWordAdapter.setNewInstance(list_ai_str);
                        aiKeyWordAdapter.notifyDataSetChanged();
                    }
                } else {
                    //设置关键字
                    setkeyWordData(bean.getAidata().getKeyword().getTxtcontent());
                }

                this.ai_latest_task_status_msg = "";
                typeLoading = 3;
                setAiUi();
            } else if (bean.getTask_status() == 3 &&
                    bean.getAidata() != null && bean.getAidata().getKeyword() != null && bean.getAidata().getKeyword().getIs_launch() == 1) {
                if (is_click_subit) {
                    is_click_subit = false;
                    mPresenter.payAiTextOrder(bean.getAidata().getKeyword().getId() + "");
                } else {
                    this.ai_latest_task_status_msg = "";
                    typeLoading = 0;
                    setAiUi();
                }
            } else if ((bean.getTask_status() == 1 ||
                    bean.getTask_status() == 2) &&
                    bean.getAidata() != null && bean.getAidata().getKeyword() != null && bean.getAidata().getKeyword().getIs_launch() == 1) {
                if (is_click_subit) {
                    is_click_subit = false;
                    mPresenter.payAiTextOrder(bean.getAidata().getKeyword().getId() + "");
                } else {
                    this.ai_latest_task_status_msg = "";
                    typeLoading = 0;
                    setAiUi();
                }
            } else if ((bean.getTask_status() == 1 ||
                    bean.getTask_status() == 2) &&
                    bean.getAidata() != null && bean.getAidata().getKeyword() != null && bean.getAidata().getKeyword().getIs_launch() == 2) {
                // 任务进行中，定时刷新结果
                this.ai_latest_task_status_msg = "";
                typeLoading = 1;
                setAiUi();
                startTimerAiOrder(bean.getRefresh_time() * 1000);
            }
        }
    }

    @Override
    public void showAiTextTaskRetFail(String msg) {
        this.ai_latest_task_status_msg = msg;
        typeLoading = 4;
        setAiUi();
        mPresenter.requestAifnUseInfo();
    }

    @Override
    public void showAiView() {

        if (AppPrefs.isLoggedIn()) {
            free_max_use_num = (Integer) ConfigManager.getPref("free_max_use_num", 0);
            free_enable_use_num = (Integer) ConfigManager.getPref("free_enable_use_num", 0);
            vip_enable_use_num = (Integer) ConfigManager.getPref("vip_enable_use_num", 0);
            new StringBuilder().append(free_max_use_num).append("==").append(free_enable_use_num).append("==")
                    .append(vip_enable_use_num);
            if (free_max_use_num == 0 && free_enable_use_num == 0
                    && vip_enable_use_num == 0) {
                mPresenter.requestAifnUseInfo();
            }
        }
    }

    private TextView mTvTotalTime;
    private FileListAudioUrlExportDialog fileListAudioUrlExportDialog;

    private View mLiBase;
}
