package tts.ui.mvp;

import model.BasePresenter;
import view.BaseView;

/**
 * Contract whose presenter and view both declare no methods of their own.
 */
public interface PlaceholderContract {

    interface PlaceholderPresenter extends BasePresenter<PlaceholderView> {

    }

    interface PlaceholderView extends BaseView {

    }

}
