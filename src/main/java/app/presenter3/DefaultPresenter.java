/*
 * Presenter for FormatSelecContract's view that adds no members, so all its behaviour comes from
 * BasePresenter.
 */
package app.presenter3;

import cn.daltaro.zldkj.voice2textbaselibrary.base.presenter.BasePresenter;
import app.contract.FormatSelecContract;

public class DefaultPresenter extends BasePresenter<FormatSelecContract.FormatSelecView> implements FormatSelecContract.FormatSelecPresenter {

}
