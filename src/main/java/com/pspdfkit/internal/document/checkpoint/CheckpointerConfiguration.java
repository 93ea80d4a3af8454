package com.pspdfkit.internal.document.checkpoint;

import androidx.annotation.NonNull;

/**
 * This class encapsulates the configuration of document checkpointing.
 */
public class CheckpointerConfiguration {

    /**
     * Maximum age of a checkpoint in milliseconds; the builder default is 604,800,000 (7 × 24 × 60
     * × 60 × 1000), which still fits in int arithmetic.
     */
    public final long maxAllowedCheckpointAgeMs;
    @NonNull
    public final String checkpointFolder;
    /**
     * Delay in milliseconds between a recorded change and the timed checkpoint; the builder
     * default is 30,000.
     */
    public final long timedCheckpointIntervalMs;

    /**
     * Instances come only from Builder.build(), so every field is fixed at construction.
     */
    private CheckpointerConfiguration(
            long maxAllowedCheckpointAgeMs, @NonNull String checkpointFolder, long timedCheckpointIntervalMs) {
        this.maxAllowedCheckpointAgeMs = maxAllowedCheckpointAgeMs;
        this.checkpointFolder = checkpointFolder;
        this.timedCheckpointIntervalMs = timedCheckpointIntervalMs;
    }

    /** Builder for {@link CheckpointerConfiguration}. */
    public static class Builder {
        /** The maximum allowed checkpoint age in milliseconds. */
        private long maxAllowedCheckpointAgeMs = 1000 * 60 * 60 * 24 * 7; // One week.

        /** Identifier of a directory to store document checkpoints. */
        @NonNull
        private String checkpointFolder = "PSPDFDocumentCheckpoints";

        /** The interval between checkpoints after a change to the document has been recorded in milliseconds. */
        private long timedCheckpointIntervalMs = 30000; // 30 seconds

        /**
         * Setters store values unchecked and return this, so calls can be chained before build().
         */
        @NonNull
        public Builder setMaxAllowedCheckpointAgeMs(long maxAllowedCheckpointAgeMs) {
            this.maxAllowedCheckpointAgeMs = maxAllowedCheckpointAgeMs;
            return this;
        }

        @NonNull
        public Builder setCheckpointFolder(@NonNull String checkpointFolder) {
            this.checkpointFolder = checkpointFolder;
            return this;
        }

        @NonNull
        public Builder setTimedCheckpointIntervalMs(long timedCheckpointIntervalMs) {
            this.timedCheckpointIntervalMs = timedCheckpointIntervalMs;
            return this;
        }

        /**
         * Each call yields a new immutable configuration from the current builder values; later
         * setter calls do not affect configurations already built.
         */
        @NonNull
        public CheckpointerConfiguration build() {
            return new CheckpointerConfiguration(
                    maxAllowedCheckpointAgeMs, checkpointFolder, timedCheckpointIntervalMs);
        }
    }
}
