package com.iab.omid.library.persgroepbe.adsession;

/**
 * Declared purposes a friendly obstruction can be registered with.
 */
public enum FriendlyObstructionPurpose {
    VIDEO_CONTROLS,
    CLOSE_AD,
    NOT_VISIBLE,
    OTHER;

    FriendlyObstructionPurpose() {
    }
}
