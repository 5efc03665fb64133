/*
 * Turns MoJoSDK reactive streams into LiveData and Rx subjects for the main screen, with the
 * selected drawer item driving what is observed. The drawer selection lives in a BehaviorSubject
 * and feeds two pipelines started from init. One combines live state with whether the first drawer
 * item is shown, toggling bitrate visibility and a one-second connection info poll. The other
 * reloads the configuration when the fifth drawer item is entered while a reload is needed.
 * Subscriptions sit in two CompositeDisposables that are disposed in onCleared.
 */
package com.ralvevia.mojopro

import android.app.Application
import android.util.Log
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.toLiveData
import com.ralvevia.mojopro.enums.DrawerItem
import com.ralvevia.mojopro.extensions.toViewVisibility
import com.ralvevia.mojopro.utils.DrawerIdData
import com.ralvevia.mojopro.utils.Empty
import com.ralvevia.mojosdk.MoJoSDK
import com.ralvevia.mojosdk.enums.ConfigState
import com.ralvevia.mojosdk.enums.IntercomState
import com.ralvevia.mojosdk.enums.LiveState
import com.ralvevia.mojosdk.models.DeviceInfo
import com.ralvevia.mojosdk.models.Message
import io.reactivex.BackpressureStrategy
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.Observables
import io.reactivex.rxkotlin.addTo
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import java.util.Locale
import java.util.concurrent.TimeUnit

class MainViewModel(application: Application) : AndroidViewModel(application) {


    val onSDKMessage: Observable<Message> = MoJoSDK.getInstance().reactiveListener.onMessage()
    val onIntercomState: Observable<IntercomState> = MoJoSDK.getInstance().stateManager.rxIntercomState()

    val interComState = MutableLiveData(false)

    private val _canDisplayStreamBitrate = BehaviorSubject.createDefault<Boolean>(false)
    val _onCellularBitrate = BehaviorSubject.createDefault<String>("0 KBps")
    val _onWifiBitrate = BehaviorSubject.createDefault<String>("0 KBps")
    val _onEthernetBitrate = BehaviorSubject.createDefault<String>("0 KBps")

    var visibilitydrawerRecyclerView = MutableLiveData(false)

    val isPreviewActive = MutableLiveData(false)

    var visibilityGridView = MutableLiveData(false)

    /**
     * Emits "On" when at least one cellular link is reported, otherwise "Off". LATEST backpressure
     * keeps only the newest value for the LiveData, which subscribes only while it is observed.
     */
    val networkCheck = MoJoSDK.getInstance().reactiveListener.onConnectionInfo()
        .map { it.totalCellularLinks }
        .map { if (it > 0) "On" else "Off" }
        .toFlowable(BackpressureStrategy.LATEST)
        .toLiveData()


    val wifiStateText = MoJoSDK.getInstance().reactiveListener.onConnectionInfo()
        .map { it.totalWifiLinks }
        .map { if (it > 0) "On" else "Off" }
        .toFlowable(BackpressureStrategy.LATEST)
        .toLiveData()

    val ethernetCheck = MoJoSDK.getInstance().reactiveListener.onConnectionInfo()
        .map { it.totalEthernetLinks }
        .map { if (it > 0) "On" else "Off" }
        .toFlowable(BackpressureStrategy.LATEST)
        .toLiveData()

    /**
     * Updated only when the stream bitrate is at most 1000, so it keeps its old value while the
     * Mbps branch is taken.
     */
    var streamLinksValue = 0
    /**
     * Counts connection info emissions since the last refresh of the bitrate texts.
     */
    private var speed = 0

    // Link bitrates are refreshed only every few connection info updates
    val streamBitrateText =


