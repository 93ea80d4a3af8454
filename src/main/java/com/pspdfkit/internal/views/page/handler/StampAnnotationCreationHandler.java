package com.pspdfkit.internal.views.page.handler;

import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.RectF;

import androidx.activity.ComponentActivity;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;

import com.pspdfkit.annotations.AnnotationType;
import com.pspdfkit.annotations.StampAnnotation;
import com.pspdfkit.annotations.configuration.AnnotationConfigurationRegistry;
import com.pspdfkit.annotations.configuration.StampAnnotationConfiguration;
import com.pspdfkit.annotations.stamps.PredefinedStampType;
import com.pspdfkit.annotations.stamps.StampPickerItem;
import com.pspdfkit.internal.specialMode.handler.SpecialModeHandler;
import com.pspdfkit.internal.ui.dialog.stamps.StampData;
import com.pspdfkit.internal.ui.dialog.stamps.StampPickerDialog;
import com.pspdfkit.internal.ui.dialog.stamps.StampPickerViewModel;
import com.pspdfkit.internal.utilities.GeometryUtils;
import com.pspdfkit.internal.utilities.MatrixUtils;
import com.pspdfkit.internal.utilities.RectUtils2;
import com.pspdfkit.internal.views.page.SpecialModeView;
import com.pspdfkit.ui.special_mode.controller.AnnotationTool;
import com.pspdfkit.ui.special_mode.controller.AnnotationToolVariant;
import com.pspdfkit.utils.Size;

import java.util.Collections;
import java.util.List;

/**
 * Stamp tool handler: a tap records a PDF point, then the picker dialog (or the only configured
 * stamp) places a stamp there.
 */
public class StampAnnotationCreationHandler extends BaseAnnotationToolHandler implements StampPickerDialog.StampPickerListener {

    @NonNull
    private final AnnotationConfigurationRegistry configurationRegistry;

    /** Contains the last point of the user's press while the stamp picker is visible. */
    @Nullable
    private PointF pendingPoint;

    @Nullable private StampPickerDialog stampDialog;
    @NonNull private final StampPickerViewModel stampViewModel;

    @SuppressWarnings("ConstantConditions")
    public StampAnnotationCreationHandler(
            @NonNull final SpecialModeHandler specialModeHandler,
            @NonNull final AnnotationToolVariant annotationToolVariant) {
        super(specialModeHandler, annotationToolVariant);
        this.configurationRegistry =
                specialModeHandler.getFragment().getAnnotationConfiguration();
        // The cast needs the handler's context to be a ComponentActivity; the view model is scoped
        // to that activity, so its state outlives a dialog recreated after rotation.
        final ViewModelProvider viewModelProvider = new ViewModelProvider(
                (ComponentActivity) context,
                StampPickerViewModel.Companion.getFactory());
        this.stampViewModel = viewModelProvider.get(StampPickerViewModel.class);
    }

    @Override
    @NonNull
    public HandlerType getHandlerType() {
        return HandlerType.STAMP_ANNOTATIONS;
    }

    @Override
    @NonNull
    public AnnotationTool getAnnotationTool() {
        return AnnotationTool.STAMP;
    }

    @NonNull
    private List<StampPickerItem> getStampItems() {
        final StampAnnotationConfiguration stampConfig = configurationRegistry.get(
                AnnotationType.STAMP,
                StampAnnotationConfiguration.class
        );
        // No stamp configuration yields an empty list, so the picker still opens but offers
        // nothing.
        return stampConfig == null ? Collections.emptyList() : stampConfig.getStampsForPicker();
    }

    @SuppressWarnings({"ConstantConditions", "ResultOfMethodCallIgnored"})
    private void showStampPicker() {
        // A single available stamp is placed directly without showing the picker.
        final List<StampPickerItem> stampItems = getStampItems();
        // With exactly one stamp the picker is skipped and the stamp is placed at pendingPoint;
        // zero or many stamps open the picker.
        if (stampItems.size() == 1) {
            onStampSelected(stampItems.get(0), false);
            return;
        }
        // The state goes into the shared view model before the dialog is shown, so the dialog
        // reads this page's items and tap point.
        stampViewModel.setState(new StampData(stampItems, pendingPoint, pageIndex, false));
        stampDialog =
                StampPickerDialog.show(
                        specialModeHandler.getFragment().getParentFragmentManager(), this);
    }

