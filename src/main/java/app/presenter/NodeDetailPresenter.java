/*
 * Fetches one node's detail from the server and, if a stored row exists for the same node id,
 * copies its local voice path and duration into the result before handing it to the view.
 * attachView calls initState, whose body is empty.
 */
package app.presenter;

import cn.daltaro.zldkj.voice2textbaselibrary.base.presenter.BasePresenter;

import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.node.NodeDetail;
import cn.daltaro.zldkj.voice2textbaselibrary.core.db.greendao.GreenDaoManager;
import cn.daltaro.zldkj.voice2textbaselibrary.core.db.greendao.NodeDetailDao;
import cn.daltaro.zldkj.voice2textbaselibrary.widget.BaseObserver;

import contract.NodeDetailContract;

import app.util.RxResponseUtils;

public class NodeDetailPresenter extends BasePresenter<NodeDetailContract.View>
        implements NodeDetailContract.Presenter {

    @Override
    public void attachView(NodeDetailContract.View view) {
        super.attachView(view);
        initState();
    }

    public void fetchNodeDetail(final int nodeId) {
        // A node id of 0 is treated as unset and no request is made.
        if (nodeId == 0) return;

        addSubscribe(mDataManager.nodeDetail(nodeId)
                .compose(RxResponseUtils.singleIoMainTransformer())
                .compose(RxResponseUtils.unwrapResponse())
                .subscribeWith(new BaseObserver<NodeDetail>(mView) {
                    @Override
                    public void onNext(NodeDetail detail) {
                        // The server copy does not carry the locally stored voice path or
                        // duration, so both are taken from the stored row matched by node id.
                        // unique() yields null when no row matches, and the server values are then
                        // kept as received.
                        NodeDetail local = GreenDaoManager.getInstance().getNewSession()
                                .getNodeDetailDao().queryBuilder()
                                .where(NodeDetailDao.Properties.NodeId.eq(detail.getNodeId()))
                                .unique();
                        if (local != null) {
                            detail.setVoiceLocalPath(local.getVoiceLocalPath());
                            detail.setVoiceDuration(local.getVoiceDuration());
                        }
                        mView.onNodeDetail(detail);
                    }
                }));
    }

    public final void initState() {
    }
}
