package cn.misatix.imagetotext.module_real_time_asr.play.activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.presenter2.VoiceTextPresenter;

import cn.daltaro.zldkj.voice2textbaselibrary.base.activity.BaseActivity;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.other.LanguageListBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.other.MarkTimeBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.other.RealTimeTextBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.db.bean.AudioFileBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.db.utils.DBAudioFileUtils;
import cn.daltaro.zldkj.voice2textbaselibrary.mvp.ui.popup.LangSelectOfflineV1Pop;
import cn.daltaro.zldkj.voice2textbaselibrary.mvp.ui.popup.LangSelectV1TightTranslatePop;
import cn.misatix.imagetotext.module_real_time_asr.R;
import cn.misatix.imagetotext.module_real_time_asr.common.dialog.EditInputTextDialog;
import cn.misatix.imagetotext.module_real_time_asr.common.dialog.FileListAudioUrlExportDialog;
import cn.misatix.imagetotext.module_real_time_asr.common.dialog.LiveVipMaxTimeDialog;
import cn.misatix.imagetotext.module_real_time_asr.common.popupwindows.Audio2TxtSubmitPop;
import cn.misatix.imagetotext.module_real_time_asr.common.popupwindows.FileListAudioSharePop;
import cn.misatix.imagetotext.module_real_time_asr.common.popupwindows.MyMarkPop;
import cn.misatix.imagetotext.module_real_time_asr.common.popupwindows.QrCodeSharePop;
import cn.misatix.imagetotext.module_real_time_asr.order.activity.TranslateActivity;
import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import contract.ExportView;

import razerdp.basepopup.BasePopupWindow;
import app.util.AppUtils3;
import app.util.ActivityRouter;
import app.util.LanguageConfigHelper;
import app.session.AppPrefs;
import app.events.EventKeys;

public class RealTimeAsrDetailActivity extends BaseActivity<VoiceTextPresenter> implements ExportView.ExportViewCallback, View.OnClickListener {

    private List<RealTimeTextBean> list = new ArrayList<>();
    private RealTimeTextBean currentRealTimeTextBean;
    private AudioFileBean audioData;
    public LinearLayout llContainerTxt, llContainerWord, llContainerPdf;
    public EditText tvContent;
    public com.google.android.exoplayer2.j_2 player;
    public ImageView ivPlayPause;
    private ImageView mIvJpPause;
    public TextView tvNavigationBarCenter;
    public MyMarkPop myMarkPop;
    public List<MarkTimeBean> markList = new ArrayList<>();
    private LangSelectOfflineV1Pop langSelectV1Pop;
    public LanguageListBean languageListBean_offline = null;
    public LanguageListBean.OnlyTranslate.LanguageSelfCodeList langBean_tra;
    public String is_private = "0";
    public Audio2TxtSubmitPop audio2TxtSubmitPop;
    public LanguageListBean.OnlyOffline.LanguageSelfCodeList langBean_offline;
    public LangSelectV1TightTranslatePop langSelectV1TranslatePop;
    private EditInputTextDialog inputDialog;
    public LiveVipMaxTimeDialog liveMaxHitDialog;
    private boolean isEidt;

    private FileListAudioSharePop fileListAudioSharePop;

