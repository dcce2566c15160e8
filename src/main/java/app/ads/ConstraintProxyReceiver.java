/*
 * Turns any broadcast it receives into an ACTION_CONSTRAINTS_CHANGED start request for
 * SystemAlarmService and ignores the incoming intent's contents. onReceive is final, so subclasses
 * cannot change this forwarding. The static block fixes SOURCE_ID at 0 and builds a
 * "ConstraintProxy" logger tag when the class loads.
 */
package app.ads;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import androidx.work.Logger;
import androidx.work.impl.background.systemalarm.SystemAlarmService;

import java.util.Objects;

public abstract class ConstraintProxyReceiver extends BroadcastReceiver {
    public static final int SOURCE_ID;

    static {
        SOURCE_ID = 0;
        Logger.tagWithPrefix("ConstraintProxy");
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        Logger logger = Logger.get();
        Objects.toString(intent);
        logger.getClass();
        String tag = WorkConstants.TAG;
        // An explicit intent naming SystemAlarmService goes to that service alone, and only the
        // action string tells it what changed.
        Intent serviceIntent = new Intent(context, SystemAlarmService.class);
        serviceIntent.setAction("ACTION_CONSTRAINTS_CHANGED");
        context.startService(serviceIntent);
    }
}
