package com.pspdfkit.internal.utilities

import com.pspdfkit.annotations.Annotation
import com.pspdfkit.annotations.AnnotationType
import com.pspdfkit.configuration.PdfConfiguration
import com.pspdfkit.configuration.annotations.AnnotationReplyFeatures
import com.pspdfkit.document.DocumentPermissions
import com.pspdfkit.document.PdfDocument
import com.pspdfkit.internal.Modules
import com.pspdfkit.internal.annotations.shapedetector.ShapeDetector
import com.pspdfkit.internal.audio.recording.canRecordAudio
import com.pspdfkit.internal.jni.NativeLicense
import com.pspdfkit.internal.jni.NativeLicenseFeatures
import com.pspdfkit.internal.jni.NativeSignatureFeatureAvailability
import com.pspdfkit.internal.model.InternalPdfDocument
import com.pspdfkit.ui.special_mode.controller.AnnotationTool
import java.util.EnumSet

/**
 * Feature API to map license, selected toolbar items, and editing capabilities.
 */
open class Features {

    /**
     * Caches native license lookups per feature; guarded by this object's lock.
     */
    private var licenseCache: MutableMap<NativeLicenseFeatures, Boolean> = mutableMapOf()

    @Synchronized
    fun release() {
        // Clears the cache so the next query asks the native license again.
        licenseCache.clear()
    }

    @Synchronized
    open fun hasLicenseFeature(feature: NativeLicenseFeatures): Boolean {
        // The first answer for a feature is cached and reused until release.
        return licenseCache[feature] ?: (NativeLicense.license().supportsFeatures(EnumSet.of(feature))).also { licenseCache[feature] = it }
    }

    /**
     * Can annotations or signatures be edited based on the current license
     * @return True if the license allows editing annotations or electronic signatures.
     */
    @Synchronized
    open fun canEditAnnotationsOrSignaturesWithLicense(): Boolean {
        return hasLicenseFeature(NativeLicenseFeatures.ANNOTATION_EDITING) || hasLicenseFeature(
            NativeLicenseFeatures.ELECTRONIC_SIGNATURES,
        )
    }

    /**
     * Can the given annotation be edited based on the current license
     * @param annotation Annotation to check.
     * @return True if the annotation can be edited.
     */
    @Synchronized
    open fun canEditAnnotationWithLicense(annotation: Annotation): Boolean {
        val annotationEditingLicenseFeature = hasLicenseFeature(NativeLicenseFeatures.ANNOTATION_EDITING)
        // Without annotation editing, only signatures may still be edited, and only with an
        // electronic signatures license.
        return if (!annotationEditingLicenseFeature) {
            if (annotation.isSignature) {
                hasLicenseFeature(NativeLicenseFeatures.ELECTRONIC_SIGNATURES)
            } else {
                // if user has no features for annotation / signatures, return
                annotationEditingLicenseFeature
            }
        } else if (annotation.isMeasurement && !hasLicenseFeature(NativeLicenseFeatures.MEASUREMENT_TOOLS)) {
            false
        } else if (annotation.type == AnnotationType.REDACT) {
            hasLicenseFeature(NativeLicenseFeatures.REDACTION)
        } else {
            true
        }
    }

    /**
     * Can annotations be edited based on the current license and configuration.
     * @param configuration See above.
     * @return True if annotations can be edited according to the license and the [configuration].
     */
    @Synchronized
    open fun canEditAnnotationsAndIsEnabled(configuration: PdfConfiguration): Boolean {
        return (canEditAnnotationsOrSignaturesWithLicense() && configuration.isAnnotationEditingEnabled)
    }

    /**
     * Can annotations be edited based on the current configuration and document.
     * @param configuration See above
     * @param document document to check
     * @return True if annotations can be edited according to the [configuration] and [document].
     */
    @Synchronized
    fun canEditAnnotationsAndIsEnabled(configuration: PdfConfiguration, document: PdfDocument?): Boolean {
        val internalPdfDocument = document as? InternalPdfDocument
        // A null document, a missing permission, or a document that is not an InternalPdfDocument
        // or is read-only all give false.
        return document != null &&
            document.hasPermission(DocumentPermissions.ANNOTATIONS_AND_FORMS) &&
            internalPdfDocument?.isReadOnly?.not() ?: false && canEditAnnotationsAndIsEnabled(configuration)
    }

