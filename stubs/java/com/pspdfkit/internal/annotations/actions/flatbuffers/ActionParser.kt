// Stand-in for the PDF SDK's flatbuffers action parser, which no file of the tree declares: it reads no action.
package com.pspdfkit.internal.annotations.actions.flatbuffers

import com.pspdfkit.annotations.actions.Action
import com.pspdfkit.internal.fbs.Appearance2

internal object ActionParser {
    fun parse(action: Appearance2): Action? = null
}
