package cn.misatix.imagetotext.module_real_time_asr.order.activity;

import app.voicetext.AudioFilePresenter;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.events.AppPaths;
import app.events.EventKeys;
import cn.daltaro.zldkj.voice2textbaselibrary.base.activity.BaseActivity;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.other.LanguageListBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.other.OrderRealTimeTextNewBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.db.bean.AudioFileBean;
import cn.daltaro.zldkj.voice2textbaselibrary.mvp.ui.popup.LangSelectOfflineV1Pop;
import cn.daltaro.zldkj.voice2textbaselibrary.mvp.ui.popup.LangSelectV1TightTranslatePop;
import cn.misatix.imagetotext.module_real_time_asr.R;
import cn.misatix.imagetotext.module_real_time_asr.common.dialog.FileListAudioUrlExportDialog;
import cn.misatix.imagetotext.module_real_time_asr.common.dialog.LiveVipMaxTimeDialog;
import cn.misatix.imagetotext.module_real_time_asr.common.popupwindows.Audio2TxtSubmitPop;
import cn.misatix.imagetotext.module_real_time_asr.common.popupwindows.FileListAudioSharePop;
import cn.misatix.imagetotext.module_real_time_asr.common.popupwindows.MoreSettingPop;
import com.umeng.analytics.MobclickAgent;
import java.util.ArrayList;
import java.util.List;

import contract.SwitchTextContract;

import razerdp.basepopup.BasePopupWindow;
import app.session.AppPrefs;
import app.util.ActivityRouter;
import app.util.LanguageConfigHelper;

/**
 * Detail screen for one transcribed audio: builds the share, export, language-select, setting and
 * limit popups and routes their choices to the presenter or to other activities. status -1 means
 * not yet known; 1, 2 and 3 block every text export; 4 makes empty content report that nothing can
 * be shared instead of asking to transcribe first.
 */
public class SwitchTextDetailV3Activity extends BaseActivity<AudioFilePresenter> implements SwitchTextContract.PlayerViewListener, View.OnClickListener {
    private TextView mTvFileTitle;
    private LinearLayout mLlContainerTxt;
    private LinearLayout mLlContainerWord;
    private LinearLayout mLlContainerPdf;


    private AudioFileBean audioFileBean;
    private String name;
    private String playUrl;
    private List<OrderRealTimeTextNewBean.Text> list_text = new ArrayList<>();
    private OrderRealTimeTextNewBean.Setting setting;

    private int status = -1;

    private int Is_deduct_texttime = 0;
    private FileListAudioSharePop fileListAudioSharePop;

    private MoreSettingPop moreSettingPop;
    public LiveVipMaxTimeDialog liveMaxHitDialog;
    private int downloadUsed = 1;
    public int y;

    public Audio2TxtSubmitPop audio2TxtSubmitPop;
    public LangSelectV1TightTranslatePop langSelectV1TranslatePop;
    public String click_vip_postion;

    private FileListAudioUrlExportDialog fileListAudioUrlExportDialog;
    public String is_private = "0";


    public LanguageListBean languageListBean_offline = null;
    public LanguageListBean.OnlyOffline.LanguageSelfCodeList langBean_offline;
    public LanguageListBean.OnlyTranslate.LanguageSelfCodeList langBean_tra;

    private LangSelectOfflineV1Pop langSelectV1Pop;

