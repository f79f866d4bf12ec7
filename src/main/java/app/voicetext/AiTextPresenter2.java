/*
 * Presenter for the AI text screen that sends AI text requests through mDataManager and hands each
 * result or error to the attached view. Most loaders unwrap the response envelope and pass the
 * inner bean to the view. submitOperationComment and payAiText keep the raw BaseResponse so the
 * view can read its status. attachView also subscribes to the RxBus pay-success event, so the view
 * is told to show the AI result view once a payment elsewhere succeeds. Every subscription goes
 * through addSubscribe.
 */
package app.voicetext;

import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.BaseResponse;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.node.NodeDetail;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.order.VoiceTextOrderDetailBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.other.AiTextTaskBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.other.AiTextTaskRetBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.other.AifnUseInfoBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.event.order.PayAiSuccessEvent;
import cn.daltaro.zldkj.voice2textbaselibrary.widget.BaseObserver;

import app.util.RxResponseUtils;

import contract.AiTextContract2;

import cn.daltaro.zldkj.voice2textbaselibrary.base.presenter.BasePresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;

import cn.daltaro.zldkj.voice2textbaselibrary.base.rx.RxBus;

public class AiTextPresenter2 extends BasePresenter<AiTextContract2.AiTextView>
    implements AiTextContract2.Presenter {

  @Override
  public void attachView(AiTextContract2.AiTextView view) {
    // Calls the parent first so mView is set before the pay-success subscription can deliver an
    // event to it; each attach adds another bus subscription.
    super.attachView(view);
    subscribePaySuccess();
  }

  public void loadAiTextTaskRet(String data_type, String task_code) {
    // Delivers the unwrapped task result to showAiTextTaskRet; a failed request or unwrap reaches
    // showAiTextTaskRetFail with the error message after BaseObserver's own handling.
    addSubscribe(mDataManager.getAiTextTaskRet(data_type, task_code)
        .compose(RxResponseUtils.singleIoMainTransformer())
        .compose(RxResponseUtils.unwrapResponse())
        .subscribeWith(new BaseObserver<AiTextTaskRetBean>(mView) {
          @Override
          public void onError(Throwable error) {
            super.onError(error);
            mView.showAiTextTaskRetFail(error.getMessage());
          }

          @Override
          public void onNext(AiTextTaskRetBean aiTextTaskRetBean) {
            mView.showAiTextTaskRet(aiTextTaskRetBean);
          }
        }));
  }

  public void loadAifnUseInfo() {
    // Unlike the other loaders this composes singleIoTransformer instead of
    // singleIoMainTransformer; failures are only printed and reported to BaseObserver, and the
    // view gets no failure callback.
    addSubscribe(mDataManager.getAifnUseInfo()
        .compose(RxResponseUtils.singleIoTransformer())
        .compose(RxResponseUtils.unwrapResponse())
        .subscribeWith(new BaseObserver<AifnUseInfoBean>(mView) {
          @Override
          public void onError(Throwable error) {
            super.onError(error);
            error.printStackTrace();
          }

          @Override
          public void onNext(AifnUseInfoBean aifnUseInfoBean) {
            mView.showAifnUseInfoBean(aifnUseInfoBean);
          }
        }));
  }

  public void createAiTextTask(String order_type, String order_id, String data_type,
      String content_text) {
    // The four arguments go to the request unchanged; the created task bean goes to
    // showCreateAiTextTask, and failures go to showCreateAiTextTaskFail.
    addSubscribe(mDataManager.getCreateAiTextTask(order_type, order_id, data_type, content_text)
        .compose(RxResponseUtils.singleIoMainTransformer())
        .compose(RxResponseUtils.unwrapResponse())
        .subscribeWith(new BaseObserver<AiTextTaskBean>(mView) {
          @Override
          public void onNext(AiTextTaskBean aiTextTaskBean) {
            mView.showCreateAiTextTask(aiTextTaskBean);
          }

          @Override
          public void onError(Throwable error) {
            super.onError(error);
            mView.showCreateAiTextTaskFail(error.getMessage());
          }
        }));
  }

  public void submitOperationComment(String aiorder_id, String operation_type) {
    // The loading dialog is shown before subscribing and dismissed on both the success and the
    // error path, so every outcome closes it.
    mView.showLoadingDialog();
    // No unwrapResponse here, so a non-success status still arrives in onNext and is told apart by
    // hand below.
    addSubscribe(mDataManager.getOperationComment(aiorder_id, operation_type)
        .compose(RxResponseUtils.singleIoMainTransformer())
        .subscribeWith(new BaseObserver<BaseResponse>(mView) {
          @Override
          public void onNext(BaseResponse response) {
            mView.dismissLoadingDialog();
            // Status 1 counts as success; any other status sends the server message to the failure
            // callback rather than throwing.
            if (response.getStatus() == 1) {
              mView.showOperationComment(response.getMsg());
            } else {
              mView.showOperationCommentFail(response.getMsg());
            }
          }

          @Override
          public void onError(Throwable error) {
            super.onError(error);
            mView.dismissLoadingDialog();
            mView.showOperationCommentFail(error.getMessage());
          }
        }));
  }

  public void loadNodeDetail(int node) {
    // Node 0 sends no request and makes no view call. Errors for other nodes get only
    // BaseObserver's default handling.
    if (node == 0) {
      return;
    }
    addSubscribe(mDataManager.nodeDetail(node)
        .compose(RxResponseUtils.singleIoMainTransformer())
        .compose(RxResponseUtils.unwrapResponse())
        .subscribeWith(new BaseObserver<NodeDetail>(mView) {
          @Override
          public void onNext(NodeDetail nodeDetail) {
            mView.onNodeDetail(nodeDetail);
          }
        }));
  }

  public void payAiText(String aiorder_id) {
    // Passes the raw status code to showPayAiTextOrder without judging it, so the view decides
    // what each status means.
    addSubscribe(mDataManager.payAiTextOrder(aiorder_id)
        .compose(RxResponseUtils.singleIoMainTransformer())
        .subscribeWith(new BaseObserver<BaseResponse>(mView) {
          @Override
          public void onError(Throwable error) {
            super.onError(error);
            mView.showPayAiTextOrderFail(error.getMessage());
          }

          @Override
          public void onNext(BaseResponse baseResponse) {
            mView.showPayAiTextOrder(baseResponse.getStatus());
          }
        }));
  }

  public final void subscribePaySuccess() {
    // Bus events are moved to the main thread before onPaySuccess touches the view.
    addSubscribe(RxBus.getDefault()
        .toObservable(PayAiSuccessEvent.class)
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(this::onPaySuccess));
  }

  private void onPaySuccess(PayAiSuccessEvent event) throws Exception {
    mView.showAiView();
  }

  public void loadVoiceTextOrderDetail(String order_id, String orderType, boolean isRefresh) {
    // isRefresh gates both showing and dismissing the loading dialog, so a quiet reload never
    // opens or closes it. The same flag is passed on to showVoiceTextOrderDetail.
    if (isRefresh) {
      mView.showLoadingDialog();
    }
    addSubscribe(mDataManager.voiceTextOrderDetail(orderType, order_id)
        .compose(RxResponseUtils.singleIoMainTransformer())
        .compose(RxResponseUtils.unwrapResponse())
        .subscribeWith(new BaseObserver<VoiceTextOrderDetailBean>(mView) {
          @Override
          public void onError(Throwable error) {
            super.onError(error);
            if (isRefresh) {
              mView.dismissLoadingDialog();
            }
          }

          @Override
          public void onNext(VoiceTextOrderDetailBean voiceTextOrderDetailBean) {
            if (isRefresh) {
              mView.dismissLoadingDialog();
            }
            mView.showVoiceTextOrderDetail(voiceTextOrderDetailBean, isRefresh);
          }
        }));
  }
}
