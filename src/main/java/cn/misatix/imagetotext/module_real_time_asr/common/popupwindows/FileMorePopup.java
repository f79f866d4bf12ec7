/*
 * Shows a bottom popup of actions for one list entry, which is either an audio file or a folder
 * (item type 2). The constructor looks up each action row and wires a click listener to it. Each
 * listener reads the entry field at click time, then opens a dialog or activity, writes to the
 * local database, or posts an RxBus event for other screens to handle. Dialogs are built on first
 * use and kept in fields; their click listeners are set again on every show so they act on the
 * current entry. resetData swaps in another entry so one popup instance can be reused across rows.
 */
package cn.misatix.imagetotext.module_real_time_asr.common.popupwindows;

import android.animation.Animator;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.prefs.ConfigManager;
import app.prefs.UserStore;
import app.session.AppPrefs;
import app.util.ActivityRouter;
import app.util.MediaUtils;
import app.util.StringUtils;
import app.dialog.ConfirmDialog2;
import app.dialog.FolderSelectDialog;
import app.dialog.FormatSelectDialog;
import app.dialog.InputDialog;

import cn.daltaro.zldkj.voice2textbaselibrary.base.activity.BaseActivity;
import cn.daltaro.zldkj.voice2textbaselibrary.core.db.bean.AudioFileBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.db.bean.FolderBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.db.utils.DBAudioFileUtils;
import cn.daltaro.zldkj.voice2textbaselibrary.core.db.utils.DBFolderUtils;
import cn.daltaro.zldkj.voice2textbaselibrary.core.event.main.DeleteAudioEvent;
import cn.daltaro.zldkj.voice2textbaselibrary.core.event.main.ExportAudioEvent;
import cn.daltaro.zldkj.voice2textbaselibrary.core.event.main.FolderUpdateEvent;
import cn.daltaro.zldkj.voice2textbaselibrary.core.event.main.UpdataAudioFileListEvent;
import cn.daltaro.zldkj.voice2textbaselibrary.core.event.main.UploadAudioEvent;
import cn.daltaro.zldkj.voice2textbaselibrary.mvp.ui.popup.ExportAuidoPopup;
import cn.daltaro.zldkj.voice2textbaselibrary.widget.SingleClickListener;
import cn.misatix.imagetotext.module_real_time_asr.R;
import cn.misatix.imagetotext.module_real_time_asr.common.dialog.LiveVipHitDialog;
import cn.misatix.imagetotext.module_real_time_asr.order.activity.SwitchTextDetailV2Activity;
import cn.misatix.imagetotext.module_real_time_asr.play.activity.RealTimeAsrDetailActivity;
import cn.misatix.imagetotext.module_real_time_asr.util.AppConfig;

import com.blankj.utilcode.util.FileUtils;
import com.umeng.analytics.MobclickAgent;
import com.xw.repo.XEditText;
import com.misatix.moduleaudioediting.activity.CheapEditFileActivity;
import com.misatix.moduleaudioediting.activity.EditFileV2Activity;

import java.util.List;

import anim.PopupAnimations;

import razerdp.basepopup.BasePopupWindow;

import cn.daltaro.zldkj.voice2textbaselibrary.base.rx.RxBus;


public class FileMorePopup extends BasePopupWindow {
    /**
     * Action rows from the popup layout; resetData toggles six of them for file type 2, while
     * rename, delete, share and cancel are never hidden here.
     */
    private LinearLayout llMoreMove, llMoreSwitchText, llMoreUpload, llMoreSwitchFormat, llMoreShare, llMoreExport,
            llMoreEdit, llMoreDel, llMoreRename;
    private View view;
    private Context mContext;
    /**
     * Current entry; replaced by resetData, and every listener below reads this field rather than
     * a copy, so a reused popup acts on the latest entry.
     */
    private AudioFileBean audioFileBean;
    private TextView tvCancel;
    private ConfirmDialog2 dialogDel;
    private ExportAuidoPopup exportAuidoPopup;
    /**
     * Passed unchanged to FormatSelectDialog; stays 0 unless setFrom_type is called before the
     * format row is tapped.
     */
    private int from_type = 0;
    private ConfirmDialog2 uploadHitDialog;
    private LiveVipHitDialog vipHitDialog;
    private ConfirmDialog2 delHitDialog;
    /**
     * Same object as mContext, cast once so toasts and activity starts can use BaseActivity
     * helpers; a Context that is not a BaseActivity makes the constructor throw
     * ClassCastException.
     */
    private BaseActivity activity;
    private InputDialog inputDialog;
    private FolderSelectDialog folderListDialog;
    private InputDialog editFileNameDialog;

