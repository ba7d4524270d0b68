/*
 * Runnable that saves an outgoing reaction: if the activity's Realm is still open it starts an
 * async RealmReactionTransaction with the captured fields and a TransactionSuccessHandler of kind
 * 4; otherwise it records a non-fatal Crashlytics event carrying the activity's hasProfile and
 * isDestroyCalled flags.
 */
package app.callbacks;

import handlers.TransactionSuccessHandler;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

public final class ReactionDispatchTask implements Runnable {

	public final UploadCallbackAlt owner;
	public final String userId;
	public final String reactionType;
	public final String name;
	public final String photoUrl;
	public final long timestamp;
	public final String extra;

	public ReactionDispatchTask(
			UploadCallbackAlt owner,
			String userId,
			String reactionType,
			String name,
			String photoUrl,
			long timestamp,
			String extra) {
		this.owner = owner;
		this.userId = userId;
		this.reactionType = reactionType;
		this.name = name;
		this.photoUrl = photoUrl;
		this.timestamp = timestamp;
		this.extra = extra;
	}

	@Override
	public void run() {

		if (!owner.activity.realm.isClosed()) { // Check if Realm was closed at send time
			// The error callback is null, so a failed transaction has no handler here.
			owner.activity.realm.executeTransactionAsync(new RealmReactionTransaction(owner, userId, reactionType, name, photoUrl, timestamp, extra), new TransactionSuccessHandler(owner, 4), null);
		} else {
			// The recorded text reads, for example, "Realm was CLOSED when sending reaction. Realm
			// loaded: true Destroy Called: false".
			FirebaseCrashlytics.getInstance().recordException(new Throwable(new StringBuilder("Realm was CLOSED when sending reaction. Realm loaded: ")
							.append(owner.activity.hasProfile).append(" Destroy Called: ").append(owner.activity.isDestroyCalled).toString()));
		}
	}
}
