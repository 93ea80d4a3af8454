/*
 * Checks that the shouldShowItem rule for document info items keeps the number-of-pages row
 * visible while the screen is not in editing mode.
 */
package com.pspdfkit.internal.documentinfo

import com.pspdfkit.internal.ui.documentinfo.DocumentInfoItem
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DocumentInfoUtilsTest {
    @Test
    fun thePageCountIsShownOutsideEditingMode() {
        val pageCount = DocumentInfoItem(DocumentInfoItem.DocumentInfoItemType.NUMBER_OF_PAGES, "Number of pages", "3", false)

        assertTrue(pageCount.shouldShowItem(DocumentInfoState(isInEditingMode = false)))
    }
}
