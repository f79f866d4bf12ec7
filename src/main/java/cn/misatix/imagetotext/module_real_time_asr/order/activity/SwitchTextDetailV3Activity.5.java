package cn.misatix.imagetotext.module_real_time_asr.order.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.media.MediaPlayer;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.voicetext.AudioFilePresenter;
import app.util.TimeFormatUtils;
import events.EventParams;
import cn.daltaro.zldkj.voice2textbaselibrary.base.activity.BaseActivity;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.other.OrderRealTimeTextNewBean;
import cn.daltaro.zldkj.voice2textbaselibrary.widget.VerticalSeekBar;
import cn.misatix.imagetotext.module_real_time_asr.R;
import cn.misatix.imagetotext.module_real_time_asr.play.adapter.RealTimeAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemChildLongClickListener;
import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.disposables.Disposable;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import contract.SwitchTextContract;

public class SwitchTextDetailV3Activity extends BaseActivity<AudioFilePresenter> implements SwitchTextContract.PlayerViewListener, View.OnClickListener {

    private ImageView mIvPlayPause;
    private EditText mEtSearch;
    private RecyclerView mRvList;
    private VerticalSeekBar seekbarPlaybar_zxh;
    private TextView mTvSeekBarNum;
    private MediaPlayer mediaPlayer;
    private Disposable disposable;

    private  List<OrderRealTimeTextNewBean.Text> list_text = new ArrayList<> ();
    private  List<OrderRealTimeTextNewBean.Role> list_role = new ArrayList<> ();
    private  List<OrderRealTimeTextNewBean.Mark> list_mark = new ArrayList<> ();