    /**
     * Builds a fresh share pop on every call so the current Is_deduct_texttime value and the
     * listener bound to current fields are applied; the old instance is only dropped, not
     * dismissed.
     */
    private void showFileListAudioSharePop() {
        // Only ids -1, -2 and -3 are rewritten to the current folder, and only when audioFileBean
        // is present; any other id keeps its stored folder.
        if(audioFileBean!=null&&(audioFileBean.getAudioId()==-1||audioFileBean.getAudioId()==-2||audioFileBean.getAudioId()==-3)){
            // Placeholder audio ids are assigned the currently selected folder
            audioFileBean.setFolderName(AppPrefs.getCurFolderName());
            audioFileBean.setFolderId(AppPrefs.getCurFolderId());
        }
        if (null != fileListAudioSharePop) {
            fileListAudioSharePop = null;
        }
        fileListAudioSharePop = new FileListAudioSharePop(this);
        fileListAudioSharePop.setFileAudioFnType(Is_deduct_texttime);
        fileListAudioSharePop.setOnItemClickListener(new FileListAudioSharePop.OnItemClickListener() {
            @Override
            public void onShareSmUrl() {
                // is_private must be set before the export dialog is built, because that dialog
                // reads it through Integer.parseInt; it must stay "0" or "1" or parsing fails.
                is_private = "1";
                showFileListAudioUrlExportDialog();
            }

            @Override
            public void onShareUrl() {
                is_private = "0";
                showFileListAudioUrlExportDialog();
            }

            @Override
            public void onShareTxt() {
                // Same guard in every text export: while status is 1, 2 or 3 no export runs and
                // only a wait message is shown.
                if (status == 1 || status == 2 || status == 3) {
                    showToast("\u8bf7\u7b49\u5f85\u8f6c\u5199\u7ed3\u679c");
                    return;
                }
                MobclickAgent.onEventObject(SwitchTextDetailV3Activity.this, "Um_Event_Click_ShareDocuments", EventKeys.toMap("Um_Key_ClickPosition", "\u8be6\u60c5\u9875", "Um_Key_Type", "\u5bfc\u51faTXT"));
                click_vip_postion = "\u5f15\u5bfc\u5f39\u6846_\u5206\u4eab\u6587\u6863\u3010\u5bfc\u51fa\u6587\u5b57\u3011";
                // Empty content with status 4 only shows a message; any other status also calls
                // setIsTime(1) before returning, so no export is submitted.
                if (TextUtils.isEmpty(getContent())) {
                    if (status == 4) {
                        showToast("\u6ca1\u6709\u53ef\u5206\u4eab\u7684\u6587\u672c");
                    } else {
                        showToast("\u8bf7\u5148\u8f6c\u5199\u5f53\u524d\u97f3\u9891");
                        setIsTime(1);
                    }
                    return;
                }
                // The container passed to onSubmitClick selects the export format: the txt, word
                // or pdf layout.
                mPresenter.onSubmitClick(mLlContainerTxt);
            }

            @Override
            public void onShareWord() {
                if (status == 1 || status == 2 || status == 3) {
                    showToast("\u8bf7\u7b49\u5f85\u8f6c\u5199\u7ed3\u679c");
                    return;
                }
                MobclickAgent.onEventObject(SwitchTextDetailV3Activity.this, "Um_Event_Click_ShareDocuments", EventKeys.toMap("Um_Key_ClickPosition", "\u8be6\u60c5\u9875", "Um_Key_Type", "\u5bfc\u51faword"));
                click_vip_postion = "\u5f15\u5bfc\u5f39\u6846_\u5206\u4eab\u6587\u6863\u3010\u5bfc\u51fa\u6587\u5b57\u3011";
                if (TextUtils.isEmpty(getContent())) {
                    if (status == 4) {
                        showToast("\u6ca1\u6709\u53ef\u5206\u4eab\u7684\u6587\u672c");
                    } else {
                        showToast("\u8bf7\u5148\u8f6c\u5199\u5f53\u524d\u97f3\u9891");
                        setIsTime(1);
                    }
                    return;
                }
                mPresenter.onSubmitClick(mLlContainerWord);
            }

            @Override
            public void onSharePdf() {
                if (status == 1 || status == 2 || status == 3) {
                    showToast("\u8bf7\u7b49\u5f85\u8f6c\u5199\u7ed3\u679c");
                    return;
                }
                if (TextUtils.isEmpty(getContent())) {
                    if (status == 4) {
                        showToast("\u6ca1\u6709\u53ef\u5206\u4eab\u7684\u6587\u672c");
                    } else {
                        showToast("\u8bf7\u5148\u8f6c\u5199\u5f53\u524d\u97f3\u9891");
                        setIsTime(1);
                    }
                    return;
                }
                mPresenter.onSubmitClick(mLlContainerPdf);

                // Unlike txt and word, the pdf event is logged only after a successful submit, so
                // blocked attempts are not counted.
                MobclickAgent.onEventObject(SwitchTextDetailV3Activity.this, "Um_Event_Click_ShareDocuments", EventKeys.toMap("Um_Key_ClickPosition", "\u8be6\u60c5\u9875", "Um_Key_Type", "\u5bfc\u51faPDF"));
            }

            @Override
            public void onShareZm() {
                if (status == 1 || status == 2 || status == 3) {
                    showToast("\u8bf7\u7b49\u5f85\u8f6c\u5199\u7ed3\u679c");
                    return;
                }
                if (TextUtils.isEmpty(getContent())) {
                    if (status == 4) {
                        showToast("\u6ca1\u6709\u53ef\u5206\u4eab\u7684\u6587\u672c");
                    } else {
                        showToast("\u8bf7\u5148\u8f6c\u5199\u5f53\u524d\u97f3\u9891");
                        setIsTime(1);
                    }
                    return;
                }
                // Subtitle export uses the segment list and the shown title, not getContent(); the
                // content check above only decides whether it may run.
                mPresenter.saveSrtToFile(list_text, mTvFileTitle.getText().toString());
            }

            @Override
            public void onShareFile() {
                showFileListAudioExportDialog();
            }

            @Override
            public void onShareCt() {
                // Only shows the wait message; for other statuses this option does nothing.
                if (status == 1 || status == 2 || status == 3) {
                    showToast("\u8bf7\u7b49\u5f85\u8f6c\u5199\u7ed3\u679c");
                }
            }

            @Override
            public void onShareVideo() {
                final String path = AppPaths.videoPath;
                final String fileName = name;
                // With a bean the local file path is handed to video creation directly; without
                // one the audio is downloaded first and downloadUsed = 3 records that the download
                // was started for the video.
                if(audioFileBean!=null){
                    Bundle arg = new Bundle();
                    arg.putString("key_for_path", audioFileBean.getFileLocalPath());
                    arg.putString("KEY_FOR_NAME", name);
                    ActivityRouter.openCreateVideo(SwitchTextDetailV3Activity.this, arg);
                }else {
                    downloadUsed = 3;
                    mPresenter.downloadImagePreview(playUrl, name);
                }
                // Logged on both branches, so the event counts the click, not a finished video.
                MobclickAgent.onEventObject(SwitchTextDetailV3Activity.this, "Um_Event_Click_ShareFiles", EventKeys.toMap("Um_Key_ClickPosition", "\u8be6\u60c5\u9875", "Um_Key_Type", "\u751f\u6210\u89c6\u9891"));
            }
        });
        fileListAudioSharePop.showPopupWindow();
    }

