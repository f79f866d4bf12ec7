package app.util;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.j_2;
import androidx.fragment.app.q_2;
import androidx.viewpager.widget.ViewPager;

import java.util.List;

public class FragmentPagerHelper {
    /**
     * Binds a fixed fragment list to the pager; positions index straight into fmentList.
     */
    public static void setupPager(ViewPager vp, final List<Fragment> fmentList, final j_2 fm){
        vp.setAdapter(new q_2(fm){

            @Override
            public Fragment a(int position) {
                Fragment fragment = fmentList.get(position);
                return fragment;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                Fragment fragment = fmentList.get(position);
                fm.i()
                        .y(fragment)
                        .r();
            }

            @Override
            public int getCount() {
                return fmentList.size();
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                Fragment fragment = (Fragment) super.instantiateItem(container, position);
                fm.i()
                        .T(fragment)
                        .r();
                return fragment;
            }
        });
        // The offscreen limit equals the list size, so every page is kept alive at once.
        vp.setOffscreenPageLimit(fmentList.size());
    }
}
