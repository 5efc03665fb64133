/*
 * Tracks whether a Bluetooth headset is connected, as LiveData together with a plain flag and the
 * device name. start requests the headset profile proxy, whose callback supplies the initial
 * state, and registers this receiver for adapter connection-state broadcasts that update the
 * LiveData afterwards. stop closes that proxy and unregisters the receiver, so every stop must
 * follow a start on the same instance.
 */
package com.ralvevia.mojopro.utils

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothManager
import android.bluetooth.BluetoothProfile
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import androidx.lifecycle.MutableLiveData

class BluetoothStateMonitor(private val appContext: Context) : BroadcastReceiver(),
    MonitorInterface {


    /**
     * Holds the proxy from onServiceConnected until stop closes it; it is null before the service
     * connects and again after it disconnects.
     */
    var mBluetoothHeadset: BluetoothProfile? = null
    /**
     * Only the proxy callbacks set this flag and onReceive does not, so it can differ from the
     * LiveData after later broadcasts.
     */
    var isHeadsetConnected = false
    var isBluetoothHeadphoneConnected: MutableLiveData<Boolean> = MutableLiveData(false)

    /**
     * Only the getter is synchronized; the setter is private and is called from the proxy callback
     * and from onReceive.
     */
    @get:Synchronized
    var deviceName: String? = ""
        private set

    override fun start() {
        val mBluetoothManager =
            appContext.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager
        val mBluetoothAdapter = mBluetoothManager.adapter
        mBluetoothAdapter.getProfileProxy(appContext,
            object : BluetoothProfile.ServiceListener {
                override fun onServiceDisconnected(profile: Int) {
                    isHeadsetConnected = false
                    isBluetoothHeadphoneConnected.value = false
                    mBluetoothHeadset = null
                }

                override fun onServiceConnected(profile: Int, proxy: BluetoothProfile) {
                    // For example, two connected devices give size 2, so the flag is true; an
                    // empty list gives false.
                    isHeadsetConnected = proxy.connectedDevices.size > 0
                    isBluetoothHeadphoneConnected.value = proxy.connectedDevices.size > 0
                    mBluetoothHeadset = proxy
                    // The last connected device of classic type wins; if none is classic,
                    // deviceName keeps its earlier value.
                    for (device in proxy.connectedDevices) {
                        if (device.type == BluetoothDevice.DEVICE_TYPE_CLASSIC) {
                            deviceName = device.name
                        }
                    }
                }
            },
            BluetoothProfile.HEADSET
        )
        appContext.registerReceiver(
            this,
            IntentFilter(BluetoothAdapter.ACTION_CONNECTION_STATE_CHANGED)
        )
    }

    override fun stop() {
        val mBluetoothManager =
            appContext.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager
        val mBluetoothAdapter = mBluetoothManager.adapter
        // The proxy passed here may still be null if the service never connected or has already
        // disconnected.
        mBluetoothAdapter.closeProfileProxy(
            BluetoothProfile.HEADSET,
            mBluetoothHeadset
        )
        appContext.unregisterReceiver(this)
    }

    override fun onReceive(context: Context, intent: Intent) {
        val extras = intent.extras
        // The !! throws on a broadcast without extras; a missing state key makes getInt return 0.
        val state = extras!!.getInt(BluetoothAdapter.EXTRA_CONNECTION_STATE)
        val device = intent.getParcelableExtra<BluetoothDevice>(BluetoothDevice.EXTRA_DEVICE)
        // Each broadcast overwrites the name, with null when the intent carries no device.
        deviceName = device?.name

        // Intermediate states such as connecting or disconnecting leave the LiveData unchanged.
        when (state) {
            BluetoothProfile.STATE_CONNECTED -> isBluetoothHeadphoneConnected.value =
                true
            BluetoothProfile.STATE_DISCONNECTED -> isBluetoothHeadphoneConnected.value =
                false
        }
    }
}
