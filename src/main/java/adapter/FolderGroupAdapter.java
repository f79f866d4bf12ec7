/*
 * Base of the folder lists. It holds a list of LocalFileBean groups, answers the expandable list's
 * count and lookup calls from that list, and draws each group header as a padded TextView.
 * Subclasses only have to draw the file rows. setData swaps the list and asks the list view to
 * redraw.
 */
package adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.other.LocalFileBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.db.bean.AudioFileBean;

import java.util.List;

/**
 * The user's folders as groups ("name (count)"), each expanding to its audio files; subclasses
 * draw the file rows.
 */
public abstract class FolderGroupAdapter extends BaseExpandableListAdapter {

    protected final Context context;
    /**
     * The list is kept by reference and replaced by setData. It must not be null, because every
     * count and lookup reads it directly.
     */
    protected List<LocalFileBean> folders;

    protected FolderGroupAdapter(Context context, List<LocalFileBean> folders) {
        this.context = context;
        this.folders = folders;
    }

    public void setData(List<LocalFileBean> folders) {
        this.folders = folders;
        notifyDataSetChanged();
    }

    @Override
    public int getGroupCount() {
        return folders.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A folder's file list is used without a null check, so each LocalFileBean must carry a
        // list, even an empty one.
        return folders.get(groupPosition).getList().size();
    }

    @Override
    public LocalFileBean getGroup(int groupPosition) {
        return folders.get(groupPosition);
    }

    @Override
    public AudioFileBean getChild(int groupPosition, int childPosition) {
        return folders.get(groupPosition).getList().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Group and child ids are plain positions, which matches hasStableIds returning false.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        TextView view = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        // This converts 12 dp to pixels. For example, at density 3 the padding is 36 px, which
        // makes the left indent 108 px.
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
        view.setPadding(3 * padding, padding, padding, padding);
        LocalFileBean folder = getGroup(groupPosition);
        // The count comes from the bean's getFolderFileNum, not from the size of its file list.
        view.setText(folder.getFolderName() + " (" + folder.getFolderFileNum() + ")");
        return view;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }
}
