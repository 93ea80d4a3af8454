// Stand-in for the PDF SDK's native layer (JNI): com.pspdfkit.internal.jni.NativeTabOrder: the order form widgets are visited in.
package com.pspdfkit.internal.jni;

import androidx.annotation.Nullable;

import java.util.ArrayList;

public class NativeTabOrder {
    @Nullable private final ArrayList<Integer> widgetIDs;

    public NativeTabOrder(@Nullable ArrayList<Integer> widgetIDs) {
        this.widgetIDs = widgetIDs;
    }

    @Nullable public ArrayList<Integer> getWidgetIDs() { return widgetIDs; }
}
