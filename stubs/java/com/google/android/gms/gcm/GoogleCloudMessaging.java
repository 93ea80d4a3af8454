// Stand-in for Google Cloud Messaging (play-services-gcm, long retired), which no registry serves: only the members this app calls.
// GCM is the device's service: registration hands out an id made for this device and the sender, as the service would.
package com.google.android.gms.gcm;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import java.io.IOException;
import java.util.UUID;

public class GoogleCloudMessaging {
    public static final String MESSAGE_TYPE_MESSAGE = "gcm";

    /** The service's own store on the device: the id it handed out per sender, kept until the app is removed. */
    private final SharedPreferences registrations;

    private GoogleCloudMessaging(Context context) {
        registrations = context.getApplicationContext().getSharedPreferences("gcm-registrations", Context.MODE_PRIVATE);
    }

    public static GoogleCloudMessaging getInstance(Context context) {
        return new GoogleCloudMessaging(context);
    }

    /** The registration id of this device for the senders: the same on each call, another for other senders or devices. */
    public String register(String... senderIds) throws IOException {
        if (senderIds == null || senderIds.length == 0) throw new IOException("MISSING_SENDER");
        String senders = String.join(",", senderIds);
        String id = registrations.getString(senders, null);
        if (id == null) {
            id = UUID.randomUUID().toString().replace("-", "");
            registrations.edit().putString(senders, id).commit();
        }
        return id;
    }

    /** The message type a GCM intent carries; a plain message when it names none. */
    public String getMessageType(Intent intent) {
        String type = intent.getStringExtra("message_type");
        return type == null ? MESSAGE_TYPE_MESSAGE : type;
    }
}
