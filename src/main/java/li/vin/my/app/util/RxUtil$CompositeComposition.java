/*
 * Builds one Rx Transformer from steps added in order, with Y the chain's input type and X its
 * current output type. Same-type steps are appended in place, while map and flatMap steps change X
 * and so copy the list into a new instance. build applies the stored steps with compose in
 * insertion order.
 */
package li.vin.my.app.util;

import android.support.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Observable.Transformer;
import rx.functions.Func1;

public final class RxUtil$CompositeComposition<Y, X> {

    /**
     * Raw because the step types differ along the chain; the typed add methods keep each step's
     * input matching the previous step's output.
     */
    final List<Transformer> transformers = new ArrayList<>();

    RxUtil$CompositeComposition() { }

    /**
     * Returns this, so a transformer from an earlier build also gets this step, because build
     * reads the list when it is applied.
     */
    public RxUtil$CompositeComposition<Y, X>
    add(@NonNull Transformer<X, X> transformer) {
        transformers.add(transformer);
        return this;
    }

    private <TT> RxUtil$CompositeComposition<Y, TT>
    _add(@NonNull Transformer<X, TT> transformer) {
        // The receiver keeps its shorter list and can still be used on its own.
        RxUtil$CompositeComposition<Y, TT> result = new RxUtil$CompositeComposition<>();
        result.transformers.addAll(this.transformers);
        result.transformers.add(transformer);
        return result;
    }

    public <TT> RxUtil$CompositeComposition<Y, TT>
    addMap(final Func1<? super X, ? extends TT> mapFun) {
        return _add(new Transformer<X, TT>() {
            @Override public Observable<TT> call(Observable<X> xObservable) {
                return xObservable.map(mapFun);
            }
        });
    }

    public <TT> RxUtil$CompositeComposition<Y, TT>
    addFlatMap(final Func1<? super X, Observable<? extends TT>> flatMapFun) {
        return _add(new Transformer<X, TT>() {
            @Override public Observable<TT> call(Observable<X> xObservable) {
                return xObservable.flatMap(flatMapFun);
            }
        });
    }

    public Transformer<Y, X>
    build() {
        return new Transformer<Y, X>() {
            @Override public Observable<X> call(Observable<Y> yObservable) {
                Observable<Y> obs = yObservable;
                for (Transformer t : transformers) {
                    obs = obs.compose(t);
                }
                @SuppressWarnings("unchecked")
                Observable<X> r = (Observable<X>) obs;
                return r;
            }
        };
    }

    public Func1<Observable<Y>, Observable<X>>
    composeNested() {
        return new Func1<Observable<Y>, Observable<X>>() {
            @Override public Observable<X> call(Observable<Y> yo) {
                return yo.compose(build());
            }
        };
    }

}
