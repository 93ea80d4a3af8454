package com.pspdfkit.internal.views.page.handler;

import android.net.Uri;

import androidx.annotation.NonNull;

import com.pspdfkit.internal.specialMode.handler.SpecialModeHandler;
import com.pspdfkit.ui.special_mode.controller.AnnotationTool;
import com.pspdfkit.ui.special_mode.controller.AnnotationToolVariant;

/**
 * Image stamp handler that takes its image from the device gallery.
 */
public class GalleryImageStampModeHandler extends ImageModeHandler {

    public GalleryImageStampModeHandler(@NonNull SpecialModeHandler context, @NonNull AnnotationToolVariant annotationToolVariant) {
        super(context, annotationToolVariant);
    }

    @NonNull
    @Override
    public AnnotationTool getAnnotationTool() {
        return AnnotationTool.IMAGE;
    }

    @NonNull
    @Override
    public HandlerType getHandlerType() {
        return HandlerType.IMAGE_ANNOTATIONS;
    }

    @Override
    public String getFragmentTag() {
        // The page index is part of the tag so each page keeps its own picker fragment.
        return "com.pspdfkit.ui.GalleryImageStampAnnotationModeHandler.FRAGMENT_TAG." + pageIndex;
    }

    @Override
    public void openGallery() {
        // Nothing opens until the image picker exists.
        if (imagePicker != null) {
            imagePicker.startImageGallery();
        }
    }

    @Override
    public void onImageSelected(@NonNull Uri imageSource) {

    }

}
