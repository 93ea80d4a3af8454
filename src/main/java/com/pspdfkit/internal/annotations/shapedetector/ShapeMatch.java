package com.pspdfkit.internal.annotations.shapedetector;

import androidx.annotation.NonNull;

/**
 * Immutable pair of a detected template and its score.
 */
public final class ShapeMatch {

    @NonNull
    private final ShapeTemplate template;
    private final int score;

    /**
     * Unknown identifiers resolve to NO_TEMPLATE rather than failing.
     */
    public ShapeMatch(@NonNull final String identifier, int score) {
        this(ShapeTemplate.fromIdentifier(identifier), score);
    }

    public ShapeMatch(@NonNull final ShapeTemplate template, int score) {
        this.template = template;
        this.score = score;
    }

    public int getScore() {
        return score;
    }

    @NonNull
    public ShapeTemplate getTemplate() {
        return template;
    }

}
