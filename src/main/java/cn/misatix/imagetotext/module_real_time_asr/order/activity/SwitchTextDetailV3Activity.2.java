package cn.misatix.imagetotext.module_real_time_asr.order.activity;

import app.voicetext.AudioFilePresenter;
import android.graphics.Color;
import android.graphics.Rect;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.text.Layout;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import app.prefs.ConfigManager;
import cn.daltaro.zldkj.voice2textbaselibrary.base.activity.BaseActivity;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.other.LanguageListBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.other.OrderRealTimeTextNewBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.db.bean.AudioFileBean;
import cn.daltaro.zldkj.voice2textbaselibrary.widget.VerticalSeekBar;
import cn.misatix.imagetotext.module_real_time_asr.R;
import cn.misatix.imagetotext.module_real_time_asr.play.adapter.RealTimeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.Gson;

import androidx.annotation.NonNull;
import java.util.ArrayList;
import java.util.List;

import contract.SwitchTextContract;
import util.ErrorLogUtil;
import app.util.LanguageConfigHelper;
import app.AppContext;

public  class   SwitchTextDetailV3Activity extends BaseActivity<AudioFilePresenter> implements SwitchTextContract.PlayerViewListener, View.OnClickListener {


    private void initMediaPlayer() {
        // The player is created once. Later calls do nothing while mediaPlayer is non-null, so
        // playUrl must be set before the first call.
        if (mediaPlayer == null) {
            //实例化MediaPlayer
            mediaPlayer = new MediaPlayer();
            seekbarPlaybar_zxh.setProgress(0);
            mTvSchedule.setText("00:00");
            //设置声音流的类型
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);//默认扬声器
            mediaPlayer.setOnCompletionListener(mp -> onMediaCompletion(mp));
            mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mp, int what, int extra) {
                    new StringBuilder().append(what).append("==").append(extra);
                    // Returning false means the error is not treated as handled, so MediaPlayer
                    // goes on to call the completion listener.
                    return false;
                }
            });
            try {
                //重置多媒体
                mediaPlayer.reset();
                mediaPlayer.setDataSource(playUrl);
                // Preparation is asynchronous, so playback must wait for onMediaPrepared. Only
                // exceptions thrown synchronously reach the catch below.
                mediaPlayer.prepareAsync();
                mediaPlayer.setOnPreparedListener(mp -> onMediaPrepared(mp));
            } catch (Exception e) {
                e.printStackTrace();
                String msgContent = "播放文件异常:\n方法：initMediaPlayer\n错误信息=" + e.getMessage();
                ErrorLogUtil.writeLog(AppContext.getContext(), msgContent, "initMediaPlayer");
                showToast("播放文件异常");
            }
        }
    }



    private AudioFileBean audioFileBean;
    private int currentTime;

    public OrderRealTimeTextNewBean.Text.Detail currentRealTimeTextBean;
    public int item_item_position;
    public int item_item_toal;
    public int item_position;//item数据所在item里面的position
    private EditText mEtSearch;

    /**
     * Sets only the background colour and removes the underline for types 0, 1 and 2. Any other
     * type leaves the paint as ClickableSpan draws it.
     */
    public abstract class ClickableColorSpan extends ClickableSpan {
        private int type;

        public ClickableColorSpan(int type) {
            this.type = type;
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            if (type == 0) {
                ds.bgColor = Color.parseColor("#B4E0FF");
                //设置下换线  true 为设置  false为不设置
                ds.setUnderlineText(false);
            }
            if (type == 1) {
                ds.bgColor = Color.parseColor("#ffffff");
                //设置下换线  true 为设置  false为不设置
                ds.setUnderlineText(false);
            }
            if (type == 2) {
                ds.bgColor = Color.parseColor("#FAEFAF");
                //设置下换线  true 为设置  false为不设置
                ds.setUnderlineText(false);
            }
        }
    }


    public  RealTimeAdapter adapter;

    private int currentPosition;

    /**
     * Finds the first text entry whose inclusive [StartTime, EndTime] contains currentTime and
     * returns its sentence with one span per non-empty detail. It returns null when no entry
     * covers currentTime. It also records item_position, item_item_toal and, for the playing
     * detail, item_item_position and currentRealTimeTextBean.
     */
    private  SpannableString  getClickableSpan() {
        SpannableString span_null=null;
        for (int j = 0; j < list_text.size(); j++) {
            new StringBuilder().append("currentTime=").append(currentTime).append("====StartTime=")
                    .append(list_text.get(j).getStartTime()).append("getEndTime=").append(list_text.get(j).getEndTime());
            // The times are parsed with Integer.parseInt, so a non-numeric time throws here,
            // outside any try.
            if (currentTime >= Integer.parseInt(list_text.get(j).getStartTime()) && currentTime <= Integer.parseInt(list_text.get(j).getEndTime())) {
                item_position=j;
                SpannableString span = new SpannableString(list_text.get(j).getSentences());
                List<OrderRealTimeTextNewBean.Text.Detail> list_details = list_text.get(j).getDetail();

                new StringBuilder().append("list_details=").append(new Gson().toJson(list_details));

                int count=0;
                item_item_toal=list_details.size();
                for (int k = 0; k < list_details.size(); k++) {
                    OrderRealTimeTextNewBean.Text.Detail mbean = list_details.get(k);
                    String text = mbean.getSentences();
                    // Empty sentences get no span. Skipping them leaves count unchanged, which is
                    // correct because their length is zero.
                    if (text.equals("")) {
                        continue;
                    }
                    //标注（选中状态）播放片段数据颜色（只有一条数据）
                    if (currentTime >= Integer.parseInt(mbean.getStartTime()) && currentTime <= Integer.parseInt(mbean.getEndTime())) {
                        currentRealTimeTextBean=mbean;

                        new StringBuilder().append("当前播放这条数据json").append(new Gson().toJson(currentRealTimeTextBean));

                        item_item_position=k;

                        new StringBuilder().append("text==").append(text);

                        new StringBuilder().append("执行了当前播放的==s=").append(count).append("====e=").append(count + text.length());
                        new StringBuilder().append("currentTime==").append(currentTime);
                        new StringBuilder().append("StartTime==").append(Integer.parseInt(mbean.getStartTime()));
                        new StringBuilder().append("EndTime==").append(Integer.parseInt(mbean.getEndTime()));
                        new StringBuilder().append("text==").append(mbean.getSentences());

                            if (span.length() > 0) {
                                try {
                                    span.setSpan(new ClickableColorSpan(0) {
                                        @Override
                                        public void onClick(@NonNull View widget) {
                                            setDoubleClick(widget, mbean.getStartTime(), mbean.getEndTime());
                                        }
                                    }, count, count + text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                } catch (Exception ex) {
                                    ex.printStackTrace();
                                }
                            }


                    } else {
                        try {
                            if (span.length() > 0) {
                                boolean sFlag = false;
                                if (list_mark != null && list_mark.size() > 0) {
                                    for (OrderRealTimeTextNewBean.Mark markBean : list_mark) {
                                        if (markBean.getStartTime().equals(mbean.getStartTime()) && markBean.getEndTime().equals(mbean.getEndTime())) {
                                            sFlag = true;
                                            break;
                                        }
                                    }
                                }
                                //是否标注
                                if (sFlag) {
                                    span.setSpan(new ClickableColorSpan(2) {
                                        @Override
                                        public void onClick(@NonNull View widget) {
                                            setDoubleClick(widget, mbean.getStartTime(), mbean.getEndTime());
                                        }
                                    }, count, count+text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                } else {
                                    span.setSpan(new ClickableColorSpan(1) {
                                        @Override
                                        public void onClick(@NonNull View widget) {
                                            setDoubleClick(widget, mbean.getStartTime(), mbean.getEndTime());
                                        }
                                    }, count, count + text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                }
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }
                    // Details are stored back to back in the sentence, so count is the running
                    // start offset of the next detail's span.
                    count = count + text.length();//数据源传过来的字符串是连在一起的
                }
                return span;
            }
        }
        return span_null;
    }

    //所有的数据源
    private String getContent() {
        StringBuilder content = new StringBuilder();
        if (list_text != null && list_text.size() > 0) {
            for (OrderRealTimeTextNewBean.Text mbean : list_text) {
                content.append(mbean.getSentences());
            }
        }
        return content.toString();
    }




    private String getKeyword() {
        return mEtSearch.getText().toString().trim();
    }

    /**
     * Searching again from j + 1 rather than j plus the keyword length allows overlapping matches,
     * so "aaa" with "aa" gives [0, 1]. An empty str2 matches at every index from 0 to the length.
     */
    private List<Integer> getKeywordPositions(String str, String str2) {
        int j = 0;
        List<Integer> positions = new ArrayList<>();
        j = str.indexOf(str2);
        while (j >= 0) {
            positions.add(j);
            j = str.indexOf(str2, j + 1);
        }
        return positions;
    }

    //从当前位置往后查找包含关键字的条目，找不到时从头开始找
    private int getNextMatchPosition(int position) {
        int size = list_text.size();
        if (size == 0) {
            return -1;
        }
        String keyword = getKeyword();
        for (int k = position + 1; k < size; k++) {
            if (list_text.get(k).getSentences().contains(keyword)) {
                return k;
            }
        }
        for (int k = 0; k < position; k++) {
            if (list_text.get(k).getSentences().contains(keyword)) {
                return k;
            }
        }
        return -1;
    }

    //从当前位置往前查找包含关键字的条目，找不到时从末尾开始找
    private int getPreviousMatchPosition(int position) {
        int size = list_text.size();
        if (size == 0) {
            return -1;
        }
        String keyword = getKeyword();
        for (int k = position - 1; k >= 0; k--) {
            if (list_text.get(k).getSentences().contains(keyword)) {
                return k;
            }
        }
        // This wrap-around pass runs down to position inclusive, so the current entry can be
        // returned when no other entry matches.
        for (int k = size - 1; k >= position; k--) {
            if (list_text.get(k).getSentences().contains(keyword)) {
                return k;
            }
        }
        return -1;
    }

    /**
     * getLayout is null until the TextView has been laid out, so this must be called only after
     * layout. The result is the bottom of the line holding offset, in layout coordinates.
     */
    private int getTextViewSelectionBottomY(TextView textView, int offset) {
        Layout layout = textView.getLayout();
        Rect rect = new Rect();
        layout.getLineBounds(layout.getLineForOffset(offset), rect);
        int yAxisBottom = rect.bottom;
        layout.getPrimaryHorizontal(offset);
        layout.getSecondaryHorizontal(offset);
        new StringBuilder().append("yAxisBottom:").append(offset).append("===").append(yAxisBottom);
        return yAxisBottom;
    }

    private List<OrderRealTimeTextNewBean.Text> list_text = new ArrayList<>();
    private List<OrderRealTimeTextNewBean.Mark> list_mark = new ArrayList<>();

    private TextView mTvSchedule;

    private MediaPlayer mediaPlayer;

    public int hnum = 0;


    /**
     * hnum caps the recursive retries at 50 calls while the adapter has no view for
     * currentPosition. It is reset to 0 once a view is found.
     */
    private EditText getEdit(){
        EditText et_result = (EditText) adapter.getViewByPosition(currentPosition, R.id.et_result);
        if (et_result==null){
            hnum++;
            if (hnum<50){
                getEdit();
            }
        } else {
            hnum=0;
            return  et_result;
        }
        return null;
    }




    /**
     * 删除 [i, j) 区间的文字后，重新截取各片段内容
     *
     * @param i   截取的数组下标
     * @param j   截取的数组下标
     * @param old 总数据源
     * @param str 所有片段拼接后的文本
     */
    private List<OrderRealTimeTextNewBean.Text.Detail> getDelData(int i, int j, List<OrderRealTimeTextNewBean.Text.Detail> old, String str) {
        new StringBuilder().append("start=").append(i).append(",,,end=").append(j).append(",,,list.size").append(old.size());
        try {
            int start_val;
            int index = 0;
            int end_index;
            List<OrderRealTimeTextNewBean.Text.Detail> list_new_return = new ArrayList<>();
            int total = 0;
            for (int k = 0; k < old.size(); k++) {
                OrderRealTimeTextNewBean.Text.Detail bean = new OrderRealTimeTextNewBean.Text.Detail();
                bean.setStartTime(old.get(k).getStartTime());
                bean.setEndTime(old.get(k).getEndTime());
                total = total + old.get(k).getSentences().length();
                end_index = total;
                start_val = index;

                new StringBuilder().append("index=").append(start_val).append(",,,end_index=").append(end_index);

                // This is false only when index >= i and end_index <= j, meaning the segment is
                // entirely deleted and is not added.
                if (index < i || end_index > j) {
                    //全部不删除
                    if (index >= i && index < j && end_index >= j) {
                        //包含开头不包含结尾
                        bean.setSentences(str.substring(j, end_index));
                        list_new_return.add(bean);
                    } else if (index < i && end_index >= i && end_index < j) {
                        //包含结尾不包含开头
                        bean.setSentences(str.substring(index, i));
                        list_new_return.add(bean);
                    } else if (index < i && end_index >= j) {
                        //包含开始与结尾
                        bean.setSentences(str.substring(start_val, i) + str.substring(j, end_index));
                        list_new_return.add(bean);
                    } else if (index <= i && end_index <= j && end_index >= i) {
                        //取前半部分
                        bean.setSentences(str.substring(index, i));
                        list_new_return.add(bean);
                    } else {
                        bean.setSentences(old.get(k).getSentences());
                        list_new_return.add(bean);
                    }
                }
                // The start offset advances by the old sentence length, matching total, so offsets
                // always refer to str before the deletion.
                index = index + old.get(k).getSentences().length();
            }
            return list_new_return;
        } catch (Exception e) {
            e.printStackTrace();
            String ex=e.toString();
            return null;
        }
    }


    private String playUrl;


    private VerticalSeekBar seekbarPlaybar_zxh;

    /**
     * Builds the translate and offline language lists from the cached LanguageListBean preference.
     * When the cache is empty it requests the list from the presenter instead, and these fields
     * stay unchanged.
     */
    private void initOnlyTranslate() {

        String json_lang = "";
        json_lang = (String) ConfigManager.getPref("LanguageListBean", "");
        if (!json_lang.equals("")) {
            LanguageListBean languageListBean = new Gson().fromJson(json_lang, new TypeToken<LanguageListBean>() {
            }.getType());
            languageListBean_tra = LanguageConfigHelper.sortLanguagesByCache(4, languageListBean);
            langBean_tra = LanguageConfigHelper.getFirstOnlyTranslateLanguage(languageListBean_tra);
            if (audioFileBean != null && audioFileBean.getAsrLang() != null) {
                new StringBuilder().append("tAsrLang()bd:").append(audioFileBean.getAsrLang());
                // When the audio file has an ASR language, that language is prioritized in the
                // offline list. Otherwise the list is ordered from the cache, like the translate
                // list.
                languageListBean_offline = LanguageConfigHelper.prioritizeOfflineLanguage(5, languageListBean, audioFileBean.getAsrLang());
            } else {
                languageListBean_offline = LanguageConfigHelper.sortLanguagesByCache(5, languageListBean);
            }
        } else {
            mPresenter.requestLanguageList();
        }
    }
    public LanguageListBean languageListBean_tra = null;
    public    LanguageListBean languageListBean_offline = null;

    public LanguageListBean.OnlyTranslate.LanguageSelfCodeList langBean_tra;


}
