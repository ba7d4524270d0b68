/*
 * Saves a sent audio message through an async Realm transaction built from the upload callback's
 * data, with a success callback tied to the same owner. When the activity's Realm is already
 * closed, nothing is saved and a Throwable is reported to Crashlytics, with the activity's
 * hasProfile and isDestroyCalled flags in its message.
 */
package app.callbacks;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

public final class SendAudioTask implements Runnable {
	public final UploadResponseCallback owner;
	public final String chatId;
	public final String userId;
	public final String userName;
	public final String avatarUrl;
	public final String photoUrl;
	public final String thumbnailUrl;
	public final String filePath;
	public final long duration;
	
	public SendAudioTask(UploadResponseCallback owner, String chatId, String userId, String userName, String avatarUrl, String photoUrl, String thumbnailUrl, String filePath, long duration) {
		this.owner = owner;
		this.chatId = chatId;
		this.userId = userId;
		this.userName = userName;
		this.avatarUrl = avatarUrl;
		this.photoUrl = photoUrl;
		this.thumbnailUrl = thumbnailUrl;
		this.filePath = filePath;
		this.duration = duration;
	}
	
	@Override
	public void run() {
		// The closed check comes first because executeTransactionAsync on a closed Realm throws
		// IllegalStateException.
		if (!owner.activity.realm.isClosed()) {
			owner.activity.realm.executeTransactionAsync(new AudioMessageTransaction(owner, chatId, userId, userName, avatarUrl, photoUrl, thumbnailUrl, filePath, duration), new com.appodeal.ads.adapters.admob.rewarded_video.a_2(owner, 3), null);
		} else {
			final FirebaseCrashlytics reporter = FirebaseCrashlytics.getInstance();
			// A resulting message reads, for example, "Realm was CLOSED when sending audio. Realm
			// loaded: true Destroy Called: false", where hasProfile fills the "Realm loaded" slot;
			// recording a new Throwable gives a report without throwing.
			final StringBuilder builder = new StringBuilder("Realm was CLOSED when sending audio. Realm loaded: ").append(owner.activity.hasProfile).append(" Destroy Called: ");
			final String message = builder.append(owner.activity.isDestroyCalled).toString();
			reporter.recordException(new Throwable(message));
		}
	}
}