    /**
     * Rebuilt on every call so the visibility from is_private is current. The integer passed to
     * uploadAndShareUrl picks the target: 1 WeChat, 2 QQ, 3 QR code, 4 copy link, 5 more, 6
     * moments; only 5 and 6 log no event.
     */
    private void showFileListAudioUrlExportDialog() {
        if (null != fileListAudioUrlExportDialog) {
            fileListAudioUrlExportDialog = null;
        }
        fileListAudioUrlExportDialog = new FileListAudioUrlExportDialog(this);
        fileListAudioUrlExportDialog.setVisi(Integer.parseInt(is_private));
        fileListAudioUrlExportDialog.setOnItemClickListener(new FileListAudioUrlExportDialog.OnItemClickListener() {
            @Override
            public void onDownloadQQ(View view) {
                uploadAndShareUrl(2);
                MobclickAgent.onEventObject(SwitchTextDetailV3Activity.this, "Um_Event_Click_ShareLink", EventKeys.toMap("Um_Key_ClickPosition", "\u8be6\u60c5\u9875", "Um_Key_Type", "QQ"));
            }

            @Override
            public void onDownloadWx(View view) {
                uploadAndShareUrl(1);
                MobclickAgent.onEventObject(SwitchTextDetailV3Activity.this, "Um_Event_Click_ShareLink", EventKeys.toMap("Um_Key_ClickPosition", "\u8be6\u60c5\u9875", "Um_Key_Type", "\u5fae\u4fe1"));
            }

            @Override
            public void onDownloadPyq(View view) {
                uploadAndShareUrl(6);
            }

            @Override
            public void onDownloadRwm(View view) {
                uploadAndShareUrl(3);
                MobclickAgent.onEventObject(SwitchTextDetailV3Activity.this, "Um_Event_Click_ShareLink", EventKeys.toMap("Um_Key_ClickPosition", "\u8be6\u60c5\u9875", "Um_Key_Type", "\u4e8c\u7ef4\u7801"));
            }

            @Override
            public void onDownloadCopyUrl(View view) {
                uploadAndShareUrl(4);
                MobclickAgent.onEventObject(SwitchTextDetailV3Activity.this, "Um_Event_Click_ShareLink", EventKeys.toMap("Um_Key_ClickPosition", "\u8be6\u60c5\u9875", "Um_Key_Type", "\u590d\u5236\u94fe\u63a5"));
            }

            @Override
            public void onDownloadMore(View view) {
                uploadAndShareUrl(5);
            }
        });
        fileListAudioUrlExportDialog.show();
    }


