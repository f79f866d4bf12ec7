/*
 * Offers three actions for a recorded audio file: cancel, export to a folder, or system share.
 * Export first asks for confirmation in a dialog that names AppPaths.EXPORT_DIR and then reports
 * type 0 with mExportPath, while share reports type 1 at once. Each choice goes to the
 * ExportListener when one is set, and otherwise is posted on RxBus as an ExportAudioEvent.
 */
package cn.daltaro.zldkj.voice2textbaselibrary.mvp.ui.popup;

import android.animation.Animator;
import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import anim.PopupAnimations;

import cn.daltaro.zldkj.voice2textbaselibrary.base.rx.RxBus;

import cn.daltaro.zldkj.voice2textbaselibrary.core.db.bean.AudioFileBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.event.main.ExportAudioEvent;
import cn.daltaro.zldkj.voice2textbaselibrary.widget.SingleClickListener;


import app.dialog.TitleDialog;

import app.events.AppPaths;
import razerdp.basepopup.BasePopupWindow;

import cn.daltaro.voice.recorder.luyinji.R;

/**
 * 导出录音音频文件，弹框选择
 */
public class ExportAuidoPopup extends BasePopupWindow {

    /**
     * Type 0 means export to the folder and type 1 means system share.
     */
    public interface ExportListener {
        void onExportChoice(int type, AudioFileBean audioFile);
    }

    public Context mContext;
    public AudioFileBean audioFile;
    public View popupView;
    /**
     * Target folder for the type 0 event, while share always uses AppPaths.SHARE_EXPORT_PATH.
     */
    public String mExportPath;
    public ExportListener exportListener;
    public TitleDialog exportDialog;

    public ExportAuidoPopup(Context context, AudioFileBean audioFile, String exportPath) {
        super(context);
        this.mContext = context;
        this.audioFile = audioFile;
        this.mExportPath = exportPath;
        // The rows are looked up in popupView, which onCreateContentView fills, so that view must
        // exist by this point.
        LinearLayout llFileMgr = (LinearLayout) popupView.findViewById(R.id.ll_file_manger);
        LinearLayout llShare = (LinearLayout) popupView.findViewById(R.id.ll_system_share);
        TextView tvCancel = (TextView) popupView.findViewById(R.id.tv_cancel);
        tvCancel.setOnClickListener(new SingleClickListener() {
            @Override
            public void onMultiClick(View v) {
                dismiss();
            }
        });
        llFileMgr.setOnClickListener(new SingleClickListener() {
            @Override
            public void onMultiClick(View v) {
                // The popup closes first, and the audioFile field is read at click time, so a file
                // set through resetData is the one exported.
                dismiss();
                openExportDialog(ExportAuidoPopup.this.audioFile);
            }
        });
        llShare.setOnClickListener(new SingleClickListener() {
            @Override
            public void onMultiClick(View v) {
                dismiss();
                // With no listener, the share request becomes a type 1 event carrying the file
                // path, title and share folder.
                if (exportListener != null) exportListener.onExportChoice(1, ExportAuidoPopup.this.audioFile);
                else
                    RxBus.getInstance().post(new ExportAudioEvent(mContext, 1, ExportAuidoPopup.this.audioFile.getFileLocalPath(), ExportAuidoPopup.this.audioFile.getTitle(), AppPaths.SHARE_EXPORT_PATH));
            }
        });
    }

    @Override
    public View onCreateContentView() {
        popupView = createPopupById(R.layout.popup_export);
        return popupView;
    }

    @Override
    public Animator onCreateShowAnimator() {
        return PopupAnimations.showAnimator(popupView);
    }

    @Override
    public Animator onCreateDismissAnimator() {
        return PopupAnimations.dismissAnimator(popupView);
    }

    /**
     * Swaps the file that the next share or export click will use, so one popup can serve several
     * files.
     */
    public void resetData(AudioFileBean audioFile) {
        this.audioFile = audioFile;
    }

    public void setOnExportPopupClickListener(ExportListener listener) {
        this.exportListener = listener;
    }

    /**
     * 开启导出弹框
     */
    public final void openExportDialog(AudioFileBean fileBean) {
        // The dialog is built once and kept, but its listener is set again on each call so it
        // always exports the latest file.
        if (null == exportDialog) {
            exportDialog = new TitleDialog(mContext, mContext.getResources().getString(R.string.dialog_title_export),
                    "导出位置：\n" + AppPaths.EXPORT_DIR, null, "确认");
        }
        exportDialog.setOnDialogClickListener(new TitleDialog.TitleDialogListener() {
            @Override
            public void leftBtn() {
                exportDialog.dismiss();
            }

            @Override
            public void rightBtn() {
                exportDialog.dismiss();
                // Confirming reports type 0 to the listener, or with no listener posts an event
                // aimed at mExportPath.
                if (exportListener != null)
                    exportListener.onExportChoice(0, fileBean);
                else
                    RxBus.getInstance().post(new ExportAudioEvent(mContext, 0, fileBean.getFileLocalPath(), fileBean.getTitle(), mExportPath));
            }
        });
        exportDialog.show();
    }
}
