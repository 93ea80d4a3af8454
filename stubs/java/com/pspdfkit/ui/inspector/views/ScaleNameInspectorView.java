// Stand-in for the PDF SDK's com.pspdfkit.ui.inspector.views.ScaleNameInspectorView: edits the name of
// a measurement scale.
package com.pspdfkit.ui.inspector.views;

import android.content.Context;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ScaleNameInspectorView extends InspectorViewBase {
    public interface NameChangeListener {
        void onNameChanged(@NonNull String name);
    }

    public ScaleNameInspectorView(@NonNull Context context, @Nullable String initialName, @NonNull NameChangeListener listener) {
        super(context, null);
        EditText input = new EditText(context);
        input.setSingleLine();
        input.setText(initialName);
        input.setOnEditorActionListener((view, actionId, event) -> {
            listener.onNameChanged(input.getText().toString());
            return false;
        });
        input.setOnFocusChangeListener((view, hasFocus) -> {
            if (!hasFocus) listener.onNameChanged(input.getText().toString());
        });
        addView(input);
    }
}
