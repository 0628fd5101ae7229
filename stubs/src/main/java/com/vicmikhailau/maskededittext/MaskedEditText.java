// Stand-in for MaskedEditText (com.vicmikhailau.maskededittext, not served here). Replaces
// com.vicmikhailau.maskededittext.MaskedEditText: an EditText that, given a mask in its XML "mask"
// attribute ('#' for a digit, any other character literal, e.g. "##:##"), keeps its text in that
// form while the user types. Without a mask it is a plain EditText.
package com.vicmikhailau.maskededittext;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

public class MaskedEditText extends AppCompatEditText {
    private String mask;

    public MaskedEditText(Context context) {
        this(context, null);
    }

    public MaskedEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (attrs != null) {
            for (int i = 0; i < attrs.getAttributeCount(); i++) {
                if ("mask".equals(attrs.getAttributeName(i))) {
                    mask = attrs.getAttributeValue(i);
                }
            }
        }
        if (mask != null && !mask.isEmpty()) {
            addTextChangedListener(new MaskWatcher());
        }
    }

    private String format(CharSequence input) {
        StringBuilder digits = new StringBuilder();
        for (int i = 0; i < input.length(); i++) {
            if (Character.isDigit(input.charAt(i))) {
                digits.append(input.charAt(i));
            }
        }
        StringBuilder out = new StringBuilder();
        int d = 0;
        for (int i = 0; i < mask.length() && d < digits.length(); i++) {
            char m = mask.charAt(i);
            out.append(m == '#' ? digits.charAt(d++) : m);
        }
        return out.toString();
    }

    private final class MaskWatcher implements TextWatcher {
        private boolean editing;

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            if (editing) {
                return;
            }
            String formatted = format(s);
            if (!formatted.contentEquals(s)) {
                editing = true;
                s.replace(0, s.length(), formatted);
                editing = false;
            }
        }
    }
}
