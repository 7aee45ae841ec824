/*
 * Finishes the Activity passed to the second constructor whenever a broadcast it is registered for
 * arrives, whatever the intent's action or extras.
 */
package com.jalnorex.screenrecorder.screenrecording.videoeditor.broadcast;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class ExitAllActivityReceiver extends BroadcastReceiver {
    public Activity activity;
    public ExitAllActivityReceiver() {

    }

    public ExitAllActivityReceiver(Activity mActivity) {
        activity = mActivity;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        activity.finish();
    }
}
