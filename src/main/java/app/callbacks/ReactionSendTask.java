/*
 * Runnable that, like the reaction dispatch task, also carries an OkHttp Response. When the
 * activity's Realm is open it starts an async ChatTransactionTask of kind 1 with the captured
 * fields and the response, with TransactionSuccessListener kind 3 on success. When the Realm is
 * closed it records a non-fatal Crashlytics event with the activity's hasProfile and
 * isDestroyCalled flags.
 */
package app.callbacks;

import okhttp3.Response;
import listeners.TransactionSuccessListener;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

public final class ReactionSendTask implements Runnable {

	public final UploadCallbackAlt owner;
	public final String userId;
	public final String reactionType;
	public final String name;
	public final String photoUrl;
	public final long timestamp;
	public final String extra;
	public final Response realmReference;

	public ReactionSendTask(
			UploadCallbackAlt owner,
			String userId,
			String reactionType,
			String name,
			String photoUrl,
			long timestamp,
			String extra,
			Response realmReference) {
		this.owner = owner;
		this.userId = userId;
		this.reactionType = reactionType;
		this.name = name;
		this.photoUrl = photoUrl;
		this.timestamp = timestamp;
		this.extra = extra;
		this.realmReference = realmReference;
	}

	@Override
	public void run() {
		// The Realm check happens when the task runs, not when it was created, so a Realm closed
		// in between is caught.
		if (!owner.activity.realm.isClosed()) {
			// The Response is neither read nor closed here; ChatTransactionTask receives it as is.
			owner.activity.realm.executeTransactionAsync(new ChatTransactionTask(owner, userId, reactionType, name, photoUrl, timestamp, extra, realmReference, 1), new TransactionSuccessListener(owner, 3), null);
		} else {
			FirebaseCrashlytics.getInstance().recordException(new Throwable(new StringBuilder("Realm was CLOSED when sending reaction. Realm loaded: ")
							.append(owner.activity.hasProfile).append(" Destroy Called: ").append(owner.activity.isDestroyCalled).toString()));
		}
	}
}
