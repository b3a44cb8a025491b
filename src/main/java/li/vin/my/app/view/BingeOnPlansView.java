/*
 * A paged screen of plans: a pager whose side pages shrink and fade into a pale shade, a row of
 * position dots, and a cancel label, with a Dagger-injected presenter receiving clicks and page
 * changes. setPagerAdapter installs the adapter once and starts page tracking; clearPagerAdapter
 * must undo it before another adapter can be set. Callers register PlanBinder objects, each
 * wrapping one page's views, under integer keys so a page's views can be found again.
 * createTmoInfoDialog builds a separate modal that lists bullet details and legal text.
 */
package li.vin.my.app.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatDialog;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.lang.ref.WeakReference;

import javax.inject.Inject;

import li.vin.appcore.dagger.DaggerService;
import li.vin.appcore.screenview.LinearLayoutScreenView;
import li.vin.my.app.R;
import li.vin.my.app.adapter.BingeOnPlansPagerAdapter;
import li.vin.my.app.presenter.BingeOnPlansPresenter;
import li.vin.my.app.screen.BingeOnPlansScreen$BingeOnPlansScreenComponent;
import li.vin.my.app.util.DisableSwipeViewPager;

public class BingeOnPlansView extends LinearLayoutScreenView<BingeOnPlansView, BingeOnPlansPresenter> {

    @Override
    public boolean isButtery() {
        return true;
    }


    /**
     * Binders keyed by caller-chosen ints. put, get and remove go by key, and keyForPlanBinder
     * maps a binder back to its key.
     */
    private final SparseArray<PlanBinder> planBinders = new SparseArray<>();

    private final ViewPager.SimpleOnPageChangeListener pageChangeListener =  new ViewPager.SimpleOnPageChangeListener() {

        @Override
        public void onPageSelected(int position) {

            // The dot strip's first and last children are skipped, and child i stands for page
            // i-1. Example: with 6 children, a 3-page adapter and position 1, child 2 gets the
            // selected drawable, children 1 and 3 the plain one, and child 4 is hidden because 4 >
            // 3.
            for(int i = 1; i < dots.getChildCount()-1; i++) {
                if(i > viewPager.getAdapter().getCount()) {
                    dots.getChildAt(i).setVisibility(View.GONE);
                }else if(i == position+1) {
                    dots.getChildAt(i).setVisibility(View.VISIBLE);
                    dots.getChildAt(i).setBackgroundResource(R.drawable.binge_on_plan_dot_selected);
                }else{
                    dots.getChildAt(i).setVisibility(View.VISIBLE);
                    dots.getChildAt(i).setBackgroundResource(R.drawable.binge_on_plan_dot);
                }
            }

            // Runs after the dots are updated, including the initial call made by setPagerAdapter.
            presenter.notifyPositionSelected(position);
        }
    };

    @Nullable
    @Override
    public BingeOnPlansPresenter getPresenter() {
        return presenter;
    }

    @Bind(R.id.root) ViewGroup root;
    @Bind(R.id.bom_plans_view_pager) DisableSwipeViewPager viewPager;
    @Bind(R.id.dots) ViewGroup dots;
    @Bind(R.id.cancel) TextView cancel;

    @Inject BingeOnPlansPresenter presenter;

    public BingeOnPlansView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onCreate(@NonNull Context context) {
        super.onCreate(context);
        ((BingeOnPlansScreen$BingeOnPlansScreenComponent)DaggerService.getDaggerComponent(context)).inject(this);
    }

