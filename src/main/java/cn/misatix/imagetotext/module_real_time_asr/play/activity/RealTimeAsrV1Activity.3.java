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
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import app.presenter2.RecordPresenter;

import app.prefs.ConfigManager;

import app.prefs.SharedPrefsWriter;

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
import com.google.gson.Gson;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import contract.RealTimeAsrContract;

public class RealTimeAsrV1Activity extends BaseActivity<RecordPresenter> implements RealTimeAsrContract.RealTimeAsrView, View.OnClickListener {
    private List<RealTimeTextBean> listResult = new ArrayList<RealTimeTextBean>();
    private ImageView ivPlayPause, iv_navigation_bar_left, iv_tran_check;
    private LinearLayout ivStop, ivRtHit, ll_bottom_tool_1;
    private TextView tvResultNums, tvResultTime, tv_gougou, tv_size, tv_floating;
    private LinearLayout llResultInfo, llNoVip, llVip1, llVip, llEditName;
    private RelativeLayout rl_base_play;
    private LinearLayout ivFloatingWindow;
    private boolean isPauseOfActy = false;
    public boolean isupdateUi = true;
    private LottieAnimationView la_left, la_left_err, la_play_pause;
    private int second = 0;
    private boolean isRecording = false;
    private boolean isUserTouch, isUserTouch_fy, onlyRecord;
    private View rv_mark;
    private LinearLayout li_view_fy;
    public int ll_tab = -1;
    private EditText etResult;
    private TextView tvMsg;
    private TextView tvMsgTra;
    private ScrollBottomScrollView scrollView, scrollView_fy, sl_view, sl_view_fy;
    private TextView tvNovipHit;
    private TextView tvNoVipMsg;
    private TextView tvNoVipTime;
    private ImageView ivFloating;
    private ImageView ivSize;
    public List<MarkTimeBean> markList = new ArrayList<MarkTimeBean>();
    private TextView tv_mark;
    private TextView tv_mark_num;
    public int mnums = 0;
    private TextView tv_ui_title;
    private ImageView im_default, im_gougou;

    private String currRecoderPath;

