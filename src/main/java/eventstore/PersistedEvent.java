package eventstore;

import com.google.android.datatransport.runtime.EventInternal;
import com.google.android.datatransport.runtime.TransportContext;

/**
 * A stored event together with its row id and transport context.
 */
public abstract class PersistedEvent {
  public abstract long getId();

  public abstract TransportContext getTransportContext();

  public abstract EventInternal getEvent();
}
