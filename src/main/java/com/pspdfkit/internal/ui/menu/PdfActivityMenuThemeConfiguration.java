package com.pspdfkit.internal.ui.menu;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.pspdfkit.R;
import com.pspdfkit.internal.utilities.ViewUtils;

/**
 * Holds the theme configuration for the PDF activity menu.
 */
class PdfActivityMenuThemeConfiguration {

    /**
     * Each drawable may be null when loading its resource id fails; callers must handle a missing
     * icon rather than assume every slot is filled.
     */
    final @Nullable Drawable settingsIconDrawable;
    final @Nullable Drawable settingsIconActivatedDrawable;
    final @Nullable Drawable searchIconDrawable;
    final @Nullable Drawable searchIconActivatedDrawable;
    final @Nullable Drawable thumbnailGridIconDrawable;
    final @Nullable Drawable thumbnailGridIconActivatedDrawable;
    final @Nullable Drawable printIconDrawable;
    final @Nullable Drawable shareIconDrawable;
    final @Nullable Drawable signatureIconDrawable;
    final @Nullable Drawable signatureIconActivatedDrawable;
    final @Nullable Drawable editContentIconDrawable;
    final @Nullable Drawable editContentIconActivatedDrawable;
    final @Nullable Drawable editAnnotationsIconDrawable;
    final @Nullable Drawable editAnnotationsIconActivatedDrawable;
    final @Nullable Drawable outlineIconDrawable;
    final @Nullable Drawable outlineIconActivatedDrawable;
    final @Nullable Drawable readerViewIconDrawable;
    final @Nullable Drawable readerViewIconActivatedDrawable;
    final @Nullable Drawable infoViewIconDrawable;
    final @Nullable Drawable infoViewIconActivatedDrawable;

    /**
     * Resource ids resolved from the theme, kept alongside the drawables so callers can reload or
     * tint an icon from its id rather than reuse a shared drawable instance.
     */
    final @DrawableRes int searchIcon;
    final @DrawableRes int outlineIcon;
    final @DrawableRes int readerViewIcon;
    final @DrawableRes int infoViewIcon;
    final @DrawableRes int shareIcon;
    final @DrawableRes int printIcon;
    final @DrawableRes int thumbnailGridIcon;
    final @DrawableRes int editAnnotationsIcon;
    final @DrawableRes int editAnnotationsIconActivated;
    final @DrawableRes int editContentIcon;
    final @DrawableRes int editContentIconActivated;
    final @DrawableRes int signatureIcon;
    final @DrawableRes int signatureIconActivated;
    final @DrawableRes int searchIconActivated;
    final @DrawableRes int outlineIconActivated;
    final @DrawableRes int infoViewIconActivated;
    final @DrawableRes int readerViewIconActivated;
    final @DrawableRes int thumbnailGridIconActivated;
    final @DrawableRes int settingsIcon;
    final @DrawableRes int settingsIconActivated;
    final @ColorInt int iconsColor;
    final @ColorInt int iconsColorActivated;

