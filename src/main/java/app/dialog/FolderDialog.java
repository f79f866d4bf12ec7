/*
 * Presents a list of cloud folders in an AppCompat dialog and reports which row was tapped. The
 * constructor keeps the title and folder list, inflates the layout and binds the list to
 * CloudFolderDialogAdapter. A row tap dismisses the dialog and then passes the row view and
 * position to FolderClickListener; the cancel button only dismisses. Back presses and outside
 * touches are both turned off, so apart from dismissDialog those two paths are the only ways the
 * dialog closes.
 */
package app.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.daltaro.voice.recorder.luyinji.R;

import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.audiofile.VoiceCloudListBean;
import cn.daltaro.zldkj.voice2textbaselibrary.mvp.ui.adpter.CloudFolderDialogAdapter;
import cn.daltaro.zldkj.voice2textbaselibrary.widget.SingleClickListener;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

/**
 *  云文件夹列表dialog
 *
 */
public class FolderDialog {
    public Context context;
    public AlertDialog dialog;

    public String title;
    public List<VoiceCloudListBean> folders;
    public RecyclerView folderList;
    public CloudFolderDialogAdapter folderAdapter;

    /**
     * Optional; read at tap time, so it can be set through setFolderListener before or after
     * show().
     */
    public FolderClickListener folderListener;

    public FolderDialog(Context context, String title, List<VoiceCloudListBean> folders) {
        this.context = context;
        this.title = title;
        this.folders = folders;
        setupDialog();
    }

    public final void setupDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        View dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_list, null);
        TextView titleView = dialogView.findViewById(R.id.tv_dialog_title);
        folderList = dialogView.findViewById(R.id.recycler_view);
        TextView cancelButton = dialogView.findViewById(R.id.tv_dialog_cansel);

        titleView.setText(title);
        setupRecyclerView();

        cancelButton.setOnClickListener(new SingleClickListener() {
            @Override
            public void onMultiClick(View v) {
                dismissDialog();
            }
        });

        // Stops the back key from dismissing; show() separately turns off dismissal by touches
        // outside the window.
        builder.setCancelable(false);
        builder.setView(dialogView);
        dialog = builder.create();
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
    }


    public final void setupRecyclerView() {
        folderAdapter = new CloudFolderDialogAdapter(R.layout.item_dialog_folder_list, folders);
        folderList.setLayoutManager(new LinearLayoutManager(context));
        folderList.setAdapter(folderAdapter);
        folderAdapter.setOnItemClickListener((adapter, view, position) -> {
           onItemClick(adapter,view,position);
        });
    }

    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        dismissDialog();
        if (folderListener != null) {
            // position is the row index in the adapter; after updateFolders it refers to the list
            // passed there, not the one from the constructor.
            folderListener.onFolderClick(view, position);
        }
    }

    public final void updateFolders(List<VoiceCloudListBean> folders) {
        this.folders = folders;
        // Keeps the folders field pointing at the same list that was handed to the adapter, so it
        // matches what the listener's positions refer to.
        folderAdapter.replaceData(folders);
    }

    public void setFolderListener(FolderClickListener listener) {
        this.folderListener = listener;
    }

    public void show() {
        dialog.show();
        int width = context.getResources().getDisplayMetrics().widthPixels;
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        // 80% of the screen width, truncated: 1080 px gives 864.
        params.width = (int) (width * 0.8);
        dialog.setCanceledOnTouchOutside(false);
        dialog.getWindow().setAttributes(params);
    }

    public void dismissDialog() {
        dialog.dismiss();
    }

    // 文件夹点击事件接口
    public interface FolderClickListener {
        void onFolderClick(View v, int position);
    }
}
