// Stand-in for the PDF SDK's com.pspdfkit.signatures.BiometricSignatureData: how a signature was drawn (pressure and
// time of each point, input method, touch radius).
package com.pspdfkit.signatures;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;

public class BiometricSignatureData {
    public enum InputMethod { FINGER, STYLUS, MOUSE, APPLE_PENCIL }

    @Nullable private final List<Float> pressurePoints;
    @Nullable private final List<Long> timePoints;
    @Nullable private final InputMethod inputMethod;
    @Nullable private final Float touchRadius;

    private BiometricSignatureData(@NonNull Builder builder) {
        pressurePoints = builder.pressurePoints;
        timePoints = builder.timePoints;
        inputMethod = builder.inputMethod;
        touchRadius = builder.touchRadius;
    }

    @Nullable public List<Float> getPressurePoints() { return pressurePoints; }
    @Nullable public List<Long> getTimePoints() { return timePoints; }
    @Nullable public InputMethod getInputMethod() { return inputMethod; }
    @Nullable public Float getTouchRadius() { return touchRadius; }

    public static class Builder {
        @Nullable private List<Float> pressurePoints;
        @Nullable private List<Long> timePoints;
        @Nullable private InputMethod inputMethod;
        @Nullable private Float touchRadius;

        @NonNull public Builder setPressurePoints(@Nullable List<Float> pressurePoints) { this.pressurePoints = pressurePoints; return this; }
        @NonNull public Builder setTimePoints(@Nullable List<Long> timePoints) { this.timePoints = timePoints; return this; }
        @NonNull public Builder setInputMethod(@Nullable InputMethod inputMethod) { this.inputMethod = inputMethod; return this; }
        @NonNull public Builder setTouchRadius(@Nullable Float touchRadius) { this.touchRadius = touchRadius; return this; }
        @NonNull public BiometricSignatureData build() { return new BiometricSignatureData(this); }
    }
}
