// Stand-in for the PDF SDK's default Identifiable provider, which no file of the tree declares: one random id per instance.
package com.pspdfkit.internal.utilities

import java.util.UUID

internal class DefaultIdentifiable : Identifiable {
    private val identifier = UUID.randomUUID().toString()

    override fun getIdentifier(): String = identifier
}
