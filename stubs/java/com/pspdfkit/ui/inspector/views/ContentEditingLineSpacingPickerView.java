// Stand-in for the PDF SDK's com.pspdfkit.ui.inspector.views.ContentEditingLineSpacingPickerView:
// picks the line spacing of edited text; a spacing outside the offered ones is shown first.
package com.pspdfkit.ui.inspector.views;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

public class ContentEditingLineSpacingPickerView extends ChoiceInspectorView<Float> {
    public interface LineSpacingPickerListener {
        void onLineSpacingPicked(float lineSpacing);
    }

    @NonNull private final LineSpacingPickerListener listener;

    public ContentEditingLineSpacingPickerView(@NonNull Context context, @NonNull List<Float> spacings, @Nullable Float selectedSpacing,
                                               @Nullable Float unsupportedSpacing, @NonNull LineSpacingPickerListener listener) {
        super(context, null, choices(spacings, unsupportedSpacing), unsupportedSpacing != null ? unsupportedSpacing : selectedSpacing);
        this.listener = listener;
    }

    @NonNull
    private static List<Float> choices(@NonNull List<Float> spacings, @Nullable Float unsupportedSpacing) {
        List<Float> choices = new ArrayList<>();
        if (unsupportedSpacing != null) choices.add(unsupportedSpacing);
        choices.addAll(spacings);
        return choices;
    }

    @Override
    protected void onChoicePicked(@NonNull Float choice) {
        listener.onLineSpacingPicked(choice);
    }
}
