/*
 * A process-wide event bus: post sends an object to everyone subscribed at that moment, and
 * tObservable gives a stream filtered by class. Subscriptions are grouped by owner, so that
 * unSubscribe(owner) cancels all of one owner's subscriptions at once.
 */
package com.app.ffcs.rxjava;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;
import rx.Subscription;
import rx.subjects.PublishSubject;
import rx.subjects.SerializedSubject;
import rx.subscriptions.CompositeSubscription;

public class RxBus {

    private static RxBus instance;

    /**
     * PublishSubject has no replay, so events posted before a subscription are never seen by it;
     * the serialized wrapper lets post be called from several threads.
     */
    private final SerializedSubject<Object, Object> bus = new SerializedSubject<>(PublishSubject.create());
    private final Map<Object, CompositeSubscription> subscriptions = new HashMap<>();

    private RxBus() {
    }

    public static synchronized RxBus getInstance() {
        if (instance == null) {
            instance = new RxBus();
        }
        return instance;
    }

    public void post(Object event) {
        bus.onNext(event);
    }

    public <T> Observable<T> tObservable(Class<T> type) {
        return bus.ofType(type);
    }

    public synchronized void addSubscription(Object owner, Subscription subscription) {
        CompositeSubscription composite = subscriptions.get(owner);
        if (composite == null) {
            composite = new CompositeSubscription();
            subscriptions.put(owner, composite);
        }
        composite.add(subscription);
    }

    public synchronized void unSubscribe(Object owner) {
        // The group is removed rather than kept, because a CompositeSubscription that has been
        // unsubscribed cancels anything added to it later; the next addSubscription for this owner
        // starts a fresh group.
        CompositeSubscription composite = subscriptions.remove(owner);
        if (composite != null) {
            composite.unsubscribe();
        }
    }
}
