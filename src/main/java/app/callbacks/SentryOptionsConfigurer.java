/*
 * Implements two unrelated callbacks over three untyped fields. As a Sentry options callback it
 * fills SentryAndroidOptions from manifest metadata, adds the cache path, release, in-app package,
 * distinct id and Proguard UUID from the app's context, then passes the options to the wrapped
 * configurer and to integration setup along with class-availability flags computed first. As a
 * Realm transaction it stores a user as a deleted account, notifies the activity and reloads its
 * data from the same Realm. Each method casts the fields to its own types, so the constructor must
 * be given the types of the role that will run.
 */
package app.callbacks;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.res.AssetManager;
import android.os.Bundle;

import com.dranenix.dranenix.R;
import com.dranenix.dranenix.activity.MainActivity;

import app.session.UserDataStore;

import io.realm.Realm;
import io.sentry.android.core.SentryAndroidOptions;
import io.sentry.android.core.a0_2;
import io.sentry.android.core.d0_2;
import io.sentry.android.core.f0_2;
import io.sentry.android.core.i_2;
import io.sentry.android.core.l0_2;
import io.sentry.android.core.t;
import io.sentry.android.core.u_2;
import io.sentry.protocol.n_2;

import me.p2_2;
import me.q1_2;
import me.q2_2;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Properties;

public final class SentryOptionsConfigurer implements Realm.Transaction, q1_2.a_2 {
    /**
     * Read as the logger passed to setLogger by the options callback, and as the MainActivity by
     * the Realm transaction.
     */
    public final Object logger;
    /**
     * A Context for the options callback; the user id string for the transaction.
     */
    public final Object context;
    /**
     * The q1_2.a_2 that finally receives the options in the Sentry role; an extra string stored
     * with the user in the transaction.
     */
    public final Object configurer;

    public SentryOptionsConfigurer(Object o, Object o2, Object o3) {
        this.logger = o;
        this.context = o2;
        this.configurer = o3;
    }

