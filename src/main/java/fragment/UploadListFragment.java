/*
 * Fills a RecyclerView built in code from the saved upload queue, in two titled groups by status.
 * DataChangeEvent carries a queue id with current and total sizes and updates one row in place.
 * ProgressEvent and RefreshEvent both rebuild the list from the database. All three streams are
 * observed on the main thread and dropped in onDestroyView.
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
import cn.daltaro.zldkj.voice2textbaselibrary.core.db.bean.UploadQueneBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.db.utils.DBUploadQueneUtil;

import java.util.ArrayList;
import java.util.List;

import app.transfer.ui.UploadListAdapter;
import events.DataChangeEvent;
import events.ProgressEvent;
import events.RefreshEvent;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;

/**
 * The upload queue of the transfer list: entries waiting or uploading, then finished or failed
 * ones, each group under a title. UploadFileJob's events move the progress and reload the list.
 */
public class UploadListFragment extends Fragment {

    /**
     * The adapter gets this same list. Title beans and UploadQueneBean rows share it, hence
     * Object.
     */
    public final List<Object> items = new ArrayList<>();
    public UploadListAdapter adapter;
    /**
     * clear in onDestroyView keeps this container reusable for the subscriptions of a later view.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    public static UploadListFragment newInstance() {
        return new UploadListFragment();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        RecyclerView recyclerView = new RecyclerView(requireContext());
        recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
        adapter = new UploadListAdapter(requireContext(), items);
        recyclerView.setAdapter(adapter);
        return recyclerView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // Runs before the subscriptions so the rows are present when the first DataChangeEvent
        // looks for its queue id.
        loadList();
        disposables.add(RxBus.getInstance().toObservable(DataChangeEvent.class)
                .observeOn(AndroidSchedulers.mainThread()).subscribe(this::onProgress));
        disposables.add(RxBus.getInstance().toObservable(ProgressEvent.class)
                .observeOn(AndroidSchedulers.mainThread()).subscribe(event -> loadList()));
        disposables.add(RxBus.getInstance().toObservable(RefreshEvent.class)
                .observeOn(AndroidSchedulers.mainThread()).subscribe(event -> loadList()));
    }

    /**
     * Status 0 or 1 counts as in progress and anything else as ended, each group in query order.
     * Two pending and one ended entry give a title with 2, those two, a title with 1 and that one.
     */
    public void loadList() {
        List<Object> running = new ArrayList<>();
        List<Object> ended = new ArrayList<>();
        for (UploadQueneBean bean : DBUploadQueneUtil.queryAllByUserId()) {
            (bean.getStatus() == 0 || bean.getStatus() == 1 ? running : ended).add(bean);
        }
        // Emptied only once both groups are built, so a throwing query keeps the current rows.
        items.clear();
        if (!running.isEmpty()) {
            items.add(new LocalTitleBean("正在上传(" + running.size() + ")"));
            items.addAll(running);
        }
        if (!ended.isEmpty()) {
            items.add(new LocalTitleBean("上传记录(" + ended.size() + ")"));
            items.addAll(ended);
        }
        adapter.setItems(items);
    }

    /**
     * Finds the first row whose queue id matches the event and marks it as status 1 with the
     * event's current and total sizes. If no row matches, nothing changes until the next reload.
     */
    private void onProgress(DataChangeEvent event) {
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i) instanceof UploadQueneBean
                    && ((UploadQueneBean) items.get(i)).getQueueId() == event.getQueueId()) {
                UploadQueneBean bean = (UploadQueneBean) items.get(i);
                bean.setStatus(1);
                bean.setCurProgress(event.getCurrentSize());
                bean.setTotalProgress(event.getTotalSize());
                // Payloads rather than a plain change let the adapter touch only the bar, the
                // percent text and the size text.
                adapter.notifyItemChanged(i, UploadListAdapter.TAG_PROGRESS_BAR);
                adapter.notifyItemChanged(i, UploadListAdapter.TAG_PROGRESS_TEXT);
                adapter.notifyItemChanged(i, UploadListAdapter.TAG_SIZE_TEXT);
                return;
            }
        }
    }

    @Override
    public void onDestroyView() {
        // Stops the streams before the view goes, so no callback reaches the old adapter.
        disposables.clear();
        super.onDestroyView();
    }
}
