/*
 * Publishes the forward queue from the MoJoSDK forward manager as a list of QueueItemViewModel and
 * mirrors that queue to SharedPref as JSON. When the LiveData becomes active, it posts the current
 * list and subscribes to the SDK's forward-file events and connection state, and each of these
 * rebuilds and reposts the whole list. onInactive drops those subscriptions. Files reported as
 * successful are gathered in forwardedFiles, which is restored from SharedPref on activation and
 * written back whenever a new success arrives.
 */
package com.ralvevia.mojopro.forward.queueFragment

import android.app.Application
import android.util.Log
import androidx.lifecycle.LiveData
import com.ralvevia.mojopro.utils.SharedPref
import com.ralvevia.mojosdk.MoJoSDK
import com.ralvevia.mojosdk.models.ForwardFile
import com.ralvevia.mojosdk.utils.Logger
import com.google.gson.Gson
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo

class ForwardFilesLiveData(val application: Application) : LiveData<List<QueueItemViewModel>>() {
    private val compositeDisposable = CompositeDisposable()
    val gson = Gson()
    /**
     * Files reported by onFileSuccess, persisted as JSON under "listOfForwardedFile".
     */
    var forwardedFiles = mutableListOf<ForwardFile>()

    /**
     * Rebuilds the full list from the manager on every call instead of patching one item. It uses
     * postValue, so it can run from whatever thread an SDK event arrives on. The raw queue is
     * saved under "resumeForward" on every refresh.
     */
    private fun fetchData() {
        val forwardList = MoJoSDK.getInstance().forwardManager.list
        val vmlist = forwardList.map { QueueItemViewModel(application, it) }
        Logger.e(this, "ViewModel list : $vmlist")
        postValue(vmlist)
        SharedPref.write("resumeForward", gson.toJson(forwardList))
    }

    private fun observeForwardFileChanges() {

        MoJoSDK.getInstance().forwardReactiveListener.run {
            onFileAdd().subscribe(
                { file ->
                    Logger.i(this@ForwardFilesLiveData, "on File Add : " + file.file.absolutePath)
                    fetchData()
                },
                { throwable ->
                    Log.d(
                        "Error",
                        throwable.message.toString()
                    )
                } //if there is an error, print error message
            )
                .addTo(compositeDisposable)

            onFileProgress().subscribe(
                { file ->
                    Logger.i(
                        this@ForwardFilesLiveData,
                        "on File Progress ${file.progress} : ${file.file.absolutePath}"
                    )
                    // Progress events for a file in PAUSING state are ignored and leave the posted
                    // list unchanged. Progress in any other state refreshes the list.
                    if (file.state == ForwardFile.ForwardFileState.PAUSING)
                        return@subscribe
                    fetchData()
                },
                { throwable -> Log.d("Error", throwable.message.toString()) }
            )
                .addTo(compositeDisposable)

            onFileError().subscribe(
                { file ->
                    Logger.e(
                        this@ForwardFilesLiveData,
                        "on File Error : " + file.file.absolutePath
                    )
                    fetchData()
                },
                { throwable -> Log.d("Error", throwable.message.toString()) }
            )
                .addTo(compositeDisposable)

            onFileRemove().subscribe(
                { file ->
                    Logger.i(
                        this@ForwardFilesLiveData,
                        "on File Remove : ${file.file.absolutePath}"
                    )
                    fetchData()
                },
                { throwable -> Log.d("Error", throwable.message.toString()) }
            )
                .addTo(compositeDisposable)

            onFileSuccess().subscribe(
                { file ->
                    Logger.i(
                        this@ForwardFilesLiveData,
                        "on File Success : ${file.file.absolutePath}"
                    )
                    fetchData()
                    // The duplicate check relies on ForwardFile equality, so a file succeeding
                    // twice is stored once. SharedPref is rewritten only when something new was
                    // added.
                    if (forwardedFiles.contains(file).not()) {
                        forwardedFiles.add(file)
                        SharedPref.write("listOfForwardedFile", gson.toJson(forwardedFiles))
                    }
                },
                { throwable -> Log.d("Error", throwable.message.toString()) }
            )
                .addTo(compositeDisposable)

            onFileStateChange().subscribe(
                { file ->
                    Logger.e(
                        this@ForwardFilesLiveData,
                        "on File State change to ${file.state} : ${file.file.absolutePath}"
                    )
                    fetchData()
                },
                { throwable -> Log.d("Error", throwable.message.toString()) }
            )
                .addTo(compositeDisposable)
        }

        // Every connection-state emission triggers a refresh; the emitted state itself is not
        // used.
        MoJoSDK.getInstance()
            .stateManager
            .rxConnectionState()
            .subscribe({ fetchData() }, { Log.d("Error", it.message.toString()) })
            .addTo(compositeDisposable)

    }

    override fun onActive() {
        super.onActive()
        // Posts the current queue before subscribing, so observers get data even if no event ever
        // fires.
        fetchData()
        observeForwardFileChanges()
        val gson = Gson()
        val json = SharedPref.read("listOfForwardedFile", "")
        // A missing or empty stored value leaves forwardedFiles untouched.
        if (json.isNullOrEmpty().not()) {
            val objects: Array<ForwardFile> = gson.fromJson(json, Array<ForwardFile>::class.java)
            // Replaces the entries already in memory with the stored files, so each activation
            // starts from the saved list.
            forwardedFiles.clear()
            forwardedFiles.addAll(objects.toList())
        }
    }

    override fun onInactive() {
        super.onInactive()

        // clear() disposes the subscriptions but keeps the container usable, so the next onActive
        // can add new ones. After dispose(), anything added later would be disposed immediately.
        compositeDisposable.clear()
    }
}
