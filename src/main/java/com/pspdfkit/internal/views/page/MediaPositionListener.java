package com.pspdfkit.internal.views.page;

import androidx.annotation.IntRange;

/**
 * Receives media playback position updates.
 */
public interface MediaPositionListener {
    /**
     * The position value passed in.
     */
    void onPositionChanged(@IntRange int position);
}
