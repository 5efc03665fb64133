/*
 * Holds the save-record screen's autosave flag and one event stream for each button click.
 */
package com.ralvevia.mojopro.record

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.ralvevia.mojopro.utils.Empty
import io.reactivex.subjects.PublishSubject

/**
 * ViewModel for Save Record Fragment section of the UI
 */
class SaveRecordViewModel : ViewModel() {

    /**
     * Starts as false until something sets it.
     */
    var autosaveForwardValue = MutableLiveData(false)

    /**
     * A PublishSubject delivers only clicks emitted after a subscriber attaches and replays none.
     */
    val deleteClicks = PublishSubject.create<Empty>()
    val saveClicks = PublishSubject.create<Empty>()
    val playRecordClicks = PublishSubject.create<Empty>()
    val filenameEditTextClicks = PublishSubject.create<Empty>()
}
