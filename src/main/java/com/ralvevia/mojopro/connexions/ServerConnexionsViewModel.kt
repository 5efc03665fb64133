/*
 * Keeps editable copies of one server profile's fields as RxJava BehaviorSubjects, each seeded
 * from the profile passed in, so views can observe and push changes one field at a time.
 * getProfile writes each subject's current value back into that same profile object and returns
 * it. Callers therefore receive the original instance, changed in place, rather than a new
 * profile.
 */
package com.ralvevia.mojopro.connexions

import androidx.lifecycle.ViewModel
import com.ralvevia.mojosdk.configuration.ServerProfile
import io.reactivex.subjects.BehaviorSubject
import java.util.Optional

class ServerConnexionsViewModel(private val serverProfile: ServerProfile) : ViewModel() {
    val id = BehaviorSubject.createDefault(serverProfile.id)
    val name = BehaviorSubject.createDefault(serverProfile.name)
    val serverType = BehaviorSubject.createDefault(serverProfile.serverType)
    val deviceIdentifier = BehaviorSubject.createDefault(serverProfile.deviceIdentifier)
    val channelProfileId = BehaviorSubject.createDefault(serverProfile.channelProfileId)
    val ipAddress = BehaviorSubject.createDefault(serverProfile.ipAddress)
    val atpPort = BehaviorSubject.createDefault(serverProfile.atpPort)
    val sipPort = BehaviorSubject.createDefault(serverProfile.sipPort)
    val username = BehaviorSubject.createDefault(serverProfile.username)
    val password = BehaviorSubject.createDefault(serverProfile.password)
    val autoConnectEnabled = BehaviorSubject.createDefault(serverProfile.autoConnectEnabled)
    val aesKeyEnabled = BehaviorSubject.createDefault(serverProfile.aesKeyEnabled)
    val aesKey = BehaviorSubject.createDefault(serverProfile.aesKey)
    /**
     * Wrapped in Optional because RxJava 2 subjects reject null values, so a profile with no
     * recorded connection starts as Optional.empty().
     */
    val lastConnectionDate = BehaviorSubject.createDefault(
        Optional.ofNullable(serverProfile.lastConnectionDate)
    )

    /**
     * Edits made through the subjects reach the profile only when this runs. Each call copies the
     * latest values again into the constructor's instance.
     */
    fun getProfile(): ServerProfile {
        serverProfile.id = id.value
        serverProfile.name = name.value
        serverProfile.serverType = serverType.value
        serverProfile.deviceIdentifier = deviceIdentifier.value
        serverProfile.channelProfileId = channelProfileId.value
        serverProfile.ipAddress = ipAddress.value
        serverProfile.atpPort = atpPort.value
        serverProfile.sipPort = sipPort.value
        serverProfile.username = username.value
        serverProfile.password = password.value
        serverProfile.autoConnectEnabled = autoConnectEnabled.value
        serverProfile.aesKeyEnabled = aesKeyEnabled.value
        serverProfile.aesKey = aesKey.value
        serverProfile.autoConnectEnabled = autoConnectEnabled.value

        // An empty Optional skips the assignment, so clearing the date through the subject leaves
        // any date already stored on the profile in place.
        if (lastConnectionDate.value!!.isPresent) {
            serverProfile.lastConnectionDate = lastConnectionDate.value!!.get()
        }

        return serverProfile
    }
}
