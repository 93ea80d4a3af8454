package com.pspdfkit.internal.annotations.resources

import android.text.TextUtils
import com.pspdfkit.annotations.FileAnnotation
import com.pspdfkit.document.files.EmbeddedFileSource
import com.pspdfkit.internal.document.DataProviderShim
import com.pspdfkit.internal.document.files.FileResourceReference
import com.pspdfkit.internal.jni.NativeFileResourceInformation
import com.pspdfkit.utils.PdfLog
import java.util.Date

/**
 * Annotation resource that handles embedded file attachment.
 */
internal class FileAnnotationResource : AnnotationResource {
    private val annotation: FileAnnotation
    private var fileResource: FileResourceReference? = null
    private var fileSource: EmbeddedFileSource? = null

    /**
     * Annotation resource with file source that will be attached as soon as [.attach] is called.
     *
     * @param annotation Annotation this resource belongs to.
     * @param fileSource A file source that will be attached to this annotation.
     */
    constructor(annotation: FileAnnotation, fileSource: EmbeddedFileSource) : this(annotation) {
        this.fileSource = fileSource
        setHasSource(true)
        setNeedsApply(true)
    }

    /**
     * Annotation resource that refers to file embedded inside [Document]
     *
     * @param annotation Annotation this resource belongs to.
     * @param resourceId An ID of an already existing embedded file inside the document.
     */
    constructor(annotation: FileAnnotation, resourceId: String) : this(annotation) {
        // Points to a file already embedded, so there is no pending source and attach returns
        // false.
        fileResource = FileResourceReference(annotation, resourceId)
    }

    constructor(annotation: FileAnnotation) {
        this.annotation = annotation
    }

    override fun attach(): Boolean {
        // Checks run in order so a missing source or unattached annotation fails before native
        // objects are touched.
        if (!annotation.isAttached || !getHasSource()) {
            return false
        }
        if (fileSource == null) {
            return false
        }
        val nativeAnnotation = annotation.internal.nativeAnnotation
        if (nativeAnnotation == null) {
            return false
        }
        val nativeDocument = annotation.internal.internalDocument
        if (nativeDocument == null) {
            return false
        }
        val source: EmbeddedFileSource = fileSource!!
        val dataProviderShim = DataProviderShim(source.dataProvider)
        val dataSize = source.fileSize
        val fileInformation = NativeFileResourceInformation(
            source.fileName,
            if (dataSize == -1L) null else dataSize,
            null,
            source.fileDescription,
            Date(),
            null
        )

        val fileName: String? = nativeDocument.annotationProvider.nativeResourceManager.createFileResource(nativeAnnotation, dataProviderShim, fileInformation)
        // A null or empty name means the native call failed; the source is kept so attach may be
        // retried.
        if (TextUtils.isEmpty(fileName)) {
            PdfLog.e("PSPDF.AnnotationFileRes", "Couldn't attach file to annotation.")
            return false
        }
        fileResource = FileResourceReference(annotation, fileName!!)

        // Clearing the source makes a second attach a no-op returning false.
        fileSource = null
        setHasSource(false)
        return true
    }

    fun getFileResource(): FileResourceReference? {
        // The reference is refreshed on each read so callers see current native file data.
        val fileResourceReference = fileResource
        fileResourceReference?.refresh()
        return fileResourceReference
    }
}
