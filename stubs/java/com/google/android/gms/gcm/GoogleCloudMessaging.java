// Stand-in for Google Cloud Messaging (play-services-gcm, long retired), which no registry serves: only the members this app calls.
package com.google.android.gms.gcm;

import android.content.Context;
import android.content.Intent;

import java.io.IOException;

public class GoogleCloudMessaging {
    public static final String MESSAGE_TYPE_MESSAGE = "gcm";

    private static GoogleCloudMessaging instance;

    public static synchronized GoogleCloudMessaging getInstance(Context context) {
        if (instance == null) instance = new GoogleCloudMessaging();
        return instance;
    }

    /** GCM no longer exists, so registration always fails. */
    public String register(String... senderIds) throws IOException {
        throw new IOException("GCM registration is not available");
    }

    /** The message type a GCM intent carries; a plain message when it names none. */
    public String getMessageType(Intent intent) {
        String type = intent.getStringExtra("message_type");
        return type == null ? MESSAGE_TYPE_MESSAGE : type;
    }
}
