/*
 * Turns the forwarding SDK's reactive streams into LiveData for a queue screen and sends the
 * user's pause, resume, retry and delete actions to the SDK's forward manager. All subscriptions
 * start in the constructor through observeProperties and go into compositeDisposable, which
 * onCleared clears. Connection and forward states switch between the connecting and bitrate
 * indicators. Whenever a file reports IN_FORWARD, a JSON snapshot of it is saved in SharedPref
 * under "resumeFileForward". On a later CONNECTED state with an inactive live state and a
 * non-empty queue, that snapshot is read back to pick the file to resume.
 */
package com.ralvevia.mojopro.forward.queueFragment

import android.app.Application
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.ralvevia.mojopro.utils.Empty
import com.ralvevia.mojopro.utils.Event
import com.ralvevia.mojopro.utils.SharedPref
import com.ralvevia.mojosdk.MoJoSDK
import com.ralvevia.mojosdk.enums.ConnectionState
import com.ralvevia.mojosdk.enums.ForwardState
import com.ralvevia.mojosdk.enums.LiveState
import com.ralvevia.mojosdk.models.ForwardFile
import com.ralvevia.mojosdk.utils.Logger
import com.google.gson.Gson
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer
import io.reactivex.rxkotlin.addTo
import io.reactivex.subjects.PublishSubject
import rx.subjects.BehaviorSubject

class QueueFragmentViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * Holds every subscription made in observeProperties, so that clearing it in onCleared stops
     * the SDK streams from calling into this ViewModel after it is gone.
     */
    private val compositeDisposable = CompositeDisposable()
    private val _onPickFile = MutableLiveData<Event<Empty>>()
    private val _forwardStateCheck = MutableLiveData<ForwardState>()
    val bottomActionText = MutableLiveData<String>()
    /**
     * Assigned only in the CONNECTED branch when a stored snapshot exists, so reading it before
     * then throws UninitializedPropertyAccessException.
     */
    lateinit var forwardFile: ForwardFile
    lateinit var currentForwardFile: ForwardFile

    /**
     * Starts as GONE and stays hidden until a CONNECTED connection state or an ACTIVE forward
     * state shows it.
     */
    val _actionImageBitrateVisibility = MutableLiveData<Int>(View.GONE)
    private val _actionImageConnectingVisibility = MutableLiveData<Int>(View.GONE)
    val onSDKConnexionState = MoJoSDK.getInstance().stateManager.rxConnectionState()
    val forwardState = MoJoSDK.getInstance().reactiveListener.onForwardStateChange()
    val queueSize = MutableLiveData<Int>()

    val liveData = ForwardFilesLiveData(application)
    private val _formattedBitrate = MutableLiveData<Int>()
    /**
     * Fed by both rxForwardState and onForwardStateChange, so it carries states from either source
     * and replays the latest one to each new subscriber.
     */
    private var _forwardState: BehaviorSubject<ForwardState> = BehaviorSubject.create()

    val onClickResume = PublishSubject.create<Empty>()
    val onClickPause = PublishSubject.create<Empty>()
    val onClickSelect = PublishSubject.create<Empty>()
    val onClickDelete = PublishSubject.create<Empty>()
    val onClickDone = PublishSubject.create<Empty>()

    private val forwardPauseCompositeDisposable = CompositeDisposable()
    val gson = Gson()

    val forwardStateCheck: LiveData<ForwardState>
        get() = _forwardStateCheck

    val actionImageConnectingVisibility: LiveData<Int>
        get() = _actionImageConnectingVisibility

    val actionImageBitrateVisibility: LiveData<Int>
        get() = _actionImageBitrateVisibility

    val formattedBitrate: LiveData<Int>
        get() = _formattedBitrate

    val onPickFile: LiveData<Event<Empty>>
        get() = _onPickFile

    /**
     * The subscriptions go live as soon as the ViewModel is built, before any view observes the
     * LiveData.
     */
    init {
        observeProperties()
    }

    private fun observeProperties() {
        val stateManager = MoJoSDK.getInstance().stateManager
        val reactiveListener = MoJoSDK.getInstance().reactiveListener
        // Delivered on the main thread, and distinctUntilChanged drops repeats, so a second
        // CONNECTED in a row does not run the resume logic again.
        onSDKConnexionState.observeOn(AndroidSchedulers.mainThread())
            .distinctUntilChanged()
            .subscribe(object : Consumer<ConnectionState?> {
                override fun accept(connectionState: ConnectionState?) {
                    when (connectionState) {
                        ConnectionState.CONNECTING -> {
                            _actionImageBitrateVisibility.postValue(View.GONE)
                            _actionImageConnectingVisibility.postValue(View.VISIBLE)
                        }
                        ConnectionState.CONNECTED -> {
                            _actionImageBitrateVisibility.postValue(View.VISIBLE)
                            _actionImageConnectingVisibility.postValue(View.GONE)

                            val stateManager = MoJoSDK.getInstance().stateManager
                            // Auto-resume runs only while no live session is active and the
                            // forward queue has at least one file.
                            if (stateManager.liveState == LiveState.INACTIVE) {
                                val forwardManager = MoJoSDK.getInstance().forwardManager
                                val list = forwardManager.list
                                if (!list.isEmpty()) {
                                    // Resume the file that was being forwarded last, matched by file name
                                    var json = SharedPref.read("resumeFileForward", "")
                                    // An empty or missing value means no file was ever saved as in
                                    // forward, so no single file is resumed.
                                    if(!json.isNullOrEmpty()){
                                        // Matching is by file name only: the first queue entry
                                        // whose name equals the stored one is resumed, and break
                                        // skips any later entries with the same name.
                                        forwardFile = gson.fromJson(json, ForwardFile::class.java)
                                        for (i in list.indices) {
                                            val ff = list[i]
                                            if (ff.file.name == forwardFile.file.name) {
                                                MoJoSDK.getInstance().forwardManager.resume(list[i])
                                                break
                                            }
                                        }
                                    }
                                    // After 1000 ms the whole queue is resumed, whether or not a
                                    // named file was matched above.
                                    Handler(Looper.getMainLooper()).postDelayed(
                                        {
                                            MoJoSDK.getInstance().forwardManager.resume()
                                        }, 1000
                                    )
                                }
                            }
                        }
                        else -> {
                            // Covers every other state, including null, and hides both indicators.
                            _actionImageBitrateVisibility.postValue(View.GONE)
                            _actionImageConnectingVisibility.postValue(View.GONE)
                        }
                    }
                }

            }, object : Consumer<Throwable> {
                override fun accept(throwable: Throwable?) {
                    Log.d("Error", throwable?.message.toString())
                }
            }).addTo(compositeDisposable)

        // Each file event is logged with its progress. Only IN_FORWARD events overwrite the saved
        // snapshot, so it always holds the latest file seen in that state.
        MoJoSDK.getInstance().forwardReactiveListener.onFileStateChange()
            .subscribe(object : Consumer<ForwardFile> {

                override fun accept(ff: ForwardFile) {
                    val progress = ff.progress.toString()
                    val file = ff.file
                    Logger.i(this@QueueFragmentViewModel,"on File Progress $progress : ${file.absolutePath}")
                    when (ff.state) {
                        ForwardFile.ForwardFileState.IN_FORWARD -> {
                            val json = gson.toJson(ff)
                            SharedPref.write("resumeFileForward", json)
                        }
                        else -> {
                        }
                    }
                }
            }, object : Consumer<Throwable> {
                override fun accept(throwable: Throwable?) {
                    Log.d("Error", throwable?.message.toString())
                }
            }).addTo(compositeDisposable)
        // Every forward state is posted for observers. ACTIVE also shows the bitrate indicator,
        // while any other state leaves both indicators as they were.
        stateManager.rxForwardState()
            .subscribe(object : Consumer<ForwardState> {
                override fun accept(forwardState: ForwardState?) {
                    _forwardStateCheck.postValue(forwardState)
                    when (forwardState) {
                        ForwardState.ACTIVE -> {
                            _actionImageBitrateVisibility.postValue(View.VISIBLE)
                            _actionImageConnectingVisibility.postValue(View.GONE)
                        }
                        else -> {
                        }
                    }
                    _forwardState.onNext(forwardState)
                }

            }, object : Consumer<Throwable> {
                override fun accept(throwable: Throwable?) {
                    Log.d("Error", throwable?.message.toString())
                }
            }).addTo(compositeDisposable)

        // A bitrate whose Int value is not positive becomes 0. For example, -1 posts 0, while 2500
        // posts 2500 unchanged.
        reactiveListener.onConnectionInfo()
            .map { foi -> if (foi.totalTxBitrate.toInt() > 0) foi.totalTxBitrate else 0 }
            .subscribe(object : Consumer<Int> {
                override fun accept(integer: Int?) {
                    // postValue is used because this stream has no observeOn and may emit off the
                    // main thread.
                    _formattedBitrate.postValue(integer)
                }

            }, object : Consumer<Throwable> {
                override fun accept(throwable: Throwable?) {
                    Log.d("Error", throwable?.message.toString())
                }
            }).addTo(compositeDisposable)

        reactiveListener.onForwardStateChange()
            .subscribe(object : Consumer<ForwardState> {
                override fun accept(forwardState: ForwardState?) {
                    _forwardState.onNext(forwardState)
                }
            }).addTo(compositeDisposable)
    }

    /**
     * Acts on the file's current state. An IN_FORWARD file is paused only if it has some progress
     * or the device is NOT_CONNECTED, so progress 0 while connected does nothing. A PAUSED file is
     * resumed and then the whole queue is resumed. WAITING pauses the file, ERROR retries it, and
     * any other state is ignored.
     */
    fun pauseOrResume(forwardFile: ForwardFile) {
        val file = forwardFile.file
        Logger.d(this,"Pause / resume / retry file " + file.absolutePath)
        when (forwardFile.state) {
            ForwardFile.ForwardFileState.IN_FORWARD -> {
                if (forwardFile.progress > 0 || MoJoSDK.getInstance().stateManager.connectionState == ConnectionState.NOT_CONNECTED) {
                    MoJoSDK.getInstance().forwardManager.pause(forwardFile)
                }
            }
            ForwardFile.ForwardFileState.PAUSED -> {
                MoJoSDK.getInstance().forwardManager.resume(forwardFile)
                MoJoSDK.getInstance().forwardManager.resume()
            }
            ForwardFile.ForwardFileState.WAITING ->
                MoJoSDK.getInstance().forwardManager.pause(forwardFile)
            ForwardFile.ForwardFileState.ERROR ->
                MoJoSDK.getInstance().forwardManager.retry(forwardFile)
            else -> {
            }
        }
    }

    /**
     * Logs the path, then asks the forward manager to remove the file from its queue.
     */
    fun delete(forwardFile: ForwardFile) {
        val file = forwardFile.file
        Logger.d(this,"Delete file " + file.absolutePath)
        MoJoSDK.getInstance().forwardManager.remove(forwardFile)
    }

    /**
     * clear disposes the subscriptions while keeping the container usable, and it runs before the
     * base class cleanup.
     */
    override fun onCleared() {
        compositeDisposable.clear()
        super.onCleared()
    }

}
