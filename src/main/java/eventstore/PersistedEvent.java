package eventstore;

import runtime.EventInternal;
import runtime.TransportContext;

/**
 * Abstract view of an event read back from storage, exposing its row id, its transport context and
 * its payload.
 */
public abstract class PersistedEvent {
  public abstract long getId();

  public abstract TransportContext getTransportContext();

  public abstract EventInternal getEvent();
}
