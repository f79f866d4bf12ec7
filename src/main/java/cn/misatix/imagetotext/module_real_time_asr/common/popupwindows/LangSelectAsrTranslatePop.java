/*
 * Shows a popup placed below an anchor view, with one titled list used to choose either the
 * speaking language or the target translation language. onCreateContentView inflates the layout
 * and builds a fresh adapter whose item tap dismisses the popup and reports the entry to an
 * OnLangSelectListener. setListLang supplies the entries and a type that selects the title and is
 * passed to the adapter. Show and dismiss use animators built on the inflated view.
 */
package cn.misatix.imagetotext.module_real_time_asr.common.popupwindows;

import android.animation.Animator;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.other.liveSupportLangConfigBean;
import cn.misatix.imagetotext.module_real_time_asr.R;
import cn.misatix.imagetotext.module_real_time_asr.adapter.LangSelectTranslateAdapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import androidx.annotation.NonNull;

import java.util.List;

import anim.PopupAnimations;

import razerdp.basepopup.BasePopupWindow;

/**
 * @describe 选择语言实时转写弹层
 */

public class LangSelectAsrTranslatePop extends BasePopupWindow {
    private TextView tv_title;
    private View view;
    /**
     * Assigned in initView; setListLang uses it and tv_title, so that method must be called after
     * the content view is created.
     */
    private LangSelectTranslateAdapter adapter;

    public LangSelectAsrTranslatePop(Context context) {
        super(context);
        // With RELATIVE_TO_ANCHOR, BOTTOM is measured from the anchor view supplied when the popup
        // is shown, not from the window edge.
        setPopupGravity(GravityMode.RELATIVE_TO_ANCHOR, Gravity.BOTTOM);

    }

    private void initView() {
        view.findViewById(R.id.iv_dis).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                dismiss();
            }
        });
        view.findViewById(R.id.view_dis).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        RecyclerView rvLang = view.findViewById(R.id.rv_lang);
        tv_title = view.findViewById(R.id.tv_title);

        rvLang.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new LangSelectTranslateAdapter();
        rvLang.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // Unlike the other two popups, this handler sets no selection flag. It only closes
                // the popup and reports the tapped entry.
                dismiss();
                liveSupportLangConfigBean.LiveSupportLang.Value value = (liveSupportLangConfigBean.LiveSupportLang.Value) adapter.getItem(position);
                if (onLangSelectListener != null) {
                    // Only entries on platform "hs" or "yt" reach the listener, and both call it
                    // identically. Other platforms get no callback, and a null platform would fail
                    // on equals.
                    if (value.getPlatform().equals("hs")) {
                        onLangSelectListener.onLangSelect(value.getName(), value.getCode_id_sole(), value, position);

                    } else if (value.getPlatform().equals("yt")) {
                        onLangSelectListener.onLangSelect(value.getName(), value.getCode_id_sole(), value, position);
                    }
                }
            }
        });

    }

    @Override
    public View onCreateContentView() {
        view = createPopupById(R.layout.pop_lan_asr_trans_lang);
        initView();
        return view;
    }

    public void setListLang(List<liveSupportLangConfigBean.LiveSupportLang.Value> listLang,int type) {

        // The type is passed to the adapter before the new list, so rows bound from that list see
        // the current type.
        adapter.setType(type);
        adapter.setNewInstance(listLang);
        // Type 1 titles the list as the speaking language, and any other value titles it as the
        // target translation language.
        if(type==1)
            tv_title.setText("说话语言");
        else
            tv_title.setText("目标翻译语言");
    }

    @Override
    public Animator onCreateShowAnimator() {
        // Both animators work on the inflated content view, which exists only after
        // onCreateContentView.
        return PopupAnimations.createShowAnimator(view);
    }

    @Override
    public Animator onCreateDismissAnimator() {
        return PopupAnimations.createDismissAnimator(view);
    }

    public interface OnLangSelectListener {
        void onLangSelect(String name, String code, liveSupportLangConfigBean.LiveSupportLang.Value value, int position);
    }

    private OnLangSelectListener onLangSelectListener;

    public void setOnLangSelectListener(OnLangSelectListener onLangSelectListener) {
        this.onLangSelectListener = onLangSelectListener;
    }
}
