/*
 * Two PublishSubjects for cancel and confirm clicks. StopForwardDialogFragment subscribes, and
 * only emissions after subscribing reach it.
 */
package com.ralvevia.mojopro.forward.stopForwardDialog

import androidx.lifecycle.ViewModel
import com.ralvevia.mojopro.utils.Empty
import io.reactivex.subjects.PublishSubject

class StopForwardViewModel : ViewModel() {

    val onCancelClick = PublishSubject.create<Empty>()
    val onStopForwardClick = PublishSubject.create<Empty>()
}
