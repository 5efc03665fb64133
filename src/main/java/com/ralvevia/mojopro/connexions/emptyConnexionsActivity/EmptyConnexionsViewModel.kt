/*
 * Holds the click subject for the add-first-connexion button, which the activity subscribes to.
 */
package com.ralvevia.mojopro.connexions.emptyConnexionsActivity

import androidx.lifecycle.ViewModel
import com.ralvevia.mojopro.utils.Empty
import io.reactivex.subjects.PublishSubject

class EmptyConnexionsViewModel : ViewModel() {
    val onAddFirstConnectionClick: PublishSubject<Empty> = PublishSubject.create()
}
