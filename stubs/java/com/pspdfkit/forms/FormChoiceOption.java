// Stand-in for the PDF SDK's com.pspdfkit.forms.FormChoiceOption: an option of a list or combo box.
package com.pspdfkit.forms;

import androidx.annotation.NonNull;

public final class FormChoiceOption {
    @NonNull private final String label;
    @NonNull private final String value;

    public FormChoiceOption(@NonNull String label, @NonNull String value) {
        this.label = label;
        this.value = value;
    }

    @NonNull public String getLabel() { return label; }
    @NonNull public String getValue() { return value; }
}
