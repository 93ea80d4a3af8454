// Stand-in for the PDF SDK's com.pspdfkit.instant.internal.jni.NativeHTTPResponse.
package com.pspdfkit.instant.internal.jni;

public class NativeHTTPResponse {
}
