/*
 * Shows service plans as a paged carousel with a row of dot indicators. onCreate injects the
 * presenter. onInflate sets the pager's margin, off-screen limit and a transformer that shrinks,
 * shifts and darkens side pages. setPagerAdapter attaches the adapter and a listener that updates
 * the dots and tells the presenter which page is selected. A SparseArray maps page positions to
 * PlanBinder objects, so the presenter can add, find, reverse-look-up and remove each page's
 * binder.
 */
package li.vin.my.app.view;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.PageTransformer;
import android.support.v4.view.ViewPager.SimpleOnPageChangeListener;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;

import javax.inject.Inject;

import li.vin.appcore.dagger.DaggerService;
import li.vin.appcore.screenview.LinearLayoutScreenView;
import li.vin.my.app.R;
import li.vin.my.app.adapter.ServicePlansPagerAdapter;
import li.vin.my.app.presenter.ServicePlansPresenter;
import li.vin.my.app.screen.ServicePlansScreen$ServicePlansScreenComponent;

public class ServicePlansView
        extends LinearLayoutScreenView<ServicePlansView, ServicePlansPresenter> {

    /**
     * Keyed by page position, with at most one binder per position; put on a position that is
     * already used replaces its binder.
     */
    private final SparseArray<ServicePlansView$PlanBinder> planBinders = new SparseArray<>();

    private final SimpleOnPageChangeListener pageChangeListener
            = new SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            // The first and last children of dots are skipped, so the dot for page p is child p+1.
            // With 3 pages and 5 children, selecting page 0 highlights child 1 and resets children
            // 2 and 3.
            for (int i = 1; i < dots.getChildCount() - 1; i++) {
                if (i == position + 1) {
                    dots.getChildAt(i).setBackgroundResource(R.drawable.service_plan_dot_selected);
                } else {
                    dots.getChildAt(i).setBackgroundResource(R.drawable.service_plan_dot);
                }
            }
            // setPagerAdapter calls this directly, so the presenter must be injected before then.
            presenter.notifyPositionSelected(position);
        }
    };

    public ServicePlansView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Inject ServicePlansPresenter presenter;
    @Bind(0x7f0d0346) ViewGroup root;
    @Bind(0x7f0d0347) ViewPager viewPager;
    @Bind(0x7f0d0348) ViewGroup dots;

    // @formatter:off
    @Override public boolean isButtery() { return true; }
    @Override public @Nullable ServicePlansPresenter getPresenter() { return presenter; }

    @Override
    public void onCreate(@NonNull Context context) {
        super.onCreate(context);
        ServicePlansScreen$ServicePlansScreenComponent component = DaggerService.getDaggerComponent(context);
        component.inject(this);
    }

    @Override
    public void onInflate() {
        super.onInflate();

        // Keeps two pages on each side alive, so neighbouring pages already exist when the
        // transformer scales them.
        viewPager.setOffscreenPageLimit(2);
        final int margin = getResources().getDimensionPixelSize(R.dimen.serviceplans_page_margin);

        viewPager.setPageMargin(margin);
        viewPager.setPageTransformer(false, new PageTransformer() {
            @Override
            public void transformPage(View page, float position) {
                final float base = 0.725f;
                final float factor = 0.275f;

                // visible is 1 for the centred page and 0 for a page one full page or more away.
                // Position 0.5 gives visible 0.5 and scale 0.725 + 0.275 * 0.5 = 0.8625.
                float visible = 1 - Math.min(Math.abs(position), 1f);
                float scale = base + factor * visible;
                page.setScaleX(scale);
                page.setScaleY(scale);
                // With width 1000, scale 0.8625 and margin 40, half the lost width is 68.75 and
                // the margin term adds 0.5 * 40 / 4 = 5. Position 0.5 is positive, so the sign
                // flips to -73.75 and the right-hand page moves left toward the centre.
                float trans = (page.getWidth() - page.getWidth() * scale) / 2;
                trans -= (1 - visible) * (margin / -4f);
                trans =  position > 0 ? -trans : trans;
                page.setTranslationX(trans);
                // A shadow view cached in the page's tag is used before findViewById. Each page
                // needs one or the other, or setBackgroundColor throws NullPointerException. Alpha
                // grows as the page shrinks: scale 1 gives 0, and scale 0.725 gives round(70.125)
                // = 70.
                View vShadow = page.getTag() != null ? (View) page.getTag()
                        : page.findViewById(R.id.shadow);
                vShadow.setBackgroundColor(
                        Color.argb(Math.round(255 - 255 * scale), 0, 0, 0));
            }
        });

    }

    /**
     * A second call without clearPagerAdapter in between throws IllegalStateException.
     * onPageSelected is called by hand because adding the listener does not report the current
     * page. currentItem is applied afterwards, and the listener fires again only if it differs
     * from the current page.
     */
    public void setPagerAdapter(ServicePlansPagerAdapter adapter, Integer currentItem) {
        if (viewPager.getAdapter() != null) throw new IllegalStateException("adapter already set.");
        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(pageChangeListener);
        pageChangeListener.onPageSelected(viewPager.getCurrentItem()); // trigger initial callback
        if (currentItem != null) {
            viewPager.setCurrentItem(currentItem);
        }
    }

    /**
     * Makes setPagerAdapter usable again; planBinders is left as it is.
     */
    public void clearPagerAdapter() {
        viewPager.setAdapter(null);
        viewPager.removeOnPageChangeListener(pageChangeListener);
    }

    public void addPlanBinder(int position, @NonNull ServicePlansView$PlanBinder binder) {
        planBinders.put(position, binder);
    }

    @Nullable
    public ServicePlansView$PlanBinder getPlanBinder(int position) {
        return planBinders.get(position);
    }

    /**
     * The binder must be in the array, matched by identity. Otherwise indexOfValue returns -1, and
     * that value is passed straight to keyAt.
     */
    public int keyForPlanBinder(@NonNull ServicePlansView$PlanBinder binder) {
        return planBinders.keyAt(planBinders.indexOfValue(binder));
    }

    public void removePlanBinder(int position) {
        planBinders.remove(position);
    }

    public ViewGroup getRoot() {
        return root;
    }

    public ViewPager getViewPager() {
        return viewPager;
    }
    // @formatter:on

}
