// Stand-in for the PDF SDK's com.pspdfkit.forms.PushButtonFormElement: a button, whose icon may be an image.
package com.pspdfkit.forms;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pspdfkit.annotations.WidgetAnnotation;

public class PushButtonFormElement extends FormElement {
    @Nullable private Bitmap bitmap;

    public PushButtonFormElement(@NonNull FormField formField, @NonNull WidgetAnnotation annotation) {
        super(formField, annotation);
    }

    public void setBitmap(@Nullable Bitmap bitmap) { this.bitmap = bitmap; }
    @Nullable public Bitmap getBitmap() { return bitmap; }
}
