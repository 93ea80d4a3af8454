package com.pspdfkit.internal.utilities

import java.util.UUID

/** Default implementation of a UUID generator. */
internal class RandomUuidGenerator : UuidGenerator {
    /**
     * Each call returns a new random (version 4) UUID in its canonical 36-character form.
     */
    override fun generateUuid(): String = UUID.randomUUID().toString()
}
