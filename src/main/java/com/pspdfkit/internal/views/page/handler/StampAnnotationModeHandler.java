package com.pspdfkit.internal.views.page.handler;

import android.graphics.PointF;
import android.graphics.RectF;

import androidx.activity.ComponentActivity;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;

import com.pspdfkit.annotations.AnnotationType;
import com.pspdfkit.annotations.StampAnnotation;
import com.pspdfkit.annotations.configuration.AnnotationConfigurationRegistry;
import com.pspdfkit.annotations.configuration.StampAnnotationConfiguration;
import com.pspdfkit.annotations.stamps.PredefinedStampType;
import com.pspdfkit.annotations.stamps.StampPickerItem;
import com.pspdfkit.internal.specialMode.handler.AnnotationCreationSpecialModeHandler;
import com.pspdfkit.internal.ui.dialog.stamps.StampData;
import com.pspdfkit.internal.ui.dialog.stamps.StampPickerDialog;
import com.pspdfkit.internal.ui.dialog.stamps.StampPickerViewmodel;
import com.pspdfkit.internal.utilities.DrawingUtils;
import com.pspdfkit.internal.utilities.MathUtils;
import com.pspdfkit.internal.utilities.TransformationUtils;
import com.pspdfkit.internal.views.page.SpecialModeView;
import com.pspdfkit.ui.special_mode.controller.AnnotationTool;
import com.pspdfkit.ui.special_mode.controller.AnnotationToolVariant;
import com.pspdfkit.utils.Size;

import java.util.Collections;
import java.util.List;

/**
 * Stamp creation handler. A tap records a PDF point, and then either the picker dialog is shown or
 * the single configured stamp is placed directly.
 */
public class StampAnnotationModeHandler extends BaseStampAnnotationModeHandler implements StampPickerDialog.StampPickerDialogListener {

    private static final String EMPTY = "";

    /** The annotation configuration registry. */
    @NonNull
    private final AnnotationConfigurationRegistry annotationConfiguration;

    private final StampPickerViewmodel stampPickerViewmodel;

    /** When picking spot on page to put the annotation. */
    @Nullable private PointF touchPoint;
    @Nullable private StampPickerDialog stampPickerDialog;

    public StampAnnotationModeHandler(@NonNull final AnnotationCreationSpecialModeHandler handler, @NonNull AnnotationToolVariant toolVariant) {
        super(handler, toolVariant);
        annotationConfiguration = handler.getFragment().getAnnotationConfiguration();
        // The view model is scoped to the activity, so the stamp data outlives this handler and
        // the dialog across recreation. This requires the context to be a ComponentActivity, or
        // the cast fails.
        stampPickerViewmodel = new ViewModelProvider((ComponentActivity)context, StampPickerViewmodel.Companion.getFactory()).get(StampPickerViewmodel.class);
    }

    @Override
    public void onEnterMode(@NonNull SpecialModeView specialModeView) {
        super.onEnterMode(specialModeView);

        StampPickerDialog dialog = StampPickerDialog.findFragment(handler.getFragment().getParentFragmentManager());
        // An existing dialog is reattached only when it belongs to this page, and its stored touch
        // point is restored so that a later pick can still place the stamp.
        if (dialog != null && dialog.getPageIndex() == pageIndex) {
            stampPickerDialog = StampPickerDialog.restore(handler.getFragment().getParentFragmentManager(), this);
            if (stampPickerDialog != null) {
                this.touchPoint = stampPickerDialog.getTouchPoint();
            }
        }
    }

    @Override
    public void startStampEditor(final float startX, final float startY) {
        // Ignored unless the active tool is exactly STAMP, so other tools sharing this base do not
        // open the picker.
        if (handler.getActiveAnnotationTool() != AnnotationTool.STAMP) return;

        // Convert the view point to PDF coordinates.
        touchPoint = new PointF(startX, startY);
        // The touch point is kept in PDF coordinates, which is what createStampAnnotation expects.
        TransformationUtils.convertViewPointToPdfPoint(touchPoint, pageLayout.getPdfToViewTransformation(null));
        showStampPickerDialog();
    }

    @Override
    public void finishStampEditor(boolean pdfCoordinates) {
        super.finishStampEditor(pdfCoordinates);
        if (stampPickerDialog != null) {
            stampPickerDialog.dismiss();
        }
    }

