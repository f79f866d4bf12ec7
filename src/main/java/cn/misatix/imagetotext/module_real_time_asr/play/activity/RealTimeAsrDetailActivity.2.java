package cn.misatix.imagetotext.module_real_time_asr.play.activity;

import android.graphics.Color;
import android.graphics.Rect;
import android.text.Layout;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.BackgroundColorSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import app.presenter2.VoiceTextPresenter;

import cn.daltaro.zldkj.voice2textbaselibrary.base.activity.BaseActivity;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.other.MarkTimeBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.other.OrderRealTimeTextBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.other.RealTimeTextBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.db.bean.AudioFileBean;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import export.ExportView;
import app.util.ListUtils;

public class RealTimeAsrDetailActivity extends BaseActivity<VoiceTextPresenter> implements ExportView.ExportViewCallback, View.OnClickListener {
    private AudioFileBean audioData;
    private RealTimeTextBean currentRealTimeTextBean;
    public com.google.android.exoplayer2.j_2 player;
    public EditText tvContent;
    private List<RealTimeTextBean> list = new ArrayList<>();
    public List<MarkTimeBean> markList = new ArrayList<>();
    private int currentTime;
    private List<Integer> keywordPositions = new ArrayList<>();
    private int currentKeywordIndex = -1; // 当前关键词索引
    private TextView mTvNum;
    public boolean isCursor;
    private boolean isEidt;
    private List<OrderRealTimeTextBean> list1 = new ArrayList<>();
    private OrderRealTimeTextBean currentRealTimeTextBean1;
    private int status;

