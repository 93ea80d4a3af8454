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
import com.pspdfkit.internal.utilities.threading.RxUtilsKt;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.CompletableEmitter;
import io.reactivex.rxjava3.disposables.Disposable;

/** Controller for Text-To-Speech (TTS) functionality. */
public class SpeechController {

    /**
     * Only one session exists at a time; starting a new one always releases the previous one
     * first.
     */
    @SuppressLint({"StaticFieldLeak"})
    @Nullable
    private static TtsSession session = null;

    /**
     * Stops any ongoing Text to Speech request and starts a new one with the supplied text.
     *
     * @param context Context to be used to access Text to Speech service
     * @param text Text to speak
     */
    public static void start(@NonNull final Context context, @Nullable String text) {
        // Releasing first ensures an earlier utterance cannot keep speaking over the new text.
        stop();

        // A null text only stops playback and leaves no session behind.
        if (text != null) {
            session = new TtsSession(context, text);
        }
    }

    /**
     * Stops any ongoing Text to Speech request and deallocates all related resources.
     *
     * <p>This will gracefully release the current Text to Speech, if any.
     */
    public static void stop() {
        if (session != null) {
            session.release();
            session = null;
        }
    }

    /**
     * Text to Speech session.
     *
     * <p>This is used to control any ongoing playback of the supplied text, deallocate resources,
     * and wait for the end of the playback.
     */
    public static final class TtsSession implements TextToSpeech.OnInitListener {

        @NonNull private final Context applicationContext;
        @NonNull private final TextToSpeech tts;
        @NonNull private final String text;

        @Nullable private Disposable subscription;

        public TtsSession(@NonNull final Context context, @NonNull final String text) {
            // The application context is kept for the error toast so the session does not hold on
            // to the caller's context.
            this.applicationContext = context.getApplicationContext();

            // Initialization is asynchronous; speaking starts in onInit, so the text field must be
            // assigned before the engine reports back.
            this.tts = new TextToSpeech(applicationContext, this);
            this.text = StringUtils.removeLineBreaks(text);
        }

        @Override
        public void onInit(int status) {
            if (status == TextToSpeech.ERROR) {
                Toast.makeText(applicationContext, R.string.pspdf__tts_not_available, Toast.LENGTH_SHORT)
                        .show();
            } else {
                // Completion of the utterance releases the engine; an utterance error never
                // completes the Completable, so the engine then stays alive until stop is called.
                subscription =
                        Completable.create(
                                        emitter -> {
                                            tts.setOnUtteranceProgressListener(
                                                    new UtteranceListener(this, emitter));
                                            // Flushing the queue drops anything the engine was
                                            // still about to speak.
                                            tts.speak(text, TextToSpeech.QUEUE_FLUSH, null, "tts_session_utterance");
                                        })
                                .subscribeOn(Modules.getThreading().getBackgroundScheduler())
                                .subscribe(this::release);
            }
        }

        /**
         * Disposes the playback subscription and shuts the engine down; after this the session
         * cannot speak again.
         */
        private void release() {
            subscription = RxUtilsKt.disposeSafely(subscription);
            tts.stop();
            tts.shutdown();
        }

        /**
         * Callback that takes the {@link Completable} emitter and can signal the end of
         * Text-To-Speech.
         */
        class UtteranceListener extends UtteranceProgressListener {
            final TtsSession ttsSession;
            final CompletableEmitter emitter;

            public UtteranceListener(TtsSession ttsSession, CompletableEmitter emitter) {
                this.ttsSession = ttsSession;
                this.emitter = emitter;
            }

            @Override
            public void onStart(String utteranceId) {}

            @Override
            public void onDone(String utteranceId) {
                emitter.onComplete();
            }

            @Override
            public void onError(String utteranceId) {}
        }
    }
}
