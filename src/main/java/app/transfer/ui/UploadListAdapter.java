/*
 * Lists upload queue entries (UploadQueneBean) under section headers (LocalTitleBean) in a
 * RecyclerView. Row type is chosen by the item's class, and a file row is drawn from its status
 * code: 1 shows a circular progress view, while 0, 2 and 3 show a coloured status label. Progress
 * updates either rebind the whole row through updateProgress or, through payload tags, touch only
 * the bar, the percent text or the size text. Deleting a row uses one reused confirm dialog that
 * first removes the record through DBUploadQueneUtil and then drops the list entry.
 */
package app.transfer.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.daltaro.voice.recorder.luyinji.R;

import cn.daltaro.zldkj.voice2textbaselibrary.base.AppContext;

import app.dialog.ConfirmDialog2;

import app.util.DateFormatUtils;
import app.util.ToastUtils2;

import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.other.LocalTitleBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.db.bean.UploadQueneBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.db.utils.DBUploadQueneUtil;
import cn.daltaro.zldkj.voice2textbaselibrary.widget.SingleClickListener;

import com.blankj.utilcode.util.ConvertUtils;
import com.mikhaellopez.circularprogressbar.CircularProgressBar;

import java.util.List;

public class UploadListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Codes returned by getItemViewType; an item of any other class gets -1, which has no case in
     * either switch.
     */
    public static final int TYPE_TITLE = 0;
    public static final int TYPE_FILE = 1;

    /**
     * String payloads understood by the three-argument onBindViewHolder; each one names a single
     * widget to refresh.
     */
    public static final String TAG_PROGRESS_BAR = "tag_progress_bar";
    public static final String TAG_PROGRESS_TEXT = "tag_progress_textview";
    public static final String TAG_SIZE_TEXT = "tag_size_textview";

    /**
     * Built lazily by showDeleteDialog and kept for later deletions.
     */
    public ConfirmDialog2 confirmDialog;
    public Context context;
    /**
     * Positions index directly into this list of headers and upload entries; it is the caller's
     * own list object, so removals here show up there too.
     */
    public List<Object> items;

    public UploadListAdapter(Context context, List<Object> items) {
        this.context = context;
        this.items = items;
    }

    /**
     * Replaces the backing list by reference and redraws all rows.
     */
    public void setItems(List<Object> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    /**
     * position must point at an UploadQueneBean or the cast throws. The call has no payload, so
     * the row is rebound through the full onBindViewHolder.
     */
    public void updateProgress(long curProgress, long totalProgress, int position) {
        ((UploadQueneBean) items.get(position)).setCurProgress(curProgress);
        ((UploadQueneBean) items.get(position)).setTotalProgress(totalProgress);
        notifyItemChanged(position);
    }

    public final void showDeleteDialog(UploadQueneBean bean, int position) {
        if (confirmDialog == null) {
            confirmDialog = new ConfirmDialog2(context, "确实删除当前上传记录吗？", null, "删除");
            confirmDialog.setRightButtonColorScheme(1);
        }
        // Replacing the listener on each call binds rightBtn to the current bean and position even
        // though the dialog object is shared.
        confirmDialog.setOnDialogClickListener(new ConfirmDialog2.ConfirmDialogListener() {
            @Override
            public void leftBtn() {
                confirmDialog.dismiss();
            }

            @Override
            public void rightBtn() {
                confirmDialog.dismiss();
                // The record is removed from the database before the list entry;
                // notifyDataSetChanged then redraws everything, since later positions have moved
                // up by one.
                DBUploadQueneUtil.delById(bean.getQueueId());
                ToastUtils2.show("删除成功");
                items.remove(position);
                notifyDataSetChanged();
            }

            @Override
            public void ondis() {

            }
        });
        confirmDialog.show();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // A list of [header, entry] gives types 0 and 1.
        if (items.get(position) instanceof LocalTitleBean) {
            return TYPE_TITLE;
        } else if (items.get(position) instanceof UploadQueneBean) {
            return TYPE_FILE;
        } else {
            return -1;
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);

        // Each known type inflates its own layout; the header text view and the file views are
        // then looked up by the holder constructors.
        switch (viewType) {
            case TYPE_TITLE:
                View titleView = inflater.inflate(R.layout.item_list_title, parent, false);
                return new TitleViewHolder(titleView);
            case TYPE_FILE:
                View fileView = inflater.inflate(R.layout.item_list_file, parent, false);
                return new UploadViewHolder(fileView);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The type stored on the holder decides which cast below is valid.
        int viewType = holder.getItemViewType();

        switch (viewType) {
            case TYPE_TITLE:
                TitleViewHolder titleViewHolder = (TitleViewHolder) holder;
                LocalTitleBean titleBean = (LocalTitleBean) items.get(position);

                titleViewHolder.titleView.setText(titleBean.getTitle());
                titleViewHolder.titleView.setOnClickListener(new SingleClickListener() {
                    @Override
                    public void onMultiClick(View v) {
                        // A header tap only triggers AppContext's refresh.
                        AppContext.get().refresh();
                    }
                });
                break;

            case TYPE_FILE:
                UploadViewHolder demoViewHolder = (UploadViewHolder) holder;
                UploadQueneBean bean = (UploadQueneBean) items.get(position);

                demoViewHolder.nameView.setText(bean.getTitle());
                demoViewHolder.timeView.setText(DateFormatUtils.format(bean.getCreateTime()));

                // In status 1 the progress container replaces the status label and the delete
                // button is hidden.
                if (bean.getStatus() == 1) {// 正在上传

                    demoViewHolder.progressContainer.setVisibility(View.VISIBLE);
                    demoViewHolder.statusView.setVisibility(View.GONE);
                    demoViewHolder.deleteButton.setVisibility(View.GONE);

                    float progress = 0;
                    // Without a positive total, progress stays 0. Example: curProgress 50 of
                    // totalProgress 200 gives 0.25; a 2,000,000-byte file then shows 500,000 bytes
                    // sent, the bar gets 25 and the text 25%.
                    if (bean.getTotalProgress() > 0) {
                        progress = (float) bean.getCurProgress() / bean.getTotalProgress();
                    }
                    long curSize = (long) (bean.getFileSize() * progress);

                    demoViewHolder.progressBar.setProgress(progress * 100);
                    // Truncating to int means the percentage only reaches 100 when the ratio is
                    // exactly 1.
                    demoViewHolder.progressText.setText((int) (progress * 100) + "%");
                    demoViewHolder.sizeView.setText(ConvertUtils.byte2FitMemorySize(curSize)
                            + "/" + ConvertUtils.byte2FitMemorySize(bean.getFileSize()));

                } else {// 上传失败，上传成功或准备上传
                    // The size text shows just the total file size when no transfer is running.
                    demoViewHolder.sizeView.setText(ConvertUtils.byte2FitMemorySize(bean.getFileSize()));
                    demoViewHolder.progressContainer.setVisibility(View.GONE);
                    demoViewHolder.statusView.setVisibility(View.VISIBLE);

                    // Status 0 hides delete; statuses 2 and 3 show it, alongside a green or red
                    // label.
                    if (bean.getStatus() == 0) {// 等待上传
                        demoViewHolder.deleteButton.setVisibility(View.GONE);
                        demoViewHolder.statusView.setTextColor(context.getResources().getColor(R.color.text_white_ffffff));
                        demoViewHolder.statusView.setText("等待上传");
                    } else if (bean.getStatus() == 2) {// 上传成功
                        demoViewHolder.deleteButton.setVisibility(View.VISIBLE);
                        demoViewHolder.statusView.setTextColor(context.getResources().getColor(R.color.text_green_21B88D));
                        demoViewHolder.statusView.setText("上传成功");
                    } else if (bean.getStatus() == 3) {// 上传失败
                        demoViewHolder.deleteButton.setVisibility(View.VISIBLE);
                        demoViewHolder.statusView.setTextColor(context.getResources().getColor(R.color.text_red_FA2222));
                        demoViewHolder.statusView.setText("上传失败");
                    }
                }

                // 设置控件的点击回调方法
                demoViewHolder.deleteButton.setOnClickListener(new SingleClickListener() {
                    @Override
                    public void onMultiClick(View v) {
                        // Uses the bean and position captured when the row was bound.
                        showDeleteDialog(bean, position);
                    }
                });

                break;
        }
    }

    /**
     * An empty payload list delegates to the base class, which calls the full two-argument bind; a
     * non-empty list refreshes only the tagged widgets.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder,
                                 int position, @NonNull List<Object> payloads) {
        if (payloads.isEmpty()) {
            super.onBindViewHolder(holder, position, payloads);
        } else {
            Object item = items.get(position);
            // Only an upload entry in status 1 reacts to payloads; other rows ignore them and keep
            // their views.
            if (item instanceof UploadQueneBean) {
                UploadQueneBean bean = (UploadQueneBean) item;
                if (bean.getStatus() == 1) {// 正在上传

                    UploadViewHolder downloadViewHolder = (UploadViewHolder) holder;

                    float progress = 0;
                    if (bean.getTotalProgress() > 0) {
                        progress = (float) bean.getCurProgress() / bean.getTotalProgress();
                    }
                    // Computed once for all payloads, using the same ratio and byte estimate as
                    // the full bind.
                    long curSize = (long) (bean.getFileSize() * progress);

                    // Unrecognised payload values fall through the switch and change nothing.
                    for (Object payload : payloads) {
                        switch (String.valueOf(payload)) {
                            case TAG_PROGRESS_BAR:
                                downloadViewHolder.progressBar.setProgress(progress * 100);
                                break;
                            case TAG_PROGRESS_TEXT:
                                downloadViewHolder.progressText.setText((int) (progress * 100) + "%");
                                break;
                            case TAG_SIZE_TEXT:
                                downloadViewHolder.sizeView.setText(ConvertUtils.byte2FitMemorySize(curSize)
                                        + "/" + ConvertUtils.byte2FitMemorySize(bean.getFileSize()));
                                break;
                        }
                    }
                }
            }
        }
    }

    /**
     * Header holder with the single title text view.
     */
    public class TitleViewHolder extends RecyclerView.ViewHolder {
        public TextView titleView;

        public TitleViewHolder(@NonNull View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.tv_title);
        }
    }

    /**
     * 子布局-文件上传UI
     */
    public class UploadViewHolder extends RecyclerView.ViewHolder {

        public TextView nameView;
        public TextView sizeView;
        public TextView timeView;
        public TextView statusView;
        public FrameLayout progressContainer;
        public CircularProgressBar progressBar;
        public TextView progressText;
        public ImageView deleteButton;

        /**
         * Caches every child view of item_list_file once, so each later bind just assigns values.
         */
        public UploadViewHolder(@NonNull View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.tv_name);
            sizeView = itemView.findViewById(R.id.tv_size);
            timeView = itemView.findViewById(R.id.tv_time);
            statusView = itemView.findViewById(R.id.tv_status);

            deleteButton = itemView.findViewById(R.id.iv_del);
            progressContainer = itemView.findViewById(R.id.fl_container_progress);
            progressBar = itemView.findViewById(R.id.circularProgressBar);
            progressText = itemView.findViewById(R.id.tv_progress);
        }
    }
}
