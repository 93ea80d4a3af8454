package com.pspdfkit.internal.configuration.theming

import android.content.Context
import android.graphics.Color
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import com.pspdfkit.R
import kotlin.jvm.JvmField

/**
 * Every colour, icon and selector used by the outline view and its tabs (bookmarks, annotations,
 * embedded files and document info) is read once from the outline view style. Any attribute the
 * style does not set falls back to a built-in resource or color.
 */
internal class OutlineViewTheme(context: Context) {

    @ColorInt
    @JvmField
    val backgroundColor: Int

    @JvmField
    @DrawableRes
    val listItemSelector: Int

    // Default text color.
    @ColorInt
    @JvmField
    val defaultTextColor: Int

    @JvmField
    @ColorInt
    val bookmarksBarBackgroundColor: Int

    @JvmField
    @ColorInt
    val bookmarksBarIconColor: Int

    @JvmField
    @ColorInt
    val bookmarksCurrentPageColor: Int

    @JvmField
    @DrawableRes
    val bookmarksAddIcon: Int

    @JvmField
    @DrawableRes
    val bookmarksEditIcon: Int

    @JvmField
    @DrawableRes
    val bookmarksDoneIcon: Int

    @JvmField
    @ColorInt
    val bookmarksGroupIndicatorIconColor: Int

    @JvmField
    @DrawableRes
    val bookmarksDeleteIcon: Int

    @JvmField
    @ColorInt
    val bookmarksDeleteIconColor: Int

    @JvmField
    @ColorInt
    val bookmarksDeleteBackgroundColor: Int

    @JvmField
    @DrawableRes
    val bookmarksDragHandleIcon: Int

    @JvmField
    @ColorInt
    val bookmarksDragHandleIconColor: Int

    @ColorInt
    val annotationsBarBackgroundColor: Int

    @ColorInt
    val annotationsBarIconColor: Int

    @DrawableRes
    val annotationsEditIcon: Int

    @DrawableRes
    val annotationsDoneIcon: Int

    @DrawableRes
    val annotationsDeleteIcon: Int

    /**
     * This private color is filled in below but is not read anywhere else in this class.
     */
    @ColorInt
    private val annotationsDeleteIconColor: Int

    @DrawableRes
    val annotationsDragHandleIcon: Int

    @ColorInt
    val annotationsDragHandleIconColor: Int

    @JvmField
    @DrawableRes
    val navigationTabOutlineIcon: Int

    @JvmField
    @DrawableRes
    val navigationTabBookmarksIcon: Int

    @JvmField
    @DrawableRes
    val navigationTabAnnotationsIcon: Int

    @JvmField
    @DrawableRes
    val navigationTabEmbeddedFilesIcon: Int

    @JvmField
    @DrawableRes
    val navigationTabDocumentInfoIcon: Int

    @JvmField
    @ColorInt
    val navigationTabIconsColor: Int

    @JvmField
    @ColorInt
    val navigationTabIconsColorSelected: Int

    @JvmField
    @ColorInt
    val navigationTabBackgroundColor: Int

    /**
     * These private document info colors are set in init but are not exposed by this class.
     */
    @ColorInt
    private val documentInfoGroupTitleTextColor: Int

    @ColorInt
    private val documentInfoItemTitleTextColor: Int

    @ColorInt
    private val documentInfoItemValueTextColor: Int

    @ColorInt
    private val documentInfoItemValueHintTextColor: Int

    @ColorInt
    private val documentInfoGroupIconColor: Int

    @DrawableRes
    val documentInfoContentIcon: Int

    @DrawableRes
    val documentInfoChangesIcon: Int

    @DrawableRes
    val documentInfoSizeIcon: Int

    @ColorInt
    private val documentInfoFabBackgroundColor: Int

    @ColorInt
    private val documentInfoFabIconColor: Int

    @DrawableRes
    val documentInfoFabEditIcon: Int

    @DrawableRes
    val documentInfoFabDoneIcon: Int

