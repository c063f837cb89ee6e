package com.ss.sportido.utilities;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.RelativeSizeSpan;
import android.text.style.SuperscriptSpan;
import android.widget.TextView;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Raises the ordinal suffix of day numbers in a TextView's text and makes it smaller, so
 * "Sat, 5th Jan" shows the "th" as a superscript. The builder is reused across calls.
 */
public class OrdinalSuperscriptFormatter {

    private static final Pattern ORDINAL_SUFFIX = Pattern.compile("(?<=\\d)(st|nd|rd|th)\\b");
    private static final float SUFFIX_PROPORTION = 0.6f;

    private final SpannableStringBuilder stringBuilder;

    public OrdinalSuperscriptFormatter(SpannableStringBuilder stringBuilder) {
        this.stringBuilder = stringBuilder;
    }

    /**
     * Works on the text already set on the view.
     */
    public void format(TextView textView) {
        CharSequence text = textView.getText();
        stringBuilder.clear();
        stringBuilder.clearSpans();
        stringBuilder.append(text);
        Matcher matcher = ORDINAL_SUFFIX.matcher(text);
        while (matcher.find()) {
            int start = matcher.start();
            int end = matcher.end();
            stringBuilder.setSpan(new SuperscriptSpan(), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            stringBuilder.setSpan(new RelativeSizeSpan(SUFFIX_PROPORTION), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        textView.setText(stringBuilder);
    }
}
