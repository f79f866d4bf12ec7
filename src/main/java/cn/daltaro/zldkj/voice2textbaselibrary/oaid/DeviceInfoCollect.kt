/*
 * Gathers device identifiers and channel data, sends a one-time activation report to the server,
 * and keeps on disk whether that report succeeded. The app calls init with a context, then
 * markInitialized, then activateOnLaunch or activateOnNonLaunch. Each of these goes to
 * startCollection, which fills the fields, checks the stored report state and starts
 * activateWithRetry on the main thread. The OAID lookup and the channel-provider query finish
 * later. Each raises pendingAsyncOperations when it starts, and lowers it and calls
 * onGetOAIDSuccess when it ends, which re-enters startCollection once the count reaches zero.
 * Values are cached in fields and in one SharedPreferences file, where the read default "000-000"
 * means "not stored yet".
 */
package cn.daltaro.zldkj.voice2textbaselibrary.oaid

import android.annotation.SuppressLint
import android.content.ContentResolver
import android.content.Context
import android.database.Cursor
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.webkit.WebSettings

import cn.daltaro.zldkj.voice2textbaselibrary.core.DataManager
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.BaseResponse
import cn.daltaro.zldkj.voice2textbaselibrary.core.http.HttpHelperImpl
import cn.daltaro.zldkj.voice2textbaselibrary.widget.BaseObserver

import app.prefs.ConfigManager
import app.session.AppPrefs
import app.util.ChannelUtil
import app.util.RxResponseUtils

import com.blankj.utilcode.util.DeviceUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.PhoneUtils
import com.google.gson.Gson

import io.reactivex.disposables.CompositeDisposable

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import cn.daltaro.zldkj.voice2textbaselibrary.base.AppContext

import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger

/**
 * Process-wide singleton that keeps only the application context taken in init. Every preference
 * access needs init to have run first, otherwise the lateinit mContext is read before it is set.
 */
@SuppressLint("StaticFieldLeak")
object DeviceInfoCollect {
    private lateinit var mContext: Context
    /**
     * Every key below lives in this one preferences file and is accessed only through readPref and
     * writePref.
     */
    private val spName = "SPName_Device"
    private val keyOaid = "SPKey_OAID"
    private val keyOaidGetTotalTime = "SPKey_OAIDGetTotalTime"
    private val keyAndroid = "SPKey_Android"
    private val keyChannelExt = "SPKey_ChannelExt"
    private val keyChannelExtLog = "SPKey_ChannelExtLog"
    /**
     * Stored report state. "1" means an activation that carried an OAID succeeded, and no further
     * reports are sent. "2" means one succeeded without an OAID, so another report goes out only
     * once an OAID exists.
     */
    private val keyReportStateFull = "SPKey_ReportState_Full"

    /**
     * Set by init. Together with initialized it gates the public activation entry points through
     * isInitialized.
     */
    private val configed = AtomicBoolean(false)
    private val initialized = AtomicBoolean(false)
    /**
     * Number of asynchronous collectors still running. It is incremented before each collector
     * starts and decremented in its completion path, so onGetOAIDSuccess acts only when it drops
     * to zero.
     */
    private val pendingAsyncOperations = AtomicInteger(0)
    /**
     * These two flags stop a second OAID or channel lookup from starting while one is in flight.
     * Each is cleared in the matching completion path.
     */
    private val oaidCollecting = AtomicBoolean(false)
    private val channelExtCollecting = AtomicBoolean(false)
    /**
     * Only compared with zero, so that the first startCollection in a process collects at once.
     */
    private var collectedCount = 0

    private var oaid: String? = null
    private var oaidSuccessTime: String? = null
    /**
     * Returns the stored OAID lookup duration in milliseconds as text, or "-1" when none has been
     * saved. "-2" is only a read default meaning absent and is never cached, so a duration saved
     * later is picked up on the next call.
     */
    fun getOaidSuccessTime(): String {
        if (oaidSuccessTime == null) {
            oaidSuccessTime = readPref(keyOaidGetTotalTime, "-2")
            if (oaidSuccessTime == null || oaidSuccessTime == "-2") {
                oaidSuccessTime = null
                return "-1"
            }
        }
        return oaidSuccessTime ?: "-1"
    }

    private var androidId: String? = null
    private var userAgent: String? = null

    private var model: String? = null

    //android-10 无法使用
    private var imei: String? = null

