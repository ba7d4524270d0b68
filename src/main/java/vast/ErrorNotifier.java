/*
 * Runnable that reports the request as failed to the VastLoadListener read from the request at run
 * time; if that listener is null, nothing happens.
 */
package vast;

import com.explorestack.iab.vast.VastRequest;

public final class ErrorNotifier implements Runnable {

    public final VastRequest request;

    public ErrorNotifier(VastRequest request) {
        this.request = request;
    }

    @Override
    public void run() {
        VastLoadListener listener = request.g;
        if (listener != null) {
            listener.onVastFailed(request);
        }
    }
}
