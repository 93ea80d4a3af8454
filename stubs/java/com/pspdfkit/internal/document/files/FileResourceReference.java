// Stand-in for the PDF SDK's com.pspdfkit.internal.document.files.FileResourceReference: a file resource of an
// annotation, named by its resource id.
package com.pspdfkit.internal.document.files;

import androidx.annotation.NonNull;

import com.pspdfkit.annotations.Annotation;

public class FileResourceReference {
    @NonNull private final Annotation annotation;
    @NonNull private final String resourceId;

    public FileResourceReference(@NonNull Annotation annotation, @NonNull String resourceId) {
        this.annotation = annotation;
        this.resourceId = resourceId;
    }

    @NonNull public Annotation getAnnotation() { return annotation; }
    @NonNull public String getResourceId() { return resourceId; }

    /** Reads the resource's file information again; the stand-in keeps none. */
    public void refresh() {
    }
}
