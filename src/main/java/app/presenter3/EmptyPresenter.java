/*
 * Implements TutoriaListContract's presenter with no members of its own, so BasePresenter supplies
 * all behaviour.
 */
package app.presenter3;

import cn.daltaro.zldkj.voice2textbaselibrary.base.presenter.BasePresenter;
import app.contract.TutoriaListContract;

public class EmptyPresenter extends BasePresenter<TutoriaListContract.TutoriaListView> implements TutoriaListContract.ITutoriaListPresenter {
}