    //android-11 无法使用
    private var mac: String? = null
    private var buildInfo: String? = null

    //智能分包
    private var channelExt: String? = null

    //智能分包日志 成功为success，失败写入异常信息
    private var channelExtLog: String? = null

    /**
     * Compared by getCollectDuration. oaidIsGetting stays true from the first collectOaid until
     * updateOaid, so a repeated lookup does not move the start time.
     */
    private var oaidBeginTime: Long = 0
    private var oaidEndTime: Long = 0
    private var oaidIsGetting = false

    private var sendState = 0// 发送状态：0:可以发送，1:正在发送
    /**
     * Attempt counter and limit for the current report, shared with ActivationObserver to decide
     * whether to retry.
     */
    var num = 0
    var numMax = 0

    /**
     * Both init and markInitialized must have run; otherwise this logs which step is missing and
     * returns false.
     */
    private fun isInitialized(): Boolean {
        if (!configed.get()) {
            LogUtils.e("激活上报数据采集异常：未预初始化")
            return false
        }
        if (!initialized.get()) {
            LogUtils.e("激活上报数据采集异常：未初始化")
            return false
        }
        return true
    }

    fun init(context: Context) {
        // Repeated calls are ignored, so the first context wins. Keeping the application context
        // means the static field never holds an activity.
        if (configed.get()) return
        OaidHelper.loadLibrary()
        mContext = context.applicationContext
        configed.set(true)
    }

    fun markInitialized() {
        if (initialized.get()) return
        initialized.set(true)
    }

    private fun isMainThread() = (Thread.currentThread() == Looper.getMainLooper().thread)

    /**
     * 仅启动调用
     */
    fun activateOnLaunch() {
        // Type 0 marks a launch call, the only type that waits for an OAID before reporting.
        if (!isInitialized()) return
        startCollection(0)
    }

    /**
     * 出了启动之外的调用
     */
    fun activateOnNonLaunch() {
        if (!isInitialized()) return
        startCollection(1)
    }

    /**
     * 异步采集全部完成后触发激活上报
     */
    private fun onGetOAIDSuccess() {
        if (!isInitialized()) return
        // While any collector is still running this returns; the last collector to finish sees
        // zero and continues.
        if (pendingAsyncOperations.get() > 0) {
            LogUtils.d(
                "激活上报-等待异步操作完成，当前待完成数量: ${pendingAsyncOperations.get()}, isMain:${isMainThread()}"
            )
            return
        }
        LogUtils.d("激活上报-异步操作完成，isMain:${isMainThread()}")
        // The launch returns at once and startCollection(2) runs later on the main thread, after
        // the calling collector has finished its cleanup.
        CoroutineScope(Dispatchers.Main).launch {
            startCollection(2)
        }
    }

    private fun startCollection(type: Int) {
        var needCollect = true
        // The first call in a process collects here and skips the second collection below; later
        // calls collect only after the state checks pass.
        if (collectedCount == 0) {
            collectDeviceInfo()
            needCollect = false
        }

        // A stored "1" ends everything, so after a full activation there is no network call and no
        // further collection.
        if (readPref(keyReportStateFull) == "1") {
            if (type == 0) {
                LogUtils.d("启动 已完整激活上报")
            } else {
                LogUtils.d("非启动，已完整激活上报")
            }
            return
        }

        //判断是否更新，更新的以前激活了，则不重新激活
        val activation = ConfigManager.getPref("bd_activation", "")
        if (activation != null && activation != "") {
            writePref(keyReportStateFull, "1")
            if (type == 0) {
                LogUtils.d("启动 旧版本已激活上报")
            } else {
                LogUtils.d("非启动，旧版本已激活上报")
            }
            return
        }

        // 如果正在激活则直接返回
        if (sendState == 1) {
            LogUtils.d("正在激活上报中")
            return
        }

        // 判断是否需要再次收集一次数据: not after an async collector has just finished (type 2), as
        // collecting again would restart that collector and report once more, without end when the
        // device has no OAID
        if (needCollect && type != 2) {
            collectDeviceInfo()
        }

        if (type == 0) {
            //如果启动没有oaid，则5秒之后强制激活一次
            if (getOaid().isEmpty()) {
                CoroutineScope(Dispatchers.Main).launch {
                    LogUtils.d("启动未获取到oaid，5秒后准备强制激活上报")
                    delay(5 * 1000)
                    activateWithRetry(3)
                }
                return
            } else {
                LogUtils.d("启动已获取到oaid，准备激活上报")
            }
        }

        // Types 1 and 2, and a launch that already has an OAID, report right away on the main
        // thread.
        CoroutineScope(Dispatchers.Main).launch {
            if (type != 0) {
                LogUtils.d("非启动触发激活上报")
            }
            activateWithRetry(3)
        }
    }

