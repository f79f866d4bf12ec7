/*
 * A bottom-anchored popup that lists speech-recognition languages and reports the tapped
 * language's display name and code to a listener. onCreateContentView inflates the layout, and
 * initView fills a fixed list of four languages with Mandarin flagged as selected. Tapping a row
 * always dismisses the popup and notifies the listener. The selection flag moves only when check
 * mode is on, the user is VIP, or the "fn_json_lang" pref reads 2. showPopupWindow re-applies the
 * flag from mposition each time the popup opens, so it depends on initView having set the adapter
 * and currentLang.
 */
package cn.misatix.imagetotext.module_real_time_asr.common.popupwindows;

import android.animation.Animator;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.prefs.ConfigManager;
import app.session.AppPrefs;
import androidx.annotation.NonNull;

import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.other.LanguageBean;
import cn.misatix.imagetotext.module_real_time_asr.R;
import cn.misatix.imagetotext.module_real_time_asr.adapter.LangSelectAdapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import anim.PopupAnimations;

import java.util.ArrayList;
import java.util.List;

import razerdp.basepopup.BasePopupWindow;

public class LangSelectPop extends BasePopupWindow {
    public LangSelectAdapter adapter;
    private View view;
    private OnLangSelectListener onLangSelectListener;
    private List<LanguageBean> listLang;
    /**
     * The single bean currently carrying the selected flag; it is cleared before another bean is
     * flagged, so at most one row shows as selected.
     */
    private LanguageBean currentLang;
    /**
     * Adapter index of the flagged row, read back by showPopupWindow; its default of 0 matches
     * Mandarin being flagged in initView.
     */
    public int mposition;

    public interface OnLangSelectListener{
        void onLangSelect(String name,String code);
    }

    public void setOnLangSelectListener(OnLangSelectListener onLangSelectListener) {
        this.onLangSelectListener = onLangSelectListener;
    }

    public LangSelectPop(Context context) {
        super(context);
        setPopupGravity(Gravity.BOTTOM);
    }

    @Override
    public View onCreateContentView() {
        view = createPopupById(R.layout.pop_lang_select);
        initView();
        return view;
    }

    private void initView() {
        LinearLayout ivDis = view.findViewById(R.id.iv_dis);
        ivDis.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        RecyclerView rvChapList = view.findViewById(R.id.rv_lang);
        rvChapList.setLayoutManager(new LinearLayoutManager(getContext()));
        if (adapter == null) {
            adapter = new LangSelectAdapter();
        }
        rvChapList.setAdapter(adapter);

        if (listLang == null) {
            listLang = new ArrayList<>();
        }
        // Clearing before refilling keeps the list at exactly four entries if initView runs again,
        // because the adapter holds this same list instance.
        listLang.clear();
        listLang.add(new LanguageBean("普通话", "zh", true));
        listLang.add(new LanguageBean("英文", "en", false));
        listLang.add(new LanguageBean("四川话", "zh-si", false));
        // The fourth entry depends on the host app: for the package name compared here it is
        // Cantonese, otherwise Northeastern dialect, so row 3 has a different code per build.
        if (getContext().getPackageName().equals("cn.zhixiohao.speechtotext")) {
            listLang.add(new LanguageBean("广东话", "dialect-guangdong", false));
        } else {
            listLang.add(new LanguageBean("东北话", "dialect-dongbei", false));
        }

        adapter.setNewInstance(listLang);
        // Must agree with the true flag set on the first bean above, since later clicks clear
        // currentLang's flag.
        currentLang = listLang.get(0);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // The popup closes before the selection is handled, so every tap closes it,
                // whichever branch runs below.
                dismiss();
                LanguageBean item = null;
                if (AppPrefs.isCheckModeEnabled()) {
                    currentLang.setSelect(false);
                    item = (LanguageBean) adapter.getItem(position);
                    item.setSelect(true);
                    currentLang = item;
                    mposition = position;
                    adapter.notifyDataSetChanged();
                } else if (AppPrefs.isCurrentVip()) {
                    currentLang.setSelect(false);
                    item = (LanguageBean) adapter.getItem(position);
                    item.setSelect(true);
                    currentLang = item;
                    mposition = position;
                    adapter.notifyDataSetChanged();
                } else {
                    // The stored pref is compared to 2, with 2 passed as the default. If it
                    // differs, the tapped item is still sent to the listener, but the flag,
                    // currentLang and mposition stay where they were.
                    if ((int) ConfigManager.getPref("fn_json_lang",2) == 2) {
                        currentLang.setSelect(false);
                        item = (LanguageBean) adapter.getItem(position);
                        item.setSelect(true);
                        currentLang = item;
                        mposition = position;
                        adapter.notifyDataSetChanged();
                    } else {
                        item = (LanguageBean) adapter.getItem(position);
                    }
                }
                if (onLangSelectListener!=null){
                    onLangSelectListener.onLangSelect(item.getName(),item.getCode());
                }
            }
        });
    }

    @Override
    public Animator onCreateShowAnimator() {
        return PopupAnimations.createShowAnimator(view);
    }

    @Override
    public Animator onCreateDismissAnimator() {
        return PopupAnimations.createDismissAnimator(view);
    }

    @Override
    public void showPopupWindow() {
        // Moves the flag from currentLang to the row at mposition and redraws before showing, so
        // the list reflects the last accepted selection.
        currentLang.setSelect(false);
        LanguageBean item = adapter.getItem(mposition);
        item.setSelect(true);
        currentLang = item;
        adapter.notifyDataSetChanged();
        super.showPopupWindow();
    }
}
