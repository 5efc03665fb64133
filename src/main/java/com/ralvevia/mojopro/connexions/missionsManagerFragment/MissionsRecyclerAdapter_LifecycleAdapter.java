/*
 * Forwards lifecycle events to a MissionsRecyclerAdapter. Only ON_DESTROY has an effect: it calls
 * the adapter's onActivityDestroyed.
 */
package com.ralvevia.mojopro.connexions.missionsManagerFragment;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public class MissionsRecyclerAdapter_LifecycleAdapter implements GeneratedAdapter {
    final MissionsRecyclerAdapter mReceiver;

    MissionsRecyclerAdapter_LifecycleAdapter(MissionsRecyclerAdapter receiver) {
        this.mReceiver = receiver;
    }

    @Override
    public void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean onAny, MethodCallsLogger logger) {
        boolean hasLogger = logger != null;
        // Dispatch for observers of every event does nothing here, so only the specific destroy
        // event reaches the receiver.
        if (onAny) {
            return;
        }
        if (event == Lifecycle.Event.ON_DESTROY) {
            // With a logger present, approveCall can refuse a repeat of this method for the same
            // event.
            if (!hasLogger || logger.approveCall("onActivityDestroyed", 1)) {
                mReceiver.onActivityDestroyed();
            }
        }
    }
}
