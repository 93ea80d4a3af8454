// Stand-in for the PDF SDK's settings preset (com.melsaro.presentation.settings.PresetSelection): a preset counts as selected when the options scroll in its direction.
package com.melsaro.presentation.settings

import com.pspdfkit.configuration.page.PageScrollDirection

enum class PresetSelection(private val direction: PageScrollDirection) {
    VERTICAL(PageScrollDirection.VERTICAL),
    HORIZONTAL(PageScrollDirection.HORIZONTAL);

    fun isSelected(options: SettingsOptions): Boolean = options.scrollDirection == direction
}
