package com.pspdfkit.internal.configuration.theming

import android.content.Context
import android.graphics.Color
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.content.ContextCompat
import com.pspdfkit.R
import kotlin.jvm.JvmField

/**
 * Theme values that control the styling of the outline view, read from the outline view style.
 */
@StabilityInferred(parameters = 0)
class OutlineViewThemeConfiguration(context: Context) {
    /** Background color of the outline view. */
    @ColorInt @JvmField val backgroundColor: Int

    /** Resource ID of the list selector. */
    @DrawableRes @JvmField val listSelector: Int

    /** Color for the default item title text. */
    @ColorInt @JvmField val defaultTextColor: Int

    /** Background color for the bookmark bar. */
    @ColorInt @JvmField val bookmarksBarBackgroundColor: Int

    /** Tint color for icons in the bookmark bar. */
    @ColorInt @JvmField val bookmarksBarIconColor: Int

    /** Color for the current page in the bookmarks tab. */
    @ColorInt @JvmField val bookmarksCurrentPageColor: Int

    /** Resource ID of the bookmark add icon. */
    @DrawableRes @JvmField val bookmarksAddIcon: Int

    /** Resource ID of the bookmark edit icon. */
    @DrawableRes @JvmField val bookmarksEditIcon: Int

    /** Resource ID of the bookmark done icon. */
    @DrawableRes @JvmField val bookmarksDoneIcon: Int

    /** Color of the group indicator icons in bookmarks mode. */
    @ColorInt @JvmField val groupIndicatorIconColor: Int

    /** Resource ID of the delete icon. */
    @DrawableRes @JvmField val bookmarksDeleteIcon: Int

    /** Tint color for the bookmark delete icon. */
    @ColorInt @JvmField val bookmarksDeleteIconColor: Int

    /** Background color of the delete action. */
    @ColorInt @JvmField val bookmarksDeleteBackgroundColor: Int

    /** Resource ID of the drag handle icon. */
    @DrawableRes @JvmField val bookmarksDragHandleIcon: Int

    /** Tint color of the drag handle icon. */
    @ColorInt @JvmField val bookmarksDragHandleIconColor: Int

    /** Color of the background of the annotations bar. */
    @ColorInt val annotationsBarBackgroundColor: Int

    /** Tint color of the icons in the annotations bar. */
    @ColorInt val annotationsBarIconColor: Int

    /** Resource ID of the annotation edit icon. */
    @DrawableRes val annotationsEditIcon: Int

    /** Resource ID of the annotation done icon. */
    @DrawableRes val annotationsDoneIcon: Int

    /** Resource ID of the annotation delete icon. */
    @DrawableRes val annotationsDeleteIcon: Int

    /** Tint color of the annotation delete icon. */
    @ColorInt val annotationsDeleteIconColor: Int

    /** Resource ID of the annotation drag handle icon. */
    @DrawableRes val annotationsDragHandleIcon: Int

    /** Tint color of the annotation drag handle icon. */
    @ColorInt val annotationsDragHandleIconColor: Int

    /** Resource ID of the outline tab icon in the navigation tab. */
    @DrawableRes @JvmField val navigationTabOutlineIcon: Int

    /** Resource ID of the bookmark tab icon in the navigation tab. */
    @DrawableRes @JvmField val navigationTabBookmarksIcon: Int

    /** Resource ID of the annotations tab icon in the navigation tab. */
    @DrawableRes @JvmField val navigationTabAnnotationsIcon: Int

    /** Resource ID of the embedded files tab icon in the navigation tab. */
    @DrawableRes @JvmField val navigationTabEmbeddedFilesIcon: Int

    /** Resource ID of the document info tab icon in the navigation tab. */
    @DrawableRes @JvmField val navigationTabDocumentInfoIcon: Int

    /** Color of the icons of unselected tabs in the navigation tab. */
    @ColorInt @JvmField val navigationTabIconsColor: Int

    /** Color of the icon of the selected tab in the navigation tab. */
    @ColorInt @JvmField val navigationTabIconsColorSelected: Int

