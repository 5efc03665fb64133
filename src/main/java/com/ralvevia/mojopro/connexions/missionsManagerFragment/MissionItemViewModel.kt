/*
 * Wraps one SDK mission as a list row, copying its text fields once at construction and adding a
 * selection flag that starts false.
 */
package com.ralvevia.mojopro.connexions.missionsManagerFragment

import android.app.Application

import androidx.databinding.ObservableBoolean
import androidx.lifecycle.ViewModel

import com.ralvevia.mojosdk.models.Mission

class MissionItemViewModel(
        application: Application,
        private val mission: Mission
) :
        ViewModel() {
    val isSelected = ObservableBoolean(false)
    /**
     * These copies are taken once, so later changes to the mission do not reach this row.
     */
    var title: String = mission.title
    var missionId: String = mission.identifier
    var missionDesc: String = mission.missionDescription
    var missionComment: String = mission.missionComment
}
