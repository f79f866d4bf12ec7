/*
 * Shows a popup placed below its anchor that previews transcript sentences in a list and lets the
 * user set three display flags before importing. setui must run before any switch is tapped. It
 * stores the settings and sentence list, creates the RealTimeTranPreviewAdapter once, seeds the
 * name and time flags from the settings, and turns the third flag on. Each switch tap flips its
 * public flag, swaps the icon, pushes the flag into the adapter and rebinds list_text. The import
 * tap hands the three flags and the current name text to the registered listener, and the name tap
 * hands over the name TextView itself.
 */
package cn.misatix.imagetotext.module_real_time_asr.common.popupwindows;

import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.daltaro.zldkj.voice2textbaselibrary.base.activity.BaseActivity;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.other.OrderRealTimeTextNewBean;
import cn.misatix.imagetotext.module_real_time_asr.R;
import cn.misatix.imagetotext.module_real_time_asr.play.adapter.RealTimeTranPreviewAdapter;

import java.util.List;

import razerdp.basepopup.BasePopupWindow;

public class AudioImportTranPop extends BasePopupWindow implements View.OnClickListener {
    private View view, mViewFinsh;
    private ImageView mIvDis;
    private RecyclerView mRvList;
    private TextView mTvContent, mTvName, tv_fd_name;
    private ImageView mIvNameSwitch, mIvTimeSwitch, mIvFdSwitch;
    private TextView mTvImport;
    private BaseActivity activity;
    /**
     * Created only on the first setui call and reused after that; the rows it shows are rebound
     * through setNewInstance on each switch tap.
     */
    public RealTimeTranPreviewAdapter adapter;
    /**
     * Concatenation of every sentence in list_text with no separator, rebuilt from empty on each
     * setui call; for example, sentences "ab" and "cd" give "abcd".
     */
    public String msg = "";
    /**
     * These three flags always match the on/off icon of their switch and are reported to tv_import
     * in this order: name, time, isfd.
     */
    public boolean isVisibilityName;
    public boolean isVisibilityTime;
    public boolean isfd;
    public OrderRealTimeTextNewBean.Setting setting;
    public List<OrderRealTimeTextNewBean.Text> list_text;

    /**
     * initView runs here, so view lookups and click wiring happen once per popup instance rather
     * than on each show.
     */
    public AudioImportTranPop(BaseActivity activity) {
        super(activity);
        this.activity = activity;
        setPopupGravity(GravityMode.RELATIVE_TO_ANCHOR, Gravity.BOTTOM);
        initView();
    }

    /**
     * Only the outside strip, the close icon, the name text, the three switches and the import
     * text are routed to onClick; tv_content and tv_fd_name get no listener.
     */
    private void initView() {
        mViewFinsh = findViewById(R.id.view_finsh);
        mViewFinsh.setOnClickListener(this);
        mIvDis = findViewById(R.id.iv_dis);
        mIvDis.setOnClickListener(this);
        mRvList = findViewById(R.id.recycler_view);
        mTvContent = findViewById(R.id.tv_content);
        mTvName = findViewById(R.id.tv_name);
        mTvName.setOnClickListener(this);
        tv_fd_name = findViewById(R.id.tv_fd_name);
        mIvNameSwitch = findViewById(R.id.iv_name_switch);
        mIvNameSwitch.setOnClickListener(this);
        mIvTimeSwitch = findViewById(R.id.iv_time_switch);
        mIvTimeSwitch.setOnClickListener(this);
        mIvFdSwitch = findViewById(R.id.iv_fd_switch);
        mIvFdSwitch.setOnClickListener(this);
        mTvImport = findViewById(R.id.tv_import);
        mTvImport.setOnClickListener(this);

    }


