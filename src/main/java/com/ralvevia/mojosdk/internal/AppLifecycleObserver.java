/*
 * Each annotated lifecycle callback below pushes Empty.VOID into its own PublishSubject, and the
 * getters hand out those same subjects as Observables, so subscribers can listen but not emit.
 */
package com.ralvevia.mojosdk.internal;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.ralvevia.mojosdk.utils.Empty;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

/**
 * Observes the process lifecycle (ProcessLifecycleOwner) and turns its events into streams:
 * create, foreground (ON_START) and background (ON_STOP).
 */
public class AppLifecycleObserver implements LifecycleObserver {

    /**
     * A PublishSubject replays nothing, so a subscriber added after ON_CREATE fired never sees it.
     */
    private PublishSubject<Empty> _onAppCreate = PublishSubject.create();
    public Observable<Empty> rxOnAppCreate() { return _onAppCreate; }

    private PublishSubject<Empty> _onAppForeground = PublishSubject.create();
    public Observable<Empty> rxOnAppForeground() { return _onAppForeground; }

    private PublishSubject<Empty> _onAppBackground = PublishSubject.create();
    public Observable<Empty> rxOnAppBackground() { return _onAppBackground; }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    void onAppCreate() {
        _onAppCreate.onNext(Empty.VOID);
    }

    /**
     * ON_START and ON_STOP may fire many times in a process, so the foreground and background
     * streams can emit repeatedly.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    void onAppForeground() {
        _onAppForeground.onNext(Empty.VOID);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    void onAppBackground() {
        _onAppBackground.onNext(Empty.VOID);
    }
}
