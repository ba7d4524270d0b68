package app.callbacks;

public final class SendVideoTask implements Runnable {
    public final String sender;
    public final String content;
    public final String name;
    public final ChatPresenter presenter;
    public final String chatId;
    public final ei.g0_2 response;
    public final String url;
    public final long timestamp;

    public SendVideoTask(ChatPresenter presenter, String chatId, String sender, String content, String name, String url, long timestamp, ei.g0_2 response) {

        this.presenter = presenter;
        this.chatId = chatId;
        this.sender = sender;
        this.content = content;
        this.name = name;
        this.url = url;
        this.timestamp = timestamp;
        this.response = response;
    }

    @Override
    public final void run() {
        final ChatPresenter a = this.presenter;
        final String target = this.chatId;
        final String eid = this.sender;
        final String payload = this.content;
        final String thread = this.name;
        final String uid = this.url;
        final long timestamp = this.timestamp;
        final ei.g0_2 body = this.response;
        // The transaction starts only on an open realm; otherwise nothing is written, and a
        // Throwable describing the realm state is handed to h6.e_2.a().b.
        if (!a.activity.realm.isClosed()) {
            a.activity.realm.C(new DeleteMessageTransaction(a, target, eid, payload, thread, uid, timestamp, body), new j7.q_2(a), null);
        } else {
            h6.e_2 reporter = h6.e_2.a();
            StringBuilder message = android.support.v4.media.c_2.c("Realm was CLOSED when sending video. Realm loaded: ")
                    .append(a.activity.hasProfile).append(" Destroy Called: ");
            reporter.b(new Throwable(androidx.fragment.app.s0_2.d(a.activity, message)));
        }
    }
}
