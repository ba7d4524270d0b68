// Stand-in for com.google.android.play:core AppUpdateManagerFactory. Its manager always answers
// UPDATE_NOT_AVAILABLE (this build is the newest there is), so no update flow ever starts.
package com.google.android.play.core.appupdate;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.google.android.play.core.install.model.UpdateAvailability;
import com.google.android.play.core.tasks.CompletedTask;
import com.google.android.play.core.tasks.Task;

/** Creates the AppUpdateManager. */
public final class AppUpdateManagerFactory {

    private AppUpdateManagerFactory() {
    }

    public static AppUpdateManager create(Context context) {
        final String packageName = context.getPackageName();
        return new AppUpdateManager() {
            @Override
            public Task<AppUpdateInfo> getAppUpdateInfo() {
                int versionCode = 0;
                try {
                    PackageInfo info = context.getPackageManager().getPackageInfo(packageName, 0);
                    versionCode = info.versionCode;
                } catch (PackageManager.NameNotFoundException | RuntimeException ignored) {
                }
                return CompletedTask.forResult(new AppUpdateInfo(packageName, versionCode, UpdateAvailability.UPDATE_NOT_AVAILABLE));
            }

            @Override
            public boolean startUpdateFlowForResult(AppUpdateInfo appUpdateInfo, int appUpdateType, Activity activity, int requestCode) {
                return false;
            }
        };
    }
}
