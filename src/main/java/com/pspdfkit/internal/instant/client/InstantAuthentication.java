package com.pspdfkit.internal.instant.client;

import androidx.annotation.NonNull;

import com.pspdfkit.instant.document.InstantPdfDocument;
import com.pspdfkit.instant.exceptions.InstantException;
import com.pspdfkit.instant.internal.jni.NativeInstantJWT;
import com.pspdfkit.instant.listeners.InstantDocumentListener;
import com.pspdfkit.instant.listeners.SimpleInstantDocumentListener;
import com.pspdfkit.internal.utilities.Preconditions;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.CompletableEmitter;

/** Class that implements some of the basic authentication functionalities. */
public class InstantAuthentication {

    @NonNull private final InternalInstantDocumentDescriptor documentDescriptor;

    public InstantAuthentication(@NonNull InternalInstantDocumentDescriptor documentDescriptor) {
        this.documentDescriptor = documentDescriptor;
    }

    /**
     * The returned Completable finishes only once authentication with this exact token succeeds.
     * It fails on a parse error or an authentication failure.
     */
    public Completable reAuthenticateWithJWT(@NonNull String jwt) {
        Preconditions.requireArgumentNotNull(jwt, "JWT");

        final InstantJwt instantJwt;
        try {
            // Parsing checks the token against this descriptor's document id and layer name. An
            // InstantException here becomes an error Completable.
            instantJwt = InstantJwt.parse(jwt, documentDescriptor.getDocumentId(), documentDescriptor.getLayerName());

            // Check if the same JWT is already set, don't reauthenticate if so.
            final NativeInstantJWT nativeJwt = documentDescriptor.getNativeServerDocumentLayer().getJWT();
            // Re-sending a token the layer already holds completes immediately, with no listener
            // and no native call.
            if (nativeJwt != null && jwt.equals(nativeJwt.rawValue())) {
                return Completable.complete();
            }
        } catch (InstantException e) {
            return Completable.error(e);
        }

        return Completable.create(emitter -> {
            final InstantDocumentListener authListener = getAuthenticationListener(jwt, emitter);
            // The listener is added before the token update, so an authentication callback that
            // arrives quickly is not missed.
            documentDescriptor.getDocumentDelegate().addInstantDocumentListener(authListener);
            documentDescriptor.getNativeServerDocumentLayer().updateAuthenticationToken(instantJwt.getNativeJwt());
        });
    }

    @NonNull
    private InstantDocumentListener getAuthenticationListener(@NonNull String jwt,  @NonNull CompletableEmitter emitter) {
        return new SimpleInstantDocumentListener() {
            @Override
            public void onAuthenticationFailed(@NonNull InstantPdfDocument document, @NonNull InstantException exception) {
                // The listener removes itself on a failure or on success for its own token, so it
                // handles only one authentication result.
                finish();
                if (!emitter.isDisposed()) {
                    emitter.onError(exception);
                }
            }

            @Override
            public void onAuthenticationFinished(@NonNull InstantPdfDocument document, @NonNull String token) {
                // A success for a different token is ignored and the listener stays registered.
                if (!jwt.equals(token)) {
                    return;
                }
                finish();
                if (!emitter.isDisposed()) {
                    emitter.onComplete();
                }
            }

            private void finish() {
                documentDescriptor.getDocumentDelegate().removeInstantDocumentListener(this);
            }
        };
    }
}
