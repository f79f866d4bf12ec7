package cn.misatix.imagetotext.module_real_time_asr.order.activity;

import app.voicetext.AudioFilePresenter;
import android.content.Context;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import lint.SuppressLint;
import cn.daltaro.zldkj.voice2textbaselibrary.base.activity.BaseActivity;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.other.OrderRealTimeTextNewBean;
import cn.daltaro.zldkj.voice2textbaselibrary.widget.VerticalSeekBar;
import cn.misatix.imagetotext.module_real_time_asr.R;
import cn.misatix.imagetotext.module_real_time_asr.order.adapter.AiKeyWordAdapter;
import cn.misatix.imagetotext.module_real_time_asr.play.adapter.RealTimeAdapter;
import cn.misatix.imagetotext.module_real_time_asr.utils.SoftKeyBoardListener;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemChildLongClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;

import annotation.NonNull;
import app.events.EventKeys;
import app.util.TimeFormatUtils;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import contract.SwitchTextContract;

public class SwitchTextDetailV4Activity extends BaseActivity<AudioFilePresenter> implements SwitchTextContract.PlayerViewListener, View.OnClickListener{


    private View mLiBase;
    private ImageView mIvLocation;
    private TextView mTvSchedule;
    private TextView mTvSeekBarNum;
    private VerticalSeekBar seekbarPlaybar_zxh;
    private RecyclerView mRvList;
    private LinearLayout mLlBottom;
    private LinearLayout mLlJpBottom;
    private View mTvSearch;
    private EditText mEtSearch;
    private io.reactivex.disposables.b_2 disposable;
    public boolean isCursor;
    public List<Integer> points = new ArrayList<>();
    private List<OrderRealTimeTextNewBean.Text> list_text = new ArrayList<>();
    private List<OrderRealTimeTextNewBean.Role> list_role = new ArrayList<>();
    private List<OrderRealTimeTextNewBean.Mark> list_mark = new ArrayList<>();
    public RealTimeAdapter adapter;
    private int status = -1;
    private String format;
    private com.google.android.exoplayer2.j_2 mediaPlayer;
    public int item_position;
    public OrderRealTimeTextNewBean orderRealTimeTextNewBean;
    public boolean isEidt;
    public boolean isMScroll = false;
    public int mprogress = 0;
    private boolean isplayTimeUpdata = false;
    public boolean isTextWatcher = false;
    public List<String> list_ai_str;
    private boolean isLongClick;
    public AiKeyWordAdapter aiKeyWordAdapter;
    public int x, y;
    public int item_position_edit;
    public boolean isreturn;


