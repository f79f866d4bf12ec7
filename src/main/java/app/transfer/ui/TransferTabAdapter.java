/*
 * Feeds a MagicIndicator CommonNavigator with tab titles and a line indicator, tied to a
 * ViewPager. The tab count comes from the titles array, and each title view colours itself between
 * the normal and selected colours. Tapping a title moves the pager to that title's index, so both
 * the navigator and the pager must be built from the same ordered titles.
 */
package app.transfer.ui;

import android.content.Context;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import cn.daltaro.voice.recorder.luyinji.R;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

public class TransferTabAdapter extends CommonNavigatorAdapter {
    public ViewPager viewPager;
    public Context context;
    public String[] titles;

    public TransferTabAdapter(Context context, ViewPager viewPager,String[] titles) {
        this.viewPager = viewPager;
        this.context = context;
        this.titles = titles;
    }

    @Override
    public int getCount() {
        // The navigator asks for one title view per element, with indexes 0 to length minus 1.
        return titles.length;
    }

    @Override
    public IPagerIndicator getIndicator(Context context) {
        LinePagerIndicator indicator = new LinePagerIndicator(context);
        indicator.setMode(1);
        // The indicator line uses the same colour as a selected title.
        indicator.setColors(context.getResources().getColor(R.color.tranfser_tab_s));
        return indicator;
    }

    @Override
    public IPagerTitleView getTitleView(Context context, final int index) {
        ColorTransitionPagerTitleView titleView = new ColorTransitionPagerTitleView(context);
        titleView.setTextSize(15);
        titleView.setNormalColor(context.getResources().getColor(R.color.tranfser_tab_n));
        titleView.setSelectedColor(context.getResources().getColor(R.color.tranfser_tab_s));
        titleView.setText(titles[index]);
        // The index is captured per title view, so each tap selects its own page.
        titleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewPager.setCurrentItem(index);
            }
        });
        return titleView;
    }
}
