// Stand-in for the PDF SDK's internal UuidGenerator interface: called members only.
package com.pspdfkit.internal.utilities

interface UuidGenerator {
    fun generateUuid(): String
}
