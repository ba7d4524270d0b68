package app.callbacks;

/**
 * Same flow as AudioSendRunnable, but with no response object. It writes through
 * MainRealmTransaction.
 */
public final class AudioSendFallbackRunnable implements Runnable {
    public final AudioPresenter owner;
    public final String userId;
    public final String messageId;
    public final String filePath;
    public final String description;
    public final long duration;
    public final String extra;

    public AudioSendFallbackRunnable(AudioPresenter owner, String userId, String messageId, String filePath, String description, long duration, String extra) {
        this.owner = owner;
        this.userId = userId;
        this.messageId = messageId;
        this.filePath = filePath;
        this.description = description;
        this.duration = duration;
        this.extra = extra;
    }

    @Override
    public final void run() {
        if (!owner.activity.realm.isClosed()) {
            // The mic button is clickable again only while the Realm is open.
            owner.activity.binding.micButton.setClickable(true);
            owner.activity.realm.executeTransactionAsync(new MainRealmTransaction(owner,
                    userId, messageId, filePath, description, duration, extra),
                    new com.applovin.exoplayer2.a.q0_2(owner, 5), null);
        } else {
            // When the Realm is closed nothing is written. Only the state, including realmLoaded,
            // is reported as a Throwable.
            h6.e_2.a().b(new Throwable(androidx.fragment.app.s0_2.d(owner.activity,
                    android.support.v4.media.c_2.c("Realm was CLOSED when sending audio. Realm loaded: ")
                            .append(owner.activity.realmLoaded).append(" Destroy Called: "))));
        }
    }
}
