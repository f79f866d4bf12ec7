/*
 * Builds an action sheet for one audio file. The constructor finds each row in the popup_more
 * layout and lets updataView decide which rows show for the file. It then wires each action row so
 * a tap first dismisses the sheet and then hands the held AudioFileBean to the registered
 * FileMoreActionListener. showPopupWindow restyles the share, export and upload rows from account
 * state each time the sheet opens. resetData points the same instance at another file. The
 * listener is optional; with none set, a tap only closes the sheet.
 */
package cn.daltaro.zldkj.voice2textbaselibrary.mvp.ui.popup;

import android.animation.Animator;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.daltaro.zldkj.voice2textbaselibrary.base.activity.BaseActivity;
import cn.daltaro.zldkj.voice2textbaselibrary.core.db.bean.AudioFileBean;
import cn.daltaro.zldkj.voice2textbaselibrary.widget.SingleClickListener;

import anim.PopupAnimations;

import razerdp.basepopup.BasePopupWindow;

import app.session.AppPrefs;

import cn.daltaro.voice.recorder.luyinji.R;

public class FileMorePopup extends BasePopupWindow {


  public Context context;
  /**
   * The file every row callback reports. resetData replaces it, and each handler reads it at tap
   * time, so a reset between showing and tapping changes which bean the listener receives.
   */
  public AudioFileBean fileBean;
  /**
   * Set by onCreateContentView and used as the target of the show and dismiss animators.
   */
  public View contentView;
  public LinearLayout renameLayout;
  public LinearLayout moveLayout;
  public LinearLayout editLayout;
  public LinearLayout deleteLayout;
  public LinearLayout switchTextLayout;
  public LinearLayout exportLayout;
  public LinearLayout uploadLayout;
  public LinearLayout shareLayout;
  public LinearLayout sittingLayout;
  public BaseActivity activity;
  /**
   * Null until setOnItemChildClickListener is called; each row handler checks it before calling
   * out.
   */
  public FileMorePopup.FileMoreActionListener itemChildClickListener;
  public ImageView exportIcon;
  public ImageView uploadIcon;
  public ImageView shareIcon;

  public TextView uploadText;
  public TextView shareText;
  public TextView exportText;

  public TextView cancelText;

