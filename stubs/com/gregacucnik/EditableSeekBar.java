// Stand-in for EditableSeekBar (com.gregacucnik, which no registry serves), written from its
// callers: a SeekBar with a number field beside it; both show the value between min and max.
package com.gregacucnik;

import android.content.Context;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

public class EditableSeekBar extends LinearLayout
{
    private final SeekBar seekBar;
    private final EditText editText;
    private a listener;
    private int minValue;
    private int maxValue = 100;
    private int value;

    public EditableSeekBar(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        seekBar = new SeekBar(context);
        addView(seekBar, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        editText = new EditText(context);
        editText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED);
        editText.setImeOptions(EditorInfo.IME_ACTION_DONE);
        editText.setEms(3);
        addView(editText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(final SeekBar bar, final int progress, final boolean fromUser) {
                if (fromUser) {
                    value = minValue + progress;
                    editText.setText(String.valueOf(value));
                    if (listener != null) {
                        listener.a(value);
                    }
                }
            }

            @Override
            public void onStartTrackingTouch(final SeekBar bar) {
                if (listener != null) {
                    listener.a(bar);
                }
            }

            @Override
            public void onStopTrackingTouch(final SeekBar bar) {
                if (listener != null) {
                    listener.b(bar);
                }
            }
        });
        editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(final TextView view, final int actionId, final android.view.KeyEvent event) {
                int typed;
                try {
                    typed = Integer.parseInt(view.getText().toString());
                } catch (NumberFormatException e) {
                    typed = value;
                }
                setValue(Math.max(minValue, Math.min(maxValue, typed)));
                if (listener != null) {
                    listener.a(value);
                }
                return false;
            }
        });
        update();
    }

    /** Shows value on both views; the bar's thumb stops at its ends. */
    private void update() {
        seekBar.setMax(maxValue - minValue);
        seekBar.setProgress(value - minValue);
        editText.setText(String.valueOf(value));
    }

    public void setOnEditableSeekBarChangeListener(final a listener) {
        this.listener = listener;
    }

    public int getValue() {
        return value;
    }

    public void setValue(final int value) {
        this.value = value;
        update();
    }

    public void setMinValue(final int minValue) {
        this.minValue = minValue;
        update();
    }

    public void setMaxValue(final int maxValue) {
        this.maxValue = maxValue;
        update();
    }

    /** OnEditableSeekBarChangeListener. */
    public interface a
    {
        /** The value changed by the user (bar or number field). */
        void a(int value);

        /** onStartTrackingTouch. */
        void a(SeekBar seekBar);

        /** onStopTrackingTouch. */
        void b(SeekBar seekBar);
    }
}