    /**
     * langType 1 shows the pop at step 2 and hands the choice straight to the submit pop; langType
     * 2 shows step 3 and goes on to the speaker count selection. Other values set no step.
     */
    private void showLangSelectV1Pop(int langType) {
        if (null != langSelectV1Pop) {
            langSelectV1Pop = null;
        }
        langSelectV1Pop = new LangSelectOfflineV1Pop(this);
        // languageListBean_offline starts as null and is passed as is; loading it first is left to
        // the caller.
        langSelectV1Pop.bindData(languageListBean_offline, langType);
        if (langType == 1) {
            langSelectV1Pop.updateStep(2);
        } else if (langType == 2) {
            langSelectV1Pop.updateStep(3);
        }
        langSelectV1Pop.setOnLangSelectListener(new LangSelectOfflineV1Pop.OfflineLangSelectListener() {
            @Override
            public void subit(LanguageListBean.OnlyOffline.LanguageSelfCodeList langBean) {
                if (null != langBean) {
                    langBean_offline = langBean;
                    // Only a non-null choice is stored and prepended to the cached language list
                    // under category 3.
                    LanguageConfigHelper.prependCachedLanguage(3, langBean.getLanguage_self_code());

                    if (langType == 1) {
                        if (null != audio2TxtSubmitPop) {
                            audio2TxtSubmitPop.subit(langBean_offline, langType, -1);
                        }
                        // Dismissing here also fires the dismiss listener below, which closes the
                        // submit pop as well.
                        langSelectV1Pop.dismiss();
                    } else {
                        // Hide this pop while the speaker count selection is shown
                        langSelectV1Pop.getContentView().setAlpha(0f);
                        showSpeackSplitNumSelectPop();
                    }
                }
            }
        });
        // Any dismissal of the language pop, by choice or by cancel, also closes the submit pop.
        langSelectV1Pop.setOnDismissListener(new BasePopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (null != audio2TxtSubmitPop) {
                    audio2TxtSubmitPop.dismiss();
                }
            }
        });
        langSelectV1Pop.showPopupWindow();
    }

    /**
     * languageListBean must not be null: getOnly_translate() is called on it directly.
     */
    private void showLangSelectV1TightTranslatePop(int langType, LanguageListBean languageListBean, String title, String voice_name) {
        if (null != langSelectV1TranslatePop) {
            langSelectV1TranslatePop = null;
        }
        langSelectV1TranslatePop = new LangSelectV1TightTranslatePop(this);
        langSelectV1TranslatePop.bindLanguages(langType, languageListBean.getOnly_translate(), title, voice_name, true);
        langSelectV1TranslatePop.setOnLangSelectListener(new LangSelectV1TightTranslatePop.LangSelectListener() {
            @Override
            public void onLangSelect(int langType, LanguageListBean.OnlyTranslate.LanguageSelfCodeList langBean) {
                // The listener's langType shadows the method parameter; only a value of 2 from the
                // pop caches the language under category 2 and opens a translation screen.
                langSelectV1TranslatePop.dismiss();
                langBean_tra = langBean;
                if (langType == 2) {
                    LanguageConfigHelper.prependCachedLanguage(2, langBean.getLanguage_self_code());
                    // With a known audio id the new translation screen loads by id; otherwise the
                    // old one gets the current text from getContent().
                    if(audioFileBean!=null&&audioFileBean.getAudioId()!=null){
                        startActivity(TranslateNewActivity.class, TranslateNewActivity.setParams(name, langBean_tra.getLanguage_name(), langBean_tra.getLanguage_self_code(), ""+audioFileBean.getAudioId()));
                    }else {
                        startActivity(TranslateActivity.class, TranslateActivity.setParams(name, langBean_tra.getLanguage_name(), langBean_tra.getLanguage_self_code(), getContent()));
                    }
                }
            }
        });
        langSelectV1TranslatePop.showPopupWindow();
    }

    private void showLiveMaxHitDialog() {
        // Unlike the pops above, this dialog is created once and reused; the listener is reset on
        // every show.
        if (null == liveMaxHitDialog) {
            liveMaxHitDialog = new LiveVipMaxTimeDialog(this);
        }
        liveMaxHitDialog.setListener(new LiveVipMaxTimeDialog.SubmitListener() {
            @Override
            public void onSave() {
            }
        });
        liveMaxHitDialog.show();
    }

    private void showMoreSettingPop() {
        // Created once and reused; setui is skipped while setting is null, so the pop keeps
        // whatever it showed before.
        if (null == moreSettingPop) {
            moreSettingPop = new MoreSettingPop(this);
        }
        if(null !=setting){
            moreSettingPop.setui(setting);
        }
        moreSettingPop.setOnClickListener(new MoreSettingPop.OnClickListener() {
            @Override
            public void name_switch(ImageView img) {
                // With a null setting the image and flag are left as they are, but savaData(3)
                // still runs.
                if (null != setting) {
                    if (setting.isIsShowSpeaker()) {
                        MobclickAgent.onEventObject(SwitchTextDetailV3Activity.this, "Um_Event_FileDetailFunction", EventKeys.singleEntryMap("Um_Key_Function", "\u5173\u95ed\u8bf4\u8bdd\u4eba"));
                        img.setImageResource(R.mipmap.ic_ad_off);
                        setting.setIsShowSpeaker(false);
                    } else {
                        MobclickAgent.onEventObject(SwitchTextDetailV3Activity.this, "Um_Event_FileDetailFunction", EventKeys.singleEntryMap("Um_Key_Function", "\u663e\u793a\u8bf4\u8bdd\u4eba"));
                        img.setImageResource(R.mipmap.ic_ad_on);
                        setting.setIsShowSpeaker(true);
                    }
                }
                // savaData type 3 stores the speaker flag and type 4 the time flag; the two text
                // arguments are left empty for these types.
                savaData(3, "", "");
            }

            @Override
            public void time_switch(ImageView img) {
                if (null != setting) {
                    if (setting.isIsShowTime()) {
                        img.setImageResource(R.mipmap.ic_ad_off);
                        setting.setIsShowTime(false);
                        MobclickAgent.onEventObject(SwitchTextDetailV3Activity.this, "Um_Event_FileDetailFunction", EventKeys.singleEntryMap("Um_Key_Function", "\u5173\u95ed\u65f6\u95f4\u7801"));
                    } else {
                        img.setImageResource(R.mipmap.ic_ad_on);
                        setting.setIsShowTime(true);
                        MobclickAgent.onEventObject(SwitchTextDetailV3Activity.this, "Um_Event_FileDetailFunction", EventKeys.singleEntryMap("Um_Key_Function", "\u663e\u793a\u65f6\u95f4\u7801"));
                    }
                }
                savaData(4, "", "");
            }

            @Override
            public void setting_size() {
                MobclickAgent.onEventObject(SwitchTextDetailV3Activity.this, "Um_Event_FileDetailFunction", EventKeys.singleEntryMap("Um_Key_Function", "\u5b57\u4f53\u8bbe\u7f6e"));
                // The font size pop opens before this pop is dismissed.
                ShowEditSizeNewPop();
                moreSettingPop.dismiss();
            }
        });
        moreSettingPop.showPopupWindow();
    }
}
