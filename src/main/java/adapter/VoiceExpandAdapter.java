/*
 * Backs an expandable list of cloud folders. Each folder's children are the VoiceCloudBean files
 * in its getVoice_folder_val list. A group header shows the folder name with a count taken from
 * that list, and a child row shows the file's name, duration, format, size and creation date. The
 * play and more buttons pass the row's positions and the bound bean to the listener. setData
 * replaces the folder list and asks the view to redraw.
 */
package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import cn.daltaro.voice.recorder.luyinji.R;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.audiofile.VoiceCloudBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.audiofile.VoiceCloudListBean;

import com.blankj.utilcode.util.ConvertUtils;

import java.util.List;

import app.util.DateFormatUtils;
import app.util.TimeFormatUtils;

/**
 * The cloud screen's folders, each expanding to its cloud files. A file row's play and more
 * buttons are handed to the ChildClickListener with the row's positions.
 */
public class VoiceExpandAdapter extends BaseExpandableListAdapter {

    public interface ChildClickListener {
        void clickPlay(int groupPosition, int childPosition, VoiceCloudBean bean);

        void clickMore(int groupPosition, int childPosition, VoiceCloudBean bean);
    }

    private final Context context;
    /**
     * The list is replaced by reference in setData and must not be null. A single folder's file
     * list may be null, though.
     */
    private List<VoiceCloudListBean> folders;
    private ChildClickListener listener;

    public VoiceExpandAdapter(Context context, List<VoiceCloudListBean> folders) {
        this.context = context;
        this.folders = folders;
    }

    public void setOnItemChildClickListener(ChildClickListener listener) {
        this.listener = listener;
    }

    public void setData(List<VoiceCloudListBean> folders) {
        this.folders = folders;
        notifyDataSetChanged();
    }

    @Override
    public int getGroupCount() {
        return folders.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        List<VoiceCloudBean> files = folders.get(groupPosition).getVoice_folder_val();
        // A folder whose file list is null counts as having no files, so it still appears as a
        // group, and getChild is never called for it.
        return files == null ? 0 : files.size();
    }

    @Override
    public VoiceCloudListBean getGroup(int groupPosition) {
        return folders.get(groupPosition);
    }

    @Override
    public VoiceCloudBean getChild(int groupPosition, int childPosition) {
        return folders.get(groupPosition).getVoice_folder_val().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Ids are plain positions; hasStableIds returns false to match.
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.item_file_list_group, parent, false);
        VoiceCloudListBean folder = getGroup(groupPosition);
        ((TextView) view.findViewById(R.id.tv_title)).setText(folder.getVoice_folder_name() + " (" + getChildrenCount(groupPosition) + ")");
        return view;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.item_file_list_child, parent, false);
        // The row's fields come straight from the bean. The size is turned into a readable memory
        // size, and create_time is multiplied by 1000 before date formatting, so a value of 1
        // becomes 1000.
        VoiceCloudBean bean = getChild(groupPosition, childPosition);
        ((TextView) view.findViewById(R.id.tv_name)).setText(bean.getVoice_file_name());
        ((TextView) view.findViewById(R.id.tv_durtion)).setText(TimeFormatUtils.formatVoiceTime(bean.getVoice_time()));
        ((TextView) view.findViewById(R.id.tv_format)).setText(bean.getVoice_format());
        ((TextView) view.findViewById(R.id.tv_memory)).setText(ConvertUtils.byte2FitMemorySize(bean.getVoice_size()));
        ((TextView) view.findViewById(R.id.tv_date)).setText(DateFormatUtils.format(bean.getCreate_time() * 1000));
        // Both handlers capture the bean bound here, so a tap reports this file object even if the
        // folder list changes before the tap. They also read the listener field only when tapped.
        view.findViewById(R.id.iv_play_pause).setOnClickListener(v -> {
            if (listener != null) {
                listener.clickPlay(groupPosition, childPosition, bean);
            }
        });
        // A recycled row gets new handlers on every bind, so it never reports the file it showed
        // earlier.
        view.findViewById(R.id.iv_more).setOnClickListener(v -> {
            if (listener != null) {
                listener.clickMore(groupPosition, childPosition, bean);
            }
        });
        return view;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }
}
