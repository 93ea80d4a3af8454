// Stand-in for the PDF SDK's com.pspdfkit.forms.ChoiceFormElement: a list or combo box with options to select.
package com.pspdfkit.forms;

import androidx.annotation.NonNull;

import com.pspdfkit.annotations.WidgetAnnotation;

import java.util.ArrayList;
import java.util.List;

public abstract class ChoiceFormElement extends FormElement {
    /**
     * Options start empty here and change only through setOptions, whereas the SDK reads them from
     * the PDF field.
     */
    @NonNull private List<FormChoiceOption> options = new ArrayList<>();
    @NonNull private List<Integer> selectedIndexes = new ArrayList<>();

    protected ChoiceFormElement(@NonNull FormField formField, @NonNull WidgetAnnotation annotation) {
        super(formField, annotation);
    }

    @NonNull public List<FormChoiceOption> getOptions() { return options; }
    public void setOptions(@NonNull List<FormChoiceOption> options) { this.options = new ArrayList<>(options); }
    @NonNull public List<Integer> getSelectedIndexes() { return selectedIndexes; }
    public void setSelectedIndexes(@NonNull List<Integer> selectedIndexes) { this.selectedIndexes = new ArrayList<>(selectedIndexes); }
}
