/*
 * Shows a bottom popup with a single-choice language list. Exactly one entry is meant to carry the
 * select flag, tracked by the currentLang object and its index mposition. setdata loads the
 * entries, resets the tracked choice to the first one, and installs the tap handler. A tap
 * dismisses the popup, moves the flag when the user may pick that entry, and reports the entry to
 * the listener. showPopupWindow puts the flag back on the entry at mposition before showing, so
 * setdata must run before the first show.
 */
package cn.misatix.imagetotext.module_real_time_asr.common.popupwindows;

import android.animation.Animator;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.other.liveSupportLangConfigBean;
import cn.misatix.imagetotext.module_real_time_asr.R;
import cn.misatix.imagetotext.module_real_time_asr.adapter.LangSelectNewAdapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

import anim.PopupAnimations;

import razerdp.basepopup.BasePopupWindow;

import app.session.AppPrefs;

/**
 * @describe 语言选择弹层
 */

public class LangSelectNewPop extends BasePopupWindow {
    /**
     * Created once in initView; setdata and showPopupWindow call it, so both need the content view
     * to be built first.
     */
    public LangSelectNewAdapter adapter;
    private View view;

    public LangSelectNewPop(Context context) {
        super(context);
        setPopupGravity(Gravity.BOTTOM);

    }

    private void initView() {
        ((LinearLayout) view.findViewById(R.id.iv_dis)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        RecyclerView rvLang = view.findViewById(R.id.rv_lang);
        rvLang.setLayoutManager(new LinearLayoutManager(getContext()));
        if (adapter == null) {
            adapter = new LangSelectNewAdapter();
            rvLang.setAdapter(adapter);
        }
    }

    @Override
    public View onCreateContentView() {
        view = createPopupById(R.layout.pop_lang_select);
        initView();
        return view;
    }


    /**
     * The entry currently holding the select flag. It is null until setdata runs, and
     * showPopupWindow calls setSelect on it.
     */
    private liveSupportLangConfigBean.LiveSupportLang.Value currentLang;

    public List<liveSupportLangConfigBean.LiveSupportLang.Value> listLang = new ArrayList<>();

    /**
     * listlang must hold at least one entry, because get(0) below throws IndexOutOfBoundsException
     * on an empty list.
     */
    public void setdata(List<liveSupportLangConfigBean.LiveSupportLang.Value> listlang) {
        listLang.clear();
        listLang.addAll(listlang);
        adapter.setNewInstance(listLang);
        // Tracks the first entry without setting its flag; showPopupWindow sets the flag when the
        // popup is next shown.
        currentLang = listlang.get(0);
        mposition = 0;
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        dismiss();
        liveSupportLangConfigBean.LiveSupportLang.Value value;
        if (AppPrefs.isCheckModeEnabled()) {
            // Moving the mark clears the old entry, flags the new one, records both object and
            // index, and redraws every row. For example, with index 0 current, tapping index 3
            // unflags entry 0, flags entry 3 and sets mposition to 3.
            currentLang.setSelect(false);
            value = (liveSupportLangConfigBean.LiveSupportLang.Value) adapter.getItem(position);
            value.setSelect(true);
            currentLang = value;
            mposition = position;
            adapter.notifyDataSetChanged();

        } else {
            if (AppPrefs.isVip()) {
                currentLang.setSelect(false);
                value = (liveSupportLangConfigBean.LiveSupportLang.Value) adapter.getItem(position);
                value.setSelect(true);
                currentLang = value;
                mposition = position;
                adapter.notifyDataSetChanged();
            } else {
                //权限是否可用
                if (listLang.get(position).getIs_only_vip_use().equals("2")) {
                    currentLang.setSelect(false);
                    value = (liveSupportLangConfigBean.LiveSupportLang.Value) adapter.getItem(position);
                    value.setSelect(true);
                    currentLang = value;
                    mposition = position;
                    adapter.notifyDataSetChanged();

                } else {
                    value = (liveSupportLangConfigBean.LiveSupportLang.Value) adapter.getItem(position);

                }
            }
        }
        StringBuilder sb = new StringBuilder();
        sb.append("mposition=").append(mposition);
        // Only "hs" and "yt" platforms produce a callback. Unlike the other popups, this listener
        // receives no position.
        if (onLangSelectListener != null) {
            if (value.getPlatform().equals("hs")) {
                onLangSelectListener.onLangSelect(value.getName(), value.getCode_id_sole(), value);

            } else if (value.getPlatform().equals("yt")) {
                onLangSelectListener.onLangSelect(value.getName(), value.getCode_id_sole(), value);
            }
        }

    }
        });
    }

    @Override
    public void showPopupWindow() {
        StringBuilder sb = new StringBuilder();
        sb.append("mposition=").append(mposition);
        // Clears the tracked entry and flags the item at mposition. Since the tap handler updates
        // both together, this usually re-flags the same entry, and after setdata it flags item 0.
        // mposition must be a valid index into the adapter's list.
        currentLang.setSelect(false);
        liveSupportLangConfigBean.LiveSupportLang.Value value = adapter.getItem(mposition);
        value.setSelect(true);
        currentLang = value;
        adapter.notifyDataSetChanged();
        // The base show runs only after the rows are refreshed, so the popup opens with the flag
        // already applied.
        super.showPopupWindow();
    }


    @Override
    public Animator onCreateShowAnimator() {
        return PopupAnimations.createShowAnimator(view);
    }

    @Override
    public Animator onCreateDismissAnimator() {
        return PopupAnimations.createDismissAnimator(view);
    }

    public interface OnLangSelectListener {
        void onLangSelect(String name, String code, liveSupportLangConfigBean.LiveSupportLang.Value value);
    }

    /**
     * Defaults to 0, the first item. It changes when a selection is accepted, and setdata resets it to 0.
     */
    public int mposition;
    private OnLangSelectListener onLangSelectListener;

    public void setOnLangSelectListener(OnLangSelectListener onLangSelectListener) {
        this.onLangSelectListener = onLangSelectListener;
    }
}
