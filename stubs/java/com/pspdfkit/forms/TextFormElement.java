// Stand-in for the PDF SDK's com.pspdfkit.forms.TextFormElement: a text field.
package com.pspdfkit.forms;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pspdfkit.annotations.WidgetAnnotation;

public class TextFormElement extends FormElement {
    @Nullable private String text;
    /**
     * These flags never change here, so they keep their defaults; the SDK reads them from the PDF
     * field's flags.
     */
    private boolean multiLine;
    private boolean password;
    private boolean spellCheckEnabled = true;

    public TextFormElement(@NonNull FormField formField, @NonNull WidgetAnnotation annotation) {
        super(formField, annotation);
    }

    @Nullable public String getText() { return text; }
    public boolean setText(@Nullable String text) { this.text = text; return true; }
    public boolean isMultiLine() { return multiLine; }
    public boolean isPassword() { return password; }
    public boolean isSpellCheckEnabled() { return spellCheckEnabled; }
}
