// Stand-in for Firebase In-App Messaging, which no registry serves: only the members this app calls.
// There is no campaign backend, so no message is ever shown and there is nothing to suppress.
package com.google.firebase.inappmessaging;

public class FirebaseInAppMessaging {
    private static FirebaseInAppMessaging instance;

    public static synchronized FirebaseInAppMessaging getInstance() {
        if (instance == null) instance = new FirebaseInAppMessaging();
        return instance;
    }

    public void setMessagesSuppressed(Boolean suppressed) {
    }
}
