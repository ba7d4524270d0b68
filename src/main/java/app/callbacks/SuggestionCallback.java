package app.callbacks;

import android.content.Context;

import com.dranenix.dranenix.activity.SendSuggestionActivity;

import java.io.IOException;

/**
 * Handler for a sent suggestion. A response is closed after the UI work is posted; an IOException
 * shows an error and finishes the screen.
 */
public final class SuggestionCallback implements ei.g_2 {
    //Final vars
    public final SendSuggestionActivity activity;
    public final Context context;

    @Override
    public void e(ei.g0_2 response) {
        activity.runOnUiThread(new com.applovin.exoplayer2.m.s_2(2, this, context));
        response.close();
    }

    @Override
    public void b(IOException e) {
        SendSuggestionActivity.showError(activity, activity);
        activity.finish();
    }

    public SuggestionCallback(
            final SendSuggestionActivity activity,
            final Context context
    ) {
        this.activity = activity;
        this.context = context;
    }
}
