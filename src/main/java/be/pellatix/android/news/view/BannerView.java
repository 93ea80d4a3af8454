package be.pellatix.android.news.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import be.pellatix.android.news.activity.InAppWebViewActivity;
import be.pellatix.android.news.model.Block;
import be.pellatix.android.news.view.startpage.StartpageBaseView;

public class BannerView extends StartpageBaseView<Block> {

	private final WebView webView;
	private String mCurrentUrl;

	public BannerView(Context context) {
		super(context, null);

		this.webView = new WebView(context);
		this.webView.setWebViewClient(new InAppWebViewClient(getContext()));
		addView(this.webView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
	}

	@Override
	public void bindComponent(Block block) {
		loadFromUrl(block.getUrl());
	}

	private void loadFromUrl(String urlToLoad) {
		if (mCurrentUrl == null || !mCurrentUrl.equals(urlToLoad)) {
			mCurrentUrl = urlToLoad;
			// Hidden until the page finishes loading so a half-rendered banner is never shown, and
			// the web view an earlier failed page hid shows again for the new page; rebinding the
			// same URL skips the reload and keeps the current visibility.
			BannerView.this.setVisibility(View.INVISIBLE);
			webView.setVisibility(View.VISIBLE);
			webView.loadUrl(urlToLoad);
		}
	}

	class InAppWebViewClient extends WebViewClient {

		private final Context context;

		private InAppWebViewClient(Context context) {
			this.context = context;
		}

		@Override
		public void onPageFinished(WebView view, String url) {
			super.onPageFinished(view, url);
			BannerView.this.setVisibility(View.VISIBLE);
		}

		@Override
		public boolean shouldOverrideUrlLoading(WebView webView, String url) {
			InAppWebViewActivity.start(url, false, context);
			return true;
		}

		@TargetApi(android.os.Build.VERSION_CODES.M)
		@Override
		public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
			// Only the failing web view is hidden, and only when its page fails; the banner itself
			// stays in whatever visibility it had.
			if (request.isForMainFrame()) {
				view.setVisibility(View.GONE);
			}
			super.onReceivedError(view, request, error);
		}
	}
}
