/*
 * Reads the suggestion text and, when the device is connected, posts it with the user id as a form
 * to the site's suggestion endpoint, handing the reply to SuggestionCallback.
 */
package app.callbacks;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

import com.dranenix.dranenix.R;
import com.dranenix.dranenix.activity.SendSuggestionActivity;

import app.util.SessionStore;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * Handles the tap on the "send" button in the Suggestions screen.
 * Posts the suggestion text to the server, or shows a Toast when there is no connection.
 */
public final class SendSuggestionClickListener implements View.OnClickListener {

  public final SendSuggestionActivity activity;
  public final Context context;

  public SendSuggestionClickListener(SendSuggestionActivity activity, Context context) {
    this.activity = activity;
    this.context = context;
  }

  @Override
  public void onClick(View v) {
    String suggestionText = activity.binding.suggestionInput.getText().toString();
    // Empty input returns before the network check, so no request is made and no message is shown.
    if (suggestionText.length() <= 0) {
      return;
    }
    // Only status 1 from SessionStore counts as connected; every other status shows the
    // no-connection toast.
    if (SessionStore.getNetworkState(context).status == 1) {
      // Disabling the button first keeps further taps from queuing duplicate requests while this
      // one is pending.
      activity.binding.button.setEnabled(false);
      String endpoint =
          activity.getString(R.string.site_domain) + "/usuario/sugerencia";
      FormBody.Builder form = new FormBody.Builder();
      // Form fields i and s carry the user id and the suggestion text.
      form.add("i", activity.userId);
      form.add("s", suggestionText);
      Request request =
          new Request.Builder().url(endpoint).method("POST", form.build()).build();
      OkHttpClient client = activity.client;
      // enqueue runs the request on OkHttp's worker threads, so onClick returns at once and the
      // result arrives in SuggestionCallback.
      client.newCall(request)
          .enqueue(new SuggestionCallback(activity, context));
    } else {
      Toast.makeText(
              context, activity.getString(R.string.noInternetConnection), Toast.LENGTH_SHORT)
          .show();
    }
  }
}
