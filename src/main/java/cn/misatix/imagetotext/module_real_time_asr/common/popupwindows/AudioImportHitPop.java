/*
 * Bottom-anchored popup that previews a transcript before import. It lists the lines in a
 * RecyclerView and lets the user toggle speaker names, timestamps and a plain-text view. It can
 * also select up to three AI results, each a JSON array of strings shown as text. Callers use
 * setMark (when marks exist) before setui, which binds the adapter, resets the switches from the
 * record's setting and builds the plain-text string. setAi reads the AI feature switches from a
 * stored preference and preselects the sections that have results. onClick keeps the public
 * boolean fields in step with the icons, and the import tap hands them all, with the name, to the
 * OnClickListener.
 */
package cn.misatix.imagetotext.module_real_time_asr.common.popupwindows;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.prefs.ConfigManager;

import cn.daltaro.zldkj.voice2textbaselibrary.base.activity.BaseActivity;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.other.OrderRealTimeTextNewBean;
import cn.misatix.imagetotext.module_real_time_asr.R;
import cn.misatix.imagetotext.module_real_time_asr.play.adapter.RealTimePreviewAdapter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import razerdp.basepopup.BasePopupWindow;

public class AudioImportHitPop extends BasePopupWindow implements View.OnClickListener {
    private View view;
    private BaseActivity activity;
    private View mViewFinsh;
    private ImageView mIvDis;
    private RecyclerView mRvList;
    private TextView mTvName;

    private OnClickListener onClickListener;
    private ImageView mIvNameSwitch;
    private ImageView mIvTimeSwitch;
    private ImageView mIvFdSwitch;
    private TextView mTvImport;
    /**
     * Supplies the initial name and time visibility that setui reads.
     */
    public OrderRealTimeTextNewBean.Setting setting;
    public RealTimePreviewAdapter adapter;
    /**
     * These flags mirror the name, time and plain-text switch icons. setui resets them and onClick
     * flips them.
     */
    public boolean isVisibilityName;
    public boolean isVisibilityTime;
    public boolean isfd;//是否切换到纯文本

    private RelativeLayout mRlGjc;
    private TextView mTvKeyWord;
    private RelativeLayout mRlQwzy;
    private TextView mTvFullText;
    private RelativeLayout mRlZjsl;
    private TextView mTvChapter;

    /**
     * Holds the sentences of every line from setui joined with no separator. It is shown in
     * mTvContent while the plain-text switch is on.
     */
    public String msg = "";

    /**
     * Each flag is true only while its AI section is expanded and its chip highlighted. setAi
     * preselects any section that has a result, and tv_import reports these values.
     */
    public boolean isCheckKeyWord;//是否选择关键词
    public boolean isCheckFullText;//是否选择全文摘要
    public boolean isCheckChapter;//是否选择章节速览

    public String onoff = "off";
    /**
     * Parsed from the ai_fn preference in setAi. all set to "off" hides every AI chip. Otherwise
     * p1, p2 and p3 equal to "on" enable keywords, full-text summary and chapters in that order.
     */
    public String all_ai = "off";
    public String p1_ai = "off";
    public String p2_ai = "off";
    public String p3_ai = "off";
    private TextView mTvAiHitTitle;
    /**
     * Stored by setui and passed back to the adapter each time a name or time switch rebinds it.
     */
    public List<OrderRealTimeTextNewBean.Text> list_text;
    private TextView mTvContent;
    /**
     * keyword, full_text and chapter each hold a JSON array of strings and are set by setAi only
     * for parts switched on. An empty value makes the chip show a toast instead of expanding.
     */
    public String keyword;
    public String full_text;
    public String chapter;
    private TextView mTvGjc;
    private TextView mTvQwzy;
    private TextView mTvZjsl;
    /**
     * Reaches the adapter only inside setui, and only when non-null, so setMark has to come first.
     */
    public List<OrderRealTimeTextNewBean.Mark> list_mark;


    public AudioImportHitPop(BaseActivity context) {
        super(context);
        activity = context;
        // The popup opens below its anchor view. initView then looks up children of the layout
        // returned by onCreateContentView.
        setPopupGravity(GravityMode.RELATIVE_TO_ANCHOR, Gravity.BOTTOM);
        initView();
    }

