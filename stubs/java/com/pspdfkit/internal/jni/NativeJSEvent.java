// Stand-in for the PDF SDK's native layer (JNI): a script event; rc tells whether the change is accepted.
package com.pspdfkit.internal.jni;

public class NativeJSEvent {
    private final boolean rc;

    public NativeJSEvent(boolean rc) {
        this.rc = rc;
    }

    public boolean getRc() { return rc; }
}
