package com.pspdfkit.internal.views.page;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pspdfkit.datastructures.TextSelection;
import com.pspdfkit.internal.annotations.shapes.BoundedShape;
import com.pspdfkit.internal.instant.views.page.InstantCommentMarkerHandler;
import com.pspdfkit.internal.instant.views.page.InstantHighlightCommentHandler;
import com.pspdfkit.internal.specialMode.handler.ContentEditingHandler;
import com.pspdfkit.internal.specialMode.handler.SpecialModeHandler;
import com.pspdfkit.internal.specialMode.handler.TextSelectionModeListener;
import com.pspdfkit.internal.ui.TouchHelper;
import com.pspdfkit.internal.utilities.UiUtils;
import com.pspdfkit.internal.utilities.recycler.Recyclable;
import com.pspdfkit.internal.views.page.handler.AnnotationToolHandler;
import com.pspdfkit.internal.views.page.handler.CameraImageStampHandler;
import com.pspdfkit.internal.views.page.handler.CircleAnnotationModeHandler;
import com.pspdfkit.internal.views.page.handler.ContentEditingPageHandler;
import com.pspdfkit.internal.views.page.handler.EraserHandler;
import com.pspdfkit.internal.views.page.handler.FreeTextAnnotationModeHandler;
import com.pspdfkit.internal.views.page.handler.GalleryImageStampModeHandler;
import com.pspdfkit.internal.views.page.handler.HandlerType;
import com.pspdfkit.internal.views.page.handler.HighlightHandler;
import com.pspdfkit.internal.views.page.handler.InkHandler;
import com.pspdfkit.internal.views.page.handler.LineAnnotationModeHandler;
import com.pspdfkit.internal.views.page.handler.MagicInkHandler;
import com.pspdfkit.internal.views.page.handler.MeasurementAreaPolygonHandler;
import com.pspdfkit.internal.views.page.handler.MeasurementAreaShapeHandler;
import com.pspdfkit.internal.views.page.handler.MeasurementLineHandler;
import com.pspdfkit.internal.views.page.handler.MeasurementPerimeterHandler;
import com.pspdfkit.internal.views.page.handler.MultiSelectionHandler;
import com.pspdfkit.internal.views.page.handler.NoneAnnotationHandler;
import com.pspdfkit.internal.views.page.handler.NoteAnnotationHandler;
import com.pspdfkit.internal.views.page.handler.PageHandler;
import com.pspdfkit.internal.views.page.handler.PolygonAnnotationHandler;
import com.pspdfkit.internal.views.page.handler.PolylineHandler;
import com.pspdfkit.internal.views.page.handler.RedactionHandler;
import com.pspdfkit.internal.views.page.handler.SignatureHandler;
import com.pspdfkit.internal.views.page.handler.SoundHandler;
import com.pspdfkit.internal.views.page.handler.SquareHandler;
import com.pspdfkit.internal.views.page.handler.SquigglyHandler;
import com.pspdfkit.internal.views.page.handler.StampAnnotationCreationHandler;
import com.pspdfkit.internal.views.page.handler.StrikeOutHandler;
import com.pspdfkit.internal.views.page.handler.TextSelectionHandler;
import com.pspdfkit.internal.views.page.handler.UnderlineHandler;
import com.pspdfkit.internal.views.page.handler.utils.SpecialModeUtils;
import com.pspdfkit.internal.views.page.helpers.AnnotationHitTester;
import com.pspdfkit.ui.special_mode.controller.AnnotationTool;
import com.pspdfkit.ui.special_mode.controller.AnnotationToolVariant;
import com.pspdfkit.utils.PdfLog;

/**
 * Hosts the active special-mode handler for one page and forwards drawing and touch to it. It must
 * sit directly inside a PageView, since getParentView casts the parent to that type.
 */
public class SpecialModeView extends View implements Recyclable {

    @Nullable
    private PageHandler currentMode;
    @Nullable
    private PageHandler pageModeHandler;
    @Nullable
    private final TouchHelper touchHelper;

    @NonNull
    private final AnnotationHitTester pageViewHelper;

    private final String logTag = "PSPDF.SpecialModeView";

    public SpecialModeView(@NonNull Context context, @NonNull AnnotationHitTester annotationHitTester) {
        super(context);
        this.touchHelper = UiUtils.getTouchHelper(context);
        this.pageViewHelper = annotationHitTester;
    }

