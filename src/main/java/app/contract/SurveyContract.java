package app.contract;

import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.my.QuestionnaireInvestigationBean;

import model.BasePresenter;
import view.BaseView;

/**
 * Survey contract: the presenter loads questionnaire data for the view.
 */
public interface SurveyContract {
    interface SurveyView extends BaseView {
        void showSurvey(QuestionnaireInvestigationBean data);
    }

    interface SurveyPresenter extends BasePresenter<SurveyView> {
        void surveyData();
    }
}