    @Override
    public void onInflate() {
        super.onInflate();
        // Keeps up to two pages on each side of the current one attached, so the neighbours the
        // transformer scales are already laid out when they come into view.
        viewPager.setOffscreenPageLimit(2);
        final int pageMargin = getResources().getDimensionPixelSize(R.dimen.dataplans_page_margin);
        viewPager.setPageMargin(pageMargin);

        // Shrinks and shades pages as they move away from the center.
        viewPager.setPageTransformer(false, new ViewPager.PageTransformer() {
            @Override
            public void transformPage(View view, float position) {
                // o is 1 at the centre and falls linearly to 0 once a page is one full page away.
                // ss runs from 0.725 to 1, and aa is its cube. Example: position 0.5 gives o =
                // 0.5, ss = 0.8625 and aa ≈ 0.642.
                float o = 1 - Math.min(Math.abs(position), 1);
                final float ss = 0.725f + o * 0.275f ;
                final float aa = (ss*ss*ss);

                view.setScaleX(ss);
                view.setScaleY(ss);
                // Shifts the scaled page by half the width it lost, plus a quarter of the page
                // margin times (1 - o). The shift is negated for pages right of centre, so both
                // sides are pulled toward the middle. Example: width 400, margin 40, position -1
                // gives 55 + 10 = 65 px to the right.
                float dx = ((view.getWidth() - view.getWidth() * ss) / 2) - (1 - o) * (pageMargin / -4f);
                if(position > 0)
                    dx *= -1;
                view.setTranslationX(dx);

                // A tag, when present, is taken as the page's shader view, which saves a
                // findViewById on every frame. Otherwise the page must contain R.id.shader, or the
                // next line throws.
                View shader = view.getTag() != null ? (View) view.getTag() : view.findViewById(R.id.shader);
                // Alpha is 255 * (1 - aa). A centred page has aa = 1 and no shade. An edge page
                // has aa ≈ 0.381, giving alpha round(157.8) = 158.
                shader.setBackgroundColor(Color.argb(Math.round(0xff - 0xff * aa), 0xf5, 0xf6, 0xf7));
            }
        });

    }


    @OnClick(R.id.cancel)
    public void onCancelClick() {
        presenter.onCancelClick(this);
    }

    /**
     * Throws if an adapter is already set. The listener is called by hand for the current item so
     * the dots and the presenter start in sync. If page is given, setCurrentItem fires the
     * listener again when that page differs from the current one.
     */
    public void setPagerAdapter(BingeOnPlansPagerAdapter adapter, Integer page) {
        if(viewPager.getAdapter() != null)
            throw new IllegalStateException("adapter already set.");
        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(pageChangeListener);
        pageChangeListener.onPageSelected(viewPager.getCurrentItem());
        if(page != null) {
            viewPager.setCurrentItem(page);
        }
    }

    /**
     * If the listener were left registered, the next setPagerAdapter would add it a second time,
     * and each page change would update the dots and notify the presenter twice.
     */
    public void clearPagerAdapter() {
        viewPager.setAdapter(null);
        viewPager.removeOnPageChangeListener(pageChangeListener);
    }

    /**
     * put replaces any binder already stored under the same id.
     */
    public void addPlanBinder(int id, @NonNull PlanBinder planBinder) {
        planBinders.put(id, planBinder);
    }

    @Nullable
    public PlanBinder getPlanBinder(int id) {
        return planBinders.get(id);
    }

    /**
     * Precondition: b must currently be stored. indexOfValue compares by reference, and if b is
     * not found the -1 it returns makes keyAt fail instead of giving a key.
     */
    public int keyForPlanBinder(@NonNull PlanBinder b) {
        return planBinders.keyAt(planBinders.indexOfValue(b));
    }

    public void removePlanBinder(int id) {
        planBinders.remove(id);
    }

    public ViewGroup getRoot() {
        return root;
    }

    public DisableSwipeViewPager getViewPager() {
        return viewPager;
    }

    public ViewGroup getDots() {
        return dots;
    }

    public TextView getCancel() {
        return cancel;
    }


    /**
     * Holds one page's views and the presenter. The constructor binds the views, so the fields can
     * be used as soon as it returns.
     */
    public static class PlanBinder {
        View root;
        @Bind(R.id.title) TextView title;
        @Bind(R.id.price) TextView price;
        @Bind(R.id.recurrence) TextView recurrence;
        @Bind(R.id.discount_copy) TextView discountCopy;
        @Bind(R.id.cta_text) TextView ctaText;
        @Bind(R.id.cta) ViewGroup cta;
        @Bind(R.id.learn_more) TextView link;
        @Bind(R.id.legal) TextView legal;
        @Bind(R.id.bullets_container) ViewGroup bulletsContainer;

        final BingeOnPlansPresenter presenter;

        public PlanBinder(@NonNull View root, @NonNull BingeOnPlansPresenter presenter) {
            this.root = root;
            this.presenter = presenter;
            ButterKnife.bind(this, root);
        }

        public View getRoot() {
            return root;
        }


