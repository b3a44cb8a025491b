/*
 * Hosts a paged screen whose ViewPager and TabLayout are kept in step by two listeners, and every
 * page change is reported to the presenter. setPagerAdapter wires the adapter and listeners once
 * and refuses a second adapter until clearPagerAdapter removes the first; in between,
 * setTabsEnabled can drop and rebuild the tabs. Besides the pager, the view switches the
 * no-devices panel between its empty and error texts, swaps a full image with the normal content,
 * and inflates the bottom trial buttons on first use. It also builds several modal dialogs sized
 * from the root width. The binder objects are only held here so other code can fetch them, and
 * clicks are forwarded to the presenter.
 */
package li.vin.my.app.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatDialog;
import android.text.Html;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.lang.ref.WeakReference;

import li.vin.appcore.dagger.DaggerService;
import li.vin.appcore.screenview.RelativeLayoutScreenView;
import li.vin.my.app.R;
import li.vin.my.app.adapter.WifiPagerAdapter;
import li.vin.my.app.presenter.WifiPresenter;
import li.vin.my.app.screen.WifiScreen;
import li.vin.my.app.util.DisableSwipeViewPager;

public class WifiView extends RelativeLayoutScreenView<WifiView, WifiPresenter> {

    @Bind(R.id.root)
    ViewGroup root;
    @Bind(R.id.scroll)
    ScrollView scroll;
    @Bind(R.id.no_devices)
    LinearLayout noDevices;
    @Bind(R.id.no_devices_label)
    TextView noDevicesLabel;
    @Bind(R.id.no_devices_cta)
    TextView noDevicesCta;
    @Bind(R.id.pager)
    DisableSwipeViewPager viewPager;
    @Bind(R.id.sliding_tabs)
    TabLayout slidingTabs;
    @Bind(R.id.powered_by)
    LinearLayout poweredBy;
    @Bind(R.id.powered_by_logo)
    ImageView poweredByLogo;
    @Bind(R.id.header_sub_title)
    TextView headerSubTitle;
    @Bind(R.id.full_image)
    ImageView fullImage;
    @Bind(R.id.full_content)
    ViewGroup fullContent;

    /**
     * These stay null until setTrialButtonsEnabled(true) first inflates the trial button layout,
     * so setTrialButtonsEnabled checks them before use.
     */
    ViewGroup trialButtons;
    View trialButtonsFade;
    BottomBtns bottomBtns;

    /**
     * Held so callers can fetch them again through the getters; within this class only
     * removeTrialPanel reads trialBinder.
     */
    WifiView$TrialBinder trialBinder;
    WifiView$UsageBinder usageBinder;
    WifiView$PurchaseBinder purchaseBinder;
    WifiView$HotspotBinder hotspotBinder;

    /**
     * BottomBtns checks this for null before use, while the page listener and this view's own
     * click handlers call it directly.
     */
    WifiPresenter presenter;

