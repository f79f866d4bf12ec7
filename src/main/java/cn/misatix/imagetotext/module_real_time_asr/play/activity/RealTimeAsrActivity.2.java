package cn.misatix.imagetotext.module_real_time_asr.play.activity;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Environment;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import contract.RealTimeAsrContract;
import app.presenter2.RecordPresenter;
import app.prefs.ConfigManager;
import app.session.AppPrefs;
import app.util.AudioDurationUtils;
import app.util.StringUtils;

import cn.daltaro.zldkj.voice2textbaselibrary.base.activity.BaseActivity;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.other.MarkTimeBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.other.RealTimeTextBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.other.liveSupportLangConfigBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.translate.AsrResultBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.db.bean.AudioFileBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.db.utils.DBAudioFileUtils;
import cn.daltaro.zldkj.voice2textbaselibrary.widget.TextColorSpan;
import cn.misatix.imagetotext.module_real_time_asr.R;
import cn.misatix.imagetotext.module_real_time_asr.common.dialog.ErrorHitDialog;
import cn.misatix.imagetotext.module_real_time_asr.util.ScrollBottomScrollView;

import com.airbnb.lottie.LottieAnimationView;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.b0_2;
import com.bytedance.speech.speechengine.SpeechEngine;
import com.google.gson.Gson;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;
import java.util.Timer;
import org.json.JSONException;
import org.json.JSONObject;

