package com.pspdfkit.internal.annotations;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pspdfkit.annotations.Annotation;
import com.pspdfkit.internal.jni.NativeAnnotation;
import com.pspdfkit.internal.jni.NativePlatformAnnotation;

import java.lang.ref.WeakReference;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Pairs native annotation with its wrapper in the UI layer of Android.
 *
 * <p>An instance of this class is saved in {@link NativeAnnotation} with its
 * setPlatformAnnotation method.
 */
public class PlatformAnnotationHolder extends NativePlatformAnnotation {
    /**
     * Maximum number of live holder instances. Once it is reached, no further platform
     * annotations are linked to native ones.
     */
    static final int PLATFORM_ANNOTATION_INSTANCE_LIMIT = 10000;

    /**
     * Counts holders not yet finalized; read and changed from several threads, hence atomic.
     */
    @NonNull static final AtomicInteger instanceCount = new AtomicInteger();

    /**
     * Weak so the native side does not keep the Java annotation alive.
     */
    @NonNull private final WeakReference<Annotation> weakRef;

    private static boolean canCreateMoreInstances() {
        return instanceCount.get() < PLATFORM_ANNOTATION_INSTANCE_LIMIT;
    }

    /**
     * Set the matching {@link PlatformAnnotationHolder} to the given {@link NativeAnnotation}
     * instance.
     *
     * <p>Note: This doesn't do anything if the instance limit is reached.
     *
     * @param annotation Wrapper to pair with the {@link NativeAnnotation}
     * @param nativeAnnotation {@link NativeAnnotation} to pair with the wrapper
     */
    public static void setPlatformAnnotation(
            @NonNull Annotation annotation, @NonNull NativeAnnotation nativeAnnotation) {
        // Check and create are not atomic, so concurrent calls may slightly overshoot the limit.
        if (canCreateMoreInstances()) {
            PlatformAnnotationHolder platformAnnotation =
                    new PlatformAnnotationHolder(annotation);
            nativeAnnotation.setPlatformAnnotation(platformAnnotation);
        }
    }

    /**
     * Default constructor.
     *
     * @param annotation The wrapper of {@link Annotation} which will be paired with native
     *     counterpart.
     */
    private PlatformAnnotationHolder(@NonNull Annotation annotation) {
        this.weakRef = new WeakReference<>(annotation);
        // Each constructed holder counts toward the limit until finalize releases it.
        instanceCount.incrementAndGet();
    }

    @Override
    public void finalize() throws Throwable {
        super.finalize();
        // Slots are freed only when the garbage collector finalizes the holder, so the count can
        // lag behind real use.
        instanceCount.decrementAndGet();
    }

    @Override
    public void flushProperties() {}

    /**
     * @return The stored annotation wrapper.
     */
    @Nullable
    public Annotation getAnnotation() {
        return getAnnotation(Annotation.class);
    }

    @Nullable
    public <T extends Annotation> T getAnnotation(@NonNull Class<T> annotationClass) {
        Annotation annotation = weakRef.get();
        // Returns null both when the annotation was collected and when it is not of the requested
        // class.
        return annotationClass.isInstance(annotation) ? (T) annotation : null;
    }
}
