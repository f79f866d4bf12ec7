/*
 * Binds transcript segments to list rows: each row shows an optional speaker badge and name, an
 * optional start time, and the segment text in an EditText, where each detail sentence is a
 * clickable span. Callers set the shared fields (edit mode, name and time visibility, text size,
 * marks, search keyword, current hit and its range) and then have the list redraw; convert reads
 * all of them on every bind, so a setter has no visible effect until the row is bound again. Taps,
 * touches, keys, editor actions and text changes all flow out through one OnClick callback, most
 * of them with the row position captured at bind time. A non-empty keyword switches a row from
 * detail spans to search-hit spans.
 */
package cn.misatix.imagetotext.module_real_time_asr.play.adapter;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ClickableSpan;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.other.OrderRealTimeTextNewBean;
import cn.daltaro.zldkj.voice2textbaselibrary.widget.ClickableTextMovementMethod;
import cn.misatix.imagetotext.module_real_time_asr.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.gson.Gson;

import app.util.TimeFormatUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Each row uses the item_realtime layout, and the rows are OrderRealTimeTextNewBean.Text segments
 * whose detail list splits the segment text into timed sentences.
 */
public class RealTimeAdapter extends BaseQuickAdapter<OrderRealTimeTextNewBean.Text, BaseViewHolder> {


    /**
     * This is the same list reference handed to the base adapter, and convert reads the entry at
     * pos - 1 from it to decide whether the speaker changed from the row above.
     */
    public List<OrderRealTimeTextNewBean.Text> data;

    /**
     * When true, every row shows its speaker header and time, the text takes focus and shows a
     * cursor, and span types 2 to 4 draw black text instead of a background highlight.
     */
    public boolean isEidt;

    public boolean isVisibilityName;
    public boolean isVisibilityTime;
    /**
     * It is true only while convert replaces the row text with the span string, and false at any
     * other time.
     */
    public boolean colseLIe = false;

    private String keyword;
    /**
     * Text size in dip for the EditText, and values of zero or less leave the current size alone.
     */
    public int num;

    public void setisEidt(boolean isEidt) {
        this.isEidt = isEidt;
    }


    /**
     * The range is given in character offsets within the sentence of row currentPosition and is
     * used for the type-4 span only while a search keyword is set; a range outside the text throws
     * inside convert, and the exception is printed.
     */
    public void setMstart(int start, int end) {
        this.mstart = start;
        this.mend = end;
    }

    /**
     * It is compared with the holder's adapter position to pick the one row that gets the type-4
     * span.
     */
    private int currentPosition;

    public void setVisibilityName(boolean visibilityName) {
        isVisibilityName = visibilityName;
    }


    public void setVisibilityTime(boolean visibilityTime) {
        isVisibilityTime = visibilityTime;
    }


    public void setCurrentPosition(int currentPosition) {
        this.currentPosition = currentPosition;
    }


    public void settext(SpannableString text) {

        num = num;

    }

    /**
     * It takes effect on the next bind through the num check in convert.
     */
    public void setedittextsize(int num) {
        this.num = num;
    }

    /**
     * A non-empty keyword makes convert rebuild each row's text with search-hit spans in place of
     * the detail spans, so mark highlights are not shown while a keyword is set.
     */
    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    /**
     * et_result is registered for child long clicks and the header, name and time views for child
     * clicks, so the base adapter reports those events through its own child listeners and not
     * through OnClick.
     */
    public RealTimeAdapter(@Nullable List<OrderRealTimeTextNewBean.Text> data) {
        super(R.layout.item_realtime, data);
        this.data = data;
        addChildLongClickViewIds(R.id.et_result);
        addChildClickViewIds(R.id.iv_heard, R.id.tv_name, R.id.tv_name_all, R.id.tv_time);

    }

    /**
     * A detail sentence counts as marked when a mark has both the same start time string and the
     * same end time string as that detail.
     */
    public List<OrderRealTimeTextNewBean.Mark> list_mark;

    public void setMark(List<OrderRealTimeTextNewBean.Mark> list_mark) {
        this.list_mark = list_mark;
    }