    public void enterAnnotationCreationMode(@NonNull AnnotationTool annotationTool,
                                            @NonNull AnnotationToolVariant annotationToolVariant,
                                            @NonNull SpecialModeHandler specialModeHandler) {
        PdfLog.d(logTag, "Entering annotation creation mode for " + annotationTool + ".");
        // When a handler is already active, it is either replaced or kept. Text selection is
        // always exited. Another tool or variant falls through to build a new handler, and an
        // identical tool and variant returns early so the existing handler keeps its state.
        if (this.currentMode != null) {
            if (currentMode.getHandlerType() == HandlerType.TEXT_SELECTION) {
                // exitSpecialMode clears currentMode before the switch assigns the new handler.
                this.exitSpecialMode();
            } else if (!((AnnotationToolHandler) this.currentMode).getAnnotationTool().equals(annotationTool) ||
                    !((AnnotationToolHandler) this.currentMode).getToolVariant().equals(annotationToolVariant)) {
                // The previous handler is detached here; the view is redrawn when detaching
                // changed what is drawn. The new handler then overwrites currentMode.
                if (this.currentMode.onSingleTap()) {
                    this.invalidateModeView();
                }
            } else {
                // If mode hasn't changed, we don't do anything.
                return;
            }
        }

        // The switch has no default branch. A tool without a case leaves currentMode null when no
        // handler was active before, and attachToPage below would then throw.
        switch (annotationTool) {
            case INK:
                currentMode = new InkHandler(specialModeHandler, annotationToolVariant);
                break;
            case MAGIC_INK:
                currentMode = new MagicInkHandler(specialModeHandler, annotationToolVariant);
                break;
            case ERASER:
                currentMode = new EraserHandler(specialModeHandler, SpecialModeUtils.createPaint(specialModeHandler),
                        SpecialModeUtils.createAnnotationView(specialModeHandler));
                break;
            case NOTE:
                currentMode = new NoteAnnotationHandler(specialModeHandler, annotationToolVariant);
                break;
            case HIGHLIGHT:
                currentMode = new HighlightHandler(specialModeHandler, annotationToolVariant);
                break;
            case SQUIGGLY:
                currentMode = new SquigglyHandler(specialModeHandler, annotationToolVariant);
                break;
            case UNDERLINE:
                currentMode = new UnderlineHandler(specialModeHandler, annotationToolVariant);
                break;
            case STRIKEOUT:
                currentMode = new StrikeOutHandler(specialModeHandler, annotationToolVariant);
                break;
            case FREETEXT:
                // fall through
            case FREETEXT_CALLOUT:
                // Both free text tools share one handler, which receives the tool itself to tell
                // them apart.
                currentMode = new FreeTextAnnotationModeHandler(specialModeHandler, annotationTool, annotationToolVariant);
                break;
            case STAMP:
                currentMode = new StampAnnotationCreationHandler(specialModeHandler, annotationToolVariant);
                break;
            case IMAGE:
                currentMode = new GalleryImageStampModeHandler(specialModeHandler, annotationToolVariant);
                break;
            case CAMERA:
                currentMode = new CameraImageStampHandler(specialModeHandler, annotationToolVariant);
                break;
            case LINE:
                currentMode = new LineAnnotationModeHandler(specialModeHandler, annotationToolVariant);
                break;
            case SQUARE:
                currentMode = new SquareHandler(specialModeHandler, annotationToolVariant);
                break;
            case CIRCLE:
                currentMode = new CircleAnnotationModeHandler(specialModeHandler, annotationToolVariant);
                break;
            case POLYGON:
                currentMode = new PolygonAnnotationHandler(specialModeHandler, annotationToolVariant);
                break;
            case POLYLINE:
                currentMode = new PolylineHandler(specialModeHandler, annotationToolVariant);
                break;
            case SIGNATURE:
                currentMode = new SignatureHandler(specialModeHandler, annotationToolVariant, pageViewHelper);
                break;
            case REDACTION:
                currentMode = new RedactionHandler(specialModeHandler, annotationToolVariant);
                break;
            case SOUND:
                currentMode = new SoundHandler(specialModeHandler, annotationToolVariant);
                break;
            case INSTANT_COMMENT_MARKER:
                currentMode = new InstantCommentMarkerHandler(specialModeHandler, annotationToolVariant);
                break;
            case INSTANT_HIGHLIGHT_COMMENT:
                currentMode = new InstantHighlightCommentHandler(specialModeHandler, annotationToolVariant);
                break;
            case MEASUREMENT_DISTANCE:
            case MEASUREMENT_SCALE_CALIBRATION:
                // Distance and scale calibration share the line handler, which is passed the tool
                // to tell them apart.
                currentMode = new MeasurementLineHandler(specialModeHandler, annotationToolVariant, annotationTool);
                break;
            case MEASUREMENT_PERIMETER:
                currentMode = new MeasurementPerimeterHandler(specialModeHandler, annotationToolVariant);
                break;
            case MEASUREMENT_AREA_POLYGON:
                currentMode = new MeasurementAreaPolygonHandler(specialModeHandler, annotationToolVariant);
                break;
            case MEASUREMENT_AREA_ELLIPSE:
                currentMode = new MeasurementAreaShapeHandler(specialModeHandler, annotationToolVariant, BoundedShape.ShapeType.CIRCLE);
                break;
            case MEASUREMENT_AREA_RECT:
                currentMode = new MeasurementAreaShapeHandler(specialModeHandler, annotationToolVariant, BoundedShape.ShapeType.SQUARE);
                break;
            case ANNOTATION_MULTI_SELECTION:
                currentMode = new MultiSelectionHandler(specialModeHandler);
                break;
            case NONE:
                currentMode = new NoneAnnotationHandler(specialModeHandler);
                break;
        }

        // Attach before invalidating, because invalidateModeView applies the page matrix to
        // currentMode.
        currentMode.attachToPage(this);
        invalidateModeView();
    }

