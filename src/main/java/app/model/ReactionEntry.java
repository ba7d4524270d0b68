package app.model;

/**
 * A reaction sent or received: the user id and when (ms), to skip repeats within five seconds.
 */
public class ReactionEntry {
    public String userId;
    public long time;
}
