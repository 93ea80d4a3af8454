// Stand-in for the PDF SDK's com.pspdfkit.document.ImageDocumentLoader: here only the viewer configuration used for image documents.
package com.pspdfkit.document;

import androidx.annotation.NonNull;

import com.pspdfkit.configuration.activity.PdfActivityConfiguration;

public final class ImageDocumentLoader {
    private ImageDocumentLoader() {
    }

    /** Image documents have one page, so the thumbnail bar is left out. */
    @NonNull
    public static PdfActivityConfiguration getDefaultImageDocumentActivityConfiguration(@NonNull PdfActivityConfiguration configuration) {
        return new PdfActivityConfiguration.Builder(configuration)
                .setThumbnailBarMode(com.pspdfkit.configuration.activity.ThumbnailBarMode.THUMBNAIL_BAR_MODE_NONE)
                .build();
    }
}
