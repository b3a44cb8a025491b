package li.vin.appcore.mortarflow.android;

/**
 * A view told when its activity pauses and resumes.
 */
public interface HandlesPauseResume {
    void onPause();

    void onResume();
}
