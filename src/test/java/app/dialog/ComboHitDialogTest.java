/*
 * Shows ComboHitDialog with two benefit strings and inspects the list built from them. There must
 * be two items, and the second must be numbered "2、" and carry its own text. The left button must
 * then dismiss the dialog. The RecyclerView is measured and laid out by hand so its rows exist
 * before getChildAt reads them.
 */
package app.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Arrays;

import cn.daltaro.zldkj.voice2textbaselibrary.widget.ClickGuard;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import cn.daltaro.voice.recorder.luyinji.R;

/** VIP upsell: the package notice lists each benefit numbered from 1 and closes on its button. */
@RunWith(RobolectricTestRunner.class)
public class ComboHitDialogTest {

    @Before
    public void clearClickGuard() throws Exception {
        ClickGuard.reset();
    }

    @Test
    public void listsBenefitsNumberedAndClosesOnButton() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        ComboHitDialog dialog = new ComboHitDialog(activity);
        // The benefits are handed over before show, so the list is built from them.
        dialog.updateHits(Arrays.asList("无限次实时转写", "导出 Word 与 PDF"));
        dialog.show();
        ShadowLooper.idleMainLooper();

        assertTrue(dialog.dialog.isShowing());
        RecyclerView list = dialog.recyclerView;
        list.measure(0, 0);
        // A 1000 by 2000 area leaves room for both rows, so child 1 is the second item.
        list.layout(0, 0, 1000, 2000);
        assertEquals(2, list.getAdapter().getItemCount());
        TextView num = list.getChildAt(1).findViewById(R.id.tv_num);
        TextView hit = list.getChildAt(1).findViewById(R.id.tv_hit);
        // Numbering starts at 1, so position 1 shows "2、".
        assertEquals("2、", num.getText().toString());
        assertEquals("导出 Word 与 PDF", hit.getText().toString());

        // After the left button is clicked, idling the looper lets the dismissal finish before
        // isShowing is read.
        dialog.dialog.findViewById(R.id.tv_dialog_left_btn).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(dialog.dialog.isShowing());
    }
}
