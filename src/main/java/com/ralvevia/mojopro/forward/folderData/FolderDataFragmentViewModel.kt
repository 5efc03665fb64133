/*
 * Screen state that outlives configuration changes. It holds a ForwardFilesLiveData built from the
 * application, plus one PublishSubject for each button action, each emitting Empty per click.
 * Subscribers receive only the clicks emitted after they subscribe.
 */
package com.ralvevia.mojopro.forward.folderData

import android.app.Application

import androidx.lifecycle.AndroidViewModel

import com.ralvevia.mojopro.forward.queueFragment.ForwardFilesLiveData
import com.ralvevia.mojopro.utils.Empty

import io.reactivex.subjects.PublishSubject

class FolderDataFragmentViewModel(application: Application) : AndroidViewModel(application) {
    val liveData = ForwardFilesLiveData(application)
    val onClickClose: PublishSubject<Empty> = PublishSubject.create()
    val onClickSelect: PublishSubject<Empty> = PublishSubject.create()
    val onClickDelete: PublishSubject<Empty> = PublishSubject.create()
    val onClickQueue: PublishSubject<Empty> = PublishSubject.create()
    val onClickForward: PublishSubject<Empty> = PublishSubject.create()
}
