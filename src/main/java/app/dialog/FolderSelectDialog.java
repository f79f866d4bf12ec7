/*
 * Shows a list dialog of FolderBean rows in a RecyclerView, where the user taps one folder and
 * then confirms it. Tapping a row moves the single selection icon and records the row's index in
 * selectedPosition. The confirm button hands that index to the FolderSelectListener and closes the
 * dialog. setFolders swaps the adapter data and clears the selection, and show() displays and
 * sizes the window.
 */
package app.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.daltaro.zldkj.voice2textbaselibrary.core.db.bean.FolderBean;
import cn.daltaro.zldkj.voice2textbaselibrary.mvp.ui.adpter.FolderDialogAdaper;
import cn.daltaro.zldkj.voice2textbaselibrary.widget.DividerItemDecoration;
import cn.daltaro.zldkj.voice2textbaselibrary.widget.SingleClickListener;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

import cn.daltaro.voice.recorder.luyinji.R;

public class FolderSelectDialog {
    public AlertDialog dialog;
    public Context context;
    public String title;
    public RecyclerView recyclerView;
    public FolderDialogAdaper adapter;
    public List<FolderBean> folders;
    /**
     * -1 means nothing is chosen; any other value is an index into the current folders list.
     */
    public int selectedPosition = -1;// 记录选中位置
    public FolderSelectListener listener;


    public interface FolderSelectListener {
        void onItemSelected(View v, int position);

    }

    public FolderSelectDialog(Context context, String title, List<FolderBean> folders) {
        this.context = context;
        this.title = title;
        this.folders = folders;
        initView();
    }

    public final void initView() {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        View dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_list, null);

        // 初始化视图
        TextView titleView = dialogView.findViewById(R.id.tv_dialog_title);
        // recyclerView must be assigned before setupList runs, because setupList configures it.
        recyclerView = dialogView.findViewById(R.id.recycler_view);
        TextView confirmButton = dialogView.findViewById(R.id.tv_dialog_cansel);

        titleView.setText(title);
        setupList();

        // Without a listener or a selection the click does nothing and the dialog stays open. The
        // listener receives the dialog's root view, not the tapped row, together with the selected
        // index.
        confirmButton.setOnClickListener(new SingleClickListener() {
            @Override
            public void onMultiClick(View v) {
                if (listener != null&& selectedPosition!=-1) {
                    listener.onItemSelected(dialogView,selectedPosition);
                    dismiss();

                }
            }
        });

        builder.setCancelable(false);
        builder.setView(dialogView);
        dialog = builder.create();
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
    }

    public final void setupList() {
        // The row layout provides the iv_selec icon that onFolderSelected shows and hides.
        adapter = new FolderDialogAdaper(R.layout.item_dialog_folder_list, folders);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.addItemDecoration(new DividerItemDecoration(context,
                1, 1, context.getResources().getColor(R.color.bg_line1)));
        recyclerView.setAdapter(adapter);
        // A tap only updates the selection; the listener is told only when the user confirms.
        adapter.setOnItemClickListener((adapter, view, position) -> {
            onFolderSelected(adapter, view, position);
        });

    }

    private void onFolderSelected(BaseQuickAdapter adapter, View view, int position) {

        // 先隐藏所有项的选择图标
        for (int i = 0; i < folders.size(); i++) {
            View icon = adapter.getViewByPosition(i, R.id.iv_selec);
            if (icon != null) {
                icon.setVisibility(View.GONE);
            }
        }
        adapter.getViewByPosition(position, R.id.iv_selec).setVisibility(View.VISIBLE);
        // The position is reset when setFolders replaces the data, so an old index never points
        // to a different folder.
        selectedPosition = position; // 记录选中位置
    }

    /**
     * The width is set after show() to 80% of the screen width, e.g. 720 px gives 576 px; a touch
     * outside cancels the dialog.
     */
    public void show() {
        dialog.show();
        int screenWidth = context.getResources().getDisplayMetrics().widthPixels;
        Window window = dialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // 设置为屏幕宽度0.8倍
        params.width = (int) (screenWidth * 0.8);
        dialog.setCanceledOnTouchOutside(true);
        dialog.getWindow().setAttributes(params);
    }

    public void dismiss() {
        dialog.dismiss();
    }

    // 更新数据
    public void setFolders(List<FolderBean> newFolders) {
        this.folders = newFolders;
        // Clearing the old index means confirm does nothing until a row from the new data is
        // tapped.
        selectedPosition = -1;
        adapter.replaceData(newFolders);
    }

    public void setOnFolderSelectedListener(FolderSelectListener listener) {
        this.listener = listener;
    }


}
