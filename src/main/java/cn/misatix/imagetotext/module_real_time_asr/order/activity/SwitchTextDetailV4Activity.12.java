package cn.misatix.imagetotext.module_real_time_asr.order.activity;

import app.voicetext.AudioFilePresenter;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.events.EventKeys;
import app.session.AppPrefs;
import app.util.LanguageConfigHelper;

import cn.daltaro.zldkj.voice2textbaselibrary.base.activity.BaseActivity;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.other.LanguageListBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.other.OrderRealTimeTextNewBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.db.bean.AudioFileBean;
import cn.daltaro.zldkj.voice2textbaselibrary.mvp.ui.popup.LangSelectOfflineV1Pop;
import cn.daltaro.zldkj.voice2textbaselibrary.mvp.ui.popup.LangSelectV1TightTranslatePop;
import cn.misatix.imagetotext.module_real_time_asr.common.dialog.FileListAudioUrlExportDialog;
import cn.misatix.imagetotext.module_real_time_asr.common.dialog.LiveVipMaxTimeDialog;
import cn.misatix.imagetotext.module_real_time_asr.common.dialog.RealTimeSaveHitDialog;
import cn.misatix.imagetotext.module_real_time_asr.common.popupwindows.Audio2TxtSubmitPop;
import cn.misatix.imagetotext.module_real_time_asr.common.popupwindows.MoreSettingPop;
import cn.misatix.imagetotext.module_real_time_asr.common.popupwindows.MyMarkPop;
import cn.misatix.imagetotext.module_real_time_asr.common.popupwindows.QrCodeSharePop;
import cn.misatix.imagetotext.module_real_time_asr.common.popupwindows.SpeakerSplitSelectPop;
import com.umeng.analytics.MobclickAgent;

import app.dialog.InputDialog;
import app.dialog.ProgressDialog;
import app.dialog.TitleDialog;
import java.util.ArrayList;
import java.util.List;

import contract.SwitchTextContract;

import razerdp.basepopup.BasePopupWindow;

/**
 * Detail screen for one transcribed file. It reuses most dialogs and pop-ups across calls; the
 * export dialog and both language pop-ups are rebuilt on every call.
 */
public class SwitchTextDetailV4Activity extends BaseActivity<AudioFilePresenter> implements SwitchTextContract.PlayerViewListener, View.OnClickListener {

    /**
     * Parsed with Integer.parseInt when the export dialog opens, so it must always hold a numeric
     * string such as "0" or "1".
     */
    public String is_private = "0"; // 1私密 0 不是
    private AudioFileBean audioFileBean;
    public int item_position;//当前定位到的文本条目
    public OrderRealTimeTextNewBean orderRealTimeTextNewBean;

    private List<OrderRealTimeTextNewBean.Text> list_text = new ArrayList<>();
    private List<OrderRealTimeTextNewBean.Mark> list_mark = new ArrayList<>();
    private String name;

    private InputDialog inputDialog;

    /**
     * The dialog is created once, so name_f sets the title only on the first call. The text and
     * listener are reset on every call, so confirming always writes to the switch_text_name passed
     * most recently.
     */
    private void showReNameDialog(String name_f, String item_name, TextView switch_text_name) {
        if (inputDialog == null) {
            inputDialog = new InputDialog(mActivity, name_f, null, null);
        }

        inputDialog.getInputEdit().setText(item_name);

        inputDialog.setOnDialogClickListener(new InputDialog.ClickListener() {
            @Override
            public void leftBtn() {
                inputDialog.dismiss();
            }

            @Override
            public void rightBtn() {
                String trimmedString = inputDialog.getInputEdit().getTrimmedString();

                // Blank or whitespace-only input keeps the dialog open and leaves the name
                // unchanged.
                if (TextUtils.isEmpty(trimmedString)) {
                    showToast("输入不能为空");
                    return;
                }

                switch_text_name.setText(trimmedString);
                inputDialog.dismiss();
            }
        });
        inputDialog.show();
    }


    private ProgressDialog progressDialog;

    private QrCodeSharePop qrCodeSharePop;

