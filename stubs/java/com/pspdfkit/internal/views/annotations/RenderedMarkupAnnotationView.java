// Stand-in for the PDF SDK's internal com.pspdfkit.internal.views.annotations.RenderedMarkupAnnotationView: the view
// that shows rendered markup annotations below the other annotation views of a page.
package com.pspdfkit.internal.views.annotations;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.pspdfkit.annotations.Annotation;

public abstract class RenderedMarkupAnnotationView extends View implements AnnotationView<Annotation> {
    public RenderedMarkupAnnotationView(@NonNull Context context) {
        super(context);
    }
}
