/*
 * Models one vehicle model entry; its nested wrapper returns the stored models list, unchanged and
 * possibly null, through the PageWrapper contract.
 */
package li.vin.my.app.net;

import android.support.annotation.Nullable;

import java.util.List;

public class CompatModel {

    private String model;

    /* Hidden */
    CompatModel() { }

    @Nullable
    public String getModel() { return model; }

    static class CompatModelsWrapper implements Wrappers.PageWrapper<CompatModel> {

        List<CompatModel> models;

        @Override
        public List<CompatModel> unwrapPage() {
            return models;
        }
    }
}
