package app.ads;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import androidx.work.impl.background.systemalarm.SystemAlarmService;

import java.util.Objects;

public abstract class ConstraintProxyReceiver extends BroadcastReceiver {
    public static final int SOURCE_ID;

    static {
        SOURCE_ID = 0;
        Logger.tag("ConstraintProxy");
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        Logger logger = Logger.get();
        Objects.toString(intent);
        logger.getClass();
        String tag = WorkConstants.TAG;
        // Only the constraints-changed action reaches the service. Nothing from the received
        // intent is passed on.
        Intent intent2 = new Intent(context, SystemAlarmService.class);
        intent2.setAction("ACTION_CONSTRAINTS_CHANGED");
        context.startService(intent2);
    }
}
