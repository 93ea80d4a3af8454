// Stand-in for the PDF SDK's com.pspdfkit.ui.inspector.views.ContentEditingFontNamesPickerView: picks
// the font of edited text.
package com.pspdfkit.ui.inspector.views;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pspdfkit.ui.fonts.Font;

import java.util.List;

public class ContentEditingFontNamesPickerView extends FontPickerInspectorView {
    public ContentEditingFontNamesPickerView(@NonNull Context context, @NonNull List<Font> fonts, @Nullable Font selectedFont,
                                             @Nullable FontPickerListener listener) {
        super(context, fonts, selectedFont, listener);
    }
}
