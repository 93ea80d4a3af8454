package com.pspdfkit.internal.views.page.handler;

import android.net.Uri;

import androidx.annotation.NonNull;

import com.pspdfkit.document.image.ImagePicker;
import com.pspdfkit.internal.specialMode.handler.SpecialModeHandler;
import com.pspdfkit.ui.special_mode.controller.AnnotationTool;
import com.pspdfkit.ui.special_mode.controller.AnnotationToolVariant;

public class CameraImageStampHandler extends ImageModeHandler {

    public CameraImageStampHandler(
            @NonNull SpecialModeHandler specialModeHandler,
            @NonNull AnnotationToolVariant variant) {
        super(specialModeHandler, variant);
    }

    @Override
    public void deleteTemporaryImage(@NonNull Uri uri) {
        // Deletes the temporary file the camera capture produced at this uri.
        ImagePicker.deleteTemporaryFile(context, uri);
    }

    @NonNull
    @Override
    public AnnotationTool getTool() {
        return AnnotationTool.CAMERA;
    }

    @NonNull
    @Override
    public HandlerType getToolGroup() {
        return HandlerType.CAMERA_ANNOTATIONS;
    }

    @Override
    public String getFragmentTag() {
        // The page index keeps the tag distinct per page, so each page gets its own fragment.
        return "com.pspdfkit.ui.CameraImageStampAnnotationModeHandler.FRAGMENT_TAG." + pageIndex;
    }

    @Override
    public void startImageCapture() {
        // Nothing happens while no image picker is set.
        if (imagePicker != null) {
            imagePicker.startImageCapture();
        }
    }
}