    public FileMorePopup(Context context, AudioFileBean bean) {
        super(context);
        this.mContext = context;
        this.audioFileBean = bean;
        activity = (BaseActivity) mContext;

        // These rows come from the layout returned by onCreateContentView, so they are looked up
        // only after super(context).
        llMoreRename = findViewById(R.id.ll_more_rename);
        llMoreEdit = findViewById(R.id.ll_more_edit);
        llMoreDel = findViewById(R.id.ll_more_del);
        llMoreSwitchText = findViewById(R.id.ll_more_switchText);
        llMoreExport = findViewById(R.id.ll_more_export);
        llMoreSwitchFormat = findViewById(R.id.ll_more_switch_format);
        llMoreShare = findViewById(R.id.ll_more_share);
        llMoreMove = findViewById(R.id.ll_more_move);
        llMoreUpload = findViewById(R.id.ll_more_upload);
        tvCancel = findViewById(R.id.tv_cancel);

        llMoreRename.setOnClickListener(new SingleClickListener() {
            @Override
            public void onMultiClick(View view) {
                dismiss();
                // Item type 2 marks a folder entry, which is renamed through the folder dialog;
                // every other type renames the audio title.
                if (audioFileBean.getItemType() == 2) {
                    showEditFolderDialog(audioFileBean);
                } else {
                    showReNameDialog(audioFileBean);
                }
            }
        });

        llMoreEdit.setOnClickListener(new SingleClickListener() {
            @Override
            public void onMultiClick(View view) {
                dismiss();
                // Editing needs the file on disk; a missing file only shows a toast, and the popup
                // is already dismissed.
                if (!FileUtils.isFileExists(audioFileBean.getFileLocalPath())) {
                    activity.showToast(mContext.getResources().getString(R.string.toast_file_exist));
                } else {
                    String title = audioFileBean.getTitle();
                    String localPath = audioFileBean.getFileLocalPath();
                    // The bundle carries the stored duration from the entry, while the branches
                    // below measure the file itself with MediaUtils.
                    Bundle bundleExtra = new Bundle();
                    bundleExtra.putString("key_filename", title);
                    bundleExtra.putString("key_path", localPath);
                    bundleExtra.putInt("key_duration", audioFileBean.getDuration());
                    // A config value of 1 always opens EditFileV2Activity. Otherwise,
                    // transcribable formats longer than 3 hours (10800 s) open
                    // CheapEditFileActivity; for example, 4 h = 14400 s goes there, and 2 h = 7200
                    // s goes to EditFileV2Activity. Other extensions end in EditFileV2Activity
                    // either way.
                    int auditEditPage = (int) ConfigManager.getPref("audit_edit_type", 0);
                    if (auditEditPage == 1) {
                        activity.startActivity(EditFileV2Activity.class, bundleExtra);
                    } else {
                        if (AppPrefs.isTranscribeFormatSupported(StringUtils.getAudioExtension(localPath))) {
                            //超过3小时
                            if (MediaUtils.getAudioDurationSeconds(localPath) > 3 * 60 * 60) {
                                activity.startActivity(CheapEditFileActivity.class, bundleExtra);
                            } else {
                                activity.startActivity(EditFileV2Activity.class, bundleExtra);
                            }
                        } else {
                            if (MediaUtils.getAudioDurationSeconds(localPath) > 10 * 60) {
                                activity.startActivity(EditFileV2Activity.class, bundleExtra);
                            } else {
                                activity.startActivity(EditFileV2Activity.class, bundleExtra);
                            }
                        }
                    }
                }


            }
        });

        llMoreDel.setOnClickListener(new SingleClickListener() {
            @Override
            public void onMultiClick(View view) {
                dismiss();
                // Folders can only be deleted when empty. A folder whose id still matches at least
                // one audio record shows a toast instead of the confirm dialog.
                if (audioFileBean.getItemType() == 2) {
                    int num = DBAudioFileUtils.queryNumFileByFolderId(audioFileBean.getFolderId());
                    if (num > 0) {
                        activity.showToast(activity.getResources().getString(R.string.toast_cannot_del));
                    } else {
                        showDialogDel(audioFileBean);
                    }
                } else {
                    showDelDialog(audioFileBean);
                }

            }
        });

        llMoreSwitchFormat.setOnClickListener(new SingleClickListener() {
            @Override
            public void onMultiClick(View view) {
                dismiss();
                // Conversion is handled entirely by FormatSelectDialog, which gets the path, title
                // and from_type.
                new FormatSelectDialog(mContext, audioFileBean.getFileLocalPath(), audioFileBean.getTitle(), from_type).show();
            }
        });

        llMoreExport.setOnClickListener(new SingleClickListener() {
            @Override
            public void onMultiClick(View view) {
                dismiss();
                showExportAuidoPopup(audioFileBean);
            }
        });


        llMoreShare.setOnClickListener(new SingleClickListener() {
            @Override
            public void onMultiClick(View view) {
                dismiss();
                if (!FileUtils.isFileExists(audioFileBean.getFileLocalPath())) {
                    activity.showToast(mContext.getResources().getString(R.string.toast_file_exist));
                } else {
                    // Sharing does not happen here; the event carries the context, the integer 2,
                    // the path, the title and the export base path to whichever RxBus subscriber
                    // handles exports.
                    RxBus.getInstance().post(new ExportAudioEvent(mContext, 2, audioFileBean.getFileLocalPath(), audioFileBean.getTitle(), AppConfig.EXPROT_BASE_PATH));
                }
            }
        });

        llMoreSwitchText.setOnClickListener(new SingleClickListener() {
            @Override
            public void onMultiClick(View v) {
                dismiss();
                // Transcription requires a logged-in user; otherwise a toast is shown and the
                // login screen is opened.
                if (!AppPrefs.isLoggedIn()) {
                    activity.showToast(activity.getString(R.string.toast_login));
                    ActivityRouter.openLogin(mContext);
                } else {
                    if (!FileUtils.isFileExists(audioFileBean.getFileLocalPath())) {
                        activity.showToast(mContext.getResources().getString(R.string.toast_file_exist));
                    } else {
                        // File type 3 opens the real-time detail screen keyed by the audio id as a
                        // string and the stored order id. Other types open
                        // SwitchTextDetailV2Activity, whose last argument is true only when the
                        // switch-text status is 0.
                        if (audioFileBean.getFileType() == 3) {
                            activity.startActivity(RealTimeAsrDetailActivity.class, RealTimeAsrDetailActivity.setParams(audioFileBean.getAudioId() + "", audioFileBean.getSwitchTextOrderId(), audioFileBean.getTitle()));
                        } else {
                            if (audioFileBean.getAudioId() == -1) {
                                Bundle params = new Bundle();
                                params.putString("key_order_id", audioFileBean.getAudioId() + "");
                                params.putString("key_voice_id", audioFileBean.getAudioId() + "");
                                activity.startActivity(SwitchTextDetailV2Activity.class, SwitchTextDetailV2Activity.setParams(audioFileBean, 0, "", audioFileBean.getSwitchTextStatus() == 0));
                            } else {
                                activity.startActivity(SwitchTextDetailV2Activity.class, SwitchTextDetailV2Activity.setParams(audioFileBean, 0, "", audioFileBean.getSwitchTextStatus() == 0));
                            }
                        }
                    }
                }
            }
        });

        llMoreMove.setOnClickListener(new SingleClickListener() {
            @Override
            public void onMultiClick(View v) {
                // Unlike most rows, move and upload check login before dismissing, so a logged-out
                // user returns to the still-open popup after the login screen.
                if (!AppPrefs.isLoggedIn()) {
                    activity.showToast("请先登录");
                    ActivityRouter.openLogin(mContext);
                } else {
                    dismiss();
                    showFolderListDialog(audioFileBean);
                }

            }
        });

        llMoreUpload.setOnClickListener(new SingleClickListener() {
            @Override
            public void onMultiClick(View v) {
                if (!AppPrefs.isLoggedIn()) {
                    activity.showToast("请先登录");
                    ActivityRouter.openLogin(mContext);
                } else {
                    // Checks run in order. An already uploaded entry (status 1) stops with a
                    // toast. If cloud space is too small for the file size, VIP users get a toast
                    // and non-VIP users get the upgrade dialog. Only when space suffices is the
                    // analytics event sent and the upload confirmation shown.
                    if (audioFileBean.getUploadCloudStatus() == 1) {
                        activity.showToast(activity.getResources().getString(R.string.toast_no_repetition_up));
                    } else if (AppPrefs.isCurrentVip() && !AppPrefs.hasSurplusMemoryAbove(audioFileBean.getFileSize())) {
                        activity.showToast(activity.getResources().getString(R.string.toast_cloud_not_enough));
                    } else if (!AppPrefs.isCurrentVip() && !AppPrefs.hasSurplusMemoryAbove(audioFileBean.getFileSize())) {
                        showVipHitDialog(activity.getString(R.string.dialog_content_vip_hit2));
                    } else {
                        MobclickAgent.onEvent(activity, "player_upload");
                        showUploadHitDialog(audioFileBean);
                    }
                }
            }
        });

        tvCancel.setOnClickListener(new SingleClickListener() {
            @Override
            public void onMultiClick(View view) {
                dismiss();
            }
        });

    }


