/*
 * Fetches questionnaire data and passes it to the survey view, with a loading dialog open while
 * the request runs.
 */
package app.presenter4;

import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.my.QuestionnaireInvestigationBean;
import cn.daltaro.zldkj.voice2textbaselibrary.widget.BaseObserver;

import cn.daltaro.zldkj.voice2textbaselibrary.base.presenter.BasePresenter;

import app.contract.SurveyContract;

import app.util.RxResponseUtils;

public class SurveyPresenter extends BasePresenter<SurveyContract.SurveyView> implements SurveyContract.SurveyPresenter {


    @Override
    public void surveyData() {
        // Opened before the request; onNext and onError both close it.
        mView.showLoadingDialog();
        addSubscribe(mDataManager.surveyData()
                .compose(RxResponseUtils.singleIoMainTransformer())
                .compose(RxResponseUtils.unwrapResponse())
                .subscribeWith(new BaseObserver<QuestionnaireInvestigationBean>(mView) {
                    @Override
                    public void onNext(QuestionnaireInvestigationBean questionnaireInvestigationBean) {
                        mView.dismissLoadingDialog();
                        mView.showSurvey(questionnaireInvestigationBean);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // BaseObserver's error handling runs before the dialog is dismissed.
                        super.onError(throwable);
                        mView.dismissLoadingDialog();
                    }
                }));
    }

}
