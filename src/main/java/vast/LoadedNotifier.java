package vast;

import com.explorestack.iab.vast.VastRequest;

import vastmodel.VastResponse;

/**
 * Runnable that passes the request and its parsed response to the VastLoadListener read from the
 * request at run time; if that listener is null, nothing happens.
 */
public final class LoadedNotifier implements Runnable {

    public final VastRequest request;
    public final VastResponse response;

    public LoadedNotifier(VastRequest request, VastResponse response) {
        this.request = request;
        this.response = response;
    }

    @Override
    public void run() {
        VastLoadListener listener = request.g;
        if (listener != null) {
            listener.onVastLoaded(request, response);
        }
    }
}
