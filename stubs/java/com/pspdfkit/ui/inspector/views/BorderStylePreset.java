// Stand-in for the PDF SDK's com.pspdfkit.ui.inspector.views.BorderStylePreset: a border look offered
// in the inspector (style, effect with its intensity, dash pattern).
package com.pspdfkit.ui.inspector.views;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pspdfkit.annotations.BorderEffect;
import com.pspdfkit.annotations.BorderStyle;

import java.util.Arrays;
import java.util.List;
import java.util.Objects;

public final class BorderStylePreset {
    public static final BorderStylePreset SOLID = new BorderStylePreset(BorderStyle.SOLID);
    public static final BorderStylePreset DASHED_3_3 = new BorderStylePreset(BorderStyle.DASHED, BorderEffect.NO_EFFECT, 0f, Arrays.asList(3, 3));
    public static final BorderStylePreset CLOUDY = new BorderStylePreset(BorderStyle.SOLID, BorderEffect.CLOUDY, 1f, null);

    @NonNull private final BorderStyle borderStyle;
    @NonNull private final BorderEffect borderEffect;
    private final float borderEffectIntensity;
    @Nullable private final List<Integer> dashArray;

    public BorderStylePreset(@NonNull BorderStyle borderStyle) {
        this(borderStyle, BorderEffect.NO_EFFECT, 0f, null);
    }

    public BorderStylePreset(@NonNull BorderStyle borderStyle, @NonNull BorderEffect borderEffect, float borderEffectIntensity,
                             @Nullable List<Integer> dashArray) {
        this.borderStyle = borderStyle;
        this.borderEffect = borderEffect;
        this.borderEffectIntensity = borderEffectIntensity;
        this.dashArray = dashArray;
    }

    @NonNull public BorderStyle getBorderStyle() { return borderStyle; }
    @NonNull public BorderEffect getBorderEffect() { return borderEffect; }
    public float getBorderEffectIntensity() { return borderEffectIntensity; }
    @Nullable public List<Integer> getDashArray() { return dashArray; }
    public boolean hasBorder() { return borderStyle != BorderStyle.NONE; }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof BorderStylePreset)) return false;
        BorderStylePreset that = (BorderStylePreset) o;
        return borderStyle == that.borderStyle && borderEffect == that.borderEffect
            && Float.compare(borderEffectIntensity, that.borderEffectIntensity) == 0 && Objects.equals(dashArray, that.dashArray);
    }

    @Override
    public int hashCode() { return Objects.hash(borderStyle, borderEffect, borderEffectIntensity, dashArray); }
}
