/*
 * Callbacks fired as ECallPagerAdapter inflates and removes each tab's page view.
 */
package li.vin.my.app.adapter;

import android.view.View;

public interface ECallPagerAdapter$TabCreateListener {

    void onCreateTab(View view, ECallPagerAdapter$ECallTab tab);

    void onDestroyTab(View view, ECallPagerAdapter$ECallTab tab);
}