    /**
     * Has annotations license
     *
     * @param configuration The configuration.
     * @return True if the current license allows annotation editing and it is enabled in the configuration.
     */
    @Synchronized
    fun hasAnnotationsLicenseAndIsEnabled(configuration: PdfConfiguration): Boolean {
        return hasLicenseFeature(NativeLicenseFeatures.ANNOTATION_EDITING) && configuration.isAnnotationEditingEnabled
    }

    /**
     * Unlike its neighbours this method is not synchronized, though it reads the shared license
     * cache.
     */
    fun hasContentEditingLicenseAndIsEnabled(configuration: PdfConfiguration): Boolean {
        return hasLicenseFeature(NativeLicenseFeatures.CONTENT_EDITING) && configuration.isContentEditingEnabled
    }

    @Synchronized
    open fun canEditAnnotationType(configuration: PdfConfiguration, annotationType: AnnotationType): Boolean {
        val canEdit = canEditAnnotationsAndIsEnabled(configuration)
        if (!canEdit) {
            return false
        }
        // Redaction needs its own license on top of general editing.
        if (annotationType == AnnotationType.REDACT && !hasLicenseFeature(NativeLicenseFeatures.REDACTION)) {
            return false
        }
        val editableAnnotationTypes = configuration.editableAnnotationTypes
        // An empty editable type list means every type is editable.
        return editableAnnotationTypes.isEmpty() || editableAnnotationTypes.contains(annotationType)
    }

    @Synchronized
    open fun canEditAnnotation(configuration: PdfConfiguration, annotation: Annotation): Boolean {
        // The license check on the annotation runs before the configuration check.
        if (!canEditAnnotationWithLicense(annotation)) {
            return false
        }
        val type = annotation.type
        return canEditAnnotationType(configuration, type)
    }

    /**
     * Can we use a specific annotation tool?
     *
     * @param configuration The configuration.
     * @param annotationTool Annotation tool to check.
     * @return True if the tool is available for the current license and PDF configuration.
     */
    @Suppress("ComplexMethod")
    fun canUseAnnotationTool(configuration: PdfConfiguration, annotationTool: AnnotationTool): Boolean {
        // Even NONE needs editing to be licensed and enabled.
        if (!canEditAnnotationsAndIsEnabled(configuration)) {
            return false
        }
        if (annotationTool == AnnotationTool.NONE) {
            return true
        }

        val editableAnnotationTypes = configuration.editableAnnotationTypes
        val enabledAnnotationTools = configuration.enabledAnnotationTools
        val annotationType = annotationTool.toAnnotationType()

        // we can still use the eraser if the enabled annotationTools are set, multi selection is present even with disabled annotations if the multi selection is enabled
        val isAnnotationToolEnabled = enabledAnnotationTools.isEmpty() || enabledAnnotationTools.contains(annotationTool)
        // Eraser, multi selection and signature are decided before the editable type filter, so a
        // restricted type list does not hide them.
        if (annotationTool == AnnotationTool.ERASER) {
            return isAnnotationToolEnabled
        }
        if (annotationTool == AnnotationTool.ANNOTATION_MULTI_SELECTION) {
            return isAnnotationToolEnabled
        }
        if (annotationTool == AnnotationTool.SIGNATURE) {
            return isElectronicSignaturesAvailable() && isAnnotationToolEnabled
        }
        // Every other tool also needs its annotation type in the editable list when that list is
        // not empty.
        if (editableAnnotationTypes.isNotEmpty() && !editableAnnotationTypes.contains(annotationType)) {
            return false
        }

        return when (annotationTool) {
            AnnotationTool.REDACTION -> isAnnotationToolEnabled && hasLicenseFeature(NativeLicenseFeatures.REDACTION)
            AnnotationTool.MAGIC_INK -> isAnnotationToolEnabled && ShapeDetector.isSupported()
            AnnotationTool.SOUND -> isAnnotationToolEnabled && canRecordAudio()
            // Each measurement tool needs the tool enabled plus the measurement license and
            // setting.
            AnnotationTool.MEASUREMENT_DISTANCE,
            AnnotationTool.MEASUREMENT_PERIMETER,
            AnnotationTool.MEASUREMENT_AREA_POLYGON,
            AnnotationTool.MEASUREMENT_AREA_ELLIPSE,
            AnnotationTool.MEASUREMENT_AREA_RECT,
            -> isAnnotationToolEnabled && hasMeasurementsLicenseAndIsEnabled(configuration)
            // Scale calibration ignores the enabled tool list; only the measurement license and
            // setting matter.
            AnnotationTool.MEASUREMENT_SCALE_CALIBRATION -> hasMeasurementsLicenseAndIsEnabled(configuration)
            else -> isAnnotationToolEnabled
        }
    }

