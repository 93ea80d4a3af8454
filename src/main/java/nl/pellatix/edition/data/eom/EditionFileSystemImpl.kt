package nl.pellatix.edition.data.eom

import com.q42.tolbaaken.Tolbaaken
import com.q42.tolbaaken.TolbaakenLogLevel

import com.squareup.moshi.Moshi

import java.io.File

import javax.inject.Inject

import nl.pellatix.data.datamodel.EditionArchiveItem
import nl.pellatix.edition.repositories.article.EditionResourceLocator.Companion.ofEditionZip
import nl.pellatix.edition.repositories.article.EditionResourceLocator.StorageRoot

class EditionFileSystemImpl @Inject constructor(
    private val fileRoot: StorageRoot,
    private val assetLocator: AssetLocator
) : EditionFileSystem {

    /**
     * Built on first use and never used by the code in this class.
     */
    private val mapAdapter by lazy { Moshi.Builder().build().adapter(Map::class.java) }

    /**
     * Any existing zip file counts as complete, so its contents are not checked.
     */
    override fun areAllAssetsDownloaded(editionArchiveItem: EditionArchiveItem): Boolean {
        val zipFile = ofEditionZip(fileRoot, editionArchiveItem).zipPath
        if (zipFile.exists() && zipFile.isFile) {
            return true
        }

        // Reached only when no zip is present, which means the edition has already been unpacked
        // or is still being unpacked.
        val cachePath = ofEditionZip(fileRoot, editionArchiveItem).cachePath
        Tolbaaken.logger?.let {
            Tolbaaken.log(
                it,
                null,
                "areAllAssetsDownloaded ${cachePath.exists()};${cachePath.isDirectory} -> '$cachePath' ",
                null,
                TolbaakenLogLevel.Debug
            )
        }

        // A directory without the marker counts as unfinished, which covers an extraction that was
        // cut off.
        return if (cachePath.isDirectory) {
            // An unpacked edition is complete once its marker file exists
            File(cachePath, "_complete-${editionArchiveItem.publicationTime.time}").also { file ->
                Tolbaaken.logger?.let {
                    Tolbaaken.log(
                        it,
                        null,
                        "areAllAssetsDownloaded ${file.exists()} -> '$file' ",
                        null,
                        TolbaakenLogLevel.Debug
                    )
                }
            }.exists()
        } else {
            // A plain file at the cache path counts as available, and a missing path counts as not
            // available.
            cachePath.exists()
        }
    }
}
