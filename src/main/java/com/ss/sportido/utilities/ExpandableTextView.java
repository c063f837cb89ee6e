package com.ss.sportido.utilities;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.TextView;

/**
 * Collapses a TextView's text to a number of lines ending in a "See More" link; the link shows
 * the whole text followed by a "See Less" link, which collapses it again.
 */
public class ExpandableTextView {

    private static final String SEE_LESS = " See Less";

    /**
     * Works on the text already set on the view, once the view has been laid out.
     *
     * @param maxLine    lines to keep while collapsed
     * @param expandText the link text, e.g. "... See More"
     * @param viewMore   true to collapse now, false to show the whole text with the less link
     */
    public static void makeTextViewResizable(final TextView textView, final int maxLine,
                                             final String expandText, final boolean viewMore) {
        // The full text is kept in the tag; the links put it back on the view before calling here.
        textView.setTag(textView.getText());
        ViewTreeObserver observer = textView.getViewTreeObserver();
        observer.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                textView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                CharSequence fullText = (CharSequence) textView.getTag();
                if (viewMore) {
                    if (textView.getLayout() == null || textView.getLineCount() <= maxLine) {
                        return;
                    }
                    int lineEnd = textView.getLayout().getLineEnd(maxLine - 1);
                    int cut = Math.max(0, lineEnd - expandText.length() + 1);
                    CharSequence shown = fullText.subSequence(0, Math.min(cut, fullText.length()));
                    setWithLink(textView, shown, expandText, expandText, maxLine, false);
                } else {
                    setWithLink(textView, fullText, SEE_LESS, expandText, maxLine, true);
                }
            }
        });
        textView.requestLayout();
    }

    private static void setWithLink(final TextView textView, CharSequence text, String linkText,
                                    final String expandText, final int maxLine, final boolean collapseOnClick) {
        SpannableStringBuilder builder = new SpannableStringBuilder(text);
        int start = builder.length();
        builder.append(linkText);
        builder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                textView.setText((CharSequence) textView.getTag(), TextView.BufferType.SPANNABLE);
                // Expanded text collapses again, collapsed text expands.
                makeTextViewResizable(textView, maxLine, expandText, collapseOnClick);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(false);
                ds.setFakeBoldText(true);
            }
        }, start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(builder, TextView.BufferType.SPANNABLE);
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }
}
