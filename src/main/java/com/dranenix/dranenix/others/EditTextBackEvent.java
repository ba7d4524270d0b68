package com.dranenix.dranenix.others;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * Text input that reports the back key pressed while the soft keyboard is up (before the IME
 * closes), so the screen can drop the focus and resume what the typing paused.
 */
public class EditTextBackEvent extends AppCompatEditText {

    /** Told when back is pressed while this input holds the keyboard. */
    public interface OnBackPressedListener {
        void onBackPressed();
    }

    private OnBackPressedListener onBackPressedListener;

    public EditTextBackEvent(Context context) {
        super(context);
    }

    public EditTextBackEvent(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EditTextBackEvent(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnEditTextImeBackListener(OnBackPressedListener listener) {
        this.onBackPressedListener = listener;
    }

    @Override
    public boolean onKeyPreIme(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP
                && onBackPressedListener != null) {
            onBackPressedListener.onBackPressed();
        }
        return super.onKeyPreIme(keyCode, event);
    }
}
