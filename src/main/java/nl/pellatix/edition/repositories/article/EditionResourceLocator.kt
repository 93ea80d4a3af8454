package nl.pellatix.edition.repositories.article

import android.content.Context
import android.os.Parcelable

import com.q42.tolbaaken.Tolbaaken
import com.q42.tolbaaken.TolbaakenLogLevel

import java.io.File

import kotlinx.parcelize.Parcelize

import nl.pellatix.data.datamodel.EditionArchiveItem

sealed class EditionResourceLocator : Parcelable {

    /**
     * Root path for all storage.
     */
    @Parcelize
    data class StorageRoot(
        val path: File,
    ) : EditionResourceLocator() {
        @Suppress("ktlint:standard:property-naming")
        companion object {
            private var filesInstance: StorageRoot? = null

            fun getFilesInstance(context: Context): StorageRoot {
                // The lock stops two threads from each building their own root; after the first
                // call the same instance is always returned.
                synchronized(StorageRoot::class) {
                    // Cache files go under filesDir/edition-cache, for example
                    // /data/.../files/edition-cache.
                    if (filesInstance == null) filesInstance = StorageRoot(File(context.filesDir, "edition-cache"))
                    return filesInstance!!
                }
            }
        }
    }

    /**
     * Flat representation of a zipped edition.
     */
    @Parcelize
    data class EditionZip(
        // Storage location of the edition package on the file system
        private val root: StorageRoot,
        val zipFilePath: String,
        // Link to the remote binary
        private val remoteArchiveJsonUri: String,
        // Link to the asset bundle
        private val assetBundleUrl: String,
    ) : EditionResourceLocator() {
        val zipPath: File get() = File(root.path, zipFilePath)
        /**
         * Extracted files go next to the zip under an extra prefix, e.g. id "42" gives
         * edition-cache/editions/files/editions/42.zip.
         */
        val cachePath: File get() = File(root.path, "editions/files/$zipFilePath")
    }

    @Parcelize
    data class EditionContentResourceLocator(
        val editionZip: EditionZip,
        val pathInZip: String,
        val remoteUrl: String,
        val type: String?
    ) : EditionResourceLocator() {
        init {
            Tolbaaken.log(level = TolbaakenLogLevel.Debug, message = { "EditionContentResourceLocator path: $pathInZip, remote: $remoteUrl" })
        }
        /**
         * Overridden so the text names the zip path and entry instead of printing every field.
         */
        override fun toString(): String = "ZippedResource(zipFile:'${editionZip.zipFilePath}', pathInZip='$pathInZip', remoteUrl='$remoteUrl')"
    }

    companion object {
        fun ofEditionZip(root: StorageRoot, archive: EditionArchiveItem) =
            EditionZip(root, storagePathForEdition(archive.id), archive.url, archive.assetBundleUrl)
    }
}
