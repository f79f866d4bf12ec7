package app.presenter3;

import app.base.BasePresenter;
import app.contract.TutoriaListContract;

/**
 * Adds no behaviour; the tutorial list view uses the BasePresenter defaults.
 */
public class EmptyPresenter extends BasePresenter<TutoriaListContract.TutoriaListView> implements TutoriaListContract.ITutoriaListPresenter {
}
