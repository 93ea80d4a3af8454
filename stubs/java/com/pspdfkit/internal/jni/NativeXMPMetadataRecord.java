// Stand-in for the PDF SDK's native layer (JNI): com.pspdfkit.internal.jni.NativeXMPMetadataRecord: one XMP value (a single string or a list of records).
package com.pspdfkit.internal.jni;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.HashMap;

public class NativeXMPMetadataRecord {
    @Nullable private final String singleValue;
    @Nullable private final ArrayList<HashMap<String, String>> multipleValues;
    private final boolean isOrderedArray;

    public NativeXMPMetadataRecord(@Nullable String singleValue, @Nullable ArrayList<HashMap<String, String>> multipleValues, boolean isOrderedArray) {
        this.singleValue = singleValue;
        this.multipleValues = multipleValues;
        this.isOrderedArray = isOrderedArray;
    }

    @Nullable public String getSingleValue() { return singleValue; }
    @Nullable public ArrayList<HashMap<String, String>> getMultipleValues() { return multipleValues; }
    public boolean getIsOrderedArray() { return isOrderedArray; }
}
