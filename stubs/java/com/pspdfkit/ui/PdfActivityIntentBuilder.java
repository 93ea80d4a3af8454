// Stand-in for the PDF SDK's com.pspdfkit.ui.PdfActivityIntentBuilder: the intent that opens a document in a PdfActivity.
package com.pspdfkit.ui;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.annotation.NonNull;

import com.pspdfkit.configuration.activity.PdfActivityConfiguration;

public final class PdfActivityIntentBuilder {
    @NonNull private final Context context;
    @NonNull private final Uri uri;
    @NonNull private Class<? extends PdfActivity> activityClass = PdfActivity.class;
    private PdfActivityConfiguration configuration;

    private PdfActivityIntentBuilder(@NonNull Context context, @NonNull Uri uri) {
        this.context = context;
        this.uri = uri;
    }

    @NonNull
    public static PdfActivityIntentBuilder fromUri(@NonNull Context context, @NonNull Uri uri) { return new PdfActivityIntentBuilder(context, uri); }

    @NonNull
    public PdfActivityIntentBuilder configuration(@NonNull PdfActivityConfiguration configuration) {
        this.configuration = configuration;
        return this;
    }

    @NonNull
    public PdfActivityIntentBuilder activityClass(@NonNull Class<? extends PdfActivity> activityClass) {
        this.activityClass = activityClass;
        return this;
    }

    @NonNull
    public Intent build() {
        Intent intent = new Intent(context, activityClass).setData(uri);
        if (configuration != null) intent.putExtra("PdfActivity.configuration", configuration);
        return intent;
    }
}
