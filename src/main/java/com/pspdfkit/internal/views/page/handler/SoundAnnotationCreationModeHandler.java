package com.pspdfkit.internal.views.page.handler;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Point;
import android.graphics.RectF;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pspdfkit.annotations.SoundAnnotation;
import com.pspdfkit.document.PdfDocument;
import com.pspdfkit.internal.specialMode.handler.AnnotationCreationSpecialModeHandler;
import com.pspdfkit.internal.utilities.TransformationUtils;
import com.pspdfkit.internal.utilities.ViewUtils;
import com.pspdfkit.internal.views.page.PageLayout;
import com.pspdfkit.internal.views.page.SpecialModeView;
import com.pspdfkit.ui.special_mode.controller.AnnotationTool;
import com.pspdfkit.ui.special_mode.controller.AnnotationToolVariant;

/**
 * Page mode handler that turns a single tap on the page into a new sound annotation and then hands
 * it over to audio recording.
 */
public class SoundAnnotationCreationModeHandler implements AnnotationPageModeHandler {

    /** Width in PDF points. */
    private static final float SOUND_ANNOTATION_PDF_WIDTH = 20.0f;

    /** Height in PDF points. */
    private static final float SOUND_ANNOTATION_PDF_HEIGHT = 15.0f;

    /** The parent annotation creation handler for this mode handler. */
    @NonNull private final AnnotationCreationSpecialModeHandler handler;

    @NonNull private final AnnotationToolVariant toolVariant;

    /** A cached version of the context to avoid multiple internal calls. */
    @NonNull private final Context context;

    /** The document that this page belongs to. */
    PdfDocument document;

    /** The page layout this sound annotation creation mode handler is applied to. */
    private PageLayout pageLayout;

    /** The used page index. */
    private int pageIndex;

    /** The last event that recorded a down motion event. */
    @Nullable private Point lastDownEvent;

    public SoundAnnotationCreationModeHandler(@NonNull final AnnotationCreationSpecialModeHandler handler, @NonNull AnnotationToolVariant variant) {
        this.handler = handler;
        this.context = handler.getContext();
        this.toolVariant = variant;
    }

    @Override
    public void onEnterMode(@NonNull SpecialModeView specialModeView) {
        pageLayout = specialModeView.getParentView();
        document = pageLayout.getState().getDocument();
        pageIndex = pageLayout.getState().getPageIndex();
        handler.onEnterAnnotationCreationMode(this);
    }

    @Override
    public boolean onChangeMode() {
        return false;
    }

    @Override
    public void onDraw(Canvas canvas) { }

    @Override
    public boolean onTouchEvent(@NonNull MotionEvent event) {
        // A tap is an up event after a recorded down event whose raw screen position has moved
        // less than the touch slop. Raw coordinates are used for both points so the comparison
        // matches the down position.
        if (event.getActionMasked() == MotionEvent.ACTION_UP &&
            lastDownEvent != null &&
            !ViewUtils.isBeyondTouchSlop(context, lastDownEvent.x, lastDownEvent.y, (int) event.getRawX(), (int) event.getRawY())) {

            // Starts as a zero-size rectangle at the tap point in view coordinates, then is
            // converted to PDF coordinates before being grown.
            final RectF pdfPointBounds =
                new RectF(event.getX(), event.getY(), event.getX(), event.getY());
            TransformationUtils.convertViewRectToPdfRect(pdfPointBounds, pageLayout.getPdfToViewTransformation(null));
            // The inset is applied after conversion so the size stays fixed in PDF points
            // regardless of zoom. A negative inset grows the rectangle, for example a 0x0 rect
            // becomes 20x15 points centred on the tap.
            pdfPointBounds.inset(-SOUND_ANNOTATION_PDF_WIDTH / 2, -SOUND_ANNOTATION_PDF_HEIGHT / 2);

            createSoundAnnotation(pdfPointBounds);
            // Clearing the down point means a second up without a new down cannot create another
            // annotation.
            lastDownEvent = null;
            return true;
        }

        // Record the down event so a following tap can be recognized.
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            lastDownEvent = new Point((int) event.getRawX(), (int) event.getRawY());
            return true;
        }

        // Other actions, such as a move or an up that exceeded the slop, are not consumed.
        return false;
    }

    @Override
    public void onPageViewUpdated(@NonNull Matrix newPageToViewTransformation) { }

    @Override
    public boolean onExitMode() {
        handler.onExitAnnotationCreationMode(this);
        return false;
    }

    @Override
    public boolean onRecycleMode() {
        handler.onRecycleAnnotationCreationMode(this);
        return false;
    }

    @Override
    @NonNull
    public HandlerType getPageModeHandlerType() {
        return HandlerType.SOUND_ANNOTATIONS;
    }

    private void createSoundAnnotation(@NonNull RectF bounding) {
        SoundAnnotation annotation = new SoundAnnotation(pageIndex, bounding);
        handler.applyAnnotationDefaults(annotation);

        // Recording mode is entered only in the callback, after the annotation has been added to
        // the page.
        handler.getFragment().addAnnotationToPage(
            annotation,
            true,
            () -> handler.getAudioModeManager().enterAudioRecordingMode(annotation)
        );
    }

    @NonNull
    @Override
    public com.pspdfkit.ui.special_mode.controller.AnnotationTool getAnnotationTool() {
        return com.pspdfkit.ui.special_mode.controller.AnnotationTool.SOUND;
    }

    @NonNull
    @Override
    public AnnotationToolVariant getAnnotationToolVariant() {
        return toolVariant;
    }
}
