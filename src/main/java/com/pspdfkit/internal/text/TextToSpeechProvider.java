package com.pspdfkit.internal.text;

import android.annotation.SuppressLint;
import android.content.Context;
import android.speech.tts.TextToSpeech;
import android.speech.tts.UtteranceProgressListener;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pspdfkit.R;
import com.pspdfkit.internal.Modules;
import com.pspdfkit.internal.utilities.StringUtils;
import com.pspdfkit.internal.utilities.threading.RxJavaUtils;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.disposables.Disposable;

/**
 * Plays at most one text-to-speech utterance at a time through a single static runner. Starting
 * new speech always destroys the previous runner first.
 */
public class TextToSpeechProvider {

    @SuppressLint("StaticFieldLeak")
    @Nullable
    private static TextToSpeechRunner currentTTSRunner;

    /**
     * A null text only cancels current speech and starts nothing.
     */
    public static void speak(@NonNull final Context context, @Nullable final String textToRead) {
        // Cancel any speech in progress.
        cancelSpeechInProgress();

        if (textToRead != null) {
            currentTTSRunner = new TextToSpeechRunner(context, textToRead);
        }
    }

    /**
     * Cancels any speech in progress.
     */
    public static void cancelSpeechInProgress() {
        if (currentTTSRunner != null) {
            currentTTSRunner.destroy();
            currentTTSRunner = null;
        }
    }

    /**
     * Owns one TextToSpeech engine for a single utterance and shuts it down once that utterance
     * finishes or the runner is destroyed.
     */
    public static final class TextToSpeechRunner implements TextToSpeech.OnInitListener {

        @NonNull
        private final Context context;

        @NonNull
        private final String text;

        @NonNull
        private final TextToSpeech textToSpeech;

        @Nullable
        private Disposable textToSpeechDisposable;

        public TextToSpeechRunner(@NonNull final Context context, @NonNull final String textToRead) {
            // Only the application context is stored, which lets the static runner outlive the
            // caller's activity. The engine is created with the application context as well.
            this.context = context.getApplicationContext();
            this.textToSpeech = new TextToSpeech(this.context, this);
            // Line breaks are removed before speaking.
            this.text = StringUtils.removeLineBreaks(textToRead);
        }

        @Override
        public void onInit(final int status) {
            // On engine init failure, a toast is shown and the engine is not shut down here. It
            // stays until cancelSpeechInProgress or a new speak call destroys this runner.
            if (status == TextToSpeech.ERROR) {
                Toast.makeText(context, R.string.pspdf__tts_not_available, Toast.LENGTH_SHORT).show();
            } else {
                textToSpeechDisposable = Completable.create(emitter -> {
                    textToSpeech.setOnUtteranceProgressListener(new UtteranceProgressListener() {
                        @Override
                        public void onStart(final String utteranceId) {
                            // We do not care about this callback.
                        }

                        @Override
                        public void onDone(final String utteranceId) {
                            // Completion triggers destroy through the subscription below. Errors
                            // never complete, so after an error the engine stays alive until
                            // cancelled.
                            emitter.onComplete();
                        }

                        @Deprecated
                        @Override
                        public void onError(final String utteranceId) {
                            // We do not care about this callback.
                        }
                    });
                    // QUEUE_FLUSH drops anything this engine still had queued.
                    textToSpeech.speak(text, TextToSpeech.QUEUE_FLUSH, null, "utterance");
                }).subscribeOn(Modules.getThreading().getBackgroundScheduler()).subscribe(this::destroy);
            }
        }

        /**
         * Safe to call more than once: the disposable is cleared to what safelyDispose returns,
         * and stop and shutdown run again.
         */
        private void destroy() {
            this.textToSpeechDisposable = RxJavaUtils.safelyDispose(textToSpeechDisposable);
            this.textToSpeech.stop();
            this.textToSpeech.shutdown();
        }
    }
}
