/*
 * Fires a callback periodically on the thread that calls start. A java.util.Timer thread posts
 * MSG_TICK messages to a TimerHandler, whose handleMessage runs invokeCallback. start first calls
 * stop to replace any earlier Timer, and stop cancels it and clears the shared timer, task and
 * handler fields. formatDuration is an independent helper that renders seconds as HH:MM:SS.
 */
package app.util;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;
import java.util.Timer;
import java.util.TimerTask;

public class CountdownTimer {
    public TimerCallback callback;
    public Timer timer;
    public TimerTask timerTask;
    public Handler handler;
    public int delay;
    public int period;
    public static final int MSG_TICK = 23566124;

    public interface TimerCallback {
        void onTick();
    }

    public CountdownTimer(int delay, int period, TimerCallback callback) {
        this.delay = delay;
        this.period = period;
        this.callback = callback;
    }

    /**
     * Null or negative input gives "00:00:00"; otherwise each part is padded to two digits, so
     * 3725 gives "01:02:05", while 100 or more hours print in full, e.g. 360000 gives "100:00:00".
     */
    public static String formatDuration(Long info) {
        if (info == null || info < 0){
            return "00:00:00";
        }
        String resultData = "";
        long hour = info / 3600;
        if (hour > 0){
            if (hour < 10){
                resultData += "0"+hour+":";
            }else{
                resultData += hour+":";
            }
        }else{
            resultData += "00:";
        }

        long minute = info % 3600 / 60;
        if (minute < 10){
            resultData += "0"+minute+":";
        }else{
            resultData += minute+":";
        }

        long second = info % 60;
        if (second < 10){
            resultData += "0"+second;
        }else{
            resultData += second;
        }
        return resultData;
    }
    public static class TimerHandler extends Handler {
        /**
         * Weak reference, so a queued message does not keep the CountdownTimer reachable.
         */
        public WeakReference<CountdownTimer> timerRef;

        public TimerHandler(CountdownTimer timer) {
            timerRef = new WeakReference<>(timer);
        }

        @Override
        public void handleMessage(Message msg) {
            CountdownTimer timer = timerRef.get();
            if (msg.what == MSG_TICK) {
                // 在 Handler 所在线程执行回调
                timer.invokeCallback();
            }
            super.handleMessage(msg);
        }
    }

    public final void invokeCallback() {
        if (callback != null) {
            callback.onTick();
        }
    }

    public void start() {
        stop(); // 停止之前的定时器
        // The Handler binds to the calling thread's Looper, so start needs a thread that has one,
        // and each callback runs there.
        handler = new TimerHandler(this);
        timerTask = new TimerTask() {
            @Override
            public void run() {
                // 发送计时消息
                Handler h = handler;
                if (h != null) {
                    h.obtainMessage(MSG_TICK).sendToTarget();
                }
            }
        };
        timer = new Timer();
        // delay and period are milliseconds; a cancelled Timer cannot schedule again, so each
        // start builds a new one.
        timer.schedule(timerTask, delay, period);
    }

    public void stop() {
        if (timer != null) {
            timer.cancel();
        }
        if (timerTask != null) {
            timerTask.cancel();
        }
        timerTask = null;
        handler = null;
        timer = null;
    }
}
