package nl.pellatix.edition.repositories.cnv

import java.io.File
import javax.inject.Inject
import nl.pellatix.local.di.CacheDirectory

class CacheFileDataSource @Inject constructor(
    @CacheDirectory private val cacheDir: File
) : FileDataSource {

    /**
     * Reads the whole file as text and closes the reader even when reading throws; a missing file
     * surfaces as an IOException.
     */
    override fun read(path: String): String {
        return getFile(path)
            .inputStream()
            .bufferedReader()
            .use { it.readText() }
    }

    /**
     * Overwrites any existing file at the path.
     */
    override fun write(path: String, content: String) {
        getFile(path).writeText(content)
    }

    /**
     * The name is resolved relative to the injected cache directory.
     */
    private fun getFile(fileName: String): File {
        return File(cacheDir, fileName)
    }
}
