/*
 * Presents one ForwardFile as a queue row. Its name, modification time, length and progress are
 * read once at construction, and a content Uri is built through FileProvider. The status label and
 * visibility getters read the file's state on every call, so they follow the current state
 * whenever the binding re-evaluates. Click events go through private subjects and are exposed only
 * as Observables.
 */
package com.ralvevia.mojopro.forward.queueFragment

import android.app.Application
import android.net.Uri
import android.view.View

import androidx.core.content.FileProvider
import androidx.lifecycle.AndroidViewModel

import com.ralvevia.mojopro.R
import com.ralvevia.mojopro.utils.Empty
import com.ralvevia.mojosdk.models.ForwardFile

import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject

import java.io.File

class QueueItemViewModel(
    application: Application,
    val forwardFile: ForwardFile,
) : AndroidViewModel(application) {

    /**
     * Only this class can emit. Pause/resume and delete events carry the ForwardFile, so one
     * subscriber can tell which row was clicked.
     */
    private val _onSelectClick: PublishSubject<Empty> = PublishSubject.create()
    private val _onPauseResumeClick: PublishSubject<ForwardFile> = PublishSubject.create()
    private val _onDeleteClick: PublishSubject<ForwardFile> = PublishSubject.create()

    val onSelectClick: Observable<Empty>
        get() = _onSelectClick

    val onPauseResumeClick: Observable<ForwardFile>
        get() = _onPauseResumeClick

    val onDeleteClick: Observable<ForwardFile>
        get() = _onDeleteClick

    private val compositeDisposable = CompositeDisposable()

    private val _canDisplaySucess = BehaviorSubject.createDefault(false)
    val onPlayClick : PublishSubject<Empty> = PublishSubject.create()

    var name: String = forwardFile.file.name
    var file: File = forwardFile.file

    val uri: Uri
    /**
     * The authority is the package name plus ".provider". getUriForFile throws
     * IllegalArgumentException for a file outside the provider's configured paths, so construction
     * fails for such a file.
     */
    init {
        uri = FileProvider.getUriForFile(
            application.applicationContext,
            application.applicationContext.packageName + ".provider",
            file
        )
    }

    /**
     * lastModified and length return 0 when the file does not exist, and neither value is
     * refreshed later.
     */
    val createdAt: Long = forwardFile.file.lastModified()
    val size: Long = forwardFile.file.length()
    val duration: File = forwardFile.file
    /**
     * A null progress binds as 0.
     */
    var progress =  forwardFile.progress ?: 0
    var actionSuccessVisibility =  forwardFile.state == ForwardFile.ForwardFileState.SUCCESS

    fun onPauseResumeClick(){
        _onPauseResumeClick.onNext(forwardFile)
    }

    /**
     * Labels the action the row offers next. PAUSED and PAUSING give resume, WAITING and
     * IN_FORWARD give pause, and ERROR gives the error text. Any other state, such as SUCCESS,
     * gives an empty string.
     */
    fun getStatusName(): String {

        val text = when (forwardFile.state) {
            ForwardFile.ForwardFileState.ERROR -> getApplication<Application>().resources.getString(
                R.string.error
            )

            ForwardFile.ForwardFileState.PAUSED -> getApplication<Application>().resources.getString(
                R.string.forwardResume
            )

            ForwardFile.ForwardFileState.PAUSING -> getApplication<Application>().resources.getString(
                R.string.forwardResume
            )
            ForwardFile.ForwardFileState.WAITING -> getApplication<Application>().resources.getString(
                R.string.forwardPause
            )

            ForwardFile.ForwardFileState.IN_FORWARD -> getApplication<Application>().resources.getString(
                R.string.forwardPause
            )

            else -> ""
        }

        return text
    }

    /**
     * Across the three visibility getters, no state makes more than one of them VISIBLE, and
     * SUCCESS hides all three.
     */
    fun getActionForwardInProgressVisibility(): Int {
        val visibility = when (forwardFile.state) {
            ForwardFile.ForwardFileState.IN_FORWARD -> View.VISIBLE
            else -> View.GONE
        }

        return visibility
    }

    /**
     * Visible only for PAUSING. A WAITING item gets the out-of-progress action instead.
     */
    fun getActionForwardWaitingVisibility(): Int {
        return when (forwardFile.state) {
            ForwardFile.ForwardFileState.PAUSING -> View.VISIBLE
            else -> View.GONE
        }
    }

    /**
     * PAUSED, ERROR and WAITING share this action, which getStatusName labels resume, error and
     * pause respectively.
     */
    fun getActionForwardOutProgressVisibility(): Int {
        return when (forwardFile.state) {
            ForwardFile.ForwardFileState.PAUSED -> View.VISIBLE
            ForwardFile.ForwardFileState.ERROR -> View.VISIBLE
            ForwardFile.ForwardFileState.WAITING -> View.VISIBLE

            else -> View.GONE
        }
    }

}
