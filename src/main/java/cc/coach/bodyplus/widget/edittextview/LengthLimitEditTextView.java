package cc.coach.bodyplus.widget.edittextview;

import android.content.Context;
import android.text.InputFilter;
import android.text.Spanned;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * EditText that limits its length in display width: a Chinese (or other non-ASCII) character
 * counts 2, any other character 1. The limit is the layout's android:maxLength (default 20,
 * i.e. 10 Chinese characters); input past it is cut.
 */
public class LengthLimitEditTextView extends EditText {

    private static final String ANDROID_NS = "http://schemas.android.com/apk/res/android";
    private int maxLength = 20;

    public LengthLimitEditTextView(Context context) {
        this(context, null);
    }

    public LengthLimitEditTextView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public LengthLimitEditTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (attrs != null) {
            maxLength = attrs.getAttributeIntValue(ANDROID_NS, "maxLength", maxLength);
        }
        // Replaces the plain LengthFilter that android:maxLength would add.
        setFilters(new InputFilter[]{new WeightedLengthFilter()});
    }

    public void setMaxLength(int maxLength) {
        this.maxLength = maxLength;
    }

    private static int weight(char c) {
        return c < 0x80 ? 1 : 2;
    }

    private class WeightedLengthFilter implements InputFilter {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            int kept = 0;
            for (int i = 0; i < dest.length(); i++) {
                if (i < dstart || i >= dend) {
                    kept += weight(dest.charAt(i));
                }
            }
            int room = maxLength - kept;
            int i = start;
            while (i < end && room - weight(source.charAt(i)) >= 0) {
                room -= weight(source.charAt(i));
                i++;
            }
            if (i == end) {
                return null;
            }
            return source.subSequence(start, i);
        }
    }
}