    @SuppressLint("ClickableViewAccessibility")
    private void initevent() {

        seekbarPlaybar_zxh.setStartAndStopListener(new VerticalSeekBar.StartAndStopListener() {
            @Override
            public void startChange(VerticalSeekBar mSeekBar) {
                mTvSeekBarNum.setVisibility(View.VISIBLE);
            }

            @Override
            public void stopChange(VerticalSeekBar mSeekBar, int fromUser) {
                mTvSeekBarNum.setVisibility(View.GONE);
                isCursor = false;
                if (status == 4) {
                    disposable();
                }
                isplayTimeUpdata = false;
                // The seek target is kept 500 ms away from either end. This way, releasing at the
                // maximum does not land exactly on completion, and releasing at 0 does not land
                // exactly at the start.
                if (mSeekBar.getProgress() == mSeekBar.getMax()) {
                    //播放完毕
                    seekTo(mSeekBar.getProgress() - 500, mediaPlayer);
                } else if (mSeekBar.getProgress() == 0) {
                    seekTo(mSeekBar.getProgress() + 500, mediaPlayer);
                } else {
                    seekTo(mSeekBar.getProgress(), mediaPlayer);
                }
                // The list is only synced to the new position once it has been laid out, because a
                // height of 0 means there is nothing to scroll yet.
                if (mRvList != null && mRvList.getHeight() > 0) {
                    setopo(mSeekBar.getProgress());
                }
            }

            @Override
            public void progressChange(VerticalSeekBar mSeekBar) {
            }
        });

        seekbarPlaybar_zxh.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar mSeekBar, int progress, boolean fromUser) {
                if (list_mark != null && list_mark.size() > 0) {
                    for (OrderRealTimeTextNewBean.Mark mark : list_mark) {
                        // The phone vibrates when the thumb passes a mark's start time between the
                        // last and the current progress. When there are marks, they take priority
                        // over points, and mprogress is only updated when one of the two lists is
                        // not empty.
                        if (isBetween(Integer.parseInt(mark.getStartTime()), mprogress, mSeekBar.getProgress())) {
                            vibrate();
                            break;
                        }
                    }
                    mprogress = mSeekBar.getProgress();
                } else {
                    if (points != null && points.size() > 0) {
                        for (Integer integer : points) {
                            if (isBetween(Math.toIntExact(integer), mprogress, mSeekBar.getProgress())) {
                                vibrate();
                                break;
                            }
                        }
                        mprogress = mSeekBar.getProgress();
                    }
                }

                mTvSchedule.setText(TimeFormatUtils.formatTime(mSeekBar.getProgress()));
                mTvSeekBarNum.setText(TimeFormatUtils.formatTime(mSeekBar.getProgress()));
                // The floating time label follows the thumb. Its top y is progress / max times the
                // usable track height, which is the bar height minus the thumb height. Example:
                // with a bar of 600, a thumb of 40 and progress at half of max, the label sits at
                // y = 280.
                int top = mSeekBar.getHeight();
                int heightn = mSeekBar.getThumb().getIntrinsicHeight();
                int totle = top - heightn;
                int poss = (int) (((double) mSeekBar.getProgress() / mSeekBar.getMax()) * totle);
                mTvSeekBarNum.setY(poss);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        aiKeyWordAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                if (!isEidt) {
                    // Position 0 of the keyword list does nothing when tapped.
                    if (position == 0) {
                        return;
                    } else {
                        mTvSearch.performClick();
                        mEtSearch.setText(list_ai_str.get(position));
                        // The search runs 500 ms after the search bar is opened, so that the view
                        // performClick shows is ready before the query uses its text.
                        mLiBase.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                search(mEtSearch.getText().toString().trim());
                            }
                        }, 500);
                    }
                }

            }
        });

        adapter.setOnItemChildClickListener(new OnItemChildClickListener() {

            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                if (view.getId() == R.id.iv_heard || view.getId() == R.id.tv_name
                        || view.getId() == R.id.tv_name_all || view.getId() == R.id.tv_time) {
                    // The speaker popup opens for the first role whose speaker id matches the
                    // tapped row. If no role matches, nothing is shown.
                    int speakersId = list_text.get(position).getSpeakerId();
                    for (int i = 0; i < list_role.size(); i++) {
                        new StringBuilder().append(speakersId).append("==").append(list_role.get(i).getSpeakerId());
                        if (speakersId == list_role.get(i).getSpeakerId()) {
                            MobclickAgent.onEventObject(SwitchTextDetailV4Activity.this, "Um_Event_FileDetailFunction", EventKeys.toMap("Um_Key_Function", "点击说话人头像"));
                            showSpeakerNamePop(i, position);
                            break;
                        }
                    }
                }
            }
        });

        adapter.setOnItemChildLongClickListener(new OnItemChildLongClickListener() {
            @Override
            public boolean onItemChildLongClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {

                // isLongClick is left false while editing with the keyboard up, so a long press
                // during text editing is not treated as a long click.
                if (isEidt && isCursor) {
                    // 光标获得焦点，不显示长按
                    isLongClick = false;
                } else {

                    isLongClick = true;

                }
                return false;
            }
        });


        adapter.setOnClick(new RealTimeAdapter.OnClick() {

            @Override
            public void datacs() {

                dismissLoadingCustomDialog();
            }

            @Override
            public void onEditorAction(TextView v, int actionId, KeyEvent event) {

                new StringBuilder().append("onEditorAction===").append(v.getText().toString());

                if (isEidt) {

                    // 发送、完成或回车键时关闭软键盘
                    if (actionId == EditorInfo.IME_ACTION_SEND
                            || actionId == EditorInfo.IME_ACTION_DONE
                            || (event != null && KeyEvent.KEYCODE_ENTER == event.getKeyCode() && event.getAction() == KeyEvent.ACTION_DOWN)) {
                        // isreturn is set here, before the resulting text change arrives, so
                        // onTextChanged treats that change as a paragraph split.
                        isreturn = true;
                        hideSoftInput(v);
                    } else if (actionId == KeyEvent.KEYCODE_DEL) {
                        event.getAction();
                    }
                }
            }

            @Override
            public void onKey(EditText v, int keyCode, KeyEvent event, int item_position) {
                new StringBuilder().append("onKey==").append(v.getText().toString());

                if (isEidt) {
                    if ((keyCode) == KeyEvent.KEYCODE_DEL) {
                        if (event.getAction() == KeyEvent.ACTION_DOWN) {
                            new StringBuilder().append(v.getSelectionStart()).append("");
                            setdel(v.getSelectionStart(), item_position, v);
                        }
                    }
                }

            }


            @Override
            public void onTouchClick(MotionEvent event, EditText v, int item_position) {

                new StringBuilder().append("结束位置=").append(item_position);
                item_position_edit = item_position;

                if (event.getAction() == MotionEvent.ACTION_UP) {

                    x = (int) event.getRawX();
                    y = (int) event.getRawY();

                    new StringBuilder().append("结束位置=").append(x).append(",").append(y);
                }

            }

            @Override
            public void onSpanClick(View v, String s, String title_bgcolor, int position) {
                item_position = position;
                setDoubleClick(v, s, title_bgcolor);
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count, int item_position) {
                new StringBuilder().append(start).append("==").append(before).append("==").append(count).append("==").append(item_position);

                // If the new text differs from the stored text, the isTextWatcher guard is cleared
                // so the change is processed. If the guard is set and the text is the same, the
                // edit is ignored.
                if (!list_text.get(item_position).getSentences()
                        .equals(s.toString())) {
                    isTextWatcher = false;
                }

                String txt = s.toString();
                if (isEidt) {
                    if (!isTextWatcher) {
                        try {
                            if (isreturn) {
                                // 回车键：在光标处把当前段落拆成两段
                                isreturn = false;
                                // Enter splits this paragraph into two at the cursor. Only the
                                // detail segment that holds offset start is cut: its text before
                                // start stays here and its text after start moves to a new
                                // paragraph inserted at item_position + 1, along with every later
                                // segment. After the split the method returns, so the normal edit
                                // bookkeeping below is skipped for this change.
                                List<OrderRealTimeTextNewBean.Text.Detail> detail = list_text.get(item_position).getDetail();

                                // Segment offsets come from summing sentence lengths, so a
                                // paragraph's sentences must equal the concatenation of its
                                // details' sentences. If they drift apart, start falls in the
                                // wrong segment or substring throws, and the catch below silently
                                // drops the edit.
                                int idex_end = 0;
                                for (int i = 0; i < detail.size(); i++) {
                                    int idex_start = 0;
                                    idex_end += detail.get(i).getSentences().length();
                                    idex_start = idex_end - detail.get(i).getSentences().length();
                                    new StringBuilder().append("idex_start=").append(idex_start).append("==")
                                            .append("idex_end=").append(idex_end).append("==")
                                            .append("start=").append(start);
                                    // The bounds are inclusive at both ends, so a cursor exactly
                                    // on a boundary matches the earlier segment first, and the
                                    // loop stops at that first match.
                                    if (start >= idex_start && start <= idex_end) {
                                        //说明在这段内修改
                                        boolean isDelForce = false;
                                        // A mark that matches the split segment by exact start and
                                        // end strings is removed here. It is re-added later as two
                                        // marks, one for each half, so the marked range still
                                        // covers both pieces after the split.
                                        for (int i1 = 0; i1 < list_mark.size(); i1++) {
                                            if (list_mark.get(i1).getStartTime().equals(detail.get(i).getStartTime())
                                                    && list_mark.get(i1).getEndTime().equals(detail.get(i).getEndTime())) {
                                                isDelForce = true;
                                                list_mark.remove(i1);
                                                break;
                                            }
                                        }


                                        // The split time is set by where the cursor falls in the
                                        // segment's text, rounded to one decimal before scaling.
                                        // Example: a 10-character segment from 1000 to 3000 with 4
                                        // characters after the cursor gives a ratio of 6/10 = 0.6,
                                        // so the split time is 2000 * 0.6 + 1000 = 2200.
                                        DecimalFormat decimalFormat = new DecimalFormat("0.0");
                                        int len = idex_end - start;
                                        double time = (double) (detail.get(i).getSentences().length() - len) / detail.get(i).getSentences().length();
                                        String format1 = decimalFormat.format(time);
                                        new StringBuilder().append("分段结束时间1：").append(format1);
                                        int time1 = Integer.parseInt(detail.get(i).getEndTime()) - Integer.parseInt(detail.get(i).getStartTime());
                                        double v = time1 * Double.parseDouble(format1) + Integer.parseInt(detail.get(i).getStartTime());
                                        DecimalFormat decimalFormat1 = new DecimalFormat("#");
                                        format1 = decimalFormat1.format(v);

                                        new StringBuilder().append("分段结束时间2：").append(format1).append("==").append(detail.get(i).getEndTime());
                                        String a = list_text.get(item_position).getSentences();
                                        new StringBuilder().append("分段原内容：").append(a);
                                        // a1 is the whole paragraph up to the cursor, while a2 is
                                        // only the split segment's part before the cursor. a3 and
                                        // a4 mirror this on the side after the cursor.
                                        String a1 = a.substring(0, start);
                                        String a2 = a.substring(idex_start, start);
                                        new StringBuilder().append("分段前：==").append(a1);
                                        String a3 = a.substring(start, a.length());
                                        String a4 = a.substring(start, idex_end);
                                        new StringBuilder().append("分段后：==").append(a4).append("=====").append(a3);
                                        // If nothing follows the cursor, no new paragraph is
                                        // created and the current one is left unchanged.
                                        if (!a3.equals("")) {
                                            OrderRealTimeTextNewBean.Text text1 = new OrderRealTimeTextNewBean.Text();
                                            text1.setStartTime(format1);
                                            text1.setEndTime(list_text.get(item_position).getEndTime());
                                            text1.setSentences(a3);
                                            text1.setSpeakerName(list_text.get(item_position).getSpeakerName());
                                            text1.setSpeakerId(list_text.get(item_position).getSpeakerId());
                                            text1.setBgColor(list_text.get(item_position).getBgColor());
                                            List<OrderRealTimeTextNewBean.Text.Detail> listd = new ArrayList<>();

                                            for (int j = 0; j < detail.size(); j++) {
                                                if (j == i) {
                                                    // If the cursor sits at the very end of the split
                                                    // segment, its after part is empty. That case adds
                                                    // no detail, so only the later segments move to the
                                                    // new paragraph.
                                                    if (a4.equals("")) {
                                                        continue;
                                                    }
                                                    OrderRealTimeTextNewBean.Text.Detail detail1 = new OrderRealTimeTextNewBean.Text.Detail();
                                                    detail1.setSentences(a4);
                                                    detail1.setStartTime(format1);
                                                    detail1.setEndTime(detail.get(j).getEndTime());
                                                    listd.add(detail1);
                                                    if (isDelForce) {
                                                        OrderRealTimeTextNewBean.Mark mark = new OrderRealTimeTextNewBean.Mark();
                                                        mark.setStartTime(format1);
                                                        mark.setEndTime(detail.get(j).getEndTime());
                                                        list_mark.add(mark);
                                                    }

                                                } else if (j > i) {
                                                    OrderRealTimeTextNewBean.Text.Detail detail1 = new OrderRealTimeTextNewBean.Text.Detail();
                                                    detail1.setSentences(detail.get(j).getSentences());
                                                    detail1.setStartTime(detail.get(j).getStartTime());
                                                    detail1.setEndTime(detail.get(j).getEndTime());
                                                    listd.add(detail1);
                                                }
                                            }

                                            text1.setDetail(listd);
                                            list_text.add(item_position + 1, text1);


                                            // The original paragraph is only shortened after the
                                            // new paragraph has copied what it needs from it.
                                            // Moving this earlier would make the new paragraph
                                            // read the already truncated end time.
                                            detail.get(i).setEndTime(format1);
                                            detail.get(i).setSentences(a2);
                                            list_text.get(item_position).setSentences(a1);
                                            list_text.get(item_position).setEndTime(format1);
                                            if (isDelForce) {
                                                OrderRealTimeTextNewBean.Mark mark = new OrderRealTimeTextNewBean.Mark();
                                                mark.setStartTime(detail.get(i).getStartTime());
                                                mark.setEndTime(detail.get(i).getEndTime());
                                                list_mark.add(mark);
                                            }

                                            // The index steps back after each removal so the next
                                            // element, which has shifted into the same slot, is
                                            // not skipped. Together with the check j > i, this
                                            // keeps only segments 0 through i.
                                            for (int j = 0; j < detail.size(); j++) {
                                                if (j > i) {
                                                    detail.remove(j);
                                                    j--;
                                                }
                                            }
                                            list_text.get(item_position).setDetail(detail);

                                        }

                                        String s1 = null;

                                        for (int j = 0; j < list_text.size(); j++) {
                                            s1 = new Gson().toJson(list_text.get(j));
                                        }

                                        // The bean only receives the updated lists when a mark was
                                        // involved. Otherwise only list_text and the adapter show
                                        // the split.
                                        if (isDelForce) {
                                            for (int j = 0; j < list_mark.size(); j++) {
                                                new StringBuilder().append(list_mark.get(j).getStartTime()).append("==").append(list_mark.get(j).getEndTime());
                                            }
                                            orderRealTimeTextNewBean.setMark(list_mark);
                                            orderRealTimeTextNewBean.setText(list_text);
                                        }

                                        adapter.replaceData(list_text);


                                        break;
                                    }
                                }
                                return;
                            }

                            // A change with count == 0 is a pure deletion of before characters at
                            // start. The detail segments are rebuilt by getDelData over the range
                            // start to start + before, taken against the sentence text before the
                            // paragraph is overwritten with the new string.
                            if (count == 0) {

                                Gson gson = new Gson();
                                String s2 = gson.toJson(getDelData(start, (start + before), list_text.get(item_position).getDetail(), list_text.get(item_position).getSentences()));

                                List<OrderRealTimeTextNewBean.Text.Detail> delData = getDelData(start, (start + before), list_text.get(item_position).getDetail(), list_text.get(item_position).getSentences());
                                list_text.get(item_position).setSentences(s.toString());
                                list_text.get(item_position).setDetail(delData);


                                String s1 = new Gson().toJson(list_text.get(item_position));

                                for (int j = 0; j < list_text.size(); j++) {
                                    String sentences = list_text.get(j).getSentences();
                                }

                                return;
                            }

                            String s2 = new Gson().toJson(list_text.get(item_position).getDetail());
                            // A paragraph with no detail segments gets a single segment that
                            // covers its whole text and time span. This keeps the concatenation
                            // rule true for later edits.
                            if (list_text.get(item_position).getDetail().size() == 0) {
                                List<OrderRealTimeTextNewBean.Text.Detail> listd = new ArrayList<>();
                                OrderRealTimeTextNewBean.Text.Detail detail1 = new OrderRealTimeTextNewBean.Text.Detail();
                                String txt1 = s.toString();
                                list_text.get(item_position).setSentences(txt1);
                                detail1.setSentences(txt1);
                                detail1.setStartTime(list_text.get(item_position).getStartTime());
                                detail1.setEndTime(list_text.get(item_position).getEndTime());
                                listd.add(detail1);
                                list_text.get(item_position).setDetail(listd);
                                return;
                            }

                            int idex_end = 0;
                            for (OrderRealTimeTextNewBean.Text.Detail dl : list_text.get(item_position).getDetail()) {
                                int idex_start = 0;
                                idex_end += dl.getSentences().length();
                                idex_start = idex_end - dl.getSentences().length();

                                new StringBuilder().append("idex_start=").append(idex_start).append("==")
                                        .append("idex_end=").append(idex_end).append("==")
                                        .append("start=").append(start);
                                // For an insertion, the count new characters are credited to the
                                // first segment containing start. That segment's text is re-read
                                // from the new string over the range from idex_start to idex_end +
                                // count.
                                if (start >= idex_start && start <= idex_end) {


                                    String s1 = dl.getSentences();

                                    String txt1 = s.toString();
                                    list_text.get(item_position).setSentences(txt1);
                                    dl.setSentences(txt1.substring(idex_start, idex_end + count));
                                    break;
                                }
                            }

                        } catch (Exception e) {
                        }
                    }
                }
            }
        });

        SoftKeyBoardListener.setListener(this, new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {

                new StringBuilder().append(height).append("");
                isCursor = true;
                mLlJpBottom.setVisibility(View.VISIBLE);
                mLlBottom.setVisibility(View.INVISIBLE);
                // The bottom bar is first made invisible and then hidden 100 ms later. This delay
                // gives the keyboard layout time to settle first.
                mLiBase.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mLlBottom.setVisibility(View.GONE);
                        playTimeUpdata1(mediaPlayer);
                        new StringBuilder().append("item_position_edit=").append(item_position_edit);
                    }
                }, 100);

            }

            @Override
            public void keyBoardHide(int height) {
                isCursor = false;
                mLlJpBottom.setVisibility(View.GONE);
                // On keyboard hide, the location button is clicked on the next frame. This
                // re-syncs the list to the playback position.
                mIvLocation.post(new Runnable() {
                    @Override
                    public void run() {
                        mIvLocation.performClick();
                    }
                });
                mLiBase.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mLlBottom.setVisibility(View.VISIBLE);

                    }
                }, 100);
            }
        });
        mRvList.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning isMScroll here consumes touches, which blocks manual list scrolling
                // while it is true.
                return isMScroll;
            }
        });
        mRvList.setOnScrollListener(scrollListener);

        mEtSearch.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
                    //隐藏键盘
                    ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    // Searching with an empty string first clears the previous results before the
                    // new query runs.
                    search("");
                    search(mEtSearch.getText().toString().trim());
                }
                return false;
            }
        });
    }

}