    /**
     * Reuses one pop-up and refreshes its data, so later calls share the instance and its state.
     */
    private void showQrCodeSharePop(String audioPath, String userId, String id, String inoutEncoding, String url) {
        if (qrCodeSharePop == null) {
            qrCodeSharePop = new QrCodeSharePop(this, audioPath, userId, id, inoutEncoding, url);
        } else {
            qrCodeSharePop.updateData(audioPath, userId, id, inoutEncoding, url);
        }

        qrCodeSharePop.showPopupWindow();
    }

    private void showProgressDialog(int progress, String s) {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
        }
        // Caps progress at 100. For example, 120 is shown as 100; values below 0 pass through
        // unchanged.
        progress = progress >= 100 ? 100 : progress;
        progressDialog.setProgress(progress);
        progressDialog.setTitle(s);
        progressDialog.setContent("请不要离开当前页面");
        progressDialog.setLeftText("处理中");
        // Closing the progress dialog asks for confirmation through the cancel prompt instead of
        // closing directly.
        progressDialog.setOnClickCloseListener(new ProgressDialog.ProgressCloseListener() {
            @Override
            public void onClickClose() {
                showCancelHitDialog();
            }
        });

        // 取消提示框显示时不再弹出进度框
        if (cancelHitDialog != null) {
            // While the cancel prompt is open, progress updates still refresh the dialog's values
            // but do not show it again. This keeps it from covering the prompt.
            if (cancelHitDialog.isShowing()) {

            } else {
                progressDialog.show();
            }
        } else {
            progressDialog.show();
        }

    }


    /**
     * Set when the speaker-count pop-up closes through its own dismiss callback. The dismiss
     * listener checks it to tell a cancel from a submit.
     */
    public boolean isqx;    // 说话人数选择是否被取消
    private OrderRealTimeTextNewBean.Setting setting;
    private MoreSettingPop moreSettingPop;

    private void showMoreSettingPop() {
        if (moreSettingPop == null) {
            moreSettingPop = new MoreSettingPop(this);
        }
        // setting must be non-null here. Both switch callbacks read it and write it back before
        // saving.
        moreSettingPop.setui(setting);
        moreSettingPop.setOnClickListener(new MoreSettingPop.OnClickListener() {
            @Override
            public void setting_size() {
                MobclickAgent.onEventObject(SwitchTextDetailV4Activity.this, "Um_Event_FileDetailFunction", EventKeys.toMap("Um_Key_Function", "字体设置"));
                ShowEditSizeNewPop();
                moreSettingPop.dismiss();
            }

            @Override
            public void name_switch(ImageView iv_switch) {
                if (setting.isIsShowSpeaker()) {
                    MobclickAgent.onEventObject(SwitchTextDetailV4Activity.this, "Um_Event_FileDetailFunction", EventKeys.toMap("Um_Key_Function", "关闭说话人"));

                    iv_switch.setImageResource(cn.misatix.imagetotext.module_real_time_asr.R.mipmap.ic_ad_off);
                    setting.setIsShowSpeaker(false);
                } else {
                    MobclickAgent.onEventObject(SwitchTextDetailV4Activity.this, "Um_Event_FileDetailFunction", EventKeys.toMap("Um_Key_Function", "显示说话人"));

                    iv_switch.setImageResource(cn.misatix.imagetotext.module_real_time_asr.R.mipmap.ic_ad_on);
                    setting.setIsShowSpeaker(true);
                }
                // Saves the new speaker-visibility flag with save code 3 after the icon and flag
                // are updated.
                savaData(3, "", "");

            }

            @Override
            public void time_switch(ImageView iv_switch) {
                if (setting.isIsShowTime()) {
                    iv_switch.setImageResource(cn.misatix.imagetotext.module_real_time_asr.R.mipmap.ic_ad_off);
                    setting.setIsShowTime(false);
                    MobclickAgent.onEventObject(SwitchTextDetailV4Activity.this, "Um_Event_FileDetailFunction", EventKeys.toMap("Um_Key_Function", "关闭时间码"));

                } else {
                    iv_switch.setImageResource(cn.misatix.imagetotext.module_real_time_asr.R.mipmap.ic_ad_on);
                    setting.setIsShowTime(true);
                    MobclickAgent.onEventObject(SwitchTextDetailV4Activity.this, "Um_Event_FileDetailFunction", EventKeys.toMap("Um_Key_Function", "显示时间码"));

                }
                // Saves the new time-code flag with save code 4.
                savaData(4, "", "");

            }
        });
        moreSettingPop.showPopupWindow();

    }

    public MyMarkPop myMarkPop;

    private void showMyMarkPop() {
        if (myMarkPop == null) {
            myMarkPop = new MyMarkPop(this);
        }
        myMarkPop.setui(orderRealTimeTextNewBean);
        myMarkPop.setOnItemClickListener(new MyMarkPop.OnItemClickListener() {
            @Override
            public void onDel(String start, String s, int position) {
                // Removing the only remaining mark closes the list, because it would otherwise be
                // empty.
                if (list_mark != null && list_mark.size() == 1) {
                    myMarkPop.dismiss();
                }
                MobclickAgent.onEventObject(SwitchTextDetailV4Activity.this, "Um_Event_FileDetailFunction", EventKeys.toMap("Um_Key_Function", "取消标记"));

                savaData(2, start, s);
            }

            @Override
            public void onPreview(String start, String end, String s) {


                // Selects the first text item whose time range fully contains the mark. If none
                // does, item_position keeps its previous value. Times must be integer strings, or
                // parseInt throws NumberFormatException.
                for (int i = 0; i < list_text.size(); i++) {
                    if (Integer.parseInt(list_text.get(i).getStartTime()) <= Integer.parseInt(start) && Integer.parseInt(list_text.get(i).getEndTime()) >= Integer.parseInt(end)) {
                        item_position = i;
                        break;
                    }
                }

                setDoubleClick(null,start,end);

                myMarkPop.dismiss();
            }
        });
        myMarkPop.showPopupWindow();
    }

    public LangSelectV1TightTranslatePop langSelectV1TranslatePop;
    public LanguageListBean.OnlyTranslate.LanguageSelfCodeList langBean_tra;
    public LanguageListBean.OnlyOffline.LanguageSelfCodeList langBean_offline;

    private LangSelectOfflineV1Pop langSelectV1Pop;
    public Audio2TxtSubmitPop audio2TxtSubmitPop;
    private SpeakerSplitSelectPop splitSelectPop;

    private RealTimeSaveHitDialog saveHitDialog;
    private FileListAudioUrlExportDialog fileListAudioUrlExportDialog;

    public LiveVipMaxTimeDialog liveMaxHitDialog;
    private TitleDialog cancelHitDialog;
    private TitleDialog overSizeDialog;

    private void showSpeackSplitNumSelectPop() {
        if (splitSelectPop == null) {
            splitSelectPop = new SpeakerSplitSelectPop(this);
        }
        // Reset before showing, so a cancel from an earlier session does not suppress the dismiss
        // handling this time.
        isqx = false;
        // langBean_offline must already be set. The language pop-up's subit stores it before
        // calling this method.
        splitSelectPop.setMaxNum(langBean_offline.getEngine_speaker_diarization_count());
        splitSelectPop.setTvAutoVi(langBean_offline.getEngine_is_support_auto_speakerdiarization() == 1);
        splitSelectPop.setLinsener(new SpeakerSplitSelectPop.SubmitLinsener() {
            @Override
            public void onSubmit(int num) {
                if (audio2TxtSubmitPop != null) {
                    audio2TxtSubmitPop.subit(langBean_offline, 2, num);

                    if (langSelectV1Pop != null) {
                        langSelectV1Pop.dismiss();
                    }
                }

            }

            @Override
            public void ondismiss() {
                // A cancel brings back the language pop-up that was hidden with alpha 0, so the
                // user can choose again.
                isqx = true;
                if (audio2TxtSubmitPop != null) {
                    if (langSelectV1Pop != null) {
                        langSelectV1Pop.getContentView().setAlpha(1);
                    }
                }
                splitSelectPop.dismiss();
            }
        });
        splitSelectPop.setOnDismissListener(new BasePopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // After a submit, the dismiss also closes the submit pop-up and the language
                // pop-up, which ends the whole flow. After a cancel, both stay open.
                if (!isqx) {
                    if (audio2TxtSubmitPop != null) {
                        audio2TxtSubmitPop.dismiss();
                    }
                    if (langSelectV1Pop != null) {
                        langSelectV1Pop.dismiss();
                    }
                }
            }
        });
        splitSelectPop.showPopupWindow();
    }


    private void showFileListAudioUrlExportDialog() {
        // A new dialog is built on every call, so the current is_private value is always applied.
        if (fileListAudioUrlExportDialog != null) {
            fileListAudioUrlExportDialog = null;
        }
        fileListAudioUrlExportDialog = new FileListAudioUrlExportDialog(this);
        fileListAudioUrlExportDialog.setVisi(Integer.parseInt(is_private));
        fileListAudioUrlExportDialog.setOnItemClickListener(new FileListAudioUrlExportDialog.OnItemClickListener() {
            @Override
            public void onDownloadWx(View view) {
                uploadAndShareUrl(1);
                MobclickAgent.onEventObject(SwitchTextDetailV4Activity.this, "Um_Event_Click_ShareLink", EventKeys.toMap("Um_Key_ClickPosition", "详情页", "Um_Key_Type", "微信"));
            }

            @Override
            public void onDownloadPyq(View view) {
                uploadAndShareUrl(6);
            }

            @Override
            public void onDownloadQQ(View view) {
                uploadAndShareUrl(2);
                MobclickAgent.onEventObject(SwitchTextDetailV4Activity.this, "Um_Event_Click_ShareLink", EventKeys.toMap("Um_Key_ClickPosition", "详情页", "Um_Key_Type", "QQ"));
            }

            @Override
            public void onDownloadRwm(View view) {
                uploadAndShareUrl(3);
                MobclickAgent.onEventObject(SwitchTextDetailV4Activity.this, "Um_Event_Click_ShareLink", EventKeys.toMap("Um_Key_ClickPosition", "详情页", "Um_Key_Type", "二维码"));
            }

            @Override
            public void onDownloadCopyUrl(View view) {
                uploadAndShareUrl(4);
                MobclickAgent.onEventObject(SwitchTextDetailV4Activity.this, "Um_Event_Click_ShareLink", EventKeys.toMap("Um_Key_ClickPosition", "详情页", "Um_Key_Type", "复制链接"));
            }

            @Override
            public void onDownloadMore(View view) {
                uploadAndShareUrl(5);
            }
        });
        fileListAudioUrlExportDialog.show();
    }

    /**
     * type 1 submits right after a language is chosen. type 2 first asks for a speaker count. The
     * step number shown is 2 or 3 to match.
     */
    private void showLangSelectV1Pop(final int type) {

        if (langSelectV1Pop != null) {
            langSelectV1Pop = null;
        }
        langSelectV1Pop = new LangSelectOfflineV1Pop(this);

        langSelectV1Pop.bindData(languageListBean_offline, type);
        if (type == 1) {
            langSelectV1Pop.updateStep(2);
        } else if (type == 2) {
            langSelectV1Pop.updateStep(3);
        }
        langSelectV1Pop.setOnLangSelectListener(new LangSelectOfflineV1Pop.OfflineLangSelectListener() {


            @Override
            public void subit(LanguageListBean.OnlyOffline.LanguageSelfCodeList langBean_offline) {

                if (langBean_offline != null) {
                    SwitchTextDetailV4Activity.this.langBean_offline = langBean_offline;
                    // Moves the chosen language to the front of the cached list for category 3.
                    LanguageConfigHelper.prependCachedLanguage(3, langBean_offline.getLanguage_self_code());

                    if (type == 1) {
                        if (audio2TxtSubmitPop != null) {
                            // -1 is passed as the speaker count because this path does not split
                            // speakers.
                            audio2TxtSubmitPop.subit(SwitchTextDetailV4Activity.this.langBean_offline, 1, -1);
                        }
                        langSelectV1Pop.dismiss();

                    } else {
                        // The pop-up is hidden rather than dismissed. Dismissing it would trigger
                        // its dismiss listener and close the submit pop-up.
                        langSelectV1Pop.getContentView().setAlpha(0);
                        showSpeackSplitNumSelectPop();
                    }
                }

            }
        });

        // Whenever the language pop-up closes, the submit pop-up closes with it.
        langSelectV1Pop.setOnDismissListener(new BasePopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (audio2TxtSubmitPop != null) {
                    audio2TxtSubmitPop.dismiss();
                }
            }
        });
        langSelectV1Pop.showPopupWindow();

    }

    public LanguageListBean languageListBean_offline = null;


    private void showLangSelectV1TightTranslatePop(final int multiSpeaker, final LanguageListBean languageListBean, String positive, String string) {


        if (langSelectV1TranslatePop != null) {
            langSelectV1TranslatePop = null;
        }
        langSelectV1TranslatePop = new LangSelectV1TightTranslatePop(this);


        langSelectV1TranslatePop.bindLanguages(multiSpeaker, languageListBean.getOnly_translate(), positive, string, true);

        langSelectV1TranslatePop.setOnLangSelectListener(new LangSelectV1TightTranslatePop.LangSelectListener() {
            @Override
            public void onLangSelect(int multiSpeaker, LanguageListBean.OnlyTranslate.LanguageSelfCodeList bean_tra) {

                langSelectV1TranslatePop.dismiss();
                langBean_tra = bean_tra;

                // Only multiSpeaker 2 opens a translation screen. Other values just dismiss the
                // pop-up and store the selection.
                if (multiSpeaker == 2) {
                    LanguageConfigHelper.prependCachedLanguage(2, bean_tra.getLanguage_self_code());
                    // Files with an audio id are translated by id. Otherwise the current text
                    // content is passed directly.
                    if (audioFileBean != null && audioFileBean.getAudioId() != null) {
                        String s = String.valueOf(audioFileBean.getAudioId());
                        startActivity(TranslateV1Activity.class, TranslateV1Activity.setParams(name, langBean_tra.getLanguage_name(), langBean_tra.getLanguage_self_code(), "" + s));
                    } else {
                        startActivity(TranslateActivity.class, TranslateActivity.setParams(name, langBean_tra.getLanguage_name(), langBean_tra.getLanguage_self_code(), getContent()));
                    }
                }
            }
        });
        langSelectV1TranslatePop.showPopupWindow();
    }

    private void showOverSizeDialog( String audioPath, String title) {
       // Limits are read on every call, but the message text is fixed when the dialog is first
       // built, so later changes to the limits are not shown.
       int  VOICE_TEXT_MAX_TIME = AppPrefs.getVoiceTextMaxTime();
        int AUDIO_FILE_SIZE_LIMIT =  AppPrefs.getAudioFileSizeLimit();
        if (overSizeDialog == null) {
            // The hour figure uses integer division: 18000 seconds gives 5 hours, and 5400 gives
            // 1.
            overSizeDialog = new TitleDialog(this,
                    "仅支持转写"+AUDIO_FILE_SIZE_LIMIT+"MB及"+VOICE_TEXT_MAX_TIME/3600+"小时内的音频，建议压缩后再转写",
                    "压缩后生成新音频，不会对原音频造成影响", "取消", "去压缩");
        }
        overSizeDialog.getContentView().setTextColor(Color.parseColor("#666666"));
        overSizeDialog.setOnDialogClickListener(new TitleDialog.TitleDialogListener() {
            @Override
            public void leftBtn() {
                overSizeDialog.dismiss();
            }

            @Override
            public void rightBtn() {
                overSizeDialog.dismiss();
                ((AudioFilePresenter) mPresenter).convertAudioAsync(audioPath, title);
            }
        });
        overSizeDialog.show();
    }

    private void showLiveMaxHitDialog() {
        if (liveMaxHitDialog == null) {
            liveMaxHitDialog = new LiveVipMaxTimeDialog(this);
        }
        // Saving does nothing here; the dialog only informs the user.
        liveMaxHitDialog.setListener(new LiveVipMaxTimeDialog.SubmitListener() {
            @Override
            public void onSave() {
            }
        });
        liveMaxHitDialog.show();
    }

    private void showSaveHitDialog() {
        if (saveHitDialog == null) {
            saveHitDialog = new RealTimeSaveHitDialog(this);
        }
        saveHitDialog.setContent("编辑尚未保存,是否保存?");
        saveHitDialog.setListener(new RealTimeSaveHitDialog.SubmitListener() {
            @Override
            public void onCancel() {
                // Cancel leaves the screen and discards unsaved edits.
                finish();
            }

            @Override
            public void onSave() {
                // Save code 6 stores the pending edits.
                savaData(6, "", "");
            }
        });
        saveHitDialog.show();
    }

}
