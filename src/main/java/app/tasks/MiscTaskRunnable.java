package app.tasks;

import android.app.job.JobParameters;
import android.app.job.JobService;
import android.media.MediaPlayer;
import android.net.Uri;

import androidx.fragment.app.s0_2;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService;
import com.dranenix.dranenix.activity.FullProfileActivity;
import com.dranenix.dranenix.activity.MainActivity;

import crash.ErrorReporter;

import java.io.IOException;

import monitoring.MonitoringOptions;
import monitoring.ReportHub;

// Runs one of several small tasks; kind selects which one.
public final class MiscTaskRunnable implements Runnable {
    public final Object target;
    public final Object argument;
    public final int kind;

    /**
     * kind picks the case in run(). Any value other than 0 to 5 is forwarded to the Sentry helper
     * with the ReportHub.
     */
    public MiscTaskRunnable(int kind, Object target, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                InterceptingDatabase database = (InterceptingDatabase) this.target;
                String str = (String) this.argument;
                runtime.Checks.checkParameter(database, "this$0");
                runtime.Checks.checkParameter(str, "$sql");
                database.getClass();
                throw null;
            }

            case 1: {
                com.applovin.exoplayer2.l.w_2.a((com.applovin.exoplayer2.l.w_2) this.target,
                        (com.applovin.exoplayer2.l.w_2.b_2) this.argument);
                return;
            }

            case 2: {
                JobService jobService = (JobInfoSchedulerService) this.target;
                JobParameters jobParameters = (JobParameters) this.argument;
                int schedulerState = JobInfoSchedulerService.c;
                // wantsReschedule is false, so the system treats the job as done and does not
                // retry it.
                jobService.jobFinished(jobParameters, false);
                return;
            }

            case 3: {
                FullProfileActivity fullProfileActivity = (FullProfileActivity) this.target;
                db.MessageEntry messageEntry = (db.MessageEntry) this.argument;
                int i = FullProfileActivity.INITIAL_FLAG;
                fullProfileActivity.getClass();
                String audioUrl = messageEntry.audioUrl;
                // Only starts playback when nothing has been played yet
                if (fullProfileActivity.playingUrl.isEmpty()) {
                    // playingUrl is set before preparing. A failed prepare still leaves it
                    // non-empty, so later runs of this case skip playback.
                    fullProfileActivity.playingUrl = audioUrl;
                    MediaPlayer mediaPlayer = new MediaPlayer();
                    fullProfileActivity.mediaPlayer = mediaPlayer;
                    try {
                        mediaPlayer.reset();
                        fullProfileActivity.mediaPlayer.setDataSource(fullProfileActivity.context, Uri.parse(audioUrl));
                        // Stream type 3 is AudioManager.STREAM_MUSIC.
                        fullProfileActivity.mediaPlayer.setAudioStreamType(3);
                        // prepare() is synchronous and blocks the calling thread until the URL
                        // source is ready.
                        fullProfileActivity.mediaPlayer.prepare();
                        fullProfileActivity.mediaPlayer.start();
                    } catch (RuntimeException | IOException e) {
                        ErrorReporter reporter = ErrorReporter.getInstance();
                        reporter.report(e);
                    }
                }
                return;
            }

            case 4: {
                MainActivity.MediaSeenCallback callback = (MainActivity.MediaSeenCallback) this.target;
                String mediaId = (String) this.argument;
                // This is the same closed-realm guard as DispatchRunnable kind 5. Nothing is sent
                // while the realm is closed.
                if (callback.mainActivity.realm.isClosed()) {
                    ErrorReporter reporter = ErrorReporter.getInstance();
                    StringBuilder sb = new StringBuilder();
                    sb.append("Realm was CLOSED when sending media seen. Realm loaded: ");
                    sb.append(callback.mainActivity.hasProfile);
                    sb.append(" Destroy Called: ");
                    Throwable throwable = new Throwable(s0_2.d(callback.mainActivity, sb));
                    reporter.report(throwable);
                    return;
                }
                callback.mainActivity.realm.C(new com.applovin.exoplayer2.a.w_2(5, callback, mediaId),
                        new com.appodeal.ads.adapters.admob.rewarded_video.a_2(callback, 4), null);
                return;
            }

            case 5: {
                ((ReportHub) this.target).flush(((MonitoringOptions) this.argument).getFlushTimeoutMillis());
                return;
            }

            default: {
                ((io.sentry.android.core.q_2) this.target).e((ReportHub) this.argument);
                return;
            }
        }
    }
}
