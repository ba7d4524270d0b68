package vast;

import com.explorestack.iab.vast.VastRequest;

import vastmodel.VastResponse;

/**
 * Result callbacks for a VAST load: onVastLoaded receives the parsed response on success, and
 * onVastFailed reports a failure.
 */
public interface VastLoadListener {

    void onVastLoaded(VastRequest vastRequest, VastResponse vastResponse);

    void onVastFailed(VastRequest vastRequest);
}
