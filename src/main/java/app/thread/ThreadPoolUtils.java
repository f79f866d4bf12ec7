/*
 * Holds one process-wide executor, created when the class loads, to which execute and
 * executeAsyncTask hand their work.
 */
package app.thread;

import android.os.AsyncTask;
import android.os.Build;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class ThreadPoolUtils {

    public static ExecutorService threadPool ;

    static {
        int processors = Runtime.getRuntime().availableProcessors();
        // Core size is the processor count and the maximum is twice that plus one, so 4 processors
        // allow 9 threads, and those above 4 end after 20 idle seconds. The SynchronousQueue
        // stores nothing, so once every thread is busy new work is rejected, and execute then only
        // prints the exception.
        threadPool = new ThreadPoolExecutor(
                processors,
                processors*2+1,
                20,
                TimeUnit.SECONDS,
                new SynchronousQueue<>());
    }


    public static void execute( Runnable runnable ){
        try {
            threadPool.execute( runnable );
        } catch ( Exception e ) {
            e.printStackTrace();
        }
    }



    /**
     * 将传入的异步任务执行在线程池中
     *
     * @param task
     *    传入的异步任务
     * @param params
     *    其他参数
     * @param <Params>
     *     Params 泛型
     */
    public static <Params, Progress, Result> void executeAsyncTask(
            AsyncTask<Params, Progress, Result> task,
            Params... params) {

        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
            task.executeOnExecutor(threadPool, params);
        } else {
            task.execute(params);
        }
    }
}
