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

/**
 * Updates the layer's authentication token and reports the outcome as a Completable.
 */
public class TokenRefresher {

    public TokenRefresher(@NonNull final InternalInstantDocumentDescriptor document) {
        this.document = document;
    }

    @NonNull
    private final InternalInstantDocumentDescriptor document;

    /**
     * Returns a Completable that terminates when refresh will either fail or succeed.
     */
    public Completable refreshToken(@NonNull final String token) {
        Preconditions.requireArgumentNotNull(token, "JWT");

        try {
            // Parsing runs before comparison, so a malformed token fails with the parse exception
            // even if it matches the current one.
            final InstantJwt jwt = InstantJwt.parse(token, document.getDocumentId(), document.getLayerName());
            final NativeInstantJWT existingJWT = document.getNativeServerDocumentLayer().getJWT();
            // An identical raw token completes at once without contacting the server; with no
            // current token, the update always runs.
            final boolean tokenShouldChange = !(existingJWT != null && token.equals(existingJWT.rawValue()));

            if (!tokenShouldChange) {
                return Completable.complete();
            }

            return Completable.create(emitter -> {
                final InstantDocumentListener authListener = createAuthListener(token, emitter);
                // The listener is added before the update is requested so an authentication result
                // that arrives quickly is not missed.
                document.getDocumentDelegate().addInstantDocumentListener(authListener);
                document.getNativeServerDocumentLayer().updateAuthenticationToken(jwt.getNativeJwt());
            });
        } catch (InstantException e) {
            return Completable.error(e);
        }
    }

    @NonNull
    private InstantDocumentListener createAuthListener(@NonNull String jwtValue,
                                                       @NonNull CompletableEmitter emitter) {
        return new SimpleInstantDocumentListener() {
            private void unsubscribe() {
                document.getDocumentDelegate().removeInstantDocumentListener(this);
            }

            @Override
            public void onAuthenticationFailed(@NonNull InstantPdfDocument pdfDocument, @NonNull InstantException exception) {
                unsubscribe();
                if (!emitter.isDisposed()) {
                    emitter.onError(exception);
                }
            }

            @Override
            public void onAuthenticationFinished(@NonNull InstantPdfDocument document, @NonNull String jwt) {
                // Results naming a different token are ignored; the listener stays registered
                // until the requested token is reported.
                if (!jwtValue.equals(jwt)) {
                    return;
                }
                unsubscribe();
                if (!emitter.isDisposed()) {
                    emitter.onComplete();
                }
            }
        };
    }
}
