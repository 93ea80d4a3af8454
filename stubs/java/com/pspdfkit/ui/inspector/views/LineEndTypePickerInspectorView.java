// Stand-in for the PDF SDK's com.pspdfkit.ui.inspector.views.LineEndTypePickerInspectorView: picks the
// shape of a line's start or end.
package com.pspdfkit.ui.inspector.views;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pspdfkit.annotations.LineEndType;

import java.util.List;

public class LineEndTypePickerInspectorView extends ChoiceInspectorView<LineEndType> {
    public interface LineEndTypePickerListener {
        void onLineEndTypePicked(@NonNull LineEndTypePickerInspectorView view, @NonNull LineEndType lineEndType);
    }

    @Nullable private final LineEndTypePickerListener listener;

    public LineEndTypePickerInspectorView(@NonNull Context context, @NonNull String label, @NonNull List<LineEndType> lineEndTypes,
                                          @NonNull LineEndType defaultType, boolean isLineStart, @Nullable LineEndTypePickerListener listener) {
        super(context, label, lineEndTypes, defaultType);
        this.listener = listener;
    }

    @Override
    protected void onChoicePicked(@NonNull LineEndType choice) {
        if (listener != null) listener.onLineEndTypePicked(this, choice);
    }
}
