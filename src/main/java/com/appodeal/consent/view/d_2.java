package com.appodeal.consent.view;

import android.app.Dialog;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.dranenix.dranenix.R;
import com.dranenix.dranenix.activity.FullProfileActivity;
import com.dranenix.dranenix.activity.MainActivity;
import com.dranenix.dranenix.activity.TakePicActivity2;
import com.dranenix.dranenix.activity.WelcomeSignUpActivity;

import app.callbacks.DismissTimerListener;
import app.callbacks.ProfileOptionClickListener;

/**
 * Click listener holding one screen and a tag (R8 merged lambdas): 1 (FullProfileActivity, report
 * button of the story viewer): pauses the story and asks for the report reason
 * (ProfileOptionClickListener), the story timer going on when the dialog closes; 2
 * (MainActivity, shortcutButton2): showAdThenSend("2"); 3 (SettingsActivity, btnBack): closes the
 * settings; 5 (WelcomeSignUpActivity, the "loyal" chip): puts its word into the bio, as the other
 * trait chips do; 4 (TakePicActivity2, imgHwClear): clears the handwriting.
 */
public final class d_2 implements View.OnClickListener {
    public final Object c;
    public final int d;

    public d_2(Object target, int tag) {
        this.c = target;
        this.d = tag;
    }

    @Override
    public final void onClick(View view) {
        switch (this.d) {
            case 1: {
                FullProfileActivity a = (FullProfileActivity) this.c;
                if (a.storySwipeTimer != null) {
                    a.storySwipeTimer.cancel();
                    a.storySwipeTimer = null;
                }
                String[] reasons = {
                        a.getString(R.string.reportStoryViolence),
                        a.getString(R.string.reportStoryDrugs),
                        a.getString(R.string.reportStoryNudity),
                        a.getString(R.string.reportStorySexual),
                        a.getString(R.string.reportStoryOther)
                };
                AlertDialog.Builder builder = new AlertDialog.Builder(a);
                builder.setTitle(a.getString(R.string.reportStory));
                builder.setItems(reasons, new ProfileOptionClickListener(a));
                builder.setCancelable(true);
                Dialog dialog = builder.create();
                dialog.setOnDismissListener(new DismissTimerListener(a));
                if (!a.isFinishing()) {
                    dialog.show();
                }
                return;
            }
            case 2: {
                ((MainActivity) this.c).showAdThenSend("2");
                return;
            }
            case 4: {
                TakePicActivity2 a = (TakePicActivity2) this.c;
                TakePicActivity2.DrawingView drawing = a.drawingView;
                if (drawing != null) {
                    drawing.strokes.clear();
                    drawing.strokeIndex = 0;
                    drawing.invalidate();
                }
                return;
            }
            case 3: {
                ((android.app.Activity) this.c).finish();
                return;
            }
            default: {
                WelcomeSignUpActivity a = (WelcomeSignUpActivity) this.c;
                a.binding.bioET.setText(a.getString(R.string.lbl_leal));
                return;
            }
        }
    }
}
