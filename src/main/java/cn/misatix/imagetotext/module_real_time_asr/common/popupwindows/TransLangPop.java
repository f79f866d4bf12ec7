/*
 * Shows a popup below an anchor view for picking a language, either from a list supplied through
 * setListLang or from seven fixed shortcut buttons. Every choice dismisses the popup first and
 * then, if a listener is set, reports a display name and a language code to onLangSelect. The
 * adapter and click handlers are created in initView, which runs from onCreateContentView.
 * setListLang therefore needs the content view to exist before it is called.
 */
package cn.misatix.imagetotext.module_real_time_asr.common.popupwindows;

import android.animation.Animator;
import android.content.Context;
import android.view.Gravity;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.other.SupportLanguageBean;
import cn.daltaro.zldkj.voice2textbaselibrary.widget.SingleClickListener;
import cn.misatix.imagetotext.module_real_time_asr.R;
import cn.misatix.imagetotext.module_real_time_asr.adapter.SupportLangAdapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import java.util.List;

import anim.PopupAnimations;

import razerdp.basepopup.BasePopupWindow;

public class TransLangPop extends BasePopupWindow {
    private View view;
    /**
     * Created in initView and null until then.
     */
    private SupportLangAdapter adapter;
    private OnLangSelectListener onLangSelectListener;

    public TransLangPop(Context context) {
        super(context);
        setPopupGravity(GravityMode.RELATIVE_TO_ANCHOR, Gravity.BOTTOM);
    }

    /**
     * Wires the dismiss button, the language list and the shortcut buttons; every selection path
     * closes the popup before notifying the listener.
     */
    private void initView() {
        view.findViewById(R.id.tv_dismiss).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        RecyclerView rv_lang = view.findViewById(R.id.rv_lang);
        rv_lang.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new SupportLangAdapter();
        rv_lang.setAdapter(adapter);
        // A list row reports the item's getCode_name_zh() and getCode_id(); the cast relies on the
        // adapter holding SupportLanguageBean items.
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> baseQuickAdapter, @NonNull View view, int i) {
                dismiss();
                SupportLanguageBean supportLang = (SupportLanguageBean) baseQuickAdapter.getItem(i);
                if (onLangSelectListener != null) {
                    onLangSelectListener.onLangSelect(supportLang.getCode_name_zh(), supportLang.getCode_id());
                }
            }
        });
        // Each shortcut button sends a fixed Chinese name with a fixed code without consulting the
        // list; for example tv_en sends "英文" and "en".
        view.findViewById(R.id.tv_zh).setOnClickListener(new SingleClickListener() {
            @Override
            public void onMultiClick(View v) {
                dismiss();
                if (onLangSelectListener != null) {
                    onLangSelectListener.onLangSelect("中文", "zh");
                }
            }
        });
        view.findViewById(R.id.tv_en).setOnClickListener(new SingleClickListener() {
            @Override
            public void onMultiClick(View v) {
                dismiss();
                if (onLangSelectListener != null) {
                    onLangSelectListener.onLangSelect("英文", "en");
                }
            }
        });
        view.findViewById(R.id.tv_jp).setOnClickListener(new SingleClickListener() {
            @Override
            public void onMultiClick(View v) {
                dismiss();
                if (onLangSelectListener != null) {
                    onLangSelectListener.onLangSelect("日语", "jp");
                }
            }
        });
        view.findViewById(R.id.tv_kor).setOnClickListener(new SingleClickListener() {
            @Override
            public void onMultiClick(View v) {
                dismiss();
                if (onLangSelectListener != null) {
                    onLangSelectListener.onLangSelect("韩语", "kor");
                }
            }
        });
        view.findViewById(R.id.tv_fra).setOnClickListener(new SingleClickListener() {
            @Override
            public void onMultiClick(View v) {
                dismiss();
                if (onLangSelectListener != null) {
                    onLangSelectListener.onLangSelect("法语", "fra");
                }
            }
        });
        view.findViewById(R.id.tv_spa).setOnClickListener(new SingleClickListener() {
            @Override
            public void onMultiClick(View v) {
                dismiss();
                if (onLangSelectListener != null) {
                    onLangSelectListener.onLangSelect("西班牙", "spa");
                }
            }
        });
        view.findViewById(R.id.tv_th).setOnClickListener(new SingleClickListener() {
            @Override
            public void onMultiClick(View v) {
                dismiss();
                if (onLangSelectListener != null) {
                    onLangSelectListener.onLangSelect("泰语", "th");
                }
            }
        });
    }

    @Override
    public View onCreateContentView() {
        view = createPopupById(R.layout.pop_trans_lang);
        initView();
        return view;
    }


    @Override
    public Animator onCreateShowAnimator() {
        return PopupAnimations.createShowAnimator(view);
    }

    @Override
    public Animator onCreateDismissAnimator() {
        return PopupAnimations.createDismissAnimator(view);
    }

    /**
     * Replaces the adapter's data; the adapter exists only after initView has run, and calling
     * this earlier throws a NullPointerException.
     */
    public void setListLang(List<SupportLanguageBean> list) {
        adapter.setNewInstance(list);
    }


    public void setOnLangSelectListener(OnLangSelectListener onLangSelectListener) {
        this.onLangSelectListener = onLangSelectListener;
    }

    /**
     * lang_name is the Chinese display name and lang_code the code paired with it, whether it came
     * from the list or a shortcut.
     */
    public interface OnLangSelectListener {
        void onLangSelect(String lang_name, String lang_code);
    }
}
