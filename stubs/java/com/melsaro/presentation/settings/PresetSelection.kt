// Stand-in for the PDF SDK's settings preset (com.melsaro.presentation.settings.PresetSelection): a preset scrolls continuously in its direction with the automatic layout (its animations are "single-scroll"); it counts as selected when the options scroll in its direction.
package com.melsaro.presentation.settings

import com.pspdfkit.configuration.page.PageLayoutMode
import com.pspdfkit.configuration.page.PageScrollDirection
import com.pspdfkit.configuration.page.PageScrollMode

enum class PresetSelection(val scrollDirection: PageScrollDirection) {
    VERTICAL(PageScrollDirection.VERTICAL),
    HORIZONTAL(PageScrollDirection.HORIZONTAL);

    val scrollMode: PageScrollMode get() = PageScrollMode.CONTINUOUS
    val layoutMode: PageLayoutMode get() = PageLayoutMode.AUTO

    fun isSelected(options: SettingsOptions): Boolean = options.scrollDirection == scrollDirection
}
