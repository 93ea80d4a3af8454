// Stand-in for the PDF SDK's com.pspdfkit.annotations.FileAnnotation: a file attached to the page.
package com.pspdfkit.annotations;

import androidx.annotation.NonNull;

public class FileAnnotation extends Annotation {
    protected FileAnnotation(int pageIndex) {
        super(pageIndex);
    }

    @NonNull
    @Override
    public AnnotationType getType() { return AnnotationType.FILE; }
}