    private String format;
    private boolean isLongClick;
    public List<Integer> points=new ArrayList<> ();
    public RealTimeAdapter adapter;
    public OrderRealTimeTextNewBean orderRealTimeTextNewBean;
    public boolean isreturn;
    public boolean isEidt;//是否处于编辑状态
    public int item_position;
    public int x;
    public int y;
    public boolean isUserTouch = false;
    public boolean isMScroll = false;
    public int mprogress = 0;
    public boolean isTextWatcher = false;
    @SuppressLint("ClickableViewAccessibility")
    private void initevent() {
        seekbarPlaybar_zxh.setStartAndStopListener(new VerticalSeekBar.OnStartAndStopListener() {
            @Override
            public void startChange(VerticalSeekBar seekBar) {
                mTvSeekBarNum.setVisibility(View.VISIBLE);
            }

            @Override
            public void stopChange(VerticalSeekBar seekBar, int progress) {
                mTvSeekBarNum.setVisibility(View.GONE);
                new StringBuilder().append(seekBar.getProgress()).append("==").append(seekBar.getMax());
                  // Releasing the thumb at either end seeks 500 ms inside the track instead of to
                  // the exact end or start.
                  if(seekBar.getProgress()==seekBar.getMax()){
                    seekTo(seekBar.getProgress()-500, mediaPlayer);
                  }else if(seekBar.getProgress()==0){
                      seekTo(seekBar.getProgress()+500, mediaPlayer);
                  }else{
                      seekTo(seekBar.getProgress(), mediaPlayer);
                  }
                playTimeUpdata(mediaPlayer);
                isUserTouch = false;

            }

            @Override
            public void progressChange(VerticalSeekBar seekBar) {
               // When a marker crosses between the last recorded progress and the current one, the
               // device vibrates once. Marks take precedence over points, and mprogress only
               // advances when one of the two lists is non-empty.
               if(list_mark!=null&&list_mark.size()>0){
                  for (OrderRealTimeTextNewBean.Mark mark : list_mark) {
                      if (isBetween(Integer.parseInt(mark.getStartTime()), mprogress, seekBar.getProgress())) {
                          vibrate();
                          break;
                      }
                  }
                  mprogress = seekBar.getProgress();
              }else{
                  if(points!=null&&points.size()>0){
                      for (Integer point : points) {
                          if (isBetween(Math.toIntExact(point), mprogress, seekBar.getProgress())) {
                              vibrate();
                              break;
                          }
                      }
                      mprogress = seekBar.getProgress();
                  }
              }

                //移动数字
                mTvSeekBarNum.setText(TimeFormatUtils.formatTime(seekBar.getProgress()));
                int textViewY=0;
                int seekBarH = seekBar.getHeight();//seekBar的高度
                int thumbHeight = seekBar.getThumb().getIntrinsicHeight();

               new StringBuilder().append("thumbHeight=").append(thumbHeight).append("");
               new StringBuilder().append("textViewY=").append(seekBar.getProgress()).append("==").append(seekBar.getMax()).append("==").append(seekBarH).append("==").append(thumbHeight);
                // The label follows the thumb. Its y position is progress/max of the track height
                // minus the thumb height, for example 0.5 * (800 - 40) = 380 px. A max of zero
                // would make this divide by zero.
                textViewY = (int) ( ((double)seekBar.getProgress()/(double)seekBar.getMax())*(seekBarH - thumbHeight));

               new StringBuilder().append("textViewY=").append(textViewY);
                mTvSeekBarNum.setY(textViewY);
            }

        });
        adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                // Tapping the avatar, name or time opens the speaker rename popup for the role
                // whose speakerId matches this row's speaker. If no role matches, nothing happens.
                if(view.getId() == R.id.iv_heard ||view.getId() == R.id.tv_name ||view.getId() == R.id.tv_name_all ||view.getId() == R.id.tv_time ){
                   int id=list_text.get(position).getSpeakerId();
                   for(int i=0;i<list_role.size();i++){
                      new StringBuilder().append(id).append("==").append(list_role.get(i).getSpeakerId());
                      if(id==list_role.get(i).getSpeakerId()){
                          MobclickAgent.onEventObject(SwitchTextDetailV3Activity.this, "Um_Event_FileDetailFunction", EventParams.toMap("Um_Key_Function", "点击说话人头像"));
                          showSpeakerNamePop(i,position);
                          break;
                      }
                  }
                }

            }
        });
        adapter.setOnItemChildLongClickListener(new OnItemChildLongClickListener() {
            @Override
            public boolean onItemChildLongClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                isLongClick=true;
                // Returning false leaves the long press unconsumed, so the default handling still
                // runs. The only effect here is the isLongClick flag.
                return false;
            }
        });
        adapter.setOnClick(new RealTimeAdapter.OnClick() {
           @Override
           public void onSpanClick(View view, String speaker_id, String speaker_name,int _position) {
               item_position=_position;
               setDoubleClick(view,speaker_id,speaker_name);
           }

           @Override
           public void datacs() {
               dismissLoadingCustomDialog();
           }

           @Override
           public void onEditorAction(TextView textView, int actionId, KeyEvent event) {
              new StringBuilder().append("onEditorAction===").append(textView.getText().toString());
                if(isEidt){
                    if (actionId == EditorInfo.IME_ACTION_SEND||actionId == EditorInfo.IME_ACTION_DONE ||
                            (event!=null && KeyEvent.KEYCODE_ENTER==event.getKeyCode() && event.getAction()== KeyEvent.ACTION_DOWN)) {
                           //隐藏软键盘事件
                        isreturn= true;
                        hideSoftInput(textView);
                    }else if (actionId == KeyEvent.KEYCODE_DEL){
                        // When actionId matches KEYCODE_DEL, event is not null-checked before
                        // getAction is called.
                        if(event.getAction()==KeyEvent.ACTION_DOWN){
                            //退格事件
                        }
                    }
                }
           }

           @Override
           public void onTouchClick(MotionEvent event,EditText editText,int position) {
               if(event.getAction()==MotionEvent.ACTION_UP){
                   x=(int)event.getRawX();
                   y=(int)event.getRawY();
                   new StringBuilder().append("结束位置=").append(x).append(",").append(y);
               }

           }

           @Override
           public void onTextChanged(CharSequence s, int start, int before, int count, int _position) {
                 new StringBuilder().append(start).append("==").append(before).append("==").append(count).append("==").append(_position);
               if(!list_text.get(_position).getSentences().equals(s.toString())){
                       isTextWatcher=false;
               }

               String condition = s.toString ();
               int idex_start =0;
               int idex_end = 0 ;
               // Editing only touches the data while edit mode is on, the player is paused and the
               // change did not come from a programmatic text refresh. isTextWatcher is cleared
               // above as soon as the typed text differs from the stored sentence.
               if(isEidt&&!mediaPlayer.isPlaying()&&!isTextWatcher){
                   try{
                     // isreturn is set by the send/done/enter action in onEditorAction. The text
                     // change that follows it is treated as a request to split the sentence at the
                     // cursor, and the flag is consumed here so that only one split happens per
                     // key press.
                     if(isreturn){
                         isreturn= false;
                         List<OrderRealTimeTextNewBean.Text.Detail> detail = list_text.get(_position).getDetail();
                         //整句文本框换行
                         for(int i = 0; i< detail.size(); i++){
                             idex_end+=detail.get(i).getSentences().length();
                             idex_start=idex_end-detail.get(i).getSentences().length();
                             // Both bounds are inclusive, so a cursor sitting exactly on a
                             // boundary matches the earlier segment first, and the loop stops at
                             // the first match.
                             if (start>=idex_start&&start<=idex_end){
                                 //从编辑点分段
                                 new StringBuilder().append("idex_start=").append(idex_start).append("==idex_end=").append(idex_end).append("==").append("start=").append(start);
                                 //如果分段时间点在mark范围内 可以修改删除
                                 boolean isContain = false;
                                 // A mark counts as belonging to this segment only when both its
                                 // start and end times match the segment's exactly. The matching
                                 // mark is removed here, and later re-added as one or two marks
                                 // for the split pieces.
                                 for(int j=0;j<list_mark.size();j++){
                                     if (list_mark.get(j).getStartTime().equals(detail.get(i).getStartTime())&&
                                             list_mark.get(j).getEndTime().equals(detail.get(i).getEndTime())){
                                         isContain=true;
                                         list_mark.remove(j);
                                         break;
                                     }else{
                                         isContain=false;
                                     }
                                 }
                                 String bei = "0.0";
                                 DecimalFormat decimalFormat = new DecimalFormat(bei);
                                 // This is the fraction of the segment's characters that lie
                                 // before the cursor, rounded to one decimal. For example, with a
                                 // 10-character segment and the cursor 4 characters before
                                 // idex_end, (10-4)/10 gives "0.6". Because of the rounding, the
                                 // split time moves in tenths of the segment.
                                 String Now_valued = decimalFormat.format((double) (detail.get(i).getSentences().length()-(idex_end-start)) / detail.get(i).getSentences().length());
                                 new StringBuilder().append("分段结束时间1：").append(Now_valued);
                                 DecimalFormat decimalFormat2 = new DecimalFormat("#");
                                 // The split time is start + (end - start) * fraction, formatted
                                 // with no decimals. For example, start 1000, end 3000 and
                                 // fraction 0.6 give "2200". Times are kept as strings of whole
                                 // numbers, so parseInt throws if one is not an integer, and the
                                 // surrounding catch then drops the whole edit.
                                 String newStartTime = decimalFormat2.format((Integer.parseInt(detail.get(i).getEndTime()) - Integer.parseInt(detail.get(i).getStartTime())) * Double.parseDouble(Now_valued)+Integer.parseInt(detail.get(i).getStartTime()));
                                 new StringBuilder().append("分段结束时间2：").append(newStartTime).append("==").append(detail.get(i).getEndTime());
                                 String splits = list_text.get(_position).getSentences();
                                 new StringBuilder().append("分段原内容：").append(splits);
                                 String new_split = splits.substring(0,start);
                                 String color_current = splits.substring(idex_start,start);
                                 new StringBuilder().append("分段前：").append("==").append(new_split);
                                 String other_split= splits.substring(start, splits.length());

                                 //当前color_current
                                 String current_split = splits.substring(start, idex_end);
                                 new StringBuilder().append("分段后：").append("==").append(current_split).append("=====").append(other_split);
                                 // No new sentence is created when the cursor is at the very end
                                 // of the text, because then there is nothing to move after the
                                 // split point.
                                 if(!other_split.equals("")){
                                     OrderRealTimeTextNewBean.Text text = new OrderRealTimeTextNewBean.Text();
                                     text.setStartTime(newStartTime);
                                     text.setEndTime(list_text.get(_position).getEndTime());
                                     text.setSentences(other_split);
                                     text.setSpeakerName(list_text.get(_position).getSpeakerName());
                                     text.setSpeakerId(list_text.get(_position).getSpeakerId());
                                     text.setBgColor(list_text.get(_position).getBgColor());
                                     List<OrderRealTimeTextNewBean.Text.Detail> list_details = new ArrayList<>();
                                     for(int t=0;t<detail.size();t++){
                                         // The new sentence takes the tail of segment i from the
                                         // cursor on, starting at the split time, plus an
                                         // unchanged copy of every later segment. An empty tail is
                                         // skipped so that no zero-length segment is created.
                                         if(t==i){
                                             //添加新时间
                                             if(!current_split.equals("")){
                                                 OrderRealTimeTextNewBean.Text.Detail detail1 = new OrderRealTimeTextNewBean.Text.Detail();
                                                 detail1.setSentences(current_split);
                                                 detail1.setStartTime(newStartTime);
                                                 detail1.setEndTime(detail.get(t).getEndTime());
                                                 list_details.add(detail1);
                                                 // The new tail segment inherits the mark only if the
                                                 // original segment was marked.
                                                 if(isContain){
                                                     OrderRealTimeTextNewBean.Mark mark = new OrderRealTimeTextNewBean.Mark ();
                                                     mark.setStartTime(newStartTime);
                                                     mark.setEndTime(detail.get(t).getEndTime());
                                                     list_mark.add(mark);
                                                 }
                                             }
                                         }else if(t>i){
                                             OrderRealTimeTextNewBean.Text.Detail detail1 = new OrderRealTimeTextNewBean.Text.Detail();
                                             detail1.setSentences(detail.get(t).getSentences());
                                             detail1.setStartTime(detail.get(t).getStartTime());
                                             detail1.setEndTime(detail.get(t).getEndTime());
                                             list_details.add(detail1);
                                         }
                                     }
                                     text.setDetail(list_details);
                                     // The new sentence is inserted right after the edited one.
                                     // The original is then cut back so that it ends at the split
                                     // time and holds only the text before the cursor.
                                     list_text.add(_position+1,text);
                                     detail.get(i).setEndTime(newStartTime);
                                     detail.get(i).setSentences(color_current);
                                     list_text.get(_position).setSentences(new_split);
                                     list_text.get(_position).setEndTime(newStartTime);
                                     if(isContain){
                                         OrderRealTimeTextNewBean.Mark mark = new OrderRealTimeTextNewBean.Mark ();
                                         mark.setStartTime(detail.get(i).getStartTime());
                                         mark.setEndTime(detail.get(i).getEndTime());
                                         list_mark.add(mark);

                                     }
                                     //  detail 从i向后面的序列应该全部删除
                                     for(int k=0;k<detail.size();k++){
                                         if(k>i){
                                             detail.remove(k);
                                             k--;
                                         }
                                     }
                                     list_text.get(_position).setDetail(detail);
                                 }
                                 //当isContain==true才允许mark的修改
                                 if(isContain){
                                     for(int t=0;t<list_mark.size();t++){
                                         new StringBuilder().append(list_mark.get(t).getStartTime()).append("==").append(list_mark.get(t).getEndTime());
                                     }
                                     orderRealTimeTextNewBean.setMark(list_mark);
                                     orderRealTimeTextNewBean.setText(list_text);
                                 }
                                 // The whole list is replaced in the adapter because the number of
                                 // rows changed.
                                 adapter.replaceData(list_text);
                                 break;
                             }else{
                                 continue;
                             }
                         }

                     }else{
                         //修改输入文本，实时同步分段
                         if (count!=0) {
                             List<OrderRealTimeTextNewBean.Text.Detail> detail_list = list_text.get(_position).getDetail ();
                             for (Iterator<OrderRealTimeTextNewBean.Text.Detail> iterator = detail_list.iterator(); iterator.hasNext(); ) {
                                 OrderRealTimeTextNewBean.Text.Detail detail = iterator.next();
                                 idex_end += detail.getSentences().length();
                                 idex_start = idex_end - detail.getSentences().length();
                                 new StringBuilder().append("idex_start=").append(idex_start).append("==idex_end=").append(idex_end).append("==").append("start=").append(start);
                                 // Only the segment that contains the insertion point grows. Its
                                 // new text is cut from the full edited string, widened by the
                                 // number of inserted characters. For example, inserting 2
                                 // characters into a segment covering 4 to 10 takes characters 4
                                 // to 12.
                                 if (start >= idex_start && start <= idex_end) {
                                     String detail_value = detail.getSentences();
                                     String current = s.toString();
                                     list_text.get(_position).setSentences(current);
                                     String sub_S = current.substring(idex_start, idex_end + count);
                                     //修改detail
                                     detail.setSentences(current.substring(idex_start, idex_end + count));
                                     break;
                                 } else {
                                     continue;
                                 }
                             }
                             for (int i = 0; i < list_text.size(); i++) {
                                 new StringBuilder().append(list_text.get(i).getSentences());
                             }
                         } else {
                             Gson gsons = new Gson();
                             // The deleted range is start to start+before, measured in the old
                             // text. getDelData receives the detail list and sentence before they
                             // are replaced, so the order of the following calls matters.
                             String jsons = gsons.toJson(getDelData(start, (start + before), list_text.get(_position).getDetail(), list_text.get(_position).getSentences()));
                             List<OrderRealTimeTextNewBean.Text.Detail> delData = getDelData(start, (start + before), list_text.get(_position).getDetail(), list_text.get(_position).getSentences());
                             list_text.get(_position).setSentences(s.toString());
                             list_text.get(_position).setDetail(delData);
                             Gson gsons1 = new Gson();
                             String jsons1 = gsons1.toJson(list_text.get(_position));
                             new StringBuilder().append(jsons1);
                             for (int i = 0; i < list_text.size(); i++) {
                                 new StringBuilder().append(list_text.get(i).getSentences());
                             }
                         }
                     }
                   }catch (Exception e){
                       new StringBuilder().append(e.getMessage()).append("");
                   }
                }
           }

            @Override
            public void onKey(EditText editText,int keyCode,KeyEvent event, int _position) {
                new StringBuilder().append("onKey==").append(editText.getText().toString());
              if(isEidt){
                  if (keyCode == KeyEvent.KEYCODE_DEL) {
                  if (event.getAction() == KeyEvent.ACTION_DOWN) {
                      //退格事件
                      new StringBuilder().append(editText.getSelectionStart()).append("");
                      setdel(editText.getSelectionStart(),_position,editText);
                  }
              }
            }
           }
        });

        // 监听 View 的触摸事件
        mRvList.setOnTouchListener (new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Any touch on the list pauses playback and stops the progress updater. Returning
                // isMScroll lets the list's own scrolling be blocked while that flag is set.
                isUserTouch = true;
                if(mediaPlayer!= null&&mediaPlayer.isPlaying()){
                    mIvPlayPause.setImageResource (R.mipmap.ic_rt_play_zld);
                    mediaPlayer.pause ();
                    disposable();
                }
                return isMScroll;
            }
        });

        mEtSearch.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
                if (keyCode == KeyEvent.KEYCODE_ENTER && keyEvent.getAction() == keyEvent.ACTION_DOWN) {
//                    隐藏软键盘
                    ((InputMethodManager)SwitchTextDetailV3Activity.this.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(SwitchTextDetailV3Activity.this.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    // The empty search is run first to clear the earlier highlight before the new
                    // term is applied. getCurrentFocus may be null when nothing has focus.
                    search("");
                    search(mEtSearch.getText().toString().trim());
                }
                // Returning false lets the enter key still reach the edit text.
                return false;
            }
        });

    }
}
