/*
 * Shows an action sheet for one cloud audio file. The rename, move, llMoreDown, delete, transcribe
 * and export rows each dismiss the popup and then pass the current VoiceCloudBean to
 * OnFileMorePopupChildClickListener. The constructor looks up the rows, hides move and export when
 * isFlag is false, and binds all handlers once. resetData then points the same popup at another
 * file. It recomputes the transcribe row's enabled state, title and is_Rewrite flag from a config
 * limit, the local database record and the cloud bean. The iv_down_vip badge is shown only when
 * AppPrefs reports the user is not VIP.
 */
package cn.misatix.imagetotext.module_real_time_asr.common.popupwindows;

import android.animation.Animator;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.prefs.ConfigManager;
import app.session.AppPrefs;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.audiofile.VoiceCloudBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.db.bean.AudioFileBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.db.utils.DBAudioFileUtils;
import cn.daltaro.zldkj.voice2textbaselibrary.widget.SingleClickListener;
import cn.misatix.imagetotext.module_real_time_asr.R;

import com.google.gson.Gson;

import anim.PopupAnimations;

import razerdp.basepopup.BasePopupWindow;

public class CloudFileMorePopup extends BasePopupWindow {
    private Context mContext;
    private View view, tvCancel;
    private LinearLayout llMoreRename, llMoreMove, llMoreDel, llMoreSwitchText, llMoreExport, llMoreDown;
    private TextView tvMoreSwitchTextTitle;
    private ImageView iv_down_vip;
    private OnFileMorePopupChildClickListener onFileMorePopupChildClickListener;
    private VoiceCloudBean voiceFileBean;
    /**
     * Passed to clickSwitchText; resetData clears it first and sets it true only in the two
     * branches that pick the re-transcribe title.
     */
    public boolean is_Rewrite;
    /**
     * Local database record matched by the cloud file id in resetData; it may be null when no
     * local copy exists.
     */
    private AudioFileBean audioFileBean;

    public CloudFileMorePopup(Context context, VoiceCloudBean voiceFileBeans, boolean isFlag) {
        super(context);
        this.mContext = context;
        this.voiceFileBean = voiceFileBeans;
        llMoreRename = findViewById(R.id.ll_more_rename);
        llMoreMove = findViewById(R.id.ll_more_move);
        llMoreDown = findViewById(R.id.ll_more_upload);
        llMoreDel = findViewById(R.id.ll_more_del);
        iv_down_vip = findViewById(R.id.iv_down_vip);
        if (!AppPrefs.isCurrentVip()) {
            iv_down_vip.setVisibility(View.VISIBLE);
        } else {
            iv_down_vip.setVisibility(View.GONE);

        }
        llMoreSwitchText = findViewById(R.id.ll_more_switchText);
        tvMoreSwitchTextTitle = findViewById(R.id.tv_more_switchText_title);
        llMoreExport = findViewById(R.id.ll_more_export);
        tvCancel = findViewById(R.id.tv_cancel);
        // With isFlag false, only the move and export rows are hidden; rename, llMoreDown, delete
        // and transcribe stay visible.
        if (!isFlag) {
            llMoreMove.setVisibility(View.GONE);
            llMoreExport.setVisibility(View.GONE);

        }
        updataView();
        // Handlers read voiceFileBean when tapped, so a later resetData redirects every row to the
        // new file without rebinding.
        llMoreRename.setOnClickListener(
                new SingleClickListener() {
                    @Override
                    public void onMultiClick(View view) {
                        dismiss();
                        if (onFileMorePopupChildClickListener != null) {
                            onFileMorePopupChildClickListener.clickRename(voiceFileBean);
                        }
                    }
                });
        llMoreMove.setOnClickListener(
                new SingleClickListener() {
                    @Override
                    public void onMultiClick(View view) {
                        dismiss();
                        if (onFileMorePopupChildClickListener != null) {
                            onFileMorePopupChildClickListener.clickMove(voiceFileBean);
                        }
                    }
                });
        llMoreDown.setOnClickListener(
                new SingleClickListener() {
                    @Override
                    public void onMultiClick(View view) {
                        dismiss();
                        if (onFileMorePopupChildClickListener != null) {
                            onFileMorePopupChildClickListener.clickDown(voiceFileBean);
                        }
                    }
                });
        llMoreDel.setOnClickListener(
                new SingleClickListener() {
                    @Override
                    public void onMultiClick(View view) {
                        dismiss();
                        if (onFileMorePopupChildClickListener != null) {
                            onFileMorePopupChildClickListener.clickDel(voiceFileBean);
                        }
                    }
                });
        llMoreSwitchText.setOnClickListener(
                new SingleClickListener() {
                    @Override
                    public void onMultiClick(View view) {
                        dismiss();
                        if (onFileMorePopupChildClickListener != null) {
                            onFileMorePopupChildClickListener.clickSwitchText(voiceFileBean, is_Rewrite);
                        }
                    }
                });
        llMoreExport.setOnClickListener(
                new SingleClickListener() {
                    @Override
                    public void onMultiClick(View view) {
                        dismiss();
                        if (onFileMorePopupChildClickListener != null) {
                            onFileMorePopupChildClickListener.clickExport(voiceFileBean);
                        }
                    }
                });
        tvCancel.setOnClickListener(
                new SingleClickListener() {
                    @Override
                    public void onMultiClick(View view) {
                        dismiss();

                    }
                });

    }


