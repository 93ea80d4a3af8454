package be.pellatix.android.news.model;

/**
 * Declarations of all BroadcastReceiver related items
 */
public interface Broadcast {
    public static final String BASE_INTENT = "be.pellatix.android.news.";
}
