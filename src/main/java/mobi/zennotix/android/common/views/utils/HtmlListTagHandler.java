package mobi.zennotix.android.common.views.utils;

import android.text.Editable;
import android.text.Html;
import android.text.Spanned;
import android.text.style.BulletSpan;
import android.text.style.LeadingMarginSpan;

import java.util.Stack;

import mobi.zennotix.android.common.utils.Log;

import org.xml.sax.XMLReader;

/**
 * Adds ul, ol and li support to Html.fromHtml; the stack holds one entry per open list, so its
 * size is the nesting depth.
 */
public class HtmlListTagHandler implements Html.TagHandler {
	private final Stack<ListTag> tags = new Stack<ListTag>();
	private static final BulletSpan bulletSpan = new BulletSpan(10);

	@Override
	public void handleTag(boolean opening, String tag, Editable editable, XMLReader reader) {
		if ("ul".equalsIgnoreCase(tag)) {
			if (opening) {
				tags.push(new Ul());
			} else {
				tags.pop();
			}
		} else if ("ol".equalsIgnoreCase(tag)) {
			if (opening) {
				tags.push(new Ol());
			} else {
				tags.pop();
			}
		} else if ("li".equalsIgnoreCase(tag)) {
			if (opening) {
				// An li outside any ul or ol throws EmptyStackException because peek needs an open
				// list.
				tags.peek().start(editable);
			} else {
				tags.peek().end(editable, tags.size());
			}
		} else {
			Log.d("TagHandler", "Found an unsupported tag " + tag);
		}
	}

	abstract static class ListTag {
		public void start(Editable text) {
			// A list item always begins on a fresh line, except at the very start of the text.
			if (text.length() > 0 && text.charAt(text.length() - 1) != '\n') {
				text.append("\n");
			}
			final int len = text.length();
			// A zero-width mark span records where the item starts; end() later finds and replaces
			// it.
			text.setSpan(this, len, len, Spanned.SPAN_MARK_MARK);
		}

		public final void end(Editable text, int listLevel) {
			if (text.length() > 0 && text.charAt(text.length() - 1) != '\n') {
				text.append("\n");
			}
			final Object[] replaces = createSpans(listLevel);
			final int len = text.length();
			// The most recently marked list item
			final ListTag[] listTags = text.getSpans(0, text.length(), ListTag.class);
			// The last ListTag span is taken as the open item; with none, begin is -1 from
			// getSpanStart.
			final ListTag listTag = listTags.length == 0 ? null : listTags[listTags.length - 1];
			final int begin = text.getSpanStart(listTag);
			text.removeSpan(listTag);
			// An empty item gets no spans, since begin equals len.
			if (begin != len) {
				for (Object replace : replaces) {
					text.setSpan(replace, begin, len, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
				}
			}
		}

		protected abstract Object[] createSpans(int listLevel);
	}

	static class Ul extends ListTag {
		@Override
		protected final Object[] createSpans(int listLevel) {
			// Nested bullets shift left to offset the extra leading margin, e.g. level 3 gives 10
			// - margin - 20.
			if (listLevel > 1) {
				int bulletSpanOffset = 10;
				bulletSpanOffset -= bulletSpan.getLeadingMargin(true);
				if (listLevel > 2) {
					bulletSpanOffset -= (listLevel - 2) * 20;
				}
				return new Object[]{new LeadingMarginSpan.Standard((listLevel - 1) * 20), new BulletSpan(bulletSpanOffset)};
			}
			return new Object[]{new LeadingMarginSpan.Standard((listLevel - 1) * 20), new BulletSpan(10)};
		}
	}

	static class Ol extends ListTag {
		private int itemNumber = 1;

		@Override
		public final void start(Editable text) {
			super.start(text);
			// The counter is per list instance, so each ol restarts at 1.
			text.append(Integer.toString(itemNumber++)).append(". ");
		}

		@Override
		protected final Object[] createSpans(int listLevel) {
			// Level 2 gives 20; from level 3 on the subtraction cancels growth, so margin stays
			// 20.
			int leadingMargin = (listLevel - 1) * 20;
			if (listLevel > 2) {
				// Same as bullets, the nested list has different leading margin.
				leadingMargin -= (listLevel - 2) * 20;
			}
			return new Object[]{new LeadingMarginSpan.Standard(leadingMargin)};
		}
	}

}
