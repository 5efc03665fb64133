/*
 * Holds three publish subjects carrying select, detail and cancel click events; subscribers
 * receive only events emitted after they subscribe.
 */
package com.ralvevia.mojopro.connexions.missionsManagerFragment.bottomDialogMission

import androidx.lifecycle.ViewModel
import com.ralvevia.mojopro.utils.Empty
import io.reactivex.subjects.PublishSubject

class BottomDialogMissionFragmentViewModel: ViewModel() {
    val selectMissionClicks = PublishSubject.create<Empty>()
    val detailMissionClicks = PublishSubject.create<Empty>()
    val cancelClicks = PublishSubject.create<Empty>()
}
