/*
 * Callbacks fired as ProfilePagerAdapter inflates each tab's page and just before it removes one.
 */
package li.vin.my.app.adapter;

import android.view.View;

public interface ProfilePagerAdapter$TabCreateListener {

    void onCreateTab(View view, ProfilePagerAdapter$ProfileTab tab);

    void onDestroyTab(View view, ProfilePagerAdapter$ProfileTab tab);
}
