package be.pellatix.android.news.util;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import be.pellatix.android.news.R;

import java.util.concurrent.atomic.AtomicInteger;

public final class ViewUtil {
    private ViewUtil() {
    }

    /**
     * The name is lowercased to match drawable resource names. Returns null when no drawable has
     * that name.
     */
    public static Bitmap getLocalImage(Context context, String src) {
        String imageName = src.toLowerCase();

        int imageResource = context.getResources().getIdentifier(imageName, "drawable", context.getPackageName());

        if (imageResource == 0) {
            return null;
        } else {
            return BitmapFactory.decodeResource(context.getResources(), imageResource);
        }
    }

    /**
     * Turns JavaScript on and turns off zoom, DOM storage, caching and geolocation.
     */
    public static void configureJavaScriptEnabledWebView(WebView webView) {
        webView.getSettings().setBuiltInZoomControls(false);
        webView.getSettings().setSupportZoom(false);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(false);
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        webView.getSettings().setAppCacheEnabled(false);
        webView.getSettings().setGeolocationEnabled(false);

        enableWebViewMixedContentMode(webView);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public static void enableWebViewMixedContentMode(WebView webView) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // From Lollipop on, mixed content follows the compatibility mode and third-party cookies are accepted.
            // Older versions skip this because the API does not exist there.
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
            CookieManager cookieManager = CookieManager.getInstance();
            cookieManager.setAcceptThirdPartyCookies(webView, true);
        }
    }

    //region recycle methods for layouts
    public static void recycleImageView(View view, @IdRes int imageViewResourceId) {
        ImageView imageView = view.findViewById(imageViewResourceId);
        recycleImageView(imageView);
    }

    public static void recycleImageView(Activity activity, @IdRes int imageViewResourceId) {
        ImageView imageView = activity.findViewById(imageViewResourceId);
        recycleImageView(imageView);
    }

    private static void recycleImageView(ImageView imageView) {
        if (imageView != null) {
            // Assumes any drawable on the view is a BitmapDrawable; any other type throws
            // ClassCastException.
            BitmapDrawable bitmapDrawable = ((BitmapDrawable) imageView.getDrawable());
            if (bitmapDrawable != null && bitmapDrawable.getBitmap() != null) {
                // Recycling frees the bitmap memory at once. The bitmap is cleared from the view
                // next so it does not draw a recycled bitmap.
                bitmapDrawable.getBitmap().recycle();
            }

            imageView.setImageBitmap(null);
        }
    }
    //endregion

    public static void setVisibility(View view, @IdRes int viewId, int visibility) {
        if (view != null) {
            setVisibility(visibility, view.findViewById(viewId));
        }
    }

    public static void setVisibility(Activity activity, @IdRes int viewId, int visibility) {
        if (activity != null) {
            setVisibility(visibility, activity.findViewById(viewId));
        }
    }

    public static void setVisibility(int visibility, View view) {
        if (view != null) {
            view.setVisibility(visibility);
        }
    }

    /**
     * Returns null when there is no layout; otherwise looks up R.id.swipeContainer, which may
     * itself be null.
     */
    public static SwipeRefreshLayout initSwipeRefreshLayout(View layout, @NonNull SwipeRefreshLayout.OnRefreshListener refreshListener) {
        SwipeRefreshLayout swipeRefreshLayout;
        if (layout == null) {
            swipeRefreshLayout = null;
        } else {
            swipeRefreshLayout = layout.findViewById(R.id.swipeContainer);
            initSwipeRefreshLayout(swipeRefreshLayout, refreshListener);
        }
        return swipeRefreshLayout;
    }

    public static SwipeRefreshLayout initSwipeRefreshLayout(SwipeRefreshLayout swipeRefreshLayout, @NonNull SwipeRefreshLayout.OnRefreshListener refreshListener) {
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setOnRefreshListener(refreshListener);
            swipeRefreshLayout.setColorSchemeResources(R.color.refreshColor);
        }
        return swipeRefreshLayout;
    }

    public static void stopRefreshing(SwipeRefreshLayout swipeRefreshLayout) {
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setRefreshing(false);
        }
    }

    public static void setText(@Nullable TextView view, @NonNull final String text) {
        if (view != null) {
            view.setText(text);
        }
    }

    // Backport of View.generateViewId()
    private static final AtomicInteger sNextGeneratedId = new AtomicInteger(1);
    // Limit of the sNextGeneratedId
    private static final int LAST_POSSIBLE_VIEW_ID = 16777215;

    /**
     * Compare-and-set loop, so concurrent callers never get the same id. Ids run 1..16777215 and
     * then wrap to 1.
     */
    public static int customGenerateViewId() {
        for (; ; ) {
            final int result = sNextGeneratedId.get();
            // aapt-generated IDs have the high byte nonzero; clamp to the range under that.
            int newValue = result + 1;
            if (newValue > LAST_POSSIBLE_VIEW_ID) {
                newValue = 1; // Roll over to 1, not 0.
            }
            if (sNextGeneratedId.compareAndSet(result, newValue)) {
                return result;
            }
        }
    }
}
