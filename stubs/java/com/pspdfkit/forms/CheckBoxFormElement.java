// Stand-in for the PDF SDK's com.pspdfkit.forms.CheckBoxFormElement: a check box.
package com.pspdfkit.forms;

import androidx.annotation.NonNull;

import com.pspdfkit.annotations.WidgetAnnotation;

public class CheckBoxFormElement extends FormElement {
    /**
     * Selection lives only in this object here, not in the document's field value as in the SDK.
     */
    private boolean selected;

    public CheckBoxFormElement(@NonNull FormField formField, @NonNull WidgetAnnotation annotation) {
        super(formField, annotation);
    }

    public boolean isSelected() { return selected; }
    public boolean select() { selected = true; return true; }
    public boolean deselect() { selected = false; return true; }
    public boolean toggleSelection() { selected = !selected; return true; }
}
