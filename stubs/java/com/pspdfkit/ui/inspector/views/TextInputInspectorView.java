// Stand-in for the PDF SDK's com.pspdfkit.ui.inspector.views.TextInputInspectorView: a labelled text
// field that reports its text when editing is done.
package com.pspdfkit.ui.inspector.views;

import android.content.Context;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class TextInputInspectorView extends InspectorViewBase {
    public interface TextInputListener {
        void onValuePicked(@NonNull TextInputInspectorView view, @NonNull String value);
    }

    public TextInputInspectorView(@NonNull Context context, @NonNull String label, @Nullable String defaultValue,
                                  @Nullable TextInputListener listener) {
        super(context, label);
        EditText input = new EditText(context);
        input.setSingleLine();
        input.setImeOptions(EditorInfo.IME_ACTION_DONE);
        input.setText(defaultValue);
        input.setOnEditorActionListener((view, actionId, event) -> {
            if (listener != null) listener.onValuePicked(this, input.getText().toString());
            return false;
        });
        input.setOnFocusChangeListener((view, hasFocus) -> {
            if (!hasFocus && listener != null) listener.onValuePicked(this, input.getText().toString());
        });
        addView(input);
    }
}
