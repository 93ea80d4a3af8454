package com.pspdfkit.internal.document;

import androidx.annotation.Nullable;

import com.pspdfkit.document.PdfValue;
import com.pspdfkit.internal.jni.NativePDFObject;
import com.pspdfkit.internal.jni.NativeXMPMetadataRecord;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Methods for converting metadata objects between public Java versions and internal equivalents.
 */
public class MetadataConverters {

    /**
     * Converts {@link NativePDFObject} to Java {@link PdfValue}. If input object is {@code null}, null is returned.
     */
    @Nullable
    public static PdfValue nativePdfObjectToPdfValue(@Nullable NativePDFObject object) {
        if (object == null) {
            return null;
        }
        switch (object.type()) {
            case BOOLEAN:
                return new PdfValue(object.booleanValue());
            case DOUBLE:
                return new PdfValue(object.doubleValue());
            case INTEGER:
                return new PdfValue(object.integerValue());
            case STRING:
            // NAME objects map to string values, so the name and string distinction is lost. A
            // reverse conversion always yields STRING.
            case NAME:
                String stringValue = object.stringValue();
                // A missing string becomes an empty-typed PdfValue rather than null. This keeps a
                // slot in enclosing arrays or dictionaries.
                if (stringValue == null) {
                    return new PdfValue();
                }
                return new PdfValue(stringValue);
            case DICTIONARY:
                Map<String, NativePDFObject> nativeDictionary = object.dictionaryValue();
                if (nativeDictionary == null) {
                    // Unlike the string case, a missing dictionary or array yields null. A parent
                    // container then stores null for that entry.
                    return null;
                }
                Map<String, PdfValue> resultMap = new HashMap<>();
                Set<Map.Entry<String, NativePDFObject>> set = nativeDictionary.entrySet();
                for (Map.Entry<String, NativePDFObject> entry : set) {
                    // Recursion handles nested dictionaries and arrays of any depth.
                    resultMap.put(entry.getKey(), nativePdfObjectToPdfValue(entry.getValue()));
                }
                return new PdfValue(resultMap);
            case ARRAY:
                List<NativePDFObject> nativeList = object.arrayValue();
                if (nativeList == null) {
                    return null;
                }
                List<PdfValue> pdfValueList = new ArrayList<>();
                for (NativePDFObject current : nativeList) {
                    pdfValueList.add(nativePdfObjectToPdfValue(current));
                }
                return new PdfValue(pdfValueList);
            default:
                // Unhandled native types become an empty PdfValue rather than failing.
                return new PdfValue();
        }
    }

    /**
     * Converts Java {@link PdfValue} to {@link NativePDFObject}. If input object is {@code null}, null is returned.
     */
    @Nullable
    public static NativePDFObject pdfValueToNativePdfObject(@Nullable PdfValue object) {
        if (object == null) {
            return null;
        }
        switch (object.getType()) {
            case BOOLEAN:
                return NativePDFObject.createBool(object.getBoolean());
            case ARRAY:
                List<PdfValue> array = object.getArray();
                ArrayList<NativePDFObject> nativeArray = new ArrayList<>();
                for (PdfValue current : array) {
                    nativeArray.add(pdfValueToNativePdfObject(current));
                }
                return NativePDFObject.createArray(nativeArray);
            case DICTIONARY:
                Map<String, PdfValue> dictionary = object.getDictionary();
                HashMap<String, NativePDFObject> nativeDictionary = new HashMap<>();
                Set<Map.Entry<String, PdfValue>> set = dictionary.entrySet();
                for (Map.Entry<String, PdfValue> entry : set) {
                    nativeDictionary.put(entry.getKey(), pdfValueToNativePdfObject(entry.getValue()));
                }
                return NativePDFObject.createDictionary(nativeDictionary);
            case DOUBLE:
                return NativePDFObject.createDouble(object.getDouble());
            case INTEGER:
                // Integers go through getLong, so the full long range is passed to the native
                // side.
                return NativePDFObject.createInteger(object.getLong());
            case STRING:
                return NativePDFObject.createString(object.getString());

            case NULLOBJ:
                // NULLOBJ maps to a null native object. Inside arrays or dictionaries this puts a
                // null element or value into the native container.
                return null;
            default:
                // Any type without a native counterpart fails loudly instead of being dropped.
                throw new IllegalArgumentException("PdfValue type " + object.getType() + " cannot be serialized to native!");
        }
    }

    @Nullable
    public static PdfValue nativeXmpObjectToPdfValue(@Nullable final NativeXMPMetadataRecord record) {
        if (record == null) {
            return null;
        }

        // A single value wins over multiple values when both are present.
        if (record.getSingleValue() != null) {
            return new PdfValue(record.getSingleValue());
        } else if (record.getMultipleValues() != null) {
            final ArrayList<HashMap<String, String>> multipleValue = record.getMultipleValues();
            final List<PdfValue> values = new ArrayList<>();

            // Each entry of the multiple-value list becomes a dictionary PdfValue of string
            // values, so the result is an array of dictionaries.
            for (HashMap<String, String> keyToValue : multipleValue) {
                final Map<String, PdfValue> keyValues = new HashMap<>();

                for (Map.Entry<String, String> entry : keyToValue.entrySet()) {
                    keyValues.put(entry.getKey(), new PdfValue(entry.getValue()));
                }

                values.add(new PdfValue(keyValues));
            }

            return new PdfValue(values);
        } else {
            // A record with neither a single nor a multiple value yields null, the same as a null
            // record.
            return null;
        }
    }
}
