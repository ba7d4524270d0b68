/*
 * Contract for a persistent, per-transport event queue. Events are persisted, loaded per transport
 * context, and then marked as succeeded or failed; a next-call time is kept for each context. It
 * extends Closeable so the backing storage can be released.
 */
package eventstore;

import java.io.Closeable;

import runtime.EventInternal;
import runtime.TransportContext;

public interface EventStore extends Closeable {

  boolean hasPendingEvents(TransportContext transportContext);

  int getEventCount();

  Iterable<PersistedEvent> loadEventsFor(TransportContext transportContext);

  AutoPersistedEvent persist(TransportContext transportContext, EventInternal event);

  void recordFailure(Iterable<PersistedEvent> events);

  void recordSuccess(Iterable<PersistedEvent> events);

  void setNextCallTime(long nextCallTimeMs, TransportContext transportContext);

  long getNextCallTime(TransportContext transportContext);

  Iterable<TransportContext> getTransportContexts();
}
