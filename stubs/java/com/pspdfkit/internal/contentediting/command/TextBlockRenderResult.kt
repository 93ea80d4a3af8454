// Stand-in for the PDF SDK's TextBlockRenderResult (internal): the rendering of one text block, keyed by its id; called members only.
package com.pspdfkit.internal.contentediting.command

import java.util.UUID

internal class TextBlockRenderResult(val textBlockId: UUID)