    /**
     * The type picks the paint: 0 is link text, 1 is plain text, 2 is a mark, 3 is a search hit, 4
     * is the current hit and 5 clears a highlight, and each anonymous subclass in convert supplies
     * onClick. Because this is an inner class, it reads the adapter's isEidt every time the span
     * is drawn.
     */
    public abstract class ClickableColorSpan extends ClickableSpan {
        private int type;

        public ClickableColorSpan(int type) {
            this.type = type;
        }

        @Override
        public void updateDrawState(TextPaint ds) {

            // The super method is not called, so the default ClickableSpan link color and
            // underline never apply, and a type outside 0 to 5 leaves the paint unchanged.
            if (type == 0) {

                ds.setColor(Color.parseColor("#0077FF")); // 设置文本颜色

                ds.setUnderlineText(false);  // 设置下划线
            }
            if (type == 1) {

                ds.setColor(Color.parseColor("#000000")); // 设置文本颜色

                ds.setUnderlineText(false);  // 设置下划线
            }
            // In edit mode only the text color is set, so the background highlight disappears
            // while editing, and it returns once isEidt is false and the row is drawn again.
            if (type == 2) {//文档标记
                if (isEidt)
                    ds.setColor(Color.parseColor("#000000")); // 设置文本颜色
                else
                    ds.bgColor = Color.parseColor("#FBE997");//设置文本背景颜色
                ds.setUnderlineText(false);  // 设置下划线
            }
            if (type == 3) {//查询结果

                if (isEidt)
                    ds.setColor(Color.parseColor("#000000")); // 设置文本颜色
                else
                    ds.bgColor = Color.parseColor("#FF9933");//设置文本背景颜色
                ds.setUnderlineText(false);  // 设置下划线
            }
            if (type == 4) {//点击查询结果

                if (isEidt)
                    ds.setColor(Color.parseColor("#000000")); // 设置文本颜色
                else
                    ds.bgColor = Color.parseColor("#4C88FF");//设置文本背景颜色
                ds.setUnderlineText(false);  // 设置下划线
            }
            // Unlike types 2 to 4, this ignores isEidt and always sets the background.
            if (type == 5) {//消除标记

                ds.bgColor = Color.parseColor("#FFFFFF");//设置文本背景颜色
                ds.setUnderlineText(false);  // 设置下划线
            }

        }
    }

    public OnClick onClick;

    public void setOnClick(OnClick onClick) {
        this.onClick = onClick;
    }

    /**
     * Rows report through this single listener, and it may be null: every call site checks for
     * null first.
     */
    public interface OnClick {
        /**
         * The start and end time strings belong to the detail sentence that was tapped, and
         * position is the row index captured when the row was bound.
         */
        void onSpanClick(View widget, String stime, String endtime, int position);

        void onTouchClick(MotionEvent event, EditText editText, int pos);

        void onKey(EditText editText, int keyCode, KeyEvent event, int pos);

        void onTextChanged(CharSequence s, int start, int before, int count, int pos);

        /**
         * It is called on each bind of row 0, after that row's listeners are installed.
         */
        void datacs();

        void onEditorAction(TextView v, int actionId, KeyEvent event);

    }

    private int mstart;

    private int mend;

