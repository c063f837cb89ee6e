/*
 * Handles touches on text so that lifting a finger over a clickable span runs that span's click,
 * while every other event falls through to the arrow-key movement that keeps selection and
 * editing.
 */
package com.ss.sportido.utilities;

import android.text.Layout;
import android.text.Spannable;
import android.text.method.ArrowKeyMovementMethod;
import android.text.method.MovementMethod;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.widget.TextView;

/**
 * Keeps the text editable and selectable (unlike LinkMovementMethod) while a tap on a link span
 * opens it, so linkified comments and posts work in both TextViews and EditTexts.
 */
public class MyMovementMethod extends ArrowKeyMovementMethod {

    private static MyMovementMethod sInstance;

    /**
     * One instance is made on the first call and shared by every view that uses it.
     */
    public static MovementMethod getInstance() {
        if (sInstance == null) {
            sInstance = new MyMovementMethod();
        }
        return sInstance;
    }

    @Override
    public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            Layout layout = widget.getLayout();
            if (layout != null) {
                // Turns the touch point into layout coordinates by removing padding and adding
                // scroll, then finds the line and character offset under it.
                int x = (int) event.getX() - widget.getTotalPaddingLeft() + widget.getScrollX();
                int y = (int) event.getY() - widget.getTotalPaddingTop() + widget.getScrollY();
                int line = layout.getLineForVertical(y);
                int offset = layout.getOffsetForHorizontal(line, x);
                ClickableSpan[] links = buffer.getSpans(offset, offset, ClickableSpan.class);
                if (links.length != 0) {
                    // Only the first span at that offset is clicked, and returning true consumes
                    // the up event.
                    links[0].onClick(widget);
                    return true;
                }
            }
        }
        return super.onTouchEvent(widget, buffer, event);
    }
}
