/*
 * A DialogFragment whose onStart and onStop, after calling the superclass, report this class's
 * simple name to NBSApplicationStateMonitor as started or stopped, using the same calls the
 * monitor offers for activities.
 */
package com.dradafen.mobile.ec.ui.common;

import android.support.v4.app.DialogFragment;

import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
public class TradePWDDialog extends DialogFragment implements TraceFieldInterface {
    @Override
    public void onStart() {
        super.onStart();
        NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getSimpleName());
    }

    @Override
    public void onStop() {
        super.onStop();
        NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getSimpleName());
    }
}