    /**
     * Has annotation replies license
     *
     * @param configuration The configuration.
     * @return True if the current license is configured to allow annotation replies.
     */
    @Synchronized
    fun hasAnnotationRepliesLicenseAndIsEnabled(configuration: PdfConfiguration): Boolean {
        return (
            hasLicenseFeature(NativeLicenseFeatures.ANNOTATION_REPLIES) &&
                configuration.annotationReplyFeatures != AnnotationReplyFeatures.DISABLED
            )
    }

    /**
     * Has forms license
     *
     * @return True if the current license is configured to allow acroforms.
     */
    @Synchronized
    fun hasFormsLicenseAndIsEnabled(configuration: PdfConfiguration): Boolean {
        return hasLicenseFeature(NativeLicenseFeatures.ACRO_FORMS) && configuration.isFormEditingEnabled
    }

    @Synchronized
    fun hasFormsLicenseAndIsEnabled(configuration: PdfConfiguration, document: PdfDocument?): Boolean {
        val internalPdfDocument = document as? InternalPdfDocument
        // A null document, a document that is not an InternalPdfDocument, or a read-only one gives
        // false; either permission suffices for forms.
        return document != null && internalPdfDocument?.isReadOnly?.not() ?: false &&
            (
                document.hasPermission(DocumentPermissions.ANNOTATIONS_AND_FORMS) ||
                    document.hasPermission(DocumentPermissions.FILL_FORMS)
                ) &&
            hasFormsLicenseAndIsEnabled(configuration)
    }

    /**
     * Has measurements license
     *
     * @return True if the current license is configured to allow measurements and if measurements are enabled.
     */
    @Synchronized
    fun hasMeasurementsLicenseAndIsEnabled(configuration: PdfConfiguration): Boolean {
        return hasLicenseFeature(NativeLicenseFeatures.MEASUREMENT_TOOLS) && configuration.isMeasurementsEnabled
    }

    private fun canRecordAudio(): Boolean {
        return canRecordAudio(ApplicationContextProvider.getApplicationContext())
    }

    @Synchronized
    fun getElectronicSignatureFeatureAvailability(): NativeSignatureFeatureAvailability {
        val nativeSignatureFeatureAvailability =
            NativeLicense.license().signatureFeatureAvailability()

        // When the metadata flag forces legacy signatures, an electronic signatures license is
        // reported as legacy signatures.
        return if (nativeSignatureFeatureAvailability == NativeSignatureFeatureAvailability.ELECTRONICSIGNATURES &&
            Modules.getMetaData().forceLegacySignaturesFlag
        ) {
            NativeSignatureFeatureAvailability.LEGACYSIGNATURES
        } else {
            nativeSignatureFeatureAvailability
        }
    }

    /**
     * Legacy and electronic signatures both count; only NONE gives false.
     */
    fun isElectronicSignaturesAvailable(): Boolean = this.getElectronicSignatureFeatureAvailability() != NativeSignatureFeatureAvailability.NONE

    @Synchronized
    fun hasElectronicSignaturesButNotAnnotations(): Boolean =
        !hasLicenseFeature(NativeLicenseFeatures.ANNOTATION_EDITING) && isElectronicSignaturesAvailable()

    /**
     * Has electronic signature license
     *
     * @return True if the current license is configured to allow electronic signatures. Legacy signatures are not included.
     */
    @Synchronized
    open fun isElectronicSignatureComponentAvailable(): Boolean {
        // Legacy signatures give false, including when forced by the metadata flag.
        return getElectronicSignatureFeatureAvailability() == NativeSignatureFeatureAvailability.ELECTRONICSIGNATURES
    }

    fun isUsingLegacySignatures(): Boolean {
        return getElectronicSignatureFeatureAvailability() == NativeSignatureFeatureAvailability.LEGACYSIGNATURES
    }
}
