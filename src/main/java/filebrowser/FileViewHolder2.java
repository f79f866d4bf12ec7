package filebrowser;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/** A file or folder row of the file browser: its name, its detail and the action for a file. */
public class FileViewHolder2 extends RecyclerView.ViewHolder {
    public final TextView nameView;
    public final TextView detailView;
    public final TextView actionView;

    /**
     * The three text views are kept as given; nothing is looked up in itemView here.
     */
    public FileViewHolder2(@NonNull View itemView, TextView nameView, TextView detailView, TextView actionView) {
        super(itemView);
        this.nameView = nameView;
        this.detailView = detailView;
        this.actionView = actionView;
    }
}
