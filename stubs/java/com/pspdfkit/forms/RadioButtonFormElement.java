// Stand-in for the PDF SDK's com.pspdfkit.forms.RadioButtonFormElement: a radio button.
package com.pspdfkit.forms;

import androidx.annotation.NonNull;

import com.pspdfkit.annotations.WidgetAnnotation;

public class RadioButtonFormElement extends FormElement {
    /**
     * Selecting a button here leaves the group's other buttons as they are, unlike the SDK, where
     * only one stays selected.
     */
    private boolean selected;

    public RadioButtonFormElement(@NonNull FormField formField, @NonNull WidgetAnnotation annotation) {
        super(formField, annotation);
    }

    public boolean isSelected() { return selected; }
    public boolean select() { selected = true; return true; }
    public boolean deselect() { selected = false; return true; }
    public boolean toggleSelection() { selected = !selected; return true; }
}
