package li.vin.appcore.mortarflow.android;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

/**
 * Starts activities from the screens through the current activity; results come back to the views
 * as {@link HandlesActivityResult#onActivityResult_2}.
 */
public class StartActivityService extends ActivityService {

    public static final String SERVICE_NAME = StartActivityService.class.getName();

    StartActivityService() {
    }

    /**
     * The service of the context's activity, or null for a context outside one.
     */
    @Nullable
    public static StartActivityService getStartActivityService(@NonNull Context context) {
        return (StartActivityService) context.getSystemService(SERVICE_NAME);
    }

    /**
     * The activity the view is shown in, or null when there is none (anymore).
     */
    @Nullable
    public static MortarFlowAppCompatActivity getActivity(@NonNull View view) {
        StartActivityService service = getStartActivityService(view.getContext());
        return service == null ? null : service.activity;
    }

    public void startActivity(@NonNull Intent intent, @Nullable Bundle options) {
        requireActivity().startActivity(intent, options);
    }

    public void startActivityForResult(@NonNull Intent intent, int requestCode, @Nullable Bundle options) {
        requireActivity().startActivityForResult(intent, requestCode, options);
    }
}
