package cn.misatix.imagetotext.module_real_time_asr.order.activity;

import app.voicetext.AudioFilePresenter;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import cn.daltaro.zldkj.voice2textbaselibrary.base.activity.BaseActivity;
import cn.daltaro.zldkj.voice2textbaselibrary.widget.DotView;
import cn.daltaro.zldkj.voice2textbaselibrary.widget.VerticalSeekBar;
import cn.misatix.imagetotext.module_real_time_asr.R;

import contract.SwitchTextContract;

/**
 * Screen showing a conversion result with playback controls; this class is its own click listener,
 * so every view wired in initView routes taps to onClick, and a view left unwired never reaches
 * it.
 */
public class SwitchTextDetailV4Activity extends BaseActivity<AudioFilePresenter> implements SwitchTextContract.PlayerViewListener, View.OnClickListener {
    public TextView tvAudioToTitle;
    public TextView tvDAudioToTitle;
    private TextView mTvTotalTime;
    private TextView mTvSchedule;
    private ImageView mIvSlyy;
    private View mTvMark;
    private LinearLayout mIvSeekLeft;
    private ImageView mIvPlayPause;
    private LinearLayout mIvSeekRight;
    private VerticalSeekBar seekbarPlaybar_zxh;
    private TextView mTvPlaySd;
    private TextView mTvGoVip1;
    private TextView mTvGoVip2;
    private CoordinatorLayout mCoordinatorLayout;
    private LinearLayout mLlBottom;
    private LinearLayout mLlRv;
    private LinearLayout mLlJpBottom;
    private ImageView mIvJpLeft;
    private ImageView mIvJpLeft5;
    private ImageView mIvJpPause;
    private ImageView mIvJpRight5;
    private ImageView mIvJpRight;
    private RelativeLayout mRlCon;
    private RecyclerView mRvList;
    private TextView mTvSwitchTxt;
    private LinearLayout mLlContainerStartSwitch;
    private TextView mTvFailMsg;
    private TextView mTvCatTime;
    private TextView mTvCatTimeMsg;
    private RelativeLayout mRlContainerOp;
    private FrameLayout mFlSlyy;
    private LinearLayout mLlContainerOp;
    private LinearLayout mLiPlaySd;
    private TextView mTvSave;
    private LinearLayout mLlContainerTrans;
    private LinearLayout mLlContainerCopy;
    private LinearLayout mLlContainerShare;
    private NestedScrollView mScrollView;
    private TextView mTvOrderStatus1;
    private ImageView mIvLocation;
    private View mLiBase;
    private EditText mEtSearch;
    private LinearLayout mLlContainerTxt;
    private LinearLayout mLlContainerWord;
    private LinearLayout mLlZd;
    private RecyclerView mRvAiList;
    private RelativeLayout mRlAiTis;
    public DotView dot_view;
    private View ll_previous;
    private ImageView mImZdDis;
    private LinearLayout mIvEdit;
    private ImageView mIvFinsh;
    private ImageView mIvGjzx;
    private ImageView mIvMore;
    private ImageView mIvMoreLang;
    private ImageView mIvNext;
    private ImageView mIvPrevious;
    private ImageView mIvTopAi;
    private LinearLayout mLiAi;
    private LinearLayout mLiAitis;
    private LinearLayout mLlAiLoading;
    private LinearLayout mLlAudioToTxt;
    private LinearLayout mLlContainerPdf;
    private LinearLayout mLlSearch;
    private RelativeLayout mRlTitle;
    private TextView mTvAitis;
    private TextView mTvCancel;
    private TextView mTvFileDuration;
    private TextView mTvFileTime;
    private TextView mTvFileTitle;
    private TextView mTvGjzx;
    private TextView mTvNum;
    private View mTvSearch;
    private TextView mTvSeekBarNum;
    private TextView mTvSwitchSx;
    private TextView mTvSwitchTxt1;
    private LinearLayout mliTitle;
    private View v_bootm;

