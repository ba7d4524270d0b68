/*
 * Immutable set of limits for the event store, covering storage size, load batching,
 * critical-section timeout, cleanup age and per-row blob size. Callers read the values through the
 * AbstractEventStoreConfig getters, and equals, hashCode and toString each take all five fields
 * into account.
 */
package eventstore;

public final class EventStoreConfig extends AbstractEventStoreConfig {

  public final long maxStorageSizeInBytes;
  public final int loadBatchSize;
  public final int criticalSectionEnterTimeoutMs;
  public final long eventCleanUpAge;
  public final int maxBlobByteSizePerRow;

  public EventStoreConfig(
      long maxStorageSizeInBytes,
      int loadBatchSize,
      int criticalSectionEnterTimeoutMs,
      long eventCleanUpAge,
      int maxBlobByteSizePerRow) {
    this.maxStorageSizeInBytes = maxStorageSizeInBytes;
    this.loadBatchSize = loadBatchSize;
    this.criticalSectionEnterTimeoutMs = criticalSectionEnterTimeoutMs;
    this.eventCleanUpAge = eventCleanUpAge;
    this.maxBlobByteSizePerRow = maxBlobByteSizePerRow;
  }

  @Override
  public final int getCriticalSectionEnterTimeoutMs() {
    return criticalSectionEnterTimeoutMs;
  }

  @Override
  public final long getEventCleanUpAge() {
    return eventCleanUpAge;
  }

  @Override
  public final int getLoadBatchSize() {
    return loadBatchSize;
  }

  @Override
  public final int getMaxBlobByteSizePerRow() {
    return maxBlobByteSizePerRow;
  }

  @Override
  public final long getMaxStorageSizeInBytes() {
    return maxStorageSizeInBytes;
  }

  @Override
  public final boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Equality is checked against the abstract type through its getters, so another
    // AbstractEventStoreConfig implementation with the same five values is equal to this one.
    if (o instanceof AbstractEventStoreConfig) {
      AbstractEventStoreConfig that = (AbstractEventStoreConfig) o;
      return maxStorageSizeInBytes == that.getMaxStorageSizeInBytes()
          && loadBatchSize == that.getLoadBatchSize()
          && criticalSectionEnterTimeoutMs == that.getCriticalSectionEnterTimeoutMs()
          && eventCleanUpAge == that.getEventCleanUpAge()
          && maxBlobByteSizePerRow == that.getMaxBlobByteSizePerRow();
    }
    return false;
  }

  @Override
  public final int hashCode() {
    // For each field, the running hash is multiplied by 1000003 and the field is XORed in, with
    // int overflow wrapping. Starting from 1, the first step gives 1000003 before the first field
    // is mixed in. The long fields first fold their two 32-bit halves together.
    int h = 1;
    h *= 1000003;
    h ^= (int) ((maxStorageSizeInBytes >>> 32) ^ maxStorageSizeInBytes);
    h *= 1000003;
    h ^= loadBatchSize;
    h *= 1000003;
    h ^= criticalSectionEnterTimeoutMs;
    h *= 1000003;
    h ^= (int) ((eventCleanUpAge >>> 32) ^ eventCleanUpAge);
    h *= 1000003;
    h ^= maxBlobByteSizePerRow;
    return h;
  }

  @Override
  public final String toString() {
    return "EventStoreConfig{maxStorageSizeInBytes=" + maxStorageSizeInBytes
        + ", loadBatchSize=" + loadBatchSize
        + ", criticalSectionEnterTimeoutMs=" + criticalSectionEnterTimeoutMs
        + ", eventCleanUpAge=" + eventCleanUpAge
        + ", maxBlobByteSizePerRow=" + maxBlobByteSizePerRow
        + "}";
  }
}
