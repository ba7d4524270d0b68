/*
 * Orders chat items newest first by timestamp plus timeOffset.
 */
package app.callbacks;

import db.ChatItem;

import java.util.Comparator;

public final class TimestampComparator implements Comparator<ChatItem> {
  @Override
  public final int compare(final ChatItem chatItem, final ChatItem chatItem2) {
    final long first = chatItem.timestamp + chatItem.timeOffset;
    final long second = chatItem2.timestamp + chatItem2.timeOffset;
    int result;
    // Explicit comparisons avoid overflow from subtracting longs. For example, 100+5 against 103+0
    // gives 105 > 103, so -1 places the first item earlier.
    if (first == second) {
      result = 0;
    }
    else if (first > second) {
      result = -1;
    }
    else {
      result = 1;
    }
    return result;
  }
}