    /**
     * Keeps the tab strip following the pager and tells the presenter which page is now shown.
     */
    private final ViewPager.SimpleOnPageChangeListener pageChangeListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            // The tab is skipped if the tab strip has fewer tabs than the pager has pages, for
            // example while tabs are disabled and removed.
            TabLayout.Tab tab = slidingTabs.getTabAt(position);
            if (tab != null) tab.select();
            // The presenter is told even when no tab matched, so it still follows the page while
            // tabs are hidden.
            presenter.notifyPositionSelected(position);
        }
    };

    /**
     * Moves the pager to the chosen tab. When the page listener selects a tab that is already
     * selected, TabLayout calls onTabReselected instead, which is empty, so the two listeners do
     * not keep calling each other.
     */
    private final TabLayout.OnTabSelectedListener tabSelectedListener = new TabLayout.OnTabSelectedListener() {
        @Override
        public void onTabSelected(TabLayout.Tab tab) {
            viewPager.setCurrentItem(tab.getPosition());
        }

        @Override
        public void onTabUnselected(TabLayout.Tab tab) {

        }

        @Override
        public void onTabReselected(TabLayout.Tab tab) {

        }
    };

    public WifiView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean isButtery() {
        return true;
    }

    @Nullable
    @Override
    public WifiPresenter getPresenter() {
        return presenter;
    }

    @Override
    public void onCreate(@NonNull Context context) {
        super.onCreate(context);
        // Fetches the screen's Dagger component that is stored on the context and lets it inject
        // this view.
        WifiScreen.WifiScreenComponent component = DaggerService.getDaggerComponent(context);
        component.inject(this);
    }

    @Override
    public void onInflate() {
        super.onInflate();

        // Paging is switched off on the pager; here pages move through setCurrentItem, as the tab
        // listener and setPagerAdapter do.
        viewPager.setPagingEnabled(false);
    }

    /**
     * Installs the adapter once: it builds the tabs from it, attaches both listeners and pushes
     * the current page through pageChangeListener so the tab and the presenter start in step. A
     * non-null selectedPosition then moves the pager, which fires the listener again; with current
     * item 0 and selectedPosition 2, the presenter hears 0 and then 2. Call clearPagerAdapter
     * before setting another adapter, or this throws.
     */
    public void setPagerAdapter(WifiPagerAdapter adapter, Integer selectedPosition) {
        if (viewPager.getAdapter() != null) {
            throw new IllegalStateException("adapter already set.");
        }

        viewPager.setAdapter(adapter);
        slidingTabs.setTabsFromPagerAdapter(adapter);
        viewPager.addOnPageChangeListener(pageChangeListener);
        slidingTabs.setOnTabSelectedListener(tabSelectedListener);
        // Called by hand because attaching the listener does not report the page that is already
        // shown.
        pageChangeListener.onPageSelected(viewPager.getCurrentItem());

        if (selectedPosition != null) {
            viewPager.setCurrentItem(selectedPosition);
        }
    }

    /**
     * Enabling rebuilds the tabs from the pager's adapter, since disabling removed them, and
     * reattaches the tab listener before selecting the current page's tab, which then only sets
     * the pager to the page it already shows. Disabling removes every tab and the listener and
     * hides the strip.
     */
    public void setTabsEnabled(boolean enabled) {
        if (enabled) {
            slidingTabs.setTabsFromPagerAdapter(viewPager.getAdapter());
            slidingTabs.setOnTabSelectedListener(tabSelectedListener);
            slidingTabs.setVisibility(View.VISIBLE);
            // Expects the adapter to have a page at the current index, because getTabAt returns
            // null for a tab that does not exist.
            slidingTabs.getTabAt(viewPager.getCurrentItem()).select();
        } else {
            slidingTabs.removeAllTabs();
            slidingTabs.setOnTabSelectedListener(null);
            slidingTabs.setVisibility(View.GONE);
        }
    }

    /**
     * Undoes setPagerAdapter so it can be called again; the tabs stay in the strip until
     * setPagerAdapter or setTabsEnabled(true) rebuilds them.
     */
    public void clearPagerAdapter() {
        viewPager.setAdapter(null);
        viewPager.removeOnPageChangeListener(pageChangeListener);
        slidingTabs.setOnTabSelectedListener(null);
    }

    public LinearLayout getPoweredBy() {
        return poweredBy;
    }

    public ImageView getPoweredByLogo() {
        return poweredByLogo;
    }

    public void setTrialBinder(WifiView$TrialBinder trialBinder) {
        this.trialBinder = trialBinder;
    }

    public void setUsageBinder(WifiView$UsageBinder usageBinder) {
        this.usageBinder = usageBinder;
    }

    public void setPurchaseBinder(WifiView$PurchaseBinder purchaseBinder) {
        this.purchaseBinder = purchaseBinder;
    }

    public void setHotspotBinder(WifiView$HotspotBinder hotspotBinder) {
        this.hotspotBinder = hotspotBinder;
    }

    public WifiView$TrialBinder getTrialBinder() {
        return trialBinder;
    }

    public WifiView$UsageBinder getUsageBinder() {
        return usageBinder;
    }

    public WifiView$PurchaseBinder getPurchaseBinder() {
        return purchaseBinder;
    }

    @Nullable
    public WifiView$HotspotBinder getHotspotBinder() {
        return hotspotBinder;
    }

    public LinearLayout getNoDevices() {
        return noDevices;
    }

    
    /**
     * The CTA text set here also decides what a tap on the add button does, because
     * noDevicesAddOnClick compares it with the retry string.
     */
    public void setNoDevicesIsError(boolean isError){
        if(isError) {
            noDevicesLabel.setText(R.string.error_occurred);
            noDevicesCta.setText(R.string.retry);
        } else {
            noDevicesLabel.setText(R.string.wifi_no_devices_label);
            noDevicesCta.setText(R.string.add_a_device);
        }
    }
    public ViewPager getViewPager() {
        return viewPager;
    }

    public TabLayout getSlidingTabs() {
        return slidingTabs;
    }

    public ViewGroup getRoot() {
        return root;
    }

    public ScrollView getScroll() {
        return scroll;
    }

    public TextView getHeaderSubTitle() {
        return headerSubTitle;
    }

    /**
     * Exactly one of the full image and the normal content is visible after this call.
     */
    public void setFullImageEnabled(boolean enabled) {
        if (enabled) {
            fullImage.setVisibility(View.VISIBLE);
            fullContent.setVisibility(View.GONE);
        } else {
            fullImage.setVisibility(View.GONE);
            fullContent.setVisibility(View.VISIBLE);
        }
    }

    public ImageView getFullImage() {
        return fullImage;
    }

    @OnClick(R.id.full_image)
    void onFullImageClick() {
        presenter.onFullImageClick(this);
    }

    /**
     * Chooses the action from the CTA text: the retry text set by setNoDevicesIsError(true) sends
     * the error click, and any other text sends the add-device click.
     */
    @OnClick(R.id.no_devices_add)
    void noDevicesAddOnClick() {
        if (noDevicesCta.getText().equals(noDevices.getResources().getString(R.string.retry)))
            presenter.noDevicesAsErrorClick(this);
        else
            presenter.noDevicesAddOnClick(this);
    }

    /**
     * Builds, but does not show, a modal that back presses and outside touches cannot close, so
     * only its OK button dismisses it; the caller shows it.
     */
    public Dialog createVinliSyncInfoDialog() {
        final AppCompatDialog dialog = new AppCompatDialog(getContext(), R.style.AppThemeDialog);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.vinli_sync_info_dialog);

        // Before the root is laid out its width is 0, and the layout's own width is kept.
        // Otherwise the modal spans the root minus dialog_margin; a 1080 px root with a 96 px
        // margin gives 984 px.
        final int width = root.getWidth();
        if (width != 0) {
            dialog.findViewById(R.id.modal).getLayoutParams().width = width - getResources()
                    .getDimensionPixelSize(R.dimen.dialog_margin);
        }

        // The click handler reaches the dialog through a weak reference; the catch swallows a
        // cleared reference or a failing dismiss.
        final WeakReference<AppCompatDialog> dialogRef = new WeakReference<>(dialog);
        dialog.findViewById(R.id.modal_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    dialogRef.get().dismiss();
                } catch (Exception ex) {

                }
            }
        });
        // Focus moves to the OK button once the dialog appears.
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface _dialog) {
                ((Dialog) _dialog).findViewById(R.id.modal_ok).requestFocus();
            }
        });

        return dialog;
    }

    /**
     * This dialog keeps the default back and outside-touch cancelling. Cancel dismisses it, but
     * accept only runs acceptedRunner and leaves it open, so closing it after acceptance is left
     * to that runnable or the caller.
     */
    public Dialog createBingeInfoDialog(@NonNull final Runnable acceptedRunner) {
        AppCompatDialog dialog = new AppCompatDialog(getContext(), R.style.AppThemeDialog);
        dialog.setContentView(R.layout.binge_info_dialog);

        int width = root.getWidth();
        if (width != 0) {
            dialog.findViewById(R.id.binge_modal).getLayoutParams().width = width - getResources()
                    .getDimensionPixelSize(R.dimen.dialog_margin);
        }

        final WeakReference<AppCompatDialog> dialogRef = new WeakReference<>(dialog);
        dialog.findViewById(R.id.modal_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    dialogRef.get().dismiss();
                } catch (Exception ex) {

                }
            }
        });
        dialog.findViewById(R.id.modal_accept).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                acceptedRunner.run();
            }
        });

        return dialog;
    }

    /**
     * Outside touches do not close this dialog, but back still cancels it. The bullets go into the
     * CTA container, the body is rendered from HTML, and OK dismisses the dialog.
     */
    public Dialog createTmoInfoDialog(@NonNull Lab468Bullet.BulletInfo[] bullets, @NonNull String body) {
        final AppCompatDialog dialog = new AppCompatDialog(getContext(), R.style.AppThemeDialog);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentView(R.layout.tmo_info_dialog);

        final int width = root.getWidth();
        if (width != 0) {
            // Use a wider margin here
            dialog.findViewById(R.id.tmo_modal).getLayoutParams().width = width - getResources()
                    .getDimensionPixelSize(R.dimen.dialog_margin_wide);
        }

        final WeakReference<AppCompatDialog> dialogRef = new WeakReference<>(dialog);
        dialog.findViewById(R.id.tmo_modal_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    dialogRef.get().dismiss();
                } catch (Exception ex) {

                }
            }
        });

        LinearLayout ctaContainer = (LinearLayout) dialog.findViewById(R.id.modal_cta_container);
        // Each bullet is inserted at childCount - 1, so the bullets keep their order ahead of the
        // last child: from [A, last], the first bullet gives [A, b1, last] and the second gives
        // [A, b1, b2, last].
        for (Lab468Bullet.BulletInfo bi : bullets) {
            Lab468Bullet b = new Lab468Bullet(ctaContainer.getContext());
            LinearLayout.LayoutParams lp =
                    new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT);
            b.setLayoutParams(lp);
            // The margins are set after setLayoutParams on the same params object, so they still
            // apply when addView uses the view's params.
            lp.bottomMargin = root.getResources().getDimensionPixelSize(R.dimen.space_small);
            lp.leftMargin = root.getResources().getDimensionPixelSize(R.dimen.space_tiny);
            lp.rightMargin = lp.leftMargin;
            b.setFromInfo(bi);
            ctaContainer.addView(b,
                    ctaContainer.getChildCount() - 1); // Add before the last child
        }
        TextView bodyText = (TextView) dialog.findViewById(R.id.modal_body);
        bodyText.setText(Html.fromHtml(body));

        return dialog;
    }

    /**
     * The trial button layout is inflated into root only on the first enable; later calls just
     * toggle the fade and the buttons, and only when their visibility differs. onlyShopPlans is
     * applied on every enable. Disabling before the first enable changes nothing, because the
     * views are still null.
     */
    public void setTrialButtonsEnabled(boolean enabled, boolean onlyShopPlans) {
        if (enabled) {
            if (bottomBtns == null) {
                LayoutInflater.from(root.getContext())
                        .inflate(R.layout.trial_bottom_btns, root, true);
                trialButtonsFade = root.findViewById(R.id.trial_buttons_fade);
                trialButtons = (ViewGroup) root.findViewById(R.id.trial_buttons);
                // BottomBtns binds its views from root, so it has to be created after the inflate
                // above adds them.
                bottomBtns = new BottomBtns(root, this);
            }

            if (trialButtonsFade != null &&
                    trialButtonsFade.getVisibility() != View.VISIBLE) {
                trialButtonsFade.setVisibility(View.VISIBLE);
            }
            if (trialButtons != null &&
                    trialButtons.getVisibility() != View.VISIBLE) {
                trialButtons.setVisibility(View.VISIBLE);
            }

            bottomBtns.setOnlyShopPlans(onlyShopPlans);
        } else {
            if (trialButtonsFade != null &&
                    trialButtonsFade.getVisibility() != View.GONE) {
                trialButtonsFade.setVisibility(View.GONE);
            }
            if (trialButtons != null &&
                    trialButtons.getVisibility() != View.GONE) {
                trialButtons.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Sizes the pager to the selected page again, for content that changed after the page was
     * built; with scrollToTop the screen also goes back to its top.
     */
    public void measureViewPagerPlease(boolean scrollToTop) {
        final WifiPagerAdapter adapter = (WifiPagerAdapter) viewPager.getAdapter();
        // With no adapter, only the scroll step runs.
        if (adapter != null) adapter.notifyPositionSelected(viewPager.getCurrentItem());
        if (scrollToTop) scroll.scrollTo(0, 0);
    }

    /**
     * Empties the trial page and hides the trial buttons, once the trial was declined.
     */
    public void removeTrialPanel() {
        if (trialBinder != null) {
            trialBinder.content.removeAllViews();
            // A later inflate call builds its layout again.
            trialBinder.layoutId = 0;
        }
        // The false for onlyShopPlans has no effect, because the disabled branch ignores that
        // argument.
        setTrialButtonsEnabled(false, false);
    }

    /**
     * Like createTmoInfoDialog, with a title and subtitle over the bullets, the disclaimer (HTML)
     * under them and a button that runs moreAction; OK dismisses it.
     */
    public Dialog createBingeInfoDialogInfoModal(@NonNull String title, @NonNull String subTitle,
            @NonNull Lab468Bullet.BulletInfo[] bullets, @NonNull final Runnable moreAction,
            @NonNull String disclaimer) {
        // Back press and outside touch keep their default cancelling for this dialog.
        final AppCompatDialog dialog = new AppCompatDialog(getContext(), R.style.AppThemeDialog);
        dialog.setContentView(R.layout.binge_info_modal_dialog);

        final int width = root.getWidth();
        if (width != 0) {
            dialog.findViewById(R.id.binge_info_modal).getLayoutParams().width = width - getResources()
                    .getDimensionPixelSize(R.dimen.dialog_margin_wide);
        }
        ((TextView) dialog.findViewById(R.id.modal_title)).setText(title);
        ((TextView) dialog.findViewById(R.id.modal_sub_title)).setText(subTitle);

        // Bullets are appended in array order, each with space_small below it; unlike
        // createTmoInfoDialog, there is no trailing child to keep last.
        final LinearLayout bulletsContainer = (LinearLayout) dialog.findViewById(R.id.modal_bullets);
        for (Lab468Bullet.BulletInfo bi : bullets) {
            Lab468Bullet b = new Lab468Bullet(bulletsContainer.getContext());
            LinearLayout.LayoutParams lp =
                    new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.bottomMargin = getResources().getDimensionPixelSize(R.dimen.space_small);
            b.setLayoutParams(lp);
            b.setFromInfo(bi);
            bulletsContainer.addView(b);
        }
        ((TextView) dialog.findViewById(R.id.modal_disclaimer)).setText(Html.fromHtml(disclaimer));

        final WeakReference<AppCompatDialog> dialogRef = new WeakReference<>(dialog);
        dialog.findViewById(R.id.modal_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A cleared reference is checked here rather than caught.
                AppCompatDialog d = dialogRef.get();
                if (d != null) d.dismiss();
            }
        });
        // The more button runs moreAction and leaves the dialog open.
        dialog.findViewById(R.id.modal_more).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                moreAction.run();
            }
        });

        return dialog;
    }

    /**
     * Wraps the inflated trial buttons and forwards their clicks to the presenter of the owning
     * view. The view is held weakly, and a click is dropped once the view is gone or has no
     * presenter.
     */
    static class BottomBtns {
        final WeakReference<WifiView> wifiViewRef;

        @Bind(R.id.cta)
        TextView shop, cta;
        @Bind(R.id.cta_ctr)
        ViewGroup ctaCtr;

        BottomBtns(View root, WifiView view) {
            wifiViewRef = new WeakReference<>(view);
            // root must already contain the trial button views when this runs.
            ButterKnife.bind(this, root);
        }

        @OnClick(R.id.cta_ctr)
        public void onCtaClick() {
            WifiView wifiView = wifiViewRef.get();
            if (wifiView != null && wifiView.presenter != null) {
                wifiView.presenter.onBeginCtaClick(wifiView);
            }
        }

        @OnClick(R.id.shop)
        public void onShopClick() {
            WifiView wifiView = wifiViewRef.get();
            if (wifiView != null && wifiView.presenter != null) {
                wifiView.presenter.onBeginShopClick(wifiView);
            }
        }

        /**
         * In shop-plans-only mode the main button reads view plans, shop is hidden and the
         * container's bottom margin is set to its right margin; otherwise the button offers the
         * free trial, shop is shown and the bottom margin is 0. A 16 px right margin gives a 16 px
         * bottom margin only in shop-plans mode.
         */
        public void setOnlyShopPlans(boolean enabled) {
            if (enabled) {
                cta.setText(R.string.view_plans);
                ((ViewGroup.MarginLayoutParams) ctaCtr.getLayoutParams()).bottomMargin =
                        ((ViewGroup.MarginLayoutParams) ctaCtr.getLayoutParams()).rightMargin;
                shop.setVisibility(View.GONE);
            } else {
                cta.setText(R.string.start_free_trial);
                ((ViewGroup.MarginLayoutParams) ctaCtr.getLayoutParams()).bottomMargin = 0;
                shop.setVisibility(View.VISIBLE);
            }
        }
    }

}
