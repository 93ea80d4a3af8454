// Stand-in for the PDF SDK's com.pspdfkit.instant.internal.jni.NativeSyncRequestType.
package com.pspdfkit.instant.internal.jni;

public enum NativeSyncRequestType {
    LISTEN_FOR_CHANGES
}