  public FileMorePopup(Context context, AudioFileBean bean) {
    super(context);
    this.context = context;
    this.fileBean = bean;
    // The cast requires an activity context; any other Context type throws ClassCastException
    // here.
    activity = (BaseActivity) context;
    // These lookups rely on the layout returned by onCreateContentView being in place once super
    // returns.
    renameLayout = findViewById(R.id.ll_more_rename);
    moveLayout = findViewById(R.id.ll_more_move);
    editLayout = findViewById(R.id.ll_more_edit);
    deleteLayout = findViewById(R.id.ll_more_del);
    switchTextLayout = findViewById(R.id.ll_more_switchText);
    exportLayout = findViewById(R.id.ll_more_export);
    uploadLayout = findViewById(R.id.ll_more_upload);
    shareLayout = findViewById(R.id.ll_more_share);
    sittingLayout = findViewById(R.id.ll_more_sitting);

    exportIcon = findViewById(R.id.iv_export);
    uploadIcon = findViewById(R.id.iv_upload);
    shareIcon = findViewById(R.id.iv_share);

    uploadText = findViewById(R.id.tv_upload);
    shareText = findViewById(R.id.tv_share);
    exportText = findViewById(R.id.tv_export);

    cancelText = findViewById(R.id.tv_cancel);

    // Visibility is set before any listener is attached, and it needs only fileBean, which was
    // assigned just above.
    updataView();

    renameLayout.setOnClickListener(new SingleClickListener() {
      @Override public void onMultiClick(View v) {
        // Dismissing first means the sheet is already closing when the listener runs, and a tap
        // with no listener registered still closes it.
        dismiss();
        if (itemChildClickListener != null) {
          itemChildClickListener.onRename(fileBean);
        }
      }
    });

    moveLayout.setOnClickListener(new SingleClickListener() {
      @Override public void onMultiClick(View v) {
        dismiss();
        if (itemChildClickListener != null) {
          itemChildClickListener.onMove(fileBean);
        }
      }
    });

    editLayout.setOnClickListener(new SingleClickListener() {
      @Override public void onMultiClick(View v) {
        dismiss();
        if (itemChildClickListener != null) {
          itemChildClickListener.onEdit(fileBean);
        }
      }
    });

    deleteLayout.setOnClickListener(new SingleClickListener() {
      @Override public void onMultiClick(View v) {
        dismiss();
        if (itemChildClickListener != null) {
          itemChildClickListener.onDelete(fileBean);
        }
      }
    });

    switchTextLayout.setOnClickListener(new SingleClickListener() {
      @Override public void onMultiClick(View v) {
        dismiss();
        if (itemChildClickListener != null) {
          itemChildClickListener.onSwitchText(fileBean);
        }
      }
    });

    exportLayout.setOnClickListener(new SingleClickListener() {
      @Override public void onMultiClick(View v) {
        dismiss();
        if (itemChildClickListener != null) {
          itemChildClickListener.onExport(fileBean);
        }
      }
    });

    uploadLayout.setOnClickListener(new SingleClickListener() {
      @Override public void onMultiClick(View v) {
        dismiss();
        if (itemChildClickListener != null) {
          itemChildClickListener.onUpload(fileBean);
        }
      }
    });

    shareLayout.setOnClickListener(new SingleClickListener() {
      @Override public void onMultiClick(View v) {
        dismiss();
        if (itemChildClickListener != null) {
          itemChildClickListener.onShare(fileBean);
        }
      }
    });

    // Cancel only closes the sheet and reports nothing to the listener.
    cancelText.setOnClickListener(new SingleClickListener() {
      @Override public void onMultiClick(View v) {
        dismiss();
      }
    });

  }

  /**
   * Both animators target contentView, so they depend on onCreateContentView having run first.
   */
  @Override public Animator onCreateShowAnimator() {
    return PopupAnimations.showAnimator(contentView);
  }

  @Override public Animator onCreateDismissAnimator() {
    return PopupAnimations.dismissAnimator(contentView);
  }

  @Override public View onCreateContentView() {
    contentView = createPopupById(R.layout.popup_more);
    return contentView;
  }

  /**
   * Reuses this popup for another file. Only visibility is recomputed here; the share, export and
   * upload styling is refreshed on the next showPopupWindow.
   */
  public void resetData(AudioFileBean fileBean) {
    this.fileBean = fileBean;
    updataView();
  }

  /**
   * The styling runs after super on every show, so login and quota changes since the last show are
   * reflected.
   */
  @Override public void showPopupWindow() {
    super.showPopupWindow();
    // Only logged-in users without any VIP status get quota-based styling. Each of the three rows
    // is judged on its own: normal icon with dark text when allowed, vip1 icon with yellow text
    // when not. For example, with share quota left but no export quota, share looks normal while
    // export shows the vip1 marker.
    if (!AppPrefs.isAnyVip() && AppPrefs.isLoggedIn()) {
      if (AppPrefs.hasShareQuota()) {
        shareIcon.setImageResource(R.drawable.file_share_black);
        shareText.setTextColor(context.getResources().getColor(R.color.bg_black_081724));
      } else {
        shareIcon.setImageResource(R.drawable.vip1);
        shareText.setTextColor(context.getResources().getColor(R.color.text_yellow_C79937));
      }
      if (AppPrefs.hasExportQuota()) {
        exportIcon.setImageResource(R.drawable.file_export_black);
        exportText.setTextColor(context.getResources().getColor(R.color.bg_black_081724));
      } else {
        exportIcon.setImageResource(R.drawable.vip1);
        exportText.setTextColor(context.getResources().getColor(R.color.text_yellow_C79937));
      }
      // Upload is judged by remaining storage against this file's size rather than by a count
      // quota. The same account can therefore see upload allowed for a small file and marked for a
      // large one.
      if (AppPrefs.hasSurplusMemoryAbove(fileBean.getFileSize())) {
        uploadIcon.setImageResource(R.drawable.file_upload_black);
        uploadText.setTextColor(context.getResources().getColor(R.color.bg_black_081724));
      } else {
        uploadIcon.setImageResource(R.drawable.vip1);
        uploadText.setTextColor(context.getResources().getColor(R.color.text_yellow_C79937));
      }
    } else {
      // VIP users and logged-out users always get the normal icons and dark text on all three
      // rows.
      shareIcon.setImageResource(R.drawable.file_share_black);
      shareText.setTextColor(context.getResources().getColor(R.color.bg_black_081724));
      exportIcon.setImageResource(R.drawable.file_export_black);
      exportText.setTextColor(context.getResources().getColor(R.color.bg_black_081724));
      uploadIcon.setImageResource(R.drawable.file_upload_black);
      uploadText.setTextColor(context.getResources().getColor(R.color.bg_black_081724));
    }
  }

