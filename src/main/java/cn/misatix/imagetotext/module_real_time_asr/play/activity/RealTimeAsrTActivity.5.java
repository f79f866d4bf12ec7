package cn.misatix.imagetotext.module_real_time_asr.play.activity;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Environment;
import android.text.Html;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import app.prefs.ConfigManager;
import app.prefs.SharedPrefsWriter;
import app.presenter2.RecordPresenter;
import app.session.AppPrefs;

import cn.daltaro.zldkj.voice2textbaselibrary.base.activity.BaseActivity;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.other.MarkTimeBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.other.RealTimeTextBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.db.bean.AudioFileBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.db.utils.DBAudioFileUtils;
import cn.misatix.imagetotext.module_real_time_asr.R;
import cn.misatix.imagetotext.module_real_time_asr.util.ScrollBottomScrollView;

import com.airbnb.lottie.LottieAnimationView;
import com.blankj.utilcode.util.u_2;
import com.bytedance.speech.speechengine.SpeechEngine;
import com.google.gson.Gson;

import contract.RealTimeAsrContract;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class RealTimeAsrTActivity extends BaseActivity<RecordPresenter> implements RealTimeAsrContract.RealTimeAsrView, View.OnClickListener, SpeechEngine.SpeechListener {
    private boolean onlyRecord;
    private ScrollBottomScrollView scrollView;
    private TextView tvResultNums;
    private ImageView iv_tran_check;
    private EditText etResult;//识别出来的文字
    private ImageView ivPlayPause;//播放/暂停
    private LottieAnimationView la_play_pause;//播放/暂停
    private LinearLayout ivStop;//保存按钮
    private TextView tvResultTime;//录音时长时间
    private boolean isUserTouch = false;
    private boolean isUserTouch_fy = false;
    private List<RealTimeTextBean> listResult = new ArrayList<>();
    private boolean isPauseOfActy = false;
    private int second = 0;
    private LinearLayout llEditName;//跟提示 点击编辑名称
    private LinearLayout ivRtHit;
    private LinearLayout llResultInfo;
    private long recordId = System.currentTimeMillis();
    private boolean isRecording = false;
    private ScrollBottomScrollView sl_view_fy;

    private ScrollBottomScrollView sl_view;
    private TextView tvMsg;
    private TextView tvMsgTra;
    private LinearLayout ll_bottom_tool_1;
    private String currRecoderPath;
    private View ll_bottom_tool;
    private LinearLayout li_view_fy;
    public List<MarkTimeBean> markList;
    private ScrollBottomScrollView scrollView_fy;
    private LinearLayout llVip;
    private LinearLayout llVip1;
    private LinearLayout llNoVip;
    private TextView tvNovipHit;
    private TextView tvNoVipTime;
    private TextView tvNoVipMsg;
    private ImageView ivFloating;
    private ImageView ivSize;
    private TextView tv_floating;
    private TextView tv_size;
    private TextView tv_mark;
    private TextView tv_gougou;
    private ImageView im_gougou;
    private TextView tv_mark_num;

    public int ll_tab =-1;
    public int freeUsedTime;
    public int mnums;

    /**
     * Builds the coloured HTML for the result views; marked sentences are highlighted.
     * Long sessions only render the last 60 sentences.
     */
    private void renderResults() {
        // mnums is reset on every render and rebuilt from the whole list, so it always reflects
        // the full transcript rather than what is displayed.
        mnums = 0;
        try {
            StringBuilder resultsText = new StringBuilder();
            StringBuilder resultsText_sw = new StringBuilder();
            // This line reads the last entry, so an empty listResult throws here; the catch at the
            // end swallows it and nothing is rendered or counted.
            new StringBuilder().append("listResult3=").append(new Gson().toJson(listResult.get(listResult.size()-1).getSentences()));
            // Sessions longer than 600 seconds with more than 100 entries only render the last 60
            // entries, which bounds the HTML size, for example entries 140 to 199 of a 200-entry
            // list; the character count below still covers every entry.
            if (second > 600 && listResult.size() > 100) {
                for (int i = listResult.size() - 60; i < listResult.size(); i++) {
                    RealTimeTextBean bean = listResult.get(i);
                    if (bean.isFinal()) {
                        boolean importantWord = false;
                        if (markList.size() > 0) {
                            for (MarkTimeBean bean1 : markList) {
                                // A sentence counts as marked only when both start and end times
                                // equal a mark's times exactly; marks taken in record-only mode
                                // keep 0 and 0, so they match only entries that carry those same
                                // times.
                                if (bean1.start_time == bean.getStart_time() && bean1.end_time == bean.getEnd_time()) {
                                    importantWord = true;
                                    break;
                                }
                            }
                        }
                        if (importantWord) {
                            // Each fragment opens with a closing span before the new span, so
                            // every fragment closes the one before it; the first closing span has
                            // no partner, and Html.fromHtml is expected to tolerate that.
                            resultsText.append("</span> <span  style=\"background-color: #FBE997; color: #1B1F2B;\">")
                                    .append(bean.getSentences());
                        } else {
                            resultsText.append("</span> <span style=\"color: #1B1F2B;\">")
                                    .append(bean.getSentences());
                        }
                        // resultsText_sw is the white-on-dark copy for tvMsg, so final text is
                        // white and interim text is white at reduced alpha, while the marked
                        // highlight appears only in etResult.
                        resultsText_sw.append("</span> <span style=\"color: #ffffff;\">")
                                .append(bean.getSentences());
                    } else {
                        // Non-final entries are interim recognition results and render grey in
                        // both copies; they never get the marked highlight.
                        resultsText.append("</span> <span style=\"color: #ADB0B7;\">")
                                .append(bean.getSentences());
                        resultsText_sw.append("</span> <span style=\"color: #99FFFFFF;\">")
                                .append(bean.getSentences());
                    }
                }

                for (int i = 0; i < listResult.size(); i++) {
                    RealTimeTextBean bean = listResult.get(i);
                    mnums += bean.getSentences().length();
                }
            } else {
                for (int i = 0; i < listResult.size(); i++) {
                    RealTimeTextBean bean = listResult.get(i);
                    mnums += bean.getSentences().length();
                    if (bean.isFinal()) {
                        boolean importantWord = false;
                        if (markList.size() > 0) {
                            for (MarkTimeBean bean1 : markList) {
                                if (bean1.start_time == bean.getStart_time() && bean1.end_time == bean.getEnd_time()) {
                                    importantWord = true;
                                    break;
                                }
                            }
                        }
                        if (importantWord) {
                            resultsText.append("</span> <span  style=\"background-color: #FBE997; color: #1B1F2B; \">")
                                    .append(bean.getSentences());
                        } else {
                            resultsText.append("</span> <span style=\"color: #1B1F2B;\">")
                                    .append(bean.getSentences());
                        }
                        resultsText_sw.append("</span> <span style=\"color: #ffffff;\">")
                                .append(bean.getSentences());
                    } else {
                        resultsText.append("</span> <span style=\"color: #ADB0B7;\">")
                                .append(bean.getSentences());
                        resultsText_sw.append("</span> <span style=\"color: #99FFFFFF;\">")
                                .append(bean.getSentences());
                    }
                }
            }

            new StringBuilder().append("renderResults里面更新").append(isUserTouch);
            // Auto-scroll only when the user has not touched the list, the activity is not paused,
            // and the view is not already within 100 units of the bottom of the text; isUserTouch
            // is tested twice with the same effect.
            if (!isUserTouch
                    && scrollView.getHeight() + scrollView.getScrollY() < etResult.getHeight() + u_2.w(100.0F)
                    && !isPauseOfActy
                    && !isUserTouch) {
                scrollDown(scrollView, 1);
            }
            if (tvMsg != null) {
                // The secondary views are forced to the bottom only while isPauseOfActy is set,
                // which is the reverse of the main view's condition.
                if (sl_view.getHeight() + sl_view.getScrollY() < tvMsg.getHeight() && isPauseOfActy) {
                    scrollDown(sl_view, 2);
                }

                // The translation scroll view is only followed when ll_tab is 2.
                if (ll_tab == 2) {
                    if (sl_view_fy.getHeight() + sl_view_fy.getScrollY() < tvMsgTra.getHeight() && isPauseOfActy) {
                        scrollDown(sl_view_fy, 2);
                    }
                }
            }

            // The text is built on the calling thread and only the view updates are posted to the
            // UI thread; the builders are not changed after this point, so the Runnable reads the
            // finished strings.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    new StringBuilder().append("listResult4=").append(resultsText.toString());
                    etResult.setText(Html.fromHtml(resultsText.toString()), TextView.BufferType.SPANNABLE);
                    // A zero count leaves the previous word-count text in place instead of showing
                    // 0.
                    if (mnums != 0) {
                        tvResultNums.setText(mnums + "字");
                    }
                    if (tvMsg != null) {
                        tvMsg.setText(Html.fromHtml(resultsText_sw.toString()), TextView.BufferType.SPANNABLE);
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 重置界面
     */
    private void resetView() {
        tvResultTime.setText("00:00:00");
        ivStop.setVisibility(View.GONE);
        etResult.setText("");
        if (tvMsg != null) {
            tvMsg.setText("");
            tvMsgTra.setText("");
        }
        ivRtHit.setVisibility(View.VISIBLE);
        llResultInfo.setVisibility(View.GONE);
        if (AppPrefs.isCurrentVip()) {
            // Both hint counters are read but not used; every hint banner is hidden for VIP users,
            // and only the non-VIP banner is shown otherwise.
            int tmpCount = (int) ConfigManager.getPref("close_vip_hit_times", 0);

            llVip.setVisibility(View.GONE);
            llNoVip.setVisibility(View.GONE);
            llVip1.setVisibility(View.GONE);
        } else {
            int show = (int) ConfigManager.getPref("close_no_vip_hit_times", 0);

            llVip.setVisibility(View.GONE);
            llNoVip.setVisibility(View.VISIBLE);
            llVip1.setVisibility(View.GONE);
        }
    }

    private void saveToGallery(Bitmap bitmap) {
        File picturesDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        File screenshotsDir = new File(picturesDir, "Screenshots");

        if (!screenshotsDir.exists()) {
            screenshotsDir.mkdirs();
        }

        try {
            // The file name is fixed, so each screenshot overwrites the previous one in the same
            // folder.
            File imageFile = new File(screenshotsDir, "screenshot.png");
            FileOutputStream outputStream = new FileOutputStream(imageFile);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
            outputStream.flush();
            outputStream.close();

            // Scanning makes the new image visible to the media store; the completion callback
            // does nothing.
            MediaScannerConnection.scanFile(this, new String[]{imageFile.getAbsolutePath()}, null,
                    new MediaScannerConnection.OnScanCompletedListener() {
                        @Override
                        public void onScanCompleted(String path, Uri uri) {
                            // 图片保存完成后的回调
                        }
                    });
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private void saveUsedTime(String type, int time) {
        int tmpUsed = 0;
        // Free-trial usage is kept under separate keys per engine type; any type other than "yt"
        // or "hs" reads 0 and writes nothing.
        if (type.equals("yt")) {
            tmpUsed = (int) ConfigManager.getPref("try_used_live_time_yt", 0);
        } else if (type.equals("hs")) {
            tmpUsed = (int) ConfigManager.getPref("try_used_live_time_hs", 0);
        }

        // Non-VIP users add the whole session time to their trial total; VIP users only add
        // freeUsedTime, and only when it is positive.
        if (!AppPrefs.isCurrentVip()) {
            new StringBuilder().append("type=").append(type).append("===try_used_live_time=").append(tmpUsed)
                    .append("====time=").append(time);
            tmpUsed = tmpUsed + time;
            new StringBuilder().append("type=").append(type).append("===try_used_live_time=").append(tmpUsed);
            if (type.equals("yt")) {
                ConfigManager.putPref("try_used_live_time_yt", tmpUsed);
            } else if (type.equals("hs")) {
                ConfigManager.putPref("try_used_live_time_hs", tmpUsed);
            }
        } else {
            if (freeUsedTime > 0) {
                tmpUsed = tmpUsed + freeUsedTime;
                if (type.equals("yt")) {
                    ConfigManager.putPref("try_used_live_time_yt", tmpUsed);
                } else if (type.equals("hs")) {
                    ConfigManager.putPref("try_used_live_time_hs", tmpUsed);
                }
            }
        }
    }

    private void screenshot(View view) {
        Bitmap screenshot = takeScreenshot(view);
        saveToGallery(screenshot);
    }

    /**
     * With num 1 the scroll respects the touch flag, using isUserTouch_fy for scrollView_fy and
     * isUserTouch for every other view; any other num scrolls unconditionally.
     */
    private void scrollDown(ScrollView scrollView, int num) {
        new StringBuilder().append("scrollDown num:").append(num).append(this.isUserTouch);
        boolean touch = this.isUserTouch;
        if (scrollView == this.scrollView_fy) {
            touch = this.isUserTouch_fy;
        }
        if (num == 1) {
            if (!touch) scrollView.fullScroll(View.FOCUS_DOWN);
        } else {
            scrollView.fullScroll(View.FOCUS_DOWN);
        }
    }

    private void setMark() {
        Long startTime = 0L;
        Long endTime = 0L;
        String msg = "";
        if (!onlyRecord) {
            // The mark takes the newest final sentence by scanning backwards; if no entry is
            // final, or in record-only mode, times stay 0 and msg stays empty, yet the mark is
            // still added.
            for (int i = listResult.size() - 1; i >= 0; i--) {
                RealTimeTextBean bean = listResult.get(i);
                if (bean.isFinal()) {
                    startTime = bean.getStart_time();
                    endTime = bean.getEnd_time();
                    msg = bean.getSentences();
                    break;
                }
            }
        }
        MarkTimeBean sbean = new MarkTimeBean();
        sbean.end_time = endTime;
        sbean.start_time = startTime;
        // click_time is in milliseconds from the elapsed second counter, for example 75 seconds
        // gives 75000.
        sbean.click_time = (long) (second * 1000);
        sbean.msg = msg;
        markList.add(sbean);

        // The badge caps its display at "99+" once there are 100 or more marks, while markList
        // itself keeps growing.
        if (markList.size() > 99) {
            tv_mark_num.setText("99+");
        } else {
            tv_mark_num.setText(markList.size() + "");
        }
        tv_mark_num.setVisibility(View.VISIBLE);

        // While live recognition is running the next result callback re-renders anyway, so an
        // immediate render is only needed when stopped or in record-only mode.
        if (!isRecording || onlyRecord) {
            renderResults();
        }
        new StringBuilder().append("mark=").append(new Gson().toJson(markList));
    }

    private void setSaveFileInitData(long time, String title) {
        AudioFileBean mLocalFileBean = new AudioFileBean();
        mLocalFileBean.setTitle(title);
        mLocalFileBean.setModifiedTime(time);
        mLocalFileBean.setFileLocalPath(currRecoderPath);
        mLocalFileBean.setCreateTime(time);
        mLocalFileBean.setFolderId(AppPrefs.getSaveFolderId());
        mLocalFileBean.setFolderName(AppPrefs.getSaveFolderName());
        mLocalFileBean.setFileSize(0L);
        // The file is saved as audio only, with no converted text, a size of 0 and no cloud upload
        // yet.
        mLocalFileBean.setSwitchTextStatus(0);//录音时只是录音
        mLocalFileBean.setUploadCloudStatus(0);
        mLocalFileBean.setUserId(AppPrefs.getUserId());
        mLocalFileBean.setFileType(1);
        mLocalFileBean.setFileSource(2);
        // The database id replaces the timestamp-based recordId, and it is stored with the record
        // format so later code can find this pending record.
        recordId = DBAudioFileUtils.insertFile(mLocalFileBean);
        new StringBuilder().append("recordId:").append(recordId);
        SharedPrefsWriter.put("tmp_record_id", recordId);
        SharedPrefsWriter.put("tmp_record_format", AppPrefs.getRecordFormat());
    }

    /**
     * Type 1 is the light layout without the translation panel; any other type is the dark layout
     * with the translation panel visible.
     */
    private void setTranUi(int type) {
        if (type == 1) {
            li_view_fy.setVisibility(View.GONE);
            iv_tran_check.setVisibility(View.GONE);
            ll_bottom_tool.setBackgroundColor(Color.parseColor("#ffffff"));

            llNoVip.setBackgroundColor(Color.parseColor("#F8F8F8"));
            tvNovipHit.setTextColor(Color.parseColor("#262626"));
            tvNoVipTime.setTextColor(Color.parseColor("#2891FD"));
            tvNoVipMsg.setTextColor(Color.parseColor("#1B1F2B"));

            ivFloating.setImageResource(R.mipmap.ic_rt_xfc);
            ivSize.setImageResource(R.mipmap.ic_rt_zt);

            // One package name uses icons above the labels and separate play and stop icons; every
            // other package uses icons to the left of the labels.
            if (getPackageName().equals("cn.zhixiohao.speechtotext")) {
                ll_bottom_tool_1.setBackgroundResource(R.drawable.shape_gray_line_r100);
                tv_mark.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.mipmap.ic_rt_mark, 0, 0);
                tv_floating.setTextColor(Color.parseColor("#282C2F"));
                tv_size.setTextColor(Color.parseColor("#282C2F"));
                tv_mark.setTextColor(Color.parseColor("#282C2F"));
                tv_gougou.setTextColor(Color.parseColor("#282C2F"));
                if (isRecording) {
                    ivPlayPause.setImageResource(R.mipmap.ic_zx_time_stop);
                } else {
                    ivPlayPause.setImageResource(R.mipmap.ic_zx_time_play);
                }

            } else {
                tv_mark.setCompoundDrawablesRelativeWithIntrinsicBounds(R.mipmap.ic_rt_mark, 0, 0, 0);
                im_gougou.setImageResource(R.mipmap.ic_rt_save1);
                if (isRecording) {
                    ivPlayPause.setImageResource(R.mipmap.ic_rt_stop);
                } else {
                    ivPlayPause.setImageResource(R.mipmap.ic_rt_playy);
                }
            }
            // The name-editing bar is only shown in the light layout while recording, and always
            // hidden in the dark layout.
            if (isRecording) llEditName.setVisibility(View.VISIBLE);
        } else {
            llEditName.setVisibility(View.GONE);
            li_view_fy.setVisibility(View.VISIBLE);
            iv_tran_check.setVisibility(View.VISIBLE);
            ll_bottom_tool.setBackgroundColor(Color.parseColor("#222222"));

            llNoVip.setBackgroundColor(Color.parseColor("#363636"));
            tvNovipHit.setTextColor(Color.parseColor("#F4C34C"));
            tvNoVipTime.setTextColor(Color.parseColor("#F4C34C"));
            tvNoVipMsg.setTextColor(Color.parseColor("#D8D8D8"));

            ivFloating.setImageResource(R.mipmap.ic_rt_xfc_fff);
            ivSize.setImageResource(R.mipmap.ic_rt_zt_fff);
            ivRtHit.setVisibility(View.GONE);
            // The dark layout also hides the play or pause animation and the hint view.
            la_play_pause.m();
            la_play_pause.setVisibility(View.GONE);
            if (getPackageName().equals("cn.zhixiohao.speechtotext")) {
                ll_bottom_tool_1.setBackgroundResource(R.drawable.shape_gray_line_r100_1);
                tv_mark.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.mipmap.ic_rt_mark_fff, 0, 0);
                im_gougou.setImageResource(R.mipmap.ic_rt_save1);
                tv_floating.setTextColor(Color.parseColor("#FFFFFF"));
                tv_size.setTextColor(Color.parseColor("#FFFFFF"));
                tv_mark.setTextColor(Color.parseColor("#FFFFFF"));
                tv_gougou.setTextColor(Color.parseColor("#FFFFFF"));
                if (isRecording) {
                    ivPlayPause.setImageResource(R.mipmap.ic_zx_time_stop);
                } else {
                    ivPlayPause.setImageResource(R.mipmap.ic_zx_time_play);
                }

            } else {
                tv_mark.setCompoundDrawablesRelativeWithIntrinsicBounds(R.mipmap.ic_rt_mark_fff, 0, 0, 0);
                im_gougou.setImageResource(R.mipmap.ic_rt_save1_fff);
                if (isRecording) {
                    ivPlayPause.setImageResource(R.mipmap.ic_rt_stop_fff);
                } else {
                    ivPlayPause.setImageResource(R.mipmap.ic_rt_playy_fff);
                }
            }
        }

    }
}