// The activity that runs live speech-to-text: it wires up the views and listeners, handles
// recognised speech results, renders them into the text views, and handles saving,
// the error dialog and screenshots.
public class RealTimeAsrActivity extends BaseActivity<RecordPresenter>
        implements RealTimeAsrContract.RealTimeAsrView, View.OnClickListener, SpeechEngine.SpeechListener {
    private int second;
    private boolean isPauseOfActy;
    private StringBuilder resultsText;
    private EditText etResult;
    private TextView tvMsg, tv_ui_title, tvNoVipTime, tvFileName, tvResultTime, tvResultNums, tv_mark_num, tv_mark;
    private TextView tvNovipHit, tv_go_vip1, tv_go_vip2,tvLang,tv_source_sound;
    private ImageView iv_navigation_bar_left;
     private LinearLayout ivSave;
     private LinearLayout ivStop;
     private LinearLayout llNoVip;
     private LinearLayout ll_zd;
     private LinearLayout rl_govip;
     private LinearLayout ivRtHit;
     private ImageView iv_source_sound;
     private LinearLayout tv_text_size;
     private LinearLayout ivFloatingWindow;
     private LinearLayout li_base;
     private LinearLayout llResultInfo;
     private LinearLayout llEditName;
     private LinearLayout llVip;
     private LinearLayout llVip1;
     private ImageView ivPlayPause;
     private ImageView iv_bot_xx;
     public liveSupportLangConfigBean.LiveSupportLang.Value langbean;
     private ImageView im_default;
     private ImageView im_gougou;
     private LottieAnimationView la_play_pause;
     private LottieAnimationView la_left;
     private View ll_bottom_tool;
     private RelativeLayout rl_base_play;
    private static String REGEX_CHINESE = "[\u4e00-\u9fa5]";// \u4E2D\u6587\u6B63\u5219
    private ScrollBottomScrollView scrollView, sl_view;
    // 实时的一条文本
    private List<RealTimeTextBean> listResult;
    private long recordId;
    private String recordTitleName;
    private Timer timer1;
     private View rv_mark;

     private boolean isUserTouch;
     public List<MarkTimeBean> markList;
     private ErrorHitDialog networKerrorHitDialog;
     public String live_voice_line_feed_type;
     public int random_number;
     public boolean onlyRecord;
     public long pauseTime;
     public int mnums;
     private String strSuspendedWindos;


    private void initView(){
        la_left=findViewById(R.id.la_left);
        la_play_pause=findViewById(R.id.iv_play_pause_an);
        im_gougou=findViewById(R.id.im_gougou);
        tv_ui_title=findViewById(R.id.tv_ui_title);
        iv_navigation_bar_left = findViewById(R.id.iv_navigation_bar_left);
        iv_navigation_bar_left.setOnClickListener(this);
        tv_text_size=findViewById(R.id.tv_text_size);
        tv_text_size.setOnClickListener(this);
        rv_mark=findViewById(R.id.rv_mark);
        rv_mark.setOnClickListener(this);
        tv_mark=findViewById(R.id.tv_mark);
        tv_mark_num=findViewById(R.id.tv_mark_num);

        tv_source_sound=findViewById(R.id.tv_source_sound);
        tv_source_sound.setOnClickListener(this);
        iv_source_sound=findViewById(R.id.iv_source_sound);
        iv_source_sound.setOnClickListener(this);
      ivFloatingWindow=findViewById(R.id.iv_floating_window);
		ivFloatingWindow.setOnClickListener(this);
        ivPlayPause = (ImageView) findViewById(R.id.iv_play_pause);
        im_default=findViewById(R.id.im_default);
        ivSave = (LinearLayout) findViewById(R.id.iv_save);
        ivStop = (LinearLayout) findViewById(R.id.iv_stop);
        ll_bottom_tool=findViewById(R.id.ll_bottom_tool);
        rl_base_play = findViewById(R.id.rl_base_play);
        rl_base_play.setOnClickListener(this);
        etResult = (EditText) findViewById(R.id.et_result);
        etResult.setEnabled(false);
        ivRtHit = findViewById(R.id.iv_rt_hit);
        tvFileName = findViewById(R.id.tv_file_name);
        tvResultTime = findViewById(R.id.tv_result_time);

        iv_bot_xx=findViewById(R.id.iv_bot_xx);
        iv_bot_xx.setOnClickListener(this);
        tvResultNums = findViewById(R.id.tv_result_num);
        llResultInfo = findViewById(R.id.ll_result_info);
        llEditName = findViewById(R.id.ll_edit_name);
        li_base=findViewById(R.id.li_base);
        llVip = findViewById(R.id.ll_vip);
        llVip1 = findViewById(R.id.ll_vip1);
        llNoVip = findViewById(R.id.ll_no_vip);
        llNoVip.setOnClickListener(this);
        tvNoVipTime = findViewById(R.id.tv_no_vip_time);
        tvNovipHit = findViewById(R.id.tv_no_vip_hit);
        scrollView = findViewById(R.id.scroll_view);
        tvLang = findViewById(R.id.tv_lang);
        tv_go_vip1 = findViewById(R.id.tv_go_vip1);
        tv_go_vip1.setOnClickListener(this);
        tv_go_vip2 = findViewById(R.id.tv_go_vip2);
        tv_go_vip2.setOnClickListener(this);
        ll_zd=findViewById(R.id.ll_zd);
        rl_govip=findViewById(R.id.rl_govip);
        rl_govip.setOnClickListener(this);

        findViewById(R.id.iv_navigation_bar_right).setOnClickListener(this);
        ivPlayPause.setOnClickListener(this);
        ivSave.setOnClickListener(this);
        ivStop.setOnClickListener(this);
        llEditName.setOnClickListener(this);
        findViewById(R.id.iv_close_hit).setOnClickListener(this);
        findViewById(R.id.iv_close_hit1).setOnClickListener(this);
        findViewById(R.id.tv_go_record).setOnClickListener(this);
        findViewById(R.id.tv_lang).setOnClickListener(this);
        resetView();
        long currentTimeMillis = System.currentTimeMillis();
        // The default title is the fixed prefix plus the month and day, for example "实时转写 03-15".
        recordTitleName = "实时转写 " + TimeUtils.millis2String(currentTimeMillis, "MM-dd");
        tvFileName.setText(recordTitleName);
        initevent();
    }

    private void initevent() {
        scrollView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Any touch stops auto-scrolling; returning false lets the scroll view still
                // handle the gesture.
                isUserTouch=true;
                scrollView.setUserTouch(isUserTouch);
                return false;
            }
        });
        scrollView.registerOnScrollViewScrollToBottom(new ScrollBottomScrollView.OnScrollBottomListener() {
            @Override
            public void srollToBottom() {
                //滑动到底部的逻辑
                li_base.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                     isUserTouch=false;
                    }
                }, 1000);

            }

            @Override
            public void onScrollChanged(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                
            }
        });
    }
    private void showFloatingWindowIfNotOnlyRecord() {
		if (!onlyRecord) {
			FloatingWindow();
		}
	}
    private void handleSpeechAsrResult(String content) {
        try {
            JSONObject object = new JSONObject(content);
            if (!object.has("result")) {
                return;
            }
            // A result with no text, or only whitespace, is ignored so empty updates never replace
            // a pending sentence.
            String text1 = object.getJSONArray("result").getJSONObject(0).getString("text").trim();
            if (TextUtils.isEmpty(text1)) {
                return;
            }
            Gson gson = new Gson();
            AsrResultBean bean = gson.fromJson(object.getJSONArray("result").getJSONObject(0).toString(), AsrResultBean.class);
            // Only the first utterance is read; an empty utterance list throws here and is not
            // caught by the JSONException handler.
            boolean definite = bean.getUtterances().get(0).getDefinite();
               
            String content1;
            // For the English engine code, Chinese characters in the range given by REGEX_CHINESE
            // are removed from the text.
            if (langbean.getPlatform_ext().getHs().getCode().equals("volcengine_streaming_en")){
            	content1 = bean.getText().replaceAll(REGEX_CHINESE, "");
            }else{
            	content1 = bean.getText();
            }
            RealTimeTextBean bean1 = new RealTimeTextBean();
            bean1.setFinal(definite);
            bean1.setSentences(content1);
            // Engine times restart from zero after a pause, so pauseTime is added to keep start
            // and end times increasing across the whole recording; marks are matched on these
            // shifted times.
            bean1.setStart_time(bean.getUtterances().get(0).getStart_time().intValue()+pauseTime);
            bean1.setEnd_time(bean.getUtterances().get(0).getEnd_time().intValue()+pauseTime);
          
            
            // A result that is not yet final stands for the sentence still being spoken, so it is
            // dropped before the newer result for the same sentence is added; at most one
            // non-final entry sits at the end of the list.
            if (listResult.size() > 0){
           	  if (!listResult.get(listResult.size() - 1).isFinal()) {
                     listResult.remove(listResult.size() - 1);
            }
           }
            // live_voice_line_feed_type is compared with equals before any empty check, so a null
            // value throws here; "0" means no line break after a finished sentence, "1" fixes
            // random_number at 1, and a comma-separated value picks it through getRandomNumber().
            if (bean1.isFinal()&&!live_voice_line_feed_type.equals("0")){
	            	if (!TextUtils.isEmpty(live_voice_line_feed_type)&&live_voice_line_feed_type.equals("1")){
                     random_number=1;
	            	}else{
	            	 if (!TextUtils.isEmpty(live_voice_line_feed_type)&&live_voice_line_feed_type.contains(",")){
	                           random_number=getRandomNumber();
	                     }
	            	}
  	         
                 // The line break is added only to final, non-empty sentences, and only when the
                 // line-feed setting is not "0".
                 String content0=bean1.getSentences();
                 if(!TextUtils.isEmpty(content0)){
                    String content2=addNewLine(content0);
                    bean1.setSentences(content2);
                 }   
             }
            listResult.add(bean1);
            renderResults();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void retryInitEngine() {
        initEngine();
    }


    private void netWorKShowErrorDialog( String msgStr) {
    	if (tvMsg!=null){
	    	// The red span covers characters 17 to 22 of this message; moving the line break or
	    	// changing the wording shifts that range. Only the plain text is kept in
	    	// strSuspendedWindos, so the colour span is lost there.
	    	SpannableString spannableString = new SpannableString("您的网络可能不稳定，\n转写已中断，当前仅录音");
	      	spannableString.setSpan(new TextColorSpan(Color.RED,0),17,22,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
	        strSuspendedWindos = spannableString.toString();
    	}
        // The dialog is created once and reused; each call replaces its message and listener
        // before showing it.
        if (networKerrorHitDialog== null) {
        	networKerrorHitDialog = new ErrorHitDialog(this);
        }

        networKerrorHitDialog.setErrorMsg(msgStr);
        networKerrorHitDialog.setListener(new ErrorHitDialog.SubmitListener() {
            @Override
            public void onkf(View submitView) {
               
            }

            
            @Override
            public void onSave() {
            
            }
        });
        networKerrorHitDialog.show();
    }
    
  
    private void pauseTimer() {
        // A cancelled Timer cannot be scheduled again, so the field is cleared so that a new Timer
        // must be created on resume.
        if (timer1 != null) {
            timer1.cancel();
            timer1 = null;
        }
    }

    private void renderResults() {
    	 // mnums is reset on each render because it is rebuilt from every sentence in listResult.
    	 mnums=0;
         try {
        	 StringBuilder sb = new StringBuilder();
        	 StringBuilder sb_sw = new StringBuilder();
        	 // After ten minutes (600 seconds) only the last 60 entries are turned into HTML to
        	 // keep each render short, while the character count below still covers the whole
        	 // list.
        	 if (second > 60*10){
        		 // 超过十分钟只显示最后60条
        		 for (int i = Math.max(0, listResult.size()-60); i < listResult.size(); i++) {
        			RealTimeTextBean bean =  listResult.get(i);
	        		 if (bean.isFinal()) {
	        			 boolean yes = false;
		                   if (markList.size()>0){
						     for (MarkTimeBean timeBean : markList) {
						     	// A final sentence is highlighted only when a mark has exactly the
						     	// same start and end time, so a mark must store the shifted times
						     	// of a final entry to match.
						     	if (timeBean.start_time==bean.getStart_time()&&timeBean.end_time==bean.getEnd_time()){
							     	// Each piece opens with a closing span tag; Html.fromHtml
							     	// ignores the unmatched first one, and every piece ends the
							     	// span that came before it.
							     	sb.append("</span> <span  style=\"background-color: #FBE997; color: #1B1F2B;\">");
					 	            sb.append(bean.getSentences());
					 	            yes=true;
					 	            break;
						     	}
							 }
		                   }
						 if (!yes){
							 sb.append("</span> <span style=\"color: #1B1F2B;\">");
							 sb.append(bean.getSentences());
						 }
	 	            // sb_sw feeds the dark floating text view, so final text is white and pending
	 	            // text is translucent white, while sb uses dark and grey colours for the main
	 	            // page.
	 	            sb_sw.append("</span> <span style=\"color: #ffffff;\">");
	 	            sb_sw.append(bean.getSentences());
	             } else {
	            	 sb.append("</span> <span style=\"color: #ADB0B7;\">");
			         sb.append(bean.getSentences());
			         sb_sw.append("</span> <span style=\"color: #99FFFFFF;\">");
			         sb_sw.append(bean.getSentences());
	             }
	         }
        	 for (RealTimeTextBean bean : listResult) {
        		 mnums=mnums+bean.getSentences().length();
        	 }
         }else{
        	 for (RealTimeTextBean bean : listResult) {
        		 mnums=mnums+bean.getSentences().length();
        		 if (bean.isFinal()) {
        			 boolean yes = false;
		              if (markList.size()>0){
					     for (MarkTimeBean timeBean : markList) {
					     	if (timeBean.start_time==bean.getStart_time()&&timeBean.end_time==bean.getEnd_time()){
						     	sb.append("</span> <span  style=\"background-color: #FBE997; color: #1B1F2B; \">");
				 	            sb.append(bean.getSentences());
				 	            yes=true;
				 	            break;
					     	}
						 }
		             }
				    if (!yes){
				       sb.append("</span> <span style=\"color: #1B1F2B;\">");
				       sb.append(bean.getSentences());
				    }
 	             sb_sw.append("</span> <span style=\"color: #ffffff;\">");
 	             sb_sw.append(bean.getSentences());
             } else {
            	 sb.append("</span> <span style=\"color: #ADB0B7;\">");
		         sb.append(bean.getSentences());
		         sb_sw.append("</span> <span style=\"color: #99FFFFFF;\">");
		         sb_sw.append(bean.getSentences());
             }
        	}
         }
        	 //如果用户没有触摸也没有暂停,并且还没有滚动到内容底部
			if (!isUserTouch && scrollView.getHeight() + scrollView.getScrollY() < etResult.getHeight() && !isPauseOfActy) {
                scrollDown(scrollView, 1);
			 }
			if (tvMsg!=null){
				// The floating view scrolls only while isPauseOfActy is set, the opposite of the
				// main view, since it is shown while the activity is in the background.
				if (sl_view.getHeight() + sl_view.getScrollY() < tvMsg.getHeight()&& isPauseOfActy) {
				   scrollDown(sl_view, 2);
				}
			}
            // Text is set inside runOnUiThread so this method can run from the speech engine
            // callback thread.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    etResult.setText(Html.fromHtml(sb.toString()), TextView.BufferType.SPANNABLE);
                    // A zero count leaves the last shown count unchanged instead of showing 0.
                    if (mnums!=0){
                      tvResultNums.setText(mnums+"字");
                    }
                    if (tvMsg!=null){
                    
                    tvMsg.setText(Html.fromHtml(sb_sw.toString()), TextView.BufferType.SPANNABLE);
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


   

    private void resetView() {
        tvResultTime.setText("00:00:00");
        setviewhit(ivSave, 2);
        ivStop.setVisibility(View.GONE);
        etResult.setText("");
        if (tvMsg!=null){
        tvMsg.setText("");
        }
        ivRtHit.setVisibility(View.VISIBLE);
        llResultInfo.setVisibility(View.GONE);
        boolean isVip = AppPrefs.isCurrentVip();
        // The preference values read here are not used; only the VIP state picks which hint layout
        // is shown.
        if (isVip) {
            ((Integer) ConfigManager.getPref("close_vip_hit_times", 0)).intValue();
            llVip.setVisibility(View.GONE);
            llNoVip.setVisibility(View.GONE);
            llVip1.setVisibility(View.GONE);
        } else {
            ((Integer) ConfigManager.getPref("close_no_vip_hit_times", 0)).intValue();
            llVip.setVisibility(View.GONE);
            llNoVip.setVisibility(View.VISIBLE);
            llVip1.setVisibility(View.GONE);
        }
    }

   

    // 将数据写入数据库
    private void saveDataNl(String saveResultName) {
        AudioFileBean audioFileBean = new AudioFileBean();
        audioFileBean.setUserId(AppPrefs.getUserId());
        audioFileBean.setFolderId(AppPrefs.getSaveFolderId());
        audioFileBean.setFolderName(AppPrefs.getSaveFolderName());
        audioFileBean.setCreateTime(System.currentTimeMillis());
        audioFileBean.setModifiedTime(System.currentTimeMillis());
        audioFileBean.setTitle(recordTitleName);
        // File size and duration are read from the saved audio file path, so the file must be
        // fully written before this runs.
        audioFileBean.setFileSize(b0_2.K(saveResultName));
        long audioDuration = AudioDurationUtils.getDuration(saveResultName);
        audioFileBean.setDuration(audioDuration);
        audioFileBean.setUploadCloudStatus(0);
        audioFileBean.setFileName(StringUtils.getFileName(saveResultName));
        audioFileBean.setFileLocalPath(saveResultName);
        audioFileBean.setUpdataStatus(0);
        audioFileBean.setFileType(1);
        audioFileBean.setContentText("");
        audioFileBean.setFileCloudUrl("");
        audioFileBean.setShowStatus(1);
        audioFileBean.setSwitchTextStatus(0);
        audioFileBean.setFileSource(2);
        // Marks are stored as JSON only when there is at least one; otherwise the mark field is
        // left unset.
        if (markList.size()>0) {
           String strmtime = new Gson().toJson(markList);
           audioFileBean.setAsrMakeTime(strmtime);
        }
        // recordId holds the new database row id for later use by this activity.
        recordId = DBAudioFileUtils.insertFile(audioFileBean);
    }



    // 保存截图到相册
    private void saveToGallery(Bitmap bitmap) {
        
    	File picturesDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        File screenshotsDir = new File(picturesDir, "Screenshots");

        if (!screenshotsDir.exists()) {
            screenshotsDir.mkdirs();
        }

        try {
           // The same file name is used each time, so a new screenshot overwrites the previous
           // one.
           File imageFile = new File(screenshotsDir, "screenshot.png");
           // If compress or flush throws, the stream is not closed, because close is not in a
           // finally block.
           FileOutputStream fos = new FileOutputStream(imageFile);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
            fos.flush();
            fos.close();

            // Scanning registers the image with the media store so that galleries can show it.
            MediaScannerConnection.scanFile(this, new String[]{imageFile.getAbsolutePath()}, null,
                    new MediaScannerConnection.OnScanCompletedListener() {
                        @Override
                        public void onScanCompleted(String path, Uri uri) {
                           
                        }
                    });
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
    

}