    /**
     * Steps run in this order: size and old-watcher cleanup, focus mode, speaker header, time,
     * detail spans, listeners, a new watcher, and finally the search-hit text, which overwrites
     * the detail-span text when a keyword is set.
     */
    @Override
    public void convert(@NonNull BaseViewHolder helper, OrderRealTimeTextNewBean.Text item) {

        // pos is captured by every listener and span created below, so callbacks report the row
        // from this bind even after the view is recycled.
        int pos = getItemPosition(item);

        new StringBuilder().append("position=").append(pos);
        new StringBuilder().append(pos).append("");

        ImageView iv_heard = helper.getView(R.id.iv_heard);

        TextView tv_name = helper.getView(R.id.tv_name);

        TextView tv_name_all = helper.getView(R.id.tv_name_all);

        TextView tv_time = helper.getView(R.id.tv_time);
        EditText et_result = helper.getView(R.id.et_result);

        if (num > 0) {

            et_result.setTextSize(TypedValue.COMPLEX_UNIT_DIP, num);
        }
        // The tag holds the watcher from this view's previous bind. Removing it before the text is
        // replaced keeps that watcher from reporting the replacement under the old row's position.
        if (et_result.getTag() instanceof TextWatcher) {
            TextWatcher textWatcher = (TextWatcher) et_result.getTag();
            et_result.removeTextChangedListener(textWatcher);
        }

        // Focus and cursor are toggled together, so outside edit mode a tap on the text cannot
        // start editing, and the touch listener and spans still get the tap.
        if (isEidt) {
            et_result.setCursorVisible(true);
            et_result.setFocusable(true);
            et_result.setFocusableInTouchMode(true);
        } else {
            et_result.setCursorVisible(false);
            et_result.setFocusable(false);
            et_result.setFocusableInTouchMode(false);
        }


        // When names are visible, an empty speaker name shows the generic header image. Otherwise,
        // edit mode shows the badge and name on every row, while view mode shows them only on row
        // 0 and on rows whose speakerId differs from the row above. For speakers A, A, B, rows 0
        // and 2 show a header and row 1 hides all three views.
        if (isVisibilityName) {
            if (TextUtils.isEmpty(item.getSpeakerName())) {

                iv_heard.setVisibility(View.VISIBLE);
                tv_name.setVisibility(View.GONE);
                tv_name_all.setVisibility(View.GONE);
            } else {
                if (isEidt) {
                    iv_heard.setVisibility(View.GONE);
                    tv_name.setVisibility(View.VISIBLE);
                    tv_name_all.setVisibility(View.VISIBLE);
                    tv_name_all.setText(item.getSpeakerName());
                    if (!TextUtils.isEmpty(item.getSpeakerName())) {
                        // The badge takes the first character after the "说话人-" prefix, so "说话人-3"
                        // gives "3". The hyphen form is tested first so that the plain prefix
                        // branch does not pick the hyphen. When nothing follows the prefix, split
                        // returns fewer than two parts and the first character of the whole name
                        // is used.
                        if (item.getSpeakerName().startsWith("说话人-")) {
                            String[] arr = item.getSpeakerName().split("说话人-");
                            if (arr != null && arr.length > 1) {
                                String aa = arr[1];
                                if (aa.length() > 0)
                                    tv_name.setText(aa.substring(0, 1));
                                else
                                    tv_name.setText(item.getSpeakerName().substring(0, 1));
                            } else
                                tv_name.setText(item.getSpeakerName().substring(0, 1));
                        }     else if (item.getSpeakerName().startsWith("说话人")) {
                            // Same rule for the prefix without a hyphen, so "说话人2" gives "2", and
                            // any other name gives its first character, so "Tom" gives "T".
                            String[] arr = item.getSpeakerName().split("说话人");
                            if (arr != null && arr.length > 1) {
                                String aa = arr[1];
                                if (aa.length() > 0)
                                    tv_name.setText(aa.substring(0, 1));
                                else
                                    tv_name.setText(item.getSpeakerName().substring(0, 1));
                            } else
                                tv_name.setText(item.getSpeakerName().substring(0, 1));
                        } else
                            tv_name.setText(item.getSpeakerName().substring(0, 1));
                    } else {
                        iv_heard.setVisibility(View.VISIBLE);
                        tv_name.setVisibility(View.GONE);
                        tv_name_all.setVisibility(View.GONE);
                    }

                    // The badge background must be a GradientDrawable, and getBgColor must be a
                    // string that Color.parseColor accepts. This runs outside the try block below,
                    // so an exception here ends the bind.
                    GradientDrawable gradientDrawable = (GradientDrawable) tv_name.getBackground();
                    gradientDrawable.setColor(Color.parseColor(item.getBgColor()));
                    gradientDrawable.setStroke(1, Color.parseColor(item.getBgColor()));
                } else {
                    // Outside edit mode the header is grouped by speaker: the first row always
                    // starts a group.
                    if (pos == 0) {
                        iv_heard.setVisibility(View.GONE);
                        tv_name.setVisibility(View.VISIBLE);
                        tv_name_all.setVisibility(View.VISIBLE);
                        tv_name_all.setText(item.getSpeakerName());
                        if (!TextUtils.isEmpty(item.getSpeakerName())) {
                            if (item.getSpeakerName().startsWith("说话人-")) {
                                String[] arr = item.getSpeakerName().split("说话人-");
                                if (arr != null && arr.length > 1) {
                                    String aa = arr[1];
                                    if (aa.length() > 0)
                                        tv_name.setText(aa.substring(0, 1));
                                    else
                                        tv_name.setText(item.getSpeakerName().substring(0, 1));
                                } else
                                    tv_name.setText(item.getSpeakerName().substring(0, 1));
                            }    else if (item.getSpeakerName().startsWith("说话人")) {
                                String[] arr = item.getSpeakerName().split("说话人");
                                if (arr != null && arr.length > 1) {
                                    String aa = arr[1];
                                    if (aa.length() > 0)
                                        tv_name.setText(aa.substring(0, 1));
                                    else
                                        tv_name.setText(item.getSpeakerName().substring(0, 1));
                                } else
                                    tv_name.setText(item.getSpeakerName().substring(0, 1));
                            } else
                                tv_name.setText(item.getSpeakerName().substring(0, 1));
                        } else {
                            iv_heard.setVisibility(View.VISIBLE);
                            tv_name.setVisibility(View.GONE);
                            tv_name_all.setVisibility(View.GONE);
                        }

                        GradientDrawable gradientDrawable = (GradientDrawable) tv_name.getBackground();
                        gradientDrawable.setColor(Color.parseColor(item.getBgColor()));
                        gradientDrawable.setStroke(1, Color.parseColor(item.getBgColor()));

                    } else {
                        // Only the speakerId of the previous row is compared, so two rows with the
                        // same id but different names still share one header.
                        if (data != null) {
                            OrderRealTimeTextNewBean.Text aa = data.get(pos - 1);
                            if (item.getSpeakerId() == aa.getSpeakerId()) {
                                iv_heard.setVisibility(View.GONE);
                                tv_name.setVisibility(View.GONE);
                                tv_name_all.setVisibility(View.GONE);
                            } else {
                                iv_heard.setVisibility(View.GONE);
                                tv_name.setVisibility(View.VISIBLE);
                                tv_name_all.setVisibility(View.VISIBLE);
                                tv_name_all.setText(item.getSpeakerName());
                                if (!TextUtils.isEmpty(item.getSpeakerName())) {
                                    if (item.getSpeakerName().startsWith("说话人-")) {
                                        String[] arr = item.getSpeakerName().split("说话人-");
                                        if (arr != null && arr.length > 1) {
                                            String aaa = arr[1];
                                            if (aaa.length() > 0)
                                                tv_name.setText(aaa.substring(0, 1));
                                            else
                                                tv_name.setText(item.getSpeakerName().substring(0, 1));
                                        } else
                                            tv_name.setText(item.getSpeakerName().substring(0, 1));
                                    } else if (item.getSpeakerName().startsWith("说话人")) {
                                        String[] arr = item.getSpeakerName().split("说话人");
                                        if (arr != null && arr.length > 1) {
                                            String aaa = arr[1];
                                            if (aaa.length() > 0)
                                                tv_name.setText(aaa.substring(0, 1));
                                            else
                                                tv_name.setText(item.getSpeakerName().substring(0, 1));
                                        } else
                                            tv_name.setText(item.getSpeakerName().substring(0, 1));
                                    } else
                                        tv_name.setText(item.getSpeakerName().substring(0, 1));
                                } else {
                                    iv_heard.setVisibility(View.VISIBLE);
                                    tv_name.setVisibility(View.GONE);
                                    tv_name_all.setVisibility(View.GONE);
                                }

                                GradientDrawable gradientDrawable = (GradientDrawable) tv_name.getBackground();
                                gradientDrawable.setColor(Color.parseColor(item.getBgColor()));
                                gradientDrawable.setStroke(1, Color.parseColor(item.getBgColor()));
                            }
                        }

                    }
                }

            }
        } else {
            iv_heard.setVisibility(View.GONE);
            tv_name.setVisibility(View.GONE);
            tv_name_all.setVisibility(View.GONE);
        }


        // The start time string is parsed as an integer for TimeFormatUtils.formatTime. In view
        // mode the time follows the header rule, except that a same-speaker row still shows its
        // time when its speaker name is the empty string.
        if (isVisibilityTime) {
            if (!TextUtils.isEmpty(item.getStartTime())) {
                if (isEidt) {
                    tv_time.setVisibility(View.VISIBLE);
                    tv_time.setText(TimeFormatUtils.formatTime(Integer.parseInt(item.getStartTime())));
                } else {
                    if (pos == 0) {
                        tv_time.setVisibility(View.VISIBLE);
                        tv_time.setText(TimeFormatUtils.formatTime(Integer.parseInt(item.getStartTime())));
                    } else {
                        if (data != null) {
                            OrderRealTimeTextNewBean.Text aa = data.get(pos - 1);
                            if (item.getSpeakerId() == aa.getSpeakerId()) {
                                // A row without a name never shows a header, so its time stays
                                // visible to separate it from the row above.
                                if (item.getSpeakerName().equals("")) {
                                    tv_time.setVisibility(View.VISIBLE);
                                    tv_time.setText(TimeFormatUtils.formatTime(Integer.parseInt(item.getStartTime())));
                                } else {
                                    tv_time.setVisibility(View.GONE);
                                }

                            } else {
                                tv_time.setVisibility(View.VISIBLE);
                                tv_time.setText(TimeFormatUtils.formatTime(Integer.parseInt(item.getStartTime())));
                            }
                        }

                    }
                }
            } else {
                tv_time.setVisibility(View.GONE);
            }
        } else {
            tv_time.setVisibility(View.GONE);
        }

        // Any exception here, such as a null detail list or a span past the text end, is printed
        // and the segment text is shown without spans.
        try {
            // The detail sentences are assumed to lie back to back in the segment text, and st is
            // the running offset. With details "ab" and "cde", the spans cover 0 to 2 and 2 to 5.
            // An empty detail is skipped, and st stays the same, which matches its zero length.
            List<OrderRealTimeTextNewBean.Text.Detail> list = item.getDetail();
            int st = 0;

            SpannableString spanString = new SpannableString(item.getSentences());

            for (OrderRealTimeTextNewBean.Text.Detail bean : list
            ) {

                String txt = bean.getSentences();
                if (txt.equals("")) continue;
                // A matching mark gives a type-2 span, and in every other case the span is type 1.
                // Either way the span is clickable and reports the detail's times.
                if (list_mark != null && list_mark.size() > 0) {
                    boolean isMark = false;

                    for (OrderRealTimeTextNewBean.Mark mark : list_mark
                    ) {
                        if (mark.getStartTime().equals(bean.getStartTime()) && mark.getEndTime().equals(bean.getEndTime())) {
                            isMark = true;
                            break;
                        }
                    }
                    if (isMark) {

                        spanString.setSpan(new ClickableColorSpan(2) {
                            @Override
                            public void onClick(@NonNull View widget) {
                                if (onClick != null) {
                                    onClick.onSpanClick(widget, bean.getStartTime(), bean.getEndTime(), pos);

                                }
                            }
                        }, st, st + txt.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                    } else {
                        spanString.setSpan(new ClickableColorSpan(1) {
                            @Override
                            public void onClick(@NonNull View widget) {
                                if (onClick != null) {
                                    onClick.onSpanClick(widget, bean.getStartTime(), bean.getEndTime(), pos);

                                }
                            }
                        }, st, st + txt.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                } else {
                    spanString.setSpan(new ClickableColorSpan(1) {
                        @Override
                        public void onClick(@NonNull View widget) {
                            if (onClick != null) {
                                onClick.onSpanClick(widget, bean.getStartTime(), bean.getEndTime(), pos);

                            }
                        }
                    }, st, st + txt.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                st = st + txt.length();
            }
            // The flag brackets only this setText call. The row's new watcher is not attached yet,
            // so this replacement produces no onTextChanged callback.
            colseLIe = true;
            et_result.setText(spanString);//转换成span序列
            et_result.setMovementMethod(ClickableTextMovementMethod.getInstance());
            colseLIe = false;
        } catch (Exception e) {
            e.printStackTrace();
            et_result.setText(item.getSentences());
        }

        // Each listener forwards the event and returns false, so the EditText still does its own
        // touch, key and editor handling afterwards.
        et_result.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (onClick != null) {
                    onClick.onTouchClick(event, et_result, pos);
                }
                return false;
            }
        });
        // Unlike the other callbacks, editor actions are forwarded without the row position.
        et_result.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (onClick != null) {
                    onClick.onEditorAction(v, actionId, event);

                }
                return false;
            }
        });

