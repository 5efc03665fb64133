// Stand-in for the toLiveData() extension of lifecycle-reactivestreams-ktx (served by no registry
// here).
package androidx.lifecycle

import org.reactivestreams.Publisher

/** A LiveData subscribed to this publisher while it is active, see [LiveDataReactiveStreams.fromPublisher]. */
fun <T> Publisher<T>.toLiveData(): LiveData<T> = LiveDataReactiveStreams.fromPublisher(this)
