package li.vin.appcore.mortarflow.android;

import android.content.Context;
import android.support.annotation.IdRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.view.View;

/**
 * Gives screens the activity's support fragment manager, for fragments (such as maps) placed in
 * their views.
 */
public class FragmentService extends ActivityService {

    public static final String SERVICE_NAME = FragmentService.class.getName();

    FragmentService() {
    }

    /**
     * The service of the context's activity, or null for a context outside one.
     */
    @Nullable
    public static FragmentService getFragmentService(@NonNull Context context) {
        return (FragmentService) context.getSystemService(SERVICE_NAME);
    }

    /**
     * The activity's fragment manager, or null while no activity holds the service.
     */
    @Nullable
    public FragmentManager getFragmentManager() {
        return activity == null ? null : activity.getSupportFragmentManager();
    }

    @Nullable
    public static FragmentManager getFragmentManager(@NonNull View view) {
        FragmentService service = getFragmentService(view.getContext());
        return service == null ? null : service.getFragmentManager();
    }

    /**
     * A fresh view id, unused in the app, for a fragment container; a screen shown twice gets a
     * different container id each time, so the fragment manager never confuses the two.
     */
    @IdRes
    public static int getFragmentContainerReusableId() {
        return View.generateViewId();
    }
}