  /**
   * Recomputes row visibility from the voice-text setting and the file type. INVISIBLE keeps a
   * row's slot in the layout while GONE removes it, so for type-2 files the remaining rows keep
   * their positions.
   */
  public void updataView() {
    // When voice text is closed, the switch-text row is removed and the sitting row holds its
    // place invisibly. Otherwise the sitting row is removed, and switch-text is shown unless the
    // file type is 2.
    if (AppPrefs.isVoiceTextClosed()) {
      switchTextLayout.setVisibility(View.GONE);
      sittingLayout.setVisibility(View.INVISIBLE);
    } else {
      switchTextLayout.setVisibility(View.VISIBLE);
      switchTextLayout.setVisibility(fileBean.getFileType() == 2 ? View.INVISIBLE : View.VISIBLE);
      sittingLayout.setVisibility(View.GONE);
    }
    // Rename and delete are always shown, while move, edit, export, upload and share are hidden
    // for file type 2. With voice text on, such a file therefore offers only rename and delete.
    renameLayout.setVisibility(View.VISIBLE);
    deleteLayout.setVisibility(View.VISIBLE);
    moveLayout.setVisibility(fileBean.getFileType() == 2 ? View.INVISIBLE : View.VISIBLE);
    editLayout.setVisibility(fileBean.getFileType() == 2 ? View.INVISIBLE : View.VISIBLE);
    exportLayout.setVisibility(fileBean.getFileType() == 2 ? View.INVISIBLE : View.VISIBLE);
    uploadLayout.setVisibility(fileBean.getFileType() == 2 ? View.INVISIBLE : View.VISIBLE);
    shareLayout.setVisibility(fileBean.getFileType() == 2 ? View.INVISIBLE : View.VISIBLE);
    new StringBuilder().append("llMoreSitting.getVisibility():")
        .append(sittingLayout.getVisibility());
  }

  /**
   * Replaces any earlier listener; passing null turns the row taps into plain dismissals.
   */
  public void setOnItemChildClickListener(FileMorePopup.FileMoreActionListener listener) {
    this.itemChildClickListener = listener;
  }

  /**
   * One callback for each of the eight action rows, each called from its matching row. Each
   * receives the bean the popup held when the row was tapped.
   */
  public interface FileMoreActionListener {
    void onRename(AudioFileBean audioFileBean);

    void onMove(AudioFileBean audioFileBean);

    void onEdit(AudioFileBean audioFileBean);

    void onDelete(AudioFileBean audioFileBean);

    void onSwitchText(AudioFileBean audioFileBean);

    void onExport(AudioFileBean audioFileBean);

    void onUpload(AudioFileBean audioFileBean);

    void onShare(AudioFileBean audioFileBean);
  }
}
