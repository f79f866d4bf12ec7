/*
 * Bottom popup for renaming a speaker: it lists known roles, fills an edit box with the current
 * name and reports the edited name on save. setui loads the role list and records which text entry
 * is being edited. Tapping a role copies its name into the edit box, and the check icon toggles
 * ischeck. tv_save passes mpos, list_position, the trimmed name and ischeck to the
 * OnClickListener. initView runs from onCreateContentView, so setui must be called after the
 * content view exists.
 */
package cn.misatix.imagetotext.module_real_time_asr.common.popupwindows;

import android.content.Context;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.other.OrderRealTimeTextNewBean;
import cn.misatix.imagetotext.module_real_time_asr.R;
import cn.misatix.imagetotext.module_real_time_asr.common.popupwindows.adapter.SpeakerNameAdapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.xw.repo.XEditText;

import androidx.annotation.NonNull;

import java.util.List;

import razerdp.basepopup.BasePopupWindow;

public class SpeakerNamePop extends BasePopupWindow {

    private View view;
    public Context context;

    public SpeakerNamePop(Context context) {
        super(context);
        this.context = context;
        setPopupGravity(Gravity.BOTTOM);
    }

    public RecyclerView rv_list;
    public SpeakerNameAdapter speakerNameAdapter;

    public ImageView iv_check;
    /**
     * State of the check toggle that is passed to save. Each tap on iv_check flips it and switches
     * the icon to match.
     */
    public boolean ischeck = true;
    public TextView tv_name;
    public XEditText ed_search;
    public TextView tv_save;

    private void initView() {
        rv_list = view.findViewById(R.id.rv_list);
        iv_check = view.findViewById(R.id.iv_check);
        tv_name = view.findViewById(R.id.tv_name);
        ed_search = view.findViewById(R.id.ed_search);
        tv_save = view.findViewById(R.id.tv_save);
        ed_search.setFocusable(true);
        ed_search.setFocusableInTouchMode(true);

        // view1 and view2 both close the popup without saving.
        view.findViewById(R.id.view1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        view.findViewById(R.id.view2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        rv_list.setLayoutManager(new LinearLayoutManager(context));
        // The adapter is created only when none is set yet, and it starts with no data; setui
        // fills it later.
        if (speakerNameAdapter == null) {
            speakerNameAdapter = new SpeakerNameAdapter(null);
        }
        rv_list.setAdapter(speakerNameAdapter);
        iv_check.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ischeck) {
                    ischeck = false;
                    iv_check.setImageResource(R.mipmap.ic_cb_false);
                } else {
                    ischeck = true;
                    iv_check.setImageResource(R.mipmap.ic_cb_true);
                }
            }
        });
        speakerNameAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                OrderRealTimeTextNewBean.Role data = (OrderRealTimeTextNewBean.Role) adapter.getData().get(position);
                int id = view.getId();
                if (id == R.id.li_base) {
                    ed_search.setText(data.getSpeakerName());
                } else if (id == R.id.iv_check) {
                    ed_search.setText(data.getSpeakerName());
                }
            }
        });
        tv_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickListener != null) {
                    // The popup stays open after save. The name is trimmed, so "  Host " is
                    // reported as "Host".
                    onClickListener.save(mpos, list_position, ed_search.getText().toString().trim(), ischeck);
                }
            }
        });
    }

    @Override
    public View onCreateContentView() {
        view = createPopupById(R.layout.layout_speaker_pop);
        initView();
        return view;
    }

    public interface OnClickListener {
        void save(int mpos, int list_position, String talk, Boolean ischekc);
    }

    private OnClickListener onClickListener;

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    /**
     * Indices supplied by the caller through setui and returned unchanged through save, so the
     * caller can locate the edited entry.
     */
    public int mpos;
    public int list_position;

    /**
     * position must be a valid index into text. That entry's speaker name fills the edit box and
     * the header, which reads "modify all" followed by the quoted name. mpo is stored only so that
     * save can return it.
     */
    public void setui(List<OrderRealTimeTextNewBean.Role> list, List<OrderRealTimeTextNewBean.Text> text, int mpo, int position) {
        speakerNameAdapter.replaceData(list);
        mpos = mpo;
        list_position = position;
        ed_search.setText(text.get(position).getSpeakerName());

        tv_name.setText("修改全部的\"" + text.get(position).getSpeakerName() + "\"");
    }

    @Override
    public void showPopupWindow() {
        super.showPopupWindow();
    }

    /**
     * After 50 ms, focuses ed_search with the cursor at the end of its text and asks the input
     * method to show the keyboard for editText.
     */
    private void showSoft(EditText editText) {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                ed_search.requestFocus();
                ed_search.setSelection(ed_search.getText().length());
                InputMethodManager imm = (InputMethodManager) editText.getContext()
                        .getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(editText, 0);
            }
        }, 50);
    }

}