    public boolean isHandlingEnabled() {
        // This reads the parent's parent, so it requires the view to be mounted two levels deep.
        return currentMode != null && getParentView().getParentView().isInteractionEnabled();
    }

    public void clearPageModeHandler() {
        pageModeHandler = null;
    }

    public void invalidateModeView() {
        // Matrices are applied and a redraw posted only once the parent page view is ready. Before
        // that, the call does nothing.
        if (getParentView() != null && getParentView().isReady()) {
            if (currentMode != null) {
                // Both handlers get the same PDF-to-view matrix, so their drawing stays aligned
                // with the page.
                currentMode.applyMatrix(getParentView().getPdfToViewMatrix(null));
            }
            if (pageModeHandler != null) {
                pageModeHandler.applyMatrix(getParentView().getPdfToViewMatrix(null));
            }
            postInvalidateOnAnimation();
        }
    }

    @Nullable
    public PageHandler getCurrentMode() {
        return currentMode;
    }

    public PageView getParentView() {
        return (PageView) getParent();
    }

    @Override
    public void onDraw(@NonNull Canvas canvas) {
        super.onDraw(canvas);

        if (currentMode != null) {
            // The mode handler draws first, so the page-mode handler paints on top of it.
            currentMode.draw(canvas);
        }

        if (pageModeHandler != null) {
            pageModeHandler.draw(canvas);
        }
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public boolean onTouchEvent(MotionEvent event) {
        // Every new touch hides the surrounding UI chrome before the handler sees the event.
        if (event.getAction() == MotionEvent.ACTION_DOWN && touchHelper != null) {
            touchHelper.setUserInterfaceVisible(false);
        }

        // With no handler the event is not consumed and passes on to views underneath.
        return currentMode != null && currentMode.onTouchEvent(event);
    }

    @Override
    public void recycle() {
        if (currentMode != null) {
            PdfLog.d(logTag, "Exiting special mode.");
            // A true return means the handler changed what is drawn, so a redraw is needed.
            if (currentMode.onSingleTap()) {
                invalidateModeView();
            }
            currentMode = null;
        }
    }

    public void setPageModeHandlerViewHolder(@Nullable PageHandler viewHolder) {
        this.pageModeHandler = viewHolder;
    }

    public void startTextSelectionMode(@NonNull TextSelection textSelection, @NonNull TextSelectionModeListener textSelectionModeListener) {
        if (currentMode != null) {
            // An active text selection handler is reused with the new selection instead of being
            // recreated.
            if (currentMode instanceof TextSelectionHandler) {
                ((TextSelectionHandler) currentMode).setTextSelection(textSelection);
                return;
            }
            // Any other handler is detached through onSingleTap before being replaced. Unlike
            // exitSpecialMode, no redraw is triggered here.
            currentMode.onSingleTap();
        }
        currentMode = new TextSelectionHandler(textSelection, textSelectionModeListener);
        currentMode.attachToPage(this);
    }

    public void startModeForPage(@NonNull ContentEditingHandler contentEditingHandler) {
        if (currentMode != null) {
            currentMode.onSingleTap();
        }
        // The page index comes from the parent's state, so the view must already be attached to a
        // PageView.
        currentMode = new ContentEditingPageHandler(contentEditingHandler, getContext(), getParentView().getState().getPageIndex());
        currentMode.attachToPage(this);
    }

    public void exitSpecialMode() {
        if (currentMode != null) {
            PdfLog.d(logTag, "Exiting special mode.");
            // A true return signals that visible state changed and the view must be redrawn.
            if (currentMode.onSingleTap()) {
                invalidateModeView();
            }
            currentMode = null;
        }
    }
}
