// Stand-in for the PDF SDK's com.pspdfkit.annotations.stamps.PredefinedStampType: the standard stamps of the PDF
// specification and the SDK's own, with the names they are stored under.
package com.pspdfkit.annotations.stamps;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public enum PredefinedStampType {
    APPROVED("Approved"), NOT_APPROVED("NotApproved"), COMPLETED("Completed"), FINAL("Final"), VOID("Void"),
    REJECTED("Rejected"), ACCEPTED("Accepted"), INITIAL_HERE("InitialHere"), SIGN_HERE("SignHere"), WITNESS("Witness"),
    CUSTOM("Custom");

    @NonNull private final StampType stampType;

    PredefinedStampType(@NonNull String name) {
        stampType = new StampType(name, true);
    }

    @NonNull
    public StampType getStampType() { return stampType; }

    @Nullable
    public static PredefinedStampType fromStampType(@Nullable StampType stampType) {
        if (stampType == null) return null;
        for (PredefinedStampType type : values()) {
            if (type.stampType.getName().equalsIgnoreCase(stampType.getName())) return type;
        }
        return null;
    }
}
