// Stand-in for the PDF SDK's TextBlockEssentials (internal): the basic facts of one text block found on a page in content editing; no members are called.
package com.pspdfkit.internal.contentediting.models

internal class TextBlockEssentials
