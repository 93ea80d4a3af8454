// Stand-in for the PDF SDK's com.pspdfkit.instant.internal.jni.NativeSyncRequestHint: what a sync request should do.
package com.pspdfkit.instant.internal.jni;

public enum NativeSyncRequestHint {
    FETCH_UPDATES, LISTEN_FOR_UPDATES, PUSH_CHANGES
}
