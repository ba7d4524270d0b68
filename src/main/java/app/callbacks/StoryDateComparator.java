/*
 * Orders StoryItem objects by timestamp, largest first, and treats equal timestamps as equal.
 */
package app.callbacks;

import java.util.Comparator;

import db.StoryItem;

public final class StoryDateComparator implements Comparator
{
    // Newest first
    @Override
    public final int compare(Object first, Object second)
    {
        StoryItem firstItem = (StoryItem) first;
        StoryItem secondItem = (StoryItem) second;
        // Compares the values instead of subtracting them, so large long values cannot overflow.
        // For example, 200 against 100 gives -1, which puts 200 first.
        return firstItem.timestamp == secondItem.timestamp ? 0 : firstItem.timestamp > secondItem.timestamp ? -1 : 1;
    }
}
