package com.pspdfkit.internal.views.page.handler;

import android.graphics.PointF;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pspdfkit.annotations.Annotation;
import com.pspdfkit.annotations.InkAnnotation;
import com.pspdfkit.annotations.ShapeAnnotation;
import com.pspdfkit.internal.Modules;
import com.pspdfkit.internal.annotations.AnnotationProviderImpl;
import com.pspdfkit.internal.annotations.shapedetector.ShapeTemplateIdentifier;
import com.pspdfkit.internal.annotations.shapedetector.ShapeTransformer;
import com.pspdfkit.internal.specialMode.handler.AnnotationCreationSpecialModeHandler;
import com.pspdfkit.internal.utilities.threading.RxJavaUtils;
import com.pspdfkit.ui.special_mode.controller.AnnotationTool;
import com.pspdfkit.ui.special_mode.controller.AnnotationToolVariant;
import com.pspdfkit.utils.PdfLog;

import io.reactivex.rxjava3.core.Maybe;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Ink handler that, after a stroke settles, tries to replace the ink annotation with a detected
 * shape in one compound edit.
 */
public class MagicInkAnnotationModeHandler extends InkAnnotationModeHandler {

    private static final String LOG_TAG = "PSPDF.MagicInkAnnotMHan";

    /**
     * Delay in milliseconds between the last point being added to a stroke and the shape detection triggering.
     */
    private static final int SHAPE_DETECTION_DELAY_MS = 300;

    /**
     * If the detected shape matches with less confidence than this value, we won't return the template.
     */
    private static final float REPLACEMENT_THRESHOLD = 75;

    /**
     * Holds only the detection started for the last ink annotation; detections started from
     * onInkAnnotationFinalized are not stored here and cannot be cancelled through it.
     */
    @Nullable private Disposable lastInkShapeDetectionDisposable;

    public MagicInkAnnotationModeHandler(@NonNull AnnotationCreationSpecialModeHandler handler, @NonNull AnnotationToolVariant variant) {
        super(handler, variant);
    }

    @NonNull
    @Override
    public AnnotationTool getAnnotationTool() {
        return AnnotationTool.MAGIC_INK;
    }

    @Override
    @NonNull
    public HandlerType getPageModeHandlerType() {
        return HandlerType.MAGIC_INK_ANNOTATIONS;
    }

    @Override
    public void onTouchDown(float tapX, float tapY) {
        // A new touch cancels the pending detection so a shape is not swapped in while the user
        // keeps drawing on the same ink.
        cancelLastInkShapeDetection();
        super.onTouchDown(tapX, tapY);
    }

    @Override
    public void saveAnnotations() {
        super.saveAnnotations();
        // Detection runs after saving so it works on the stored annotation rather than one still
        // being drawn.
        performLastInkShapeDetection();
    }

    @Override
    public void onAnnotationCreated(@NonNull Annotation annotation) {
        super.onAnnotationCreated(annotation);
        performLastInkShapeDetection();
    }

    @Override
    public void onInkAnnotationFinalized(@NonNull InkAnnotation inkAnnotation) {
        super.onInkAnnotationFinalized(inkAnnotation);
        performShapeDetection(inkAnnotation);
    }

    private void cancelLastInkShapeDetection() {
        lastInkShapeDetectionDisposable = RxJavaUtils.safelyDispose(lastInkShapeDetectionDisposable);
    }

    private void performLastInkShapeDetection() {
        // Cancel first so at most one tracked detection is pending; repeated saves only restart
        // the delay.
        cancelLastInkShapeDetection();
        final InkAnnotation inkAnnotation = this.lastInkAnnotation;
        if (inkAnnotation != null) {
            lastInkShapeDetectionDisposable = performShapeDetection(inkAnnotation);
        }
    }

    @Nullable
    private Disposable performShapeDetection(@NonNull final InkAnnotation inkAnnotation) {
        // Skip detection when there are no lines or the first line has fewer than two points.
        final List<List<PointF>> lines = inkAnnotation.getLines();
        if (lines.isEmpty()) {
            return null;
        }
        if (lines.get(0).size() < 2) {
            return null;
        }

        // All lines are merged into one point list, so a multi-stroke ink is matched as a single
        // shape.
        return Single.fromCallable(() -> {
                         final List<PointF> points = new ArrayList<>();
                         for (List<PointF> line : lines) {
                             points.addAll(line);
                         }
                         return Modules.getShapeDetector().detectShape(points);
                     })
                .delaySubscription(SHAPE_DETECTION_DELAY_MS, TimeUnit.MILLISECONDS)
                .subscribeOn(Modules.getThreading().getIoScheduler(5))
                .flatMapMaybe((result) -> {

                    // Matches under 75 confidence, curves and no-template results leave the ink
                    // annotation as it is.
                    if (result.getMatchConfidence() < REPLACEMENT_THRESHOLD
                            || result.getTemplateIdentifier() == ShapeTemplateIdentifier.CURVE
                            || result.getTemplateIdentifier() == ShapeTemplateIdentifier.NO_TEMPLATE) {
                        return Maybe.empty();
                    }

                    final ShapeAnnotation annotation = ShapeTransformer.transformInkAnnotation(inkAnnotation, result.getTemplateIdentifier());
                    // The transformer may return null, and the shape is also dropped when the
                    // configuration does not allow editing it.
                    if (annotation == null
                            || !Modules.getFeatures().canEditAnnotation(handler.getConfiguration(), annotation)) {
                        return Maybe.empty();
                    }

                    return Maybe.just(annotation);
                })
                .subscribe((shapeAnnotation) -> {
                            // Apply current properties to detected shape template.
                            applyPropertiesToAnnotation(inkAnnotation, shapeAnnotation);

                            final AnnotationProviderImpl annotationProvider = document.getAnnotationProvider();
                            // Removal and addition share one compound edit so a single undo
                            // restores the original ink.
                            annotationProvider.createCompoundEditForAction(() -> {
                                annotationProvider.removeAnnotationFromPage(inkAnnotation);
                                annotationProvider.addAnnotationToPage(shapeAnnotation);
                            });
                        },
                        (throwable) -> {
                            // Errors are only logged; the ink annotation stays unchanged.
                            PdfLog.e(LOG_TAG, throwable, "Could not perform magic ink transformation");
                        });
    }

    /**
     * Copies fill color, alpha, border width and border color so the shape keeps the ink's
     * appearance; other properties are not carried over.
     */
    private void applyPropertiesToAnnotation(@NonNull InkAnnotation sourceAnnotation, @NonNull ShapeAnnotation targetAnnotation) {
        // Copies the ink annotation's appearance onto the shape annotation.
        targetAnnotation.setFillColor(sourceAnnotation.getFillColor());
        targetAnnotation.setAlpha(sourceAnnotation.getAlpha());

        targetAnnotation.setBorderWidth(sourceAnnotation.getBorderWidth());
        targetAnnotation.setBorderColor(sourceAnnotation.getBorderColor());
    }

}
