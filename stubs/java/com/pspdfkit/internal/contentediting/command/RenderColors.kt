// Stand-in for the PDF SDK's content editing render colours (internal): colours of the selection and the cursor when a text block is rendered.
package com.pspdfkit.internal.contentediting.command

import androidx.annotation.ColorInt

internal class SelectionColor(@ColorInt val color: Int)

internal class CursorColor(@ColorInt val color: Int)
