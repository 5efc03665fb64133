// Stand-in for androidx.lifecycle.LiveDataReactiveStreams (lifecycle-reactivestreams, served by no
// registry here): a LiveData fed by a Reactive Streams publisher.
package androidx.lifecycle;

import android.os.Handler;
import android.os.Looper;

import org.reactivestreams.Publisher;
import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;

public final class LiveDataReactiveStreams {
    private LiveDataReactiveStreams() {
    }

    /**
     * While the LiveData has an active observer it is subscribed to publisher and posts each item;
     * when it goes inactive the subscription is cancelled (a later activation subscribes again).
     */
    public static <T> LiveData<T> fromPublisher(Publisher<T> publisher) {
        return new PublisherLiveData<>(publisher);
    }

    private static final class PublisherLiveData<T> extends LiveData<T> {
        private final Publisher<T> mPublisher;
        private ItemSubscriber mSubscriber;

        PublisherLiveData(Publisher<T> publisher) {
            mPublisher = publisher;
        }

        @Override
        protected void onActive() {
            mSubscriber = new ItemSubscriber();
            mPublisher.subscribe(mSubscriber);
        }

        @Override
        protected void onInactive() {
            if (mSubscriber != null) {
                mSubscriber.cancel();
                mSubscriber = null;
            }
        }

        private final class ItemSubscriber implements Subscriber<T> {
            private Subscription mSubscription;
            private volatile boolean mCancelled;

            @Override
            public synchronized void onSubscribe(Subscription subscription) {
                mSubscription = subscription;
                if (mCancelled) {
                    subscription.cancel();
                } else {
                    subscription.request(Long.MAX_VALUE);
                }
            }

            @Override
            public void onNext(T item) {
                if (!mCancelled) {
                    postValue(item);
                }
            }

            /** LiveData has no error state: the error is thrown on the main thread. */
            @Override
            public void onError(Throwable error) {
                new Handler(Looper.getMainLooper()).post(() -> {
                    throw new RuntimeException("LiveData does not handle errors. Errors from "
                            + "publishers should be handled upstream and propagated as state", error);
                });
            }

            @Override
            public void onComplete() {
            }

            synchronized void cancel() {
                mCancelled = true;
                if (mSubscription != null) {
                    mSubscription.cancel();
                }
            }
        }
    }
}
