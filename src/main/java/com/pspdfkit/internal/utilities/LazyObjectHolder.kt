package com.pspdfkit.internal.utilities

import android.annotation.SuppressLint
import com.pspdfkit.internal.utilities.threading.isMainThread
import com.pspdfkit.utils.PdfLog
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.exceptions.Exceptions
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.observers.DisposableMaybeObserver
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.subjects.ReplaySubject
import java.util.concurrent.Executors

/**
 * A holder object that can be used to schedule code to run when an object is ready.
 *
 * @param <T> type of the object that is held.
 */
internal class LazyObjectHolder<T> {

    /** Single-threaded scheduler used to subscribe to the subject. */
    private val scheduler: Scheduler = Schedulers.from(Executors.newSingleThreadExecutor())

    /** Subject that notifies downstream of the object event state. */
    private var subject: ReplaySubject<T>

    /** Used to track listeners so they can be disposed. */
    private var disposables: CompositeDisposable

    /** The object contained in this holder, or null if it has not yet been set. */
    var value: T? = null
        private set

    /**
     * Never assigned here, so queued observers currently receive null and rethrow failures.
     */
    var errorHandler: Consumer<Throwable>? = null

    fun getValueSingle(): Single<T> {
        // Local copy so the null check and Single.just use the same snapshot.
        val value = value
        return value?.let { Single.just(it) }
            ?: subject.firstOrError().subscribeOn(scheduler).observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Get the object held by this holder. If it is not ready the check on it fails.
     *
     * @return the object that was set.
     */
    fun requireValue(): T {
        // Fails unless setValue ran since creation or the last reset().
        requireState(value != null, "lazy object was null")
        return value!!
    }

    /**
     * Returns true if the object is ready, false otherwise.
     *
     * @return true is the object is ready.
     */
    val hasValue: Boolean get() = value != null

    /**
     * Set the object that is held by this holder.
     *
     * This emits the object to waiting listeners and completes the subject.
     *
     * @param value the object that will be passed to the functions given to [runWhenReady].
     */
    fun setValue(value: T) {
        // A second call is ignored while a value is held; only reset() allows a new value to be
        // set.
        if (this.value != null) {
            // The object may only be set once.
            return
        }
        this.value = value
        // Skip emitting if the subject has already completed.
        if (!subject.hasComplete()) {
            // ReplaySubject with size 1 keeps this value, so subscribers that attach later still
            // receive it before completion.
            subject.onNext(value)
            subject.onComplete()
        }
    }

    /**
     * Execute the function now if the object is ready and it should be executed now, otherwise, delay the function call
     * until the object is ready.
     *
     * @param function consumer used to perform the action on the held object.
     * @param forceQueueingOnSubject optional force the function to execute on the subject instead of on the caller thread.
     */
    @SuppressLint
    @JvmOverloads
    fun runWhenReady(function: Applier<T>, forceQueueingOnSubject: Boolean = false) {
        // Capture the current error handler and value.
        val dumbError = this.errorHandler
        val value = this.value

        // Runs inline only on the main thread with no pending subscribers; any queued observer
        // must see the value first, so a waiting subject forces queueing to keep call order.
        if (value != null && !forceQueueingOnSubject && !subject.hasObservers() && isMainThread) {
            // We have a value case.
            function.apply(value)
        } else {
            // We need to queue the function.
            val observer = ApplyObserver(function, dumbError)
            // The observer is tracked so reset() can dispose it; a function queued before reset
            // never runs if no value arrives before the clear.
            disposables.add(subject.firstElement()
                .subscribeOn(scheduler)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(observer))
        }
    }

    /**
     * Mark the object contained by this holder a not ready, notify downstream of the end and replace the subject.
     */
    fun reset() {
        // Read before value is cleared, because hasValue depends on it.
        val emitComplete = hasValue
        value = null
        // Disposes pending observers before the subject completes, so they do not receive the
        // completion.
        disposables.clear()

        // Terminate the subject with a complete if there was a value.
        if (emitComplete) {
            subject.onComplete()
        }

        // The old subject is terminated, so a fresh one is required for later setValue and
        // runWhenReady calls to emit.
        subject = ReplaySubject.create(1)
    }

    /**
     * Interface used to pass the object contained by the holder into methods.
     *
     * @param <T> the type of the object held by the holder.
     */
    internal interface Applier<T> {
        fun apply(target: T)
    }

    // Applies the function to the emitted object and routes failures to the error handler, if any.
    private class ApplyObserver<T>(
        private val applier: Applier<T>,
        private val errorHandler: Consumer<Throwable>?
    ) : DisposableMaybeObserver<T>() {

        override fun onError(error: Throwable) {
            PdfLog.e("PSPDF.LazyObjectHolder", error, error.message)
        }

        override fun onComplete() {
        }

        override fun onSuccess(target: T) {
            try {
                applier.apply(target)
            } catch (e: Throwable) {
                // With no handler the exception propagates to the RxJava error path.
                val errorHandler = this.errorHandler ?: throw e
                try {
                    errorHandler.accept(e)
                } catch (illegal: Throwable) { // Non-fatal errors thrown by the handler are logged.
                    // Fatal errors such as VirtualMachineError are rethrown rather than logged.
                    Exceptions.throwIfFatal(illegal)
                    PdfLog.w("PSPDF.LazyObjectHolder", illegal, "Custom error handler illegally threw unhandled exception.")
                }
            }
        }
    }

    init {
        subject = ReplaySubject.create(1)
        disposables = CompositeDisposable()
    }
}
