package com.pspdfkit.internal.annotations.shapedetector;

import androidx.annotation.NonNull;

public enum ShapeTemplateIdentifier {
    RECTANGLE("PSPDFShapeTemplateIdentifierRectangle"),
    CIRCLE("PSPDFShapeTemplateIdentifierCircle"),
    LINE("PSPDFShapeTemplateIdentifierLine"),
    LINE_ARROW_START("PSPDFShapeTemplateIdentifierLineArrowStart"),
    LINE_ARROW_END("PSPDFShapeTemplateIdentifierLineArrowEnd"),
    CURVE("PSPDFShapeTemplateIdentifierCurve"),
    NO_TEMPLATE("");

    @NonNull private final String templateIdentifier;

    ShapeTemplateIdentifier(@NonNull String templateIdentifier) {
        this.templateIdentifier = templateIdentifier;
    }

    @NonNull
    public static ShapeTemplateIdentifier fromString(@NonNull String templateIdentifier) {
        // Linear scan over the constants; the first exact, case-sensitive match wins.
        for (ShapeTemplateIdentifier identifier : values()) {
            if (identifier.templateIdentifier.equals(templateIdentifier)) {
                return identifier;
            }
        }
        // Any string that matches no constant, including one that matches no listed identifier,
        // falls back to NO_TEMPLATE.
        return NO_TEMPLATE;
    }
}
