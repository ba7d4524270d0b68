package vast;

import android.content.Context;

import com.explorestack.iab.vast.VastRequest;

/**
 * Thread that, when started, calls the request's d method with the stored context, the request's d
 * field and listener. The constructor sets listener to null, so null is always passed.
 */
public final class RequestThread extends Thread {
    public final VastRequest request;
    public final Context context;
    public final RequestListener listener;

    public RequestThread(VastRequest request, Context context) {
        this.request = request;
        this.context = context;
        this.listener = null;
    }

    @Override
    public void run() {
        request.d(context, request.d, listener);
    }
}