    /**
     * The dialog is built once, but the listener is replaced on each call so the captured
     * parameter is the entry being deleted now. Confirming only posts DeleteAudioEvent; removing
     * the record or file is left to its subscriber.
     */
    private void showDelDialog(AudioFileBean audioFileBean) {
        if (delHitDialog == null) {
            delHitDialog = new ConfirmDialog2(mContext, "确认删除吗？", null, "删除");
            delHitDialog.setRightButtonColorScheme(1);
        }
        delHitDialog.setOnDialogClickListener(new ConfirmDialog2.ConfirmDialogListener() {
            @Override
            public void leftBtn() {
                delHitDialog.dismiss();
            }

            @Override
            public void rightBtn() {
                delHitDialog.dismiss();
                RxBus.getInstance().post(new DeleteAudioEvent(audioFileBean));
            }

            @Override
            public void ondis() {

            }
        });
        delHitDialog.show();
    }

    /**
     * The first call builds the export popup with that entry; later calls hand the new entry to
     * the existing popup through resetData instead of rebuilding it.
     */
    private void showExportAuidoPopup(AudioFileBean audioFileBean) {
        if (exportAuidoPopup == null) {
            exportAuidoPopup = new ExportAuidoPopup(mContext, audioFileBean, AppConfig.EXPROT_BASE_PATH);
            exportAuidoPopup.setPopupGravity(Gravity.BOTTOM);
        } else {
            exportAuidoPopup.resetData(audioFileBean);
        }
        exportAuidoPopup.showPopupWindow();
    }


