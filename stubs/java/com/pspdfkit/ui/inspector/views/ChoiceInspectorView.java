// Part of the stand-in for the PDF SDK's inspector views (com.pspdfkit.ui.inspector.views): a label
// over a drop-down of choices, which reports the chosen one.
package com.pspdfkit.ui.inspector.views;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

public abstract class ChoiceInspectorView<T> extends InspectorViewBase {
    @NonNull private final List<T> choices;

    protected ChoiceInspectorView(@NonNull Context context, @Nullable String label, @NonNull List<T> choices, @Nullable T selected) {
        super(context, label);
        this.choices = new ArrayList<>(choices);
        List<String> labels = new ArrayList<>();
        for (T choice : choices) labels.add(getChoiceLabel(choice));
        Spinner spinner = new Spinner(context);
        spinner.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_spinner_dropdown_item, labels));
        int index = selected == null ? -1 : this.choices.indexOf(selected);
        if (index >= 0) spinner.setSelection(index, false);
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            private int last = spinner.getSelectedItemPosition();

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (position == last) return;
                last = position;
                onChoicePicked(ChoiceInspectorView.this.choices.get(position));
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        addView(spinner);
    }

    @NonNull protected String getChoiceLabel(@NonNull T choice) { return String.valueOf(choice); }

    protected abstract void onChoicePicked(@NonNull T choice);
}
