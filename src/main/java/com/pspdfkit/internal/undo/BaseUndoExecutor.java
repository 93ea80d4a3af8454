package com.pspdfkit.internal.undo;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pspdfkit.internal.utilities.Preconditions;
import com.pspdfkit.undo.exceptions.RedoEditFailedException;
import com.pspdfkit.undo.exceptions.UndoEditFailedException;
import com.pspdfkit.utils.PdfLog;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;

/**
 * A base class for UndoExecutors that implements a few things common to most executor implementations.
 */
public abstract class BaseUndoExecutor<T extends UndoEdit> implements UndoExecutor<T> {

    /** A listener that gets notified on the main thread after undo/redo operations are finished. */
    public interface UndoExecutorListener<T extends UndoEdit> {
        /**
         * Called on the main thread after every finished undo or redo, never after one that threw.
         */
        void onExecuted(@NonNull BaseUndoExecutor<? extends T> executor, @NonNull T edit);
    }

    /**
     * Returned by getEditClass, which the registry uses as the lookup key for this executor.
     */
    @NonNull private final Class<T> editClass;
    @Nullable private final UndoExecutorListener<? super T> listener;

    /**
     * Without a listener, undo and redo run with no notification.
     */
    public BaseUndoExecutor(@NonNull final Class<T> editClass) {
        this(editClass, null);
    }

    public BaseUndoExecutor(@NonNull final Class<T> editClass, @Nullable UndoExecutorListener<? super T> listener) {
        Preconditions.requireArgumentNotNull(editClass, "editClass");
        this.editClass = editClass;
        this.listener = listener;
    }

    @Override
    @NonNull
    public final Class<T> getEditClass() {
        return editClass;
    }

    /**
     * Final so every subclass notifies the listener in the same way; only performRedo varies.
     */
    @Override
    public final void redo(@NonNull T edit) throws RedoEditFailedException {
        // If this throws, the exception propagates and the listener is not notified.
        performRedo(edit);
        notifyListener(edit);
    }

    @Override
    public final void undo(@NonNull T edit) throws UndoEditFailedException {
        // If this throws, the exception propagates and the listener is not notified.
        performUndo(edit);
        notifyListener(edit);
    }

    /**
     * Execute an implementation specific version of the redo action for the given edit.
     *
     * There is no need to notify the UndoExecutorListener (if any) for the given edit, that will be done automatically by the base class.
     */
    public abstract void performRedo(@NonNull T edit) throws RedoEditFailedException;

    /**
     * Execute an implementation specific version of the undo action for the given edit.
     *
     * There is no need to notify the UndoExecutorListener (if any) for the given edit, that will be done automatically by the base class.
     */
    public abstract void performUndo(@NonNull T edit) throws UndoEditFailedException;

    private final String TAG = "PSPDF.BaseUndoExecutor";

    /**
     * Notification is posted to the main thread, so it runs after this call returns unless already
     * ordered otherwise by the scheduler.
     */
    private void notifyListener(T editState) {
        final UndoExecutorListener<? super T> currentListener = this.listener;
        if (currentListener == null) {
            return;
        }

        // Notify the listener that the edit has been undone/redone.
        Observable.just(currentListener)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(l -> {
                // Exceptions are caught and logged so a faulty listener cannot break the
                // subscription on the main thread.
                try {
                    l.onExecuted(this, editState);
                } catch (Exception e) {
                    PdfLog.e(TAG, e, "UndoExecutorListener listener threw unexpected exception");
                }
            });
    }
}
