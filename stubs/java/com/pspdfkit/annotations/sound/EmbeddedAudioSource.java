// Stand-in for the PDF SDK's com.pspdfkit.annotations.sound.EmbeddedAudioSource: audio samples with their format.
package com.pspdfkit.annotations.sound;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class EmbeddedAudioSource {
    @NonNull private final byte[] audioData;
    @NonNull private final AudioEncoding audioEncoding;
    private final int sampleRate;
    private final int sampleSize;
    private final int channels;

    /**
     * The file name is dropped in this stub, unlike the SDK's class, which keeps it and returns it
     * from getFileName.
     */
    public EmbeddedAudioSource(@NonNull byte[] audioData, @NonNull AudioEncoding audioEncoding, int sampleRate, int sampleSize, int channels, @Nullable String fileName) {
        this.audioData = audioData;
        this.audioEncoding = audioEncoding;
        this.sampleRate = sampleRate;
        this.sampleSize = sampleSize;
        this.channels = channels;
    }

    @NonNull public byte[] getAudioData() { return audioData; }
    @NonNull public AudioEncoding getAudioEncoding() { return audioEncoding; }
    public int getSampleRate() { return sampleRate; }
    public int getSampleSize() { return sampleSize; }
    public int getChannels() { return channels; }
}
