// Stand-in for the PDF SDK's com.pspdfkit.document.PdfValue: a PDF object value (string, number, boolean, array or dictionary).
package com.pspdfkit.document;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;
import java.util.Map;
import java.util.Objects;

public final class PdfValue {
    public enum PdfValueType { NULLOBJ, STRING, DOUBLE, INTEGER, BOOLEAN, ARRAY, DICTIONARY }

    @NonNull private final PdfValueType type;
    @Nullable private final Object value;

    public PdfValue() { this(PdfValueType.NULLOBJ, null); }
    public PdfValue(@NonNull String value) { this(PdfValueType.STRING, value); }
    public PdfValue(double value) { this(PdfValueType.DOUBLE, value); }
    public PdfValue(long value) { this(PdfValueType.INTEGER, value); }
    public PdfValue(boolean value) { this(PdfValueType.BOOLEAN, value); }
    public PdfValue(@NonNull List<PdfValue> value) { this(PdfValueType.ARRAY, value); }
    public PdfValue(@NonNull Map<String, PdfValue> value) { this(PdfValueType.DICTIONARY, value); }

    private PdfValue(@NonNull PdfValueType type, @Nullable Object value) {
        this.type = type;
        this.value = value;
    }

    @NonNull public PdfValueType getType() { return type; }
    @NonNull public String getString() { return value == null ? "" : String.valueOf(value); }
    public double getDouble() { return value instanceof Number ? ((Number) value).doubleValue() : 0; }
    public long getLong() { return value instanceof Number ? ((Number) value).longValue() : 0; }
    public boolean getBoolean() { return Boolean.TRUE.equals(value); }

    @SuppressWarnings("unchecked")
    @Nullable public List<PdfValue> getArray() { return type == PdfValueType.ARRAY ? (List<PdfValue>) value : null; }

    @SuppressWarnings("unchecked")
    @Nullable public Map<String, PdfValue> getDictionary() { return type == PdfValueType.DICTIONARY ? (Map<String, PdfValue>) value : null; }

    @Override
    public boolean equals(Object o) { return o instanceof PdfValue && ((PdfValue) o).type == type && Objects.equals(((PdfValue) o).value, value); }

    @Override
    public int hashCode() { return Objects.hash(type, value); }

    @NonNull
    @Override
    public String toString() { return type + ":" + value; }
}
