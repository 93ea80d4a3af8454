// Stand-in for the PDF SDK's com.pspdfkit.ui.annotations.AnnotationViewsListener: told about the
// views made for annotations.
package com.pspdfkit.ui.annotations;

import android.widget.EditText;

import androidx.annotation.NonNull;

import com.pspdfkit.annotations.Annotation;

public interface AnnotationViewsListener {
    void onAnnotationEditTextViewCreated(@NonNull Annotation annotation, @NonNull EditText editText);
}
