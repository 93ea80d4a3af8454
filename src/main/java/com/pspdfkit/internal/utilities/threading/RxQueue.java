package com.pspdfkit.internal.utilities.threading;

import androidx.annotation.NonNull;

import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.processors.FlowableProcessor;
import io.reactivex.rxjava3.processors.PublishProcessor;

/**
 * Class letting you to serialize tasks to be processed sequentially.
 */
public class RxQueue<T> {

    /**
     * Queue bus used for queueing the tasks.
     */
    private FlowableProcessor<T> queueBus;

    /**
     * Creates new queue with a fresh queue bus for queueing the tasks.
     */
    public RxQueue() {
        // Serialized so that post() can be called from several threads without breaking Rx's
        // one-at-a-time onNext rule.
        this.queueBus = PublishProcessor.<T>create().toSerialized();
    }

    /**
     * Creates the queue {@link Flowable} requiring the user to prepare handler for handling queued events.
     *
     * @return Flowable to use.
     */
    @NonNull
    public Flowable<T> queue() {
        synchronized (this) {
            // If the queue bus was completed or failed, replace it with a new one.
            if (queueBus.hasComplete() || queueBus.hasThrowable()) {
                // A completed or failed processor accepts no more items, so a new one is made for
                // new subscribers. This happens only inside queue(), so post() calls between
                // clearSubscriptions() and the next queue() are lost.
                queueBus = PublishProcessor.<T>create().toSerialized();
            }
            // Add backpressure buffer to make hot queue buss to never drop events.
            return queueBus.onBackpressureBuffer();
        }
    }

    /**
     * Enqueues the task into an event bus.
     *
     * @param task Task to be enqueued and serialized.
     */
    public void post(@NonNull T task) {
        queueBus.onNext(task);
    }

    /**
     * Clears all subscriptions from the queue bus.
     */
    public void clearSubscriptions() {
        // Completing ends every current subscriber; the next queue() call then creates a fresh
        // bus.
        queueBus.onComplete();
    }
}