    /** Background color of the navigation tab. */
    @ColorInt @JvmField val navigationTabBackgroundColor: Int

    /** Color of the text in document info group item. */
    @ColorInt val documentInfoGroupTitleTextColor: Int

    /** Color of the title text in document info item. */
    @ColorInt val documentInfoItemTitleTextColor: Int

    /** Color of the value text in document info item. */
    @ColorInt val documentInfoItemValueTextColor: Int

    /** Color of the text in document info item hint. */
    @ColorInt val documentInfoItemValueHintTextColor: Int

    /** Tint color of the icons in document info group items. */
    @ColorInt val documentInfoGroupIconColor: Int

    /** Resource ID of the document info content icon. */
    @DrawableRes val documentInfoContentIcon: Int

    /** Resource ID of the document info changes icon. */
    @DrawableRes val documentInfoChangesIcon: Int

    /** Resource ID of the document info size icon. */
    @DrawableRes val documentInfoSizeIcon: Int

    /** Color of the document info FAB background. */
    @ColorInt val documentInfoFabBackgroundColor: Int

    /** Color of the document info FAB icon. */
    @ColorInt val documentInfoFabIconColor: Int

    /** Resource ID of the document info FAB edit icon. */
    @DrawableRes val documentInfoFabEditIcon: Int

    /** Resource ID of the document info FAB done icon. */
    @DrawableRes val documentInfoFabDoneIcon: Int

