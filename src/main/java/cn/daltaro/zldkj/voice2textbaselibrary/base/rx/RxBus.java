package cn.daltaro.zldkj.voice2textbaselibrary.base.rx;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

/**
 * App-wide event bus: post an event object, and each subscriber of its class receives it.
 */
public class RxBus {
    private static volatile RxBus instance;
    /**
     * Serialized so events can be posted from any thread. Being a PublishSubject, it gives
     * subscribers only events posted after they subscribe.
     */
    private final Subject<Object> bus = PublishSubject.create().toSerialized();

    public static RxBus getInstance() {
        if (instance == null) {
            synchronized (RxBus.class) {
                // The second check under the lock, with the volatile field, makes sure only one
                // bus is created.
                if (instance == null) {
                    instance = new RxBus();
                }
            }
        }
        return instance;
    }

    public static RxBus getDefault() {
        return getInstance();
    }

    public static RxBus get() {
        return getInstance();
    }

    public void post(Object event) {
        bus.onNext(event);
    }

    /** Events of the given class posted from now on. */
    public <T> Observable<T> toObservable(Class<T> eventType) {
        return bus.ofType(eventType);
    }

    public <T> Observable<T> observe(Class<T> eventType) {
        return toObservable(eventType);
    }

    public <T> Observable<T> ofType(Class<T> eventType) {
        return toObservable(eventType);
    }
}
