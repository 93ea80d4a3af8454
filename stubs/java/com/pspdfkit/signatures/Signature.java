// Stand-in for the PDF SDK's com.pspdfkit.signatures.Signature: a signature drawn or typed by the user, kept for reuse;
// the ink lines are in the signature's own coordinates.
package com.pspdfkit.signatures;

import android.graphics.PointF;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;

public class Signature {
    @ColorInt private final int inkColor;
    private final float lineWidth;
    @NonNull private final List<List<PointF>> lines;
    @Nullable private final BiometricSignatureData biometricData;

    public Signature(@ColorInt int inkColor, float lineWidth, @NonNull List<List<PointF>> lines, @Nullable BiometricSignatureData biometricData) {
        this.inkColor = inkColor;
        this.lineWidth = lineWidth;
        this.lines = lines;
        this.biometricData = biometricData;
    }

    @ColorInt public int getInkColor() { return inkColor; }
    public float getLineWidth() { return lineWidth; }
    @NonNull public List<List<PointF>> getLines() { return lines; }
    @Nullable public BiometricSignatureData getBiometricData() { return biometricData; }
}
