package cn.misatix.imagetotext.module_real_time_asr.order.activity;

import app.voicetext.AudioFilePresenter;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import cn.daltaro.zldkj.voice2textbaselibrary.base.activity.BaseActivity;
import cn.daltaro.zldkj.voice2textbaselibrary.widget.DotView;
import cn.daltaro.zldkj.voice2textbaselibrary.widget.VerticalSeekBar;
import cn.misatix.imagetotext.module_real_time_asr.R;

import contract.SwitchTextContract;

/**
 * Activity that binds the detail layout and routes every registered view's clicks to a single
 * onClick handler, with its presenter typed as AudioFilePresenter. Every view field stays null
 * until initView runs, so reading one earlier throws a NullPointerException.
 */
public class SwitchTextDetailV3Activity extends BaseActivity<AudioFilePresenter> implements SwitchTextContract.PlayerViewListener, View.OnClickListener {
    /**
     * Public, unlike most fields here, so code outside this class can read it. It is only assigned
     * once initView has looked it up.
     */
    public DotView dot_view;

    private ImageView mIvEdit;
    private ImageView mIvFinsh;
    private ImageView mIvMore;
    private TextView mTvFileTitle;

    private TextView mTvFileTime;
    private TextView mTvFileDuration;
    private LinearLayout mLlBottom;
    private VerticalSeekBar seekbarPlaybar_zxh;
    private TextView mTvSchedule;
    private TextView mTvTotalTime;
    private TextView mTvMark;
    private TextView mTvSwitchSx;
    private ImageView mIvSeekLeft;
    private ImageView mIvPlayPause;
    private ImageView mIvSeekRight;
    private TextView mTvPlaySd;
    private LinearLayout ll_container_clip;
    private RelativeLayout mRlContainerOp;
    private LinearLayout mLlContainerOp;
    private TextView mTvSeekBarNum;
    private RelativeLayout mRlGjzx;
    private ImageView mIvGjzx;
    private TextView mTvGjzx;
    private LinearLayout mLlContainerTrans;
    private LinearLayout mLlContainerCopy;
    private LinearLayout mLlContainerShare;
    private TextView mTvOrderStatus1;
    private NestedScrollView mScrollView;

    private RelativeLayout mRlCon;
    private RecyclerView mRvList;
    /**
     * Public, like dot_view, and also null until initView has assigned it.
     */
    public TextView tvAudioToTitle;
    public TextView tvDAudioToTitle;
    private LinearLayout mLlAudioToTxt;

    private LinearLayout mLlContainerStartSwitch;

    private TextView mTvFailMsg;
    private TextView mTvSwitchTxt;
    private TextView mTvSwitchTxt1;
    private RelativeLayout rl_switch_txt1;
    private TextView mTvSave;

    private LinearLayout mLiBase;
    private LinearLayout mLlZd;
    private ImageView mImZdDis;
    private TextView mTvGoVip1;
    private TextView mTvGoVip2;

    private LinearLayout mLlContainerTxt;
    private LinearLayout mLlContainerWord;
    private LinearLayout mLlContainerPdf;

    private RelativeLayout mRlTitle;
    private TextView mTvSearch;
    private LinearLayout mLlSearch;
    private EditText mEtSearch;
    private TextView mTvNum;
    private ImageView mIvPrevious;
    private ImageView mIvNext;
    private TextView mTvCancel;