    private suspend fun activateWithRetry(numMax: Int) {
        // The state is checked again because this can run seconds after startCollection. A stored
        // "2" with still no OAID would only repeat the partial report, so it stops.
        if (readPref(keyReportStateFull) == "1") {
            LogUtils.d("已完整激活上报")
            return
        }
        if (readPref(keyReportStateFull) == "2" && getOaid().isEmpty()) {
            LogUtils.d("未获取到oaid，其他数据已激活上报")
            return
        }
        if (sendState == 1) {
            LogUtils.d("正在激活上报中")
            return
        }
        // sendState stays 1 until ActivationObserver succeeds or runs out of retries, which blocks
        // overlapping reports. num restarts at 0, so attempts are counted per report.
        sendState = 1
        num = 0
        this.numMax = numMax
        reportActivation()
    }

    fun reportActivation() {
        // With numMax 3, attempts 1 to 3 each schedule another one on failure because num <=
        // numMax. Attempt 4 then resets sendState, so at most four requests are made.
        num++

        // 已不完整激活且现在有oaid时上报状态2，否则为1
        val state = if (readPref(keyReportStateFull) == "2" && getOaid().isNotEmpty()) {
            "2"
        } else {
            "1"
        }
        val oaid = getOaid()
        // Without an OAID the duration is not sent and "-1" is used instead.
        val time = if (oaid.isNotEmpty()) {
            getOaidSuccessTime()
        } else {
            "-1"
        }
        LogUtils.d("调用激活上报接口（尝试 $num）OAID: $oaid", time)
        val ad = DataManager.getInstance()
            .firstActivationAttribution2(state, getChannelExt(), time, getChannelExtLog())
            .compose(RxResponseUtils.singleIoMainTransformer())
            .subscribeWith(ActivationObserver(oaid))
        CompositeDisposable().add(ad)
    }

    /**
     * Captures the OAID used for this attempt, so the stored state reflects what was actually
     * sent, not a value that arrived afterwards.
     */
    private class ActivationObserver(private val oaid: String) :
        BaseObserver<BaseResponse<*>?>(null) {
        override fun onError(e: Throwable) {
            super.onError(e)
            LogUtils.d("激活上报失败($num)：${e.message}")
            // Retries after five seconds through reportActivation, which increments num. Once the
            // limit is passed, sendState is reset so a later call can report again.
            if (num <= numMax) {
                Handler().postDelayed({
                    reportActivation()
                }, 5000)
            } else {
                sendState = 0// 彻底上报失败，则重置状态为可以再次上报
            }
        }

        override fun onNext(baseResponse: BaseResponse<*>) {
            // Status 1 is success: "1" is stored when the request carried an OAID and "2" when it
            // did not. Any other status is handled like an error.
            if (baseResponse.status == 1) {
                sendState = 0// 已经上报完成，则重置状态为可以再次上报
                if (oaid.isNotEmpty()) {
                    LogUtils.d("激活上报成功($num)，完整激活")
                    writePref(keyReportStateFull, "1")
                } else {
                    LogUtils.d("激活上报成功($num)，不完整激活")
                    writePref(keyReportStateFull, "2")
                }
            } else {
                LogUtils.d("激活上报失败($num)：${baseResponse.msg}")
                if (num <= numMax) {
                    Handler().postDelayed({
                        reportActivation()
                    }, 5000)
                } else {
                    sendState = 0// 彻底上报失败，则重置状态为可以再次上报
                }
            }
        }
    }

    private fun collectDeviceInfo() {
        // Each getter runs with isCollect true to fill its cache. The OAID and channel getters may
        // only start asynchronous work here and return before it completes.
        collectedCount++

        getAndroidId(true)
        getUserAgent(true)
        getModel(true)
        getBuildInfo(true)
        getImei(true)
        getMac(true)

        getOaid(true)
        getChannelExt(true)
    }

