package cn.misatix.imagetotext.module_real_time_asr.play.activity;

import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.presenter2.VoiceTextPresenter;

import cn.daltaro.zldkj.voice2textbaselibrary.base.activity.BaseActivity;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.other.RealTimeTextBean;
import cn.daltaro.zldkj.voice2textbaselibrary.widget.DotView;
import cn.daltaro.zldkj.voice2textbaselibrary.widget.VerticalSeekBar;
import cn.misatix.imagetotext.module_real_time_asr.R;
import cn.misatix.imagetotext.module_real_time_asr.util.ScrollBottomScrollView;
import com.google.gson.Gson;

import export.ExportView;
import app.util.StatusBarUtils;

/**
 * Detail screen for a real-time transcription: shows the text in an editable view inside a scroll
 * view, with playback, search, export and AI controls. Clicks on most views are routed to this
 * class's onClick.
 */
public class RealTimeAsrDetailActivity extends BaseActivity<VoiceTextPresenter> implements ExportView.ExportViewCallback,
        View.OnClickListener {
    @Override
    public void initToolbar() {
        StatusBarUtils.setStatusBarColor(this, getWindow(), R.color.white,
                R.color.white);
        changStatusDark(true);
        // For this one package name, the white status bar set just above is replaced with the tab
        // background colour and light status icons. The order matters because the later call wins.
        if (getPackageName().equals("cn.daltaro.voice.recorder.luyinji")) {
            StatusBarUtils.setStatusBarColor(this, getWindow(), R.color.bg_tab,
                    R.color.bg_tab);
            changStatusDark(false);
        }
        // Views must be bound before getBundleData runs, since the loaded data is shown in these
        // views.
        initview();
        getBundleData();
    }

    /**
     * Segment of the text that is currently playing. Its start and end indexes are character
     * offsets into tvContent.
     */
    private RealTimeTextBean currentRealTimeTextBean;
    /**
     * Current playback position.
     */
    private int currentTime;

    public View li_base;
    public LinearLayout iv_seek_right;
    public LinearLayout iv_seek_left;
    private TextView mTvSeekBarNum;


    public ImageView iv_navigation_bar_left;
    public TextView tvNavigationBarCenter;
    public TextView tvNavigationBarRight;
    public TextView tvAudioToTitle;
    public TextView tvDAudioToTitle;
    public LinearLayout llAudioToTxt;
    public LinearLayout ll_yy;
    public LinearLayout ll_container_trans;

    private ImageView mIvLocation;
    public ImageView ivPlayPause;
    public TextView tvSchedule;
    public LinearLayout ll_container_clip;
    public SeekBar seekbarPlaybar;
    public VerticalSeekBar seekbarPlaybar_zxh;
    public TextView tvTotalTime;

    public EditText tvContent;
    public LinearLayout llContainerCopy;
    public LinearLayout llContainerShare;
    public LinearLayout llContainerTxt;
    public LinearLayout llContainerPdf;
    public ScrollBottomScrollView scrollViewShow;
    public LinearLayout llContainerPlayer;
    public LinearLayout llContainerOp;
    public RelativeLayout rl_container_op;
    public LinearLayout llContainerWord;
    public TextView tvOrderStatus1;
    public View tv_text_size;
    public TextView tv_play_sd;
    public View tv_mark;
    public RelativeLayout rlGjzx;
    private TextView tv_go_vip1;
    private TextView tv_go_vip2;
    private LinearLayout ll_zd;
    public LinearLayout ll_play_sd;

    private LinearLayout mLlTitle;
    private TextView mTvSearch;
    private LinearLayout mLlSearch;
    private EditText mEtSearch;
    private TextView mTvNum;
    private ImageView mIvPrevious;
    private ImageView mIvNext;
    private TextView mTvCancel;

    private LinearLayout mLlJpBottom;
    private ImageView mIvJpLeft;
    private ImageView mIvJpLeft5;
    private ImageView mIvJpPause;
    private ImageView mIvJpRight5;
    private ImageView mIvJpRight;

    private ImageView mIvTopAi;
    private LinearLayout mLiAi;
    private TextView mTvAitis;
    private LinearLayout mLiAitis;
    private RecyclerView mRvAiList;
    private LinearLayout mLlRv;
    private RelativeLayout mRlAiTis;
    private ImageView mIvMoreLang;
    private LinearLayout mLlAiLoading;

    /**
     * True while the user is sliding the content. It is reset when a touch-driven scroll settles.
     */
    public boolean is_Sliding = false;
    public TextView tv_time;
    public TextView tv_audio_time;

    public void initview() {
        ll_yy = (LinearLayout) findViewById(R.id.ll_yy);
        ll_container_trans = (LinearLayout) findViewById(R.id.ll_container_trans);
        ll_container_trans.setOnClickListener(this);
        iv_seek_right = (LinearLayout) findViewById(R.id.iv_seek_right);
        iv_seek_left = (LinearLayout) findViewById(R.id.iv_seek_left);

        li_base = findViewById(R.id.li_base);

        iv_seek_right.setOnClickListener(this);
        iv_seek_left.setOnClickListener(this);
        mTvSeekBarNum = findViewById(R.id.tv_SeekBar_num);

        iv_navigation_bar_left = (ImageView) findViewById(R.id.iv_navigation_bar_left);
        iv_navigation_bar_left.setOnClickListener(this);
        tvNavigationBarCenter = (TextView) findViewById(R.id.tv_navigation_bar_center);
        tvNavigationBarRight = (TextView) findViewById(R.id.tv_navigation_bar_right);
        tvNavigationBarRight.setOnClickListener(this);
        tvAudioToTitle = (TextView) findViewById(R.id.tv_audio_to_title);
        tvAudioToTitle.setOnClickListener(this);
        tvDAudioToTitle = (TextView) findViewById(R.id.tv_d_audio_to_title);
        tvDAudioToTitle.setOnClickListener(this);
        llAudioToTxt = (LinearLayout) findViewById(R.id.ll_audio_to_txt);
        mIvLocation = findViewById(R.id.iv_location);
        mIvLocation.setOnClickListener(this);
        ivPlayPause = (ImageView) findViewById(R.id.iv_play_pause);
        ivPlayPause.setOnClickListener(this);
        tvSchedule = (TextView) findViewById(R.id.tv_schedule);
        ll_container_clip = (LinearLayout) findViewById(R.id.ll_container_clip);
        ll_container_clip.setOnClickListener(this);
        seekbarPlaybar = (SeekBar) findViewById(R.id.seekbar_playbar);
        seekbarPlaybar_zxh = (VerticalSeekBar) findViewById(R.id.seekbar_playbar_zxh);
        tvTotalTime = (TextView) findViewById(R.id.tv_total_time);

        tvContent = (EditText) findViewById(R.id.tv_content);
        llContainerCopy = (LinearLayout) findViewById(R.id.ll_container_copy);
        llContainerCopy.setOnClickListener(this);
        llContainerShare = (LinearLayout) findViewById(R.id.ll_container_share);
        llContainerShare.setOnClickListener(this);
        llContainerTxt = (LinearLayout) findViewById(R.id.ll_container_txt);
        llContainerTxt.setOnClickListener(this);
        llContainerPdf = (LinearLayout) findViewById(R.id.ll_container_pdf);
        llContainerPdf.setOnClickListener(this);
        scrollViewShow = (ScrollBottomScrollView) findViewById(R.id.scrollView_show);
        llContainerPlayer = (LinearLayout) findViewById(R.id.ll_container_player);
        llContainerOp = (LinearLayout) findViewById(R.id.ll_container_op);
        rl_container_op = (RelativeLayout) findViewById(R.id.rl_container_op);
        llContainerWord = (LinearLayout) findViewById(R.id.ll_container_word);
        llContainerWord.setOnClickListener(this);
        tvOrderStatus1 = (TextView) findViewById(R.id.tv_order_status1);
        tv_text_size = findViewById(R.id.tv_text_size);
        tv_text_size.setOnClickListener(this);
        tv_play_sd = (TextView) findViewById(R.id.tv_play_sd);
        tv_play_sd.setOnClickListener(this);
        tv_mark = findViewById(R.id.tv_mark);
        tv_mark.setOnClickListener(this);
        rlGjzx = (RelativeLayout) findViewById(R.id.rl_gjzx);
        rlGjzx.setOnClickListener(this);
        tv_go_vip1 = (TextView) findViewById(R.id.tv_go_vip1);
        tv_go_vip1.setOnClickListener(this);
        tv_go_vip2 = (TextView) findViewById(R.id.tv_go_vip2);
        tv_go_vip2.setOnClickListener(this);
        dot_view = (DotView) findViewById(R.id.dot_view);
        ll_zd = (LinearLayout) findViewById(R.id.ll_zd);
        im_zd_dis = (ImageView) findViewById(R.id.im_zd_dis);
        im_zd_dis.setOnClickListener(this);
        tv_time = (TextView) findViewById(R.id.tv_time);
        tv_audio_time = (TextView) findViewById(R.id.tv_audio_time);
        ll_play_sd = (LinearLayout) findViewById(R.id.ll_play_sd);
        ll_play_sd.setOnClickListener(this);


        mLlTitle = (LinearLayout) findViewById(R.id.ll_title);
        mTvSearch = (TextView) findViewById(R.id.tv_search);
        mTvSearch.setOnClickListener(this);
        mLlSearch = (LinearLayout) findViewById(R.id.ll_search);
        mEtSearch = (EditText) findViewById(R.id.et_search);
        mTvNum = (TextView) findViewById(R.id.tv_num);
        mIvPrevious = (ImageView) findViewById(R.id.iv_previous);
        mIvPrevious.setOnClickListener(this);
        mIvNext = (ImageView) findViewById(R.id.iv_next);
        mIvNext.setOnClickListener(this);
        mTvCancel = (TextView) findViewById(R.id.tv_cancel);
        mTvCancel.setOnClickListener(this);

        mLlJpBottom = (LinearLayout) findViewById(R.id.ll_jp_bottom);
        mIvJpLeft = (ImageView) findViewById(R.id.iv_jp_left);
        mIvJpLeft.setOnClickListener(this);
        mIvJpLeft5 = (ImageView) findViewById(R.id.iv_jp_left_5);
        mIvJpLeft5.setOnClickListener(this);
        mIvJpPause = (ImageView) findViewById(R.id.iv_jp_pause);
        mIvJpPause.setOnClickListener(this);
        mIvJpRight5 = (ImageView) findViewById(R.id.iv_jp_right_5);
        mIvJpRight5.setOnClickListener(this);
        mIvJpRight = (ImageView) findViewById(R.id.iv_jp_right);
        mIvJpRight.setOnClickListener(this);

        mIvTopAi = (ImageView) findViewById(R.id.iv_top_ai);
        mIvTopAi.setOnClickListener(this);
        mLiAi = (LinearLayout) findViewById(R.id.li_ai);

        mTvAitis = (TextView) findViewById(R.id.tv_ai_tis);

        mLiAitis = (LinearLayout) findViewById(R.id.li_ai_tis);
        mLiAitis.setOnClickListener(this);
        mRvAiList = (RecyclerView) findViewById(R.id.rv_ai);
        mLlRv = (LinearLayout) findViewById(R.id.ll_rv);
        mRlAiTis = (RelativeLayout) findViewById(R.id.rl_ai_tis);
        mIvMoreLang = (ImageView) findViewById(R.id.iv_more_lang);
        mLlAiLoading = (LinearLayout) findViewById(R.id.ll_ai_loading);

        // Both callbacks are empty, so reaching the bottom triggers nothing here.
        scrollViewShow.registerOnScrollViewScrollToBottom(new ScrollBottomScrollView.OnScrollBottomListener() {
            @Override
            public void onScrollChanged(View view, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {


            }

            @Override
            public void srollToBottom() {


            }
        });

        scrollViewShow.registerOnScrollEndListener(new ScrollBottomScrollView.OnScrollEndListener() {
            @Override
            public void onScrollEnd() {
                // Only scrolls that follow a touch are checked. Scrolls started from code leave
                // the location button as it is.
                if (isScrollByTouch) {
                    new StringBuilder().append("currentTime=").append(currentTime);
                    new StringBuilder().append("currentRealTimeTextBean=").append(new Gson().toJson(currentRealTimeTextBean));
                    boolean textVisible = isTextVisible(currentRealTimeTextBean);
                    new StringBuilder().append("播放的文本是否在显示区域：").append(textVisible);
                    if (textVisible) {
                        mIvLocation.setVisibility(View.GONE);
                        // The touch flag is cleared only once the playing text is back in view.
                        // While it stays set, each later scroll end checks again.
                        isScrollByTouch = false;
                    } else {
                        // The playing text is off screen, so the button for jumping back to it is
                        // offered.
                        mIvLocation.setVisibility(View.VISIBLE);
                    }
                    // Marks the end of a touch-driven slide once the scroll has settled.
                    is_Sliding = false;
                }
            }
        });

        scrollViewShow.registerOnTouchEventListener(new ScrollBottomScrollView.OnTouchEventListener() {
            @Override
            public void onTouchEvent(MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        // Set on press as well as release, so a scroll that ends during or after
                        // the gesture is treated as user-driven.
                        isScrollByTouch = true;
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        isScrollByTouch = true;
                        // While the text is being edited, lifting a finger from the scroll view
                        // hides the soft keyboard.
                        if (isEidt) {
                            hideSoftInput(li_base);
                        }

                        break;
                }
            }
        });
    }

    /**
     * Set by touch events on the scroll view and read when a scroll ends, to tell user scrolls
     * apart from scrolls made by code.
     */
    private boolean isScrollByTouch = false;

    @Override
    public void inject() {
        // Creates the presenter only when none has been supplied, so an existing instance is kept.
        if (mPresenter == null) {
            mPresenter = new VoiceTextPresenter();
        }
    }

    public DotView dot_view;
    public ImageView im_zd_dis;


    /**
     * 检测播放的文本是否在显示区域
     */
    public boolean isTextVisible(RealTimeTextBean realTimeTextBean) {
        // With no current segment there is nothing to locate, so it reports visible and the
        // location button stays hidden.
        if (realTimeTextBean == null) {
            return true;
        }
        // Line positions from the text layout are compared directly with the scroll offset, so
        // both are treated as being in the scroll content's coordinates.
        int scrollViewTop = scrollViewShow.getScrollY();
        new StringBuilder().append("scrollViewTop=").append(scrollViewTop);
        int scrollViewBottom = scrollViewTop + scrollViewShow.getHeight();
        new StringBuilder().append("scrollViewBottom=").append(scrollViewBottom);
        int startIndex = realTimeTextBean.getStart_index();
        new StringBuilder().append("startIndex=").append(startIndex);
        int endIndex = realTimeTextBean.getEnd_index();
        new StringBuilder().append("endIndex=").append(endIndex);
        int startY, endY;
        // Offsets outside the text are rejected before they reach the layout. An out-of-range
        // segment returns false, so the location button is shown.
        if (startIndex >= 0 && endIndex <= tvContent.getText().length()) {
            int startLine = tvContent.getLayout().getLineForOffset(startIndex);
            new StringBuilder().append("startLine=").append(startLine);
            int endLine = tvContent.getLayout().getLineForOffset(endIndex);
            new StringBuilder().append("endLine=").append(endLine);
            startY = tvContent.getLayout().getLineTop(startLine);
            new StringBuilder().append("startY=").append(startY);
            endY = tvContent.getLayout().getLineBottom(endLine);
            new StringBuilder().append("endY=").append(endY);
            // A segment counts as visible only if its whole span, from the top of its first line
            // to the bottom of its last line, lies inside the viewport. For example, with scrollY
            // 300 and height 800 the viewport is 300 to 1100, so a segment spanning 1050 to 1150
            // is not visible.
            boolean isTextVisible = !(startY < scrollViewTop || endY > scrollViewBottom);
            new StringBuilder().append("isTextVisible=").append(isTextVisible);
            return isTextVisible;
        }
        return false;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();


    }


    /**
     * When true, a touch release on the scroll view hides the keyboard.
     */
    private boolean isEidt;

}