    // Looks up the layout's views and registers this activity as their click listener.
    private void initView() {
        // findViewById only searches the layout already set as the content view, so initView must
        // run after that. An id missing from that layout returns null and fails on the next
        // setOnClickListener call.
        mIvEdit = (ImageView) findViewById(R.id.iv_edit);
        mIvEdit.setOnClickListener(this);
        mIvFinsh = (ImageView) findViewById(R.id.iv_finsh);
        mIvFinsh.setOnClickListener(this);
        mIvMore = (ImageView) findViewById(R.id.iv_more);
        mIvMore.setOnClickListener(this);
        mTvFileTitle = (TextView) findViewById(R.id.tv_file_title);
        mTvFileTime = (TextView) findViewById(R.id.tv_file_time);
        mTvFileDuration = (TextView) findViewById(R.id.tv_file_duration);
        mLlBottom = (LinearLayout) findViewById(R.id.ll_bottom);
        // The cast must match the view type declared in the layout XML. A mismatch throws
        // ClassCastException here rather than at first use.
        seekbarPlaybar_zxh = (VerticalSeekBar) findViewById(R.id.seekbar_playbar_zxh);
        mTvSchedule = (TextView) findViewById(R.id.tv_schedule);
        mTvTotalTime = (TextView) findViewById(R.id.tv_total_time);
        mTvMark = (TextView) findViewById(R.id.tv_mark);
        mTvMark.setOnClickListener(this);
        mTvSwitchSx = (TextView) findViewById(R.id.tv_switch_sx);
        mTvSwitchSx.setOnClickListener(this);
        mIvSeekLeft = (ImageView) findViewById(R.id.iv_seek_left);
        mIvSeekLeft.setOnClickListener(this);
        mIvPlayPause = (ImageView) findViewById(R.id.iv_play_pause);
        mIvPlayPause.setOnClickListener(this);
        mIvSeekRight = (ImageView) findViewById(R.id.iv_seek_right);
        mIvSeekRight.setOnClickListener(this);
        mTvPlaySd = (TextView) findViewById(R.id.tv_play_sd);
        mTvPlaySd.setOnClickListener(this);
        ll_container_clip = (LinearLayout) findViewById(R.id.ll_container_clip);
        // A container registered here makes a tap anywhere inside its bounds reach onClick, unless
        // a child view consumes the touch first.
        ll_container_clip.setOnClickListener(this);
        mRlContainerOp = (RelativeLayout) findViewById(R.id.rl_container_op);
        mLlContainerOp = (LinearLayout) findViewById(R.id.ll_container_op);
        mTvSeekBarNum = (TextView) findViewById(R.id.tv_SeekBar_num);
        mRlGjzx = (RelativeLayout) findViewById(R.id.rl_gjzx);
        mRlGjzx.setOnClickListener(this);
        mIvGjzx = (ImageView) findViewById(R.id.iv_gjzx);
        mTvGjzx = (TextView) findViewById(R.id.tv_gjzx);
        mLlContainerTrans = (LinearLayout) findViewById(R.id.ll_container_trans);
        mLlContainerTrans.setOnClickListener(this);
        mLlContainerCopy = (LinearLayout) findViewById(R.id.ll_container_copy);
        mLlContainerCopy.setOnClickListener(this);
        mLlContainerShare = (LinearLayout) findViewById(R.id.ll_container_share);
        mLlContainerShare.setOnClickListener(this);
        mTvOrderStatus1 = (TextView) findViewById(R.id.tv_order_status1);
        mScrollView = (NestedScrollView) findViewById(R.id.scroll_view);
        dot_view = (DotView) findViewById(R.id.dot_view);
        mRlCon = (RelativeLayout) findViewById(R.id.rl_con);
        mRvList = (RecyclerView) findViewById(R.id.rv_list);
        tvAudioToTitle = (TextView) findViewById(R.id.tv_audio_to_title);
        tvAudioToTitle.setOnClickListener(this);
        tvDAudioToTitle = (TextView) findViewById(R.id.tv_d_audio_to_title);
        tvDAudioToTitle.setOnClickListener(this);
        mLlAudioToTxt = (LinearLayout) findViewById(R.id.ll_audio_to_txt);
        mLlAudioToTxt.setOnClickListener(this);
        // No listener is set on this container, so it is only shown or hidden and never handled as
        // a click. The same holds for other lookups that have no setOnClickListener call.
        mLlContainerStartSwitch = (LinearLayout) findViewById(R.id.ll_container_start_switch);

        mTvFailMsg = (TextView) findViewById(R.id.tv_fail_msg);
        mTvSwitchTxt = (TextView) findViewById(R.id.tv_switch_txt);
        mTvSwitchTxt1 = (TextView) findViewById(R.id.tv_switch_txt1);
        rl_switch_txt1 = (RelativeLayout) findViewById(R.id.rl_switch_txt1);
        rl_switch_txt1.setOnClickListener(this);

        // These listeners are registered after rl_switch_txt1's, but the order does not matter.
        // Each view holds its own single listener, and this activity is the same instance for all
        // of them.
        mTvSwitchTxt.setOnClickListener(this);
        mTvSwitchTxt1.setOnClickListener(this);
        mTvSave = (TextView) findViewById(R.id.tv_save);
        mTvSave.setOnClickListener(this);

        mLiBase = (LinearLayout) findViewById(R.id.li_base);
        mLlZd = (LinearLayout) findViewById(R.id.ll_zd);
        mImZdDis = (ImageView) findViewById(R.id.im_zd_dis);
        mImZdDis.setOnClickListener(this);
        mTvGoVip1 = (TextView) findViewById(R.id.tv_go_vip1);
        mTvGoVip1.setOnClickListener(this);
        mTvGoVip2 = (TextView) findViewById(R.id.tv_go_vip2);
        mTvGoVip2.setOnClickListener(this);

        mLlContainerTxt = (LinearLayout) findViewById(R.id.ll_container_txt);
        mLlContainerTxt.setOnClickListener(this);
        mLlContainerWord = (LinearLayout) findViewById(R.id.ll_container_word);
        mLlContainerWord.setOnClickListener(this);
        mLlContainerPdf = (LinearLayout) findViewById(R.id.ll_container_pdf);
        mLlContainerPdf.setOnClickListener(this);
        // The title bar is looked up without a listener, so it can be toggled or changed without
        // being handled as a click.
        mRlTitle = (RelativeLayout) findViewById(R.id.rl_title);

        mTvSearch = (TextView) findViewById(R.id.tv_search);
        mTvSearch.setOnClickListener(this);
        mLlSearch = (LinearLayout) findViewById(R.id.ll_search);
        // The search field gets no click listener, so edits to its text are not routed through
        // onClick. Search navigation runs through the previous, next and cancel controls below.
        mEtSearch = (EditText) findViewById(R.id.et_search);
        mTvNum = (TextView) findViewById(R.id.tv_num);
        mIvPrevious = (ImageView) findViewById(R.id.iv_previous);
        mIvPrevious.setOnClickListener(this);
        mIvNext = (ImageView) findViewById(R.id.iv_next);
        mIvNext.setOnClickListener(this);
        mTvCancel = (TextView) findViewById(R.id.tv_cancel);
        // Every click view above shares this activity as its listener. onClick therefore has to
        // tell them apart by view or id, and a view added here without a matching case is silently
        // ignored.
        mTvCancel.setOnClickListener(this);
    }
}