    fun getAndroidId(isCollect: Boolean = false): String {
        // Unlike the other getters, this returns "000-000" rather than "" when nothing is known.
        // An empty fetched id is still persisted, so later reads get "" and never fetch again.
        if (androidId == null) {
            androidId = readPref(keyAndroid, "000-000")
            if ((androidId == "000-000" || androidId == null) && isCollect) {
                androidId = fetchAndroidId()
                if (androidId != null) {
                    writePref(keyAndroid, androidId!!)
                }
            }
            if (androidId == "000-000") {
                androidId = null
            }
        }
        return androidId ?: "000-000"
    }

    fun getUserAgent(isCollect: Boolean = false): String {
        // Computed once per process and never persisted, like model, build info, IMEI and MAC
        // below. Without isCollect these return "" until collection has run.
        if (userAgent == null && isCollect) {
            userAgent = buildUserAgent()
        }
        return userAgent ?: ""
    }

    fun getModel(isCollect: Boolean = false): String {
        if (model == null && isCollect) {
            model = DeviceUtils.getModel()
        }
        return model ?: ""
    }

    fun getBuildInfo(isCollect: Boolean = false): String {
        if (buildInfo == null && isCollect) {
            buildInfo = buildBrandInfo()
        }
        return buildInfo ?: ""
    }

    fun getImei(isCollect: Boolean = false): String {
        if (imei == null && isCollect) {
            imei = fetchImei()
        }
        return imei ?: ""
    }

    fun getMac(isCollect: Boolean = false): String {
        if (mac == null && isCollect) {
            mac = fetchMacAddress()
        }
        return mac ?: ""
    }

    fun getOaid(isCollect: Boolean = false): String {
        // Reads preferences only when nothing is cached. The lookup result is delivered through
        // OaidCallback rather than returned by this call.
        if (oaid == null) {
            oaid = readPref(keyOaid, "000-000")
            if ((oaid == "000-000" || oaid == null) && isCollect) {
                if (oaidCollecting.compareAndSet(false, true)) {
                    collectOaid()
                } else {
                    LogUtils.d("激活上报-OAID正在收集中，跳过重复调用")
                }
            }
        }
        // The sentinel is cleared so a later call re-reads preferences and, when collecting, can
        // start a lookup.
        if (oaid == "000-000") {
            oaid = null
        }
        return oaid ?: ""
    }

    private fun getChannelExt(isCollect: Boolean = false): String {
        // collectChannelExtAsync sets channelExt and persists it when its coroutine finishes, not
        // during this call.
        if (channelExt == null) {
            channelExt = readPref(keyChannelExt, "000-000")
            if (channelExt == "000-000") {
                channelExt = null
            }
            if (channelExt == null && isCollect) {
                if (channelExtCollecting.compareAndSet(false, true)) {
                    LogUtils.d("激活上报-开始获取智能分包:${isMainThread()},time:${System.currentTimeMillis()}")
                    collectChannelExtAsync()
                    LogUtils.d("激活上报-结束获取智能分包:${isMainThread()},time:${System.currentTimeMillis()}")
                } else {
                    LogUtils.d("激活上报-智能分包正在收集中，跳过重复调用")
                }
                if (channelExt != null) {
                    writePref(keyChannelExt, channelExt!!)
                }
            }
        }

        // A cached or stored value is returned as is, including an empty provider result; "" is
        // returned when none exists.
        channelExt?.let { result ->
            return if (result == "000-000") {
                ""
            } else {
                result
            }
        }

        return ""
    }

    private fun getChannelExtLog(isCollect: Boolean = false): String {
        // A value set in memory by collectChannelExt takes precedence. Otherwise the stored value
        // is used, and "unknown" is returned when neither exists.
        if (channelExtLog == null) {
            channelExtLog = readPref(keyChannelExtLog, "000-000")
            if (channelExtLog == "000-000") {
                channelExtLog = null
            }
        }
        if (channelExtLog != null) {
            return if (channelExtLog == "000-000") {
                ""
            } else {
                channelExtLog!!
            }
        }
        return "unknown"
    }

    private fun collectOaid() {
        // The begin time is set only at the start of a lookup, so a second call before updateOaid
        // keeps the first timestamp.
        if (!oaidIsGetting) {
            oaidBeginTime = System.currentTimeMillis()
            oaidIsGetting = true
        }
        // 增加待完成的异步操作计数
        pendingAsyncOperations.incrementAndGet()
        LogUtils.d("激活上报-开始获取oaid:${isMainThread()},time:${System.currentTimeMillis()}")
        val helper = OaidHelper(OaidCallback())
        helper.getDeviceIds(mContext, getCertFileName())
    }

