/*
 * A dropdown menu popup has six rows. Five of them dismiss the menu and then call the matching
 * OnNavMoreListener method. The sort row instead opens a single-choice dialog; the chosen index is
 * saved to the "sort_type" preference and an UpdataAudioFileListEvent(false) is posted on RxBus.
 * The order row and its divider follow AppPrefs.isVoiceTextClosed, which is checked at
 * construction and on each updataView call, and hideOrderItems hides them. The context must be a
 * BaseActivity.
 */
package cn.daltaro.zldkj.voice2textbaselibrary.mvp.ui.popup;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.animation.Animation;
import android.widget.LinearLayout;

import app.events.AppPaths;
import app.prefs.ConfigManager;
import app.session.AppPrefs;

import cn.daltaro.zldkj.voice2textbaselibrary.base.activity.BaseActivity;
import cn.daltaro.zldkj.voice2textbaselibrary.core.event.main.UpdataAudioFileListEvent;
import cn.daltaro.zldkj.voice2textbaselibrary.widget.SingleClickListener;

import anim.PopupAnimations;

import razerdp.basepopup.BasePopupWindow;

import cn.daltaro.zldkj.voice2textbaselibrary.base.rx.RxBus;

import cn.daltaro.voice.recorder.luyinji.R;

public class NavMorePopup extends BasePopupWindow {

    public View contentView;
    public OnNavMoreListener listener;
    public BaseActivity activity;
    public LinearLayout orderLayout;
    public View orderDivider;
    /**
     * Holds the sort index. It is overwritten from AppPrefs each time the dialog opens and set to
     * the chosen row on selection.
     */
    public int sortType = 0; // 默认排序类型

    public NavMorePopup(Context context) {
        super(context);
        // Any context that is not a BaseActivity throws a ClassCastException here.
        activity = (BaseActivity) context;
        LinearLayout batchLayout = findViewById(R.id.ll_menu_batch);
        LinearLayout importFileLayout = findViewById(R.id.ll_menu_import_file);
        orderLayout = findViewById(R.id.ll_menu_order);
        LinearLayout transListLayout = findViewById(R.id.ll_menu_trans_list);
        LinearLayout newFolderLayout = findViewById(R.id.ll_menu_new_folder);
        LinearLayout sortLayout = findViewById(R.id.ll_menu_sort);
        orderDivider = findViewById(R.id.v_line_order);

        // Must run after orderLayout and orderDivider are assigned above, or it would dereference
        // null fields.
        updataView();

        batchLayout.setOnClickListener(new SingleClickListener() {
            @Override
            public void onMultiClick(View v) {
                // Each row closes the menu before calling back. With no listener set, a tap only
                // closes the menu.
                dismiss();
                if (listener != null) {
                    listener.onBatch();
                }
            }
        });
        importFileLayout.setOnClickListener(new SingleClickListener() {
            @Override
            public void onMultiClick(View v) {
                dismiss();
                if (listener != null) {
                    listener.onImportFile(v);
                }
            }
        });
        orderLayout.setOnClickListener(new SingleClickListener() {
            @Override
            public void onMultiClick(View v) {
                dismiss();
                if (listener != null) {
                    listener.onOrder();
                }
            }
        });
        transListLayout.setOnClickListener(new SingleClickListener() {
            @Override
            public void onMultiClick(View v) {
                dismiss();
                if (listener != null) {
                    listener.onTransList();
                }
            }
        });
        newFolderLayout.setOnClickListener(new SingleClickListener() {
            @Override
            public void onMultiClick(View v) {
                dismiss();
                if (listener != null) {
                    listener.onNewFolder();
                }
            }
        });
       
        sortLayout.setOnClickListener(new SingleClickListener() {
            @Override
            public void onMultiClick(View v) {
                // Sorting is handled inside the popup, so no listener method exists for it.
                dismiss();
                showSortDialog();
            }
        });
       
    }

    @Override
    public View onCreateContentView() {
        return contentView = createPopupById(R.layout.popup_nav_more);
    }

    @Override
    public Animation onCreateDismissAnimation() {
        return PopupAnimations.createVerticalAnimation(0.0f, -1.0f);
    }

    @Override
    public Animation onCreateShowAnimation() {
        return PopupAnimations.createVerticalAnimation(-1.0f, 0.0f);
    }

    public void setListener(OnNavMoreListener listener) {
        this.listener = listener;
    }

    public interface OnNavMoreListener {
        void onBatch();

        void onImportFile(View v);

        void onOrder();

        void onTransList();

        void onNewFolder();
    }

    /**
     * Hides the row regardless of preferences. A later updataView shows it again if voice text is
     * not closed.
     */
    public void hideOrderItems() {
        orderLayout.setVisibility(View.GONE);
        orderDivider.setVisibility(View.GONE);
    }

    public void updataView() {
        // While voice text is closed, both the order row and its divider are hidden; otherwise
        // both are shown.
        if (AppPrefs.isVoiceTextClosed()) {
            orderLayout.setVisibility(View.GONE);
            orderDivider.setVisibility(View.GONE);
        } else {
            orderLayout.setVisibility(View.VISIBLE);
            orderDivider.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 排序
     */
    public final void showSortDialog(){
        // The stored index is read on every open, so the dialog pre-checks the value saved last.
        // It must fall within the range of SORT_OPTIONS.
        sortType = AppPrefs.getSortType();
        new com.qmuiteam.qmui.widget.dialog.QMUIDialog.CheckableDialogBuilder(activity)
        .setCheckedIndex(sortType)
        .addItems(app.constants2.AppConstants.SORT_OPTIONS, (dialog, which) -> onSortSelected(dialog, which))
        .setTitle(AppPaths.CANCEL_TEXT)
        .show();
    }
    /**
     * The index of the chosen row is used directly as the sort type, so the order of SORT_ITEMS
     * must match the stored values (DBAudioFileUtils). The value is saved before the event is posted, so list
     * subscribers that read the preference see the new value.
     */
    private void onSortSelected(DialogInterface dialog, int which) {
        // Example: choosing the third row sets sortType to 2, stores 2 under "sort_type", and then
        // posts the list refresh event.
        dialog.dismiss();
        new StringBuilder().append(which).append("");
        sortType = which;
        // 保存排序类型
        ConfigManager.putPref("sort_type", sortType);
        RxBus.getDefault().post(new UpdataAudioFileListEvent(false)); // 更新音频列表
    }
}
