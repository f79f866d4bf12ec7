/*
 * Builds every row in code rather than from layouts: a divider row is a thin light gray strip, and
 * a file row holds a name, a detail line and a coloured action label. Each item's getType decides
 * the row kind, so dividers are items of the list itself and count as positions. Taps and long
 * presses go to optional listeners with the holder's current adapter position, while the action
 * label bypasses them and posts straight to RxBus.
 */
package filebrowser;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.daltaro.zldkj.voice2textbaselibrary.base.rx.RxBus;
import cn.daltaro.zldkj.voice2textbaselibrary.core.event.main.SelecFileEvent;
import cn.daltaro.zldkj.voice2textbaselibrary.widget.filemanger.bean.FileType;

import java.util.List;

import model.AudioSegment;

/**
 * The file browser's listing: folders and audio files (type 0), each followed by a divider
 * (type 1). An audio file's action button, labelled by the screen's fromType, posts a
 * SelecFileEvent with its path.
 */
public class FileAdapter2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public interface OnItemClickListener {
        void onItemClick(View view, RecyclerView.ViewHolder holder, int position);
    }

    public interface OnItemLongClickListener {
        boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position);
    }

    private final Context context;
    /**
     * Not final, because setList swaps the whole list; it is held as given, not copied, so the
     * caller's later changes show after the next notify.
     */
    private List<AudioSegment> items;
    /**
     * Fixed at construction; only actionText reads it.
     */
    private final int fromType;
    private OnItemClickListener clickListener;
    private OnItemLongClickListener longClickListener;

    public FileAdapter2(Context context, List<AudioSegment> items, int fromType) {
        this.context = context;
        this.items = items;
        this.fromType = fromType;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.clickListener = listener;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener listener) {
        this.longClickListener = listener;
    }

    /**
     * Indexes the raw list, so a divider's position returns the divider item.
     */
    public AudioSegment getItem(int position) {
        return items.get(position);
    }

    public void setList(List<AudioSegment> items) {
        this.items = items;
        // Redraws the whole list, since no finer change notice is worked out.
        notifyDataSetChanged();
    }

    /** The action word for the screen's purpose (0 text, 2 cut, 3 format, 5 import). */
    public String actionText() {
        // Any fromType other than 2, 3 or 5, including 0, falls to the default label.
        switch (fromType) {
            case 2:
                return "剪辑";
            case 3:
                return "转格式";
            case 5:
                return "导入";
            default:
                return "转文字";
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The item's own type is the view type, so onCreateViewHolder gets 1 for dividers and
        // treats any other value as a file row.
        return items.get(position).getType();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The density is cast to int, so it truncates: at density 2.75 dp is 2 and row padding is
        // 32 by 24 pixels; below 1.0, such as 0.75, dp is 0 and dividers and padding vanish.
        int dp = (int) context.getResources().getDisplayMetrics().density;
        if (viewType == 1) {
            View divider = new View(context);
            divider.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp));
            divider.setBackgroundColor(Color.LTGRAY);
            // An anonymous subclass, since RecyclerView.ViewHolder is abstract; onBindViewHolder
            // skips it because it is not a FileViewHolder2.
            return new RecyclerView.ViewHolder(divider) {
            };
        }
        LinearLayout row = new LinearLayout(context);
        row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        row.setPadding(16 * dp, 12 * dp, 16 * dp, 12 * dp);
        LinearLayout texts = new LinearLayout(context);
        texts.setOrientation(LinearLayout.VERTICAL);
        TextView name = new TextView(context);
        name.setTextColor(Color.BLACK);
        TextView detail = new TextView(context);
        detail.setTextColor(Color.GRAY);
        texts.addView(name);
        texts.addView(detail);
        // Zero width with weight 1 lets the text column take the space the action label leaves.
        row.addView(texts, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        TextView action = new TextView(context);
        action.setTextColor(Color.WHITE);
        action.setBackgroundColor(Color.rgb(0x1E, 0x90, 0xFF));
        action.setPadding(12 * dp, 6 * dp, 12 * dp, 6 * dp);
        row.addView(action);
        return new FileViewHolder2(row, name, detail, action);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Dividers have nothing to bind and get no click listeners, since this returns before they
        // are set.
        if (!(holder instanceof FileViewHolder2)) {
            return;
        }
        FileViewHolder2 fileHolder = (FileViewHolder2) holder;
        AudioSegment item = items.get(position);
        fileHolder.nameView.setText(item.getName());
        fileHolder.detailView.setText(item.getDetail());
        // Only music items show the action; others hide it with GONE so it takes no space, and
        // because holders are reused, both branches must set the visibility.
        if (item.getFileType() == FileType.music) {
            fileHolder.actionView.setVisibility(View.VISIBLE);
            fileHolder.actionView.setText(actionText());
            // The lambda captures this bound item, not its position, so the posted path is that
            // item's own.
            fileHolder.actionView.setOnClickListener(v -> RxBus.getInstance().post(new SelecFileEvent(item.getPath())));
        } else {
            fileHolder.actionView.setVisibility(View.GONE);
        }
        holder.itemView.setOnClickListener(v -> {
            if (clickListener != null) {
                // The position is read at tap time, not bound time, and can be
                // RecyclerView.NO_POSITION (-1) while the item is being removed, which listeners
                // must handle.
                clickListener.onItemClick(v, holder, holder.getAdapterPosition());
            }
        });
        // Yields false when no long-click listener is set, so the press is not consumed.
        holder.itemView.setOnLongClickListener(v ->
                longClickListener != null && longClickListener.onItemLongClick(v, holder, holder.getAdapterPosition()));
    }
}