    private void setTranUi(int type) {
        // type 1 is the light card and any other value the dark card. Colours and icons are reset
        // on every call, so the second package check must follow the first to override its
        // colours. The play/pause icon follows isRecording, not ll_tab.
        if (type == 1) {
            //普通卡片
            li_view_fy.setVisibility(View.GONE);
            iv_tran_check.setVisibility(View.GONE);
            ll_bottom_tool.setBackgroundColor(Color.parseColor("#ffffff"));
            llNoVip.setBackgroundColor(Color.parseColor("#F8F8F8"));
            tvNovipHit.setTextColor(Color.parseColor("#262626"));
            tvNoVipTime.setTextColor(Color.parseColor("#2891FD"));
            tvNoVipMsg.setTextColor(Color.parseColor("#1B1F2B"));
            ivFloating.setImageResource(R.mipmap.ic_rt_xfc);
            ivSize.setImageResource(R.mipmap.ic_rt_zt);
            // This package overrides the light card colours set just above. Because it runs after
            // them, its values win.
            if (getPackageName().equals("cn.daltaro.voice.recorder.luyinji")) {
                ll_bottom_tool.setBackgroundColor(Color.parseColor("#071724"));
                llNoVip.setBackgroundColor(Color.parseColor("#172941"));
                tvNovipHit.setTextColor(Color.parseColor("#D2AC4B"));
                tvNoVipTime.setTextColor(Color.parseColor("#D2AC4B"));
                tvNoVipMsg.setTextColor(Color.parseColor("#99ffffff"));
            }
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

            // In the light card the name editor is shown only while recording; it is never hidden
            // here. The dark card always hides it.
            if (isRecording) {
                llEditName.setVisibility(View.VISIBLE);
            }
        } else {
            //黑色卡片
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
            // The play/pause animation is stopped before being hidden, so it does not keep running
            // off screen.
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


    private void setUi(int isRecordStatus) {
        // A cleared isupdateUi skips exactly one update and re-arms itself, so a caller can
        // suppress a single status change.
        if (!isupdateUi) {
            isupdateUi = true;
            return;
        }
        //1 录音中 2录音暂停 3录音结束
        switch (isRecordStatus) {
            case 1:
                rl_base_play.setVisibility(View.GONE);
                ll_bottom_tool.setVisibility(View.VISIBLE);
                iv_navigation_bar_left.setVisibility(View.GONE);
                tv_ui_title.setVisibility(View.GONE);
                if (getPackageName().equals("cn.zhixiohao.speechtotext")) {
                    if (ll_tab == 1) {
                        ivPlayPause.setImageResource(R.mipmap.ic_zx_time_stop);
                    } else {
                        ivPlayPause.setImageResource(R.mipmap.ic_zx_time_stop);
                    }
                } else {
                    if (ll_tab == 1) {
                        ivPlayPause.setImageResource(R.mipmap.ic_rt_stop);
                    } else {
                        ivPlayPause.setImageResource(R.mipmap.ic_rt_stop_fff);
                    }
                }
                setviewhit(ivFloatingWindow, 1);
                setviewhit(rv_mark, 1);
                // onlyRecord swaps which left animation is visible. In status 1 the visible one
                // runs (z) and the hidden one is stopped (y). In status 2 both are stopped.
                if (onlyRecord) {
                    la_left_err.setVisibility(View.VISIBLE);
                    la_left_err.z();
                    la_left.setVisibility(View.GONE);
                    la_left.y();
                } else {
                    la_left.setVisibility(View.VISIBLE);
                    la_left.z();
                    la_left_err.setVisibility(View.GONE);
                    la_left_err.y();
                }

                tvResultTime.setVisibility(View.VISIBLE);
                im_default.setVisibility(View.GONE);
                tvResultNums.setVisibility(View.VISIBLE);
                ivRtHit.setVisibility(View.GONE);
                la_play_pause.m();
                la_play_pause.setVisibility(View.GONE);
                if (AppPrefs.isCurrentVip()) {
                    llNoVip.setVisibility(View.GONE);
                } else {
                    llNoVip.setVisibility(View.VISIBLE);
                }
                break;
            case 2:
                if (onlyRecord) {
                    la_left_err.setVisibility(View.VISIBLE);
                    la_left_err.y();
                    la_left.setVisibility(View.GONE);
                    la_left.y();
                } else {
                    la_left.setVisibility(View.VISIBLE);
                    la_left.y();
                    la_left_err.setVisibility(View.GONE);
                    la_left_err.y();
                }
                setviewhit(ivFloatingWindow, 2);

                setedittext();
                if (getPackageName().equals("cn.zhixiohao.speechtotext")) {
                    ivPlayPause.setImageResource(R.mipmap.ic_zx_time_play);
                } else {
                    if (ll_tab == 1) {
                        ivPlayPause.setImageResource(R.mipmap.ic_rt_playy);
                    } else {
                        ivPlayPause.setImageResource(R.mipmap.ic_rt_playy_fff);
                    }
                }

                break;
            case 3:
                if (getPackageName().equals("cn.zhixiohao.speechtotext")) {
                    ivPlayPause.setImageResource(R.mipmap.ic_zx_time_play);
                } else {
                    if (ll_tab == 1) {
                        ivPlayPause.setImageResource(R.mipmap.ic_rt_playy);
                    } else {
                        ivPlayPause.setImageResource(R.mipmap.ic_rt_playy_fff);
                    }
                }
                ivStop.setVisibility(View.GONE);

                break;
        }

    }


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
        // Both branches hide llVip and llVip1; only llNoVip depends on VIP status. The preference
        // reads are not used further here.
        if (AppPrefs.isCurrentVip()) {
            int record_vip_hit_times = (Integer) ConfigManager.getPref("close_vip_hit_times", 0);
            llVip.setVisibility(View.GONE);
            llNoVip.setVisibility(View.GONE);
            llVip1.setVisibility(View.GONE);
        } else {
            int record_novip_hit_times = (Integer) ConfigManager.getPref("close_no_vip_hit_times", 0);
            llVip.setVisibility(View.GONE);
            llNoVip.setVisibility(View.VISIBLE);
            llVip1.setVisibility(View.GONE);
        }

    }

    /**
     * Starts as the creation time; it is replaced by the database id once setSaveFileInitData
     * inserts the row.
     */
    private long recordId = System.currentTimeMillis();

    /**
     * Creates the database row before any audio exists: size 0 and status flags 0. The id and
     * record format are stored in shared preferences, apparently so an interrupted session can
     * find them.
     */
    private void setSaveFileInitData(long startTime, String record_type) {
        AudioFileBean audioFileBean = new AudioFileBean();
        audioFileBean.setTitle(record_type);
        audioFileBean.setModifiedTime(startTime);
        audioFileBean.setFileLocalPath(currRecoderPath);
        audioFileBean.setCreateTime(startTime);
        audioFileBean.setFolderId(AppPrefs.getSaveFolderId());
        audioFileBean.setFolderName(AppPrefs.getSaveFolderName());
        audioFileBean.setFileSize(0L);
        audioFileBean.setSwitchTextStatus(0);
        audioFileBean.setUploadCloudStatus(0);
        audioFileBean.setUserId(AppPrefs.getUserId());
        audioFileBean.setFileType(3);
        audioFileBean.setFileSource(2);
        recordId = DBAudioFileUtils.insertFile(audioFileBean);
        SharedPrefsWriter.put("tmp_record_id", recordId);
        SharedPrefsWriter.put("tmp_record_format", AppPrefs.getRecordFormat());
    }

    private void renderResults() {
        // The count is reset on every render because it is rebuilt from the whole list each time.
        // Zero is never shown; see the check in the UI runnable.
        mnums = 0;

        try {

            StringBuilder resultsText = new StringBuilder();
            StringBuilder resultsText_sw = new StringBuilder();
            // 列表为空时抛出异常，界面不更新
            new Gson().toJson(listResult.get(listResult.size() - 1).getSentences());
            // The tail view applies only when both limits are exceeded, e.g. second = 601 and 101
            // results. Then only indices size() - 60 to size() - 1 are rendered, so the loop start
            // is never negative.
            if (second > 600 && listResult.size() > 100) {
                // 长时间录音只显示最后60条
                for (int i = listResult.size() - 60; i < listResult.size(); i++) {
                    RealTimeTextBean result = listResult.get(i);
                    if (result.isFinal()) {
                        boolean hasmark = false;
                        if (markList.size() > 0) {
                            Iterator<MarkTimeBean> iterator = markList.iterator();
                            while (iterator.hasNext()) {
                                MarkTimeBean markTimeBean = iterator.next();
                                // A sentence is highlighted only when a mark has exactly its start
                                // and end times. Marks made with no final sentence carry 0 and 0,
                                // so they match only a final result with both times 0.
                                if (markTimeBean.start_time == result.getStart_time() && markTimeBean.end_time == result.getEnd_time()) {
                                    hasmark = true;
                                    break;
                                }
                            }
                        }
                        if (hasmark) {
                            if (getPackageName().equals("cn.daltaro.voice.recorder.luyinji")) {
                                resultsText.append("<span style=\"background-color: #D16F00; color: #66FFFFFF;\">");
                            } else {
                                resultsText.append("<span style=\"background-color: #FBE997; color: #1B1F2B;\">");
                            }
                            resultsText.append(result.getSentences());
                            resultsText.append("</span>");
                        } else {
                            if (getPackageName().equals("cn.daltaro.voice.recorder.luyinji")) {
                                resultsText.append("<span style=\"color: #66FFFFFF;\">");
                            } else {
                                resultsText.append("<span style=\"color: #1B1F2B;\">");
                            }
                            resultsText.append(result.getSentences());
                            resultsText.append("</span>");
                        }
                        if (getPackageName().equals("cn.daltaro.voice.recorder.luyinji")) {
                            resultsText_sw.append("<span style=\"color: #99FFFFFF;\">");
                        } else {
                            resultsText_sw.append("<span style=\"color: #ffffff;\">");
                        }
                        resultsText_sw.append(result.getSentences());
                        resultsText_sw.append("</span>");
                    } else {
                        // In the tail view a non-final sentence is opened with a leading closing
                        // tag. The branches differ between packages, so edits to one branch do not
                        // carry over to the other.
                        if (getPackageName().equals("cn.daltaro.voice.recorder.luyinji")) {
                            resultsText.append("</span> <span style=\"color: #66FFFFFF;\">");
                        } else {
                            resultsText.append("</span> <span style=\"color: #1B1F2B;\">");
                        }
                        resultsText.append(result.getSentences());
                        resultsText.append("</span>");
                        if (getPackageName().equals("cn.daltaro.voice.recorder.luyinji")) {
                            resultsText_sw.append("</span> <span style=\"color: #99FFFFFF;\">");
                        } else {
                            resultsText_sw.append("<span style=\"color:#99FFFFFF;\">");
                        }
                        resultsText_sw.append(result.getSentences());
                        resultsText_sw.append("</span>");
                    }
                }

                // The character count still covers every result, not just the rendered 60, so the
                // counter keeps growing after the text is trimmed.
                for (RealTimeTextBean result : listResult) {
                    mnums += result.getSentences().length();
                }

            } else {
                for (RealTimeTextBean result : listResult) {
                    mnums += result.getSentences().length();
                    if (result.isFinal()) {
                        boolean hasmark = false;
                        if (markList.size() > 0) {
                            Iterator<MarkTimeBean> iterator = markList.iterator();
                            while (iterator.hasNext()) {
                                MarkTimeBean markTimeBean = iterator.next();
                                if (markTimeBean.start_time == result.getStart_time() && markTimeBean.end_time == result.getEnd_time()) {
                                    hasmark = true;
                                    break;
                                }
                            }
                        }
                        if (hasmark) {
                            if (getPackageName().equals("cn.daltaro.voice.recorder.luyinji")) {
                                resultsText.append("<span style=\"background-color: #D16F00; color: #66ffffff; \">");
                            } else {
                                resultsText.append("<span style=\"background-color: #FBE997; color: #1B1F2B; \">");
                            }
                            resultsText.append(result.getSentences());
                            resultsText.append("</span>");
                        } else {
                            if (getPackageName().equals("cn.daltaro.voice.recorder.luyinji")) {
                                resultsText.append("<span style=\"color: #66ffffff;\">");
                            } else {
                                resultsText.append("<span style=\"color: #1B1F2B;\">");
                            }
                            resultsText.append(result.getSentences());
                            resultsText.append("</span>");
                        }
                        if (getPackageName().equals("cn.daltaro.voice.recorder.luyinji")) {
                            resultsText_sw.append("<span style=\"color: #66ffffff;\">");
                        } else {
                            resultsText_sw.append("<span style=\"color: #ffffff;\">");
                        }
                        resultsText_sw.append(result.getSentences());
                        resultsText_sw.append("</span>");
                    } else {
                        if (getPackageName().equals("cn.daltaro.voice.recorder.luyinji")) {
                            resultsText.append("<span style=\"color: #66ffffff;\">");
                        } else {
                            resultsText.append("<span style=\"color: #1B1F2B;\">");
                        }
                        resultsText.append(result.getSentences());
                        if (getPackageName().equals("cn.daltaro.voice.recorder.luyinji")) {
                            resultsText_sw.append("<span style=\"color: #99ffffff;\">");
                        } else {
                            resultsText_sw.append("<span style=\"color: #99FFFFFF;\">");
                        }
                        resultsText_sw.append(result.getSentences());
                        resultsText_sw.append("</span>");
                    }
                }
            }
            // Auto-scroll of the main editor happens only while the user is not touching it and
            // the activity is not paused. It is also skipped once the view is within 100 converted
            // units of the text bottom.
            if (!isUserTouch) {
                if (scrollView.getHeight() + scrollView.getScrollY() < etResult.getHeight() + u_2.w(100f)) {
                    if (!isPauseOfActy) {
                        if (!isUserTouch) {
                            scrollDown(scrollView, 1);
                        }
                    }
                }
            }
            // The secondary text views can be absent; tvMsg null means neither tvMsg nor tvMsgTra
            // is touched. These views are scrolled only while the activity is paused, the opposite
            // of the main editor.
            if (tvMsg != null) {
                if (sl_view.getHeight() + sl_view.getScrollY() < tvMsg.getHeight()) {
                    if (isPauseOfActy) {
                        scrollDown(sl_view, 2);
                    }
                }
                // The translation scroller follows only on tab 2, which matches the dark card
                // layout where li_view_fy is visible.
                if (ll_tab == 2) {
                    if (sl_view_fy.getHeight() + sl_view_fy.getScrollY() < tvMsgTra.getHeight()) {
                        if (isPauseOfActy) {
                            scrollDown(sl_view_fy, 2);
                        }
                    }
                }
            }
            // Both HTML strings are built before this point, so only the view updates run on the
            // UI thread.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    etResult.setText(Html.fromHtml(resultsText.toString()), TextView.BufferType.SPANNABLE);
                    // The count label is left unchanged when every sentence is empty, so a stale
                    // count can remain.
                    if (mnums != 0) {
                        tvResultNums.setText(mnums + "字");
                    }
                    if (tvMsg != null) {
                        tvMsg.setText(Html.fromHtml(resultsText_sw.toString()), TextView.BufferType.SPANNABLE);
                    }

                }
            });
        } catch (Exception exception) {
            exception.printStackTrace();
        }

    }


    /**
     * num 1 respects the touch flag: isUserTouch, or isUserTouch_fy for the translation scroller.
     * Any other num scrolls unconditionally.
     */
    private void scrollDown(ScrollView scrollView, int num) {
        boolean auto_scroll = isUserTouch;
        if (scrollView == scrollView_fy) {
            auto_scroll = isUserTouch_fy;
        }
        if (1 == num) {
            if (!auto_scroll) {
                scrollView.fullScroll(ScrollView.FOCUS_DOWN);
            }
        } else {
            scrollView.fullScroll(ScrollView.FOCUS_DOWN);
        }
    }


    /**
     * Always writes the same file name, so each screenshot overwrites the previous one. Write
     * errors are only logged. The media scan makes the file visible to gallery apps, and its
     * callback does nothing.
     */
    private void saveToGallery(Bitmap bitmap) {
        File file = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        File appDir = new File(file, "Screenshots");
        if (!appDir.exists()) {
            appDir.mkdirs();
        }

        try {
            File imageFile = new File(appDir, "screenshot.png");
            FileOutputStream fos = new FileOutputStream(imageFile);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
            fos.flush();
            fos.close();

            // 通知媒体库更新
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

    private void screenshot(View screenshetview) {
        Bitmap bitmap = takeScreenshot(screenshetview);
        saveToGallery(bitmap);
    }

    private View ll_bottom_tool;

    /**
     * The mark attaches to the most recent final sentence. In record-only mode, or with no final
     * sentence, it keeps times 0 and empty text. The click time is in milliseconds from the second
     * counter, e.g. 75 s gives 75000.
     */
    private void setMark() {
        Long start_time = 0L;
        Long end_time = 0L;
        String theinfo = "";
        if (!onlyRecord) {
            for (int i = listResult.size() - 1; i >= 0; i--) {
                RealTimeTextBean result = listResult.get(i);
                if (result.isFinal()) {
                    start_time = result.getStart_time();
                    end_time = result.getEnd_time();
                    theinfo = result.getSentences();
                    break;
                }
            }
        }

        MarkTimeBean markTimeBean = new MarkTimeBean();
        markTimeBean.end_time = end_time;
        markTimeBean.start_time = start_time;
        markTimeBean.click_time = (long) (second * 1000);
        markTimeBean.msg = theinfo;
        markList.add(markTimeBean);
        // The badge is capped at "99+" once there are 100 marks.
        if (markList.size() > 99) {
            tv_mark_num.setText("99+");
        } else {
            tv_mark_num.setText(markList.size() + "");
        }

        tv_mark_num.setVisibility(View.VISIBLE);
        // The text is re-rendered at once so the new highlight appears, except while recording
        // with recognition on; there the next incoming result triggers the render.
        if (isRecording) {
            if (onlyRecord) {
                renderResults();
            }
        } else {
            renderResults();
        }
    }
}