        MoJoSDK.getInstance().reactiveListener.onConnectionInfo()
            .map {
                var bitrateSecondText = bitrateTextTmp

                // Trace from speed 0: emissions one to four see 0, 1, 2 and 3, so the fifth is the
                // first refresh. It resets to 0 and is incremented to 1, so every fourth emission
                // after that refreshes. Until the first refresh the text is the empty
                // bitrateTextTmp.
                if (speed > SPEED_CALLBACK) {

                    // The comparison is strict, so 2500 gives "2.5 Mbps" but 1000 gives "1000
                    // Kbps". Locale.US keeps the dot as the decimal separator.
                    if (it.streamBitrate > 1000) {
                        val fixedValue = String.format(Locale.US, "%.1f", it.streamBitrate / 1000f)
                        bitrateSecondText = "$fixedValue Mbps"
                    } else {
                        streamLinksValue = it.streamBitrate
                        bitrateSecondText = "$streamLinksValue Kbps"
                    }

                    // Only the first link of each type is reported, and an empty list yields "0
                    // Kbps".
                    val cellularBitrate = if (it.cellularLinks.size > 0) {
                        if (it.cellularLinks[0].txBitrate > 1000) {
                            val fixedValue =
                                String.format(Locale.US, "%.1f", it.cellularLinks[0].txBitrate / 1000f)
                            "$fixedValue Mbps"
                        } else {
                            "${it.cellularLinks[0].txBitrate} Kbps"
                        }
                    } else {
                        "0 Kbps"
                    }
                    // These pushes are side effects of the map, so the per-link subjects only
                    // change while streamBitrateText is being observed.
                    _onCellularBitrate.onNext(cellularBitrate)

                    val wifiBitrate = if (it.wifiLinks.size > 0) {

                        if (it.wifiLinks[0].txBitrate > 1000) {
                            val fixedValue =
                                String.format(Locale.US, "%.1f", it.wifiLinks[0].txBitrate / 1000f)
                            "$fixedValue Mbps"
                        } else {
                            "${it.wifiLinks[0].txBitrate} Kbps"
                        }
                    } else {
                        "0 Kbps"
                    }
                    _onWifiBitrate.onNext(wifiBitrate)

                    val ethernetBitrate = if (it.ethernetLinks.size > 0) {
                        if (it.ethernetLinks[0].txBitrate > 1000) {
                            val fixedValue =
                                String.format(Locale.US, "%.1f", it.ethernetLinks[0].txBitrate / 1000f)
                            "$fixedValue Mbps"
                        } else {
                            "${it.ethernetLinks[0].txBitrate} Kbps"
                        }
                    } else {
                        "0 Kbps"
                    }
                    _onEthernetBitrate.onNext(ethernetBitrate)

                    speed = 0
                }
                speed += 1
                // Saved so the emissions between refreshes repeat the last computed text.
                bitrateTextTmp = bitrateSecondText
                bitrateSecondText
            }

            .toFlowable(BackpressureStrategy.LATEST)
            .toLiveData()

    val streamBitrateVisibility =
        _canDisplayStreamBitrate.map { it.toViewVisibility }
            .toFlowable(BackpressureStrategy.LATEST)
            .toLiveData()


    val missionState = MutableLiveData(false)

    val forwardIconVisibility = MutableLiveData(false)

    val battryLevel = MutableLiveData<DeviceInfo.BatteryLevel>()

    var isConnected = MutableLiveData(false)

    var isPortraitMode = MutableLiveData(false)


    private val SPEED_CALLBACK = 3
    private var bitrateTextTmp = ""
    val onClickbitRateLive = PublishSubject.create<Empty>()

    init {
        // Initializers and init blocks run in declaration order, so this runs before the field at
        // 165 reads getDrawerData()[0].
        DrawerIdData.addToDrawer()
    }

    private val liveCompositeDisposable = CompositeDisposable()
    private val compositeDisposable = CompositeDisposable()
    private val _drawerItemId = BehaviorSubject.createDefault<DrawerItem>(DrawerIdData.getDrawerData()[0])

    var drawerItems: List<DrawerItem> = DrawerIdData.getDrawerData()