    @Override
    public void onClick(View view) {
        // view_finsh and iv_dis both just dismiss, while the switch branches dereference adapter,
        // so setui must have been called before any switch can be tapped.
        if (view.getId() == R.id.view_finsh) {
            dismiss();
        } else if (view.getId() == R.id.iv_dis) {
            dismiss();
        } else if (view.getId() == R.id.tv_name) {
            if (onClickListener != null) {
                onClickListener.tv_name(mTvName);
            }
        } else if (view.getId() == R.id.iv_name_switch) {
            // Example: with the flag true, a tap sets it false and shows the off icon, and
            // notifyDataSetChanged then redraws every row with names hidden.
            if (isVisibilityName) {
                isVisibilityName = false;
                mIvNameSwitch.setImageResource(R.mipmap.ic_ad_off);
            } else {
                isVisibilityName = true;
                mIvNameSwitch.setImageResource(R.mipmap.ic_ad_on);
            }
            adapter.setVisibilityName(isVisibilityName);
            adapter.setNewInstance(list_text);
            adapter.notifyDataSetChanged();
        } else if (view.getId() == R.id.iv_time_switch) {
            if (isVisibilityTime) {
                isVisibilityTime = false;
                mIvTimeSwitch.setImageResource(R.mipmap.ic_ad_off);
            } else {
                isVisibilityTime = true;
                mIvTimeSwitch.setImageResource(R.mipmap.ic_ad_on);
            }
            adapter.setVisibilityTime(isVisibilityTime);
            adapter.setNewInstance(list_text);
            adapter.notifyDataSetChanged();
        } else if (view.getId() == R.id.iv_fd_switch) {
            if (isfd) {
                isfd = false;
                mIvFdSwitch.setImageResource(R.mipmap.ic_ad_off);
            } else {
                isfd = true;
                mIvFdSwitch.setImageResource(R.mipmap.ic_ad_on);
            }
            adapter.setVisibilityFd(isfd);
            adapter.setNewInstance(list_text);
            adapter.notifyDataSetChanged();
        } else if (view.getId() == R.id.tv_import) {
            if (onClickListener != null) {
                // The name sent is whatever mTvName shows at tap time: the order_no from setui,
                // unless the caller changed it through the tv_name callback.
                onClickListener.tv_import(isVisibilityName, isVisibilityTime, isfd, mTvName.getText().toString());
            }
        }

    }

    @Override
    public View onCreateContentView() {
        this.view = createPopupById(R.layout.pop_audio_import_hit);
        return view;
    }

    /**
     * Type 1 enables the view at full opacity and type 2 disables it at half opacity; any other
     * value leaves the view unchanged.
     */
    public void setviewhit(View view, int type) {
        if (type == 1) {
            view.setClickable(true);
            view.setEnabled(true);
            view.setAlpha(1);
        } else if (type == 2) {
            view.setClickable(false);
            view.setEnabled(false);
            view.setAlpha((float) 0.5);

        }

    }

    private void dismis() {

    }

    private OnClickListener onClickListener;

    /**
     * tv_name receives the TextView itself, so the caller can replace the name that tv_import
     * later reports.
     */
    public interface OnClickListener {
        void tv_name(TextView tvName);

        void tv_import(boolean nameb, boolean timeb, boolean strb, String name);
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public void setFdName(String nameStr){
        tv_fd_name.setText(nameStr);
    }

    /**
     * setting and list must be non-null, because setting is dereferenced and list is iterated; a
     * new LinearLayoutManager is attached on every call.
     */
    public void setui(OrderRealTimeTextNewBean.Setting setting, List<OrderRealTimeTextNewBean.Text> list, String order_no) {
        mTvName.setText(order_no);
        this.setting = setting;
        this.list_text = list;
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
        mRvList.setLayoutManager(linearLayoutManager);
        if (adapter == null) {
            adapter = new RealTimeTranPreviewAdapter(this.list_text);
        }
        if (this.setting.isIsShowSpeaker()) {
            isVisibilityName = true;
            mIvNameSwitch.setImageResource(R.mipmap.ic_ad_on);
        } else {
            isVisibilityName = false;
            mIvNameSwitch.setImageResource(R.mipmap.ic_ad_off);
        }
        if (this.setting.isIsShowTime()) {
            isVisibilityTime = true;
            mIvTimeSwitch.setImageResource(R.mipmap.ic_ad_on);
        } else {
            isVisibilityTime = false;
            mIvTimeSwitch.setImageResource(R.mipmap.ic_ad_off);
        }

        // The third flag starts on every time, whatever the settings hold.
        isfd = true;
        mIvFdSwitch.setImageResource(R.mipmap.ic_ad_on);

        msg = "";
        for (OrderRealTimeTextNewBean.Text text : this.list_text) {
            msg += text.getSentences();
        }
        // The adapter gets the speaker and time values straight from setting, which are the same
        // values just copied into the two flags.
        adapter.setVisibilityName(this.setting.isIsShowSpeaker());
        adapter.setVisibilityTime(this.setting.isIsShowTime());
        adapter.setVisibilityFd(isfd);
        mRvList.setAdapter(adapter);
    }

}
