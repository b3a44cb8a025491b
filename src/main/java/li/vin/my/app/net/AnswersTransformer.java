/*
 * Collects analytics attributes and logs one Answers event when an RxJava stream completes.
 * Key/value pairs given at construction go into a shared concurrent map, and an optional
 * ResultMapper adds one more pair from each emitted item as it passes through. Both paths keep a
 * value only if it is a non-blank String or a Number. On completion, dispatch copies the map onto
 * either the supplied event or a new CustomEvent named eventName, then hands it to the matching
 * Answers log method.
 */
package li.vin.my.app.net;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Pair;

import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.AnswersEvent;
import com.crashlytics.android.answers.ContentViewEvent;
import com.crashlytics.android.answers.CustomEvent;
import com.crashlytics.android.answers.LoginEvent;
import com.crashlytics.android.answers.PurchaseEvent;
import com.crashlytics.android.answers.SignUpEvent;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import rx.Observable;
import rx.functions.Action0;
import rx.functions.Action1;

public final class AnswersTransformer<T> implements Observable.Transformer<T, T> {

    /**
     * Which of answersEvent and eventName is set depends on the constructor used, and the other is
     * null; dispatch builds or picks the event from whichever one is present.
     */
    @Nullable
    private final AnswersEvent answersEvent;
    @Nullable
    private final String eventName;
    /**
     * Volatile so that a mapper set through withMapping is seen by doOnNext on whatever thread
     * emits the items.
     */
    @Nullable
    volatile ResultMapper<T> resultMapper;
    @NonNull
    final Map<String, Object> map = new ConcurrentHashMap<>();

    public AnswersTransformer(@NonNull AnswersEvent answersEvent, Object... pairs) {
        this.answersEvent = answersEvent;
        this.eventName = null;

        init(pairs);
    }

    public AnswersTransformer(@NonNull String eventName, Object... pairs) {
        this.answersEvent = null;
        this.eventName = eventName;

        init(pairs);
    }

    private void init(Object... pairs) {
        if(pairs.length % 2 != 0) throw new IllegalArgumentException();

        for (int i = 0; i < pairs.length; i += 2) {
            final String key = (String) pairs[i];
            if(key == null || TextUtils.getTrimmedLength(key) == 0) continue;

            final Object value = pairs[i + 1];
            if ( (value instanceof String && TextUtils.getTrimmedLength((String) value) != 0)
                    || value instanceof Number) {
                map.put(key, value);
            }
        }
    }

    public AnswersTransformer<T> withMapping(@NonNull ResultMapper<T> resultMapper) {
        this.resultMapper = resultMapper;

        return this;
    }

    public void dispatch() {
        // With the String constructor each dispatch builds a fresh CustomEvent. With the event
        // constructor the same instance is reused and filled again.
        final AnswersEvent event = answersEvent == null ? new CustomEvent(eventName) : answersEvent;
        for (Map.Entry<String, Object> entry : map.entrySet()) {
            if (entry.getValue() instanceof String) {
                event.putCustomAttribute(entry.getKey(), (String) entry.getValue());
            } else {
                event.putCustomAttribute(entry.getKey(), (Number) entry.getValue());
            }
        }

        // Exceptions from the log calls are swallowed, so a logging failure does not propagate to
        // the stream's subscriber.
        try {
            if (event instanceof PurchaseEvent) {
                Answers.getInstance().logPurchase((PurchaseEvent) event);
            } else if (event instanceof LoginEvent) {
                Answers.getInstance().logLogin((LoginEvent) event);
            } else if (event instanceof SignUpEvent) {
                Answers.getInstance().logSignUp((SignUpEvent) event);
            } else if (event instanceof ContentViewEvent) {
                Answers.getInstance().logContentView((ContentViewEvent) event);
            } else if (event instanceof CustomEvent) {
                Answers.getInstance().logCustom((CustomEvent) event);
            }
        } catch (Exception e) {
            // analytics failures are ignored
        }
    }

    @Override
    public Observable<T> call(Observable<T> observable) {
        return observable
                .doOnNext(new Action1<T>() {
                    @Override
                    public void call(T t) {
                        final ResultMapper<T> resultMapper = AnswersTransformer.this.resultMapper;
                        if(resultMapper != null) {
                            final Pair<String, Object> pair = resultMapper.map(t);
                            final String key = pair.first;
                            final Object value = pair.second;

                            if (key == null || TextUtils.getTrimmedLength(key) == 0) return;

                            // A later item with the same key overwrites the earlier value, so the
                            // last emitted one wins.
                            if ((value instanceof String && TextUtils.getTrimmedLength((String) value) != 0) || value instanceof Number) {
                                map.put(key, value);
                            }
                        }

                    }
                })
                .doOnCompleted(new Action0() {
                    @Override
                    public void call() {
                        // Only normal completion logs; a stream that ends in error never reaches
                        // dispatch.
                        dispatch();
                    }
                })
                ;
    }

    public interface ResultMapper<T> {
        @NonNull
        Pair<String, Object> map(T t);
    }
}