    /**
     * Returns -1 while a lookup is running, when either timestamp is missing, or when the
     * difference is not positive. For example, begin 1000 and end 1350 give 350.
     */
    private fun getCollectDuration(): Long {
        if (oaidIsGetting) return -1
        if (oaidBeginTime <= 0) return -1
        if (oaidEndTime <= 0) return -1
        val duration = oaidEndTime - oaidBeginTime
        return if (duration > 0) {
            duration
        } else {
            -1
        }
    }

    private class OaidCallback : OaidHelper.OnIdsCallback {
        /**
         * A null OAID leaves the cache untouched but still completes the pending operation, so
         * activation proceeds without it.
         */
        override fun onIdsResult(ids: String?, oaid: String?) {
            LogUtils.d("激活上报-结束获取oaid:${isMainThread()},time:${System.currentTimeMillis()}")
            // 更新oaid时从结果中获取oaid
            if (oaid != null) {
                updateOaid(oaid)
            }
            // 减少待完成的异步操作计数
            LogUtils.d("激活上报-OAID收集完成，剩余异步操作数量: ${pendingAsyncOperations.decrementAndGet()}")
            // Cleared so that a later getOaid(true) can start a new lookup.
            oaidCollecting.set(false)
            // 只有当所有异步操作都完成时才调用回调
            onGetOAIDSuccess()
        }
    }

    private fun updateOaid(oaid: String) {
        // The OAID is persisted even when it is empty, as "" rather than the sentinel, so later
        // getOaid calls do not start another lookup. The duration is saved only for a non-empty
        // OAID, for example 350 ms is written as "350".
        oaidEndTime = System.currentTimeMillis()
        oaidIsGetting = false
        DeviceInfoCollect.oaid = oaid
        writePref(keyOaid, oaid)
        LogUtils.d("update oaid:$oaid, beginTime:{$oaidBeginTime},endTime:{$oaidEndTime}")
        val duration = getCollectDuration()
        if (duration > 0 && oaid.isNotEmpty()) {
            writePref(keyOaidGetTotalTime, duration.toString())
        }
    }

    private fun getCertFileName(): String {
        // Every package ends up with its package name plus ".cert.pem"; the two explicit entries
        // only avoid the error log.
        val packageName = AppContext.getContext().packageName
        if (packageName == "cn.zhixiohao.speechtotext") {
            return "cn.zhixiohao.speechtotext.cert.pem";
        }
        if (packageName == "cn.daltaro.zld.penney.voicetotext") {
            return "cn.daltaro.zld.penney.voicetotext.cert.pem";
        }
        LogUtils.e("oaid 证书异常，未配置包名相关证书: $packageName")
        return packageName + ".cert.pem"
    }

