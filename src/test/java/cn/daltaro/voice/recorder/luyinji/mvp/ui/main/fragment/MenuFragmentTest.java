/*
 * Hosts MenuFragment in TestHostActivity and waits for its adapter to fill from the test backend.
 * A tile is found by its LocalMenuBean id, and the RecyclerView is measured and laid out so that
 * tile's view holder exists. The tile is then tapped to see which activity is started. For the
 * video tools, OneVideoMediaStore is registered under the "media" authority so the album picker
 * finds exactly one video. pickVideoFromTile goes through the picker and returns the intent the
 * app starts afterwards. Two tests first apply the backend's common configuration list through
 * ConfigManager, which decides which tools appear.
 */
package cn.daltaro.voice.recorder.luyinji.mvp.ui.main.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;

import com.yanzhenjie.album.app.album.AlbumActivity;

import app.dialog.TestHostActivity;
import app.prefs.ConfigManager;
import app.util.RxResponseUtils;
import cn.daltaro.zldkj.voice2textbaselibrary.core.DataManager;
import cn.daltaro.voice.recorder.luyinji.mvp.ui.main.adapter.MenuAdapter;
import cn.daltaro.voice.recorder.luyinji.mvp.ui.my.activity.RecycleActivity;
import app.prefs.UserStore;
import cn.misatix.imagetotext.core.ui.menu.activity.Video2TextSubmitActivity;
import cn.misatix.imagetotext.core.ui.menu.activity.VideoPreviewActivity;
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

    /**
     * Polls up to 250 times at 20 ms, about 5 s, idling only the looper work already due; on
     * timeout it returns without failing.
     */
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

        // Stays -1 if no item has id 4; if several match, the last one wins.
        int recycle = -1;
        for (int i = 0; i < adapter.getItemCount(); i++) {
            Object item = adapter.items.get(i);
            if (item instanceof LocalMenuBean && ((LocalMenuBean) item).getId() == 4) {
                recycle = i;
            }
        }
        RecyclerView list = fragment.recyclerView;
        // RecyclerView creates view holders only for laid-out positions, so it is given a fixed
        // 1080x4000 size; without layout findViewHolderForAdapterPosition returns null.
        list.measure(android.view.View.MeasureSpec.makeMeasureSpec(1080, android.view.View.MeasureSpec.EXACTLY), android.view.View.MeasureSpec.makeMeasureSpec(4000, android.view.View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        RecyclerView.ViewHolder tile = list.findViewHolderForAdapterPosition(recycle);
        ((MenuAdapter.MenuItemViewHolder) tile).container.performClick();
        // The tile starts RecycleActivity from the host activity, where the shadow records it.
        Intent opened = shadowOf(host).getNextStartedActivity();
        assertEquals(RecycleActivity.class.getName(), opened.getComponent().getClassName());
    }

    @Test
    public void theBackendsConfigurationShowsImageToTextInTheTools() throws InterruptedException {
        // The common configuration list, applied as the app applies it at start (normal mode).
        ConfigManager.applyConfigList(DataManager.getInstance().getCommonList().compose(RxResponseUtils.unwrapResponse()).blockingFirst());
        TestHostActivity host = Robolectric.buildActivity(TestHostActivity.class).setup().get();
        MenuFragment fragment = MenuFragment.newInstance();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        waitFor(() -> fragment.adapter.getItemCount() > 0);
        boolean imageToText = false;
        // Scans all items for a LocalMenuBean with the expected title; |= keeps the result true
        // once a match is seen.
        for (Object item : fragment.adapter.items) {
            imageToText |= item instanceof LocalMenuBean && "图片转文字".equals(((LocalMenuBean) item).getTitle());
        }
        org.junit.Assert.assertTrue(imageToText);
    }

    /** The device's media store with one video in it (Robolectric has no media provider). */
    public static class OneVideoMediaStore extends ContentProvider {
        /**
         * Set by the test before the provider is registered, and read on every query for the path
         * and size.
         */
        static File video;

        @Override
        public boolean onCreate() {
            // Returning true reports the provider as loaded.
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // The cursor has exactly the caller's columns. Any URI without "/video/" in its path
            // gets an empty cursor, so only video queries find the file.
            MatrixCursor cursor = new MatrixCursor(projection);
            if (!uri.getPath().contains("/video/")) return cursor;
            // Fills each requested column by name and puts 0 in any other. For example, projection
            // {_data, duration} gives the row {video path, 2000}.
            Object[] row = new Object[projection.length];
            for (int i = 0; i < projection.length; i++) {
                switch (projection[i]) {
                    case "_data": row[i] = video.getPath(); break;
                    case "bucket_display_name": row[i] = "Camera"; break;
                    case "mime_type": row[i] = "video/mp4"; break;
                    case "_size": row[i] = video.length(); break;
                    case "duration": row[i] = 2000L; break;
                    default: row[i] = 0;
                }
            }
            // Each video query returns exactly one row, so the picker lists one item.
            cursor.addRow(row);
            return cursor;
        }

        /**
         * The remaining operations do nothing: getType and insert return null, and delete and
         * update report 0 rows.
         */
        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /** Taps the tool's tile, picks the one video in the picker that opens, and returns what the app opens next. */
    private static Intent pickVideoFromTile(TestHostActivity host, MenuFragment fragment, int id) throws Exception {
        // Reset on each call because the helper runs twice in one test, and the second tile tap
        // follows the first closely.
        ClickGuard.reset();
        MenuAdapter adapter = fragment.adapter;
        // If several items share the id, the last one wins.
        int tile = -1;
        for (int i = 0; i < adapter.getItemCount(); i++) {
            Object item = adapter.items.get(i);
            if (item instanceof LocalMenuBean && ((LocalMenuBean) item).getId() == id) tile = i;
        }
        RecyclerView list = fragment.recyclerView;
        list.measure(android.view.View.MeasureSpec.makeMeasureSpec(1080, android.view.View.MeasureSpec.EXACTLY), android.view.View.MeasureSpec.makeMeasureSpec(20000, android.view.View.MeasureSpec.EXACTLY));
        // The 20000-pixel height lets every tile get a view holder, whatever its position in the
        // list.
        list.layout(0, 0, 1080, 20000);
        ((MenuAdapter.MenuItemViewHolder) list.findViewHolderForAdapterPosition(tile)).container.performClick();
        // The tile first opens the album picker; this also consumes that intent, so the next read
        // sees only what follows the pick.
        Intent picker = shadowOf(host).getNextStartedActivity();
        assertEquals(AlbumActivity.class.getName(), picker.getComponent().getClassName());

        // The picker is built from the captured intent, so it gets the options the tile put in it.
        AlbumActivity album = Robolectric.buildActivity(AlbumActivity.class, picker).setup().get();
        RecyclerView media = album.findViewById(com.yanzhenjie.album.R.id.recycler_view);
        // Waits until the picker's list holds the one video from OneVideoMediaStore.
        waitFor(() -> media.getAdapter() != null && media.getAdapter().getItemCount() == 1);
        // measure(0, 0) is an unspecified measure in both directions; the layout then gives a
        // 1080x1920 area so item 0 has a holder.
        media.measure(0, 0);
        media.layout(0, 0, 1080, 1920);
        media.findViewHolderForAdapterPosition(0).itemView.performClick();
        // Picking the item leads the app to start the next screen from the host, so the test waits
        // for that intent to be recorded.
        waitFor(() -> shadowOf(host).peekNextStartedActivity() != null);
        return shadowOf(host).getNextStartedActivity();
    }

    @Test
    public void videoTilesOpenThePickerAndHandThePickedVideoOn() throws Exception {
        File video = new File(RuntimeEnvironment.getApplication().getFilesDir(), "clip.mp4");
        // Writes 4096 zero bytes so the file exists and _size reports a nonzero length.
        Files.write(video.toPath(), new byte[4096]);
        OneVideoMediaStore.video = video;
        // Registers the provider under the media authority that media store queries use.
        Robolectric.setupContentProvider(OneVideoMediaStore.class, "media");
        // Both storage permissions are granted before the picker opens.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // A stored token makes the session count as signed in before the tools are tapped.
        UserStore.putValue("token", "t");
        // the configuration shows 视频转文字 (is_close_voicetext 0), applied as the app applies it at start
        ConfigManager.applyConfigList(DataManager.getInstance().getCommonList().compose(RxResponseUtils.unwrapResponse()).blockingFirst());
        TestHostActivity host = Robolectric.buildActivity(TestHostActivity.class).setup().get();
        MenuFragment fragment = MenuFragment.newInstance();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        waitFor(() -> fragment.adapter.getItemCount() > 0);

        // Tile 8 leads to VideoPreviewActivity and tile 10 to Video2TextSubmitActivity; both must
        // receive the picked file's path under key_path.
        Intent preview = pickVideoFromTile(host, fragment, 8);
        assertEquals(VideoPreviewActivity.class.getName(), preview.getComponent().getClassName());
        assertEquals(video.getPath(), preview.getStringExtra("key_path"));
        Intent submit = pickVideoFromTile(host, fragment, 10);
        assertEquals(Video2TextSubmitActivity.class.getName(), submit.getComponent().getClassName());
        assertEquals(video.getPath(), submit.getStringExtra("key_path"));
    }
}
