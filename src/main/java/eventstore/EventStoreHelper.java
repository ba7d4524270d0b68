package eventstore;

import com.google.android.datatransport.runtime.firebase.transport.ClientMetrics;
import com.google.android.datatransport.runtime.firebase.transport.LogEventDropped;

/**
 * Upkeep beside the store: reset, metrics collection, and dropped-event tallies.
 */
public interface EventStoreHelper {

  void reset();

  ClientMetrics getStatsCollector();

  /** Record a number of dropped events. */
  void recordDroppedEvents(long events, LogEventDropped.Reason reason, String logName);
}
