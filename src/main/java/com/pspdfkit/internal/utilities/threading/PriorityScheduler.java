package com.pspdfkit.internal.utilities.threading;

import android.os.SystemClock;

import androidx.annotation.NonNull;

import com.pspdfkit.utils.PdfLog;

import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;

/**
 * A simple priority based scheduler. Higher priority numbers are handled first, tasks of equal
 * priority in the order of their creation.
 */
public class PriorityScheduler {

    /**
     * Every worker it creates shares the outer queue, so tasks from all buckets compete by
     * priority.
     */
    public class PriorityFixedScheduler extends Scheduler {

        private final int priority;

        public PriorityFixedScheduler(int priority) {
            this.priority = priority;
        }


        @NonNull
        @Override
        public Worker createWorker() {
            return new PriorityWorker(queue, priority);
        }
    }

    @NonNull private final ExecutorService executor;

    /**
     * Not volatile, so worker threads may not see a change here; the cancellation in shutdown is
     * what actually interrupts them.
     */
    private boolean running = true;

    @NonNull private final Future[] workers;

    @NonNull private final PriorityBlockingQueue<PriorityTask> queue = new PriorityBlockingQueue<>();

    public static class PriorityWorker extends Scheduler.Worker {

        private final PriorityBlockingQueue<PriorityTask> queue;
        @NonNull private final CompositeDisposable disposables = new CompositeDisposable();
        private final int priority;

        public PriorityWorker(PriorityBlockingQueue<PriorityTask> queue, int priority) {
            this.queue = queue;
            this.priority = priority;
        }

        @Override
        public void dispose() {
            disposables.dispose();
        }

        @Override
        public boolean isDisposed() {
            return disposables.isDisposed();
        }

        @Override
        public Disposable schedule(@NonNull Runnable run, long delay, @NonNull TimeUnit unit) {
            final Disposable[] removal = new Disposable[1];
            final PriorityTask task = new PriorityTask(() -> {
                // A task that runs no longer needs its removal action in the worker's disposables.
                disposables.delete(removal[0]);
                if (!removal[0].isDisposed()) {
                    run.run();
                }
            }, priority);

            // The returned disposable removes the task; disposing the worker removes it as well.
            removal[0] = Disposable.fromAction(() -> {
                // Disposing removes the task from the queue.
                queue.remove(task);
            });
            disposables.add(removal[0]);

            if (delay <= 0) {
                queue.offer(task);
            } else {
                Schedulers.single().scheduleDirect(() -> queue.offer(task), delay, unit);
            }

            return removal[0];
        }
    }

    public static class PriorityTask implements Runnable, Comparable<PriorityTask> {
        private final Runnable task;
        private final int priority;
        private final long enqueueTime;

        private PriorityTask(Runnable task, int priority) {
            this.enqueueTime = SystemClock.elapsedRealtimeNanos();
            this.task = task;
            this.priority = priority;
        }

        /**
         * Caps the difference at Integer.MAX_VALUE on the high side and at Integer.MIN_VALUE on
         * the low side, so the sign is always kept.
         */
        private static int compare(long a, long b) {
            final long diff = a - b;

            // Cap the difference at Integer.MAX_VALUE and Integer.MIN_VALUE.
            return (int) (diff >= Integer.MAX_VALUE ? Integer.MAX_VALUE : diff <= Integer.MIN_VALUE ? Integer.MIN_VALUE : diff);
        }

        @Override
        public int compareTo(@NonNull PriorityTask that) {
            if (that.priority != this.priority) {
                // Higher priority numbers first.
                return that.priority - this.priority;
            }
            // Earlier tasks first.
            return compare(enqueueTime, that.enqueueTime);
        }

        @Override
        public boolean equals(Object that) {
            if (this == that) return true;
            if (!(that instanceof PriorityTask)) return false;

            final PriorityTask other = (PriorityTask) that;

            // Two tasks are equal only with the same enqueue time, so a removal matches only that
            // exact task.
            return this.priority == other.priority && this.enqueueTime == other.enqueueTime && this.task.equals(other.task);
        }

        @Override
        public int hashCode() {
            return task.hashCode() * 31 + priority;
        }

        @Override
        public void run() {
            task.run();
        }
    }

    /**
     * Creates a new priority scheduler.
     *
     * @param name The name of the worker threads.
     * @param workers The number of worker threads to spawn.
     */
    public PriorityScheduler(@NonNull String name, int workers) {
        // Every thread gets the same name. Daemon threads do not keep the process alive.
        executor = Executors.newFixedThreadPool(workers, new ThreadFactory() {
            @Override
            public Thread newThread(@NonNull Runnable r) {
                final Thread thread = new Thread(r, name);
                thread.setDaemon(true);
                return thread;
            }
        });
        this.workers = new Future[workers];

        // Each pool thread is taken up by one long-running loop that pulls from the shared queue.
        for (int i = 0; i < workers; ++i) {
            this.workers[i] = executor.submit(() -> {
                // Sets background priority again before every task, in case a task changed the
                // thread's priority.
                while (running) {
                    // Worker threads run with background priority.
                    android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_BACKGROUND);

                    try {
                        PriorityScheduler.runNext(queue);
                    } catch (InterruptedException e) {
                        return;
                    } catch (Exception e){
                        PdfLog.e("PSPDF.PriorityScheduler", e, "Unhandled exception on priority scheduler");
                        // The worker keeps its loop and goes on with the next task.
                    }
                }
            });
        }
    }

    public void shutdown() {
        running = false;

        // Cancel with interruption wakes workers blocked in take on an empty queue.
        for (Future f : workers) {
            f.cancel(true);
        }
        executor.shutdownNow();
    }

    /* Takes the next task from the queue, waiting if necessary, and runs it. */
    private static void runNext(@NonNull PriorityBlockingQueue<PriorityTask> queue) throws InterruptedException
    {
        queue.take().run();
    }

    @NonNull
    public Scheduler createScheduler(int priorityBucket) {
        return new PriorityFixedScheduler(priorityBucket);
    }

    public void shutdownAndAwait(long milis) {
        shutdown();
        // Waits up to the given milliseconds and never reports whether the threads actually
        // finished.
        try {
            executor.awaitTermination(milis, TimeUnit.MILLISECONDS);
        } catch (InterruptedException e) {
            PdfLog.i("PSPDF.PriorityScheduler", "Awaiting for the scheduler's termination failed but the exception was ignored. Maybe it's already " +
                    "terminated?");
        }
    }
}
