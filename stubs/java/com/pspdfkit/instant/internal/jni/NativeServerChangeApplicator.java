// Stand-in for the PDF SDK's com.pspdfkit.instant.internal.jni.NativeServerChangeApplicator.
package com.pspdfkit.instant.internal.jni;

public class NativeServerChangeApplicator {
}
