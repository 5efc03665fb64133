/*
 * Dispatches lifecycle events to HUDViewModel. ON_START calls onStart$app_release and ON_STOP
 * calls onStop$app_release, and each call is skipped when a logger is given and does not approve
 * it.
 */
package com.ralvevia.mojopro.hud;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public class HUDViewModel_LifecycleAdapter implements GeneratedAdapter {

  final HUDViewModel mReceiver;

  HUDViewModel_LifecycleAdapter(HUDViewModel receiver) {
    this.mReceiver = receiver;
  }

  @Override
  public void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean onAny,
      MethodCallsLogger logger) {
    boolean hasLogger = logger != null;
    // Returning on the onAny pass means each event leads to at most one call here.
    if (onAny) {
      return;
    }
    if (event == Lifecycle.Event.ON_START) {
      if (!hasLogger || logger.approveCall("onStart$app_release", 1)) {
        mReceiver.onStart$app_release();
      }
      return;
    }
    if (event == Lifecycle.Event.ON_STOP) {
      if (!hasLogger || logger.approveCall("onStop$app_release", 1)) {
        mReceiver.onStop$app_release();
      }
      return;
    }
  }
}
