package app.util;

import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.BaseResponse;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.baidu.BaiduBaseResponse;
import cn.daltaro.zldkj.voice2textbaselibrary.core.http.exception.ServerException;

import io.reactivex.FlowableTransformer;
import io.reactivex.Observable;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Transformers for the backend calls: the thread switch (work on io, results on the main thread)
 * and the unwrapping of the BaseResponse envelope.
 */
public class RxResponseUtils {

    public static <T> ObservableTransformer<T, T> singleIoMainTransformer() {
        // observeOn applies to everything after compose, so the operators that follow, and the
        // subscriber, run on the main thread.
        return upstream -> upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public static <T> ObservableTransformer<T, T> singleIoTransformer() {
        // This and the aliases below behave exactly like singleIoMainTransformer and deliver on
        // the main thread.
        return singleIoMainTransformer();
    }

    public static <T> ObservableTransformer<T, T> rxSchedulerHelper() {
        return singleIoMainTransformer();
    }

    public static <T> ObservableTransformer<T, T> applySchedulers() {
        return singleIoMainTransformer();
    }

    public static <T> ObservableTransformer<T, T> ioToMain() {
        return singleIoMainTransformer();
    }

    public static <T> ObservableTransformer<T, T> ioMainTransformer() {
        return singleIoMainTransformer();
    }

    public static <T> FlowableTransformer<T, T> flowableIoMainTransformer() {
        return upstream -> upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public static <T> FlowableTransformer<T, T> rxFlowableSchedulerHelper() {
        return flowableIoMainTransformer();
    }

    /**
     * Passes on the data of a successful response (status SUCCESS); any other status becomes a
     * ServerException with the server's message and status. A success without data emits nothing.
     */
    public static <T> ObservableTransformer<BaseResponse<T>, T> unwrapResponse() {
        return upstream -> upstream.flatMap(response -> {
            if (response.getStatus() == BaseResponse.SUCCESS) {
                // RxJava 2 rejects null items, so a success with null data only completes. Callers
                // expecting no data must react in onComplete, not onNext.
                return response.getData() == null ? Observable.<T>empty() : Observable.just(response.getData());
            }
            // The status travels with the exception so that subscribers can branch on it in
            // onError.
            return Observable.<T>error(new ServerException(response.getMsg(), response.getStatus()));
        });
    }

    public static <T> ObservableTransformer<BaseResponse<T>, T> handleResult() {
        return unwrapResponse();
    }

    /**
     * Passes on the data of a successful Baidu response (error_code 0); any other code becomes a
     * ServerException with Baidu's message and code.
     */
    public static <T> ObservableTransformer<BaiduBaseResponse<T>, T> unwrapBaiduResponse() {
        return upstream -> upstream.flatMap(response -> {
            if (response.getError_code() == 0) {
                // A null data completes empty, for the same reason as in unwrapResponse.
                return response.getData() == null ? Observable.<T>empty() : Observable.just(response.getData());
            }
            return Observable.<T>error(new ServerException(response.getError_msg(), response.getError_code()));
        });
    }
}