    /**
     * Binds every field to its view in the current content view, so it must run only after the
     * layout has been set; called earlier, findViewById returns null and the first
     * setOnClickListener call throws.
     */
    private void initView() {
        mIvEdit = findViewById(R.id.iv_edit);
        mIvEdit.setOnClickListener(this);
        mIvFinsh = findViewById(R.id.iv_finsh);
        mIvFinsh.setOnClickListener(this);
        mIvMore = findViewById(R.id.iv_more);
        mIvMore.setOnClickListener(this);
        mTvFileTitle = findViewById(R.id.tv_file_title);
        mTvFileTime = findViewById(R.id.tv_file_time);
        mTvFileDuration = findViewById(R.id.tv_file_duration);
        mCoordinatorLayout = findViewById(R.id.coordinator);
        mLlBottom = findViewById(R.id.ll_bottom);
        // The cast is needed because the field is declared as VerticalSeekBar; if the layout puts
        // another widget type under this id, the cast throws ClassCastException.
        seekbarPlaybar_zxh = (VerticalSeekBar) findViewById(R.id.seekbar_playbar_zxh);
        mTvSchedule = findViewById(R.id.tv_schedule);
        mTvTotalTime = findViewById(R.id.tv_total_time);
        mTvMark = findViewById(R.id.tv_mark);
        mTvMark.setOnClickListener(this);
        mIvSeekLeft = findViewById(R.id.iv_seek_left);
        mIvSeekLeft.setOnClickListener(this);
        mIvPlayPause = findViewById(R.id.iv_play_pause);
        mIvPlayPause.setOnClickListener(this);
        mIvSeekRight = findViewById(R.id.iv_seek_right);
        mIvSeekRight.setOnClickListener(this);
        mLlJpBottom = findViewById(R.id.ll_jp_bottom);
        mIvJpLeft = findViewById(R.id.iv_jp_left);
        mIvJpLeft.setOnClickListener(this);
        mIvJpLeft5 = findViewById(R.id.iv_jp_left_5);
        mIvJpLeft5.setOnClickListener(this);
        mIvJpPause = findViewById(R.id.iv_jp_pause);
        mIvJpPause.setOnClickListener(this);
        mIvJpRight5 = findViewById(R.id.iv_jp_right_5);
        mIvJpRight5.setOnClickListener(this);
        mIvJpRight = findViewById(R.id.iv_jp_right);
        mIvJpRight.setOnClickListener(this);
        mTvPlaySd = findViewById(R.id.tv_play_sd);
        mTvPlaySd.setOnClickListener(this);
        // Both the speed label and its row are clickable, so onClick can see a tap from either
        // view and has to treat the two ids alike.
        mLiPlaySd = findViewById(R.id.ll_play_sd);
        mLiPlaySd.setOnClickListener(this);

        mRlContainerOp = findViewById(R.id.rl_container_op);
        mFlSlyy = findViewById(R.id.fl_slyy);
        // The frame and the image inside it are both wired, so one visual control can deliver
        // either id to onClick.
        mFlSlyy.setOnClickListener(this);
        mIvSlyy = findViewById(R.id.iv_slyy);
        mIvSlyy.setOnClickListener(this);
        mLlContainerOp = findViewById(R.id.ll_container_op);
        mIvGjzx = findViewById(R.id.iv_gjzx);
        mTvGjzx = findViewById(R.id.tv_gjzx);
        mLlContainerTrans = findViewById(R.id.ll_container_trans);
        mLlContainerTrans.setOnClickListener(this);
        mLlContainerCopy = findViewById(R.id.ll_container_copy);
        mLlContainerCopy.setOnClickListener(this);
        mLlContainerShare = findViewById(R.id.ll_container_share);
        mLlContainerShare.setOnClickListener(this);
        mTvOrderStatus1 = findViewById(R.id.tv_order_status1);
        mIvLocation = findViewById(R.id.iv_location);
        mIvLocation.setOnClickListener(this);
        mScrollView = findViewById(R.id.scroll_view);
        mRlCon = findViewById(R.id.rl_con);
        mRvList = findViewById(R.id.rv_list);
        // These two title views are public and not private, so code outside this method may read
        // them directly; they are assigned here and stay null until initView has run.
        tvAudioToTitle = findViewById(R.id.tv_audio_to_title);
        tvAudioToTitle.setOnClickListener(this);
        tvDAudioToTitle = findViewById(R.id.tv_d_audio_to_title);
        tvDAudioToTitle.setOnClickListener(this);
        mLlAudioToTxt = findViewById(R.id.ll_audio_to_txt);
        mLlAudioToTxt.setOnClickListener(this);
        mLlContainerStartSwitch = findViewById(R.id.ll_container_start_switch);
        mTvFailMsg = findViewById(R.id.tv_fail_msg);
        mTvSwitchTxt = findViewById(R.id.tv_switch_txt);
        mTvSwitchTxt.setOnClickListener(this);
        mTvCatTime = findViewById(R.id.tv_cat_time);
        mTvCatTimeMsg = findViewById(R.id.tv_cat_time_msg);
        mTvSave = findViewById(R.id.tv_save);
        mTvSave.setOnClickListener(this);
        mLiBase = findViewById(R.id.li_base);
        mLlZd = findViewById(R.id.ll_zd);
        mImZdDis = findViewById(R.id.im_zd_dis);
        mImZdDis.setOnClickListener(this);
        mTvGoVip1 = findViewById(R.id.tv_go_vip1);
        mTvGoVip1.setOnClickListener(this);
        mTvGoVip2 = findViewById(R.id.tv_go_vip2);
        mTvGoVip2.setOnClickListener(this);
        mLlContainerTxt = findViewById(R.id.ll_container_txt);
        mLlContainerTxt.setOnClickListener(this);
        mLlContainerWord = findViewById(R.id.ll_container_word);
        mLlContainerWord.setOnClickListener(this);
        mLlContainerPdf = findViewById(R.id.ll_container_pdf);
        mLlContainerPdf.setOnClickListener(this);
        mTvSeekBarNum = findViewById(R.id.tv_SeekBar_num);
        mliTitle = findViewById(R.id.li_title);
        mRlTitle = findViewById(R.id.rl_title);
        mTvSearch = findViewById(R.id.tv_search);
        mTvSearch.setOnClickListener(this);
        mLlSearch = findViewById(R.id.ll_search);
        // The search field gets no click listener; it is only read, so any text change has to be
        // observed somewhere other than onClick.
        mEtSearch = findViewById(R.id.et_search);
        mTvNum = findViewById(R.id.tv_num);
        mIvPrevious = findViewById(R.id.iv_previous);
        mIvPrevious.setOnClickListener(this);
        mIvNext = findViewById(R.id.iv_next);
        mIvNext.setOnClickListener(this);
        mTvCancel = findViewById(R.id.tv_cancel);
        mTvCancel.setOnClickListener(this);
        v_bootm = findViewById(R.id.v_bootm);
        // Public like the title views, and likewise null until initView has run.
        dot_view = findViewById(R.id.dot_view);
        // The cut button is not kept in a field; it can only be identified in onClick by its id,
        // and nothing else here can reach it later.
        findViewById(R.id.tv_cut).setOnClickListener(this);
        ll_previous = findViewById(R.id.ll_previous);

        // This field is declared at the bottom of the class, not with the others; Java allows the
        // assignment here because fields are in scope across the whole class body.
        rl_switch_txt1 = findViewById(R.id.rl_switch_txt1);
        rl_switch_txt1.setOnClickListener(this);
        // The container and the label inside it are both wired, so a tap on either one reaches
        // onClick with a different id.
        mTvSwitchTxt1 = findViewById(R.id.tv_switch_txt1);
        mTvSwitchTxt1.setOnClickListener(this);
        mTvSwitchSx = findViewById(R.id.tv_switch_sx);
        mTvSwitchSx.setOnClickListener(this);
        mIvTopAi = findViewById(R.id.iv_top_ai);
        mIvTopAi.setOnClickListener(this);

        // The views from here down, apart from the tip row, get no listener; they are looked up
        // only so other code can show, hide or fill them.
        mLiAi = findViewById(R.id.li_ai);
        mTvAitis = findViewById(R.id.tv_ai_tis);
        mLiAitis = findViewById(R.id.li_ai_tis);
        mLiAitis.setOnClickListener(this);
        mRvAiList = findViewById(R.id.rv_ai);
        mLlRv = findViewById(R.id.ll_rv);

        mRlAiTis = findViewById(R.id.rl_ai_tis);
        mIvMoreLang = findViewById(R.id.iv_more_lang);
        mLlAiLoading = findViewById(R.id.ll_ai_loading);
    }

    private RelativeLayout rl_switch_txt1;
}
