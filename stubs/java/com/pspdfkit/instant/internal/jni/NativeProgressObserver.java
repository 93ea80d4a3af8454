// Stand-in for the PDF SDK's com.pspdfkit.instant.internal.jni.NativeProgressObserver.
package com.pspdfkit.instant.internal.jni;

public class NativeProgressObserver {
}