    @NonNull
    @Override
    public HandlerType getPageModeHandlerType() {
        return HandlerType.STAMP_ANNOTATIONS;
    }

    @NonNull
    @Override
    public AnnotationTool getAnnotationTool() {
        return AnnotationTool.STAMP;
    }

    private void showStampPickerDialog() {
        List<StampPickerItem> supportedStamps = buildSupportedStampsList();

        // With exactly one stamp the picker is skipped. An empty list, meaning stamps are
        // disabled, still goes to the dialog branch.
        if (supportedStamps.size() == 1) {
            // There is only one stamp to display, create it right away.
            onStampPicked(supportedStamps.get(0), false);
        } else {
            stampPickerViewmodel.updateStampData(new StampData(supportedStamps, touchPoint, pageIndex, false));
            stampPickerDialog = StampPickerDialog.show(handler.getFragment().getParentFragmentManager(), this);
        }
    }

    private void updateCustomStamp(StampPickerItem item) {
        if (stampPickerDialog != null) {
            stampPickerDialog.setCustomStamp(item);
            stampPickerDialog.showCustomStampCreator();
        }
    }

    @Override
    public void onStampPicked(@NonNull StampPickerItem item, boolean openEditor) {
        // The editor path builds a custom stamp that keeps only the subtitle and size of the
        // chosen item. The stamp is not created until a later pick without the editor.
        if (openEditor) {
            item = StampPickerItem.fromPredefinedType(context, PredefinedStampType.CUSTOM)
                .withTitle(EMPTY)
                .withSubtitle(item.getSubtitle())
                .withSize(item.getDefaultPdfWidth(), item.getDefaultPdfHeight())
                .withTextColor(-15459505)
                .build();
            updateCustomStamp(item);
        } else {
            // Nothing is created without a recorded touch point, for example when a pick arrives
            // before any tap.
            if (touchPoint == null) {
                return;
            }
            createStampAnnotation(touchPoint, item);
        }
    }

    /**
     * Creates a new stamp annotation from the given stamp picker item and adds it to the
     * document.
     *
     * @param position A {@link PointF} describing the position of the new stamp annotation in page
     *     coordinates.
     * @param stampPickerItem Configuration item describing this stamp.
     */
    private void createStampAnnotation(@NonNull final PointF position, @NonNull final StampPickerItem stampPickerItem) {
        // Create a new stamp annotation at the specified point.
        // If the default width or height is greater than page width or height, resize respectively.
        final Size pageSize = document.getPageSize(pageIndex);
        // Each side is clamped to between 32 points and the page dimension, so a stamp never
        // exceeds the page.
        final float defaultWidth = MathUtils.clamp(stampPickerItem.getDefaultPdfWidth(), 32.0f, pageSize.width);
        final float defaultHeight = MathUtils.clamp(stampPickerItem.getDefaultPdfHeight(), 32.0f, pageSize.height);
        final RectF stampBoundingBox = DrawingUtils.createPdfRectAroundPoint(position.x, position.y, defaultWidth, defaultHeight);
        // The target rect is built in PDF orientation with top equal to the page height and bottom
        // at 0. After the clamp the stamp lies fully inside the page.
        DrawingUtils.clampPdfRectToRect(stampBoundingBox, new RectF(0, pageSize.height, pageSize.width, 0));

        final StampAnnotation stampAnnotation = stampPickerItem.createStampAnnotation(pageIndex);
        stampAnnotation.setBoundingBox(stampBoundingBox);
        // Rotation is reset to 0 using the final box size, so the stored unrotated size matches
        // the clamped bounds.
        stampAnnotation.setRotation(0, new Size(stampBoundingBox.width(), stampBoundingBox.height()));
        handler.applyAnnotationDefaults(stampAnnotation);
        addStampAnnotationToDocument(stampAnnotation);
    }

    /**
     * @return A list of stamps that are configured, or an empty list if stamp annotations are not
     *     enabled.
     */
    @NonNull
    private List<StampPickerItem> buildSupportedStampsList() {
        // A null configuration means the stamp annotation type is not configured.
        final StampAnnotationConfiguration configuration =
            annotationConfiguration.get(AnnotationType.STAMP, StampAnnotationConfiguration.class);

        // Stamp annotations are not enabled.
        if (configuration == null) {
            return Collections.emptyList();
        }

        return configuration.getStampsForPicker();
    }
}
