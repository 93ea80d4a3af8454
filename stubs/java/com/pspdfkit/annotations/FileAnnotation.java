// Stand-in for the PDF SDK's com.pspdfkit.annotations.FileAnnotation: a file attached to the page.
package com.pspdfkit.annotations;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pspdfkit.document.files.EmbeddedFile;

public class FileAnnotation extends Annotation {
    protected FileAnnotation(int pageIndex) {
        super(pageIndex);
    }

    @Nullable private EmbeddedFile file;

    @Nullable public EmbeddedFile getFile() { return file; }

    @NonNull
    @Override
    public AnnotationType getType() { return AnnotationType.FILE; }
}
