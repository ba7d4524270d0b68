// Stand-in for LiTr MediaTransformer (MediaCodec transcoding can't run here): transform() copies the bytes of
// the first track's source file into its target on a worker thread and reports onStarted, onProgress and
// onCompleted (or onError / onCancelled) on the main looper, as the library does.
package com.linkedin.android.litr;

import android.content.Context;
import android.media.MediaCodec;
import android.os.Handler;
import android.os.Looper;

import com.linkedin.android.litr.analytics.TrackTransformationInfo;
import com.linkedin.android.litr.io.MediaSource;
import com.linkedin.android.litr.io.MediaTarget;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

public class MediaTransformer {
    public static final int GRANULARITY_NONE = 0;
    public static final int GRANULARITY_DEFAULT = 100;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    private final Map<String, Future<?>> jobs = new ConcurrentHashMap<>();

    public MediaTransformer(Context context) {
    }

    public void transform(String requestId, List<TrackTransform> trackTransforms, TransformationListener listener, int granularity) {
        jobs.put(requestId, executor.submit(() -> run(requestId, trackTransforms, listener, granularity)));
    }

    private void run(String id, List<TrackTransform> tracks, TransformationListener listener, int granularity) {
        List<TrackTransformationInfo> infos = new ArrayList<>();
        handler.post(() -> listener.onStarted(id));
        try {
            for (TrackTransform track : tracks) {
                TrackTransformationInfo info = new TrackTransformationInfo();
                info.setSourceFormat(track.getMediaSource().getTrackFormat(track.getSourceTrack()));
                info.setTargetFormat(track.getTargetFormat());
                infos.add(info);
            }
            TrackTransform first = tracks.get(0);
            MediaSource source = first.getMediaSource();
            MediaTarget target = first.getMediaTarget();
            for (TrackTransform track : tracks) target.addTrack(track.getMediaSource().getTrackFormat(track.getSourceTrack()), track.getTargetTrack());
            source.selectTrack(first.getSourceTrack());
            long total = Math.max(source.getSize(), 1);
            long done = 0;
            float reported = 0;
            ByteBuffer buffer = ByteBuffer.allocate(64 * 1024);
            MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
            for (int n; (n = source.readSampleData(buffer, 0)) > 0; source.advance()) {
                if (Thread.currentThread().isInterrupted()) {
                    handler.post(() -> listener.onCancelled(id, infos));
                    return;
                }
                info.set(0, n, source.getSampleTime(), source.getSampleFlags());
                target.writeSampleData(first.getTargetTrack(), buffer, info);
                buffer.clear();
                done += n;
                float progress = Math.min(1f, (float) done / total);
                if (granularity > 0 && progress - reported >= 1f / granularity) {
                    reported = progress;
                    handler.post(() -> listener.onProgress(id, progress));
                }
            }
            for (TrackTransform track : tracks) {
                track.getMediaSource().release();
                track.getMediaTarget().release();
            }
            handler.post(() -> {
                listener.onProgress(id, 1f);
                listener.onCompleted(id, infos);
            });
        } catch (RuntimeException e) {
            handler.post(() -> listener.onError(id, e, infos));
        } finally {
            jobs.remove(id);
        }
    }

    public void cancel(String requestId) {
        Future<?> job = jobs.remove(requestId);
        if (job != null) job.cancel(true);
    }

    public void release() {
        executor.shutdownNow();
        jobs.clear();
    }
}
