// Stand-in for the ReadMoreOption library (com.devs.readmoreoption): shortens a TextView's text to a
// number of lines or characters and appends a tappable "more" label that shows the whole text,
// followed by a "less" label (when it has text) that shortens it again.
package com.devs.readmoreoption;

import android.content.Context;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.transition.TransitionManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class ReadMoreOption {

    private static final int TYPE_LINE = 1;

    private final int textLength, textLengthType;
    private final String moreLabel, lessLabel;
    private final int moreLabelColor, lessLabelColor;
    private final boolean labelUnderLine, expandAnimation;

    private ReadMoreOption(Builder b) {
        textLength = b.textLength;
        textLengthType = b.textLengthType;
        moreLabel = b.moreLabel;
        lessLabel = b.lessLabel;
        moreLabelColor = b.moreLabelColor;
        lessLabelColor = b.lessLabelColor;
        labelUnderLine = b.labelUnderLine;
        expandAnimation = b.expandAnimation;
    }

    public void addReadMoreTo(TextView textView, CharSequence text) {
        textView.setText(text);
        if (text == null) return;
        if (textLengthType == TYPE_LINE) {
            // The line breaks are known only once the view is laid out.
            textView.post(() -> {
                Layout layout = textView.getLayout();
                boolean unchanged = textView.getText().toString().equals(text.toString());
                if (unchanged && layout != null && layout.getLineCount() > textLength) {
                    int end = layout.getLineEnd(textLength - 1) - moreLabel.length() - 4;
                    collapse(textView, text, Math.max(0, end));
                }
            });
        } else if (text.length() > textLength) {
            collapse(textView, text, textLength);
        }
    }

    private void collapse(TextView textView, CharSequence text, int end) {
        SpannableStringBuilder s = new SpannableStringBuilder(text, 0, end).append("... ");
        append(s, moreLabel, moreLabelColor, v -> expand(textView, text, end));
        textView.setText(s, TextView.BufferType.SPANNABLE);
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    private void expand(TextView textView, CharSequence text, int end) {
        if (expandAnimation && textView.getParent() instanceof ViewGroup) {
            TransitionManager.beginDelayedTransition((ViewGroup) textView.getParent());
        }
        SpannableStringBuilder s = new SpannableStringBuilder(text);
        if (!lessLabel.isEmpty()) {
            s.append(" ");
            append(s, lessLabel, lessLabelColor, v -> collapse(textView, text, end));
        }
        textView.setText(s, TextView.BufferType.SPANNABLE);
    }

    private void append(SpannableStringBuilder s, String label, int color, View.OnClickListener onClick) {
        int start = s.length();
        s.append(label);
        s.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                onClick.onClick(widget);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(color);
                ds.setUnderlineText(labelUnderLine);
            }
        }, start, s.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    public static class Builder {
        private int textLength = 100, textLengthType = 2;
        private String moreLabel = "read more", lessLabel = "read less";
        private int moreLabelColor = 0xFF1E88E5, lessLabelColor = 0xFF1E88E5;
        private boolean labelUnderLine, expandAnimation;

        public Builder(Context context) {
        }

        /** type 1 counts lines, type 2 counts characters. */
        public Builder textLength(int length, int type) {
            textLength = length;
            textLengthType = type;
            return this;
        }

        public Builder moreLabel(String label) {
            moreLabel = label;
            return this;
        }

        public Builder lessLabel(String label) {
            lessLabel = label;
            return this;
        }

        public Builder moreLabelColor(int color) {
            moreLabelColor = color;
            return this;
        }

        public Builder lessLabelColor(int color) {
            lessLabelColor = color;
            return this;
        }

        public Builder labelUnderLine(boolean underline) {
            labelUnderLine = underline;
            return this;
        }

        public Builder expandAnimation(boolean animate) {
            expandAnimation = animate;
            return this;
        }

        public ReadMoreOption build() {
            return new ReadMoreOption(this);
        }
    }
}
