package com.pspdfkit.internal.document.processor;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pspdfkit.document.DocumentSaveOptions;
import com.pspdfkit.document.processor.PdfProcessor;
import com.pspdfkit.document.processor.PdfProcessorException;
import com.pspdfkit.exceptions.InvalidPSPDFKitLicenseException;
import com.pspdfkit.internal.Modules;
import com.pspdfkit.internal.core.NativeConverters;
import com.pspdfkit.internal.jni.NativeDocumentSecurityOptions;
import com.pspdfkit.internal.jni.NativeLicenseFeatures;
import com.pspdfkit.internal.jni.NativePDFVersion;
import com.pspdfkit.internal.jni.NativeProcessorDelegate;
import com.pspdfkit.internal.jni.NativeProcessorErrorType;
import com.pspdfkit.internal.model.InternalDocument;
import com.pspdfkit.internal.utilities.StringUtils;
import com.pspdfkit.utils.PdfLog;

import io.reactivex.rxjava3.core.FlowableEmitter;

public class DocumentProcessorUtils {

    /**
     * Bridges native processor callbacks into the Rx emitter, so progress, completion and errors
     * reach the Flowable subscriber.
     */
    @NonNull
    public static NativeProcessorDelegate createProcessorDelegate(@NonNull FlowableEmitter<? super PdfProcessor.ProcessorProgress> emitter) {
        return new NativeProcessorDelegate() {
            @Override
            public void progress(final int processedPages, final int totalPages) {
                emitter.onNext(new PdfProcessor.ProcessorProgress(processedPages, totalPages));
            }

            @Override
            public void completion(final boolean success, @Nullable final String errorMessage) {
                // Completion ends the stream regardless of the success flag; failures are expected
                // to arrive through error() instead.
                emitter.onComplete();
            }

            @Override
            public void error(@NonNull final NativeProcessorErrorType type, @NonNull String message) {
                // Emitting onError after the subscriber has cancelled would have nowhere to go, so
                // such errors are dropped here.
                if (emitter.isCancelled()) {
                    // Ignore errors while the subscription is disposed.
                    return;
                }
                PdfLog.w("PSPDFKit.Processor", "Error while processing document [" + type.toString() + "] " + message);
                emitter.onError(new PdfProcessorException(message));
            }

            @Override
            public boolean isCanceled() {
                // Lets the native processor poll for cancellation, so disposing the subscription
                // stops processing.
                return emitter.isCancelled();
            }
        };
    }

    /**
     * Returns null when saving needs no security change; otherwise builds native options from the
     * save options, which needs the document editing license.
     */
    @Nullable
    public static NativeDocumentSecurityOptions createSecurityOptions(@Nullable InternalDocument document, @NonNull DocumentSaveOptions saveOptions) {
        // Return null meaning no security options are requested.
        if (document == null) {
            return null;
        }

        // Check if document saving options match existing document attributes.
        final boolean passwordsMatch = StringUtils.equals(document.getPassword(), saveOptions.getPassword());
        // Versions are compared by major and minor number instead of object equality, so two equal
        // versions with different instances still count as unchanged.
        final boolean majorVersionEqual = saveOptions.getPdfVersion().getMajorVersion() == document.getPdfVersion().getMajorVersion();
        final boolean minorVersionEqual = saveOptions.getPdfVersion().getMinorVersion() == document.getPdfVersion().getMinorVersion();
        final boolean permissionsEqual = saveOptions.getPermissions().equals(document.getPermissions());
        // Everything matches the document, so no new security options are needed and no license
        // check happens.
        if (passwordsMatch && majorVersionEqual && minorVersionEqual && permissionsEqual) {
            return null;
        }

        // Changing any of these attributes requires the document editing license feature.
        if (!Modules.getFeatures().hasLicenseFeature(NativeLicenseFeatures.DOCUMENT_EDITING)) {
            throw new InvalidPSPDFKitLicenseException("Changing document password, permissions or PDF version " +
                    "requires document editor feature in your license!");
        }

        // The license grants document editing features. Proceed to create the security options.
        final NativeDocumentSecurityOptions securityOptions = new NativeDocumentSecurityOptions(saveOptions.getPassword(),
                saveOptions.getPassword(), saveOptions.getPdfVersion().getMaxEncryptionKeyLength(), NativeConverters.permissionsToNative(saveOptions.getPermissions()),
                new NativePDFVersion((byte) saveOptions.getPdfVersion().getMajorVersion(), (byte) saveOptions.getPdfVersion().getMinorVersion()), null);

        return securityOptions;
    }
}
