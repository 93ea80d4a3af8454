package com.pspdfkit.internal.views.page.handler;

/** Represents types of handlers defined. */
public enum HandlerType {
    /**
     * The handler type is chosen per tool, and some tools get their own constant, such as the
     * magic ink and callout variants.
     */
    INK_ANNOTATIONS,
    MAGIC_INK_ANNOTATIONS,
    /** Used for {@link NoteAnnotationHandler}. */
    NOTE_ANNOTATIONS,
    SOUND_ANNOTATIONS,

    FREETEXT_ANNOTATIONS, FREETEXT_CALLOUT_ANNOTATIONS, HIGHLIGHT_ANNOTATIONS,
    SQUIGGLY_ANNOTATIONS, UNDERLINE_ANNOTATIONS, SIGNATURE_ANNOTATIONS,
    STRIKEOUT_ANNOTATIONS, STAMP_ANNOTATIONS, IMAGE_ANNOTATIONS,
    CAMERA_ANNOTATIONS,
    LINE_ANNOTATIONS,
    SQUARE_ANNOTATIONS,
    CIRCLE_ANNOTATIONS,
    POLYGON_ANNOTATIONS,
    POLYLINE_ANNOTATIONS,
    /**
     * Used by NoneAnnotationHandler, which represents the state where no annotation tool is
     * active.
     */
    NONE_ANNOTATIONS,
    ERASER_ANNOTATIONS,
    REDACTION_ANNOTATION,
    TEXT_SELECTION,
    CONTENT_EDITING,

    ANNOTATION_MULTI_SELECTION
}
