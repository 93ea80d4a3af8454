package com.pspdfkit.internal.document.processor;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pspdfkit.document.DocumentSaveOptions;
import com.pspdfkit.document.processor.PdfProcessor;
import com.pspdfkit.document.processor.PdfProcessorException;
import com.pspdfkit.exceptions.InvalidPSPDFKitLicenseException;
import com.pspdfkit.internal.Modules;
import com.pspdfkit.internal.core.NativeConvertersKt;
import com.pspdfkit.internal.jni.NativeDocumentSecurityOptions;
import com.pspdfkit.internal.jni.NativeLicenseFeatures;
import com.pspdfkit.internal.jni.NativePDFVersion;
import com.pspdfkit.internal.jni.NativeProcessorDelegate;
import com.pspdfkit.internal.jni.NativeProcessorErrorType;
import com.pspdfkit.internal.model.InternalPdfDocument;
import com.pspdfkit.internal.utilities.StringUtils;
import com.pspdfkit.utils.PdfLog;

import io.reactivex.rxjava3.core.FlowableEmitter;

public class NativeProcessorUtils {
    private static final String LOG_TAG = "PSPDFKit.Processor";

    @NonNull
    public static NativeProcessorDelegate getNativeProcessorDelegate(@NonNull final FlowableEmitter<? super PdfProcessor.ProcessorProgress> emitter) {
        // This bridges native processor callbacks into the Rx emitter.
        return new NativeProcessorDelegate() {
            @Override
            public void progress(int stepIndex, int totalSteps) {
                emitter.onNext(new PdfProcessor.ProcessorProgress(stepIndex, totalSteps));
            }

            @Override
            public void error(@NonNull NativeProcessorErrorType type, @NonNull String errorMessage) {
                if (emitter.isCancelled()) {
                    return;
                }
                PdfLog.w(NativeProcessorUtils.LOG_TAG, "Error while processing document [" + type.toString() + "] " + errorMessage);
                // The cancellation check comes first because a cancelled subscriber no longer
                // wants the result, so the error is dropped and neither logged nor emitted.
                emitter.onError(new PdfProcessorException(errorMessage));
            }

            @Override
            public void completion(boolean success, @Nullable String errorMessage) {
                // Completion is signalled no matter what success and errorMessage hold, because
                // failures are expected to have arrived through error() already.
                emitter.onComplete();
            }

            @Override
            public boolean isCanceled() {
                // The native side polls this to stop work early when the downstream subscription
                // is cancelled.
                return emitter.isCancelled();
            }
        };
    }

    @Nullable
    public static NativeDocumentSecurityOptions getDocumentSecurityOptions(@Nullable InternalPdfDocument sourceDocument, @NonNull DocumentSaveOptions saveOptions) {
        // With no source document there is nothing to compare against, so null is returned and no
        // security options are applied.
        if (sourceDocument == null) {
            return null;
        }
        // Security options are only needed when password, PDF version or permissions change.
        if (!StringUtils.equals(sourceDocument.getPassword(), saveOptions.getPassword()) || saveOptions.getPdfVersion().getMajorVersion() != sourceDocument.getPdfVersion().getMajorVersion() || saveOptions.getPdfVersion().getMinorVersion() != sourceDocument.getPdfVersion().getMinorVersion() || !saveOptions.getPermissions().equals(sourceDocument.getPermissions())) {
            // Any change to the password, version or permissions needs the DOCUMENT_EDITING
            // license feature, and without it this throws instead of saving silently unchanged.
            if (!Modules.getFeatures().hasLicenseFeature(NativeLicenseFeatures.DOCUMENT_EDITING)) {
                throw new InvalidPSPDFKitLicenseException("Changing document password, permissions or PDF version requires document editor feature in your license!");
            }
            // The same password goes into both password slots, and the key length comes from the
            // target PDF version. Version numbers are narrowed to byte, e.g. 1.7 becomes (1, 7).
            return new NativeDocumentSecurityOptions(saveOptions.getPassword(), saveOptions.getPassword(), saveOptions.getPdfVersion().getMaxEncryptionKeyLength(), NativeConvertersKt.permissionsToNativePermissions(saveOptions.getPermissions()), new NativePDFVersion((byte) saveOptions.getPdfVersion().getMajorVersion(), (byte) saveOptions.getPdfVersion().getMinorVersion()), null);
        }
        return null;
    }
}
