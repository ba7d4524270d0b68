/*
 * Immutable value that pairs an event's row id with its transport context and payload;
 * EventStore.persist returns it. The constructor rejects a null context or event, so equals,
 * hashCode and toString can use both without null checks. Equality goes through the PersistedEvent
 * getters, so any PersistedEvent subclass holding the same three values compares equal.
 */
package eventstore;

import runtime.EventInternal;
import runtime.TransportContext;

public final class AutoPersistedEvent extends PersistedEvent {
  public final long id;
  public final TransportContext transportContext;
  public final EventInternal event;

  public AutoPersistedEvent(long id, TransportContext transportContext, EventInternal event) {
    this.id = id;
    if (transportContext == null) {
      throw new NullPointerException("Null transportContext");
    }
    this.transportContext = transportContext;
    if (event == null) {
      throw new NullPointerException("Null event");
    }
    this.event = event;
  }

  @Override
  public final long getId() {
    return id;
  }

  @Override
  public final TransportContext getTransportContext() {
    return transportContext;
  }

  @Override
  public final EventInternal getEvent() {
    return event;
  }

  @Override
  public final boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof PersistedEvent) {
      PersistedEvent that = (PersistedEvent) o;
      return id == that.getId()
          && transportContext.equals(that.getTransportContext())
          && event.equals(that.getEvent());
    }
    return false;
  }

  @Override
  public final int hashCode() {
    int h = 1;
    h *= 1000003;
    // Folds the 64-bit id into 32 bits by XORing its high and low halves. For example, id
    // 0x100000002 gives 1 ^ 2 = 3.
    h ^= (int) ((id >>> 32) ^ id);
    h *= 1000003;
    h ^= transportContext.hashCode();
    h *= 1000003;
    h ^= event.hashCode();
    return h;
  }

  @Override
  public final String toString() {
    return "PersistedEvent{id=" + id
        + ", transportContext=" + transportContext
        + ", event=" + event
        + "}";
  }
}
