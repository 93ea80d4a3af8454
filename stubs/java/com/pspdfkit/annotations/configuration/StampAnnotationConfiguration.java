// Stand-in for the PDF SDK's com.pspdfkit.annotations.configuration.StampAnnotationConfiguration: configuration of the stamp tool.
package com.pspdfkit.annotations.configuration;

import androidx.annotation.NonNull;

import com.pspdfkit.annotations.stamps.StampPickerItem;

import java.util.List;

public interface StampAnnotationConfiguration extends AnnotationConfiguration {
    @NonNull
    List<StampPickerItem> getStampsForPicker();

    interface Builder {
        @NonNull
        Builder setAvailableStampPickerItems(@NonNull List<StampPickerItem> stampPickerItems);

        @NonNull
        StampAnnotationConfiguration build();
    }
}
