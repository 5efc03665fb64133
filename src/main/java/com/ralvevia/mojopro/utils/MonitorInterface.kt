/*
 * Start and stop contract implemented by the Bluetooth and wired headset monitors.
 */
package com.ralvevia.mojopro.utils

interface MonitorInterface {
    fun start()
    fun stop()
}