    /**
     * All values are read once here and stored as plain fields. A theme change after construction
     * is not picked up; a new instance is needed.
     */
    init {
        // Attributes resolve in order: values set directly in the context theme, then the style
        // referenced by R.attr.pspdf__outlineViewStyle in the theme, then
        // R.style.PSPDFKit_OutlineView as the fallback. The null AttributeSet means no XML layout
        // attributes take part, so only the theme can override these values.
        val array = context.theme.obtainStyledAttributes(
            null,
            R.styleable.pspdf__OutlineView,
            R.attr.pspdf__outlineViewStyle,
            R.style.PSPDFKit_OutlineView,
        )

        // Each fallback color is resolved eagerly through ContextCompat even when the attribute is
        // present, because getColor takes the fallback as an argument. The fallback applies only
        // when the attribute is missing from both the theme and the default style.
        backgroundColor =
            array.getColor(R.styleable.pspdf__OutlineView_pspdf__backgroundColor, ContextCompat.getColor(context, R.color.pspdf__color_white))

        // A fallback of 0 means "no selector": unlike the icon fields, this one has no drawable
        // fallback, so consumers must treat 0 as absent rather than pass it on as a real resource
        // ID.
        listSelector = array.getResourceId(R.styleable.pspdf__OutlineView_pspdf__listItemSelector, 0)
        defaultTextColor = array.getColor(R.styleable.pspdf__OutlineView_pspdf__defaultTextColor, ContextCompat.getColor(context, R.color.pspdf__color_black))

        // Bookmark bar.
        bookmarksBarBackgroundColor =
            array.getColor(R.styleable.pspdf__OutlineView_pspdf__bookmarksBarBackgroundColor, ContextCompat.getColor(context, R.color.pspdf__color_white))
        // Fields marked @JvmField are exposed to Java as public fields without getters. The
        // annotations and document info fields lack it, so from Java they are reached through
        // getters. Adding or removing @JvmField changes how Java callers access the value.
        bookmarksBarIconColor =
            array.getColor(R.styleable.pspdf__OutlineView_pspdf__bookmarksBarIconColor, ContextCompat.getColor(context, R.color.pspdf__color_black))
        bookmarksCurrentPageColor =
            array.getColor(R.styleable.pspdf__OutlineView_pspdf__bookmarksCurrentPageColor, ContextCompat.getColor(context, R.color.pspdf__color))
        // Icon fallbacks are shared drawables: edit, done, delete and drag handle use the same
        // resources for bookmarks, annotations and the document info FAB unless a style overrides
        // them separately.
        bookmarksAddIcon = array.getResourceId(R.styleable.pspdf__OutlineView_pspdf__bookmarksAddIcon, R.drawable.pspdf__ic_add)
        bookmarksEditIcon = array.getResourceId(R.styleable.pspdf__OutlineView_pspdf__bookmarksEditIcon, R.drawable.pspdf__ic_edit)
        bookmarksDoneIcon = array.getResourceId(R.styleable.pspdf__OutlineView_pspdf__bookmarksDoneIcon, R.drawable.pspdf__ic_done)

        // Bookmark item.
        groupIndicatorIconColor =
            array.getColor(R.styleable.pspdf__OutlineView_pspdf__bookmarksGroupIndicatorIconColor, ContextCompat.getColor(context, R.color.pspdf__color_black))
        bookmarksDeleteIcon = array.getResourceId(R.styleable.pspdf__OutlineView_pspdf__bookmarksDeleteIcon, R.drawable.pspdf__ic_delete)
        // Color.WHITE and Color.RED below are fixed ARGB constants, not resources, so these two
        // fallbacks do not follow resource-level color overrides the way the other colors here do.
        bookmarksDeleteIconColor =
            array.getColor(R.styleable.pspdf__OutlineView_pspdf__bookmarksDeleteIconColor, Color.WHITE)
        bookmarksDeleteBackgroundColor =
            array.getColor(R.styleable.pspdf__OutlineView_pspdf__bookmarksDeleteBackgroundColor, Color.RED)
        bookmarksDragHandleIcon =
            array.getResourceId(R.styleable.pspdf__OutlineView_pspdf__bookmarksDragHandleIcon, R.drawable.pspdf__ic_drag_handle)
        bookmarksDragHandleIconColor =
            array.getColor(R.styleable.pspdf__OutlineView_pspdf__bookmarksDragHandleIconColor, ContextCompat.getColor(context, R.color.pspdf__color_black))

        // Annotations bar.
        annotationsBarBackgroundColor =
            array.getColor(R.styleable.pspdf__OutlineView_pspdf__annotationsBarBackgroundColor, ContextCompat.getColor(context, R.color.pspdf__color_white))

        annotationsBarIconColor =
            array.getColor(R.styleable.pspdf__OutlineView_pspdf__annotationsBarIconColor, ContextCompat.getColor(context, R.color.pspdf__color_black))
        annotationsEditIcon =
            array.getResourceId(R.styleable.pspdf__OutlineView_pspdf__annotationsEditIcon, R.drawable.pspdf__ic_edit)

        annotationsDoneIcon =
            array.getResourceId(R.styleable.pspdf__OutlineView_pspdf__annotationsDoneIcon, R.drawable.pspdf__ic_done)

        annotationsDeleteIcon =
            array.getResourceId(R.styleable.pspdf__OutlineView_pspdf__annotationsDeleteIcon, R.drawable.pspdf__ic_delete)
        // This fallback is black, while the bookmark delete icon falls back to white on red.
        // Restyling one delete action does not carry over to the other.
        annotationsDeleteIconColor =
            array.getColor(R.styleable.pspdf__OutlineView_pspdf__annotationsDeleteIconColor, ContextCompat.getColor(context, R.color.pspdf__color_black))
        annotationsDragHandleIcon =
            array.getResourceId(R.styleable.pspdf__OutlineView_pspdf__annotationsDragHandleIcon, R.drawable.pspdf__ic_drag_handle)
        annotationsDragHandleIconColor =
            array.getColor(R.styleable.pspdf__OutlineView_pspdf__annotationsDragHandleIconColor, ContextCompat.getColor(context, R.color.pspdf__color_black))

        // Navigation tab.
        navigationTabOutlineIcon =
            array.getResourceId(R.styleable.pspdf__OutlineView_pspdf__navigationTabOutlineIcon, R.drawable.pspdf__ic_outline_view_outline)
        navigationTabBookmarksIcon =
            array.getResourceId(R.styleable.pspdf__OutlineView_pspdf__navigationTabBookmarksIcon, R.drawable.pspdf__ic_outline_view_bookmarks)
        navigationTabAnnotationsIcon =
            array.getResourceId(R.styleable.pspdf__OutlineView_pspdf__navigationTabAnnotationsIcon, R.drawable.pspdf__ic_outline_view_annotations)
        // The embedded files tab falls back to the paperclip file icon rather than an outline view
        // icon like the other tabs.
        navigationTabEmbeddedFilesIcon =
            array.getResourceId(R.styleable.pspdf__OutlineView_pspdf__navigationTabEmbeddedFilesIcon, R.drawable.pspdf__file_icon_paperclip)
        navigationTabDocumentInfoIcon =
            array.getResourceId(R.styleable.pspdf__OutlineView_pspdf__navigationTabDocumentInfoIcon, R.drawable.pspdf__ic_outline_view_information)
        navigationTabIconsColor =
            array.getColor(R.styleable.pspdf__OutlineView_pspdf__navigationTabIconsColor, ContextCompat.getColor(context, R.color.pspdf__color_gray))
        // The selected tab icon and bookmarksCurrentPageColor share the pspdf__color fallback, so
        // by default both render in the same accent color.
        navigationTabIconsColorSelected =
            array.getColor(R.styleable.pspdf__OutlineView_pspdf__navigationTabIconsColorSelected, ContextCompat.getColor(context, R.color.pspdf__color))
        navigationTabBackgroundColor =
            array.getColor(R.styleable.pspdf__OutlineView_pspdf__navigationTabBackgroundColor, ContextCompat.getColor(context, R.color.pspdf__color_white))

        // Document info.
        documentInfoGroupTitleTextColor =
            array.getColor(R.styleable.pspdf__OutlineView_pspdf__documentInfoGroupTitleTextColor, ContextCompat.getColor(context, R.color.pspdf__document_info_group_title_text_color))
        documentInfoItemTitleTextColor =
            array.getColor(R.styleable.pspdf__OutlineView_pspdf__documentInfoItemTitleTextColor, ContextCompat.getColor(context, R.color.pspdf__document_info_item_title_text_color))
        documentInfoItemValueTextColor =
            array.getColor(R.styleable.pspdf__OutlineView_pspdf__documentInfoItemValueTextColor, ContextCompat.getColor(context, R.color.pspdf__document_info_item_value_text_color))
        documentInfoItemValueHintTextColor =
            array.getColor(R.styleable.pspdf__OutlineView_pspdf__documentInfoItemValueHintTextColor, ContextCompat.getColor(context, R.color.pspdf__document_info_item_value_hint_text_color))
        documentInfoGroupIconColor =
            array.getColor(R.styleable.pspdf__OutlineView_pspdf__documentInfoGroupIconColor, ContextCompat.getColor(context, R.color.pspdf__color_gray))
        documentInfoContentIcon =
            array.getResourceId(R.styleable.pspdf__OutlineView_pspdf__documentInfoContentIcon, R.drawable.pspdf__ic_outline)
        documentInfoChangesIcon =
            array.getResourceId(R.styleable.pspdf__OutlineView_pspdf__documentInfoChangesIcon, R.drawable.pspdf__ic_info)
        documentInfoSizeIcon =
            array.getResourceId(R.styleable.pspdf__OutlineView_pspdf__documentInfoSizeIcon, R.drawable.pspdf__ic_size)
        documentInfoFabBackgroundColor =
            array.getColor(R.styleable.pspdf__OutlineView_pspdf__documentInfoFabBackgroundColor, ContextCompat.getColor(context, R.color.pspdf__color))
        documentInfoFabIconColor =
            array.getColor(R.styleable.pspdf__OutlineView_pspdf__documentInfoFabIconColor, ContextCompat.getColor(context, R.color.pspdf__color_white))
        documentInfoFabEditIcon =
            array.getResourceId(R.styleable.pspdf__OutlineView_pspdf__documentInfoFabEditIcon, R.drawable.pspdf__ic_edit)
        // Recycle only after the last read: a TypedArray must not be accessed once recycled, so
        // any new attribute read has to go above this line.
        documentInfoFabDoneIcon =
            array.getResourceId(R.styleable.pspdf__OutlineView_pspdf__documentInfoFabDoneIcon, R.drawable.pspdf__ic_done)

        array.recycle()
    }
}
