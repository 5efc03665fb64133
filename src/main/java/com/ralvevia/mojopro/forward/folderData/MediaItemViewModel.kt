/*
 * Emits the wrapped item on each play click through a PublishSubject, which subscribers see only
 * as a read-only Observable.
 */
package com.ralvevia.mojopro.forward.folderData

import androidx.lifecycle.ViewModel

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

class MediaItemViewModel (val mediaItem: MediaFacer) : ViewModel() {

    private val _onPlayClick = PublishSubject.create<MediaFacer>()
    val onPlayClick: Observable<MediaFacer>
        get() = _onPlayClick

    /**
     * Only subscribers already attached receive the emission, and earlier clicks are not replayed.
     */
    fun onPlayClick() {
        _onPlayClick.onNext(mediaItem)
    }
}
