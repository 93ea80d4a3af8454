// Stand-in for the PDF SDK's com.pspdfkit.ui.special_mode.controller.AnnotationToolVariant: a named flavour of an
// annotation tool (for example a cloudy or dashed shape), kept apart in the tool's defaults.
package com.pspdfkit.ui.special_mode.controller;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Objects;

public final class AnnotationToolVariant implements Parcelable {
    public enum Preset { DEFAULT, CLOUDY, DASHED }

    @Nullable private final String name;
    @Nullable private final Preset preset;

    private AnnotationToolVariant(@Nullable String name, @Nullable Preset preset) {
        this.name = name;
        this.preset = preset;
    }

    @NonNull
    public static AnnotationToolVariant defaultVariant() { return new AnnotationToolVariant(null, Preset.DEFAULT); }

    @NonNull
    public static AnnotationToolVariant fromPreset(@NonNull Preset preset) { return new AnnotationToolVariant(null, preset); }

    @NonNull
    public static AnnotationToolVariant fromName(@NonNull String name) { return new AnnotationToolVariant(name, null); }

    @Nullable public String getName() { return name; }
    @Nullable public Preset getPreset() { return preset; }
    public boolean isDefault() { return preset == Preset.DEFAULT; }

    @Override
    public boolean equals(Object o) {
        return o instanceof AnnotationToolVariant && Objects.equals(name, ((AnnotationToolVariant) o).name) && preset == ((AnnotationToolVariant) o).preset;
    }

    @Override
    public int hashCode() { return Objects.hash(name, preset); }

    @NonNull
    @Override
    public String toString() { return name != null ? name : String.valueOf(preset); }

    @Override
    public int describeContents() { return 0; }

    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeInt(preset == null ? -1 : preset.ordinal());
    }

    public static final Creator<AnnotationToolVariant> CREATOR = new Creator<AnnotationToolVariant>() {
        @Override
        public AnnotationToolVariant createFromParcel(Parcel in) {
            String name = in.readString();
            int preset = in.readInt();
            return new AnnotationToolVariant(name, preset < 0 ? null : Preset.values()[preset]);
        }

        @Override
        public AnnotationToolVariant[] newArray(int size) { return new AnnotationToolVariant[size]; }
    };
}
