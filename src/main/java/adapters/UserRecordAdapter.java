/*
 * Builds rows for a list of UserOperationRecordBean entries under the ViewSource contract.
 * getCount returns the list size, and getView inflates a new item_user_record_history row for each
 * position and sets its date and operation description. The avatar is loaded with Glide, with
 * def_header as the placeholder, only when its string is non-empty.
 */
package adapters;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.other.UserOperationRecordBean;

import com.bumptech.glide.Glide;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;

import java.util.List;

import cn.daltaro.voice.recorder.luyinji.R;

public class UserRecordAdapter extends BaseItemAdapter {
    /**
     * Held by reference, so the caller's later edits to the list change what getCount and getView
     * return.
     */
    public List<UserOperationRecordBean> records;

    public UserRecordAdapter(List<UserOperationRecordBean> records) {
        this.records = records;
    }

    @Override
    public View getView(int positon, Context context, ViewGroup parent) {
        // Inflated fresh on every call with a null root, so rows are never recycled.
        View view = LayoutInflater.from(context).inflate(R.layout.item_user_record_history, null);
        ViewHolder holder = new ViewHolder(view);
        // positon outside 0..getCount()-1 makes List.get throw.
        holder.dateText.setText(records.get(positon).getDate_text());
        holder.descText.setText(records.get(positon).getOperation_desc());
        // An empty or null avatar skips Glide entirely.
        if (!TextUtils.isEmpty(records.get(positon).getAvator())) {
            Glide.with(context).load(records.get(positon).getAvator()).placeholder(R.drawable.def_header).into(holder.avatarView);
        }
        return view;
    }

    @Override
    public int getCount() {
        return records.size();
    }

    public class ViewHolder {
        public QMUIRadiusImageView avatarView;
        public TextView dateText, descText;

        public ViewHolder(View view) {
            dateText = (TextView) view.findViewById(R.id.tv_time);
            descText = (TextView) view.findViewById(R.id.tv_content);
            avatarView = (QMUIRadiusImageView) view.findViewById(R.id.iv_heard);
        }
    }

    /**
     * Callback type that receives the clicked view.
     */
    public interface OnItemClickListener {
        void onClick(View v);
    }
}
