/*
 * Keeps at most one wake lock that turns the screen on and keeps it on; acquiring replaces any
 * held lock, and releasing frees it.
 */
package vn.belrotro.bigoclip.gcm;

import android.content.Context;
import android.os.PowerManager;

public class Controller {
	private PowerManager.WakeLock wakeLock;

	public void acquireWakeLock(Context context) {
		// Released first, so repeated acquires never leave an earlier lock held.
		if (wakeLock != null)
			wakeLock.release();

		PowerManager pm = (PowerManager) context
				.getSystemService(Context.POWER_SERVICE);

		wakeLock = pm
				.newWakeLock((PowerManager.FULL_WAKE_LOCK
						| PowerManager.ACQUIRE_CAUSES_WAKEUP | PowerManager.ON_AFTER_RELEASE),
						"WakeLock");

		wakeLock.acquire();
	}

	public void releaseWakeLock() {
		// Releasing wake lock
		if (wakeLock != null)
			wakeLock.release();

		// Cleared so that a second release does nothing.
		wakeLock = null;
	}
}
