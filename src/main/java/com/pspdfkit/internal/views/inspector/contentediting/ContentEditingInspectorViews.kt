package com.pspdfkit.internal.views.inspector.contentediting

import android.graphics.Typeface
import android.view.View
import androidx.annotation.ColorInt
import com.pspdfkit.internal.Modules
import com.pspdfkit.internal.contentediting.models.FaceListEntry
import com.pspdfkit.internal.contentediting.models.StyleInfo
import com.pspdfkit.internal.fonts.StandardFont
import com.pspdfkit.internal.ui.fonts.SystemFontManager
import com.pspdfkit.internal.utilities.GeometryUtils
import com.pspdfkit.internal.views.contentediting.ContentEditingFormatter
import com.pspdfkit.ui.fonts.Font
import com.pspdfkit.ui.inspector.PropertyInspectorView
import com.pspdfkit.ui.inspector.views.ColorPickerInspectorDetailView
import com.pspdfkit.ui.inspector.views.ColorPickerInspectorView
import com.pspdfkit.ui.inspector.views.ContentEditingFontNamesPickerView
import com.pspdfkit.ui.inspector.views.ContentEditingFontSizesPickerView
import com.pspdfkit.ui.inspector.views.ContentEditingLineSpacingPickerView
import com.pspdfkit.ui.inspector.views.CustomColorPickerInspectorDetailView
import com.pspdfkit.ui.inspector.views.FontPickerInspectorView
import com.pspdfkit.ui.special_mode.controller.ContentEditingController

internal class ContentEditingInspectorViews(
    private val controller: ContentEditingController
) {
    private val context = controller.fragment.requireContext()

    private val fillColorConfiguration = controller.fragment.contentEditingConfiguration

    private val systemFontManager = Modules.getSystemFontManager()

    fun createFontNamesView(
        faceListEntries: List<FaceListEntry>,
        currentFormatter: ContentEditingFormatter,
        preselectStyle: StyleInfo?
    ): View {
        return buildFontNamesView(
            faceListEntries,
            { font -> applyFontName(currentFormatter, font) },
            preselectStyle
        )
    }

    fun createFontSizesView(
        currentFormatter: ContentEditingFormatter,
        preselectStyle: StyleInfo?
    ): View {
        val availableFontSizes = currentFormatter.availableFontSizes
        // A size counts as predefined only when its text matches an entry exactly. Otherwise the
        // raw text is passed as fontSize so the picker can show a value outside the list.
        val predefinedStyle = preselectStyle?.fontSizeText?.let { styleName ->
            availableFontSizes.firstOrNull { it.toString() == styleName }
        }
        // Exactly one of predefinedStyle and fontSize is non-null when a style is given, and both
        // are null without one.
        val fontSize = preselectStyle?.fontSizeText.takeIf { predefinedStyle == null }
        return ContentEditingFontSizesPickerView(context, availableFontSizes, predefinedStyle, fontSize) { size ->
            applyFontSize(currentFormatter, size)
        }
    }

    private fun applyFontName(currentFormatter: ContentEditingFormatter, font: Font) {
        currentFormatter.faceName = font.name
    }

    private fun applyFontSize(currentFormatter: ContentEditingFormatter, size: Int) {
        currentFormatter.fontSize = size
    }

    fun createLineSpacingView(currentFormatter: ContentEditingFormatter, preselectLineSpacing: Float?): View {
        val availableSpacings = listOf(1f, 1.15f, 1.5f, 2f)
        // Float comparison uses a tolerance, so a stored 1.1500001 still selects the 1.15 entry. A
        // value that matches nothing is passed as a custom spacing.
        val predefinedSpacing = preselectLineSpacing?.let { lineSpacing ->
            availableSpacings.firstOrNull { GeometryUtils.floatsAreEqual(it, lineSpacing) }
        }
        val fontLineSpacing = preselectLineSpacing.takeIf { predefinedSpacing == null }
        return ContentEditingLineSpacingPickerView(context, availableSpacings, predefinedSpacing, fontLineSpacing) { size ->
            applyLineSpacing(currentFormatter, size)
        }
    }

    private fun applyLineSpacing(currentFormatter: ContentEditingFormatter, size: Float) {
        currentFormatter.setLineSpacing(size)
    }

    fun createFontColorView(currentFormatter: ContentEditingFormatter, preselectStyle: StyleInfo?): View {
        val isCustomPickerEnabled = fillColorConfiguration.customColorPickerEnabled()
        val availableFontColors = fillColorConfiguration.availableFillColors
        // With no style or no font colour, the configured default fill colour is preselected.
        val preselectFontColor = preselectStyle?.fontColor
            ?: (fillColorConfiguration.defaultFillColor)

        return createColorPickerView(isCustomPickerEnabled, availableFontColors, preselectFontColor)
            .apply {
                setOnColorPickedListener { view, newColor ->
                    applyFontColor(currentFormatter, view, newColor)
                }
            }.view
    }

    private fun applyFontColor(
        currentFormatter: ContentEditingFormatter,
        view: PropertyInspectorView,
        color: Int
    ) {
        currentFormatter.fontColor = color
    }

    private fun createColorPickerView(
        customColorPicker: Boolean,
        fontColors: List<Int>,
        @ColorInt preSelected: Int
    ): ColorPickerInspectorView.ColorPickerDetailView {
        // The flag chooses between two picker types that take the same colours and preselection.
        return if (customColorPicker) CustomColorPickerInspectorDetailView(context, fontColors, preSelected)
        else ColorPickerInspectorDetailView(context, fontColors, preSelected, false)
    }

    private fun buildFontNamesView(
        faceListEntries: List<FaceListEntry>,
        listener: FontPickerInspectorView.FontPickerListener,
        preselectStyle: StyleInfo?
    ): View {
        // A face is kept only if its name is not excluded. Each font resolves in order: the first
        // face whose display name the system font manager can find, then a standard font matched
        // by name, then the face name with the default typeface. So every entry yields a Font.
        var availableFonts = faceListEntries.filter { !SystemFontManager.isExcludedFaceName(it.faceName) }
            .map { fontInfo ->
                // Try to find a match from the face names provided by the content editing view.
                fontInfo.faces.firstNotNullOfOrNull { face ->
                    systemFontManager.findFont(face.displayName)
                        ?.defaultTypeface
                        ?.let { face -> Font(fontInfo.faceName, face) }
                }
                // If our previous match did not work then try to look for standard fonts. We assume we can match names here,
                // and only fallback to default if we are unable to find any matches.
                    ?: StandardFont.findByName(fontInfo.faceName)
                    ?: Font(fontInfo.faceName, Typeface.DEFAULT)
            }

        // With no preselected style, or a known face that matches no entry, the first font is
        // chosen, and first() throws if the list is empty. An unknown face is added at the front
        // so the current text's font still shows as selected.
        val preselectFont = if (preselectStyle == null || preselectStyle.isKnownFace) {
            availableFonts.firstOrNull { preselectStyle != null && it.name == preselectStyle.resolveFaceName(context) }
                ?: availableFonts.first()
        } else {
            val predefinedStyle = Font(preselectStyle.resolveFaceName(context))
            availableFonts = listOf(predefinedStyle, *availableFonts.toTypedArray())
            predefinedStyle
        }

        return ContentEditingFontNamesPickerView(context, availableFonts, preselectFont, listener)
    }
}
