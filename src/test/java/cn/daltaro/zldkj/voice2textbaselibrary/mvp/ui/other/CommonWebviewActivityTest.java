/*
 * Opens the in-app web page with a title and a link in its intent. It then checks the title bar
 * text, the URL last loaded by the web view found under the container, and that the close button
 * finishes the activity. findWebView searches the view tree depth-first, so the test does not
 * depend on where inside flContainerWebView the web view sits.
 */
package cn.daltaro.zldkj.voice2textbaselibrary.mvp.ui.other;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.webkit.WebView;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import cn.daltaro.zldkj.voice2textbaselibrary.widget.ClickGuard;

/** In-app web page: shows the title it is opened with and loads its link in the page's web view. */
@RunWith(RobolectricTestRunner.class)
public class CommonWebviewActivityTest {

    @Test
    public void opensTheLinkUnderItsTitleAndClosesFromTheBar() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommonWebviewActivity.class)
                .putExtra(CommonWebviewActivity.KEY_TITLE, "帮助中心")
                .putExtra(CommonWebviewActivity.KEY_LINK, "https://help.example.test/faq");
        ActivityController<CommonWebviewActivity> controller =
                Robolectric.buildActivity(CommonWebviewActivity.class, intent).setup();
        CommonWebviewActivity activity = controller.get();
        // Drains posted main-thread work so the page load has been issued before the shadow's last
        // loaded URL is read.
        ShadowLooper.idleMainLooper();

        assertEquals("帮助中心", activity.tvNavigationBarCenter.getText().toString());
        WebView web = findWebView(activity.flContainerWebView);
        assertEquals("https://help.example.test/faq", Shadows.shadowOf(web).getLastLoadedUrl());

        // Clears the shared debounce state so a click from an earlier test can't swallow this
        // close click.
        ClickGuard.reset();
        activity.tvNavigationBarLeftClose.performClick();
        assertTrue(activity.isFinishing());
    }

    /**
     * Depth-first search that checks the view itself first, then each child in order. It returns
     * the first WebView found, or null when the tree holds none.
     */
    private static WebView findWebView(android.view.View view) {
        if (view instanceof WebView) {
            return (WebView) view;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                WebView found = findWebView(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
