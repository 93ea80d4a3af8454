package com.pspdfkit.internal.ui.dialog.signatures.composables

import androidx.annotation.ColorInt
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.UiComposable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.sp
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import com.pspdfkit.R
import com.pspdfkit.ui.fonts.Font

/**
 * Font list composable that draws the list of available fonts for the given signature input, as
 * well as a text previews with the input text and the relevant font.
 */
@Composable
@UiComposable
internal fun FontList(
    fonts: List<Font>,
    onFontSelected: (font: Font) -> Unit,
    modifier: Modifier = Modifier,
    @ColorInt selectedColor: Int,
    text: String?,
) {
  val listState = rememberLazyListState()
  val context = LocalContext.current
  val backgroundColor = ContextCompat.getColor(context, R.color.pspdf__electronic_signature_font_select_bg_color)
  // fonts.first() throws NoSuchElementException on an empty list, so callers must pass at least
  // one font. Selection starts on the first font, and because remember has no key it survives
  // recomposition even if fonts changes.
  val selectedFont = remember { mutableStateOf(fonts.first()) }
  // Falls back to the default signature label when no usable text was given.
  val trimmedText = remember(text) {
    mutableStateOf(
        if (text == null || text.trim().isEmpty()) {
          context.getString(R.string.pspdf__signature)
        } else {
          text
        })
  }
  LazyColumn(
      modifier = modifier.background(
          colorResource(R.color.pspdf__electronic_signature_font_select_bg_color))
          .padding(bottom = dimensionResource(R.dimen.pspdf__signatures_font_list_bottom_padding)),
      state = listState) {
    items(fonts) {
      val selected = selectedFont.getSelectedFont() == it
      // Unselected items blend 30% of the selected color into the list background, which gives a
      // dimmed shade of the same hue rather than a separate grey.
      val textColor =
        Color(if (selected) selectedColor else
                ColorUtils.blendARGB(backgroundColor, selectedColor, 0.3f))
      // Fonts without a default typeface get a null family, so the style's default font is used.
      val textStyle = TextStyle(color = textColor, fontFamily = it.defaultTypeface?.let { it1 -> FontFamily(it1) })
      FontItem(
          text = trimmedText.value,
          selected = selected,
          onFontSelected = {
            selectedFont.setSelectedFont(it)
            onFontSelected.invoke(it)
          },
          fontStyle = textStyle,
          maxTextSize = 30.sp,
          minTextSize = 12.sp,
      )
      Divider()
    }
  }
}

private fun MutableState<Font>.getSelectedFont() = this.value

private fun MutableState<Font>.setSelectedFont(font: Font) {
  this.value = font
}
