package eventstore;

import metrics.ClientMetrics;
import metrics.LogEventDropped;

/**
 * Upkeep beside the store: reset, metrics collection, and dropped-event tallies.
 */
public interface EventStoreHelper {

  void reset();

  ClientMetrics getStatsCollector();

  /** Record a number of dropped events. */
  void recordDroppedEvents(long events, LogEventDropped.Reason reason, String logName);
}
