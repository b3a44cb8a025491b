package li.vin.appcore.screenview;

import android.content.Context;
import android.os.Parcelable;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * RecyclerView that holds back a restored scroll position until its adapter has items: a list
 * restored before its data has loaded would otherwise lose it.
 */
public class RecyclerViewDelayedRestoreState extends RecyclerView {

    /**
     * Set only while a restore waits for items, and cleared before it is applied, so a saved state
     * is applied at most once.
     */
    @Nullable
    private Parcelable pendingState;

    /**
     * Only a full change and an insertion are watched, since those are the ways an empty adapter
     * gains items.
     */
    private final AdapterDataObserver dataObserver = new AdapterDataObserver() {
        @Override
        public void onChanged() {
            restorePendingState();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            restorePendingState();
        }
    };

    public RecyclerViewDelayedRestoreState(Context context) {
        super(context);
    }

    public RecyclerViewDelayedRestoreState(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public RecyclerViewDelayedRestoreState(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void setAdapter(Adapter adapter) {
        // Moving the observer stops a replaced adapter from restoring this list later. A state
        // still pending carries over to the new adapter.
        Adapter old = getAdapter();
        if (old != null) {
            old.unregisterAdapterDataObserver(dataObserver);
        }
        super.setAdapter(adapter);
        if (adapter != null) {
            adapter.registerAdapterDataObserver(dataObserver);
        }
        restorePendingState();
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        Adapter adapter = getAdapter();
        if (adapter != null && adapter.getItemCount() > 0) {
            pendingState = null;
            super.onRestoreInstanceState(state);
        } else {
            // Kept for later; the framework still needs its restore call now, and RecyclerView
            // takes only a state of its own: it gets its current one back.
            pendingState = state;
            super.onRestoreInstanceState(onSaveInstanceState());
        }
    }

    private void restorePendingState() {
        Adapter adapter = getAdapter();
        if (pendingState != null && adapter != null && adapter.getItemCount() > 0) {
            Parcelable state = pendingState;
            pendingState = null;
            super.onRestoreInstanceState(state);
        }
    }
}
