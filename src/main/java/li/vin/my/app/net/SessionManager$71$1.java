package li.vin.my.app.net;

import rx.Observable;
import rx.functions.Func0;

class SessionManager$71$1 implements Func0<Observable<CompatModel.CompatModelsWrapper>> {
    final /* synthetic */ SessionManager$71 this$1;

    SessionManager$71$1(SessionManager$71 this$1) {
        this.this$1 = this$1;
    }

    /**
     * Models are fetched for the captured year and make pair.
     */
    public Observable<CompatModel.CompatModelsWrapper> call() {
        return this.this$1.this$0.compatService.getModels(this.this$1.val$year, this.this$1.val$make);
    }
}
