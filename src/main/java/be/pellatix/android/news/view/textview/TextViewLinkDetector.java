package be.pellatix.android.news.view.textview;

import android.content.Context;
import androidx.annotation.NonNull;
import android.text.Layout;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.view.MotionEvent;
import android.widget.TextView;

import be.pellatix.android.news.activity.InAppWebViewActivity;
import be.pellatix.android.news.util.ArticleDetailUtil;

/**
 * Opens tapped web links in the app: article links are handled by ArticleDetailUtil, other http(s)
 * links open in the in-app web view.
 */
public class TextViewLinkDetector extends LinkMovementMethod {

	private final Context context;

	public TextViewLinkDetector(Context context) {
		this.context = context;
	}

	@Override
	public boolean onTouchEvent(@NonNull TextView widget, @NonNull Spannable buffer, @NonNull MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_UP) {
			int x = (int) event.getX();
			int y = (int) event.getY();

			// Converts touch coordinates to text-layout coordinates by removing padding and adding
			// scroll offset.
			x -= widget.getTotalPaddingLeft();
			y -= widget.getTotalPaddingTop();

			x += widget.getScrollX();
			y += widget.getScrollY();

			Layout layout = widget.getLayout();
			int line = layout.getLineForVertical(y);
			int off = layout.getOffsetForHorizontal(line, x);

			URLSpan[] links = buffer.getSpans(off, off, URLSpan.class);
			if (links.length != 0) {
				String url = links[0].getURL();

				// Any URL starting with "http" also covers "https"; other schemes are not consumed
				// and fall through as unhandled.
				if (url.startsWith("https") || url.startsWith("http")) {				
					if (!ArticleDetailUtil.detectArticleLink(context, url)) {
						InAppWebViewActivity.start(url, false, widget.getContext());
					}
					
					return true;
				}

				// A non-web link returns false without passing the event to the superclass.
				return false;
			}
		}

		return super.onTouchEvent(widget, buffer, event);
	}
}
