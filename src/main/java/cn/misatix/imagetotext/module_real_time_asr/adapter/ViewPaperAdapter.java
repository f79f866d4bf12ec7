/*
 * Pages a list of prebuilt views in a ViewPager, using each view itself as its page key.
 */
package cn.misatix.imagetotext.module_real_time_asr.adapter;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

public class ViewPaperAdapter extends PagerAdapter {
    private List<View> views;

    public ViewPaperAdapter(List<View> views) {
        this.views = views;
    }

    @Override
    public int getCount() {
        // A null list yields zero pages, so the pager never asks for an item.
        return views != null ? views.size() : 0;
    }

    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        // Identity comparison is enough because instantiateItem returns the view itself as the
        // key.
        return arg0 == arg1;
    }

    @Override
    public void destroyItem(View container, int position, Object object) {
        ((ViewPager) container).removeView(views.get(position));
    }

    /**
     * Adds the view at child index 0 and returns it as the key; destroyItem removes the view by
     * position, so the list must keep its order while the pager shows it.
     */
    @Override
    public Object instantiateItem(View container, int position) {
        ((ViewPager) container).addView(views.get(position), 0);
        return views.get(position);
    }

}