    private void showFolderListDialog(AudioFileBean audioFileBean) {

        // Folders are queried fresh on every call. The selection callback indexes into this same
        // list, so positions line up with what the dialog was given.
        List<FolderBean> folderList = DBFolderUtils.queryFolderByUserId();

        if (folderListDialog == null) {
            folderListDialog = new FolderSelectDialog(activity, "选择移动的目标文件夹", folderList);
        } else {
            folderListDialog.setFolders(folderList);
        }
        folderListDialog.setOnFolderSelectedListener((view, position) -> {
            // Moving writes the chosen folder id and name onto the audio record directly. No
            // refresh event is posted here.
            DBAudioFileUtils.updataFolderByRecordId(audioFileBean.getAudioId(), folderList.get(position).getFolderId(), folderList.get(position).getFolderName());
        });
        folderListDialog.show();
    }

    private void showReNameDialog(AudioFileBean audioFileBean) {
        if (inputDialog == null) {
            inputDialog = new InputDialog(mContext, "重命名", null, null);
        }
        // The field is prefilled with the current title on every show, because the cached dialog
        // may still hold text from an earlier entry.
        inputDialog.getInputEdit().setText(audioFileBean.getTitle());
        inputDialog.setOnDialogClickListener(new InputDialog.ClickListener() {
            @Override
            public void leftBtn() {
                inputDialog.dismiss();
            }

            @Override
            public void rightBtn() {
                String newTitle = inputDialog.getInputEdit().getTrimmedString();
                // Input is trimmed first, so all-space input counts as empty. The dialog stays
                // open with a toast and the database is not touched.
                if (TextUtils.isEmpty(newTitle)) {
                    activity.showToast("输入不能为空");
                    return;
                }
                inputDialog.dismiss();
                DBAudioFileUtils.updataTitle(audioFileBean.getAudioId(), newTitle);
                // The true flag goes with the list refresh event after the title is written, so
                // list screens reload the new name.
                RxBus.getInstance().post(new UpdataAudioFileListEvent(true));
                activity.showToast("更新成功");
            }
        });
        inputDialog.show();
    }

