// Stand-in for the PDF SDK's native layer (JNI): com.pspdfkit.internal.jni.NativePDFObject: a PDF object value.
package com.pspdfkit.internal.jni;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.HashMap;

public class NativePDFObject {
    @NonNull private final NativePDFObjectType type;
    @Nullable private final Object value;

    private NativePDFObject(@NonNull NativePDFObjectType type, @Nullable Object value) {
        this.type = type;
        this.value = value;
    }

    @NonNull public static NativePDFObject createBool(boolean value) { return new NativePDFObject(NativePDFObjectType.BOOLEAN, value); }
    @NonNull public static NativePDFObject createInteger(long value) { return new NativePDFObject(NativePDFObjectType.INTEGER, value); }
    @NonNull public static NativePDFObject createDouble(double value) { return new NativePDFObject(NativePDFObjectType.DOUBLE, value); }
    @NonNull public static NativePDFObject createString(@Nullable String value) { return new NativePDFObject(NativePDFObjectType.STRING, value); }
    @NonNull public static NativePDFObject createArray(@NonNull ArrayList<NativePDFObject> value) { return new NativePDFObject(NativePDFObjectType.ARRAY, value); }
    @NonNull public static NativePDFObject createDictionary(@NonNull HashMap<String, NativePDFObject> value) { return new NativePDFObject(NativePDFObjectType.DICTIONARY, value); }

    @NonNull public NativePDFObjectType type() { return type; }
    public boolean booleanValue() { return Boolean.TRUE.equals(value); }
    public long integerValue() { return value instanceof Number ? ((Number) value).longValue() : 0; }
    public double doubleValue() { return value instanceof Number ? ((Number) value).doubleValue() : 0; }
    @Nullable public String stringValue() { return value instanceof String ? (String) value : null; }

    @SuppressWarnings("unchecked")
    @Nullable public ArrayList<NativePDFObject> arrayValue() { return type == NativePDFObjectType.ARRAY ? (ArrayList<NativePDFObject>) value : null; }

    @SuppressWarnings("unchecked")
    @Nullable public HashMap<String, NativePDFObject> dictionaryValue() { return type == NativePDFObjectType.DICTIONARY ? (HashMap<String, NativePDFObject>) value : null; }
}
