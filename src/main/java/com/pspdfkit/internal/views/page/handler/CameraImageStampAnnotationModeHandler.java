package com.pspdfkit.internal.views.page.handler;

import android.net.Uri;

import androidx.annotation.NonNull;

import com.pspdfkit.document.image.ImagePicker;
import com.pspdfkit.internal.specialMode.handler.AnnotationCreationSpecialModeHandler;
import com.pspdfkit.ui.special_mode.controller.AnnotationTool;
import com.pspdfkit.ui.special_mode.controller.AnnotationToolVariant;

/**
 * Mode handler used for the camera stamp tool.
 */
public class CameraImageStampAnnotationModeHandler extends BaseImageStampAnnotationModeHandler {
    /**
     * Combined with the page index in getFragmentTag, so each page's picker fragment gets its own
     * tag.
     */
    private static final String FRAGMENT_TAG_PREFIX = "com.pspdfkit.ui.CameraImageStampAnnotationModeHandler.FRAGMENT_TAG.";

    public CameraImageStampAnnotationModeHandler(
        @NonNull AnnotationCreationSpecialModeHandler annotationSpecialModeHandler,
        @NonNull AnnotationToolVariant toolVariant) {
        super(annotationSpecialModeHandler, toolVariant);
    }

    @Override
    @NonNull
    public AnnotationTool getAnnotationTool() {
        return AnnotationTool.CAMERA;
    }

    @NonNull
    @Override
    public HandlerType getPageModeHandlerType() {
        return HandlerType.CAMERA_ANNOTATIONS;
    }

    @Override
    public void onStampCreatedFromImage(@NonNull final Uri uri) {
        // The camera writes the captured image to a temporary file; once the stamp exists that
        // file is no longer needed.
        ImagePicker.deleteTemporaryFile(context, uri);
    }

    @Override
    public void startImagePicker() {
        // The picker can be absent, in which case starting the tool does nothing.
        if (imagePicker != null) {
            imagePicker.startImageCapture();
        }
    }

    @Override
    public String getFragmentTag() {
        // One tag per page, e.g. page 3 gives the prefix followed by "3".
        return FRAGMENT_TAG_PREFIX + pageIndex;
    }
}
