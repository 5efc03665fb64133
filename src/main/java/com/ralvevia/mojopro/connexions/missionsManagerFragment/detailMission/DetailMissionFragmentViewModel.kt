/*
 * Holds the mission shown by the detail dialog, exposes two PublishSubjects that the fragment
 * subscribes to for cancel and select clicks, and writes comment edits both to the mission object
 * and to the SDK.
 */
package com.ralvevia.mojopro.connexions.missionsManagerFragment.detailMission

import androidx.lifecycle.ViewModel

import com.ralvevia.mojopro.connexions.missionsManagerFragment.MissionItemViewModel
import com.ralvevia.mojopro.utils.Empty
import com.ralvevia.mojosdk.MoJoSDK
import com.ralvevia.mojosdk.enums.ConnectionState

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

class DetailMissionFragmentViewModel(
    missionItemViewModel: MissionItemViewModel
) : ViewModel() {
    val mission: MissionItemViewModel = missionItemViewModel

    private val missionItemViewModel = missionItemViewModel
    val cancelDetailClicks = PublishSubject.create<Empty>()
    val selectMissionClicks = PublishSubject.create<Empty>()
    val onConnexionState: Observable<ConnectionState> = MoJoSDK.getInstance().stateManager.rxConnectionState()

    /**
     * Updates the in-memory mission first, then sends the id and new comment to the SDK; mission
     * and missionItemViewModel are the same object.
     */
    fun updateMissionComment(newComment: String){
        this.mission.missionComment = newComment
        MoJoSDK.getInstance().setMissionWithComment(mission.missionId,newComment)
    }

    companion object {

        fun createMissionDetailViewModels(
            mission: MissionItemViewModel
        ): DetailMissionFragmentViewModel {
            return DetailMissionFragmentViewModel(mission)
        }
    }


}
