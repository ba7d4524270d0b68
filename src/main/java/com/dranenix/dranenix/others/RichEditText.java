package com.dranenix.dranenix.others;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;

import androidx.core.view.inputmethod.EditorInfoCompat;
import androidx.core.view.inputmethod.InputConnectionCompat;
import androidx.core.view.inputmethod.InputContentInfoCompat;

/**
 * Message input that accepts images and GIFs committed by the soft keyboard (commitContent) and
 * hands them to a TextListener; it also reports the back key like EditTextBackEvent.
 */
public class RichEditText extends EditTextBackEvent {

    /** Receives content (image/GIF) the keyboard commits into the input. */
    public interface TextListener {
        void onCommitContent(InputContentInfoCompat inputContentInfo, int flags, Bundle opts);
    }

    private static final String[] MIME_TYPES = {"image/gif", "image/png", "image/jpeg", "image/webp"};

    private TextListener keyBoardInputCallbackListener;

    public RichEditText(Context context) {
        super(context);
    }

    public RichEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RichEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setKeyBoardInputCallbackListener(TextListener listener) {
        this.keyBoardInputCallbackListener = listener;
    }

    @Override
    public InputConnection onCreateInputConnection(EditorInfo editorInfo) {
        InputConnection ic = super.onCreateInputConnection(editorInfo);
        if (ic == null) {
            return null;
        }
        EditorInfoCompat.setContentMimeTypes(editorInfo, MIME_TYPES);
        return InputConnectionCompat.createWrapper(ic, editorInfo, (info, flags, opts) -> {
            if (keyBoardInputCallbackListener == null) {
                return false;
            }
            if ((flags & InputConnectionCompat.INPUT_CONTENT_GRANT_READ_URI_PERMISSION) != 0) {
                try {
                    info.requestPermission();
                } catch (Exception e) {
                    return false;
                }
            }
            keyBoardInputCallbackListener.onCommitContent(info, flags, opts);
            return true;
        });
    }
}
