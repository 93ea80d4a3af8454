package com.pspdfkit.internal.document;

import androidx.annotation.Nullable;

import com.pspdfkit.document.PdfValue;
import com.pspdfkit.internal.jni.NativePDFObject;
import com.pspdfkit.internal.jni.NativeXMPMetadataRecord;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Utility methods for converting between low level and high level PDF value data structures. */
public class PdfValueConverter {

    /** Converts a low level native PDF object to a high level {@link PdfValue} instance. */
    @Nullable
    public static PdfValue nativeToPdfValue(final @Nullable NativePDFObject nativeObject) {
        if (nativeObject == null) {
            return null;
        }
        // STRING and NAME both become string values, so the two kinds cannot be told apart after
        // conversion and a NAME comes back as STRING.
        switch (nativeObject.type()) {
            case STRING:
            case NAME:
                 @Nullable String stringValue = nativeObject.stringValue();
                // A null string gives an empty PdfValue rather than null, unlike the null array
                // and dictionary cases below.
                return stringValue == null ? new PdfValue() : new PdfValue(stringValue);
            case INTEGER:
                return new PdfValue(nativeObject.integerValue());
            case DOUBLE:
                return new PdfValue(nativeObject.doubleValue());
            case BOOLEAN:
                return new PdfValue(nativeObject.booleanValue());
            case ARRAY: {
                 List<NativePDFObject> nativeArray = nativeObject.arrayValue();
                if (nativeArray == null) {
                    return null;
                }
                 List<PdfValue> javaArray = new ArrayList<>();
                for ( NativePDFObject item : nativeArray) {
                    // Recursion follows nesting depth, and null items stay in the list as null
                    // entries.
                    javaArray.add(PdfValueConverter.nativeToPdfValue(item));
                }
                return new PdfValue(javaArray);
            }
            case DICTIONARY: {
                 Map<String, NativePDFObject> nativeDict = nativeObject.dictionaryValue();
                if (nativeDict == null) {
                    return null;
                }
                 // Iteration order of the native map is not kept, since a HashMap is used.
                 Map<String, PdfValue> javaDict = new HashMap<>();
                for ( Map.Entry<String, NativePDFObject> kvp : nativeDict.entrySet()) {
                    javaDict.put(kvp.getKey(), PdfValueConverter.nativeToPdfValue(kvp.getValue()));
                }
                return new PdfValue(javaDict);
            }
            default:
                // Types not listed become an empty PdfValue instead of throwing, unlike
                // pdfValueToNative.
                return new PdfValue();
        }
    }

    /** Converts a high level {@link PdfValue} instance to a low level native PDF object. */
    @Nullable
    public static NativePDFObject pdfValueToNative(final @Nullable PdfValue value) {
        if (value == null) {
            return null;
        }

        switch (value.getType()) {
            case STRING:
                return NativePDFObject.createString(value.getString());
            case DOUBLE:
                return NativePDFObject.createDouble(value.getDouble());
            case BOOLEAN:
                return NativePDFObject.createBool(value.getBoolean());
            case INTEGER:
                // Integers are passed as long, so values past int range survive the trip.
                return NativePDFObject.createInteger(value.getLong());
            case ARRAY: {
                 ArrayList<NativePDFObject> pdfArray = new ArrayList<>();
                for ( PdfValue item : value.getArray()) {
                    // Null PdfValues and NULLOBJ items become null native entries within the
                    // array.
                    pdfArray.add(PdfValueConverter.pdfValueToNative(item));
                }
                return NativePDFObject.createArray(pdfArray);
            }
            case DICTIONARY: {
                 HashMap<String, NativePDFObject> pdfDict = new HashMap<>();
                for ( Map.Entry<String, PdfValue> kvp : value.getDictionary().entrySet()) {
                    pdfDict.put(kvp.getKey(), PdfValueConverter.pdfValueToNative(kvp.getValue()));
                }
                return NativePDFObject.createDictionary(pdfDict);
            }
            case NULLOBJ:
                // NULLOBJ maps to a null native object, which is the same as the result for a null
                // input.
                return null;
            default:
                 // Any other type fails loudly rather than being dropped silently.
                 String errorMsg = "PdfValue type " + value.getType() + " cannot be serialized to native!";
                throw new IllegalArgumentException(errorMsg);
        }
    }

    /** Converts a low level native XMP metadata record object to a high level {@link PdfValue} instance. */
    @Nullable
    public static PdfValue xmpRecordToPdfValue(final @Nullable NativeXMPMetadataRecord nativeObject) {
        if (nativeObject == null) {
            return null;
        }
        // A single value takes precedence; multiple values are used only when the single value is
        // null.
        if (nativeObject.getSingleValue() != null) {
            return new PdfValue(nativeObject.getSingleValue());
        } else if (nativeObject.getMultipleValues() != null) {
             ArrayList<HashMap<String, String>> multipleValues = nativeObject.getMultipleValues();
             List<PdfValue> javaArray = new ArrayList<>();
            for ( HashMap<String, String> itemDict : multipleValues) {
                 Map<String, PdfValue> javaDict = new HashMap<>();
                for ( Map.Entry<String, String> kvp : itemDict.entrySet()) {
                    // Every field becomes a string value; no number or boolean parsing is
                    // attempted.
                    javaDict.put(kvp.getKey(), new PdfValue(kvp.getValue()));
                }
                javaArray.add(new PdfValue(javaDict));
            }
            return new PdfValue(javaArray);
        } else {
            // A record with neither a single nor multiple values yields null, the same result as a
            // null record.
            return null;
        }
    }
}
