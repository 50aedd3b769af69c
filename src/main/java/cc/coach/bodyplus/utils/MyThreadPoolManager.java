/*
 * Lazily created singleton that runs tasks on one ThreadPoolExecutor, built on the first execute
 * call, and can take tasks off its queue before they start.
 */
package cc.coach.bodyplus.utils;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class MyThreadPoolManager {

    private static MyThreadPoolManager instance;
    private ThreadPoolExecutor mExecutor;

    private MyThreadPoolManager() {
    }

    public static synchronized MyThreadPoolManager getInstance() {
        if (instance == null) {
            instance = new MyThreadPoolManager();
        }
        return instance;
    }

    public void execute(Runnable r) {
        if (mExecutor == null) {
            // Five core threads, up to ten in total, and a queue of 20; threads beyond five start
            // only once the queue is full, and with ten busy and 20 waiting AbortPolicy makes
            // execute throw RejectedExecutionException.
            mExecutor = new ThreadPoolExecutor(5, 10, 0, TimeUnit.SECONDS, new ArrayBlockingQueue<Runnable>(20), Executors.defaultThreadFactory(), new ThreadPoolExecutor.AbortPolicy());
        }
        mExecutor.execute(r);
    }


    public void cancel(Runnable r) {
        if (r != null && mExecutor != null) {
            // Only a task still waiting in the queue is removed; one already running keeps
            // running.
            mExecutor.getQueue().remove(r);
        }
    }


}