    init {
        // All values come from one TypedArray, which stays valid until the recycle call at the end
        // of init. Any new read has to be placed before that call.
        val attributes = context.theme.obtainStyledAttributes(
            null,
            R.styleable.pspdf__OutlineView,
            R.attr.pspdf__outlineViewStyle,
            R.style.PSPDFKit_OutlineView
        )
        backgroundColor = attributes.getColor(
            R.styleable.pspdf__OutlineView_pspdf__backgroundColor,
            ContextCompat.getColor(context, R.color.pspdf__color_white)
        )
        // A fallback of 0 means "no selector". Callers must check for 0 before they use this as a
        // drawable resource.
        listItemSelector = attributes.getResourceId(R.styleable.pspdf__OutlineView_pspdf__listItemSelector, 0)
        defaultTextColor = attributes.getColor(
            R.styleable.pspdf__OutlineView_pspdf__defaultTextColor,
            ContextCompat.getColor(context, R.color.pspdf__color_black)
        )
        bookmarksBarBackgroundColor = attributes.getColor(
            R.styleable.pspdf__OutlineView_pspdf__bookmarksBarBackgroundColor,
            ContextCompat.getColor(context, R.color.pspdf__color_white)
        )
        bookmarksBarIconColor = attributes.getColor(
            R.styleable.pspdf__OutlineView_pspdf__bookmarksBarIconColor,
            ContextCompat.getColor(context, R.color.pspdf__color_black)
        )
        bookmarksCurrentPageColor = attributes.getColor(
            R.styleable.pspdf__OutlineView_pspdf__bookmarksCurrentPageColor,
            ContextCompat.getColor(context, R.color.pspdf__color)
        )
        // Icon attributes fall back to the built-in drawables. A style can replace any one icon
        // without redefining the others.
        bookmarksAddIcon = attributes.getResourceId(R.styleable.pspdf__OutlineView_pspdf__bookmarksAddIcon, R.drawable.pspdf__ic_add)
        bookmarksEditIcon = attributes.getResourceId(R.styleable.pspdf__OutlineView_pspdf__bookmarksEditIcon, R.drawable.pspdf__ic_edit)
        bookmarksDoneIcon = attributes.getResourceId(R.styleable.pspdf__OutlineView_pspdf__bookmarksDoneIcon, R.drawable.pspdf__ic_done)
        bookmarksGroupIndicatorIconColor = attributes.getColor(
            R.styleable.pspdf__OutlineView_pspdf__bookmarksGroupIndicatorIconColor,
            ContextCompat.getColor(context, R.color.pspdf__color_black)
        )
        bookmarksDeleteIcon = attributes.getResourceId(R.styleable.pspdf__OutlineView_pspdf__bookmarksDeleteIcon, R.drawable.pspdf__ic_delete)
        // The delete colors use fixed platform constants rather than resources, so they do not
        // follow light or dark resource qualifiers.
        bookmarksDeleteIconColor = attributes.getColor(
            R.styleable.pspdf__OutlineView_pspdf__bookmarksDeleteIconColor,
            Color.WHITE
        )
        bookmarksDeleteBackgroundColor = attributes.getColor(
            R.styleable.pspdf__OutlineView_pspdf__bookmarksDeleteBackgroundColor,
            Color.RED
        )
        bookmarksDragHandleIcon = attributes.getResourceId(
            R.styleable.pspdf__OutlineView_pspdf__bookmarksDragHandleIcon,
            R.drawable.pspdf__ic_drag_handle
        )
        bookmarksDragHandleIconColor = attributes.getColor(
            R.styleable.pspdf__OutlineView_pspdf__bookmarksDragHandleIconColor,
            ContextCompat.getColor(context, R.color.pspdf__color_black)
        )
        // The annotations bar uses the same white and black defaults as the bookmarks bar, so the
        // two look alike unless styled apart.
        annotationsBarBackgroundColor = attributes.getColor(
            R.styleable.pspdf__OutlineView_pspdf__annotationsBarBackgroundColor,
            ContextCompat.getColor(context, R.color.pspdf__color_white)
        )
        annotationsBarIconColor = attributes.getColor(
            R.styleable.pspdf__OutlineView_pspdf__annotationsBarIconColor,
            ContextCompat.getColor(context, R.color.pspdf__color_black)
        )
        // The annotation edit, done, delete and drag handle icons share their default drawables
        // with the bookmark ones.
        annotationsEditIcon = attributes.getResourceId(R.styleable.pspdf__OutlineView_pspdf__annotationsEditIcon, R.drawable.pspdf__ic_edit)
        annotationsDoneIcon = attributes.getResourceId(R.styleable.pspdf__OutlineView_pspdf__annotationsDoneIcon, R.drawable.pspdf__ic_done)
        annotationsDeleteIcon = attributes.getResourceId(R.styleable.pspdf__OutlineView_pspdf__annotationsDeleteIcon, R.drawable.pspdf__ic_delete)
        annotationsDeleteIconColor = attributes.getColor(
            R.styleable.pspdf__OutlineView_pspdf__annotationsDeleteIconColor,
            ContextCompat.getColor(context, R.color.pspdf__color_black)
        )
        annotationsDragHandleIcon = attributes.getResourceId(
            R.styleable.pspdf__OutlineView_pspdf__annotationsDragHandleIcon,
            R.drawable.pspdf__ic_drag_handle
        )
        annotationsDragHandleIconColor = attributes.getColor(
            R.styleable.pspdf__OutlineView_pspdf__annotationsDragHandleIconColor,
            ContextCompat.getColor(context, R.color.pspdf__color_black)
        )

        // Each navigation tab has its own icon attribute, so a style can replace the icon for just
        // one tab.
        navigationTabOutlineIcon = attributes.getResourceId(R.styleable.pspdf__OutlineView_pspdf__navigationTabOutlineIcon, R.drawable.pspdf__ic_outline_view_outline)
        navigationTabBookmarksIcon = attributes.getResourceId(R.styleable.pspdf__OutlineView_pspdf__navigationTabBookmarksIcon, R.drawable.pspdf__ic_outline_view_bookmarks)
        navigationTabAnnotationsIcon = attributes.getResourceId(R.styleable.pspdf__OutlineView_pspdf__navigationTabAnnotationsIcon, R.drawable.pspdf__ic_outline_view_annotations)
        navigationTabEmbeddedFilesIcon = attributes.getResourceId(R.styleable.pspdf__OutlineView_pspdf__navigationTabEmbeddedFilesIcon, R.drawable.pspdf__file_icon_paperclip)
        navigationTabDocumentInfoIcon = attributes.getResourceId(R.styleable.pspdf__OutlineView_pspdf__navigationTabDocumentInfoIcon, R.drawable.pspdf__ic_outline_view_information)
        // Unselected tab icons default to gray and selected ones to the primary library color,
        // which shows which tab is active.
        navigationTabIconsColor = attributes.getColor(
            R.styleable.pspdf__OutlineView_pspdf__navigationTabIconsColor,
            ContextCompat.getColor(context, R.color.pspdf__color_gray)
        )
        navigationTabIconsColorSelected = attributes.getColor(
            R.styleable.pspdf__OutlineView_pspdf__navigationTabIconsColorSelected,
            ContextCompat.getColor(context, R.color.pspdf__color)
        )
        navigationTabBackgroundColor = attributes.getColor(
            R.styleable.pspdf__OutlineView_pspdf__navigationTabBackgroundColor,
            ContextCompat.getColor(context, R.color.pspdf__color_white)
        )

        // Document info view styles.
        documentInfoGroupTitleTextColor = attributes.getColor(R.styleable.pspdf__OutlineView_pspdf__documentInfoGroupTitleTextColor, ContextCompat.getColor(context, R.color.pspdf__document_info_group_title_text_color))
        // Each document info text color defaults to its own dedicated color resource, not to the
        // shared black or white, so these can be themed on their own.
        documentInfoItemTitleTextColor = attributes.getColor(R.styleable.pspdf__OutlineView_pspdf__documentInfoItemTitleTextColor, ContextCompat.getColor(context, R.color.pspdf__document_info_item_title_text_color))
        documentInfoItemValueTextColor = attributes.getColor(R.styleable.pspdf__OutlineView_pspdf__documentInfoItemValueTextColor, ContextCompat.getColor(context, R.color.pspdf__document_info_item_value_text_color))
        documentInfoItemValueHintTextColor = attributes.getColor(R.styleable.pspdf__OutlineView_pspdf__documentInfoItemValueHintTextColor, ContextCompat.getColor(context, R.color.pspdf__document_info_item_value_hint_text_color))
        // The group icon uses the same gray default as the unselected navigation tab icons.
        documentInfoGroupIconColor = attributes.getColor(R.styleable.pspdf__OutlineView_pspdf__documentInfoGroupIconColor, ContextCompat.getColor(context, R.color.pspdf__color_gray))
        // The content, changes and size icons fall back to the general outline, info and size
        // drawables.
        documentInfoContentIcon = attributes.getResourceId(R.styleable.pspdf__OutlineView_pspdf__documentInfoContentIcon, R.drawable.pspdf__ic_outline)
        documentInfoChangesIcon = attributes.getResourceId(R.styleable.pspdf__OutlineView_pspdf__documentInfoChangesIcon, R.drawable.pspdf__ic_info)
        documentInfoSizeIcon = attributes.getResourceId(R.styleable.pspdf__OutlineView_pspdf__documentInfoSizeIcon, R.drawable.pspdf__ic_size)
        // The document info floating button defaults to the primary library color with a white
        // icon, and swaps between the edit and done drawables.
        documentInfoFabBackgroundColor = attributes.getColor(R.styleable.pspdf__OutlineView_pspdf__documentInfoFabBackgroundColor, ContextCompat.getColor(context, R.color.pspdf__color))
        documentInfoFabIconColor = attributes.getColor(R.styleable.pspdf__OutlineView_pspdf__documentInfoFabIconColor, ContextCompat.getColor(context, R.color.pspdf__color_white))
        documentInfoFabEditIcon = attributes.getResourceId(R.styleable.pspdf__OutlineView_pspdf__documentInfoFabEditIcon, R.drawable.pspdf__ic_edit)
        documentInfoFabDoneIcon = attributes.getResourceId(R.styleable.pspdf__OutlineView_pspdf__documentInfoFabDoneIcon, R.drawable.pspdf__ic_done)
        // Recycled once every field has been read. The val fields must all be assigned in init, so
        // no read can be skipped on any path.
        attributes.recycle()
    }
}