    /**
     * Fills the options in a fixed order: manifest metadata inside one guarded block, then
     * context-derived values, then the wrapped configurer, then integrations, so each later step
     * sees and may replace what an earlier one set.
     */
    @Override
    public final void a(q2_2 sentryOptions) {
        final me.y_2 logger = (me.y_2) this.logger;
        final Context context = (Context) this.context;
        final q1_2.a_2 configurer = (q1_2.a_2) this.configurer;
        final SentryAndroidOptions options = (SentryAndroidOptions) sentryOptions;
        // Reading the field makes sure l0_2 is initialized
        final Date appStartDate = l0_2.a;
        // Each flag combines d0_2.a checks on class names; the Timber integration flag needs both
        // the Timber class and the Sentry Timber integration name to pass, and the fragment flag
        // needs both of its names.
        final boolean isTimberAvailable =
                d0_2.a("timber.log.Timber", options);
        final boolean isFragmentAvailable =
                d0_2.a(
                        "androidx.fragment.app.FragmentManager$FragmentLifecycleCallbacks", options)
                        && d0_2.a(
                        "io.sentry.android.fragment.FragmentLifecycleIntegration", options);
        final boolean isTimberIntegrationAvailable =
                isTimberAvailable && d0_2.a("io.sentry.android.timber.SentryTimberIntegration", options);
        final t buildInfo = new t(logger);
        final d0_2 classChecker = new d0_2();

        io.sentry.util.f_2.b(context, "The context is required.");
        // Falls back to the given context when it has no application context, so the later asset,
        // cache and package lookups still have a context.
        final Context appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        io.sentry.util.f_2.b(options, "The options object is required.");
        options.setLogger(logger);
        io.sentry.util.f_2.b(appContext, "The application context is required.");
        // Every metadata read sits inside this try; the first exception skips the remaining keys,
        // keeps values already set and is logged at error level by the catch below.
        try {
            options.getLogger();
            final Bundle metadata = u_2.a(appContext).metaData;
            final me.y_2 logger2 = options.getLogger();
            // Without a metadata bundle no manifest keys are applied, though the info log after
            // this block still runs.
            if (metadata != null) {
                options.setDebug(f0_2.a(metadata, logger2, "io.sentry.debug", options.isDebug()));
                // The level key is read only in debug mode; its default is the current level's
                // lower-case name, and the result is upper-cased for p2_2.valueOf, so an unknown
                // name throws and ends the metadata reads.
                if (options.isDebug()) {
                    final String diagnosticLevel = f0_2.e(metadata, logger2, "io.sentry.debug.level", options.getDiagnosticLevel().name().toLowerCase(Locale.ROOT));
                    if (diagnosticLevel != null) {
                        options.setDiagnosticLevel(p2_2.valueOf(diagnosticLevel.toUpperCase(Locale.ROOT)));
                    }
                }
                options.setAnrEnabled(f0_2.a(metadata, logger2, "io.sentry.anr.enable", options.isAnrEnabled()));
                // The auto-session key wins; the older session-tracking key, read first, only
                // supplies its fallback.
                options.setEnableAutoSessionTracking(f0_2.a(metadata, logger2, "io.sentry.auto-session-tracking.enable", f0_2.a(metadata, logger2, "io.sentry.session-tracking.enable", options.isEnableAutoSessionTracking())));
                // A sample rate already on the options is kept; otherwise a metadata result of
                // -1.0 leaves it unset.
                if (options.getSampleRate() == null) {
                    final Double d = f0_2.b(metadata, logger2, "io.sentry.sample-rate");
                    if (d != -1.0) {
                        options.setSampleRate(d);
                    }
                }
                options.setAnrReportInDebug(f0_2.a(metadata, logger2, "io.sentry.anr.report-debug", options.isAnrReportInDebug()));
                options.setAnrTimeoutIntervalMillis(f0_2.d(metadata, logger2, "io.sentry.anr.timeout-interval-millis", options.getAnrTimeoutIntervalMillis()));
                // A null DSN is logged as fatal and an empty one at debug level, but either is
                // still stored on the options.
                final String dsn = f0_2.e(metadata, logger2, "io.sentry.dsn", options.getDsn());
                if (dsn == null) {
                    options.getLogger().a(p2_2.FATAL, "DSN is required. Use empty string to disable SDK.");
                } else if (dsn.isEmpty()) {
                    options.getLogger().a(p2_2.DEBUG, "DSN is empty, disabling sentry-android");
                }
                options.setDsn(dsn);
                options.setEnableNdk(f0_2.a(metadata, logger2, "io.sentry.ndk.enable", options.isEnableNdk()));
                options.setEnableScopeSync(f0_2.a(metadata, logger2, "io.sentry.ndk.scope-sync.enable", options.isEnableScopeSync()));
                options.setRelease(f0_2.e(metadata, logger2, "io.sentry.release", options.getRelease()));
                options.setEnvironment(f0_2.e(metadata, logger2, "io.sentry.environment", options.getEnvironment()));
                options.setSessionTrackingIntervalMillis(f0_2.d(metadata, logger2, "io.sentry.session-tracking.timeout-interval-millis", options.getSessionTrackingIntervalMillis()));
                options.setEnableActivityLifecycleBreadcrumbs(f0_2.a(metadata, logger2, "io.sentry.breadcrumbs.activity-lifecycle", options.isEnableActivityLifecycleBreadcrumbs()));
                options.setEnableAppLifecycleBreadcrumbs(f0_2.a(metadata, logger2, "io.sentry.breadcrumbs.app-lifecycle", options.isEnableAppLifecycleBreadcrumbs()));
                options.setEnableSystemEventBreadcrumbs(f0_2.a(metadata, logger2, "io.sentry.breadcrumbs.system-events", options.isEnableSystemEventBreadcrumbs()));
                options.setEnableAppComponentBreadcrumbs(f0_2.a(metadata, logger2, "io.sentry.breadcrumbs.app-components", options.isEnableAppComponentBreadcrumbs()));
                options.setEnableUserInteractionBreadcrumbs(f0_2.a(metadata, logger2, "io.sentry.breadcrumbs.user-interaction", options.isEnableUserInteractionBreadcrumbs()));
                options.setEnableUncaughtExceptionHandler(f0_2.a(metadata, logger2, "io.sentry.uncaught-exception-handler.enable", options.isEnableUncaughtExceptionHandler()));
                options.setAttachThreads(f0_2.a(metadata, logger2, "io.sentry.attach-threads", options.isAttachThreads()));
                options.setAttachScreenshot(f0_2.a(metadata, logger2, "io.sentry.attach-screenshot", options.isAttachScreenshot()));
                options.setSendClientReports(f0_2.a(metadata, logger2, "io.sentry.send-client-reports", options.isSendClientReports()));
                options.setCollectAdditionalContext(f0_2.a(metadata, logger2, "io.sentry.additional-context", options.isCollectAdditionalContext()));
                // Same rule as the sample rate: an existing traces rate is kept and -1.0 leaves it
                // unset.
                if (options.getTracesSampleRate() == null) {
                    final Double d2 = f0_2.b(metadata, logger2, "io.sentry.traces.sample-rate");
                    if (d2 != -1.0) {
                        options.setTracesSampleRate(d2);
                    }
                }
                options.setTraceSampling(f0_2.a(metadata, logger2, "io.sentry.traces.trace-sampling", options.isTraceSampling()));
                options.setEnableAutoActivityLifecycleTracing(f0_2.a(metadata, logger2, "io.sentry.traces.activity.enable", options.isEnableAutoActivityLifecycleTracing()));
                options.setEnableActivityLifecycleTracingAutoFinish(f0_2.a(metadata, logger2, "io.sentry.traces.activity.auto-finish.enable", options.isEnableActivityLifecycleTracingAutoFinish()));
                options.setProfilingEnabled(f0_2.a(metadata, logger2, "io.sentry.traces.profiling.enable", options.isProfilingEnabled()));
                // An existing profiles rate is kept, and -1.0 from metadata leaves it unset.
                if (options.getProfilesSampleRate() == null) {
                    final Double d3 = f0_2.b(metadata, logger2, "io.sentry.traces.profiling.sample-rate");
                    if (d3 != -1.0) {
                        options.setProfilesSampleRate(d3);
                    }
                }
                options.setEnableUserInteractionTracing(f0_2.a(metadata, logger2, "io.sentry.traces.user-interaction.enable", options.isEnableUserInteractionTracing()));
                // The idle timeout is set only when the metadata read differs from the -1 default
                // passed in.
                final long d4 = f0_2.d(metadata, logger2, "io.sentry.traces.idle-timeout", -1L);
                if (d4 != -1L) {
                    options.setIdleTimeout(Long.valueOf(d4));
                }
                // Propagation targets come from the newer key; the older tracing-origins key is
                // read only when the newer key is absent and gave no non-empty list.
                List<String> list = f0_2.c(metadata, logger2, "io.sentry.traces.trace-propagation-targets");
                final boolean contains = metadata.containsKey("io.sentry.traces.trace-propagation-targets");
                if (!contains && (list == null || list.isEmpty())) {
                    list = f0_2.c(metadata, logger2, "io.sentry.traces.tracing-origins");
                }
                // When either key exists but no list came back, targets become an empty list; with
                // neither key and no list the existing targets stay.
                if ((metadata.containsKey("io.sentry.traces.trace-propagation-targets") || metadata.containsKey("io.sentry.traces.tracing-origins")) && list == null) {
                    options.setTracePropagationTargets(Collections.emptyList());
                } else if (list != null) {
                    options.setTracePropagationTargets(list);
                }
                // Unlike the other flags, frames tracking falls back to true rather than to the
                // current option value.
                options.setEnableFramesTracking(f0_2.a(metadata, logger2, "io.sentry.traces.frames-tracking", true));
                options.setProguardUuid(f0_2.e(metadata, logger2, "io.sentry.proguard-uuid", options.getProguardUuid()));
                n_2 sdkVersion;
                // A missing SDK version starts from an n_2 with two empty strings, which the
                // manifest name and version replace when present.
                if ((sdkVersion = options.getSdkVersion()) == null) {
                    sdkVersion = new n_2("", "");
                }
                final String sdkName = metadata.getString("io.sentry.sdk.name", sdkVersion.c);
                final p2_2 debug = p2_2.DEBUG;
                logger2.a(debug, "%s read: %s", new Object[]{"io.sentry.sdk.name", sdkName});
                io.sentry.util.f_2.b(sdkName, "name is required.");
                sdkVersion.c = sdkName;
                final String sdkVersionName = metadata.getString("io.sentry.sdk.version", sdkVersion.d);
                logger2.a(debug, "%s read: %s", new Object[]{"io.sentry.sdk.version", sdkVersionName});
                io.sentry.util.f_2.b(sdkVersionName, "version is required.");
                sdkVersion.d = sdkVersionName;
                // The version object is set back on the options only after both of its fields are
                // written.
                options.setSdkVersion(sdkVersion);
                options.setSendDefaultPii(f0_2.a(metadata, logger2, "io.sentry.send-default-pii", options.isSendDefaultPii()));
            }
            options.getLogger().a(p2_2.INFO, "Retrieving configuration from AndroidManifest.xml");
        }
        catch (Throwable t2) {
            options.getLogger().c(p2_2.ERROR, "Failed to read configuration from android manifest metadata.", t2);
        }
        // Runs outside the try, so the cache path, the app cache dir plus /sentry, is set even
        // when metadata reading failed.
        options.setCacheDirPath(new File(appContext.getCacheDir(), "sentry").getAbsolutePath());
        final PackageInfo packageInfo = u_2.b(appContext, 0, options.getLogger(), buildInfo);
        if (packageInfo != null) {
            if (options.getRelease() == null) {
                final String versionCode = u_2.c(packageInfo, buildInfo);
                options.setRelease(packageInfo.packageName + "@" + packageInfo.versionName + "+" + versionCode);
            }
            final String packageName = packageInfo.packageName;
            // Packages starting with android. aren't added to the in-app includes.
            if (packageName != null && !packageName.startsWith("android.")) {
                options.addInAppInclude(packageName);
            }
        }
        // A distinct id is generated only when none is set; a RuntimeException is logged and
        // leaves it unset.
        if (options.getDistinctId() == null) {
            try {
                options.setDistinctId(a0_2.a(appContext));
            }
            catch (RuntimeException t3) {
                options.getLogger().c(p2_2.ERROR, "Could not generate distinct Id.", t3);
            }
        }
        // With no Proguard UUID from metadata, the io.sentry.ProguardUuids property of the bundled
        // sentry-debug-meta.properties asset is used; a missing file, a read error or a malformed
        // file each log and store null.
        if (options.getProguardUuid() == null) {
            final me.y_2 logger4 = options.getLogger();
            AssetManager assetManager = appContext.getAssets();
            String property;
            // try-with-resources closes the asset stream on every path, including the catches
            // below.
            try (InputStream open = new BufferedInputStream(assetManager.open("sentry-debug-meta.properties"))) {
                final Properties properties = new Properties();
                properties.load(open);
                property = properties.getProperty("io.sentry.ProguardUuids");
                logger4.a(p2_2.DEBUG, "Proguard UUID found: %s", new Object[]{property});
            }
            catch (FileNotFoundException ex) {
                logger4.a(p2_2.INFO, "sentry-debug-meta.properties file was not found.");
                property = null;
            }
            catch (IOException ex2) {
                logger4.c(p2_2.ERROR, "Error getting Proguard UUIDs.", ex2);
                property = null;
            }
            catch (RuntimeException ex3) {
                logger4.c(p2_2.ERROR, "sentry-debug-meta.properties file is malformed.", ex3);
                property = null;
            }
            options.setProguardUuid(property);
        }

        // The wrapped configurer gets the options only after manifest, package and asset values
        // are in place, so whatever it changes replaces them.
        configurer.a(options);
        // Integration setup receives the fragment and Timber flags computed at the start, and the
        // original context rather than appContext.
        i_2.a(options, context, buildInfo, classChecker, isFragmentAvailable, isTimberIntegrationAvailable);
        l0_2.a(options, isFragmentAvailable, isTimberIntegrationAvailable);
    }

    /**
     * Marks the user as deleted: stores the record with the deletedAccount string as both name and
     * text plus the extra string from the constructor, then tells the activity and reloads it from
     * the transaction's Realm.
     */
    @Override
    public final void execute(Realm realm) {
        MainActivity activity = (MainActivity) this.logger;
        String userId = (String) this.context;
        String extra = (String) this.configurer;
        String deletedName = activity.getString(R.string.deletedAccount);
        String deletedText = activity.getString(R.string.deletedAccount);
        // Stores the user as a deleted account
        UserDataStore.storeUser(realm, userId, deletedName, 60, deletedText, "N", extra, 0L, 0, false, false);
        activity.onUserDeleted(userId);
        // The MainActivityRunnable goes through runOnUiThread so it reaches the main thread
        // whichever thread this transaction body runs on.
        activity.runOnUiThread(new MainActivityRunnable(activity, 1));
        activity.reloadFromRealm(realm);
    }
}