    private void showFileListAudioSharePop() {
        // Each share pop is built fresh, so the file type flag and listeners always reflect the
        // current audioData.
        if (fileListAudioSharePop != null) {
            fileListAudioSharePop = null;
        }
        fileListAudioSharePop = new FileListAudioSharePop(this);
        fileListAudioSharePop.setFileAudioFnType(audioData.getIs_deduct_texttime());
        fileListAudioSharePop.setOnItemClickListener(new FileListAudioSharePop.OnItemClickListener() {
            @Override
            public void onShareWord() {
                MobclickAgent.onEventObject(RealTimeAsrDetailActivity.this, "Um_Event_Click_ShareDocuments", EventKeys.toMap("Um_Key_ClickPosition", "详情页", "Um_Key_Type", "导出word"));
                // Word, PDF and TXT export each refuse empty content, show a toast and write a log
                // line before any export container is used.
                if (TextUtils.isEmpty(getContent())) {
                    showToast("导出Word失败，内容为空");
                    AppUtils3.writeLog(RealTimeAsrDetailActivity.this, "实时转写详情页:\n方法：onShareWord()\n错误信息=导出Word失败，内容为空", "AsrDetails");
                    return;
                }
                showSubmit(llContainerWord);
            }

            @Override
            public void onSharePdf() {
                MobclickAgent.onEventObject(RealTimeAsrDetailActivity.this, "Um_Event_Click_ShareDocuments", EventKeys.toMap("Um_Key_ClickPosition", "详情页", "Um_Key_Type", "导出PDF"));
                if (TextUtils.isEmpty(getContent())) {
                    showToast("导出pdf失败，内容为空");
                    AppUtils3.writeLog(RealTimeAsrDetailActivity.this, "实时转写详情页:\n方法：onSharePdf()\n错误信息=导出pdf失败，内容为空", "AsrDetails");
                    return;
                }
                showSubmit(llContainerPdf);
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
            public void onShareCt() {
            }

            @Override
            public void onShareFile() {
                showFileListAudioExportDialog();
            }

            @Override
            public void onShareUrl() {
                is_private = "0";
                showFileListAudioUrlExportDialog();
            }

            @Override
            public void onShareSmUrl() {
                is_private = "1";
                showFileListAudioUrlExportDialog();
            }

            @Override
            public void onShareZm() {//字幕

                // Subtitle export checks membership before content, so non-members get the
                // membership prompt even when the text is empty.
                if (!AppPrefs.isCurrentVip()) {
                    showVipHitDialog("该功能属于会员功能\n开通会员后继续使用", true, false, "");
                    return;
                }

                if (TextUtils.isEmpty(getContent())) {
                    showToast("导出字幕失败，内容为空");
                    return;
                }
                // The subtitle file is built from the sentence list and named after the title
                // shown in the navigation bar.
                mPresenter.saveSrtFile(list, tvNavigationBarCenter.getText().toString());
            }

            @Override
            public void onShareVideo() {
                Bundle bundle = new Bundle();
                // The video creator receives the local audio path and title from audioData.
                bundle.putString("key_for_path", audioData.getFileLocalPath());
                bundle.putString("KEY_FOR_NAME", audioData.getTitle());
                ActivityRouter.openCreateVideo(RealTimeAsrDetailActivity.this, bundle);
            }
        });
        fileListAudioSharePop.showPopupWindow();
    }

    private FileListAudioUrlExportDialog fileListAudioUrlExportDialog;

    private void showFileListAudioUrlExportDialog() {
        if (fileListAudioUrlExportDialog != null) {
            fileListAudioUrlExportDialog = null;
        }
        fileListAudioUrlExportDialog = new FileListAudioUrlExportDialog(this);
        // is_private is "0" for a public link and "1" for a private one, set by onShareUrl and
        // onShareSmUrl just before this call; any other value would break parseInt.
        fileListAudioUrlExportDialog.setVisi(Integer.parseInt(is_private));
        fileListAudioUrlExportDialog.setOnItemClickListener(new FileListAudioUrlExportDialog.OnItemClickListener() {
            @Override
            public void onDownloadWx(View view) {
                // The integer passed picks the share target: 1 WeChat, 2 QQ, 3 QR code, 4 copy
                // link, 5 more, 6 moments. Only the first four are reported to analytics.
                uploadAndShareUrl(1);
                MobclickAgent.onEventObject(RealTimeAsrDetailActivity.this, "Um_Event_Click_ShareLink", EventKeys.toMap("Um_Key_ClickPosition", "详情页", "Um_Key_Type", "微信"));
            }

            @Override
            public void onDownloadQQ(View view) {
                uploadAndShareUrl(2);
                MobclickAgent.onEventObject(RealTimeAsrDetailActivity.this, "Um_Event_Click_ShareLink", EventKeys.toMap("Um_Key_ClickPosition", "详情页", "Um_Key_Type", "QQ"));
            }

            @Override
            public void onDownloadRwm(View view) {
                uploadAndShareUrl(3);
                MobclickAgent.onEventObject(RealTimeAsrDetailActivity.this, "Um_Event_Click_ShareLink", EventKeys.toMap("Um_Key_ClickPosition", "详情页", "Um_Key_Type", "二维码"));
            }

            @Override
            public void onDownloadCopyUrl(View view) {
                uploadAndShareUrl(4);
                MobclickAgent.onEventObject(RealTimeAsrDetailActivity.this, "Um_Event_Click_ShareLink", EventKeys.toMap("Um_Key_ClickPosition", "详情页", "Um_Key_Type", "复制链接"));
            }

            @Override
            public void onDownloadMore(View view) {
                uploadAndShareUrl(5);
            }

            @Override
            public void onDownloadPyq(View view) {
                uploadAndShareUrl(6);
            }
        });
        fileListAudioUrlExportDialog.show();
    }

    private void showLangSelectV1Pop(int type) {
        if (langSelectV1Pop != null) {
            langSelectV1Pop = null;
        }
        langSelectV1Pop = new LangSelectOfflineV1Pop(this);
        langSelectV1Pop.bindData(languageListBean_offline, type);
        // Type 1 opens the language list at step 2 and hands the choice straight to
        // audio2TxtSubmitPop; type 2 opens at step 3 and continues to the speaker count selection.
        // Other types set no step.
        if (type == 1) {
            langSelectV1Pop.updateStep(2);
        } else if (type == 2) {
            langSelectV1Pop.updateStep(3);
        }
        langSelectV1Pop.setOnLangSelectListener(new LangSelectOfflineV1Pop.OfflineLangSelectListener() {
            @Override
            public void subit(LanguageListBean.OnlyOffline.LanguageSelfCodeList langBean) {
                if (langBean != null) {
                    langBean_offline = langBean;
                    // The chosen code is put at the front of cached list 3 so it appears first the
                    // next time a language is offered.
                    LanguageConfigHelper.prependCachedLanguage(3, langBean.getLanguage_self_code());
                    if (type == 1) {
                        if (audio2TxtSubmitPop != null) {
                            audio2TxtSubmitPop.subit(langBean_offline, 1, -1);
                        }
                        langSelectV1Pop.dismiss();
                    } else {
                        // hide this pop while the speaker count is chosen
                        langSelectV1Pop.getContentView().setAlpha(0);
                        showSpeackSplitNumSelectPop();
                    }
                }
            }
        });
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

    private void showLangSelectV1TightTranslatePop(int type, LanguageListBean languageListBean, String userSelLangCode, String inputLanguage) {
        if (langSelectV1TranslatePop != null) {
            langSelectV1TranslatePop = null;
        }
        langSelectV1TranslatePop = new LangSelectV1TightTranslatePop(this);
        langSelectV1TranslatePop.bindLanguages(type, languageListBean.getOnly_translate(), userSelLangCode, inputLanguage, true);
        langSelectV1TranslatePop.setOnLangSelectListener(new LangSelectV1TightTranslatePop.LangSelectListener() {
            @Override
            public void onLangSelect(int type, LanguageListBean.OnlyTranslate.LanguageSelfCodeList langBean) {
                langSelectV1TranslatePop.dismiss();
                langBean_tra = langBean;
                // Only a type 2 selection opens the translation screen, after caching the language
                // at the front of cached list 2; other types only record langBean_tra.
                if (type == 2) {
                    LanguageConfigHelper.prependCachedLanguage(2, langBean.getLanguage_self_code());
                    // The translation screen receives the title, target language name and code,
                    // and the current editor text, including any unsaved edits.
                    startActivity(TranslateActivity.class, TranslateActivity.setParams(tvNavigationBarCenter.getText().toString(), langBean_tra.getLanguage_name(), langBean_tra.getLanguage_self_code(), tvContent.getText().toString()));
                }
            }
        });
        langSelectV1TranslatePop.showPopupWindow();
    }

    private void showLiveMaxHitDialog() {
        // The dialog is made once and reused; its listener is replaced on every show and its save
        // action does nothing.
        if (liveMaxHitDialog == null) {
            liveMaxHitDialog = new LiveVipMaxTimeDialog(this);
        }
        liveMaxHitDialog.setListener(new LiveVipMaxTimeDialog.SubmitListener() {
            @Override
            public void onSave() {
            }
        });
        liveMaxHitDialog.show();
    }

    private void showMyMarkPop() {
        if (myMarkPop == null) {
            myMarkPop = new MyMarkPop(this);
        }
        myMarkPop.setui(markList);
        myMarkPop.setOnItemClickListener(new MyMarkPop.OnItemClickListener() {
            @Override
            public void onDel(String start_time, String end_time, int pos) {
                for (int i = 0; i < markList.size(); i++) {
                    MarkTimeBean s = markList.get(i);
                    // Marks are matched by their start and end time rendered as strings, not by
                    // pos; only the first match is removed, so duplicate marks with the same times
                    // need one delete each.
                    if (String.valueOf(s.start_time).equals(start_time) && String.valueOf(s.end_time).equals(end_time)) {
                        markList.remove(i);
                        myMarkPop.setui(markList);
                        break;
                    }
                }
                // The saved mark list and the in-memory audioData are updated together; an empty
                // list is stored as an empty string rather than as "[]".
                if (markList.size() > 0) {
                    DBAudioFileUtils.complementFileInfoByRecordId(audioData.getAudioId(), new Gson().toJson(markList));
                    audioData.setAsrMakeTime(new Gson().toJson(markList));
                } else {
                    DBAudioFileUtils.complementFileInfoByRecordId(audioData.getAudioId(), "");
                    audioData.setAsrMakeTime("");
                }
                renderResults();
                // The pop closes once the last mark is gone, since there is nothing left to show.
                if (markList != null && markList.size() == 0) {
                    myMarkPop.dismiss();
                }
            }

            @Override
            public void onPreview(String start_time, String end_time,String rebackTime) {
                if (player != null) {
                    // jump slightly past the mark's position
                    if (!TextUtils.isEmpty(rebackTime) && Integer.parseInt(rebackTime) > 0) {
                        player.seekTo(Integer.parseInt(rebackTime) + 500);
                    } else {
                        player.seekTo(Integer.parseInt(start_time) + 500);
                    }
                    // Clearing the current sentence forces playTimeUpdata to re-find the
                    // highlighted sentence for the new position instead of keeping the one from
                    // before the seek.
                    currentRealTimeTextBean = null;
                    playTimeUpdata(player);
                    // While editing, a jump to a mark leaves playback paused so the text under the
                    // cursor does not scroll away; both play/pause icons are reset together to
                    // stay in sync.
                    if (isEidt) {
                        if (player.P()) {
                            player.d();
                            ivPlayPause.setImageResource(R.mipmap.ic_rt_play_zld);
                            mIvJpPause.setImageResource(R.mipmap.ic_rt_play_zld);
                        }
                    }
                }
                myMarkPop.dismiss();
            }
        });
        myMarkPop.showPopupWindow();
    }

    private QrCodeSharePop qrCodeSharePop;

    private void showQrCodeSharePop(String shareTitle, String shareContent, String imgUrl, String shareUrl, String tag) {
        // The QR pop is made once; later calls only replace its share data before showing it
        // again.
        if (qrCodeSharePop == null) {
            qrCodeSharePop = new QrCodeSharePop(this, shareTitle, shareContent, imgUrl, shareUrl, tag);
        } else {
            qrCodeSharePop.updateData(shareTitle, shareContent, imgUrl, shareUrl, tag);
        }
        qrCodeSharePop.showPopupWindow();
    }

    private void showReNameDialog(RealTimeTextBean msg) {
        // The edit dialog is reused, but a new listener is set on each call so that confirming
        // writes to the sentence passed this time rather than an earlier one.
        if (inputDialog == null) {
            inputDialog = new EditInputTextDialog(this, "编辑", null, null);
        }
        inputDialog.getEditTextView().setText(msg.getSentences());
        inputDialog.setOnDialogClickListener(new EditInputTextDialog.OnDialogClickListener() {
            @Override
            public void leftBtn() {
                inputDialog.dismiss();
            }

            @Override
            public void rightBtn() {
                String line = inputDialog.getEditTextView().getText().toString();
                inputDialog.dismiss();
                // The edited text replaces the sentence in memory and the view is redrawn; nothing
                // here writes it to the database.
                msg.setSentences(line);
                renderResults();
            }
        });
        inputDialog.show();
    }
}