    @Override
    public void attachToPage(@NonNull final SpecialModeView parentView) {
        super.attachToPage(parentView);
        // If we attach using a configuration change (rotation for example), we must fetch
        // the existing dialog if there is one attached.
        final FragmentManager fragmentManager =
                specialModeHandler.getFragment().getParentFragmentManager();
        final StampPickerDialog previousDialog = StampPickerDialog.findDialog(fragmentManager);
        // Only a dialog opened for this page is adopted, so another page's handler never takes
        // over its picker.
        if (previousDialog != null && previousDialog.getPageIndex() == pageIndex) {
            stampDialog =
                    StampPickerDialog.restoreDialog(
                            specialModeHandler.getFragment().getParentFragmentManager(), this);
            if (stampDialog != null) {
                // Restores the tap point from the dialog, since pendingPoint is lost when the
                // handler is recreated.
                pendingPoint = stampDialog.getPosition();
            }
        }
    }

    @Override
    public void handleTap(final float x, final float y) {
        // Do nothing if stamp is not active tool.
        if (specialModeHandler.getActiveAnnotationTool() != AnnotationTool.STAMP) {
            return;
        }

        // Transform event coordinate to pdf coordinate system
        MatrixUtils.invertMapPoint(pendingPoint = new PointF(x, y), pageLayout.getPdfToViewMatrix((Matrix) null));
        showStampPicker();
    }

    @Override
    public void setActive(final boolean isActiveMode) {
        super.setActive(isActiveMode);
        // Any change of active state closes an open picker; stampDialog keeps its reference
        // afterwards.
        if (stampDialog != null) {
            stampDialog.dismiss();
        }
    }

    private void submitStampItem(final StampPickerItem item) {
        if (stampDialog != null) {
            stampDialog.setCustomStampAnnotation(item);
            stampDialog.resetView();
        }
    }

    @Override
    public void onStampSelected(@NonNull final StampPickerItem stampItem, final boolean shouldShowCustomStampDialog) {
        // For a custom stamp nothing is placed yet: a blank-titled custom item that keeps the
        // chosen subtitle and size is handed back to the open dialog.
        if (shouldShowCustomStampDialog) {
            final String dateStamp = stampItem.getSubtitle();
            submitStampItem(StampPickerItem.fromPredefinedType(context, PredefinedStampType.CUSTOM)
                    .withTitle("")
                    .withSubtitle(dateStamp)
                    .withSize(stampItem.getDefaultPdfWidth(), stampItem.getDefaultPdfHeight())
                    .withTextColor(Integer.valueOf(-15459505))
                    .build()
            );
        } else {
            // Without a recorded tap point the selection is dropped.
            if (pendingPoint != null) {
                addStampAnnotation(pendingPoint, stampItem);
            }
        }
    }

    private void addStampAnnotation(@NonNull final PointF stampPoint, @NonNull final StampPickerItem pickerItem) {
        // Create stamp annotation and add it
        final Size pageSize = document.getPageSize(pageIndex);
        // Each side is clamped between 32 and the page dimension, so a stamp is never under 32
        // points and never larger than the page.
        final float width =
                GeometryUtils.clamp(pickerItem.getDefaultPdfWidth(), 32.f, pageSize.width);
        final float height =
                GeometryUtils.clamp(pickerItem.getDefaultPdfHeight(), 32.f, pageSize.height);
        RectF boundingBox = RectUtils2.createRect(stampPoint.x, stampPoint.y, width, height);
        // Top is pageSize.height and bottom 0, matching PDF coordinates where y grows upward.
        final RectF pageRect = new RectF(0, pageSize.height, pageSize.width, 0);
        // Moves the box back inside the page, so a tap near an edge still gives a fully visible
        // stamp.
        RectUtils2.constrainToBounds(boundingBox, pageRect);
        @NonNull
        StampAnnotation stamp = pickerItem.createStampAnnotation(pageIndex);
        stamp.setBoundingBox(boundingBox);
        // Rotation is reset to 0 using the final box size, after the bounding box is set.
        stamp.setRotation(0, new Size(boundingBox.width(), boundingBox.height()));
        // The handler is told about the annotation before it is added to the page.
        specialModeHandler.onAnnotationCreated(stamp);
        addStampToPage(stamp);
    }
}
