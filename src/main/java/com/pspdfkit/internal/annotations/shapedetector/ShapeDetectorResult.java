package com.pspdfkit.internal.annotations.shapedetector;

import androidx.annotation.NonNull;

public final class ShapeDetectorResult {

    @NonNull private final ShapeTemplateIdentifier matchingTemplateIdentifier;
    private final int matchConfidence;

    /**
     * Unknown identifier strings do not fail; fromString maps them to NO_TEMPLATE.
     */
    public ShapeDetectorResult(@NonNull String templateIdentifier, int matchConfidence) {
        this(ShapeTemplateIdentifier.fromString(templateIdentifier), matchConfidence);
    }

    /**
     * The confidence is stored as given; no range is enforced here.
     */
    public ShapeDetectorResult(@NonNull ShapeTemplateIdentifier templateIdentifier, int matchConfidence) {
        this.matchingTemplateIdentifier = templateIdentifier;
        this.matchConfidence = matchConfidence;
    }

    @NonNull
    public ShapeTemplateIdentifier getTemplateIdentifier() {
        return matchingTemplateIdentifier;
    }

    public int getMatchConfidence() {
        return matchConfidence;
    }
}
