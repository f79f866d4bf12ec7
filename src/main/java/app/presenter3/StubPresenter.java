/*
 * Binds SampleRateContract's view to BasePresenter without adding members, so everything it does
 * is inherited.
 */
package app.presenter3;

import cn.daltaro.zldkj.voice2textbaselibrary.base.presenter.BasePresenter;
import app.contract.SampleRateContract;

public class StubPresenter extends BasePresenter<SampleRateContract.SampleRateView> implements SampleRateContract.ISampleRatePresenter {

}
