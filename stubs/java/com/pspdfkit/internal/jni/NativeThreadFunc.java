// Stand-in for the PDF SDK's native layer (JNI): com.pspdfkit.internal.jni.NativeThreadFunc: the body of a core thread.
package com.pspdfkit.internal.jni;

public abstract class NativeThreadFunc {
    public abstract void runThread();
}
