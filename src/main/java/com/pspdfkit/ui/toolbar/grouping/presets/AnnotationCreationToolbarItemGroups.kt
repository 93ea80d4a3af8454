package com.pspdfkit.ui.toolbar.grouping.presets

import com.pspdfkit.R
import kotlin.jvm.JvmField

/**
 * Predefined groups of annotation creation toolbar items.
 */
object AnnotationCreationToolbarItemGroups {
    /**
     * Predefined group containing annotation tools for markup annotations.
     */
    @JvmField
    val MARKUP_GROUP =
        MenuItem(
            R.id.pspdf__annotation_creation_toolbar_group_markup,
            intArrayOf(
                R.id.pspdf__annotation_creation_toolbar_item_highlight,
                R.id.pspdf__annotation_creation_toolbar_item_squiggly,
                R.id.pspdf__annotation_creation_toolbar_item_strikeout,
                R.id.pspdf__annotation_creation_toolbar_item_underline,
                R.id.pspdf__annotation_creation_toolbar_item_redaction,
            ),
        )

    /**
     * Predefined group containing annotation tools for markup annotations and callouts.
     */
    @JvmField
    val MARKUP_GROUP_CALLOUT =
        MenuItem(
            R.id.pspdf__annotation_creation_toolbar_group_markup,
            intArrayOf(
                R.id.pspdf__annotation_creation_toolbar_item_highlight,
                R.id.pspdf__annotation_creation_toolbar_item_squiggly,
                R.id.pspdf__annotation_creation_toolbar_item_strikeout,
                R.id.pspdf__annotation_creation_toolbar_item_underline,
                R.id.pspdf__annotation_creation_toolbar_item_redaction,
                R.id.pspdf__annotation_creation_toolbar_item_freetext_callout,
            ),
        )

    /**
     * Predefined group containing annotation tools for markup, writing and multimedia annotations.
     */
    @JvmField
    val MARKUP_GROUP_EXTRA =
        MenuItem(
            R.id.pspdf__annotation_creation_toolbar_group_markup,
            intArrayOf(
                R.id.pspdf__annotation_creation_toolbar_item_highlight,
                R.id.pspdf__annotation_creation_toolbar_item_squiggly,
                R.id.pspdf__annotation_creation_toolbar_item_strikeout,
                R.id.pspdf__annotation_creation_toolbar_item_underline,
                R.id.pspdf__annotation_creation_toolbar_item_redaction,
                R.id.pspdf__annotation_creation_toolbar_item_note,
                R.id.pspdf__annotation_creation_toolbar_item_instant_comment_marker,
                R.id.pspdf__annotation_creation_toolbar_item_freetext,
                R.id.pspdf__annotation_creation_toolbar_item_freetext_callout,
                R.id.pspdf__annotation_creation_toolbar_item_signature,
                R.id.pspdf__annotation_creation_toolbar_item_image,
                R.id.pspdf__annotation_creation_toolbar_item_stamp,
                R.id.pspdf__annotation_creation_toolbar_item_camera,
                R.id.pspdf__annotation_creation_toolbar_item_sound,
            ),
        )

    /**
     * Predefined group containing annotation tools for writing annotations.
     */
    @JvmField
    val WRITING_GROUP =
        MenuItem(
            R.id.pspdf__annotation_creation_toolbar_group_writing,
            intArrayOf(
                R.id.pspdf__annotation_creation_toolbar_item_note,
                R.id.pspdf__annotation_creation_toolbar_item_instant_comment_marker,
                R.id.pspdf__annotation_creation_toolbar_item_freetext,
                R.id.pspdf__annotation_creation_toolbar_item_freetext_callout,
                R.id.pspdf__annotation_creation_toolbar_item_signature,
            ),
        )

    /**
     * Predefined group containing annotation tools for writing and multimedia annotations.
     */
    @JvmField
    val WRITING_AND_MULTIMEDIA_GROUP =
        MenuItem(
            R.id.pspdf__annotation_creation_toolbar_group_writing,
            intArrayOf(
                R.id.pspdf__annotation_creation_toolbar_item_note,
                R.id.pspdf__annotation_creation_toolbar_item_instant_comment_marker,
                R.id.pspdf__annotation_creation_toolbar_item_freetext,
                R.id.pspdf__annotation_creation_toolbar_item_freetext_callout,
                R.id.pspdf__annotation_creation_toolbar_item_signature,
                R.id.pspdf__annotation_creation_toolbar_item_image,
                R.id.pspdf__annotation_creation_toolbar_item_stamp,
                R.id.pspdf__annotation_creation_toolbar_item_camera,
                R.id.pspdf__annotation_creation_toolbar_item_sound,
            ),
        )