        @OnClick(R.id.cta)
        public void onCtaClick() {
            presenter.onCtaClick(this);
        }

        @OnClick(R.id.learn_more)
        public void onLinkClick() {
            presenter.onLinkClick(this);
        }


        public TextView getTitle() {
            return title;
        }

        public TextView getPrice() {
            return price;
        }

        public TextView getRecurrence() {
            return recurrence;
        }

        public TextView getDiscountCopy() {
            return discountCopy;
        }

        public TextView getCtaText() {
            return ctaText;
        }

        public ViewGroup getCta() {
            return cta;
        }

        public TextView getLink() {
            return link;
        }

        public TextView getLegal() {
            return legal;
        }

        public void clearAllBullets() {
            bulletsContainer.removeAllViews();
        }

        /**
         * Builds one full-width bullet with margins from fourteen_dp and eight_dp and sets its
         * text with the given links. It attaches each image that is neither null nor
         * whitespace-only, then appends the bullet to this page's bullet container.
         */
        public void addBullet(@NonNull String label, @NonNull String[] links, @NonNull String[] imgs) {
            Lab468Bullet bullet = new Lab468Bullet(bulletsContainer.getContext());
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            bullet.setLayoutParams(params);
            // The margins are written after setLayoutParams. This still takes effect because the
            // bullet holds this same params object, and addView reads it later.
            params.bottomMargin = root.getResources().getDimensionPixelSize(R.dimen.fourteen_dp);
            params.leftMargin = root.getResources().getDimensionPixelSize(R.dimen.eight_dp);
            params.rightMargin = root.getResources().getDimensionPixelSize(R.dimen.eight_dp);
            bullet.setText(label, links);

            for(String img : imgs) {
                if(img == null || TextUtils.getTrimmedLength(img) == 0)
                    continue;

                bullet.addImage(img);
            }

            bulletsContainer.addView(bullet);
        }

    }

    /**
     * Builds the modal without showing it. It holds one bullet per info, formatted like
     * addBullet's, followed by the legal copy rendered from HTML. A touch outside does not close
     * it; the dialog button dismisses it.
     */
    public Dialog createTmoInfoDialog(@NonNull Lab468Bullet.BulletInfo[] infos, @NonNull String legalCopy) {

        final AppCompatDialog d = new AppCompatDialog(getContext(), R.style.AppTheme_Dialog);
        d.setCanceledOnTouchOutside(false);
        d.setContentView(R.layout.binge_on_plan_info_dialog);

        // root.getWidth() is 0 before layout, and then the card keeps the width from its layout
        // file. Otherwise the card is sized to the root's width less thirtytwo_dp.
        final int rootWidth = root.getWidth();
        if(rootWidth != 0) {
            View modalContentCard = d.findViewById(R.id.modal_content);
            modalContentCard.getLayoutParams().width = rootWidth - getResources().getDimensionPixelSize(R.dimen.thirtytwo_dp);
        }

        // The button's listener reaches the dialog only through a weak reference. Any exception
        // from dismiss, such as a cleared reference returning null, is swallowed.
        final WeakReference<AppCompatDialog> dialogWeakReference = new WeakReference<>(d);

        d.findViewById(R.id.binge_on_plans_dialog_button).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    dialogWeakReference.get().dismiss();
                }catch (Exception e) {}
            }
        });

        LinearLayout bulletsContainer = (LinearLayout)d.findViewById(R.id.x_linear_layout);
        // An empty infos array leaves the container with only the children it already had.
        for(Lab468Bullet.BulletInfo bulletInfo : infos) {
            Lab468Bullet bullet = new Lab468Bullet(bulletsContainer.getContext());
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            bullet.setLayoutParams(params);
            params.bottomMargin = root.getResources().getDimensionPixelSize(R.dimen.fourteen_dp);
            params.leftMargin = root.getResources().getDimensionPixelSize(R.dimen.eight_dp);
            params.rightMargin = root.getResources().getDimensionPixelSize(R.dimen.eight_dp);
            bullet.setFromInfo(bulletInfo);

            // Insert before the container's last child so it stays at the end.
            bulletsContainer.addView(bullet, bulletsContainer.getChildCount()-1);

        }

        ((TextView)d.findViewById(R.id.legal_copy)).setText(Html.fromHtml(legalCopy));

        return d;
    }
}
