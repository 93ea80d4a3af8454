package com.pspdfkit.internal.utilities;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.TypedValue;

import androidx.annotation.AnyRes;
import androidx.annotation.AttrRes;
import androidx.annotation.ColorInt;
import androidx.annotation.ColorRes;
import androidx.annotation.NonNull;
import androidx.annotation.StyleRes;
import androidx.core.content.ContextCompat;

import com.pspdfkit.R;

public class ThemeUtils {

  /**
   * Extracts the color from the theme attribute provided in themeAttrId. This function is safe to
   * call with themeAttrId defined in a specific activity theme or in a theme set as the application
   * theme.
   *
   * <p>Important: Depending on the theme, you may need to use {@link
   * android.content.ContextWrapper} in order to get the appropriate context.
   *
   * @param context The context to retrieve the theme data from.
   * @param themeAttrId The id of the theme attribute that can be expressed as color.
   * @return The color for the requested theme attribute or <code>Color.Transparent</code> if the
   *     attribute is not set in the theme specified by the context.
   */
  @ColorInt
  public static int getThemeColor(@NonNull Context context, @AttrRes int themeAttrId) {
    // Get a TypedValue at which the attribute will be stored if the given attr is defined.
    final TypedValue typedValue = new TypedValue();
    // The boolean result is ignored here. When the attribute does not resolve, the fresh
    // TypedValue keeps data at 0, which as a color int is fully transparent.
    context.getTheme().resolveAttribute(themeAttrId, typedValue, true);
    // With resolveRefs set to true, a reference to a color resource is followed, so data holds the
    // final value. For a color state list it does not hold a single color.
    return typedValue.data;
  }

  /**
   * Extracts the resource Id for themeAttrId. This function is safe to call with themeAttrId
   * defined in a specific activity theme or in a theme set as the application theme.
   *
   * <p>Important: Depending on the theme, you may need to use {@link
   * android.content.ContextWrapper} in order to get the appropriate context.
   *
   * @param context The context to retrieve the theme data from.
   * @param themeAttrId The id of the theme attribute that can be expressed as style Id.
   * @return The resourceId for the requested theme attribute or the {@code defaultResourceId}, if
   *     the attribute is not set in the theme specified by the context.
   */
  @StyleRes
  public static int getThemeResourceId(
      @NonNull final Context context,
      @AttrRes final int themeAttrId,
      @AnyRes final int defaultResourceId) {

    // Resolve attribute to a resource Id.
    final int[] attributes = new int[] {themeAttrId};
    // This uses the theme's attributes only, with no style or AttributeSet, so values come from
    // the context theme alone.
    final TypedArray typedArray = context.getTheme().obtainStyledAttributes(attributes);

    // Obtain the style defined in the theme according to attrResId;
    // if the attribute is not set the default resource id is returned instead.
    final int resourceId = typedArray.getResourceId(0, defaultResourceId);

    // Recycle the typed array for later use.
    typedArray.recycle();

    // The array is already recycled at this point. Only the copied int is returned, so the
    // TypedArray must not be touched after recycle.
    return resourceId;
  }

  /**
   * Obtains the color as in `getThemeColor`, but if this is not defined in the current theme, it
   * will get the value from the `colorDefaultResId` resource.
   *
   * @param context The context to retrieve the theme data from.
   * @param themeAttrId The id of the theme attribute that can be expressed as a color.
   * @param defaultResourceColor The default color resource if the attribute doesn't exist in the
   *     {@param context}.
   * @return The color for the requested theme attribute or the color for {@code
   *     defaultResourceColor} if the requested attribute is not set in the theme specified by the
   *     context.
   */
  @ColorInt
  public static int getThemeColorOrDefault(
      @NonNull final Context context,
      @AttrRes final int themeAttrId,
      @ColorRes final int defaultResourceColor) {
    // Get a TypedValue at which the attribute will be stored if the given attr is defined.
    final TypedValue typedValue = new TypedValue();

    // The return value of resolveAttribute tells a missing attribute apart from one set to 0. That
    // is why, unlike getThemeColor, this method can fall back to a default.
    if (context.getTheme().resolveAttribute(themeAttrId, typedValue, true)) {
      return typedValue.data;
    } else {
      // The fallback goes through ContextCompat so the color resource resolves on all API levels
      // using this context's theme.
      return ContextCompat.getColor(context, defaultResourceColor);
    }
  }

  /**
   * Obtains the android:colorBackground attribute of the theme.
   *
   * @param context The context to retrieve the theme data from.
   * @return The color for the requested theme attribute or the color for R.color.pspdf__color_white
   *     if the requested attribute is not set in the theme specified by the context.
   */
  @ColorInt
  public static int getBackgroundColor(@NonNull final Context context) {
    // When the theme does not define android:colorBackground, the result is white from the library
    // resource.
    return getThemeColorOrDefault(context, android.R.attr.colorBackground, R.color.pspdf__color_white);
  }
}
