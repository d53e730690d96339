package foundation.retrofit.utils;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CoreUtil {

    /**
     * Runs the request on the io scheduler and delivers the result on the main thread.
     */
    public static <T> void subscribe(Observable<T> observable, Subscriber<? super T> subscriber) {
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }
}
