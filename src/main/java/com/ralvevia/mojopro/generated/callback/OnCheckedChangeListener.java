/*
 * Adapts CompoundButton check changes to a shared Listener. It tags each call with the sourceId
 * fixed at construction, so one listener can serve many buttons and tell them apart by that
 * number. The button and its new checked state are passed on unchanged.
 */
package com.ralvevia.mojopro.generated.callback;

public final class OnCheckedChangeListener implements android.widget.CompoundButton.OnCheckedChangeListener {
    final Listener mListener;
    final int mSourceId;
    public OnCheckedChangeListener(Listener listener, int sourceId) {
        this.mListener = listener;
        this.mSourceId = sourceId;
    }

    @Override
    public void onCheckedChanged(android.widget.CompoundButton callbackArg_0,
                                 boolean callbackArg_1) {

        this.mListener._internalCallbackOnCheckedChanged(this.mSourceId , callbackArg_0, callbackArg_1);
    }
    public interface Listener {
        void _internalCallbackOnCheckedChanged(int sourceId , android.widget.CompoundButton callbackArg_0,
                                               boolean callbackArg_1);
    }
}
