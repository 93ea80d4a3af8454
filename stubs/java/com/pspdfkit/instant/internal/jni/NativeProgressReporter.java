// Stand-in for the PDF SDK's com.pspdfkit.instant.internal.jni.NativeProgressReporter.
package com.pspdfkit.instant.internal.jni;

public class NativeProgressReporter {
}
