// Stand-in for the PDF SDK's com.pspdfkit.instant.client.InstantProgress: progress (0-100) of an
// Instant download or sync, and whether it is done.
package com.pspdfkit.instant.client;

public class InstantProgress {
    private final int currentProgress;
    private final boolean inFinalState;

    public InstantProgress(int currentProgress, boolean inFinalState) {
        this.currentProgress = currentProgress;
        this.inFinalState = inFinalState;
    }

    public int getCurrentProgress() { return currentProgress; }
    public boolean isInFinalState() { return inFinalState; }
}
