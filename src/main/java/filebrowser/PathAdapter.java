/*
 * Shows a list of FolderItem as dark gray text rows reading each item's display name. Adds and
 * removes go straight into the caller's list and tell the RecyclerView which row changed. A tap
 * goes to the FileAdapter2 listener with the row's position at tap time.
 */
package filebrowser;

import android.content.Context;
import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import filebean.FolderItem;

/** The file browser's path bar: one crumb per opened folder, from the root on. */
public class PathAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final Context context;
    /**
     * The caller's own list, not a copy; getData hands back this same object.
     */
    private final List<FolderItem> items;
    private FileAdapter2.OnItemClickListener clickListener;

    public PathAdapter(Context context, List<FolderItem> items) {
        this.context = context;
        this.items = items;
    }

    public void setOnItemClickListener(FileAdapter2.OnItemClickListener listener) {
        this.clickListener = listener;
    }

    public FolderItem getItem(int position) {
        return items.get(position);
    }

    public List<FolderItem> getData() {
        return items;
    }

    public void addItem(FolderItem item) {
        items.add(item);
        notifyItemInserted(items.size() - 1);
    }

    /**
     * With no crumb left the index becomes -1 and the removal fails with an index error.
     */
    public void removeLast() {
        removeFrom(items.size() - 1);
    }

    /** Removes the crumb at index. */
    public void removeFrom(int index) {
        items.remove(index);
        notifyItemRemoved(index);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        TextView view = new TextView(context);
        // Density cut to a whole number: at 2.75 this is 2, giving 8 px at the sides and 16 px at
        // top and bottom.
        int dp = (int) context.getResources().getDisplayMetrics().density;
        view.setPadding(4 * dp, 8 * dp, 4 * dp, 8 * dp);
        view.setTextColor(Color.DKGRAY);
        // RecyclerView.ViewHolder is abstract, so an empty anonymous subclass wraps the text view.
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((TextView) holder.itemView).setText(items.get(position).getDisplayName());
        // The listener is read at tap time, so one set after binding still gets the tap.
        holder.itemView.setOnClickListener(v -> {
            if (clickListener != null) {
                clickListener.onItemClick(v, holder, holder.getAdapterPosition());
            }
        });
    }
}
