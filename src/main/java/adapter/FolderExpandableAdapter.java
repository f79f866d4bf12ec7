/*
 * Draws the file rows under the folder headers that FolderGroupAdapter provides. Each row shows
 * the file's title and formatted duration, plus an action button whose label depends on the page
 * type given at construction. Each of the row's three tap targets sends the row's group and child
 * positions, the file title and its local path to a single listener. The listener can be set at
 * any time because it is read when the tap happens. While no listener is set, taps do nothing.
 */
package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

import app.util.TimeFormatUtils;
import cn.daltaro.voice.recorder.luyinji.R;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.other.LocalFileBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.db.bean.AudioFileBean;

/**
 * The user's folders, each expanding to its audio files; a file row reports taps on the row, its
 * action button (labelled by the page type) and its play button.
 */
public class FolderExpandableAdapter extends FolderGroupAdapter {

    /**
     * The positions are the ones the row was last bound with. Ids are not stable, so after setData
     * a position may point at another file; the name and path arguments identify the tapped file
     * itself.
     */
    public interface ItemChildClickListener {
        void onChildItemClick(int groupPosition, int childPosition, String fileName, String filePath);

        void onChildActionClick(int groupPosition, int childPosition, String fileName, String filePath);

        void onChildPlayClick(int groupPosition, int childPosition, String fileName, String filePath, String duration);
    }

    /**
     * This value is set once in the constructor, so every row carries the same action label.
     */
    private final int pageType;
    private ItemChildClickListener listener;

    public FolderExpandableAdapter(Context context, List<LocalFileBean> folders, int pageType) {
        super(context, folders);
        this.pageType = pageType;
    }

    public void setOnItemChildClickListener(ItemChildClickListener listener) {
        this.listener = listener;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        // A recycled row is reused as-is, so convertView has to be an item_local_list row, because
        // every later findViewById call expects that layout's ids.
        View view = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.item_local_list, parent, false);
        AudioFileBean file = getChild(groupPosition, childPosition);
        // The duration is formatted once and used both for the text shown and for the play
        // callback, so the listener receives exactly the string the user sees.
        String duration = TimeFormatUtils.formatDuration(file.getDuration());
        ((TextView) view.findViewById(R.id.tv_name)).setText(file.getTitle());
        ((TextView) view.findViewById(R.id.tv_durtion)).setText(duration);
        ((TextView) view.findViewById(R.id.tv_btn_go)).setText(actionLabel());
        // All three click handlers are replaced on every bind. Without this, a recycled row would
        // report the file it showed before.
        view.findViewById(R.id.ll_container).setOnClickListener(v -> {
            if (listener != null) {
                listener.onChildItemClick(groupPosition, childPosition, file.getTitle(), file.getFileLocalPath());
            }
        });
        view.findViewById(R.id.tv_btn_go).setOnClickListener(v -> {
            if (listener != null) {
                listener.onChildActionClick(groupPosition, childPosition, file.getTitle(), file.getFileLocalPath());
            }
        });
        view.findViewById(R.id.iv_play_pause).setOnClickListener(v -> {
            if (listener != null) {
                listener.onChildPlayClick(groupPosition, childPosition, file.getTitle(), file.getFileLocalPath(), duration);
            }
        });
        return view;
    }

    /** The same labels as the flat list's action button. */
    private String actionLabel() {
        // Page types 9, 2, 15, 13 and 14 each have their own label. Every other value, including
        // 0, gets the default.
        switch (pageType) {
            case 9: return "转格式";
            case 2: return "转文字";
            case 15: return "提取伴奏";
            case 13: return "倒放";
            case 14: return "去变速";
            default: return "去剪辑";
        }
    }
}