    /**
     * Listeners go only on the backdrop, close icon, name, the three switches, import and the
     * three AI chips. The list, plain-text view, AI title and expanded sections stay passive.
     */
    private void initView() {
        mViewFinsh = findViewById(R.id.view_finsh);
        mViewFinsh.setOnClickListener(this);
        mIvDis = findViewById(R.id.iv_dis);
        mIvDis.setOnClickListener(this);
        mRvList = findViewById(R.id.recycler_view);
        mTvContent = findViewById(R.id.tv_content);
        mTvName = findViewById(R.id.tv_name);
        mTvName.setOnClickListener(this);
        mIvNameSwitch = findViewById(R.id.iv_name_switch);
        mIvNameSwitch.setOnClickListener(this);
        mIvTimeSwitch = findViewById(R.id.iv_time_switch);
        mIvTimeSwitch.setOnClickListener(this);
        mIvFdSwitch = findViewById(R.id.iv_fd_switch);
        mIvFdSwitch.setOnClickListener(this);
        mTvImport = findViewById(R.id.tv_import);
        mTvImport.setOnClickListener(this);
        mRlGjc = findViewById(R.id.rl_gjc);
        mTvKeyWord = findViewById(R.id.tv_key_word);
        mRlQwzy = findViewById(R.id.rl_qwzy);
        mTvFullText = findViewById(R.id.tv_full_text);
        mRlZjsl = findViewById(R.id.rl_zjsl);
        mTvChapter = findViewById(R.id.tv_chapter);
        mTvAiHitTitle = findViewById(R.id.tv_ai_hit_title);
        mTvGjc = findViewById(R.id.tv_gjc);
        mTvGjc.setOnClickListener(this);
        mTvQwzy = findViewById(R.id.tv_qwzy);
        mTvQwzy.setOnClickListener(this);
        mTvZjsl = findViewById(R.id.tv_zjsl);
        mTvZjsl.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The backdrop and the close icon both dismiss the popup without calling the listener.
        if (v.getId() == R.id.view_finsh) {
            dismiss();
        } else if (v.getId() == R.id.iv_dis) {
            dismiss();
        } else if (v.getId() == R.id.tv_name) {
            if (onClickListener != null) {
                onClickListener.tv_name(mTvName);
            }
        } else if (v.getId() == R.id.iv_name_switch) {
            // The name and time switches use adapter and list_text, so setui must have run first.
            // Each one flips its flag, swaps the icon, passes the flag to the adapter and rebinds
            // the same list so every row redraws.
            if (isVisibilityName) {
                isVisibilityName = false;
                mIvNameSwitch.setImageResource(R.mipmap.ic_ad_off);
            } else {
                isVisibilityName = true;
                mIvNameSwitch.setImageResource(R.mipmap.ic_ad_on);
            }
            adapter.setVisibilityName(isVisibilityName);
            adapter.setNewInstance(list_text);
            adapter.notifyDataSetChanged();
        } else if (v.getId() == R.id.iv_time_switch) {
            if (isVisibilityTime) {
                isVisibilityTime = false;
                mIvTimeSwitch.setImageResource(R.mipmap.ic_ad_off);
            } else {
                isVisibilityTime = true;
                mIvTimeSwitch.setImageResource(R.mipmap.ic_ad_on);
            }
            adapter.setVisibilityTime(isVisibilityTime);
            adapter.setNewInstance(list_text);
            adapter.notifyDataSetChanged();
        } else if (v.getId() == R.id.iv_fd_switch) {
            // Turning plain-text mode on hides the list, shows msg, and disables and dims the name
            // and time switches through setviewhit type 2. Turning it off shows the list again and
            // restores those switches with type 1.
            if (isfd) {
                isfd = false;
                mIvFdSwitch.setImageResource(R.mipmap.ic_ad_off);
                mRvList.setVisibility(View.VISIBLE);
                mTvContent.setVisibility(View.GONE);
                setviewhit(mIvTimeSwitch, 1);
                setviewhit(mIvNameSwitch, 1);
            } else {
                isfd = true;
                mIvFdSwitch.setImageResource(R.mipmap.ic_ad_on);
                mRvList.setVisibility(View.GONE);
                mTvContent.setVisibility(View.VISIBLE);
                mTvContent.setText(msg);
                setviewhit(mIvTimeSwitch, 2);
                setviewhit(mIvNameSwitch, 2);
            }
        } else if (v.getId() == R.id.tv_import) {
            if (onClickListener != null) {
                // Passes the current switch states, the name as currently shown and which AI
                // sections are selected.
                onClickListener.tv_import(isVisibilityName, isVisibilityTime, isfd, mTvName.getText().toString(), isCheckKeyWord, isCheckFullText, isCheckChapter);
            }
        } else if (v.getId() == R.id.tv_gjc) {
            // A chip with no stored result only shows a toast and keeps its current state.
            if (TextUtils.isEmpty(keyword)) {
                activity.showToast("请先在详情页点击AI图标获取结果");
                return;
            }
            // Deselecting collapses the section and restores the grey style. Selecting expands it,
            // highlights the chip and refills the text from the JSON array.
            if (isCheckKeyWord) {
                mRlGjc.setVisibility(View.GONE);
                mTvGjc.setBackgroundResource(R.drawable.bg_f2f4f6_r8);
                mTvGjc.setTextColor(Color.parseColor("#000000"));
                isCheckKeyWord = false;
            } else {
                mRlGjc.setVisibility(View.VISIBLE);
                mTvGjc.setBackgroundResource(R.drawable.bg_6aafff_r8);
                mTvGjc.setTextColor(Color.parseColor("#2187FF"));
                String msg = "";
                List<String> list = null;
                if (!TextUtils.isEmpty(keyword)) {
                    // Gson parses keyword as a list of strings. For example, ["a","b"] is joined
                    // with no separator into "ab". Text that is not a JSON array makes Gson throw
                    // out of onClick.
                    list = new Gson().fromJson(keyword, new TypeToken<List<String>>() {
                    }.getType());
                    if (list != null && list.size() > 0) {
                        for (int i = 0; i < list.size(); i++) {
                            msg += list.get(i);
                        }
                    }
                }
                // The run of spaces is prepended to the joined text, and the other two sections do
                // the same.
                mTvKeyWord.setText("                " + msg);
                isCheckKeyWord = true;
            }
        } else if (v.getId() == R.id.tv_qwzy) {
            if (TextUtils.isEmpty(full_text)) {
                activity.showToast("请先在详情页点击AI图标获取结果");
                return;
            }
            // Same select and deselect toggle as the keyword chip, applied to the full-text
            // summary section.
            if (isCheckFullText) {
                mRlQwzy.setVisibility(View.GONE);
                mTvQwzy.setBackgroundResource(R.drawable.bg_f2f4f6_r8);
                mTvQwzy.setTextColor(Color.parseColor("#000000"));
                isCheckFullText = false;
            } else {
                mRlQwzy.setVisibility(View.VISIBLE);
                mTvQwzy.setBackgroundResource(R.drawable.bg_6aafff_r8);
                mTvQwzy.setTextColor(Color.parseColor("#2187FF"));
                String msg = "";
                List<String> list = null;
                if (!TextUtils.isEmpty(full_text)) {
                    // Items are joined with no separator, so ["x","y"] shows as "xy" after the
                    // leading spaces.
                    list = new Gson().fromJson(full_text, new TypeToken<List<String>>() {
                    }.getType());
                    if (list != null && list.size() > 0) {
                        for (int i = 0; i < list.size(); i++) {
                            msg += list.get(i);
                        }
                    }
                }
                mTvFullText.setText("                    " + msg);
                isCheckFullText = true;
            }
        } else if (v.getId() == R.id.tv_zjsl) {
            if (TextUtils.isEmpty(chapter)) {
                activity.showToast("请先在详情页点击AI图标获取结果");
                return;
            }
            // Same toggle again, applied to the chapter section.
            if (isCheckChapter) {
                mRlZjsl.setVisibility(View.GONE);
                mTvZjsl.setBackgroundResource(R.drawable.bg_f2f4f6_r8);
                mTvZjsl.setTextColor(Color.parseColor("#000000"));
                isCheckChapter = false;
            } else {
                mRlZjsl.setVisibility(View.VISIBLE);
                mTvZjsl.setBackgroundResource(R.drawable.bg_6aafff_r8);
                mTvZjsl.setTextColor(Color.parseColor("#2187FF"));
                String msg = "";
                List<String> list = null;
                if (!TextUtils.isEmpty(chapter)) {
                    list = new Gson().fromJson(chapter, new TypeToken<List<String>>() {
                    }.getType());
                    if (list != null && list.size() > 0) {
                        for (int i = 0; i < list.size(); i++) {
                            msg += list.get(i);
                        }
                    }
                }
                mTvChapter.setText("                    " + msg);
                isCheckChapter = true;
            }
        }
    }

