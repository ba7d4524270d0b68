// Stand-in for com.google.android.play:core AppUpdateInfo: what the store says about an update.
package com.google.android.play.core.appupdate;

/** Update state of the installed app. */
public class AppUpdateInfo {

    private final String packageName;
    private final int availableVersionCode;
    private final int updateAvailability;

    public AppUpdateInfo(String packageName, int availableVersionCode, int updateAvailability) {
        this.packageName = packageName;
        this.availableVersionCode = availableVersionCode;
        this.updateAvailability = updateAvailability;
    }

    public String packageName() {
        return packageName;
    }

    public int availableVersionCode() {
        return availableVersionCode;
    }

    public int updateAvailability() {
        return updateAvailability;
    }

    /** No update flow is allowed when no update is available. */
    public boolean isUpdateTypeAllowed(int appUpdateType) {
        return updateAvailability == com.google.android.play.core.install.model.UpdateAvailability.UPDATE_AVAILABLE;
    }
}
