package nl.pellatix.edition.repositories.cnv

import java.io.IOException

interface FileDataSource {
    /**
     * Implementations signal read or write failure by throwing IOException rather than returning a
     * result.
     */
    @Throws(IOException::class)
    fun read(path: String): String

    @Throws(IOException::class)
    fun write(path: String, content: String)
}