    private SpannableString getClickableSpan() {
        // Span offsets are cumulative sentence lengths of list, but getContent() returns list1
        // text when status is 4 and list1 is not empty. setSpan then throws on out-of-range
        // offsets, and the catch blocks drop that span and move on to the next sentence.
        SpannableString spannableString = new SpannableString(getContent());
        int currentPosition = 0; // 当前索引位置
        for (final RealTimeTextBean realTimeTextBean : list) {
            String sentences = realTimeTextBean.getSentences();
            // Same rule as the ordered list: start is exclusive and end inclusive. If several
            // sentences match, the last one in list order stays in currentRealTimeTextBean.
            if (currentTime > realTimeTextBean.getStart_time() && currentTime <= realTimeTextBean.getEnd_time()) {
                currentRealTimeTextBean = realTimeTextBean;
                try {
                    // An empty content string gets no spans, but currentPosition still advances.
                    if (spannableString.length() > 0) {
                    spannableString.setSpan(new ClickableColorSpan(0) {
                        @Override
                        public void onClick(View widget) {
                            com.google.android.exoplayer2.w_2 player1 = player;
                            if (player1 != null) {
                                // The seek goes 500 ms past the sentence start. A sentence
                                // starting at 12000 ms seeks to 12500. The cast to int truncates
                                // times beyond the int range.
                                player1.seekTo((int) realTimeTextBean.getStart_time() + 500);
                                // Clearing the current sentence lets the next time update pick it
                                // again after the seek.
                                currentRealTimeTextBean = null;
                                if (isEidt) {
                                    if (isCursor) {
                                        playTimeUpdata1(player);
                                    }
                                }
                            }
                        }
                    }, currentPosition, currentPosition + sentences.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                } } catch (Exception ex) {
                    ex.printStackTrace();
                }


            } else {
                try {
                    if (spannableString.toString().length() > 0) {
                    // 判断该句子的时间范围内是否有标记
                    boolean  haveKey = false;
                    // Span type 2 marks sentences that hold a mark, type 1 is plain, and type 0 is
                    // the playing sentence.
                    if (markList !=null&&markList.size()>0){
                        for (MarkTimeBean markTimeBean:markList){
                            // A mark is inside a sentence when its start time falls between the
                            // sentence start and end, both inclusive. Only the first matching mark
                            // is needed, so the loop breaks.
                            if (realTimeTextBean.getStart_time() <= markTimeBean.start_time
                                    && realTimeTextBean.getEnd_time() >= markTimeBean.start_time) {
                                haveKey = true;
                                break;
                            }
                        }
                        if (haveKey){
                            spannableString.setSpan(new ClickableColorSpan(2) {
                                @Override
                                public void onClick(View widget) {
                                    com.google.android.exoplayer2.w_2 player1 = player;
                                    if (player1 != null) {
                                        player1.seekTo((int) realTimeTextBean.getStart_time() + 500);
                                        currentRealTimeTextBean = null;
                                        if (isEidt) {
                                            if (isCursor) {
                                                playTimeUpdata1(player);
                                            }
                                        }
                                    }
                                }
                            }, currentPosition, currentPosition + sentences.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        }else {
                            spannableString.setSpan(new ClickableColorSpan(1) {
                                @Override
                                public void onClick(View widget) {
                                    com.google.android.exoplayer2.w_2 player1 = player;
                                    if (player1 != null) {
                                        player1.seekTo((int) realTimeTextBean.getStart_time() + 500);
                                        currentRealTimeTextBean = null;
                                        if (isEidt) {
                                            if (isCursor) {
                                                playTimeUpdata1(player);
                                            }
                                        }
                                    }
                                }
                            }, currentPosition, currentPosition + sentences.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        }
                    }else {
                        spannableString.setSpan(new ClickableColorSpan(1) {
                            @Override
                            public void onClick(View widget) {
                                com.google.android.exoplayer2.w_2 player1 = player;
                                if (player1 != null) {
                                    player1.seekTo((int) realTimeTextBean.getStart_time() + 500);
                                    currentRealTimeTextBean = null;
                                    if (isEidt) {
                                        if (isCursor) {
                                            playTimeUpdata1(player);
                                        }
                                    }
                                }
                            }
                        }, currentPosition, currentPosition + sentences.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }  } } catch (Exception ex) {
                    ex.printStackTrace();
                }

            }
            currentPosition +=sentences.length();
        }

        return spannableString;
    }private SpannableString getClickableSpan1() {
        SpannableString spannableString = new SpannableString(getContent1());
        int currentPosition = 0; // 当前索引位置
        for (final OrderRealTimeTextBean realTimeTextBean : list1) {
            String sentences = realTimeTextBean.getSentences();
            // A sentence counts as current when currentTime is strictly after its start and at or
            // before its end; a time exactly equal to the start matches the previous sentence
            // instead.
            if (currentTime > realTimeTextBean.getStartTime()&&currentTime<=realTimeTextBean.getEndTime()) {
                currentRealTimeTextBean1 = realTimeTextBean;
                spannableString.setSpan(new ClickableColorSpan(0) {
                    @Override
                    public void onClick(View widget) {
                        if (player != null) {
                            player.seekTo((int) realTimeTextBean.getStartTime() + 500);
                            currentRealTimeTextBean1 = null;
                            if (isEidt) {
                                if (isCursor) {
                                    playTimeUpdata1(player);
                                }
                            }
                        }
                    }
                }, currentPosition, currentPosition + sentences.length() - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else {
                spannableString.setSpan(new ClickableColorSpan(1) {
                    @Override
                    public void onClick(View widget) {
                        if (player != null) {
                            player.seekTo((int) realTimeTextBean.getStartTime() + 500);
                            // This click handler clears currentRealTimeTextBean, not
                            // currentRealTimeTextBean1, so the branch for the current sentence and
                            // this one reset different fields.
                            currentRealTimeTextBean = null;
                            if (isEidt) {
                                if (isCursor) {
                                    playTimeUpdata1(player);
                                }
                            }
                        }
                    }
                }, currentPosition, currentPosition + sentences.length() - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            currentPosition += sentences.length();
        }
        return spannableString;
    }

    /**
     * Returns the bottom pixel of the layout line holding the offset. getLayout() is null before
     * the first layout pass, which throws here. The x values and the StringBuilder have no effect
     * on the result.
     */
    private int getTextViewSelectionBottomY(TextView textView, int position) {
        Layout layout = textView.getLayout();
        Rect r = new Rect();
        int line = layout.getLineForOffset(position);
        layout.getLineBounds(line, r);
        int yAxisBottom = r.bottom;
        float xAxisX = layout.getPrimaryHorizontal(position);
        float xAxisY = layout.getSecondaryHorizontal(position);
        new StringBuilder().append("yAxisBottom:").append(yAxisBottom);
        return yAxisBottom;
    }

    /**
     * With status 4 and a non-empty ordered list, the ordered sentences are the shown text.
     * Otherwise the text is the list sentences joined with no separator.
     */
    private String getContent() {
        if (status==4&&!ListUtils.isListEmpty(list1)){
            return getContent1();
        }
        String content = "";
        for (RealTimeTextBean textBean : list) {
            content += textBean.getSentences();
        }
        return content;
    }

    private String getContent1() {
        String content = "";
        for (OrderRealTimeTextBean textBean : list1) {
            content += textBean.getSentences();
        }
        return content;
    }

    private void highlightCurrentKeyword(String text, String keyword) {
        // An index of -1 or one past the end does nothing. The positions must come from the same
        // text and keyword, or setSpan throws for offsets past the end.
        if (currentKeywordIndex >= 0 && currentKeywordIndex < keywordPositions.size()) {
            SpannableString spannableString = new SpannableString(text);
            // 高亮所有匹配位置
            for (int pos : keywordPositions) {
                // All matches get orange first, then the selected match gets blue over them. The
                // later span is drawn on top, so this order matters.
                spannableString.setSpan(new BackgroundColorSpan(Color.parseColor("#FF9933")), pos, pos + keyword.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            // 高亮当前选中的关键词
            int currentPos = keywordPositions.get(currentKeywordIndex);
            spannableString.setSpan(new BackgroundColorSpan(Color.parseColor("#4C88FF")), currentPos, currentPos + keyword.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvContent.setText(spannableString);
            // 滚动到当前匹配处
            scrollToSelectedText(currentPos, keyword.length());
        }
    }

    private void goToNextKeyword(String text, String keyword) {
        if (keywordPositions.isEmpty()) return;
        // 移动到下一个关键词
        currentKeywordIndex = (currentKeywordIndex + 1) % keywordPositions.size();
        new StringBuilder().append(currentKeywordIndex).append("==").append(keywordPositions.size());
        // The counter is 1-based. With 5 matches and index 4 it shows "5/5".
        mTvNum.setText((currentKeywordIndex + 1) + "/" + keywordPositions.size());
        highlightCurrentKeyword(text, keyword);
    }

    private void goToPreviousKeyword(String text, String keyword) {
        if (keywordPositions.isEmpty()) return;
        // 移动到上一个关键词
        currentKeywordIndex = (currentKeywordIndex - 1 + keywordPositions.size()) % keywordPositions.size();
        new StringBuilder().append(currentKeywordIndex).append("==").append(keywordPositions.size());
        mTvNum.setText((currentKeywordIndex + 1) + "/" + keywordPositions.size());
        highlightCurrentKeyword(text, keyword);
    }

    private void highlightText(String keyword) {
        String content = getContent();
        SpannableString spannableString = new SpannableString(content);
        // Matches do not overlap, because the search resumes after the whole keyword. In "aaaa"
        // with "aa" it finds 0 and 2. An empty keyword would never advance, so the loop would not
        // end.
        int index = content.indexOf(keyword);
        while (index != -1) {
            // 设置高亮背景色
            spannableString.setSpan(new BackgroundColorSpan(0xFFFFFF00), index, index + keyword.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            index = content.indexOf(keyword, index + keyword.length());
        }
        // 将带有高亮的文本设置到 TextView
        tvContent.setText(spannableString);
    }

    private String getContentShare() {
        // The three AI fields are JSON arrays of strings. Each non-empty section becomes a
        // labelled line followed by a blank line, and the transcript from list follows.
        String aiKeyword = audioData.getAi_keyword(); // 关键词
        String aiFullTextSummary = audioData.getAi_full_text_summary(); // 全文摘要
        String aiChapterOverview = audioData.getAi_chapter_overview(); // 章节速览
        String content2JText = "";
        String content3JText = "";
        String content4JText = "";

        if (!TextUtils.isEmpty(aiKeyword)) {
            //关键词
            List<String> lis2 = new Gson().fromJson(aiKeyword, new TypeToken<List<String>>() {
            }.getType());

            if (lis2 != null && lis2.size() > 0) {
                //删除包含“关键词”的条目
                for (int i = 0; i < lis2.size(); i++) {
                    if (lis2.get(i).contains("关键词")) {
                        lis2.remove(i);
                    }
                }
                for (int i = 0; i < lis2.size(); i++) {
                    String keyword = lis2.get(i);
                }
                // Items are joined with "、", with no separator after the last. For example
                // ["a","b"] gives "a、b".
                for (int i = 0; i < lis2.size(); i++) {
                    if (i == lis2.size() - 1) {
                        content2JText += lis2.get(i);
                    } else {
                        content2JText += lis2.get(i) + "、";
                    }
                }
            }
            if (!content2JText.equals("")) {
                content2JText = "关键词：" + content2JText + "\r\n\r\n";
            }
        }
        if (!TextUtils.isEmpty(aiFullTextSummary)) {
            //全文摘要
            List<String> lis3 = new Gson().fromJson(aiFullTextSummary, new TypeToken<List<String>>() {
            }.getType());
            if (lis3 != null && lis3.size() > 0) {
                for (int i = 0; i < lis3.size(); i++) {
                    if (i == lis3.size() - 1) {
                        content3JText += lis3.get(i);
                    } else {
                        content3JText += lis3.get(i) + "、";
                    }
                }
            }
            if (!content3JText.equals("")) {
                content3JText = "全文摘要：" + content3JText + "\r\n\r\n";
            }
        }
        if (!TextUtils.isEmpty(aiChapterOverview)) {

            //章节速览
            List<String> lis4 = new Gson().fromJson(aiChapterOverview, new TypeToken<List<String>>() {
            }.getType());
            if (lis4 != null && lis4.size() > 0) {
                for (int i = 0; i < lis4.size(); i++) {
                    if (i == lis4.size() - 1) {
                        content4JText += lis4.get(i);
                    } else {
                        content4JText += lis4.get(i) + "、";
                    }
                }
            }
            if (!content4JText.equals("")) {
                content4JText = "章节速览：" + content4JText + "\r\n\r\n";
            }
        }

        String content = content2JText + content3JText + content4JText;

        for (RealTimeTextBean textBean : list) {
            content += textBean.getSentences();
        }
        return content;
    }

    /**
     * Returns the sentence whose start and end, both inclusive, contain the cursor time. Otherwise
     * it returns the sentence whose start is nearest, with the first one winning ties. It returns
     * null only for an empty list.
     */
    private RealTimeTextBean getEditData(long cursorTime, List<RealTimeTextBean> detailReTextContextMap) {
        RealTimeTextBean editData = null;
        long temp = Long.MAX_VALUE;
        for (RealTimeTextBean realTimeTextBean : detailReTextContextMap) {
            if (cursorTime >= realTimeTextBean.getStart_time() && cursorTime <= realTimeTextBean.getEnd_time()) {
                return realTimeTextBean;
            } else {
                long abs = Math.abs(cursorTime - realTimeTextBean.getStart_time());
                if (abs < temp) {
                    editData = realTimeTextBean;
                    temp = abs;
                }
            }
        }
        return editData;
    }
    /**
     * Maps a character offset to its sentence in list1 and writes that sentence's start and end
     * offsets into the returned object. An offset at or past the end maps to the last sentence.
     */
    private OrderRealTimeTextBean getEditData1(int cursorPos) {
        String content =  getContent1();
        // A cursor at the very end of the text equals content.length(), which no half-open range
        // below would match, so it is handled first.
        if (cursorPos >=content.length()&&list1!=null&&list1.size()>0){
            OrderRealTimeTextBean realTimeTextBean = list1.get(list1.size()-1);
            realTimeTextBean.setStart_index((content.length()-realTimeTextBean.getSentences().length()));
            realTimeTextBean.setEnd_index(content.length());
            return realTimeTextBean;
        }
        int sumLength = 0;
        for (OrderRealTimeTextBean realTimeTextBean : list1) {
            // Ranges are half-open. For sentence lengths 3 and 4, offset 3 belongs to the second
            // sentence, which spans 3 to 7.
            if (cursorPos >= sumLength && cursorPos < (realTimeTextBean.getSentences().length() + sumLength)) {
                realTimeTextBean.setStart_index(sumLength);
                realTimeTextBean.setEnd_index((sumLength +  realTimeTextBean.getSentences().length()));
                return realTimeTextBean;
            }
            sumLength += realTimeTextBean.getSentences().length();
        }
        return null;
    }
    /**
     * Collects every sentence that overlaps the half-open range from start to end, and records
     * each one's offsets. With lengths 3 and 4, the range 2 to 4 returns both. An empty range,
     * where start equals end, returns none.
     */
    private List<OrderRealTimeTextBean> getDelData1(int start, int end) {
        List<OrderRealTimeTextBean> list1 = new ArrayList<>();
        int sumLength = 0;
        for (OrderRealTimeTextBean realTimeTextBean :this.list1) {
            int nextlength = realTimeTextBean.getSentences().length() + sumLength;
            if (nextlength > start) {
                if (sumLength < end) {
                    realTimeTextBean.setStart_index(sumLength);
                    realTimeTextBean.setEnd_index(nextlength);
                    list1.add(realTimeTextBean);
                }
            }
            sumLength += realTimeTextBean.getSentences().length();
        }
        return list1;
    }


    /**
     * Same overlap rule as getDelData1, but applied to list. Offsets are set on the shared objects
     * in the list, not on copies.
     */
    private List<RealTimeTextBean> getDelData(int start, int end) {
        List<RealTimeTextBean> list1 = new ArrayList<>();
        int sumLength = 0;
        for (RealTimeTextBean realTimeTextBean : this.list) {
            int nextlength = realTimeTextBean.getSentences().length() + sumLength;
            if (nextlength > start) {
                if (sumLength < end) {
                    realTimeTextBean.setStart_index(sumLength);
                    realTimeTextBean.setEnd_index(nextlength);
                    list1.add(realTimeTextBean);
                }
            }
            sumLength += realTimeTextBean.getSentences().length();
        }
        return list1;
    }


}
