package mobi.zennotix.android.common.views;

import android.content.Context;
import android.text.Html;
import android.text.Spanned;
import android.text.TextPaint;
import android.util.AttributeSet;

/**
 * A simple yet powerful TextView that has support for soft hyphens
 * Useful for I18N purposes.
 */
@SuppressWarnings("unused")
public class SoftHyphenTextView extends TextView {

    private final TextPaint paint;

    public SoftHyphenTextView(final Context context) {
        this(context, null);
    }

    public SoftHyphenTextView(final Context context, final AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public SoftHyphenTextView(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
        paint = new TextPaint(TextPaint.ANTI_ALIAS_FLAG);
        paint.setAntiAlias(true);
    }

    @Override
    protected void onLayout(final boolean changed, final int left, final int top, final int right, final int bottom) {

        super.onLayout(changed, left, top, right, bottom);

        // Available width excludes compound padding, so drawables and padding are not counted as
        // text space.
        final int width = right - left - getCompoundPaddingLeft() - getCompoundPaddingRight();

        final String superText = super.getText().toString();
        final Hyphenator hyphenator = new Hyphenator(superText, width);

        if(hyphenator.text.indexOf(Hyphenator.SOFT_HYPHEN) != -1) {

            paint.setTextSize(getTextSize());
            paint.setTypeface(getTypeface());

            do {

                // Finds the earliest space, hyphen or soft hyphen; spaces and hyphens are searched
                // from their own cursors, soft hyphens always from the start.
                hyphenator.breakIndex = Hyphenator.findBreak(hyphenator.text, hyphenator.spaceFrom, hyphenator.hyphenFrom);
                if(hyphenator.breakIndex == -1) {
                    hyphenator.output += hyphenator.text;
                    break;
                }

                switch(hyphenator.text.charAt(hyphenator.breakIndex)) {
                    case Hyphenator.SPACE:
                        // Skip
                        hyphenator.line = hyphenator.text;
                        hyphenator.spaceFrom = hyphenator.breakIndex;
                        break;
                    case Hyphenator.SOFT_HYPHEN:
                        // Just remove the soft hyphen character
                        hyphenator.line = hyphenator.text.replaceFirst("" + Hyphenator.SOFT_HYPHEN, "");
                        break;
                    case Hyphenator.HYPHEN:
                        // Just skip
                        hyphenator.line = hyphenator.text;
                        hyphenator.hyphenFrom = hyphenator.breakIndex;
                        break;
                }

                // Looks one break further, so the fragment up to the next break decides whether
                // the current break must wrap.
                hyphenator.nextBreak = Hyphenator.findBreak(hyphenator.line, hyphenator.spaceFrom + 1, hyphenator.hyphenFrom + 1);
                if(hyphenator.nextBreak == -1) {
                    hyphenator.output += hyphenator.line;
                    break;
                }

                final String substring;
                switch(hyphenator.line.charAt(hyphenator.nextBreak)) {
                    case Hyphenator.SPACE:
                        substring = hyphenator.line.substring(0, hyphenator.nextBreak);
                        hyphenator.spaceFrom = hyphenator.nextBreak;
                        break;
                    case Hyphenator.HYPHEN:
                        substring = hyphenator.line.substring(0, hyphenator.nextBreak + 1);
                        hyphenator.hyphenFrom = hyphenator.nextBreak;
                        break;
                    default:
                        // Concatenate substring and append a normal hyphen
                        substring = hyphenator.line.substring(0, hyphenator.nextBreak) + Hyphenator.HYPHEN;
                        break;
                }
                final float textWidth = paint.measureText(substring);

                // If we exceeded the line width
                if(textWidth > hyphenator.width) {
                    String append;
                    switch(hyphenator.line.charAt(hyphenator.breakIndex)) {
                        case Hyphenator.SPACE:
                            append = Hyphenator.SPACE + "";
                            break;
                        default:
                            append = Hyphenator.HYPHEN + " ";
                            break;
                    }
                    hyphenator.output += hyphenator.text.substring(0, hyphenator.breakIndex) + append;
                    hyphenator.text = hyphenator.text.substring(hyphenator.breakIndex + 1);
                    hyphenator.spaceFrom = hyphenator.hyphenFrom = 0;
                } else {
                    // The fragment fits, so the line with the soft hyphen removed becomes the
                    // working text and the matching cursor moves past this break.
                    hyphenator.text = hyphenator.line;
                    switch(hyphenator.text.charAt(hyphenator.breakIndex)) {
                        case Hyphenator.HYPHEN:
                            hyphenator.hyphenFrom++;
                            break;
                        default:
                            hyphenator.spaceFrom++;
                            break;
                    }
                }

            } while (true);

        } else {
            // Without soft hyphens the text is passed through unchanged.
            hyphenator.output = hyphenator.text;
        }

        // Setting text during layout triggers another layout pass; the output carries no soft
        // hyphens, so that pass leaves it as is.
        if(!hyphenator.output.equals(superText)) {
            super.setText(hyphenator.output);
        }

    }

    /**
     * A null text becomes empty, and HTML is parsed so entities such as a soft hyphen can be
     * written in markup.
     */
    public void setText(String text) {
        if(text == null) {
            text = "";
        }
        Spanned displayText;
        //noinspection deprecation
        displayText = Html.fromHtml(text);
        super.setText(displayText);
    }


    static class Hyphenator {

        public static final char SPACE          = ' ';
        public static final char HYPHEN         = '-';
        public static final char SOFT_HYPHEN    = '\u00AD';

        final int width;
        String text;
        /**
         * Starting at -1 lets the first search with cursor + 1 begin at index zero.
         */
        int spaceFrom = -1;
        int hyphenFrom = -1;
        int breakIndex;
        int nextBreak;
        String line;
        String output = "";

        public Hyphenator(String text, int width) {
            super();
            this.text = text;
            this.line = "";
            this.width = width;
        }

        /**
         * Returns the smallest non-negative index among the three searches, or -1 when none is
         * found; a negative start index is treated as zero by indexOf.
         */
        static int findBreak(String toSearch, int spaceFrom, int hyphenFrom) {
            final Integer[] positions = {
                    toSearch.indexOf(SPACE, spaceFrom),
                    toSearch.indexOf(HYPHEN, hyphenFrom),
                    toSearch.indexOf(SOFT_HYPHEN)
            };
            int breakIndex = Integer.MAX_VALUE;
            for(int i = 0; i < 3; i++) {
                final Integer pos = positions[i];
                if(pos >= 0) {
                    breakIndex = Math.min(breakIndex, pos);
                }
            }
            if(breakIndex == Integer.MAX_VALUE) {
                breakIndex = -1;
            }
            return breakIndex;
        }

    }

}
