package vast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.PowerManager;
import android.view.View;

import java.util.WeakHashMap;

/**
 * Tracks whether the screen is on and notifies listeners on every change. register installs a
 * receiver for screen-on and screen-off broadcasts once and seeds screenOn from PowerManager. The
 * receiver then updates screenOn and calls every listener. Listeners are keyed by View in a
 * WeakHashMap, so an entry goes away once its view is garbage collected.
 */
public final class ScreenStateMonitor {
    
    public static boolean registered = false;
    public static boolean screenOn;
    public static final WeakHashMap<View, ScreenStateListener> listeners = new WeakHashMap<>();
    public static final BroadcastReceiver screenReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            synchronized (ScreenStateMonitor.class) {
                // The filter admits only the two screen actions, so any action other than
                // ACTION_SCREEN_ON means the screen is off.
                screenOn = Intent.ACTION_SCREEN_ON.equals(intent.getAction());
            }
            // Iteration holds the map's lock. Code that adds or removes listeners must lock the
            // same map, or iteration can throw ConcurrentModificationException.
            synchronized (listeners) {
                for (ScreenStateListener listener : listeners.values()) {
                    listener.onScreenStateChanged();
                }
            }
        }
    };
    public static final IntentFilter screenFilter = new IntentFilter();
    
    static {
        screenFilter.addAction(Intent.ACTION_SCREEN_ON);
        screenFilter.addAction(Intent.ACTION_SCREEN_OFF);
    }

    
    /**
     * Registration runs at most once per process: the registered flag, checked under the class
     * lock, turns later calls into no-ops.
     */
    public static synchronized void register(Context context) {
        if (!registered) {
            synchronized (ScreenStateMonitor.class) {
                if (!registered) {
                    PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
                    screenOn = pm.isScreenOn();
                    // Registering on the application context ties the receiver to the application
                    // rather than to the caller's component.
                    context.getApplicationContext().registerReceiver(screenReceiver, screenFilter);
                    registered = true;
                }
            }
        }
    }

    
    public interface ScreenStateListener {
        void onScreenStateChanged();
    }
}
