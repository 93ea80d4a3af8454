package com.pspdfkit.internal.views.utils;

import android.content.Context;

import androidx.annotation.NonNull;

import com.pspdfkit.annotations.AnnotationType;
import com.pspdfkit.configuration.PdfConfiguration;
import com.pspdfkit.internal.Modules;
import com.pspdfkit.internal.utilities.DeviceUtils;
import com.pspdfkit.internal.views.page.helpers.OverlayModeUtils;

import java.util.EnumSet;

public class RenderingPolicy {

    /**
     * 512 MiB, since 1 << 20 bytes is one MiB.
     */
    private static final int MAX_OVERLAY_MEMORY_BYTE = 512 * (1 << 20);

    @NonNull
    public EnumSet<AnnotationType> getDefaultOverlaidAnnotationTypes(@NonNull Context context, @NonNull final PdfConfiguration configuration) {

        // The overlay set depends on two independent flags: annotation editing and forms.
        final boolean isEditable = Modules.getFeatures().canEditAnnotationsAndIsEnabled(configuration);
        final boolean isFormAllowed = Modules.getFeatures().hasFormsLicenseAndIsEnabled(configuration);

        final EnumSet<AnnotationType> drawOnOverlay;
        // When overlay mode is unsupported, both flags are ignored and only the default types are
        // used.
        if (!DeviceUtils.isLowMemoryDevice(context)) {
            if (isEditable) {
                // If editable, then draw all available annotation types on the overlay.
                drawOnOverlay = EnumSet.copyOf(OverlayModeUtils.OVERLAY_ANNOTATION_TYPES);
                // If forms are not allowed to be edited then remove forms from the set as they are not editable.
                if (!isFormAllowed) {
                    drawOnOverlay.remove(AnnotationType.WIDGET);
                }
            } else {
                // Use the static list if the annotations are not editable.
                drawOnOverlay = EnumSet.copyOf(OverlayModeUtils.DEFAULT_OVERLAY_TYPES);

                // If forms editing is allowed, then they need to be added to the default subset list.
                if (isFormAllowed) {
                    drawOnOverlay.add(AnnotationType.WIDGET);
                }
            }
        } else {
            // If the annotation overlay mode is not supported, then use the default subset list of overlaid annotation.
            drawOnOverlay = EnumSet.copyOf(OverlayModeUtils.DEFAULT_OVERLAY_TYPES);
        }
        return drawOnOverlay;
    }

    public int getOverlayViewsMemoryLimit() {
        // The limit is half the maximum heap, capped at 512 MiB. For example, a 256 MiB heap gives
        // 128 MiB. The cast is safe because the minimum never exceeds the int constant.
        return (int) Math.min(MAX_OVERLAY_MEMORY_BYTE, DeviceUtils.getMaxHeapSize() / 2);
    }
}
