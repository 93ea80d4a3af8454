package com.pspdfkit.internal.annotations;

import android.graphics.Bitmap;
import android.graphics.Color;

import androidx.annotation.NonNull;

import com.pspdfkit.annotations.Annotation;
import com.pspdfkit.annotations.appearance.AppearanceStreamGenerator;
import com.pspdfkit.configuration.rendering.AnnotationRenderConfiguration;
import com.pspdfkit.document.providers.DataProvider;
import com.pspdfkit.internal.Modules;
import com.pspdfkit.internal.document.DataProviderShim;
import com.pspdfkit.internal.jni.NativeAnnotation;
import com.pspdfkit.internal.jni.NativeAnnotationRenderer;
import com.pspdfkit.internal.jni.NativeAnnotationRenderingConfig;
import com.pspdfkit.internal.jni.NativeFormRenderingConfig;
import com.pspdfkit.internal.model.InternalPdfDocument;
import com.pspdfkit.internal.performanceMonitoring.PerformanceMonitoringDispatcher;
import com.pspdfkit.internal.performanceMonitoring.PerformanceMonitoringTraceNames;

import io.reactivex.rxjava3.core.Single;

import java.util.EnumSet;

/** Used to render an {@link Annotation} and return its {@link Bitmap}. */
public class AnnotationRenderer {

    /**
     * Asynchronously render the given annotation to the given bitmap. The document is used to get a
     * dispatcher to the metadataThreadPool used for rendering.
     */
    @NonNull
    public static Single<Bitmap> renderAnnotation(
            @NonNull InternalPdfDocument document,
            @NonNull Annotation annotation,
            @NonNull Bitmap bitmap,
            @NonNull AnnotationRenderConfiguration configuration) {
        // Work is deferred until subscription and runs on the document's metadata scheduler.
        return Single.just(bitmap)
                .map(
                        bitmapToFill -> {
                            // Alpha must be enabled before erasing, otherwise the transparent
                            // clear would leave an opaque background.
                            bitmapToFill.setHasAlpha(true);
                            // Clear the bitmap with full transparency.
                            bitmapToFill.eraseColor(Color.TRANSPARENT);
                            // Render the annotation to the bitmap.
                            NativeAnnotation nativeAnnotation =
                                    annotation.getInternal().getNativeAnnotation();

                            // A native annotation exists only once the annotation is attached to a
                            // page, so detached annotations fail the Single with this error.
                            if (nativeAnnotation == null) {
                                throw new IllegalStateException(
                                        "Can't render annotations that aren't attached to a document page!");
                            }

                            // The trace is keyed by annotation type so rendering cost is reported
                            // per type.
                            PerformanceMonitoringDispatcher.TraceDispatcher traceDispatcher =
                                    Modules.getPerformanceMonitoring()
                                            .trace(
                                                    PerformanceMonitoringTraceNames.annotationRendering(
                                                            annotation.getType()));
                            traceDispatcher.start();

                            // Draws across the whole bitmap from origin 0,0, so the annotation is
                            // scaled to fill the bitmap's size.
                            NativeAnnotationRenderer.drawAnnotation(
                                    nativeAnnotation,
                                    bitmapToFill,
                                    0,
                                    0,
                                    bitmap.getWidth(),
                                    bitmap.getHeight(),
                                    renderConfigurationToNativeRenderConfiguration(configuration));

                            // If drawAnnotation throws, stop is skipped and the trace stays open.
                            traceDispatcher.stop();

                            // The same bitmap instance passed in is returned, filled in place.
                            return bitmapToFill;
                        })
                .subscribeOn(document.getMetadataScheduler(5));
    }

    @NonNull
    public static Single<Bitmap> renderAppearanceStream(
            @NonNull AppearanceStreamGenerator appearanceStreamGenerator,
            @NonNull Annotation annotation,
            @NonNull Bitmap bitmap,
            @NonNull AnnotationRenderConfiguration configuration) {
        // No subscribeOn here, so this runs on whatever thread subscribes.
        return Single.just(bitmap)
                .map(
                        bitmapToFill -> {
                            bitmapToFill.setHasAlpha(true);
                            // Clear the bitmap with full transparency.
                            bitmapToFill.eraseColor(Color.TRANSPARENT);

                            // If renderer doesn't want to use us to create the stream
                            if (!appearanceStreamGenerator.shouldUseGeneratorForAnnotation(
                                    annotation)) {
                                // When the generator declines, the caller gets a fully transparent
                                // bitmap rather than an error.
                                return bitmapToFill;
                            }

                            // Get our AP stream data provider.
                            EnumSet<AppearanceStreamGenerator.AppearanceStreamGenerationOptions> options =
                                    EnumSet.noneOf(AppearanceStreamGenerator.AppearanceStreamGenerationOptions.class);

                            DataProvider dataProvider =
                                    appearanceStreamGenerator.getDataProviderForAnnotation(
                                            annotation, options);

                            // A generator that accepted the annotation but yields no data provider
                            // is treated as an error.
                            if (dataProvider == null) {
                                throw new IllegalStateException(
                                        "Can't generate data provider for AP stream");
                            }

                            // Render the generated AP stream to the bitmap.
                            NativeAnnotationRenderer.drawRawAPStream(
                                    new DataProviderShim(dataProvider),
                                    0,
                                    annotation.getBoundingBox(),
                                    bitmapToFill,
                                    0,
                                    0,
                                    bitmapToFill.getWidth(),
                                    bitmapToFill.getHeight(),
                                    renderConfigurationToNativeRenderConfiguration(configuration));

                            return bitmapToFill;
                        });
    }

    @NonNull
    private static NativeAnnotationRenderingConfig renderConfigurationToNativeRenderConfiguration(
            @NonNull AnnotationRenderConfiguration c) {
        NativeFormRenderingConfig formRenderingConfig =
                new NativeFormRenderingConfig(
                        c.formHighlightColor,
                        c.formRequiredFieldBorderColor,
                        c.signHereOverlayBackgroundColor,
                        c.formItemHighlightColor,
                        c.showSignHereOverlay);
        // Only grayscale, inversion and redaction display come from the configuration; the three
        // boolean flags in between are fixed.
        return new NativeAnnotationRenderingConfig(
                formRenderingConfig, c.toGrayscale, c.invertColors, false, true, false,
                c.drawRedactAsRedacted);
    }
}
