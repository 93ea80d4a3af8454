package com.pspdfkit.internal.utilities.threading;

import androidx.annotation.NonNull;

import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.processors.FlowableProcessor;
import io.reactivex.rxjava3.processors.PublishProcessor;

/**
 * Hands out a processor that is replaced by a new one once it has completed or failed, so later
 * subscribers get a live stream.
 */
public class ResettableProcessor<T> {

    private FlowableProcessor processor;

    public ResettableProcessor() {
        processor = PublishProcessor.create().toSerialized();
    }

    @NonNull
    public Flowable getFlowable() {
        // The swap happens only when a flowable is requested; emit pushes into whichever processor
        // is current.
        synchronized (this) {
            if (processor.hasComplete() || processor.hasThrowable()) {
                processor = PublishProcessor.create().toSerialized();
            }

            // Buffers so that a slow subscriber does not trigger a missing-backpressure error.
            return  processor.onBackpressureBuffer();
        }
    }

    /**
     * Not synchronized with the swap, so an element emitted during a reset can go to the old
     * processor.
     */
    public void emit(@NonNull T element) {
        processor.onNext(element);
    }
}
