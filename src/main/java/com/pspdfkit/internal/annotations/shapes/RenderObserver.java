package com.pspdfkit.internal.annotations.shapes;

import android.graphics.Bitmap;

import com.pspdfkit.internal.utilities.rx.SimpleSingleObserver;

import io.reactivex.rxjava3.core.CompletableEmitter;

class RenderObserver extends SimpleSingleObserver<Bitmap> {

    final ShapeRenderer shapeRenderer;
    final CompletableEmitter emitter;

    public RenderObserver(ShapeRenderer shapeRenderer, CompletableEmitter emitter) {
        this.shapeRenderer = shapeRenderer;
        this.emitter = emitter;
    }

    @Override
    public void onSuccess(Bitmap bitmap) {
        // The finished chain is dropped so a later cancelRender() does not dispose it.
        shapeRenderer.renderDisposable = null;

        // Completion is sent only if neither this observer nor the downstream subscriber has been
        // disposed.
        if (!isDisposed() && !emitter.isDisposed()) {
            emitter.onComplete();
        }
    }
}
