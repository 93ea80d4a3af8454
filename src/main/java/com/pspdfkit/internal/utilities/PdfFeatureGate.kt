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
import com.pspdfkit.internal.model.InternalDocument
import com.pspdfkit.ui.special_mode.controller.AnnotationTool
import java.util.EnumSet
import java.util.LinkedHashMap

/**
 * Answers whether a feature is both licensed and turned on by configuration. License lookups are
 * cached per feature until clearCache is called.
 */
open class PdfFeatureGate {
    private var featureCache: MutableMap<NativeLicenseFeatures, Boolean> = LinkedHashMap()

    /**
     * The first answer for each feature is kept. A later license change is not seen until
     * clearCache runs.
     */
    @Synchronized
    open fun isLicensedFeature(feature: NativeLicenseFeatures): Boolean {
        return featureCache.getOrPut(feature) {
            NativeLicense.license().supportsFeatures(EnumSet.of(feature))
        }
    }

    @Synchronized
    fun canUseAnnotationReplies(configuration: PdfConfiguration): Boolean {
        return isLicensedFeature(NativeLicenseFeatures.ANNOTATION_REPLIES) &&
            configuration.getAnnotationReplyFeatures() != AnnotationReplyFeatures.DISABLED
    }

    @Synchronized
    fun isAnnotationEditingLicensedAndEnabled(configuration: PdfConfiguration): Boolean {
        return isLicensedFeature(NativeLicenseFeatures.ANNOTATION_EDITING) && configuration.isAnnotationEditingEnabled()
    }

    fun canEditContent(configuration: PdfConfiguration): Boolean {
        return isLicensedFeature(NativeLicenseFeatures.CONTENT_EDITING) && configuration.isContentEditingEnabled()
    }

    @Synchronized
    fun canEditForms(configuration: PdfConfiguration): Boolean {
        return isLicensedFeature(NativeLicenseFeatures.ACRO_FORMS) && configuration.isFormEditingEnabled()
    }

    @Synchronized
    fun canUseMeasurements(configuration: PdfConfiguration): Boolean {
        return isLicensedFeature(NativeLicenseFeatures.MEASUREMENT_TOOLS) && configuration.isMeasurementsEnabled()
    }

    fun isLegacySignatureMode(): Boolean {
        return getSignatureFeatureAvailability() == NativeSignatureFeatureAvailability.LEGACYSIGNATURES
    }

    @Synchronized
    fun clearCache() {
        featureCache.clear()
    }

    /**
     * Read from the license on every call and not cached, so the legacy override always reflects
     * the current signature settings.
     */
    @Synchronized
    fun getSignatureFeatureAvailability(): NativeSignatureFeatureAvailability {
        val availability = NativeLicense.license().signatureFeatureAvailability()
        // Electronic signatures are downgraded to legacy signatures when the signature settings ask for it.
        return if (availability == NativeSignatureFeatureAvailability.ELECTRONICSIGNATURES &&
            Modules.getMetaData().forceLegacySignaturesFlag
        ) {
            NativeSignatureFeatureAvailability.LEGACYSIGNATURES
        } else {
            availability
        }
    }

    /**
     * Only true when annotation editing is not licensed but some kind of signature is. A license
     * with annotation editing makes this false even when signatures are available.
     */
    @Synchronized
    fun canSignWithoutAnnotationEditing(): Boolean {
        return !isLicensedFeature(NativeLicenseFeatures.ANNOTATION_EDITING) && isAnySignatureAvailable()
    }

    @Synchronized
    open fun isElectronicSignatureAvailable(): Boolean {
        return getSignatureFeatureAvailability() == NativeSignatureFeatureAvailability.ELECTRONICSIGNATURES
    }

    fun isAnySignatureAvailable(): Boolean {
        return getSignatureFeatureAvailability() != NativeSignatureFeatureAvailability.NONE
    }

    /**
     * Requires an InternalDocument that is not read-only and has either the annotations-and-forms
     * or the fill-forms permission. A null document or any other PdfDocument type gives false.
     */
    @Synchronized
    fun canFillOrEditForms(configuration: PdfConfiguration, document: PdfDocument?): Boolean {
        val internalDocument = document as? InternalDocument
        return document != null && internalDocument != null && !internalDocument.isReadOnly() &&
            (internalDocument.hasPermission(DocumentPermissions.ANNOTATIONS_AND_FORMS) ||
                internalDocument.hasPermission(DocumentPermissions.FILL_FORMS)) &&
            canEditForms(configuration)
    }

    private fun canRecordAudio(): Boolean {
        return canRecordAudio(AppContextHolder.getContext())
    }

    /**
     * Either license alone is enough, because signing without the annotation editing license still
     * counts as editing here.
     */
    @Synchronized
    open fun canEditOrSign(): Boolean {
        return isLicensedFeature(NativeLicenseFeatures.ANNOTATION_EDITING) ||
            isLicensedFeature(NativeLicenseFeatures.ELECTRONIC_SIGNATURES)
    }

