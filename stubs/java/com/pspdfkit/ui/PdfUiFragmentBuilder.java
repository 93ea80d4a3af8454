// Stand-in for the PDF SDK's com.pspdfkit.ui.PdfUiFragmentBuilder: makes a PdfUiFragment (or a subclass) for a document.
package com.pspdfkit.ui;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pspdfkit.configuration.activity.PdfActivityConfiguration;
import com.pspdfkit.document.providers.DataProvider;

public final class PdfUiFragmentBuilder {
    @NonNull private final Context context;
    @Nullable private final Uri uri;
    @Nullable private final DataProvider dataProvider;
    private final boolean image;
    @NonNull private Class<? extends PdfUiFragment> fragmentClass = PdfUiFragment.class;
    @Nullable private PdfActivityConfiguration configuration;

    private PdfUiFragmentBuilder(@NonNull Context context, @Nullable Uri uri, @Nullable DataProvider dataProvider, boolean image) {
        this.context = context;
        this.uri = uri;
        this.dataProvider = dataProvider;
        this.image = image;
    }

    @NonNull public static PdfUiFragmentBuilder fromUri(@NonNull Context context, @NonNull Uri uri) { return new PdfUiFragmentBuilder(context, uri, null, false); }
    @NonNull public static PdfUiFragmentBuilder fromDataProvider(@NonNull Context context, @NonNull DataProvider provider) { return new PdfUiFragmentBuilder(context, null, provider, false); }
    @NonNull public static PdfUiFragmentBuilder fromImageUri(@NonNull Context context, @NonNull Uri uri) { return new PdfUiFragmentBuilder(context, uri, null, true); }
    @NonNull public static PdfUiFragmentBuilder fromImageProvider(@NonNull Context context, @NonNull DataProvider provider) { return new PdfUiFragmentBuilder(context, null, provider, true); }

    @NonNull
    public PdfUiFragmentBuilder fragmentClass(@NonNull Class<? extends PdfUiFragment> fragmentClass) {
        this.fragmentClass = fragmentClass;
        return this;
    }

    @NonNull
    public PdfUiFragmentBuilder configuration(@NonNull PdfActivityConfiguration configuration) {
        this.configuration = configuration;
        return this;
    }

    @NonNull
    public PdfUiFragment build() {
        PdfUiFragment fragment;
        try {
            fragment = fragmentClass.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("Can't create " + fragmentClass, e);
        }
        Bundle args = new Bundle();
        if (uri != null) args.putParcelable(PdfUiFragment.ARG_URI, uri);
        if (dataProvider instanceof Parcelable) args.putParcelable(PdfUiFragment.ARG_DATA_PROVIDER, (Parcelable) dataProvider);
        // The image flag only goes into the arguments: the fragment in these stubs opens the
        // source as an ordinary document, where the real builder opens an image document.
        args.putBoolean(PdfUiFragment.ARG_IMAGE, image);
        args.putSerializable(PdfUiFragment.ARG_CONFIGURATION, configuration != null ? configuration : new PdfActivityConfiguration.Builder(context).build());
        fragment.setArguments(args);
        fragment.setDataProvider(dataProvider);
        return fragment;
    }
}
