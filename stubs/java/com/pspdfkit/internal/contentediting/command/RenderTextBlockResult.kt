// Stand-in for the PDF SDK's RenderTextBlockResult (internal): the result of rendering one text block in content editing; called members only.
package com.pspdfkit.internal.contentediting.command

import java.util.UUID

internal class RenderTextBlockResult(val id: UUID)
