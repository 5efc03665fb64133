/*
 * Routes lifecycle events to QueueAdapter. Only ON_DESTROY is handled: it calls
 * onActivityDestroyed when no logger is given or the logger approves the call.
 */
package com.ralvevia.mojopro.forward.queueFragment;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public class QueueAdapter_LifecycleAdapter implements GeneratedAdapter {

  final QueueAdapter mReceiver;

  QueueAdapter_LifecycleAdapter(QueueAdapter receiver) {
    this.mReceiver = receiver;
  }

  @Override
  public void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean onAny,
      MethodCallsLogger logger) {
    boolean hasLogger = logger != null;
    // The onAny pass returns at once, so calls happen only on the event-specific pass.
    if (onAny) {
      return;
    }
    if (event == Lifecycle.Event.ON_DESTROY) {
      if (!hasLogger || logger.approveCall("onActivityDestroyed", 1)) {
        mReceiver.onActivityDestroyed();
      }
      return;
    }
  }
}
