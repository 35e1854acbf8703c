package com.hsalf.smileyrating;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Stand-in for the smiley rating view, which is not served here: five plain text smileys in a row,
 * the selected one marked; a tap selects one and tells the listener.
 */
public class SmileyRating extends LinearLayout {

    public enum Type {
        TERRIBLE, BAD, OKAY, GOOD, GREAT
    }

    public interface OnSmileySelectedListener {
        void onSmileySelected(Type type);
    }

    private static final String[] FACES = {"X(", ":(", ":|", ":)", ":D"};
    private OnSmileySelectedListener listener;

    public SmileyRating(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        for (final Type type : Type.values()) {
            TextView face = new TextView(context);
            face.setText(FACES[type.ordinal()]);
            face.setTextSize(24);
            face.setTextColor(0xFF212121);
            face.setGravity(Gravity.CENTER);
            face.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    setRating(type, true);
                    if (listener != null) {
                        listener.onSmileySelected(type);
                    }
                }
            });
            addView(face, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
    }

    /**
     * Marks the smiley of the type; the stand-in does not animate.
     */
    public void setRating(Type type, boolean animate) {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setBackgroundColor(i == type.ordinal() ? 0xFFFFD54F : 0xFFE0E0E0);
        }
    }

    /**
     * Marks the smiley of a rating from 1 to 5.
     */
    public void setRating(int rating, boolean animate) {
        setRating(Type.values()[rating - 1], animate);
    }

    public void setSmileySelectedListener(OnSmileySelectedListener listener) {
        this.listener = listener;
    }
}