    /**
     * Predefined group containing annotation tools for drawing annotations.
     */
    @JvmField
    val DRAWING_GROUP =
        MenuItem(
            R.id.pspdf__annotation_creation_toolbar_group_drawing,
            intArrayOf(
                R.id.pspdf__annotation_creation_toolbar_item_ink_pen,
                R.id.pspdf__annotation_creation_toolbar_item_ink_highlighter,
                R.id.pspdf__annotation_creation_toolbar_item_magic_ink,
                R.id.pspdf__annotation_creation_toolbar_item_line,
                R.id.pspdf__annotation_creation_toolbar_item_line_arrow,
                R.id.pspdf__annotation_creation_toolbar_item_square,
                R.id.pspdf__annotation_creation_toolbar_item_circle,
                R.id.pspdf__annotation_creation_toolbar_item_polygon,
                R.id.pspdf__annotation_creation_toolbar_item_cloudy,
                R.id.pspdf__annotation_creation_toolbar_item_polyline,
                R.id.pspdf__annotation_creation_toolbar_item_eraser,
                R.id.pspdf__annotation_creation_toolbar_item_multi_selection,
            ),
        )

    /**
     * Predefined group containing annotation tools for drawing annotations, without the eraser.
     */
    @JvmField
    val DRAWING_GROUP_NO_ERASER =
        MenuItem(
            R.id.pspdf__annotation_creation_toolbar_group_drawing,
            intArrayOf(
                R.id.pspdf__annotation_creation_toolbar_item_ink_pen,
                R.id.pspdf__annotation_creation_toolbar_item_ink_highlighter,
                R.id.pspdf__annotation_creation_toolbar_item_magic_ink,
                R.id.pspdf__annotation_creation_toolbar_item_line,
                R.id.pspdf__annotation_creation_toolbar_item_line_arrow,
                R.id.pspdf__annotation_creation_toolbar_item_square,
                R.id.pspdf__annotation_creation_toolbar_item_circle,
                R.id.pspdf__annotation_creation_toolbar_item_polygon,
                R.id.pspdf__annotation_creation_toolbar_item_cloudy,
                R.id.pspdf__annotation_creation_toolbar_item_polyline,
                R.id.pspdf__annotation_creation_toolbar_item_multi_selection,
            ),
        )

    /**
     * Predefined group containing annotation tools for drawing annotations and measurement annotations.
     */
    @JvmField
    val DRAWING_GROUP_PLUS_MEASUREMENTS =
        MenuItem(
            R.id.pspdf__annotation_creation_toolbar_group_drawing,
            intArrayOf(
                R.id.pspdf__annotation_creation_toolbar_item_ink_pen,
                R.id.pspdf__annotation_creation_toolbar_item_ink_highlighter,
                R.id.pspdf__annotation_creation_toolbar_item_magic_ink,
                R.id.pspdf__annotation_creation_toolbar_item_line,
                R.id.pspdf__annotation_creation_toolbar_item_line_arrow,
                R.id.pspdf__annotation_creation_toolbar_item_square,
                R.id.pspdf__annotation_creation_toolbar_item_circle,
                R.id.pspdf__annotation_creation_toolbar_item_polygon,
                R.id.pspdf__annotation_creation_toolbar_item_cloudy,
                R.id.pspdf__annotation_creation_toolbar_item_polyline,
                R.id.pspdf__annotation_creation_toolbar_item_measurement_distance,
                R.id.pspdf__annotation_creation_toolbar_item_measurement_perimeter,
                R.id.pspdf__annotation_creation_toolbar_item_measurement_area_polygon,
                R.id.pspdf__annotation_creation_toolbar_item_measurement_area_ellipse,
                R.id.pspdf__annotation_creation_toolbar_item_measurement_area_rect,
                R.id.pspdf__annotation_creation_toolbar_item_eraser,
                R.id.pspdf__annotation_creation_toolbar_item_multi_selection,
                R.id.pspdf__annotation_creation_toolbar_item_measurement_scale_calibration,
            ),
        )

    /**
     * Predefined group containing annotation tools for multimedia annotations.
     */
    @JvmField
    val MULTIMEDIA_GROUP =
        MenuItem(
            R.id.pspdf__annotation_creation_toolbar_group_multimedia,
            intArrayOf(
                R.id.pspdf__annotation_creation_toolbar_item_image,
                R.id.pspdf__annotation_creation_toolbar_item_stamp,
                R.id.pspdf__annotation_creation_toolbar_item_camera,
                R.id.pspdf__annotation_creation_toolbar_item_sound,
            ),
        )

    /**
     * Predefined group containing annotation tools for undo and redo actions.
     */
    @JvmField
    val UNDO_REDO_GROUP =
        MenuItem(
            R.id.pspdf__annotation_creation_toolbar_group_undo_redo,
            intArrayOf(
                R.id.pspdf__annotation_creation_toolbar_item_undo,
                R.id.pspdf__annotation_creation_toolbar_item_redo,
            ),
        )

    /**
     * Predefined group containing annotation tools for measurement annotations.
     */
    @JvmField
    val MEASUREMENTS_GROUP =
        MenuItem(
            R.id.pspdf__annotation_creation_toolbar_group_measurement,
            intArrayOf(
                R.id.pspdf__annotation_creation_toolbar_item_measurement_distance,
                R.id.pspdf__annotation_creation_toolbar_item_measurement_perimeter,
                R.id.pspdf__annotation_creation_toolbar_item_measurement_area_polygon,
                R.id.pspdf__annotation_creation_toolbar_item_measurement_area_ellipse,
                R.id.pspdf__annotation_creation_toolbar_item_measurement_area_rect,
                R.id.pspdf__annotation_creation_toolbar_item_measurement_scale_calibration,
            ),
        )
}
