// Stand-in for the PDF SDK's com.pspdfkit.instant.internal.jni.NativeSyncRequestType: kind of a sync request.
package com.pspdfkit.instant.internal.jni;

public enum NativeSyncRequestType {
    FETCH_CHANGES, PUSH_CHANGES, LISTEN_FOR_CHANGES
}
