// Stand-in for the PDF SDK's com.pspdfkit.annotations.defaults.AnnotationPreferencesManager: the last-used properties
// of each annotation tool, kept as defaults for the next annotation.
package com.pspdfkit.annotations.defaults;

import android.util.Pair;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pspdfkit.annotations.LineEndType;
import com.pspdfkit.ui.fonts.Font;
import com.pspdfkit.ui.inspector.views.BorderStylePreset;
import com.pspdfkit.ui.special_mode.controller.AnnotationTool;
import com.pspdfkit.ui.special_mode.controller.AnnotationToolVariant;

public interface AnnotationPreferencesManager {
    @Nullable
    String getAnnotationCreator();

    void setColor(@NonNull AnnotationTool tool, @NonNull AnnotationToolVariant variant, int color);

    void setFillColor(@NonNull AnnotationTool tool, @NonNull AnnotationToolVariant variant, int color);

    void setOutlineColor(@NonNull AnnotationTool tool, @NonNull AnnotationToolVariant variant, int color);

    void setAlpha(@NonNull AnnotationTool tool, @NonNull AnnotationToolVariant variant, float alpha);

    void setThickness(@NonNull AnnotationTool tool, @NonNull AnnotationToolVariant variant, float thickness);

    void setTextSize(@NonNull AnnotationTool tool, @NonNull AnnotationToolVariant variant, float textSize);

    void setFont(@NonNull AnnotationTool tool, @NonNull AnnotationToolVariant variant, @NonNull Font font);

    void setBorderStylePreset(@NonNull AnnotationTool tool, @NonNull AnnotationToolVariant variant, @NonNull BorderStylePreset preset);

    void setLineEnds(@NonNull AnnotationTool tool, @NonNull AnnotationToolVariant variant, @NonNull LineEndType start, @NonNull LineEndType end);

    void setOverlayText(@NonNull AnnotationTool tool, @NonNull AnnotationToolVariant variant, @NonNull String overlayText);

    void setRepeatOverlayText(@NonNull AnnotationTool tool, @NonNull AnnotationToolVariant variant, boolean repeat);

    void setNoteAnnotationIcon(@NonNull AnnotationTool tool, @NonNull AnnotationToolVariant variant, @NonNull String iconName);
}
