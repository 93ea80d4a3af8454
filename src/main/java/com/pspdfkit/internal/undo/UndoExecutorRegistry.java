package com.pspdfkit.internal.undo;

import java.util.HashMap;
import java.util.Map;

/**
 * A registry containing all UndoExecutors.
 */
public class UndoExecutorRegistry {

    /**
     * Keyed by each executor's edit class; registering a second executor for the same class
     * replaces the first.
     */
    private final HashMap<Class<? extends UndoEdit>, UndoExecutor> executors = new HashMap<>();

    /**
     * Register an UndoExecutor with this registry.
     * @param executor The UndoExecutor to register.
     */
    public <T extends UndoEdit> void register(UndoExecutor<T> executor) {
        executors.put(executor.getEditClass(), executor);
    }

    /**
     * Get an UndoExecutor from this registry.
     */
    public <T extends UndoEdit> UndoExecutor<T> getExecutor(Class<? extends T> editClass) {
        // Exact class match is tried first.
        UndoExecutor<? super T> result = executors.get(editClass);

        if (result != null) {
            return (UndoExecutor<T>) result;
        }

        // Otherwise the first executor whose class is a supertype and that accepts the subclass
        // wins; HashMap order makes the choice among several unspecified.
        for (Map.Entry<Class<? extends UndoEdit>, UndoExecutor> entries : executors.entrySet()) {
            UndoExecutor<? super T> entry = entries.getValue();
            if (entries.getKey().isAssignableFrom(editClass) && entry.canHandle(editClass)) {
                return (UndoExecutor<T>) entry;
            }
        }

        // Reached when no executor matches, so callers get an exception rather than null.
        throw new IllegalArgumentException("Unregistered Edit class " + editClass.getName() + " requests UndoExecutor.");
    }

    public <T extends UndoEdit> UndoExecutor<? super T> getExecutor(T edit) {
        return getExecutor((Class<? extends T>) edit.getClass());
    }
}
