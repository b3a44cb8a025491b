/*
 * Keeps a concurrent set of cancel handles, each bound to an RxJava Subscriber, so that cancelAll
 * can fail every live subscriber with one error. A handle leaves the set when it fires or when its
 * subscriber unsubscribes.
 */
package li.vin.my.deviceservice;

import android.support.annotation.NonNull;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import rx.Subscriber;
import rx.functions.Action0;
import rx.subscriptions.Subscriptions;

final class Cancelations {
  abstract static class Cancelation {
    public abstract void cancel(@NonNull Throwable throwable);
  }

  final Set<Cancelation> cancelations = Collections.newSetFromMap(new ConcurrentHashMap<Cancelation, Boolean>());

  private Cancelations() {

  }

  void cancelAll(@NonNull Throwable throwable) {
    // Iterates a snapshot because each cancel removes itself from the set mid-loop.
    for (Cancelation cancelation : new HashSet<>(cancelations)) {
      cancelation.cancel(throwable);
    }
  }

  Cancelation create(@NonNull final Subscriber<?> subscriber) {
    final Cancelation c = new Cancelation() {
      @Override
      public void cancel(@NonNull Throwable throwable) {
        cancelations.remove(this);
        // Once the subscriber has unsubscribed, no error is delivered to it.
        if (!subscriber.isUnsubscribed()) {
          subscriber.onError(throwable);
        }
      }
    };
    cancelations.add(c);
    // Unsubscribing drops the handle, so finished subscribers are not kept in the set.
    subscriber.add(Subscriptions.create(new Action0() {
      @Override
      public void call() {
        cancelations.remove(c);
      }
    }));
    return c;
  }

  public static Cancelations createGroup() {
    return new Cancelations();
  }
}
