/*
 * Makes the links in a TextView's styled text clickable by replacing every URLSpan with a LinkSpan
 * over the same range, optionally tinting each one.
 */
package net.ot24.et.sqtlib.link;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.text.style.URLSpan;
import android.widget.TextView;

public class LinkStyler {

    public static void applyLinkStyle(Context context, TextView tv) {
        applyLinkStyleWithColor(context, tv, -1);
    }

    /**
     * Passing -1 skips the tint. Because -1 is also opaque white as an ARGB int, white cannot be
     * applied through this method.
     */
    public static void applyLinkStyleWithColor(Context context, TextView tv, int color) {
        tv.setMovementMethod(LinkMovementMethod.getInstance());
        CharSequence currentText = tv.getText();
        // Unstyled text keeps its content, and only the movement method is set.
        if (currentText instanceof Spannable) {
            int end = currentText.length();
            Spannable spannable = (Spannable) tv.getText();
            URLSpan[] urls = spannable.getSpans(0, end, URLSpan.class);
            SpannableStringBuilder stripper = new SpannableStringBuilder(currentText);
            // The copy loses all spans, including non-link styling. Link spans are then re-added
            // at ranges read from the original text.
            stripper.clearSpans();
            // replace each URLSpan with a LinkSpan, optionally colored
            for (URLSpan url : urls) {
                // EXCLUSIVE_INCLUSIVE lets text inserted at the end of a link join that link's
                // span.
                stripper.setSpan(new LinkSpan(context, url.getURL()),
                        spannable.getSpanStart(url), spannable.getSpanEnd(url),
                        Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                if (color != -1) {
                    stripper.setSpan(new ForegroundColorSpan(color),
                            spannable.getSpanStart(url), spannable.getSpanEnd(url),
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
            tv.setText(stripper);
        }
    }
}
