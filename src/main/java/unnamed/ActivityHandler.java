/*
 * Handler that routes two message codes to the owning FragmentActivity, and passes any other code
 * to the base Handler.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;

public final class ActivityHandler extends Handler {
    final FragmentActivity activity;

    public ActivityHandler(FragmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message msg) {
        switch (msg.what) {

            case 1:
                if (activity.f) {
                    activity.a(false);
                }
                return;

            case 2:
                activity.onResumeFragments();
                activity.b.b();
                return;
        }

        // Codes 1 and 2 return early, so only other codes reach the default handling.
        super.handleMessage(msg);
    }
}
