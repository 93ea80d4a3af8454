// Part of the stand-in for the PDF SDK's inspector views (com.pspdfkit.ui.inspector.views): a decimal
// number field that reports its value when editing is done.
package com.pspdfkit.ui.inspector.views;

import android.content.Context;
import android.text.InputType;
import android.widget.EditText;

import androidx.annotation.NonNull;

final class NumberField extends EditText {
    interface OnValueListener {
        void onValue(float value);
    }

    NumberField(@NonNull Context context, float value, @NonNull OnValueListener listener) {
        super(context);
        setSingleLine();
        setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        setText(value == (int) value ? String.valueOf((int) value) : String.valueOf(value));
        setOnEditorActionListener((view, actionId, event) -> {
            report(listener);
            return false;
        });
        setOnFocusChangeListener((view, hasFocus) -> {
            if (!hasFocus) report(listener);
        });
    }

    private void report(@NonNull OnValueListener listener) {
        try {
            float value = Float.parseFloat(getText().toString());
            if (value > 0) listener.onValue(value);
        } catch (NumberFormatException ignored) {
            // Not a number: nothing is reported.
        }
    }
}
