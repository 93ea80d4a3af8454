// Stand-in for the PDF SDK's com.pspdfkit.annotations.stamps.StampType: the name of a stamp, standard or custom.
package com.pspdfkit.annotations.stamps;

import androidx.annotation.NonNull;

public final class StampType {
    @NonNull private final String name;
    private final boolean standard;

    StampType(@NonNull String name, boolean standard) {
        this.name = name;
        this.standard = standard;
    }

    @NonNull public String getName() { return name; }
    public boolean isStandard() { return standard; }
}
