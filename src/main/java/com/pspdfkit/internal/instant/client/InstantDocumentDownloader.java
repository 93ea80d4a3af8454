package com.pspdfkit.internal.instant.client;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pspdfkit.instant.client.InstantProgress;
import com.pspdfkit.instant.exceptions.InstantDownloadException;
import com.pspdfkit.instant.exceptions.InstantErrorCode;
import com.pspdfkit.instant.internal.jni.NativeInstantError;
import com.pspdfkit.instant.internal.jni.NativeProgressObserver;
import com.pspdfkit.instant.internal.jni.NativeProgressReporter;
import com.pspdfkit.instant.internal.jni.NativeProgressReporterResult;
import com.pspdfkit.instant.internal.jni.NativeServerDocumentLayer;
import com.pspdfkit.internal.instant.core.NativeConverters;

import io.reactivex.rxjava3.core.BackpressureStrategy;
import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.core.FlowableEmitter;

/**
 * Runs one native download of a server document as an RxJava stream, with state IDLE to RUNNING to
 * FINISHED, or back to IDLE after a failure so a retry can start.
 */
public final class InstantDocumentDownloader {

  public static final InstantProgress PROGRESS_FINAL_STATE = new InstantProgress(100, true);

  public enum State {
    IDLE,
    RUNNING,
    FINISHED
  }

  @Nullable private NativeProgressReporter nativeProgressReporter;
  @Nullable private NativeProgressObserver nativeProgressObserver;

  @NonNull private State state = State.IDLE;

  @NonNull private final NativeServerDocumentLayer nativeServerDocument;

  public InstantDocumentDownloader(@NonNull NativeServerDocumentLayer nativeServerDocument) {
    this.nativeServerDocument = nativeServerDocument;
  }

  /**
   * Starts the download of the underlying document using the provided JWT token. Once the download
   * has succeeded, further calls return a stream that only emits the final progress state.
   *
   * @param jwt the instant JWT token necessary to download the document
   * @return a progress reporting stream which can also be cancelled
   */
  @NonNull
  public Flowable<InstantProgress> downloadDocumentAsync(@NonNull InstantJwt jwt) {
    // This check is made outside the lock, at call time. A download that finishes later still goes
    // through the emitter's guard below.
    if (state == State.FINISHED) {
      return Flowable.fromArray(PROGRESS_FINAL_STATE);
    } else {
      return Flowable.create(
          emitter -> {
            // Only one subscriber may move IDLE to RUNNING. A second subscription while running,
            // or after a finish that raced the check above, gets an error instead.
            synchronized (this) {
              if (state != State.IDLE) {
                emitter.onError(new InstantDownloadException("Download is already running."));
                return;
              }
              state = State.RUNNING;
            }

            // The observer is held in a field for as long as the native download runs, and
            // finish() clears it.
            nativeProgressObserver = getProgressObserver(emitter);

            NativeProgressReporterResult result =
                nativeServerDocument.downloadDocument(jwt.getNativeJwt(), nativeProgressObserver);

            // A download that fails to start never reaches the observer callbacks, so state is
            // reset here so that another attempt can be made.
            if (result.isError()) {
              nativeProgressReporter = null;
              NativeInstantError e = result.error();
              InstantErrorCode code =
                  NativeConverters.convertNativeErrorCodeToInstantErrorCode(e.getCode());
              emitter.onError(
                  new InstantDownloadException(
                      code,
                      "Could not start document download: " + e.getMessage(),
                      e.getUnderlyingError()));
              finish(false);
            } else {
              this.nativeProgressReporter = result.value();
            }
          },
          BackpressureStrategy.LATEST);
    }
  }

  @NonNull
  private NativeProgressObserver getProgressObserver(
      @NonNull FlowableEmitter<InstantProgress> emitter) {
    return new NativeProgressObserver() {
      @Override
      public void onProgress(@NonNull NativeProgressReporter reporter) {
        // Cancelling the subscription does not stop native work directly. The next progress
        // callback cancels the reporter instead.
        if (emitter.isCancelled()) {
          reporter.cancel();
        } else {
          // The native progress value is truncated to an int, so 42.9 reports as 42.
          emitter.onNext(
              new InstantProgress((int) reporter.getCurrentProgress(), reporter.isInFinalState()));
        }
      }

      @Override
      public void onSuccess(@NonNull NativeProgressReporter reporter) {
        // Cleanup observers and extra objects now that the download has finished.
        finish(true);
        if (!emitter.isCancelled()) {
          emitter.onNext(PROGRESS_FINAL_STATE);
          emitter.onComplete();
        }
      }

      @Override
      public void onCancellation(@NonNull NativeProgressReporter reporter) {
        // Cleanup observers and extra objects now that the download has finished.
        finish(false);

        if (!emitter.isCancelled()) {
          emitter.onError(
              new InstantDownloadException(
                  InstantErrorCode.USER_CANCELLED, "Download canceled", null));
        }
      }

      @Override
      public void onError(
          @NonNull NativeProgressReporter reporter, @NonNull NativeInstantError error) {
        // Cleanup observers and extra objects now that the download has finished.
        finish(false);
        if (!emitter.isCancelled()) {
          emitter.onError(getDownloadException(error));
        }
      }
    };
  }

  /**
   * This returns early unless RUNNING, so repeated or late callbacks cannot overwrite FINISHED or
   * reset fields twice.
   */
  private synchronized void finish(boolean downloaded) {
    if (state != State.RUNNING) {
      return;
    }
    nativeProgressObserver = null;
    nativeProgressReporter = null;

    state = downloaded ? State.FINISHED : State.IDLE;
  }

  @NonNull
  private InstantDownloadException getDownloadException(@NonNull NativeInstantError error) {
    return new InstantDownloadException(
        NativeConverters.convertNativeErrorCodeToInstantErrorCode(error.getCode()),
        error.getMessage(),
        error.getUnderlyingError());
  }
}