    /**
     * Reads every icon id and both icon colors from the action bar icons style in one pass, then
     * loads the drawables. Values come from the theme attribute if set, otherwise from the default
     * style, otherwise from the fallback passed to each getter.
     */
    public PdfActivityMenuThemeConfiguration(@NonNull Context context) {
        // Passing null as the attribute set means only theme and style values apply; no layout XML
        // attributes are considered.
        final TypedArray iconsAttrs = context.getTheme().obtainStyledAttributes(
                null, R.styleable.pspdf__ActionBarIcons, R.attr.pspdf__actionBarIconsStyle, R.style.PSPDFKit_ActionBarIcons);

        // Both colors fall back to white, so an unthemed menu shows activated and normal icons in
        // the same color.
        iconsColor = iconsAttrs.getColor(R.styleable.pspdf__ActionBarIcons_pspdf__iconsColor,
                ContextCompat.getColor(context, R.color.pspdf__color_white));
        iconsColorActivated = iconsAttrs.getColor(R.styleable.pspdf__ActionBarIcons_pspdf__iconsColorActivated,
                ContextCompat.getColor(context, R.color.pspdf__color_white));

        outlineIcon = iconsAttrs.getResourceId(R.styleable.pspdf__ActionBarIcons_pspdf__outlineIcon, R.drawable.pspdf__ic_outline);

        searchIcon = iconsAttrs.getResourceId(R.styleable.pspdf__ActionBarIcons_pspdf__searchIcon, R.drawable.pspdf__ic_search);

        thumbnailGridIcon = iconsAttrs.getResourceId(R.styleable.pspdf__ActionBarIcons_pspdf__gridIcon, R.drawable.pspdf__ic_thumbnails);

        editAnnotationsIcon =
                iconsAttrs.getResourceId(R.styleable.pspdf__ActionBarIcons_pspdf__editAnnotationsIcon, R.drawable.pspdf__ic_edit_annotations);
        // Most activated ids fall back to the same drawable as their normal state, so without a
        // theme override the only visible difference between states comes from the color, not the
        // shape.
        editAnnotationsIconActivated =
                iconsAttrs.getResourceId(R.styleable.pspdf__ActionBarIcons_pspdf__editAnnotationsIconActivated, R.drawable.pspdf__ic_edit_annotations);

        editContentIcon = iconsAttrs.getResourceId(R.styleable.pspdf__ActionBarIcons_pspdf__editContentIcon, R.drawable.pspdf__ic_edit_content);
        editContentIconActivated =
                iconsAttrs.getResourceId(R.styleable.pspdf__ActionBarIcons_pspdf__editContentIconActivated, R.drawable.pspdf__ic_edit_content);

        signatureIcon = iconsAttrs.getResourceId(R.styleable.pspdf__ActionBarIcons_pspdf__signatureIcon, R.drawable.pspdf__ic_signature);
        signatureIconActivated = iconsAttrs.getResourceId(R.styleable.pspdf__ActionBarIcons_pspdf__signatureIconActivated, R.drawable.pspdf__ic_signature);

        shareIcon = iconsAttrs.getResourceId(R.styleable.pspdf__ActionBarIcons_pspdf__shareIcon, R.drawable.pspdf__ic_share);

        printIcon = iconsAttrs.getResourceId(R.styleable.pspdf__ActionBarIcons_pspdf__printIcon, R.drawable.pspdf__ic_print);

        settingsIcon = iconsAttrs.getResourceId(R.styleable.pspdf__ActionBarIcons_pspdf__settingsIcon, R.drawable.pspdf__ic_settings);

        // Settings, outline, search, reader view and info view activated icons likewise default to
        // their normal drawables.
        outlineIconActivated = iconsAttrs.getResourceId(R.styleable.pspdf__ActionBarIcons_pspdf__outlineIconActivated, R.drawable.pspdf__ic_outline);

        searchIconActivated = iconsAttrs.getResourceId(R.styleable.pspdf__ActionBarIcons_pspdf__searchIconActivated, R.drawable.pspdf__ic_search);

        // The grid is the one icon with a distinct default for its activated state.
        thumbnailGridIconActivated =
                iconsAttrs.getResourceId(R.styleable.pspdf__ActionBarIcons_pspdf__gridIconActivated, R.drawable.pspdf__ic_thumbnails_active);

        settingsIconActivated = iconsAttrs.getResourceId(R.styleable.pspdf__ActionBarIcons_pspdf__settingsIconActivated, R.drawable.pspdf__ic_settings);

        readerViewIcon = iconsAttrs.getResourceId(R.styleable.pspdf__ActionBarIcons_pspdf__readerViewIcon, R.drawable.pspdf__ic_reader_view);

        readerViewIconActivated =
                iconsAttrs.getResourceId(R.styleable.pspdf__ActionBarIcons_pspdf__readerViewIconActivated, R.drawable.pspdf__ic_reader_view);

        infoViewIcon = iconsAttrs.getResourceId(R.styleable.pspdf__ActionBarIcons_pspdf__infoViewIcon, R.drawable.pspdf__ic_info);

        infoViewIconActivated = iconsAttrs.getResourceId(R.styleable.pspdf__ActionBarIcons_pspdf__infoViewIconActivated, R.drawable.pspdf__ic_info);

        // Every id and color must be read before recycling; any getter called on the array after
        // this line is invalid. The drawable loads below only use the stored ids, so they can
        // safely follow.
        iconsAttrs.recycle();

        // Drawables are loaded once here, so a theme change after construction is not reflected;
        // build a new configuration for the new context.
        thumbnailGridIconDrawable = ViewUtils.getDrawable(context, thumbnailGridIcon);
        thumbnailGridIconActivatedDrawable = ViewUtils.getDrawable(context, thumbnailGridIconActivated);

        outlineIconDrawable = ViewUtils.getDrawable(context, outlineIcon);
        outlineIconActivatedDrawable = ViewUtils.getDrawable(context, outlineIconActivated);

        searchIconDrawable = ViewUtils.getDrawable(context, searchIcon);
        searchIconActivatedDrawable = ViewUtils.getDrawable(context, searchIconActivated);

        // Print and share have no activated variant, unlike the other icons.
        editAnnotationsIconDrawable = ViewUtils.getDrawable(context, editAnnotationsIcon);
        editAnnotationsIconActivatedDrawable = ViewUtils.getDrawable(context, editAnnotationsIconActivated);

        editContentIconDrawable = ViewUtils.getDrawable(context, editContentIcon);
        editContentIconActivatedDrawable = ViewUtils.getDrawable(context, editContentIconActivated);

        signatureIconDrawable = ViewUtils.getDrawable(context, signatureIcon);
        signatureIconActivatedDrawable = ViewUtils.getDrawable(context, signatureIconActivated);

        shareIconDrawable = ViewUtils.getDrawable(context, shareIcon);

        printIconDrawable = ViewUtils.getDrawable(context, printIcon);

        settingsIconDrawable = ViewUtils.getDrawable(context, settingsIcon);
        settingsIconActivatedDrawable = ViewUtils.getDrawable(context, settingsIconActivated);

        infoViewIconDrawable = ViewUtils.getDrawable(context, infoViewIcon);
        infoViewIconActivatedDrawable = ViewUtils.getDrawable(context, infoViewIconActivated);

        readerViewIconDrawable = ViewUtils.getDrawable(context, readerViewIcon);
        readerViewIconActivatedDrawable = ViewUtils.getDrawable(context, readerViewIconActivated);
    }
}