    @Override
    public View onCreateContentView() {
        // The inflated root is kept in view and returned to BasePopupWindow as the popup's
        // content.
        view = createPopupById(R.layout.pop_audio_import_hit);
        return view;
    }

    private void dismis() {
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    /**
     * Binds one record: it shows the name, stores the setting and lines, resets the name and time
     * switches from the setting, and switches plain-text mode off. Both set and list must be
     * non-null, because the setting's flags are read directly and the list is iterated.
     */
    public void setui(OrderRealTimeTextNewBean.Setting set, List<OrderRealTimeTextNewBean.Text> list, String name) {
        mTvName.setText(name);
        setting = set;
        list_text = list;
        //线性布局
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
        // A new LinearLayoutManager is attached on every call.
        mRvList.setLayoutManager(linearLayoutManager);
        // The adapter is created only once; later calls keep the first adapter and rebind it
        // with list_text.
        if (adapter == null) {
            adapter = new RealTimePreviewAdapter(list_text);
        } else {
            adapter.setNewInstance(list_text);
        }
        mRvList.setAdapter(adapter);
        //有标记时交给适配器
        if (list_mark != null) {
            adapter.setMark(list_mark);
        }
        adapter.setVisibilityName(setting.isIsShowSpeaker());
        adapter.setVisibilityTime(setting.isIsShowTime());
        isVisibilityName = setting.isIsShowSpeaker();
        if (isVisibilityName) {
            mIvNameSwitch.setImageResource(R.mipmap.ic_ad_on);
        } else {
            mIvNameSwitch.setImageResource(R.mipmap.ic_ad_off);
        }
        isVisibilityTime = setting.isIsShowTime();
        if (isVisibilityTime) {
            mIvTimeSwitch.setImageResource(R.mipmap.ic_ad_on);
        } else {
            mIvTimeSwitch.setImageResource(R.mipmap.ic_ad_off);
        }
        // Plain-text mode always starts off here. msg is cleared before rebuilding, so repeated
        // calls do not pile up text.
        isfd = false;
        mIvFdSwitch.setImageResource(R.mipmap.ic_ad_off);
        msg = "";
        // For example, sentences "Hi." and "Bye." give msg "Hi.Bye.".
        for (OrderRealTimeTextNewBean.Text item : list_text) {
            msg += item.getSentences();
        }
    }

    /**
     * Type 1 makes the view clickable and enabled at full opacity. Type 2 blocks it and dims it to
     * half. Any other value leaves the view unchanged.
     */
    public void setviewhit(View v, int type) {
        if (type == 1) {
            v.setClickable(true);
            v.setEnabled(true);
            v.setAlpha(1.0f);
        } else if (type == 2) {
            v.setClickable(false);
            v.setEnabled(false);
            v.setAlpha(0.5f);
        }
    }

    /**
     * Decides from the ai_fn preference, a JSON object with keys all, p1, p2 and p3, which AI
     * chips appear. It then preselects and fills each section whose stored result is non-empty.
     */
    public void setAi(String kwd, String fl, String str) {
        String ai_func_rst = (String) ConfigManager.getPref("ai_fn", "");
        // A missing preference turns every feature off. A value that is not valid JSON also resets
        // all four to "off" and then rethrows as RuntimeException.
        if (!TextUtils.isEmpty(ai_func_rst)) {
            JSONObject obj = null;
            try {
                obj = new JSONObject(ai_func_rst);
                // optString returns "" for an absent key. That does not count as "off" for all,
                // but does not count as "on" for a part either.
                all_ai = obj.optString("all");
                p1_ai = obj.optString("p1");
                p2_ai = obj.optString("p2");
                p3_ai = obj.optString("p3");
            } catch (JSONException e) {
                all_ai = "off";
                p1_ai = "off";
                p2_ai = "off";
                p3_ai = "off";
                throw new RuntimeException(e);
            }
        } else {
            all_ai = "off";
            p1_ai = "off";
            p2_ai = "off";
            p3_ai = "off";
        }
        // The whole AI area is hidden when all is "off" or when p1, p2 and p3 are all "off". In
        // those cases the expanded sections and the check flags are not touched.
        if (all_ai.equals("off")) {
            mTvAiHitTitle.setVisibility(View.GONE);
            mTvGjc.setVisibility(View.GONE);
            mTvZjsl.setVisibility(View.GONE);
            mTvQwzy.setVisibility(View.GONE);
        } else {
            if (p1_ai.equals("off") && p2_ai.equals("off") && p3_ai.equals("off")) {
                mTvAiHitTitle.setVisibility(View.GONE);
                mTvGjc.setVisibility(View.GONE);
                mTvZjsl.setVisibility(View.GONE);
                mTvQwzy.setVisibility(View.GONE);
            } else {
                mTvAiHitTitle.setVisibility(View.VISIBLE);
                // A result is stored only for a part switched on. A part that is off keeps
                // whatever keyword, full_text or chapter held before, and its chip visibility is
                // left unchanged.
                if (p1_ai.equals("on")) {
                    keyword = kwd;
                    mTvGjc.setVisibility(View.VISIBLE);
                }
                if (p2_ai.equals("on")) {
                    full_text = fl;
                    mTvQwzy.setVisibility(View.VISIBLE);
                }
                if (p3_ai.equals("on")) {
                    chapter = str;
                    mTvZjsl.setVisibility(View.VISIBLE);
                }
                // Each section is expanded and checked exactly when its stored result is
                // non-empty.
                if (TextUtils.isEmpty(keyword)) {
                    mRlGjc.setVisibility(View.GONE);
                    mTvGjc.setBackgroundResource(R.drawable.bg_f2f4f6_r8);
                    mTvGjc.setTextColor(Color.parseColor("#000000"));
                    isCheckKeyWord = false;
                } else {
                    mRlGjc.setVisibility(View.VISIBLE);
                    mTvGjc.setBackgroundResource(R.drawable.bg_6aafff_r8);
                    mTvGjc.setTextColor(Color.parseColor("#2187FF"));
                    String msg = "";
                    List<String> list = null;
                    if (!TextUtils.isEmpty(keyword)) {
                        list = new Gson().fromJson(keyword, new TypeToken<List<String>>() {
                        }.getType());
                        if (list != null && list.size() > 0) {
                            for (int i = 0; i < list.size(); i++) {
                                // Here each keyword is followed by four spaces, so ["a","b"] shows
                                // as "a    b    " after the leading spaces.
                                msg += list.get(i) + "    ";
                            }
                        }
                    }
                    mTvKeyWord.setText("                " + msg);
                    isCheckKeyWord = true;
                }
                if (TextUtils.isEmpty(full_text)) {
                    mRlQwzy.setVisibility(View.GONE);
                    mTvQwzy.setBackgroundResource(R.drawable.bg_f2f4f6_r8);
                    mTvQwzy.setTextColor(Color.parseColor("#000000"));
                    isCheckFullText = false;
                } else {
                    mRlQwzy.setVisibility(View.VISIBLE);
                    mTvQwzy.setBackgroundResource(R.drawable.bg_6aafff_r8);
                    mTvQwzy.setTextColor(Color.parseColor("#2187FF"));
                    String msg = "";
                    List<String> list = null;
                    if (!TextUtils.isEmpty(full_text)) {
                        list = new Gson().fromJson(full_text, new TypeToken<List<String>>() {
                        }.getType());
                        if (list != null && list.size() > 0) {
                            for (int i = 0; i < list.size(); i++) {
                                msg += list.get(i);
                            }
                        }
                    }
                    mTvFullText.setText("                    " + msg);
                    isCheckFullText = true;
                }
                if (TextUtils.isEmpty(chapter)) {
                    mRlZjsl.setVisibility(View.GONE);
                    mTvZjsl.setBackgroundResource(R.drawable.bg_f2f4f6_r8);
                    mTvZjsl.setTextColor(Color.parseColor("#000000"));
                    isCheckChapter = false;
                } else {
                    mRlZjsl.setVisibility(View.VISIBLE);
                    mTvZjsl.setBackgroundResource(R.drawable.bg_6aafff_r8);
                    mTvZjsl.setTextColor(Color.parseColor("#2187FF"));
                    String msg = "";
                    List<String> list = null;
                    if (!TextUtils.isEmpty(chapter)) {
                        list = new Gson().fromJson(chapter, new TypeToken<List<String>>() {
                        }.getType());
                        if (list != null && list.size() > 0) {
                            for (int i = 0; i < list.size(); i++) {
                                msg += list.get(i);
                            }
                        }
                    }
                    mTvChapter.setText("                    " + msg);
                    isCheckChapter = true;
                }
            }
        }
    }

    public void setMark(List<OrderRealTimeTextNewBean.Mark> list_m) {
        // Only stores the list; it reaches the adapter on the next setui call.
        list_mark = list_m;
    }

    /**
     * tv_name receives the name TextView itself. tv_import receives the full selection state in
     * the order the popup's fields hold it.
     */
    public interface OnClickListener {
        void tv_name(TextView v);

        void tv_import(boolean isVisibilityName, boolean isVisibilityTime, boolean isfd, String name, boolean isCheckKeyWord, boolean isCheckFullText, boolean isCheckChapter);
    }
}
