/*
 * Publishes the SDK's current missions as row items and reloads them each time the LiveData gains
 * its first active observer. fetchData builds a new MissionItemViewModel for every mission and
 * posts the list. The value therefore arrives later on the main thread and replaces earlier rows
 * with fresh, unselected ones.
 */
package com.ralvevia.mojopro.connexions.missionsManagerFragment

import android.app.Application

import androidx.lifecycle.LiveData

import com.ralvevia.mojosdk.MoJoSDK
import com.ralvevia.mojosdk.utils.Logger

class MissionsItemViewModelsLiveData(val application: Application) : LiveData<List<MissionItemViewModel>>() {
    fun fetchData() {
        val missionList = MoJoSDK.getInstance().missions

        Logger.e(this, "missionList size : " + missionList.size)

        // An empty mission list still posts an empty list rather than leaving the value unset.
        val missionViewModels = missionList.map { MissionItemViewModel(application, it) }
        val missionViewModelsMutable = missionViewModels.toMutableList()
        Logger.e(this, "ViewModel list : $missionViewModelsMutable")
        postValue(missionViewModelsMutable)
    }

    override fun onActive() {
        super.onActive()
        fetchData()
        observeForwardFileChanges()
    }

    override fun onInactive() {
        super.onInactive()
    }

    private fun observeForwardFileChanges() {
    }
}
