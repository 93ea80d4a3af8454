// Stand-in for the PDF SDK's com.pspdfkit.ui.fonts.Font: a font by name, with its typeface when it is loaded.
package com.pspdfkit.ui.fonts;

import android.graphics.Typeface;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.File;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

public class Font {
    @NonNull private final String name;
    @Nullable private final Typeface defaultTypeface;

    public Font(@NonNull String name) {
        this(name, null);
    }

    public Font(@NonNull String name, @Nullable Typeface defaultTypeface) {
        this.name = name;
        this.defaultTypeface = defaultTypeface;
    }

    @NonNull public String getName() { return name; }
    @Nullable public Typeface getDefaultTypeface() { return defaultTypeface; }
    /** Fonts of this stand-in are not loaded from files. */
    @NonNull public List<File> getFontFiles() { return Collections.emptyList(); }

    @Override
    public boolean equals(Object o) { return o instanceof Font && ((Font) o).name.equals(name); }

    @Override
    public int hashCode() { return Objects.hash(name); }
}