    @Override
    public View onCreateContentView() {
        view = createPopupById(R.layout.popup_cloud_more_new);
        return view;
    }

    @Override
    public Animator onCreateShowAnimator() {
        return PopupAnimations.createShowAnimator(view);
    }

    @Override
    public Animator onCreateDismissAnimator() {
        return PopupAnimations.createDismissAnimator(view);

    }

    /**
     * voiceFileBeans must be non-null, because its id is read straight away for the database
     * lookup.
     */
    public void resetData(VoiceCloudBean voiceFileBeans) {
        is_Rewrite = false;
        this.voiceFileBean = voiceFileBeans;
        this.audioFileBean = DBAudioFileUtils.queryAudioFileByServerFileId(voiceFileBeans.getId());
        new Gson().toJson(this.voiceFileBean);
        // Reads the retry limit stored under again_to_text_number, defaulting to 0; when it is 0
        // or less, the row's enabled state and title keep whatever the previous call set.
        int again_num = (int) ConfigManager.getPref("again_to_text_number", 0);
        if (again_num > 0) {
            // Example: with a limit of 3, a repetition_num of 3 disables the row at half opacity,
            // and 2 enables it at full opacity.
            if (this.voiceFileBean.getRepetition_num() >= again_num) {
                llMoreSwitchText.setClickable(false);
                llMoreSwitchText.setEnabled(false);
                llMoreSwitchText.setAlpha((float) 0.5);
            } else {
                llMoreSwitchText.setClickable(true);
                llMoreSwitchText.setEnabled(true);
                llMoreSwitchText.setAlpha((float) 1);
            }
            // Branch order decides the title: fileType 3 wins over any status; fileType 1 needs
            // status 0; status 1, 2 or 3 applies to any other type; everything else, such as
            // fileType 2 with status 0, sets is_Rewrite true.
            if (audioFileBean != null) {
                if (audioFileBean.getFileType() == 3) {
                    is_Rewrite = false;
                    tvMoreSwitchTextTitle.setText("高精转写");
                } else if (audioFileBean.getFileType() == 1
                        && audioFileBean.getSwitchTextStatus() == 0) {
                    is_Rewrite = false;
                    tvMoreSwitchTextTitle.setText("转文字");
                } else if (audioFileBean.getSwitchTextStatus() == 1
                        || audioFileBean.getSwitchTextStatus() == 2
                        || audioFileBean.getSwitchTextStatus() == 3) {
                    is_Rewrite = false;
                    tvMoreSwitchTextTitle.setText("转写中");
                } else {
                    is_Rewrite = true;
                    tvMoreSwitchTextTitle.setText("重新转写");
                }
            } else {
                // no local record: fall back to the cloud file's transcription state
                if (this.voiceFileBean.getIs_voicetext() == 2) {
                    // Only an is_voicetext of 2 selects the rewrite flag; every other value gets
                    // the first-time title.
                    is_Rewrite = true;
                    tvMoreSwitchTextTitle.setText("重新转写");
                } else {
                    is_Rewrite = false;
                    tvMoreSwitchTextTitle.setText("转文字");
                }
            }
        } else {
            // Without a positive limit, only the flag is reset; the title and the row's
            // clickability are left untouched.
            is_Rewrite = false;
        }
        // Rechecks VIP state, which may have changed since the popup was built.
        updataView();

    }

    public void setOnItemChildClickListener(
            OnFileMorePopupChildClickListener onFileMorePopupChildClickListener) {
        this.onFileMorePopupChildClickListener = onFileMorePopupChildClickListener;
    }

    @Override
    public void showPopupWindow() {
        super.showPopupWindow();
    }


    /**
     * Reads AppPrefs each time it is called, so the badge follows the current VIP state, not the
     * state at construction.
     */
    public void updataView() {
        if (!AppPrefs.isCurrentVip()) {
            iv_down_vip.setVisibility(View.VISIBLE);
        } else {
            iv_down_vip.setVisibility(View.GONE);

        }

    }

    public interface OnFileMorePopupChildClickListener {
        void clickRename(VoiceCloudBean voiceFileBean);

        void clickMove(VoiceCloudBean voiceFileBean);

        void clickDown(VoiceCloudBean voiceFileBean);

        void clickDel(VoiceCloudBean voiceFileBean);

        void clickSwitchText(VoiceCloudBean voiceFileBean, boolean is_Rewrite);

        void clickExport(VoiceCloudBean voiceFileBean);

        void clickShare(VoiceCloudBean voiceFileBean);
    }
}
