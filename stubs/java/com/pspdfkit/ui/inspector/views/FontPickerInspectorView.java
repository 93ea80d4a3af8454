// Stand-in for the PDF SDK's com.pspdfkit.ui.inspector.views.FontPickerInspectorView: picks one of the
// offered fonts.
package com.pspdfkit.ui.inspector.views;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pspdfkit.ui.fonts.Font;

import java.util.List;

public class FontPickerInspectorView extends ChoiceInspectorView<Font> {
    public interface FontPickerListener {
        void onFontSelected(@NonNull Font font);
    }

    public interface FontSizePickerListener {
        void onFontSelected(int fontSize);
    }

    @Nullable private final FontPickerListener listener;

    public FontPickerInspectorView(@NonNull Context context, @NonNull List<Font> fonts, @Nullable Font selectedFont,
                                   @Nullable FontPickerListener listener) {
        super(context, null, fonts, selectedFont);
        this.listener = listener;
    }

    @NonNull
    @Override
    protected String getChoiceLabel(@NonNull Font font) { return font.getName(); }

    @Override
    protected void onChoicePicked(@NonNull Font choice) {
        if (listener != null) listener.onFontSelected(choice);
    }
}
