/*
 * Builds a vertical RecyclerView in code and fills it from the saved download queue, split by
 * status into two titled groups. Three RxBus streams, observed on the main thread, keep it
 * current. Progress events update one matching row in place, while status and refresh events
 * rebuild the whole list from the database. The subscriptions last from onViewCreated until
 * onDestroyView.
 */
package fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.daltaro.zldkj.voice2textbaselibrary.base.rx.RxBus;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.other.LocalTitleBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.db.bean.DownloadQueneBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.db.utils.DBDownLoadQueneUtil;

import java.util.ArrayList;
import java.util.List;

import app.transfer.ui.DownloadListAdapter;
import events.DownloadProgressEvent;
import events.DownloadStatusEvent;
import events.DownloadRefreshEvent;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;

/**
 * The download queue of the transfer list: entries waiting or downloading, then finished or failed
 * ones, each group under a title. DownLoadFileJob's events move the progress and reload the list.
 */
public class DownloadListFragment extends Fragment {

    /**
     * Handed to the adapter as this same list. It mixes LocalTitleBean headers with
     * DownloadQueneBean rows, hence Object.
     */
    public final List<Object> items = new ArrayList<>();
    public DownloadListAdapter adapter;
    /**
     * Emptied with clear rather than dispose, so the container still takes new subscriptions when
     * the view is created again.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    public static DownloadListFragment newInstance() {
        return new DownloadListFragment();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        RecyclerView recyclerView = new RecyclerView(requireContext());
        recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
        adapter = new DownloadListAdapter(requireContext(), items);
        recyclerView.setAdapter(adapter);
        return recyclerView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // Uses the adapter made in onCreateView, and shows the saved state before any event
        // arrives.
        loadList();
        disposables.add(RxBus.getInstance().toObservable(DownloadProgressEvent.class)
                .observeOn(AndroidSchedulers.mainThread()).subscribe(this::onProgress));
        disposables.add(RxBus.getInstance().toObservable(DownloadStatusEvent.class)
                .observeOn(AndroidSchedulers.mainThread()).subscribe(event -> loadList()));
        disposables.add(RxBus.getInstance().toObservable(DownloadRefreshEvent.class)
                .observeOn(AndroidSchedulers.mainThread()).subscribe(event -> loadList()));
    }

    /**
     * Status 0 or 1 goes to the first group and any other status to the second, each keeping the
     * query's order. Statuses 2, 0, 1, 3 give a title with count 2, the 0 and 1 entries, then a
     * title with count 2 and the 2 and 3 entries. An empty group gets no title, so an empty queue
     * leaves an empty list.
     */
    public void loadList() {
        List<Object> running = new ArrayList<>();
        List<Object> ended = new ArrayList<>();
        for (DownloadQueneBean bean : DBDownLoadQueneUtil.queryAllByUserId()) {
            (bean.getStatus() == 0 || bean.getStatus() == 1 ? running : ended).add(bean);
        }
        // Cleared only after the query has run, so a failing query leaves the old rows in place.
        items.clear();
        if (!running.isEmpty()) {
            items.add(new LocalTitleBean("正在下载(" + running.size() + ")"));
            items.addAll(running);
        }
        if (!ended.isEmpty()) {
            items.add(new LocalTitleBean("下载记录(" + ended.size() + ")"));
            items.addAll(ended);
        }
        adapter.setItems(items);
    }

    /**
     * Scans for the first row with the event's queue id and marks it as status 1 with the new
     * offsets. If no row matches, the event is dropped and the list catches up at the next reload.
     */
    private void onProgress(DownloadProgressEvent event) {
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i) instanceof DownloadQueneBean
                    && ((DownloadQueneBean) items.get(i)).getQueueId() == event.getQueueId()) {
                DownloadQueneBean bean = (DownloadQueneBean) items.get(i);
                bean.setStatus(1);
                bean.setCurProgress(event.getCurrentOffset());
                bean.setTotalProgress(event.getTotalLength());
                // The three payloads let the adapter redraw only the bar, the progress text and
                // the size text instead of rebinding the whole row.
                adapter.notifyItemChanged(i, DownloadListAdapter.TAG_PROGRESS_BAR);
                adapter.notifyItemChanged(i, DownloadListAdapter.TAG_PROGRESS_TEXT);
                adapter.notifyItemChanged(i, DownloadListAdapter.TAG_SIZE_TEXT);
                return;
            }
        }
    }

    @Override
    public void onDestroyView() {
        // Cleared before the view goes, so no event callback reaches an adapter whose view is
        // gone.
        disposables.clear();
        super.onDestroyView();
    }
}
