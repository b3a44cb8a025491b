/*
 * Shows one full-size image page per screenshot URL. Each page gets a fresh ImageView, and Picasso
 * loads the image into it asynchronously.
 */
package li.vin.my.app.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;
import li.vin.my.app.R;

public class ScreenshotPagerAdapter extends PagerAdapter {

    private final String[] screenshotUrls;

    ScreenshotPagerAdapter(String[] screenshotUrls) {
        this.screenshotUrls = screenshotUrls;
    }

    @Override
    public int getCount() {
        // Page count follows the array length, so an empty array yields a pager with no pages.
        return screenshotUrls.length;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        String url = screenshotUrls[position];

        ImageView view = new ImageView(container.getContext());
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        view.setScaleType(ImageView.ScaleType.FIT_CENTER);
        // If the load fails, the screenshot_error drawable is shown instead of the image.
        Picasso.with(container.getContext())
                .load(url)
                .error(R.drawable.screenshot_error)
                .into(view);

        container.addView(view);

        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Only detaches the view; nothing is kept for reuse.
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return object == view;
    }
}
