/*
 * Pairs a survey view, which receives a QuestionnaireInvestigationBean, with a presenter whose
 * single request surveyData takes no arguments.
 */
package app.contract;

import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.my.QuestionnaireInvestigationBean;

import cn.daltaro.zldkj.voice2textbaselibrary.base.presenter.IBasePresenter;
import cn.daltaro.zldkj.voice2textbaselibrary.base.view.BaseView;

public interface SurveyContract {
    interface SurveyView extends BaseView {
        void showSurvey(QuestionnaireInvestigationBean data);
    }

    interface SurveyPresenter extends IBasePresenter<SurveyView> {
        void surveyData();
    }
}
