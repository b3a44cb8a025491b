package li.vin.appcore.mortarflow.presenter;

import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.support.annotation.DrawableRes;
import android.support.annotation.LayoutRes;
import android.support.annotation.MenuRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;

import java.util.Arrays;

import li.vin.appcore.TypefaceUtil;

/**
 * Drives the activity's action bar for the screens. A screen starts a configuration when it
 * attaches and commits it; everything it does not set is back to the plain bar (no title, no up
 * arrow, no logo, no menu, no custom view, the theme's elevation and background). The activity
 * hands itself over with {@link #takeView} and asks for its menu in
 * {@link #onCreateOptionsMenu}.
 */
public class ActionBarPresenter {

    /** What one screen wants the action bar to show. */
    static final class Config {
        /**
         * Null hides the title area.
         */
        @Nullable CharSequence title;
        @Nullable String titleTypeface;
        /**
         * 0 means no logo; custom and bg use 0 for none as well.
         */
        @DrawableRes int logo;
        boolean up;
        /**
         * Never null; an empty array means no menu items. setConfig compares it by content.
         */
        @NonNull int[] menus = new int[0];
        @LayoutRes int custom;
        /**
         * Null means the elevation read from the bar in takeView; boxed so that 0 can be asked
         * for.
         */
        @Nullable Float elevation;
        @DrawableRes int bg;
    }

    /**
     * Builds a configuration; nothing changes until {@link #commit()}.
     */
    public final class ConfigBuilder {
        private final Config config = new Config();

        ConfigBuilder() {
        }

        @NonNull
        public ConfigBuilder title(@Nullable CharSequence title) {
            config.title = title;
            return this;
        }

        /**
         * @param typefaceAsset asset path of the font the title is drawn in
         */
        @NonNull
        public ConfigBuilder titleTypeface(@Nullable String typefaceAsset) {
            config.titleTypeface = typefaceAsset;
            return this;
        }

        @NonNull
        public ConfigBuilder logo(@DrawableRes int logo) {
            config.logo = logo;
            return this;
        }

        /** Shows the up arrow; a tap on it comes to the activity as android.R.id.home. */
        @NonNull
        public ConfigBuilder up() {
            config.up = true;
            return this;
        }

        /** Menus inflated into the action bar, in this order. */
        @NonNull
        public ConfigBuilder menus(@MenuRes int... menus) {
            // Copied, so later changes to the caller's array do not alter the configuration.
            config.menus = menus.clone();
            return this;
        }

        /** A layout shown as the action bar's custom view. */
        @NonNull
        public ConfigBuilder custom(@LayoutRes int custom) {
            config.custom = custom;
            return this;
        }

        /** Elevation in pixels. */
        @NonNull
        public ConfigBuilder elevation(float elevation) {
            config.elevation = elevation;
            return this;
        }

        @NonNull
        public ConfigBuilder bg(@DrawableRes int bg) {
            config.bg = bg;
            return this;
        }

        /**
         * Makes this the action bar's configuration, shown at once when an activity is held.
         */
        public void commit() {
            // Hands over this builder's own Config, not a copy.
            setConfig(config);
        }
    }

    @Nullable
    private AppCompatActivity activity;
    /**
     * Starts as the plain configuration, so an activity taken before any commit gets the plain
     * bar.
     */
    @NonNull
    private Config config = new Config();

    /**
     * 0 until an activity with an action bar has been taken.
     */
    private float defaultElevation;
    /**
     * Null when the theme's action bar style sets no background; the bar is then given none.
     */
    @Nullable
    private Drawable defaultBackground;

    @NonNull
    public ConfigBuilder startConfiguration() {
        return new ConfigBuilder();
    }

    /**
     * The activity whose action bar shows the configurations, once it has set its action bar. The
     * current configuration is shown at once.
     */
    public void takeView(@NonNull AppCompatActivity activity) {
        this.activity = activity;
        ActionBar actionBar = activity.getSupportActionBar();
        if (actionBar != null) {
            // Read before apply() below, so a screen's elevation never becomes the default.
            // Without a bar, the previous value stays.
            defaultElevation = actionBar.getElevation();
        }
        // Background from the theme's actionBarStyle, restored whenever a configuration sets no
        // bg.
        TypedArray a = activity.obtainStyledAttributes(null, android.support.v7.appcompat.R.styleable.ActionBar,
                android.support.v7.appcompat.R.attr.actionBarStyle, 0);
        defaultBackground = a.getDrawable(android.support.v7.appcompat.R.styleable.ActionBar_background);
        a.recycle();
        apply();
        // The new activity has no menu of ours yet, so it is rebuilt even if the menu list is
        // unchanged.
        activity.supportInvalidateOptionsMenu();
    }

    public void dropView(@NonNull AppCompatActivity activity) {
        // Only the held activity is dropped; an older activity dropped after a newer one took over
        // leaves the newer one held.
        if (this.activity == activity) {
            this.activity = null;
        }
    }

    /**
     * Fills the activity's options menu with the current configuration's menus.
     *
     * @return true, so the menu is shown
     */
    public boolean onCreateOptionsMenu(@NonNull Menu menu) {
        // Without an activity nothing is inflated, but true is still returned.
        if (activity != null) {
            for (int menuRes : config.menus) {
                activity.getMenuInflater().inflate(menuRes, menu);
            }
        }
        return true;
    }

    void setConfig(@NonNull Config newConfig) {
        // Compared before the replace. [a, b] to [a, b] skips the rebuild; [a, b] to [b, a]
        // rebuilds because order differs.
        boolean menusChanged = !Arrays.equals(config.menus, newConfig.menus);
        config = newConfig;
        apply();
        if (menusChanged && activity != null) {
            activity.supportInvalidateOptionsMenu();
        }
    }

    private void apply() {
        if (activity == null) {
            return;
        }
        // The config stays stored even when this returns early, so a later takeView shows it.
        ActionBar actionBar = activity.getSupportActionBar();
        if (actionBar == null) {
            return;
        }
        CharSequence title = config.title;
        // A typeface is used only with a title.
        if (title != null && config.titleTypeface != null) {
            title = TypefaceUtil.spanWithTypeface(activity, config.titleTypeface, title);
        }
        actionBar.setTitle(title);
        actionBar.setDisplayShowTitleEnabled(title != null);
        actionBar.setDisplayHomeAsUpEnabled(config.up);
        actionBar.setHomeButtonEnabled(config.up);
        // Set only when given; turning off use-logo below hides a logo from an earlier
        // configuration.
        if (config.logo != 0) {
            actionBar.setLogo(config.logo);
        }
        actionBar.setDisplayUseLogoEnabled(config.logo != 0);
        // The home area is needed for either the up arrow or the logo.
        actionBar.setDisplayShowHomeEnabled(config.up || config.logo != 0);
        if (config.custom != 0) {
            actionBar.setCustomView(config.custom);
        } else {
            // Clears a custom view left by an earlier configuration.
            actionBar.setCustomView(null);
        }
        actionBar.setDisplayShowCustomEnabled(config.custom != 0);
        // Example: elevation(0) flattens the bar, and the next configuration without elevation
        // restores defaultElevation.
        actionBar.setElevation(config.elevation != null ? config.elevation : defaultElevation);
        actionBar.setBackgroundDrawable(config.bg != 0 ? ContextCompat.getDrawable(activity, config.bg) : defaultBackground);
    }
}
