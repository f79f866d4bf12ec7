package app.contract;

import model.BasePresenter;
import view.BaseView;

/**
 * Bind screen contract with no methods beyond the base view and presenter.
 */
public interface AccountBindContracts {
    interface AccountBindPresenter extends BasePresenter<AccountBindView> {

    }

    interface AccountBindView extends BaseView {

    }
}