        et_result.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (onClick != null) {
                    onClick.onKey(et_result, keyCode, event, pos);

                }

                return false;
            }
        });

        // A new watcher is created for each bind, so it carries this bind's pos. Storing it in the
        // tag lets the next bind of this view remove it.
        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                if (onClick != null) {
                    onClick.onTextChanged(s, start, before, count, pos);

                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        };
        et_result.addTextChangedListener(textWatcher);
        et_result.setTag(textWatcher);

        if (pos == 0) {
            if (onClick != null) {
                onClick.datacs();
            }
        }

        // In search mode the text is rebuilt from the plain sentence. Every match of the keyword,
        // including overlapping ones, becomes a type-3 span, and a row with no match is shown as
        // plain text with no spans at all.
        String search = getKeyword();
        if (!TextUtils.isEmpty(search)) {
            String content = item.getSentences();
            SpannableString spannableString = new SpannableString(content);
            List<Integer> positions = getKeywordPositions(content, search);
            new Gson().toJson(positions);
            new StringBuilder().append(positions.size()).append("==");
            if (positions.size() == 0) {

                et_result.setText(content);
            } else {
                try {
                    for (int pp : positions
                    ) {
                        // A tapped hit is mapped back to its detail sentence through getSt with
                        // the hit's start offset, so the callback gets that detail's start and end
                        // times.
                        spannableString.setSpan(new ClickableColorSpan(3) {
                            @Override
                            public void onClick(@NonNull View widget) {
                                if (onClick != null) {
                                    onClick.onSpanClick(widget, item.getDetail().get(getSt(pp, item.getDetail())).getStartTime(), item.getDetail().get(getSt(pp, item.getDetail())).getEndTime(), pos);

                                }
                            }
                        }, pp, pp + search.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                new StringBuilder().append("currentPosition=").append(currentPosition);
                new StringBuilder().append("getAdapterPosition=").append(helper.getAdapterPosition());

                // Only the row at currentPosition also gets the type-4 span over mstart to mend.
                // That span reports the detail that holds mstart.
                if (helper.getAdapterPosition() == currentPosition) {
                    try {
                        spannableString.setSpan(new ClickableColorSpan(4) {
                            @Override
                            public void onClick(@NonNull View widget) {
                                if (onClick != null) {
                                    onClick.onSpanClick(widget, item.getDetail().get(getSt(mstart, item.getDetail())).getStartTime(), item.getDetail().get(getSt(mstart, item.getDetail())).getEndTime(), pos);

                                }
                            }
                        }, mstart, mend, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                // This second setText happens after the new watcher is attached, so it reaches
                // onTextChanged with this row's pos.
                et_result.setText(spannableString);//转换成span序列
                et_result.setMovementMethod(ClickableTextMovementMethod.getInstance());
            }
        }


    }

    /**
     * The search moves forward by one character, not by the keyword length, so overlapping matches
     * are found: "aaa" with "aa" gives 0 and 1. Convert calls this only with a non-empty keyword.
     */
    private List<Integer> getKeywordPositions(String text, String keyword) {
        List<Integer> positions = new ArrayList<>();
        int index = text.indexOf(keyword);
        while (index >= 0) {
            positions.add(index);
            index = text.indexOf(keyword, index + 1);
        }
        return positions;
    }

    private String getKeyword() {
        return keyword;
    }

    /**
     * Maps a character offset to the index of the detail sentence that contains it. It returns the
     * first index whose cumulative length is greater than position. With details "ab" and "cde",
     * offset 1 gives 0 and offset 2 gives 1. An offset at or past the total length gives 0.
     */
    private int getSt(int position, List<OrderRealTimeTextNewBean.Text.Detail> detail) {
        int en = 0;
        for (int i = 0; i < detail.size(); i++) {
            String De = detail.get(i).getSentences();
            en = en + De.length();
            if (en > position) {
                return i;
            }
        }
        return 0;
    }
}
