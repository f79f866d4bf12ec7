/*
 * Shows a RecyclerView list that mixes section headers (LocalTitleBean) with download queue
 * entries (DownloadQueneBean), each drawn by its own view holder. getItemViewType picks the row
 * type by the item's class, onCreateViewHolder inflates the matching layout, and the full
 * onBindViewHolder fills a file row according to its status code 0 to 3. updateProgress writes new
 * counters into the bean and triggers a full rebind, while the payload overload of
 * onBindViewHolder redraws only the widgets named by the TAG_ strings. Deletion goes through one
 * shared confirm dialog that removes the database record and then the list entry.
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
import cn.daltaro.zldkj.voice2textbaselibrary.core.db.bean.DownloadQueneBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.db.utils.DBDownLoadQueneUtil;
import cn.daltaro.zldkj.voice2textbaselibrary.widget.SingleClickListener;

import com.blankj.utilcode.util.ConvertUtils;
import com.mikhaellopez.circularprogressbar.CircularProgressBar;

import java.util.List;

public class DownloadListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View-type codes returned by getItemViewType and switched on in onCreateViewHolder and
     * onBindViewHolder; any other item class yields -1, which neither switch handles.
     */
    public static final int TYPE_TITLE = 0;
    public static final int TYPE_FILE = 1;

    /**
     * Payload keys for partial rebinds: a caller passes one to notifyItemChanged(position,
     * payload), and the payload overload of onBindViewHolder matches it through String.valueOf to
     * refresh just the circular bar, the percent text or the size text.
     */
    public static final String TAG_PROGRESS_BAR = "tag_progress_bar";
    public static final String TAG_PROGRESS_TEXT = "tag_progress_textview";
    public static final String TAG_SIZE_TEXT = "tag_size_textview";

    /**
     * Created on the first delete request and reused afterwards; only its click listener is
     * replaced on each request.
     */
    public ConfirmDialog2 confirmDialog;
    public Context context;
    /**
     * Mixed list of LocalTitleBean headers and DownloadQueneBean entries; every adapter position
     * indexes straight into it, and deletions remove from this same list object, so the caller's
     * list changes as well.
     */
    public List<Object> items;

    public DownloadListAdapter(Context context, List<Object> items) {
        this.context = context;
        this.items = items;
    }

    /**
     * Keeps the caller's list by reference and redraws every row.
     */
    public void setItems(List<Object> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    /**
     * Precondition: position must hold a DownloadQueneBean, or the cast throws ClassCastException.
     * Both counters go onto the bean, then notifyItemChanged is called without a payload, so the
     * row takes the full bind rather than the tag-based partial path.
     */
    public void updateProgress(long curProgress, long totalProgress, int position) {
        ((DownloadQueneBean) items.get(position)).setCurProgress(curProgress);
        ((DownloadQueneBean) items.get(position)).setTotalProgress(totalProgress);
        notifyItemChanged(position);
    }

    public final void showDeleteDialog(DownloadQueneBean bean, int position) {
        if (confirmDialog == null) {
            confirmDialog = new ConfirmDialog2(context, "确实删除当前上传记录吗？", null, "删除");
            confirmDialog.setRightButtonColorScheme(1);
        }
        // The listener is set again on every call so that rightBtn acts on the bean and position
        // passed this time, not on those from an earlier dialog.
        confirmDialog.setOnDialogClickListener(new ConfirmDialog2.ConfirmDialogListener() {
            @Override
            public void leftBtn() {
                confirmDialog.dismiss();
            }

            @Override
            public void rightBtn() {
                confirmDialog.dismiss();
                // Order matters: the database row goes first by queue id, then the in-memory entry
                // at position, then the whole list is redrawn because every later position has
                // shifted down by one.
                DBDownLoadQueneUtil.delById(bean.getQueueId());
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
        // For example, a list of [header, entry, entry] yields types 0, 1, 1.
        if (items.get(position) instanceof LocalTitleBean) {
            return TYPE_TITLE;
        } else if (items.get(position) instanceof DownloadQueneBean) {
            return TYPE_FILE;
        } else {
            return -1;
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);

        // Header rows use item_list_title and file rows use item_list_file; no other viewType
        // inflates anything.
        switch (viewType) {
            case TYPE_TITLE:
                View titleView = inflater.inflate(R.layout.item_list_title, parent, false);
                return new TitleViewHolder(titleView);
            case TYPE_FILE:
                View fileView = inflater.inflate(R.layout.item_list_file, parent, false);
                return new DownloadViewHolder(fileView);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Dispatches on the type recorded on the holder, which getItemViewType produced for this
        // same position.
        int viewType = holder.getItemViewType();

        switch (viewType) {
            case TYPE_TITLE:
                TitleViewHolder titleViewHolder = (TitleViewHolder) holder;
                LocalTitleBean titleBean = (LocalTitleBean) items.get(position);

                titleViewHolder.titleView.setText(titleBean.getTitle());
                titleViewHolder.titleView.setOnClickListener(new SingleClickListener() {
                    @Override
                    public void onMultiClick(View v) {
                        // Tapping a header calls the app-wide refresh on AppContext.
                        AppContext.get().refresh();
                    }
                });
                break;

            case TYPE_FILE:
                DownloadViewHolder demoViewHolder = (DownloadViewHolder) holder;
                DownloadQueneBean bean = (DownloadQueneBean) items.get(position);

                demoViewHolder.nameView.setText(bean.getTitle());
                demoViewHolder.timeView.setText(DateFormatUtils.format(bean.getCreateTime()));

                // Status 1 shows the progress widgets and hides both the status label and the
                // delete button; the other branch does the reverse.
                if (bean.getStatus() == 1) {// 正在下载

                    demoViewHolder.progressContainer.setVisibility(View.VISIBLE);
                    demoViewHolder.statusView.setVisibility(View.GONE);
                    demoViewHolder.deleteButton.setVisibility(View.GONE);

                    float progress = 0;
                    new StringBuilder().append("onBindViewHolder: ").append(bean.getTotalProgress());
                    // A zero or negative total leaves progress at 0 instead of dividing by it.
                    // Example: curProgress 30 over totalProgress 120 gives 0.25; with a fileSize
                    // of 4,000,000 bytes curSize becomes 1,000,000, the bar is set to 25 and the
                    // text reads 25%.
                    if (bean.getTotalProgress() > 0) {
                        progress = (float) bean.getCurProgress() / bean.getTotalProgress();
                    }
                    // The downloaded byte count is estimated as the ratio times the file size, not
                    // read from the counters, so the size text stays in file-size units.
                    long curSize = (long) (bean.getFileSize() * progress);

                    demoViewHolder.progressBar.setProgress(progress * 100);
                    // The int cast truncates, so a ratio of 0.999 shows 99%, not 100%.
                    demoViewHolder.progressText.setText((int) (progress * 100) + "%");
                    demoViewHolder.sizeView.setText(ConvertUtils.byte2FitMemorySize(curSize)
                            + "/" + ConvertUtils.byte2FitMemorySize(bean.getFileSize()));

                } else {// 下载失败，下载成功或准备下载
                    // Outside status 1 the size text shows only the full file size.
                    demoViewHolder.sizeView.setText(ConvertUtils.byte2FitMemorySize(bean.getFileSize()));
                    demoViewHolder.progressContainer.setVisibility(View.GONE);
                    demoViewHolder.statusView.setVisibility(View.VISIBLE);

                    // Status 0 hides the delete button; statuses 2 and 3 show it, each with its
                    // own label and colour.
                    if (bean.getStatus() == 0) {// 等待下载
                        demoViewHolder.deleteButton.setVisibility(View.GONE);
                        demoViewHolder.statusView.setText("等待下载");
                        demoViewHolder.statusView.setTextColor(context.getResources().getColor(R.color.text_white_ffffff));
                    } else if (bean.getStatus() == 2) {// 下载成功
                        demoViewHolder.statusView.setText("下载成功");
                        demoViewHolder.statusView.setTextColor(context.getResources().getColor(R.color.text_green_21B88D));
                        demoViewHolder.deleteButton.setVisibility(View.VISIBLE);
                    } else if (bean.getStatus() == 3) {// 下载失败
                        demoViewHolder.deleteButton.setVisibility(View.VISIBLE);
                        demoViewHolder.statusView.setText("下载失败");
                        demoViewHolder.statusView.setTextColor(context.getResources().getColor(R.color.text_red_FA2222));
                    }
                }

                // 设置控件的点击回调方法
                demoViewHolder.deleteButton.setOnClickListener(new SingleClickListener() {
                    @Override
                    public void onMultiClick(View v) {
                        // The click passes on the bean and position captured in this bind.
                        showDeleteDialog(bean, position);
                    }
                });

                break;
        }
    }


    /**
     * Partial-bind path: with no payloads the base implementation falls back to the two-argument
     * onBindViewHolder; otherwise only the widgets named by the payload tags are redrawn.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List<Object> payloads) {
        if (payloads.isEmpty()) {
            super.onBindViewHolder(holder, position, payloads);
        } else {
            Object item = items.get(position);
            // Payloads are acted on only for a file entry in status 1; for any other item or
            // status the row keeps the views it already has.
            if (item instanceof DownloadQueneBean) {
                DownloadQueneBean bean = (DownloadQueneBean) item;
                if (bean.getStatus() == 1) {// 正在下载
                    DownloadViewHolder downloadViewHolder = (DownloadViewHolder) holder;

                    // Progress and the byte estimate are computed once before the loop, with the
                    // same zero-total guard as the full bind.
                    float progress = 0;
                    if (bean.getTotalProgress() > 0) {
                        progress = (float) bean.getCurProgress() / bean.getTotalProgress();
                    }
                    long curSize = (long) (bean.getFileSize() * progress);

                    // Each payload updates one widget; unknown payloads are skipped, and a
                    // repeated tag just sets the same value again.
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
     * Holds the header row's single text view from item_list_title.
     */
    public class TitleViewHolder extends RecyclerView.ViewHolder {
        public TextView titleView;

        public TitleViewHolder(@NonNull View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.tv_title);
        }
    }

    /**
     * 子布局-文件下载UI
     */
    public class DownloadViewHolder extends RecyclerView.ViewHolder {

        public TextView nameView;
        public TextView sizeView;
        public TextView timeView;
        public TextView statusView;
        public FrameLayout progressContainer;
        public CircularProgressBar progressBar;
        public TextView progressText;
        public ImageView deleteButton;

        /**
         * Looks up every child view once, when the holder is created, so binds only set values;
         * all IDs belong to item_list_file.
         */
        public DownloadViewHolder(@NonNull View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.tv_name);
            sizeView = itemView.findViewById(R.id.tv_size);
            timeView = itemView.findViewById(R.id.tv_time);
            statusView = itemView.findViewById(R.id.tv_status);

            progressContainer = itemView.findViewById(R.id.fl_container_progress);
            progressBar = itemView.findViewById(R.id.circularProgressBar);
            progressText = itemView.findViewById(R.id.tv_progress);
            deleteButton = itemView.findViewById(R.id.iv_del);
        }
    }
}
