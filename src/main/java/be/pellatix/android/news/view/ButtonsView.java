package be.pellatix.android.news.view;

import android.annotation.TargetApi;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewManager;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TableLayout;
import android.widget.TableRow;

import be.pellatix.android.news.R;
import be.pellatix.android.news.activity.AdScreenActivity;
import be.pellatix.android.news.app.AppState;
import be.pellatix.android.news.data.AppConfig;
import be.pellatix.android.news.enums.ButtonType;
import be.pellatix.android.news.model.Button;
import be.pellatix.android.news.task.DownloadButtonTask;
import be.pellatix.android.news.util.IOUtil;
import be.pellatix.android.news.util.LogUtil;
import be.pellatix.android.news.util.StringUtils;
import be.pellatix.android.news.util.TrackingUtil;

import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLDecoder;
import java.util.List;

@SuppressWarnings("deprecation")
public class ButtonsView extends TableLayout {

	private static final String TAG = "ButtonsView";
	private static final String LABEL_MARKETING_BUTTON = "Marketing Button";

	private static final int BUTTONS_PER_ROW = 3;
	private static final float BUTTONS_PADDING_FACTOR = 1.5f;
	private static final int VERTICAL_PADDING = 7;
	/**
	 * Sizes in pixels, doubled on high-resolution configurations; height to width ratio stays 66
	 * to 85.
	 */
	private static final int BUTTON_WIDTH = AppConfig.isHighResolution() ? 170 : 85;
	private static final int BUTTON_HEIGHT = AppConfig.isHighResolution() ? 132 : 66;

	private WebView webView;

	public ButtonsView(Context context) {
		super(context);
		// For example, a density of 2.0 gives a padding of 3 pixels.
		final int horizontalPadding = (int) (AppConfig.getScreenDensity() * BUTTONS_PADDING_FACTOR);
		setPadding(horizontalPadding, horizontalPadding, horizontalPadding, horizontalPadding);
		setBackgroundResource(R.color.publicationColor);
	}

	private static void trackButtonTap(String description, Context context) {
		TrackingUtil.trackEvent("Navigeren_portaalpagina", "Startportaal: tappen op button", description, context);
	}

	public void reset(List<Button> buttons, Long navigationId) {
		// Clear all content to build anew
		removeAllViews();

		TableRow currentTableRow = null;
		// For all buttons ...
		for (int i = 0; i < buttons.size(); i++) {
			Button button = buttons.get(i);
			// Create new TableRow every three buttons
			if (i % BUTTONS_PER_ROW == 0) {
				currentTableRow = new TableRow(getContext());
				currentTableRow.setWeightSum(BUTTONS_PER_ROW);
				currentTableRow.setPadding(0, VERTICAL_PADDING, 0, VERTICAL_PADDING);
				addView(currentTableRow, new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT));
			}
			if (button.getButtonType() == ButtonType.TYPE_AUTODEPLOY_URL) {
				addViewToTableRowInCenter(currentTableRow, getAutoDeployButton(getContext(), button));
			} else {
				addViewToTableRowInCenter(currentTableRow, getImageButton(getContext(), button, navigationId));
			}
		}