    /**
     * With annotation editing licensed, measurement annotations also need the measurement license
     * and redactions need the redaction license. Without it, only signature annotations can be
     * edited, and only with the electronic signatures license.
     */
    @Synchronized
    open fun canEditAnnotation(annotation: Annotation): Boolean {
        val isLicensedFeature = isLicensedFeature(NativeLicenseFeatures.ANNOTATION_EDITING)
        if (isLicensedFeature) {
            if (annotation.isMeasurement() && !isLicensedFeature(NativeLicenseFeatures.MEASUREMENT_TOOLS)) {
                return false
            }
            if (annotation.getType() == AnnotationType.REDACT && !isLicensedFeature(NativeLicenseFeatures.REDACTION)) {
                return false
            }
        } else if (annotation.isSignature()) {
            return isLicensedFeature(NativeLicenseFeatures.ELECTRONIC_SIGNATURES)
        }
        return isLicensedFeature
    }

    @Synchronized
    open fun canEditAnnotations(configuration: PdfConfiguration): Boolean {
        return canEditOrSign() && configuration.isAnnotationEditingEnabled()
    }

    /**
     * Unlike form filling, this needs the full annotations-and-forms permission; fill-forms alone
     * is not enough.
     */
    @Synchronized
    fun canEditAnnotationsInDocument(configuration: PdfConfiguration, document: PdfDocument?): Boolean {
        val internalDocument = document as? InternalDocument
        return document != null && document.hasPermission(DocumentPermissions.ANNOTATIONS_AND_FORMS) &&
            internalDocument != null && !internalDocument.isReadOnly() &&
            canEditAnnotations(configuration)
    }

    /**
     * The redaction license is checked before the type list, so redactions stay blocked even when
     * listed as editable.
     */
    @Synchronized
    open fun canEditAnnotationType(configuration: PdfConfiguration, annotationType: AnnotationType): Boolean {
        if (!canEditAnnotations(configuration)) {
            return false
        }
        if (annotationType == AnnotationType.REDACT && !isLicensedFeature(NativeLicenseFeatures.REDACTION)) {
            return false
        }
        val editableAnnotationTypes = configuration.getEditableAnnotationTypes()
        // An empty editable type list means every annotation type is editable.
        return editableAnnotationTypes.isEmpty() || editableAnnotationTypes.contains(annotationType)
    }

    @Synchronized
    open fun canEditExistingAnnotation(configuration: PdfConfiguration, annotation: Annotation): Boolean {
        // Per-annotation license rules apply first, then the configuration's type rules.
        if (!canEditAnnotation(annotation)) {
            return false
        }
        val type = annotation.getType()
        return canEditAnnotationType(configuration, type)
    }

    /**
     * Order matters here. Eraser, multi-selection and signature return before the editable-type
     * check, so they stay allowed even when their type is missing from that list.
     */
    fun canUseAnnotationTool(configuration: PdfConfiguration, annotationTool: AnnotationTool): Boolean {
        val canEditAnnotations = canEditAnnotations(configuration)
        if (!canEditAnnotations) {
            return false
        }
        // NONE only needs annotation editing to be allowed.
        if (annotationTool == AnnotationTool.NONE) {
            return true
        }
        val editableAnnotationTypes = configuration.getEditableAnnotationTypes()
        val enabledAnnotationTools = configuration.getEnabledAnnotationTools()
        val annotationType = annotationTool.toAnnotationType()
        var isToolEnabled = true
        // An empty enabled tool list means every tool is enabled.
        if (!enabledAnnotationTools.isEmpty() && !enabledAnnotationTools.contains(annotationTool)) {
            isToolEnabled = false
        }
        if (annotationTool == AnnotationTool.ERASER) {
            return isToolEnabled
        }
        if (annotationTool == AnnotationTool.ANNOTATION_MULTI_SELECTION) {
            return isToolEnabled
        }
        if (annotationTool == AnnotationTool.SIGNATURE) {
            return isAnySignatureAvailable() && isToolEnabled
        }
        if (!editableAnnotationTypes.isEmpty() && !editableAnnotationTypes.contains(annotationType)) {
            return false
        }
        return when (annotationTool) {
            AnnotationTool.REDACTION -> isToolEnabled && isLicensedFeature(NativeLicenseFeatures.REDACTION)
            AnnotationTool.MAGIC_INK -> isToolEnabled && ShapeDetector.isSupported()
            AnnotationTool.SOUND -> isToolEnabled && canRecordAudio()
            AnnotationTool.MEASUREMENT_DISTANCE,
            AnnotationTool.MEASUREMENT_PERIMETER,
            AnnotationTool.MEASUREMENT_AREA_POLYGON,
            AnnotationTool.MEASUREMENT_AREA_ELLIPSE,
            AnnotationTool.MEASUREMENT_AREA_RECT -> isToolEnabled && canUseMeasurements(configuration)
            // Scale calibration only depends on measurement support, not on the enabled tool list.
            AnnotationTool.MEASUREMENT_SCALE_CALIBRATION -> canUseMeasurements(configuration)
            else -> isToolEnabled
        }
    }
}
