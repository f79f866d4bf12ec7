/*
 * Opens the tutorial list screen and lays out its list at a fixed size so that rows get bound,
 * then taps the fifth row. The started intent must target the common web screen, with the fifth
 * entry of the screen's URL array as its link. The row count is checked against the title array
 * first, so the titles, URLs and rows are expected to line up by index.
 */
package cn.misatix.imagetotext.core.ui.record.activity;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import cn.daltaro.zldkj.voice2textbaselibrary.widget.ClickGuard;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import cn.daltaro.voice.recorder.luyinji.R;
import cn.daltaro.zldkj.voice2textbaselibrary.mvp.ui.other.CommonWebviewActivity;

import static org.robolectric.Shadows.shadowOf;

/** Phone setup tutorials: tapping a row opens that guide's page in the web screen. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TutoriaListActivityTest {

    @Before
    public void clearClickGuard() throws Exception {
        ClickGuard.reset();
    }

    @Test
    public void aRowOpensItsGuide() {
        TutoriaListActivity activity = Robolectric.buildActivity(TutoriaListActivity.class).setup().visible().get();
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        // Measuring and laying out at 480 by 2000 px makes the RecyclerView create view holders.
        // Without this, findViewHolderForAdapterPosition below would have no holder to return.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 2000);
        ShadowLooper.idleMainLooper();
        assertEquals(TutoriaListActivity.TUTORIA_TITLES.length, list.getAdapter().getItemCount());

        // Position 4 is the fifth row. The click goes to the row's inner container view, not to
        // the row root.
        list.findViewHolderForAdapterPosition(4).itemView.findViewById(R.id.ll_container).performClick();

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(CommonWebviewActivity.class.getName(), next.getComponent().getClassName());
        // The link must be the URL at the same index as the tapped row.
        assertEquals(TutoriaListActivity.TUTORIA_URLS[4], next.getStringExtra(CommonWebviewActivity.KEY_LINK));
    }
}