    /**
     * The IMEI is read only below API 29 (Q), and any exception leaves "".
     */
    @SuppressLint("MissingPermission")
    private fun fetchImei(): String {
        var imei = ""
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            try {
                imei = PhoneUtils.getIMEI()
            } catch (ignore: Exception) {
            }
        }
        return imei
    }

    /**
     * The MAC address is read only below API 30 (R), and failures give "".
     */
    @SuppressLint("MissingPermission")
    private fun fetchMacAddress(): String {
        var mac = ""
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            @Suppress("DEPRECATION")
            try {
                mac = DeviceUtils.getMacAddress()
            } catch (ignore: java.lang.Exception) {
            }
        }
        return mac
    }

    @SuppressLint("HardwareIds")
    private fun fetchAndroidId(): String {
        // A null from Settings becomes "". One specific literal value is also mapped to "" so it
        // is not kept as an identifier.
        var androidId = Settings.Secure.getString(
            mContext.contentResolver, Settings.Secure.ANDROID_ID
        )
        LogUtils.d("device collect androidId:" + androidId)
        if ("9774d56d682e549c" == androidId) {
            androidId = ""
        }
        return androidId ?: ""
    }

    @SuppressLint("ObsoleteSdkInt")
    private fun buildUserAgent(): String {
        // Uses the WebView default user agent and falls back to the http.agent system property if
        // that throws or returns null. With neither, the result is "".
        var userAgent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            try {
                WebSettings.getDefaultUserAgent(AppContext.getContext())
            } catch (e: Throwable) {
                null
            }
            ?: System.getProperty("http.agent")
        } else {
            System.getProperty("http.agent")
        }

        val sb = StringBuilder()
        if (userAgent != null) {
            var i = 0
            val length = userAgent.length

            while (i < length) {
                val c = userAgent[i]
                if (c.code > 31 && c.code < 127) {
                    sb.append(c)
                } else {
                    sb.append(String.format("\\u%04x", c.code))
                }

                ++i
            }
        }

        userAgent = sb.toString()
        return userAgent
    }

    private fun buildBrandInfo(): String {
        // Brand A with display B gives "A&B".
        return "${Build.BRAND}&${Build.DISPLAY}"
    }

    fun buildCommonParams(): String {
        // Adds channel, OS version, a stored device value and the OAID timing to the shared
        // request parameters, and returns the map's text form. The getters run without collecting,
        // so only values already cached or stored appear.
        val hashMap = HttpHelperImpl.getCommonParams()
        hashMap["intelligence_package"] = getChannelExt()
        hashMap["os_version"] = DeviceUtils.getSDKVersionName()
        hashMap["imei"] = AppPrefs.getDeviceInfo()
        hashMap["intelligence_package_log"] = getChannelExtLog()
        hashMap["oaid_success_time"] = getOaidSuccessTime()
        return hashMap.toString()
    }

    private suspend fun collectChannelExt(): String? = withContext(Dispatchers.IO) {
        // Runs on the IO dispatcher because provider queries block. Only three channel values have
        // a lookup, and any other channel gives null. An empty provider result is non-null, so it
        // counts as success.
        val packageName = AppContext.getContext().packageName
        val channel = ChannelUtil.getChannel(AppContext.getContext())
        val result = when {
            // huawei
            channel == "huawei" -> getHuaweiChannel(packageName)
            // honor
            channel == "honor" -> getHonorChannel(packageName)
            // vivo
            channel == "vivo" -> getVivoChannel(packageName)
            else -> null
        }
        return@withContext if (result != null) {
            channelExtLog = "success"
            result
        } else {
            channelExtLog = "channel error, $channel"
            // For a recognized channel, a null result means the provider lookup failed, and this
            // message replaces the channel message.
            if (channel == "huawei" || channel == "vivo" || channel == "honor") {
                channelExtLog = "system error, get intelligence_package error"
            }
            null
        }
    }

    /**
     * 异步收集智能分包信息
     */
    private fun collectChannelExtAsync() {
        // Counted before launch so that the caller's onGetOAIDSuccess sees the pending work
        // immediately. The finally block decrements, clears the flag and switches to the main
        // thread even when collection throws, so activation still proceeds.
        pendingAsyncOperations.incrementAndGet()
        CoroutineScope(Dispatchers.IO).launch {
            try {
                channelExt = collectChannelExt()
                channelExt?.let {
                    writePref(keyChannelExt, it)
                }
                LogUtils.d("激活上报-智能分包收集完成: $channelExt")
            } catch (e: Exception) {
                LogUtils.e("激活上报-智能分包收集异常: ${e.message}")
            } finally {
                LogUtils.d("激活上报-智能分包收集完成，剩余异步操作数量: ${pendingAsyncOperations.decrementAndGet()}")
                channelExtCollecting.set(false)
                // 只有当所有异步操作都完成时才调用回调
                withContext(Dispatchers.Main) {
                    onGetOAIDSuccess()
                }
            }
        }
    }

    /**
     * 同步版本的collectChannelExt
     */
    private fun resolveChannelExt(): String? {
        // Same channel dispatch as collectChannelExt, but it blocks the calling thread and does
        // not update channelExtLog.
        val packageName = AppContext.getContext().packageName
        val channel = ChannelUtil.getChannel(AppContext.getContext())
        var result: String? = null
        // huawei
        if (channel == "huawei") {
            result = getHuaweiChannel(packageName)
        }
        // honor
        if (channel == "honor") {
            result = getHonorChannel(packageName)
        }
        // vivo
        if (channel == "vivo") {
            result = getVivoChannel(packageName)
        }
        return result
    }

    /**
     * 华为智能分包
     */
    private fun getHuaweiChannel(packageName: String): String? {
        // Gives the provider rows as JSON, "" when there are none, or null on failure, as produced
        // by queryProvider.
        val result = queryProvider(packageName, "content://com.huawei.appmarket.commondata/item/5")
        LogUtils.d("华为智能分包结果: $result")
        return result
    }

    /**
     * 荣耀智能分包
     */
    private fun getHonorChannel(packageName: String): String? {
        // Same query as above, against a different provider authority and path.
        val result = queryProvider(
            packageName,
            "content://com.hihonor.appmarket.commondata/item/wisepackage"
        )
        LogUtils.d("荣耀智能分包结果: $result")
        return result
    }

    /**
     * vivo智能分包
     */
    @SuppressLint("Recycle")
    private fun getVivoChannel(packageName: String): String? {
        // Calls the provider method "read_channel" with the package name and reads channelValue
        // from the reply. On API 29 and above it goes through an unstable client; any exception or
        // missing reply gives null.
        val data = Uri.parse("content://com.bbk.appstore.provider.appstatus")
        var result: String? = null
        val contentResolver: ContentResolver = mContext.contentResolver
        try {
            val bundle = Bundle()
            bundle.putString("package_name", packageName)
            var callBundle: Bundle? = null
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                val unstableProvider = contentResolver.acquireUnstableContentProviderClient(data)
                if (unstableProvider != null) {
                    callBundle = unstableProvider.call("read_channel", null, bundle)
                }
            } else {
                callBundle = contentResolver.call(data, "read_channel", null, bundle)
            }
            if (callBundle != null) {
                result = callBundle.getString("channelValue")
                LogUtils.d("vivo智能分包: $result $callBundle")
            }
        } catch (e: Exception) {
            LogUtils.e("异常-vivo智能分包:${e.message}")
        }
        LogUtils.d("vivo智能分包结果: $result")
        return result
    }

    /**
     * 数据查询
     */
    private fun queryProvider(packageName: String, uriStr: String): String? {
        // The package name is the only selection argument, with no selection string. Rows become
        // maps serialized by Gson, so one row with column c = "x" gives [{"c":"x"}]. No rows give
        // "", an exception gives null, and the cursor is closed in both cases.
        val uri = Uri.parse(uriStr)
        var jsonString: String? = null
        // 获取全局ContentResolver
        val resolver = mContext.contentResolver
        // 查询指定表格
        var cursor: Cursor? = null
        try {
            cursor =
                resolver.query(uri, null, null, arrayOf(packageName), null)
            // 将游标对象转换为List<Map<String, Any>>
            val list = mutableListOf<MutableMap<String, Any?>>()

            // 遍历游标数据
            if (cursor != null) {
                val columnNames = cursor.columnNames
                while (cursor.moveToNext()) {
                    val row = mutableMapOf<String, Any?>()

                    for (columnName in columnNames) {
                        val columnIndex = cursor.getColumnIndex(columnName)
                        if (columnIndex != -1) {  // 确保列索引有效
                            // Each cell keeps its cursor type. Blobs go into the map as byte
                            // arrays, which Gson writes as arrays of numbers.
                            row[columnName] = when (cursor.getType(columnIndex)) {
                                Cursor.FIELD_TYPE_NULL -> null
                                Cursor.FIELD_TYPE_INTEGER -> cursor.getInt(columnIndex)
                                Cursor.FIELD_TYPE_FLOAT -> cursor.getFloat(columnIndex)
                                Cursor.FIELD_TYPE_STRING -> cursor.getString(columnIndex)
                                Cursor.FIELD_TYPE_BLOB -> cursor.getBlob(columnIndex)
                                else -> "Unknown Type"
                            }
                        }
                    }

                    list.add(row)
                }
            }
            jsonString = if (list.isEmpty()) {
                ""
            } else {
                Gson().toJson(list)
            }

        } catch (e: Exception) {
            LogUtils.e("异常-cursor智能分包:${e.message}")
        }
        if (cursor != null) {
            cursor.close()
        }
        return jsonString
    }

    private fun readPref(key: String, defValue: String = ""): String? {
        // Every read opens the same private file and returns defValue when the key is missing.
        return mContext.getSharedPreferences(spName, Context.MODE_PRIVATE).getString(key, defValue)
    }

    private fun writePref(key: String, value: String) {
        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // a read right after sees the new value.
        mContext.getSharedPreferences(spName, Context.MODE_PRIVATE)
            .edit()
            .putString(key, value)
            .apply()
    }
}
