// Stand-in for the PDF SDK's com.pspdfkit.ui.inspector.views.ContentEditingFontSizesPickerView: picks
// the font size of edited text; a size outside the offered ones is shown first, as given.
package com.pspdfkit.ui.inspector.views;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

public class ContentEditingFontSizesPickerView extends ChoiceInspectorView<String> {
    @NonNull private final FontPickerInspectorView.FontSizePickerListener listener;

    public ContentEditingFontSizesPickerView(@NonNull Context context, @NonNull List<Integer> fontSizes, @Nullable Integer selectedSize,
                                             @Nullable String unsupportedSize, @NonNull FontPickerInspectorView.FontSizePickerListener listener) {
        super(context, null, labels(fontSizes, unsupportedSize), unsupportedSize != null ? unsupportedSize : String.valueOf(selectedSize));
        this.listener = listener;
    }

    @NonNull
    private static List<String> labels(@NonNull List<Integer> fontSizes, @Nullable String unsupportedSize) {
        List<String> labels = new ArrayList<>();
        if (unsupportedSize != null) labels.add(unsupportedSize);
        for (Integer size : fontSizes) labels.add(String.valueOf(size));
        return labels;
    }

    @Override
    protected void onChoicePicked(@NonNull String choice) {
        try {
            listener.onFontSelected(Integer.parseInt(choice));
        } catch (NumberFormatException ignored) {
            // The unsupported size shown first can't be picked.
        }
    }
}
