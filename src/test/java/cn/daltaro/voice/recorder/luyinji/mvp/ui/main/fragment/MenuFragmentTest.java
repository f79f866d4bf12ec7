package cn.daltaro.voice.recorder.luyinji.mvp.ui.main.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.function.BooleanSupplier;

import app.dialog.TestHostActivity;
import cn.daltaro.voice.recorder.luyinji.mvp.ui.main.adapter.MenuAdapter;
import cn.daltaro.voice.recorder.luyinji.mvp.ui.my.activity.RecycleActivity;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.other.LocalMenuBean;
import cn.daltaro.zldkj.voice2textbaselibrary.widget.ClickGuard;
import zld.backend.TestBackend;

/** The tools tab: the menu loads its banner and tools, and a tool's tile opens that tool. */
@RunWith(RobolectricTestRunner.class)
public class MenuFragmentTest {

    @Before
    public void setUp() throws Exception {
        TestBackend.url();
        ClickGuard.reset();
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
    }

    @Test
    public void recycleBinTileOpensTheRecycleBin() throws InterruptedException {
        TestHostActivity host = Robolectric.buildActivity(TestHostActivity.class).setup().get();
        MenuFragment fragment = MenuFragment.newInstance();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        MenuAdapter adapter = fragment.adapter;
        waitFor(() -> adapter.getItemCount() > 0);

        int recycle = -1;
        for (int i = 0; i < adapter.getItemCount(); i++) {
            Object item = adapter.items.get(i);
            if (item instanceof LocalMenuBean && ((LocalMenuBean) item).getId() == 4) {
                recycle = i;
            }
        }
        RecyclerView list = fragment.recyclerView;
        list.measure(android.view.View.MeasureSpec.makeMeasureSpec(1080, android.view.View.MeasureSpec.EXACTLY), android.view.View.MeasureSpec.makeMeasureSpec(4000, android.view.View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        RecyclerView.ViewHolder tile = list.findViewHolderForAdapterPosition(recycle);
        ((MenuAdapter.MenuItemViewHolder) tile).container.performClick();
        Intent opened = shadowOf(host).getNextStartedActivity();
        assertEquals(RecycleActivity.class.getName(), opened.getComponent().getClassName());
    }
}
