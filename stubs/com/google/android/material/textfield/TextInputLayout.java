// Stand-in for Material's TextInputLayout (its AAR needs resources Debian's aapt can't link): a column holding
// an EditText, which gets the hint, and a "count/max" line under it.
package com.google.android.material.textfield;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

public class TextInputLayout extends LinearLayout {
    /** Counts the length the counter shows. */
    public interface LengthCounter {
        int countLength(Editable text);
    }

    public EditText editText;
    public CharSequence hint;
    public TextView counter;
    public int counterMaxLength = -1;
    public LengthCounter lengthCounter = text -> text == null ? 0 : text.length();

    public TextInputLayout(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    public EditText getEditText() {
        return editText;
    }

    public void setHint(CharSequence hint) {
        this.hint = hint;
        // The hint goes onto the EditText here, while Material's layout, with its hint enabled by
        // default, takes it off the EditText and draws it itself as a floating label.
        if (editText != null) editText.setHint(hint);
    }

    public void setCounterEnabled(boolean enabled) {
        if (enabled == (counter != null)) return;
        if (enabled) {
            counter = new TextView(getContext());
            counter.setTextAlignment(View.TEXT_ALIGNMENT_VIEW_END);
            super.addView(counter, -1, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            updateCounter();
        } else {
            removeView(counter);
            counter = null;
        }
    }

    public void setCounterMaxLength(int maxLength) {
        counterMaxLength = maxLength;
        updateCounter();
    }

    public void setLengthCounter(LengthCounter counter) {
        lengthCounter = counter;
        updateCounter();
    }

    /** The EditText goes above the counter and is watched by it. */
    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        // A second EditText is just added as a plain child in this stub, where Material throws
        // IllegalArgumentException.
        if (child instanceof EditText && editText == null) {
            editText = (EditText) child;
            if (hint != null) editText.setHint(hint);
            editText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    updateCounter();
                }
            });
            if (counter != null && index < 0) index = indexOfChild(counter);
        }
        super.addView(child, index, params);
        updateCounter();
    }

    public void updateCounter() {
        if (counter == null) return;
        int length = lengthCounter.countLength(editText == null ? null : editText.getText());
        counter.setText(counterMaxLength > 0 ? length + "/" + counterMaxLength : String.valueOf(length));
    }
}
