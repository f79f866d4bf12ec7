/*
 * Passes a pipeline value through unchanged unless it is a BaseResponse whose checkStatusCode()
 * returns false, in which case it logs a warning and throws an ApiException carrying its
 * statusCode and responseMessage; values of other types are returned untouched.
 */
package app.effect

import bytedance.speech.main.ApiException
import bytedance.speech.main.Logger

/**
 * 数据校验处理器
 *
 * 功能：根据业务状态码判断响应是否成功。
 *
 * 对 [BaseResponse] 类型的响应，调用 [BaseResponse.checkStatusCode] 验证业务状态。
 * 当状态码非零时，抛出 [ApiException] 异常。
 *
 */
class DataCheckerProcessor<T> : PipeStep<T, T> {

    @Throws(ApiException::class)
    override fun process(param: T): T {
        if (param is BaseResponse) {
            val baseResponse = (param as BaseResponse)
            if (!baseResponse.checkStatusCode()) {
                Logger.warn(TAG, "code non-zero")
                throw ApiException(baseResponse.statusCode, baseResponse.responseMessage)
            }
        }
        return param
    }

    companion object {

        const val TAG = "DataCheckerProcessor"
    }
}
