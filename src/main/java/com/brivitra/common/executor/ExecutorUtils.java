/*
 * Runs submitted Runnables with a per-task time limit and reports each outcome through an optional
 * ExecutorCallBack. Every submit wraps the task in a Worker and queues it on one shared,
 * fixed-size pool. On a pool thread, the Worker starts a separate thread for the task and polls it
 * until it ends or the limit passes, then stops it. Each running task therefore holds a pool
 * thread plus its own thread. The Future's value says nothing about the outcome; results reach the
 * caller only through the callback.
 */
package com.brivitra.common.executor;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 标准化任务处理线程工具类
 * <p>
 * double - check 保证单例线程池安全
 *
 */
public class ExecutorUtils {

    private static final Object OBJECT_LOCK = new Object();

    /**
     * Used by the overloads that take no timeout; the unit is seconds.
     */
    private static final long DEFAULT_TIMEOUT_SECOND = 180;

    // 核心线程数
    static final int corePoolSize = 30;
    //最大线程数
    static final int maximumPoolSize = 30;
    //队列容量
    static final int workQueueCapacity = 500;


    private static ExecutorService executorService;

    /**
     * Both pool threads and the task threads that Workers start draw numbers from this one
     * counter. For example, the first pool thread gets suffix -1 and the task thread it starts
     * gets -2.
     */
    static final MyThreadFactory MY_THREAD_FACTORY = new MyThreadFactory("service-exec-thread");

    static {
        if (executorService == null) {
            synchronized (OBJECT_LOCK) {
                if (executorService == null) {
                    // Core and maximum sizes are both 30 and the queue holds 500, so the pool
                    // never grows past 30 threads; once all are busy and the queue is full, the
                    // default abort policy makes submit throw RejectedExecutionException.
                    executorService = new ThreadPoolExecutor(corePoolSize, maximumPoolSize, 0L,
                            TimeUnit.MILLISECONDS, new LinkedBlockingDeque<Runnable>(workQueueCapacity), MY_THREAD_FACTORY);
                }
            }
        }




    }


    public final static Future submit(Runnable runnable) {
        return submit(runnable, null, DEFAULT_TIMEOUT_SECOND);
    }

    public final static Future submit(Runnable runnable, ExecutorCallBack executorCallBack) {
        return submit(runnable, executorCallBack, DEFAULT_TIMEOUT_SECOND);
    }


    public final static Future submit(Runnable runnable, long timeoutSecond) {
        return submit(runnable, null, timeoutSecond);
    }

    public final static Future submit(Runnable runnable, ExecutorCallBack executorCallBack, long timeoutSecond) {
        return executorService.submit(new Worker(runnable, timeoutSecond, executorCallBack));
    }

    static class MyThreadFactory implements ThreadFactory {
        private final AtomicInteger count = new AtomicInteger(0);
        private final String prefixName;

        public MyThreadFactory(String prefixName) {
            this.prefixName = prefixName;
        }

        @Override
        public Thread newThread(Runnable r) {
            Thread thread = new Thread(r);
            thread.setName(prefixName + "-" + count.incrementAndGet());
            return thread;
        }
    }


    static class Worker implements Callable {
        private Runnable runnable;
        private long timeout;
        final ExecutorCallBack executorCallBack;

        public Worker(Runnable runnable, long timeout,  ExecutorCallBack executorCallBack) {
            this.runnable = runnable;
            this.timeout = timeout;
            this.executorCallBack = executorCallBack;
        }

        @Override
        public Object call() {

            boolean success = true;
            String remark = "";
            try {
                Thread t = MY_THREAD_FACTORY.newThread(runnable);
                t.start();
                if(timeout(t)){
                    success = false;
                    remark = "超时";
                }
            } catch (InterruptedException e) {
                e.printStackTrace();
                if(executorCallBack != null){
                    executorCallBack.process(false,e.getMessage());
                }
            } finally {
                if(executorCallBack != null){
                    executorCallBack.process(success,remark);
                }
            }
            // The Future always yields true; success or timeout shows only in the callback.
            return true;
        }


        private boolean timeout(Thread t) throws InterruptedException {

            long startTime = System.nanoTime();
            // The limit in nanoseconds: 180 seconds gives 180,000,000,000. With a timeout of zero
            // or less the loop runs once, so a task that has not already ended counts as timed
            // out.
            long rem = TimeUnit.SECONDS.toNanos(timeout);

            do {
                try {
                    if(t.getState().equals(Thread.State.TERMINATED)){
                        return false;
                    }
                } catch (IllegalThreadStateException ex) {
                    if (rem > 0) {
                        Thread.sleep(Math.min(TimeUnit.NANOSECONDS.toMillis(rem) + 1, 100));
                    }
                }
                // Remaining time is recomputed from the start time on each pass, so the loop ends
                // once elapsed time reaches the limit.
                rem = TimeUnit.SECONDS.toNanos(timeout) - (System.nanoTime() - startTime);
            } while (rem > 0);

            // An interrupted thread is left running; otherwise it is stopped (interrupted where the
            // runtime cannot stop threads) before the timeout is reported.
            if (!t.isInterrupted()) {
                System.out.println("超时:" + t.getName());
                try {
                    t.stop();
                } catch (UnsupportedOperationException e) {
                    t.interrupt();
                }
            }
            return true;
        }
    }


    public static void main(String[] args) {


        // Demo: prints "run", then the callback prints true followed by the empty remark. The pool
        // is never shut down here, so its idle core threads keep the JVM running.
        ExecutorUtils.submit(new Runnable() {
            @Override
            public void run() {
                System.out.println("run");
            }
        }, (success, remark) -> System.out.println(success + remark));



    }
}
