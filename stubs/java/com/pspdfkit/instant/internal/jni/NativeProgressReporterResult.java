// Stand-in for the PDF SDK's com.pspdfkit.instant.internal.jni.NativeProgressReporterResult.
package com.pspdfkit.instant.internal.jni;

public class NativeProgressReporterResult {
}
