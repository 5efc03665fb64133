/*
 * Inflates the empty-connexions layout and gives it its view model. When the view model's click
 * subject emits, it opens AddConnexionActivity with PROFILE_CONTEXT set to ProfileContext.NEW and
 * finishes. The subscription is held in a CompositeDisposable that onDestroy clears.
 */
package com.ralvevia.mojopro.connexions.emptyConnexionsActivity

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import com.ralvevia.mojopro.R
import com.ralvevia.mojopro.connexions.AddConnexionActivity
import com.ralvevia.mojopro.databinding.EmptyConnexionBinding
import com.ralvevia.mojopro.enums.ProfileContext
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo

/**
 * Shown while no server connexion exists; its button adds the first one.
 */
class EmptyConnexionsActivity : AppCompatActivity() {

    private val compositeDisposable = CompositeDisposable()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = DataBindingUtil.setContentView<EmptyConnexionBinding>(this, R.layout.activity_empty_connexions)
        val viewModel = ViewModelProvider(this).get(EmptyConnexionsViewModel::class.java)
        binding.lifecycleOwner = this
        binding.viewModel = viewModel
        // AddConnexionActivity comes back here on close while no connexion was saved.
        viewModel.onAddFirstConnectionClick.subscribe {
            startActivity(Intent(this, AddConnexionActivity::class.java).putExtra("PROFILE_CONTEXT", ProfileContext.NEW))
            finish()
        }.addTo(compositeDisposable)
    }

    override fun onDestroy() {
        super.onDestroy()
        // A ViewModel outlives a configuration change, so without this a recreated activity and
        // the destroyed one would both react to the next click.
        compositeDisposable.clear()
    }
}