    @Override
    public View onCreateContentView() {
        // The inflated root is kept in a field because both animator factories below need it.
        view = createPopupById(R.layout.popupview_more);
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

    public void resetData(AudioFileBean audioFileBean) {
        this.audioFileBean = audioFileBean;
        // Type 2 hides edit, export, format, transcribe, move and upload. INVISIBLE keeps their
        // space in the layout, so the visible rows stay where they were.
        llMoreEdit.setVisibility(audioFileBean.getFileType() == 2 ? View.INVISIBLE : View.VISIBLE);
        llMoreExport.setVisibility(audioFileBean.getFileType() == 2 ? View.INVISIBLE : View.VISIBLE);
        llMoreSwitchFormat.setVisibility(audioFileBean.getFileType() == 2 ? View.INVISIBLE : View.VISIBLE);
        llMoreSwitchText.setVisibility(audioFileBean.getFileType() == 2 ? View.INVISIBLE : View.VISIBLE);
        llMoreMove.setVisibility(audioFileBean.getFileType() == 2 ? View.INVISIBLE : View.VISIBLE);
        llMoreUpload.setVisibility(audioFileBean.getFileType() == 2 ? View.INVISIBLE : View.VISIBLE);
    }

    public void setFrom_type(int from_type) {
        this.from_type = from_type;
    }

    //上传
    private void showUploadHitDialog(AudioFileBean audioFileBean) {
        // Built once with the shared upload text. Confirming posts UploadAudioEvent with the entry
        // field as it stands at click time, which is the entry the upload checks ran on unless
        // resetData ran in between.
        if (uploadHitDialog == null) {
            uploadHitDialog = new ConfirmDialog2(activity, activity.getString(R.string.dialog_content_upload), null, "确定");
        }
        uploadHitDialog.setOnDialogClickListener(new ConfirmDialog2.ConfirmDialogListener() {
            @Override
            public void leftBtn() {
                uploadHitDialog.dismiss();
            }

            @Override
            public void rightBtn() {
                uploadHitDialog.dismiss();
                RxBus.getInstance().post(new UploadAudioEvent(FileMorePopup.this.audioFileBean));
            }

            @Override
            public void ondis() {

            }
        });

        uploadHitDialog.show();
    }

    /**
     * The content is set on every call, and the submit and hint views are hidden. Of the four
     * callbacks, only onGoVip acts, opening the VIP purchase screen through ActivityRouter.
     */
    private void showVipHitDialog(String content) {
        if (vipHitDialog == null) {
            vipHitDialog = new LiveVipHitDialog(activity);
        } else {
            vipHitDialog.setContent(content);
        }
        vipHitDialog.setContent(content);
        vipHitDialog.setSubmitGone();
        vipHitDialog.setHitGone();
        vipHitDialog.setListener(new LiveVipHitDialog.SubmitListener() {
            @Override
            public void onSubmit() {

            }

            @Override
            public void onZdl() {

            }

            @Override
            public void onClose() {

            }

            @Override
            public void onGoVip() {
                ActivityRouter.openVipCombo(mContext);
            }
        });
        vipHitDialog.show();
    }


    /**
     * Deletes a folder entry after confirmation and tells listeners whether the current-view
     * folder or the save folder was the one removed.
     */
    public void showDialogDel(AudioFileBean folderBean) {

        if (dialogDel == null) {
            dialogDel = new ConfirmDialog2(mContext, "确认删除文件夹？", null, "删除");
            dialogDel.setRightButtonColorScheme(1);
        }
        dialogDel.setOnDialogClickListener(new ConfirmDialog2.ConfirmDialogListener() {
            @Override
            public void leftBtn() {
                dialogDel.dismiss();
            }

            @Override
            public void rightBtn() {
                dialogDel.dismiss();
                // The database row is removed before the event is posted, so subscribers that
                // reload folders no longer see it.
                DBFolderUtils.deleteFolderByFolderId(folderBean.getFolderId());
                // Event codes: 3 when the folder was both the current and the save folder, 1 when
                // current only, 2 when save only, 0 otherwise. For example, with current id 5,
                // save id 7 and deleted id 7, code 2 is posted.
                if (AppPrefs.getCurFolderId() == folderBean.getFolderId().longValue() && AppPrefs.getSaveFolderId() == folderBean.getFolderId().longValue()) {
                    RxBus.getInstance().post(new FolderUpdateEvent(3));  //当前文件夹和录音文件夹都为当前文件夹
                } else if (AppPrefs.getCurFolderId() == folderBean.getFolderId().longValue()) {
                    RxBus.getInstance().post(new FolderUpdateEvent(1));
                } else if (AppPrefs.getSaveFolderId() == folderBean.getFolderId().longValue()) {
                    RxBus.getInstance().post(new FolderUpdateEvent(2));
                } else {
                    RxBus.getInstance().post(new FolderUpdateEvent(0)); //删除不影响当前选项
                }

            }

            @Override
            public void ondis() {

            }
        });

        dialogDel.show();
    }

    public void showEditFolderDialog(AudioFileBean folderBean) {
        // The dialog is cached, but the text watcher is added again on every call to this method.
        if (editFileNameDialog == null) {
            editFileNameDialog = new InputDialog(activity, activity.getResources().getString(R.string.dialog_title_rename), null, null);
        }
        XEditText editText = editFileNameDialog.getInputEdit();
        editText.setHint(activity.getString(R.string.edit_hit_def));
        // The entries inside the folder are read once when the dialog opens; the duplicate-name
        // check below uses this snapshot, not a fresh query.
        List<AudioFileBean> list = DBAudioFileUtils.queryByFolderId(folderBean.getFolderId());
        editText.setText(folderBean.getFolderName());
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // If the text contains a comma, the last character is cut and the cursor moved to
                // the end. Typing "ab," becomes "ab". The setText call fires this callback again,
                // and that stops once no comma remains.
                if (s.toString().contains(",")) {
                    //去掉最后一个字符
                    editText.setText(s.toString().substring(0, s.length() - 1));
                    editText.setSelection(editText.getText().length());
                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        editFileNameDialog.setOnDialogClickListener(new InputDialog.ClickListener() {
            @Override
            public void leftBtn() {
                editFileNameDialog.dismiss();
            }

            @Override
            public void rightBtn() {
                String newName = editText.getText().toString().trim();
                if (TextUtils.isEmpty(newName)) {
                    activity.showToast(activity.getString(R.string.toast_edit_empty));
                    return;
                }
                // The limit applies to the trimmed name: 30 characters pass, and 31 are rejected
                // with the dialog left open.
                if (newName.length() > 30) {
                    activity.showToast("最大长度不超过30个字符");
                    return;
                }
                // A name clashes only when a listed entry has a non-null folder id that differs
                // from this folder's id and carries the same folder name. Entries with null ids
                // are skipped.
                for (int i = 0; i < list.size(); i++) {
                    if (list.get(i).getFolderId() != null && folderBean.getFolderId() != null && list.get(i).getFolderId() != folderBean.getFolderId()) {
                        if (list.get(i).getFolderName().equals(newName)) {
                            activity.showToast(activity.getString(R.string.toast_filename_repetition));
                            return;
                        }
                    }
                }
                // Validation passed, so the dialog closes before the database rename.
                editFileNameDialog.dismiss();
                DBFolderUtils.updataFolderNameByFolderId(newName, folderBean.getFolderId());
                // Stored folder names are rewritten to match before the event is posted. Codes: 6
                // when both current and save folder, 4 current only, 5 save only, 0 otherwise. For
                // example, renaming the current folder that is not the save folder updates
                // cur_folder_name and posts 4.
                if (AppPrefs.getCurFolderId() == folderBean.getFolderId().longValue() && AppPrefs.getSaveFolderId() == folderBean.getFolderId().longValue()) {
                    UserStore.putString("save_folder_name", newName);
                    UserStore.putString("cur_folder_name", newName);
                    RxBus.getInstance().post(new FolderUpdateEvent(6));
                } else if (AppPrefs.getCurFolderId() == folderBean.getFolderId().longValue()) {
                    UserStore.putString("cur_folder_name", newName);
                    RxBus.getInstance().post(new FolderUpdateEvent(4));
                } else if (AppPrefs.getSaveFolderId() == folderBean.getFolderId().longValue()) {
                    UserStore.putString("save_folder_name", newName);
                    RxBus.getInstance().post(new FolderUpdateEvent(5));
                } else {
                    RxBus.getInstance().post(new FolderUpdateEvent(0));
                }
                activity.showToast(activity.getString(R.string.toast_updata));
            }
        });
        editFileNameDialog.show();
    }


}
