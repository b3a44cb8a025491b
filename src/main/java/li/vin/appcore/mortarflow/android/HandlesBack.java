package li.vin.appcore.mortarflow.android;

/**
 * A view that gets the back press before the activity acts on it.
 */
public interface HandlesBack {
    /**
     * @return true when the back press was consumed here
     */
    boolean onBackPressed();
}
