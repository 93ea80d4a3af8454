// Stand-in for the PDF SDK's signature colour options: the three ink colours offered for signatures.
package com.pspdfkit.configuration.signatures;

import android.content.Context;
import android.graphics.Color;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import java.io.Serializable;

public final class SignatureColorOptions implements Serializable {
    @ColorInt public final int option1;
    @ColorInt public final int option2;
    @ColorInt public final int option3;

    public SignatureColorOptions(@ColorInt int option1, @ColorInt int option2, @ColorInt int option3) {
        this.option1 = option1;
        this.option2 = option2;
        this.option3 = option3;
    }

    /**
     * The context is ignored in this stub, whereas the SDK uses it to resolve colours given as
     * resources.
     */
    @ColorInt public int option1(@NonNull Context context) { return option1; }
    @ColorInt public int option2(@NonNull Context context) { return option2; }
    @ColorInt public int option3(@NonNull Context context) { return option3; }

    @NonNull
    public static SignatureColorOptions defaults() { return new SignatureColorOptions(Color.BLACK, Color.BLUE, Color.RED); }
}
