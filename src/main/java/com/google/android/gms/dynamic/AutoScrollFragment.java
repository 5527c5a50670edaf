/*
 * Shows an auto-scrolling banner carousel driven by static parallel arrays that give each page its
 * image URL, caption and package name. onCreateView inflates the layout. onViewCreated then links
 * a page indicator and caption to page changes, loads each page image with Glide into a new
 * ImageView, and starts auto-scrolling. A tapped page's package name is passed to ctp.b.
 */
package com.google.android.gms.dynamic;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.rd.PageIndicatorView;
import com.tools.vietbm.peopledge.R;
import com.tools.vietbm.peopledge.ads.AutoScrollViewPager;

public final class AutoScrollFragment extends Fragment
{
    public static String FLOATING_BAR_BANNER_URL;
    public static String IOS_BANNER_URL;
    /**
     * These three arrays are parallel: the pager count comes from IMAGE_URLS, while captions and
     * click targets index TITLES and PACKAGE_NAMES by the same position, so all three must keep
     * the same length and order.
     */
    public static String[] IMAGE_URLS;
    public static String[] PACKAGE_NAMES;
    public static String[] TITLES;

    static {
        AutoScrollFragment.IMAGE_URLS = new String[]{ "https://media.example/banners/banner_1.png", "https://media.example/banners/banner_2.png", "https://media.example/banners/banner_3.png", "https://media.example/banners/banner_4.png" };
        AutoScrollFragment.TITLES = new String[]{ "Edge Lighting Wallpaper", "S9 Navigation bar", "Floating Bar V35", "X Home Bar PRO" };
        AutoScrollFragment.PACKAGE_NAMES = new String[]{ "live.wallpaper.edgelighting", "com.example.s9navigation", "com.tools.lgv30.floatingbar", "com.example.tools.xnotch_xoutof10" };
        AutoScrollFragment.FLOATING_BAR_BANNER_URL = "https://media.example/banners/banner_3.png";
        AutoScrollFragment.IOS_BANNER_URL = "https://media.example/banners/banner_5.png";
    }

    @Override
    public final View onCreateView(final LayoutInflater layoutInflater, final ViewGroup viewGroup, final Bundle savedInstanceState) {
        return layoutInflater.inflate(R.layout.fragment_auto_scroll_pager, viewGroup, false);
    }

    @Override
    public final void onViewCreated(final View view, final Bundle bundle) {
        super.onViewCreated(view, bundle);
        // Views are found through getView(), which returns the view made in onCreateView, so this
        // lookup relies on being called after it.
        final AutoScrollViewPager autoScrollViewPager = (AutoScrollViewPager)this.getView().findViewById(R.id.scroll_pager);
        final TextView textView = (TextView)this.getView().findViewById(R.id.title);
        final PageIndicatorView pageIndicatorView = (PageIndicatorView)this.getView().findViewById(R.id.indicator);
        // The indicator count uses TITLES.length (4) while the adapter counts IMAGE_URLS; the dots
        // match the pages only while both arrays have the same length.
        pageIndicatorView.setCount(AutoScrollFragment.TITLES.length);
        pageIndicatorView.setSelection(0);
        autoScrollViewPager.addOnPageChangeListener((ViewPager.SimpleOnPageChangeListener)new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public final void onPageSelected(final int selection) {
                pageIndicatorView.setSelection(selection);
                // The selected position indexes TITLES directly, so a caption exists only for
                // positions 0 to 3.
                textView.setText((CharSequence)AutoScrollFragment.TITLES[selection]);
            }
        });
        autoScrollViewPager.setAdapter((PagerAdapter)new PagerAdapter() {
            @Override
            public final int getCount() {
                return AutoScrollFragment.IMAGE_URLS.length;
            }

            @Override
            public final Object instantiateItem(final ViewGroup viewGroup, final int n) {
                // Each position gets its own new ImageView, and that view is returned as the page
                // key.
                final ImageView imageView = new ImageView(viewGroup.getContext());
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                // Glide shows the bundled no_internet resource until the download completes, then
                // cross-fades to the loaded image.
                Glide.with(AutoScrollFragment.this.getContext()).load(AutoScrollFragment.IMAGE_URLS[n]).placeholder(R.raw.no_internet).crossFade().into(imageView);
                viewGroup.addView((View)imageView);
                return imageView;
            }

            @Override
            public final boolean isViewFromObject(final View view, final Object o) {
                // Pages are matched by identity because instantiateItem returns the ImageView
                // itself as the key object.
                return view == o;
            }

            @Override
            public final void destroyItem(final ViewGroup viewGroup, final int n, final Object o) {
                // Removes the same view that instantiateItem added for this position.
                viewGroup.removeView((View)o);
            }
        });
        autoScrollViewPager.setScrollFactor(5.0);
        // With a limit of 4 and only four pages, the pager keeps every page attached, so each
        // image is normally created and loaded once.
        autoScrollViewPager.setOffscreenPageLimit(4);
        autoScrollViewPager.startAutoScroll(5000);
        autoScrollViewPager.setOnPageClickListener((AutoScrollViewPager.OnPageClickListener)new AutoScrollViewPager.OnPageClickListener() {
            @Override
            public final void onPageClick(final int n) {
                // The clicked position indexes PACKAGE_NAMES, and that name is passed with the
                // fragment's context to ctp.b.
                ctp.b(AutoScrollFragment.this.getContext(), AutoScrollFragment.PACKAGE_NAMES[n]);
            }
        });
    }

    @Override
    public final void onCreate(final Bundle bundle) {
        super.onCreate(bundle);
    }
}
