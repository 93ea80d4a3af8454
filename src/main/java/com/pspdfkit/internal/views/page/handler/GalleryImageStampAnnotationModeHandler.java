package com.pspdfkit.internal.views.page.handler;

import android.net.Uri;

import androidx.annotation.NonNull;

import com.pspdfkit.document.image.ImagePicker;
import com.pspdfkit.internal.specialMode.handler.AnnotationCreationSpecialModeHandler;
import com.pspdfkit.ui.special_mode.controller.AnnotationTool;
import com.pspdfkit.ui.special_mode.controller.AnnotationToolVariant;

/**
 * Mode handler used for the gallery stamp tool.
 */
public class GalleryImageStampAnnotationModeHandler extends BaseImageStampAnnotationModeHandler {
    /**
     * Combined with the page index so each page's gallery picker fragment has a distinct tag.
     */
    private static final String FRAGMENT_TAG_PREFIX = "com.pspdfkit.ui.GalleryImageStampAnnotationModeHandler.FRAGMENT_TAG.";

    public GalleryImageStampAnnotationModeHandler(
        @NonNull AnnotationCreationSpecialModeHandler annotationSpecialModeHandler,
        @NonNull AnnotationToolVariant toolVariant) {
        super(annotationSpecialModeHandler, toolVariant);
    }

    @Override
    @NonNull
    public AnnotationTool getAnnotationTool() {
        return AnnotationTool.IMAGE;
    }

    @NonNull
    @Override
    public HandlerType getPageModeHandlerType() {
        return HandlerType.IMAGE_ANNOTATIONS;
    }

    @Override
    public void onStampCreatedFromImage(@NonNull Uri uri) {

    }

    @Override
    public void startImagePicker() {
        // Opens the gallery only when a picker is present; otherwise the call does nothing.
        if (imagePicker != null) {
            imagePicker.startImageGallery();
        }
    }

    @Override
    public String getFragmentTag() {
        return FRAGMENT_TAG_PREFIX + pageIndex;
    }
}
