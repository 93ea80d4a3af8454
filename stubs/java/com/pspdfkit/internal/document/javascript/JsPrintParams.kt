// Stand-in for the PDF SDK's com.pspdfkit.internal.document.javascript.JsPrintParams: a script's print request.
package com.pspdfkit.internal.document.javascript

import com.pspdfkit.document.printing.PrintOptions

class JsPrintParams(val uiEnabled: Boolean, val printOptions: PrintOptions)