    init {
        // Subscribers attached by the next two calls receive this current value at once, because
        // BehaviorSubject replays its latest item.
        _drawerItemId.onNext(DrawerIdData.getDrawerData()[0])

        observeProperties()
        observeConfigurationProperties()
    }


    val drawerItemId: Observable<DrawerItem>
        get() {
            return _drawerItemId
        }

    /**
     * Reselecting the same item is ignored downstream by the distinctUntilChanged operators.
     */
    fun selectDrawerItemId(itemId: DrawerItem) {
        _drawerItemId.onNext(itemId)
    }


    private fun observeProperties() {
        val isLiveRunning = MoJoSDK
            .getInstance()
            .reactiveListener
            .onLiveStateChange()
            .map { state ->
                state == LiveState.RUNNING
            }

        val isLiveScreen = drawerItemId.map {
            it == DrawerIdData.getDrawerData()[0]
        }

        // combineLatest emits only after both sources have emitted. distinctUntilChanged means
        // polling starts or stops only on a transition, so repeated true values cannot stack
        // intervals.
        val disposable = Observables
            .combineLatest(isLiveRunning, isLiveScreen) { flag1, flag2 ->
                flag1 && flag2
            }
            .distinctUntilChanged()
            .subscribe({ flag ->
                if (flag) {
                    _canDisplayStreamBitrate.onNext(true)
                    startObservingConnectionInfo()
                } else {

                    _canDisplayStreamBitrate.onNext(false)
                    stopObservingConnectionInfo()
                }
            }, { error ->
                Log.d("Error", error.message.toString())
            })

        disposable.addTo(compositeDisposable)
    }


    private fun startObservingConnectionInfo() {
        // The value returned by getConnectionInfo is discarded; the call itself is the point. The
        // first tick comes after one second, on RxJava's computation scheduler.
        val disposable = Observable.interval(1, TimeUnit.SECONDS)
            .map { MoJoSDK.getInstance().getConnectionInfo() }
            .subscribe()

        disposable.addTo(liveCompositeDisposable)
    }

    private fun stopObservingConnectionInfo() {
        // clear() disposes the running poll but leaves the container usable, so a later start can
        // add to it again. dispose() would not allow that.
        liveCompositeDisposable.clear()
    }

    override fun onCleared() {
        super.onCleared()
        // Both containers are disposed here, so a running poll does not outlive the view model.
        compositeDisposable.dispose()
        liveCompositeDisposable.dispose()
    }


    private fun observeConfigurationProperties() {
        val configState = MoJoSDK
            .getInstance()
            .stateManager
            .rxConfigState()

        val currentDrawerItemId = drawerItemId.distinctUntilChanged()
        // skip(1) shifts this stream by one element so that zipping currentDrawerItemId with it
        // yields (previous, current) pairs. Without the skip each pair would hold the same item
        // twice.
        val previousDrawerItemId = drawerItemId.distinctUntilChanged().skip(1)

        // For items A then E, where E is the fifth drawer item, the lambda gets (A, E): its first
        // argument is the earlier item. Pair therefore puts the newly selected E first, and the
        // filter passes because A differs from E.
        val drawerChange = currentDrawerItemId
            .zipWith(previousDrawerItemId) { previous, current ->
                Pair(current, previous)
            }
            .filter { (current, previous) ->
                previous != DrawerIdData.getDrawerData()[4] && current == DrawerIdData.getDrawerData()[4]
            }
            .withLatestFrom(configState)
            { _drawerItemId, configState -> configState }

        val disposable = drawerChange
            .filter { it == ConfigState.NEED_RELOAD }
            .subscribe({
                // After an error the stream terminates and is only logged, so later drawer changes
                // no longer trigger reloads.
                MoJoSDK.getInstance().reloadConfiguration()
            }, { error ->
                Log.d("Error", error.message.toString())
            })
        disposable.addTo(compositeDisposable)
    }

}
