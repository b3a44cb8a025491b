/*
 * Backs a filter spinner with its own list of strings, which setItems refills, and draws each
 * choice as one TextView inflated from a layout.
 */
package li.vin.my.app.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import li.vin.my.app.R;

/**
 * The choices of one filter spinner, as plain strings.
 */
class AppStoreAdapter$FilterSpinnerAdapter extends BaseAdapter {

    private final List<String> items = new ArrayList<>();

    void setItems(List<String> updatedItems) {
        items.clear();
        // Elements are copied, so later changes to the caller's list reach the spinner only
        // through another setItems call.
        items.addAll(updatedItems);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public String getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are just positions, so they change whenever setItems reorders the choices.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Both reused and fresh rows are cast, so the layout's root must be a TextView.
        TextView v = (TextView) convertView;
        if (v == null) {
            v = (TextView) LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.li_vin_inc_ly__app_store_filter_item, parent, false);
        }
        v.setText(getItem(position));
        return v;
    }
}
