package com.pspdfkit.internal.annotations.shapedetector;

import androidx.annotation.NonNull;

/**
 * Enum to identify detector templates.
 */
public enum ShapeTemplate {
    RECTANGLE("PSPDFShapeTemplateIdentifierRectangle"),
    CIRCLE("PSPDFShapeTemplateIdentifierCircle"),
    LINE("PSPDFShapeTemplateIdentifierLine"),
    LINE_ARROW_START("PSPDFShapeTemplateIdentifierLineArrowStart"),
    LINE_ARROW_END("PSPDFShapeTemplateIdentifierLineArrowEnd"),
    CURVE("PSPDFShapeTemplateIdentifierCurve"),
    // no template found
    NO_TEMPLATE("");

    // string identifier of the template
    @NonNull
    private final String identifier;

    ShapeTemplate(@NonNull final String identifier) {
        this.identifier = identifier;
    }

    /**
     * Get the enum from a string identifier.
     *
     * @param identifier template identifier string
     * @return Enum representing the template, {@link #NO_TEMPLATE} if no enum is available for the identifier.
     */
    @NonNull
    public static ShapeTemplate fromIdentifier(@NonNull final String identifier) {
        // Linear scan over all constants, compared by exact string equality, so case or whitespace
        // differences yield NO_TEMPLATE.
        for (final ShapeTemplate template : ShapeTemplate.values()) {
            if (template.identifier.equals(identifier)) {
                return template;
            }
        }
        // An empty identifier also lands here, since NO_TEMPLATE holds the empty string.
        return NO_TEMPLATE;
    }

}