		// Fill up row with invisible buttons to maintain 3 column-wide row (if the last row only contains 1 or 2 buttons, otherwise they will be vertically centered)
		final int remainderOfDividedButtons = buttons.size() % BUTTONS_PER_ROW;
		if (remainderOfDividedButtons != 0) {
			for (int k = 0; k < BUTTONS_PER_ROW - remainderOfDividedButtons; k++) {
				View placeHolderView = new View(getContext());
				addViewToTableRowInCenter(currentTableRow, placeHolderView);
			}
		}

	}

	private FrameLayout getAutoDeployButton(Context context, Button button) {
		FrameLayout frameLayout = new FrameLayout(context);
		frameLayout.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);

		// Only the latest auto-deploy web view is kept in the field; each reachability task
		// keeps the web view that was current when it was created.
		webView = new WebView(context);
		webView.setWebViewClient(new InAppWebViewClient(context));
		webView.setBackgroundColor(Color.TRANSPARENT);
		webView.setVerticalScrollBarEnabled(false);
		webView.setHorizontalScrollBarEnabled(false);

		new UrlReachabilityTask().execute(button.getContent());

		// Example: a 1080 pixel wide screen gives (1080 - 84) / 3 = 332, capped by the scaled
		// button width.
		int width = ((AppConfig.getScreenWidth() - 84) / BUTTONS_PER_ROW);
		width = Math.min(width, getButtonSize(BUTTON_WIDTH, context));

		// Keeps the button aspect ratio; for width 85 at normal resolution the height becomes 66.
		int adjustedHeight = (int) ((BUTTON_HEIGHT / (double) BUTTON_WIDTH) * width);

		FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(width, adjustedHeight);
		layoutParams.gravity = Gravity.CENTER;
		frameLayout.addView(webView, layoutParams);

		return frameLayout;
	}

	private int getButtonSize(int sizeInPixels, Context context) {

		boolean scale = AppState.getInstance().isXXHDPIOrHigher(context) || AppState.getInstance().isTablet(context);

		// Example: 170 becomes 255 on XXHDPI or tablet screens.
		return (scale) ? (int) (sizeInPixels * BUTTONS_PADDING_FACTOR) : sizeInPixels;
	}

	private void addViewToTableRowInCenter(ViewManager row, View button) {
		TableRow.LayoutParams layoutParams = new TableRow.LayoutParams(0, getButtonSize(BUTTON_HEIGHT, getContext()), 1.0f);
		layoutParams.setMargins(14, 0, 14, 0);
		layoutParams.gravity = Gravity.CENTER;
		row.addView(button, layoutParams);
	}

	private ImageView getImageButton(final Context context, final Button button, final Long navigationId) {
		ImageView imageButton = new ImageView(context);

		imageButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				AppState.getInstance().setCurrentMenuItem(null);
				String googleAnalyticsName = button.getButtonType().getGoogleAnalyticsName();
				googleAnalyticsName = (button.getTitle() != null && StringUtils.isNotBlank(button.getTitle())) ? googleAnalyticsName + " " + button.getTitle() : googleAnalyticsName;
				trackButtonTap(googleAnalyticsName, context);
				button.getButtonType().loadContent(button, context, navigationId);
			}
		});

		imageButton.setTag(button.getIcon());
		// The picture carries the button's word; the title names it for touch and speech.
		imageButton.setContentDescription(button.getTitle());
		imageButton.setMinimumHeight(BUTTON_HEIGHT);
		imageButton.setAdjustViewBounds(true);
		final DownloadButtonTask task = new DownloadButtonTask(imageButton);

		task.execute();
		return imageButton;
	}

	class UrlReachabilityTask extends AsyncTask<String, Void, String> {

		private final WebView targetWebView = webView;

		private UrlReachabilityTask() {
		}

		@Override
		protected String doInBackground(String... params) {
			HttpURLConnection conn = null;
			String returnUrl = params[0];
			InputStream is = null;
			try {
				URL url = new URL(returnUrl);
				conn = (HttpURLConnection) url.openConnection();
				conn.connect();
				is = conn.getInputStream();
				// Any status other than 200 makes the URL count as unreachable, so the web view is
				// hidden.
				if (conn.getResponseCode() != 200) {
					returnUrl = null;
				}
			} catch (IOException e) {
				LogUtil.e(TAG, "URL is not valid: " + returnUrl, e);
				returnUrl = null;
			} finally {
				if (conn != null) {
					IOUtil.closeQuietly(is);
					conn.disconnect();
				}
			}
			return returnUrl;
		}

		@Override
		protected void onPostExecute(String fullUrl) {
			if (fullUrl != null) {
				targetWebView.setVisibility(View.VISIBLE);
				targetWebView.loadUrl(fullUrl);
			} else {
				targetWebView.setVisibility(View.GONE);
			}
		}

	}

	static class InAppWebViewClient extends WebViewClient {

		private final Context context;

		private InAppWebViewClient(Context context) {
			this.context = context;
		}

		@Override
		public boolean shouldOverrideUrlLoading(WebView webView, String url) {
			trackButtonTap(LABEL_MARKETING_BUTTON, context);
			String decoded = null;
			try {
				decoded = URLDecoder.decode(url, "utf8");
			} catch (UnsupportedEncodingException e) {
				// does not happen
			}
			// Links marked to open in a new window go to an external app; all others open in the
			// ad screen activity.
			if (decoded != null
					&& (decoded.contains("target=_blank") || decoded.contains("target=\"_blank\"") || decoded.contains("target='_blank'"))) {
				try {
					Intent intentToOpenUrl = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
					context.startActivity(intentToOpenUrl);
				} catch (ActivityNotFoundException exception) {
					// no app available to open the url
				}
			} else {
				Intent intentToOpenUrlInWebViewActivity = new Intent(Intent.ACTION_VIEW, Uri.parse(url), context, AdScreenActivity.class);
				context.startActivity(intentToOpenUrlInWebViewActivity);
			}
			return true;
		}

		@TargetApi(android.os.Build.VERSION_CODES.M)
		@Override
		public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
			if (request.isForMainFrame()) {
				view.setVisibility(View.GONE);
			}
			super.onReceivedError(view, request, error);
		}
	}
}
