// Stand-in for the PDF SDK's com.pspdfkit.forms.ComboBoxFormElement: a choice field that may also take free text.
package com.pspdfkit.forms;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pspdfkit.annotations.WidgetAnnotation;

public class ComboBoxFormElement extends ChoiceFormElement {
    @Nullable private String customText;
    /**
     * This never changes here, so isSpellCheckEnabled is always true; the SDK reads the field's
     * do-not-spell-check flag.
     */
    private boolean spellCheckEnabled = true;

    public ComboBoxFormElement(@NonNull FormField formField, @NonNull WidgetAnnotation annotation) {
        super(formField, annotation);
    }

    @Nullable public String getCustomText() { return customText; }
    public boolean setCustomText(@Nullable String customText) {
        boolean changed = customText == null ? this.customText != null : !customText.equals(this.customText);
        this.customText = customText;
        return changed;
    }
    public boolean isSpellCheckEnabled() { return spellCheckEnabled; }
}
