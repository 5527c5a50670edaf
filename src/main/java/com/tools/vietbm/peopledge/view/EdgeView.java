/*
 * Shows a side panel that pages through the enabled edge panels in a ViewPager, with a row of dots
 * and a title. init and reload read the panel list from ctp.c. They store each panel id's colors
 * and title in shared maps and number the enabled ids from 0 in pageIds. The adapter turns a pager
 * position into a panel id and builds that panel through createPage or createLeftPage, picked by
 * the side flag read from settings. With more than one page, the adapter adds a copy of the last
 * page in front and a copy of the first page at the end, so the pager starts on item 1. A
 * broadcast receiver registered in init follows the indicator setting and unregisters itself when
 * ctj.aH arrives.
 */
package com.tools.vietbm.peopledge.view;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.support.constraint.ConstraintLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.dynamic.ckm;
import com.google.android.gms.dynamic.PageChangeWrapper;
import com.google.android.gms.dynamic.PageTransformer;
import com.google.android.gms.dynamic.PrefStore;
import com.google.android.gms.dynamic.ctj;
import com.google.android.gms.dynamic.ctk;
import com.google.android.gms.dynamic.ctp;
import com.google.android.gms.dynamic.AppsEdgeViewRight;
import com.google.android.gms.dynamic.AppsEdgeViewRight2;
import com.google.android.gms.dynamic.AppsEdgeView;
import com.google.android.gms.dynamic.LeftEdgeView;
import com.google.android.gms.dynamic.CalcView;
import com.google.android.gms.dynamic.CalcScreen;
import com.google.android.gms.dynamic.CalendarEdgeViewLeft;
import com.google.android.gms.dynamic.EdgePanel;
import com.google.android.gms.dynamic.FileBrowserEdgeView;
import com.google.android.gms.dynamic.FileBrowserEdgeViewLeft;
import com.google.android.gms.dynamic.EdgeShortcutView;
import com.google.android.gms.dynamic.ShortcutEdgeViewRight;
import com.google.android.gms.dynamic.ShortcutEdgeViewLeft;
import com.google.android.gms.dynamic.ShortcutEdgeViewLeft2;
import com.google.android.gms.dynamic.MusicEdgeView;
import com.google.android.gms.dynamic.MusicEdgeView2;
import com.google.android.gms.dynamic.EdgeAppsView;
import com.google.android.gms.dynamic.PeopleEdgeView;
import com.google.android.gms.dynamic.PeopleEdgeLeftView;
import com.google.android.gms.dynamic.PeopleEdgeView2;
import com.google.android.gms.dynamic.RecentAppsEdgeView;
import com.google.android.gms.dynamic.RecentAppsLeftEdgeView;
import com.google.android.gms.dynamic.ShortcutEdgeView;
import com.google.android.gms.dynamic.ShortcutEdgeView2;
import com.google.android.gms.dynamic.LeftShortcutEdgeView;
import com.google.android.gms.dynamic.LeftShortcutEdgeView2;
import com.google.android.gms.dynamic.ShortcutEdgeView3;
import com.google.android.gms.dynamic.ShortcutEdgeLeftView2;
import com.google.android.gms.dynamic.ToolsEdgeView;
import com.google.android.gms.dynamic.ToolsEdgeViewLeft;
import com.google.android.gms.dynamic.ToolsEdgeViewLegacy;
import com.google.android.gms.dynamic.ShortcutEdgeView5;
import com.google.android.gms.dynamic.WeatherEdgeView;
import com.google.android.gms.dynamic.WeatherEdgeView2;
import com.google.android.gms.dynamic.PrimaryShortcutEdgeView;
import com.google.android.gms.dynamic.SecondaryShortcutEdgeView;
import com.google.android.gms.dynamic.PrimaryShortcutEdgeViewLeft;
import com.google.android.gms.dynamic.SecondaryShortcutEdgeViewLeft;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.PagerAdapter;
import com.tools.vietbm.peopledge.R;
import com.tools.vietbm.peopledge.activity.EdgeMainActivity;

import java.util.ArrayList;
import java.util.HashMap;

import selsalor.edgeview.calendaredge.view.CalendarEdgeView;
import selsalor.edgeview.compassedge.CompassEdgeView;
import selsalor.edgeview.compassedge.CompassEdgeViewLeft;
import selsalor.edgeview.edgemanager.activity.EdgeManagerActivity;
import selsalor.edgeview.recorder.view.RecordEdgeView;
import selsalor.edgeview.recorder.view.RecordEdgeViewLeft;
import selsalor.edgeview.screenrecorder.view.ScreenRecordEdgeView;
import selsalor.edgeview.screenrecorder.view.ScreenRecordEdgeViewLeft;
import selsalor.edgeview.widgetedge.view.WidgetEdgeView;

/**
 * Each of the three constructors ends in init, so every new instance reads settings, registers
 * receiver and inflates its layout while it is being built. Each new instance also replaces the
 * static edgeColors map.
 */
public class EdgeView extends FrameLayout {
    /**
     * Holds one ImageView dot per enabled page, in pageIds order. setIndicatorItem reads the dots
     * back by child index, so any other child added here would shift which dot counts as which
     * page.
     */
    private LinearLayout bulletIndicator;
    private EdgePagerAdapter adapter;
    /**
     * Every panel returned by ctp.c, enabled or not. Only panels whose b flag is true get a page,
     * but all of them get an entry in edgeColors and titlesByHash.
     */
    private ArrayList<EdgePanel> edgeItems;
    private ViewPager pager;
    /**
     * The Context given to the constructor. Panels are built with it, and receiver is registered
     * and unregistered on this same Context.
     */
    Context context;
    /**
     * Set by the EdgePagerAdapter constructor, not by init. instantiateItem needs it to inflate
     * the placeholder page.
     */
    private LayoutInflater inflater;
    private TextView pageTitle;
    /**
     * Panel titles (field c), keyed by the String.hashCode of the panel id. setTextViewTitle
     * hashes the id the same way. Two ids with equal hash codes share one slot, and the later
     * panel in edgeItems wins.
     */
    public SparseArray<String> titlesByHash;
    /**
     * Maps a 0-based index among enabled panels to the panel id, in edgeItems order. With panels A
     * (on), B (off) and C (on) it holds 0→A and 1→C. Its size is the page count used by the
     * adapter, the dots and the offscreen limit.
     */
    private SparseArray<String> pageIds;
    /**
     * Holds {g, h} per panel id. The page builders use index 0 as a background color and index 1
     * as a text color. Because the map is static, each new EdgeView replaces it in init, and
     * reload clears and refills the one map every instance reads.
     */
    public static HashMap<String, int[]> edgeColors;
    /**
     * Loaded once from R.color.color_white and applied to both dot drawables, so active and
     * inactive dots always share this color.
     */
    private int dotColor;
    /**
     * Made INVISIBLE at the end of init and revealed only by show().
     */
    private ConstraintLayout indicatorContainer;
    /**
     * Alpha from 0 to 1 over 200 ms. show() starts it and hide() cancels it.
     */
    private AlphaAnimation fadeAnimation;
    /**
     * Obtained from ctp.b in init. It is read through ctk.a for the side and indicator flags and
     * handed to ctp.c to list the panels.
     */
    private PrefStore settings;
    /**
     * Field initializers run before the constructor body calls init, so the value init reads from
     * key ctj.bU (default 1, meaning right) is the one that sticks. It selects the layout, the
     * page transformer, and createPage versus createLeftPage. reload never re-reads it.
     */
    private Boolean rightSide = true;
    /**
     * True only when setting ctj.cV reads exactly 1; the default is 0. receiver re-reads it on
     * ctj.cW. While it is true, show() leaves the indicator hidden.
     */
    private boolean hideIndicator = false;

    /**
     * Like the other two constructors, this hands all setup to init once the FrameLayout
     * constructor has returned and the field initializers have run.
     */
    public EdgeView(Context context) {
        super(context);
        init(context);
    }

    public EdgeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public EdgeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Order matters here. The maps must be filled before the adapter and the dots are built,
     * because getCount, instantiateItem and addIndicatorDots all read pageIds. The layout must be
     * inflated before findViewById can return the views used below.
     */
    private void init(final Context context) {
        this.context = context;
        settings = ctp.b(context);
        // Any stored value other than 1 leaves the indicator showable.
        hideIndicator = ctk.a(settings, ctj.cV, 0) == 1;
        dotColor = context.getResources().getColor(R.color.color_white);
        // A missing value reads as 1, so the panel sits on the right unless settings say
        // otherwise.
        rightSide = ctk.a(settings, ctj.bU, 1) == 1;
        IntentFilter filter = new IntentFilter();
        filter.addAction(ctj.ap);
        filter.addAction(ctj.aH);
        filter.addAction(ctj.cW);
        // receiver is already non-null here because field initializers ran before this constructor
        // body. It stays registered until a ctj.aH broadcast makes it unregister itself.
        this.context.registerReceiver(receiver, filter);
        pageIds = new SparseArray<>();
        // A fresh static map replaces whatever an earlier EdgeView left in it.
        edgeColors = new HashMap<>();
        titlesByHash = new SparseArray<>();
        edgeItems = ctp.c(context, settings);
        int activeSettingsCount = 0;
        String lastGoodHint = "";
        // Each panel gets colors and a title even when disabled. Only enabled panels (b true) take
        // the next pageIds index. lastGoodHint ends as the id of the last enabled panel, which is
        // the only enabled one when activeSettingsCount is 1.
        for (int i = 0; i < edgeItems.size(); i++) {
            EdgePanel edgePanel = edgeItems.get(i);
            // Every entry is a new two-element array, so the length > 1 checks in the page
            // builders hold for each id stored here.
            edgeColors.put(edgePanel.d, new int[]{edgePanel.g, edgePanel.h});
            titlesByHash.put(edgePanel.d.hashCode(), edgePanel.c);
            if (edgePanel.b) {
                pageIds.put(activeSettingsCount, edgePanel.d);
                lastGoodHint = edgePanel.d;
                ++activeSettingsCount;
            }
        }

        // Both layouts must contain every view id looked up below, or the later calls on those
        // views throw.
        if (rightSide) {
            LayoutInflater.from(context).inflate(R.layout.edge_view_right, this, true);
        } else {
            LayoutInflater.from(context).inflate(R.layout.edge_view_left, this, true);
        }
        indicatorContainer = findViewById(R.id.indicatior_contain_view);
        AppCompatImageView setting = findViewById(R.id.button_settings_edge);
        AppCompatImageView quickSellect = findViewById(R.id.quick_sellect);
        pageTitle = findViewById(R.id.page_title);
        pager = findViewById(R.id.grp_shortcuts);
        adapter = new EdgePagerAdapter(getContext());
        // Positions reaching this listener are used directly as 0-based indexes into pageIds and
        // the dots, which count real pages only. The listener is attached only through the
        // PageChangeWrapper built below.
        ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
            // Scroll progress and scroll state changes are ignored; only a selection updates the
            // dots and the title.
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Do nothing
            }

            public void onPageSelected(int position) {
                setIndicatorItem(position);
                // If the index has no entry, pageIds.get returns null and setTextViewTitle leaves
                // the title as it was.
                setTextViewTitle(pageIds.get(position));
                // Every selection, including one made with setCurrentItem, triggers this ctp.d
                // call with ctj.aC.
                ctp.d(ctj.aC, context);

            }

            public void onPageScrollStateChanged(int state) {
                // Do nothing
            }
        };

        final PageChangeWrapper listener = new PageChangeWrapper(pager, pageChangeListener);
        // Keeps every page built. With n pages the adapter has n + 2 items, and a limit of n + 1
        // on each side of the current item reaches all of them from any position. For example, 3
        // pages give 5 items and a limit of 4.
        pager.setOffscreenPageLimit(pageIds.size() + 1);
        pager.setAdapter(adapter);
        pager.addOnPageChangeListener(listener);
        if (rightSide) {
            // The right side uses the FADE transform and the left side uses STACK; both are
            // applied without reversing the drawing order.
            pager.setPageTransformer(false, new PageTransformer(PageTransformer.AnimationType.FADE));
        } else {
            pager.setPageTransformer(false, new PageTransformer(PageTransformer.AnimationType.STACK));
        }
        bulletIndicator = super.findViewById(R.id.pagerBulletIndicator);
        // Item 0 is the copy of the last page, so item 1 is the first real page. The dots built
        // next mark index 0 active to match. With a single page there are no copies and item 0
        // stays current.
        if (pageIds.size() > 1) {
            pager.setCurrentItem(1, false);
        }
        addIndicatorDots(bulletIndicator);
        // Opens EdgeManagerActivity. FLAG_ACTIVITY_NEW_TASK lets the start work from a
        // non-Activity Context, and SINGLE_TOP with CLEAR_TOP reuses an instance already at the
        // top. ctp.d with ctj.cc runs whether or not the start succeeds. A missing activity goes
        // to ckm.a instead of crashing.
        setting.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    Intent intent = new Intent(context, EdgeManagerActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    context.startActivity(intent);
                    ctp.d(ctj.cc, context);
                } catch (ActivityNotFoundException e) {

                    ckm.a(e);
                    ctp.d(ctj.cc, context);
                }
            }
        });

        // Same flags, same error handling and same ctp.d call as the settings button, but it opens
        // EdgeMainActivity.
        quickSellect.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    Intent intent = new Intent(context, EdgeMainActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    context.startActivity(intent);
                    ctp.d(ctj.cc, context);
                } catch (ActivityNotFoundException e) {

                    ckm.a(e);
                    ctp.d(ctj.cc, context);
                }
            }
        });

        // A tap that reaches this view itself, not one handled by a child, makes the same ctp.d
        // call with ctj.cc.
        this.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ctp.d(ctj.cc, context);
            }
        });

        // The animation is created here, and every constructor runs init, so show() and hide()
        // always find it.
        fadeAnimation = new AlphaAnimation(0f, 1f);
        fadeAnimation.setDuration(200);
        // The indicator starts hidden whatever hideIndicator says; only show() makes it visible.
        indicatorContainer.setVisibility(View.INVISIBLE);
        // With exactly one page its title is shown, and with none the none_edge string is shown.
        // With two or more pages no title is set here.
        if (activeSettingsCount == 1) {
            setTextViewTitle(lastGoodHint);
        } else if (activeSettingsCount == 0) {
            if (pageTitle != null) {
                pageTitle.setText(context.getString(R.string.none_edge));
            }
        }
    }

    /**
     * Removes all dots first, so repeated calls from reload do not stack them. It adds one dot per
     * enabled page and marks index 0 active. With no pages the indicator is left empty.
     */
    private void addIndicatorDots(LinearLayout indicator) {
        indicator.removeAllViews();
        if (pageIds.size() > 0) {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // The dimension is rounded to whole pixels and used as both the left and right margin,
            // so neighbouring dots are twice that value apart.
            int dotMargin = Math.round(getResources().getDimension(R.dimen.pager_bullet_indicator_dot_margin));
            params.setMargins(dotMargin, 0, dotMargin, 0);
            // Both resources must be GradientDrawable, or the cast throws ClassCastException. Both
            // get dotColor, so active and inactive dots differ only in what their drawable
            // resources define.
            GradientDrawable inactive = (GradientDrawable) ContextCompat.getDrawable(getContext(), R.drawable.inactive_dot);
            GradientDrawable active = (GradientDrawable) ContextCompat.getDrawable(getContext(), R.drawable.active_dot);
            active.setColor(this.dotColor);
            inactive.setColor(this.dotColor);

            // With three pages this adds three dots with the first one active, matching the
            // pager's start on the first real page.
            for (int i = 0; i < pageIds.size(); ++i) {
                ImageView imageView = new ImageView(getContext());
                imageView.setScaleType(ImageView.ScaleType.CENTER);
                if (i == 0) {
                    imageView.setImageDrawable(active);
                } else {
                    imageView.setImageDrawable(inactive);
                }
                indicator.addView(imageView, params);
            }
        }
    }

    /**
     * Marks the dot at position active and every other dot inactive, fetching fresh drawables on
     * each call. position must be a 0-based page index, not an adapter position. A value at or
     * past the dot count leaves every dot inactive.
     */
    private void setIndicatorItem(int position) {
        if (pageIds.size() > 0) {
            GradientDrawable inactive = (GradientDrawable) ContextCompat.getDrawable(getContext(), R.drawable.inactive_dot);
            GradientDrawable active = (GradientDrawable) ContextCompat.getDrawable(getContext(), R.drawable.active_dot);
            active.setColor(this.dotColor);
            inactive.setColor(this.dotColor);
            // The loop walks the dots that actually exist, so it stays inside the indicator even
            // if pageIds has changed size.
            int nbIndicators = bulletIndicator.getChildCount();
            for (int j = 0; j < nbIndicators; ++j) {
                ImageView currentIndicator = (ImageView) bulletIndicator.getChildAt(j);
                if (j == position) {
                    currentIndicator.setImageDrawable(active);
                } else {
                    currentIndicator.setImageDrawable(inactive);
                }
            }
        }
    }

    /**
     * Serves pages to the pager from pageIds and rightSide and keeps no page data of its own. A
     * change to pageIds takes effect when notifyDataSetChanged is called.
     */
    final class EdgePagerAdapter extends PagerAdapter {
        private Context context;

        private EdgePagerAdapter(Context context) {
            this.context = context;
            // Also sets the outer inflater, which instantiateItem uses for the placeholder. The
            // adapter must therefore exist before any page is instantiated.
            inflater = LayoutInflater.from(this.context);
        }

        // Builds the page for a position; with more than one page, the first and last
        // positions are extra copies that wrap around to the opposite end.
        @Override
        public final Object instantiateItem(ViewGroup container, int position) {
            int correctedPosition = position;
            View view = null;
            // Example with pages A, B, C (size 3), giving 5 positions: 0→index 2 (C), 1→A, 2→B,
            // 3→C, 4→index 0 (A). With one page, position 0 maps to index 0 unchanged.
            if (pageIds.size() > 1) {
                if (position == 0) {
                    correctedPosition = pageIds.size() - 1;
                } else if (position == pageIds.size() + 1) {
                    correctedPosition = 0;
                } else {
                    correctedPosition = position - 1;
                }
            }
            // pageIds.get returns null for an index with no entry. Both builders return null for a
            // null id, which leads to the placeholder below.
            if (rightSide)
                view = createPage(pageIds.get(correctedPosition));
            else
                view = createLeftPage(pageIds.get(correctedPosition));
            // A panel that could not be built (null) is replaced by the pager_root_view layout, so
            // the pager still gets an object for this position.
            if (view != null) {
                container.addView(view);
            } else {
                view = inflater.inflate(R.layout.pager_root_view, container, false);
            }

            return view;
        }

        @Override
        public final void destroyItem(ViewGroup container, int position, Object object) {
            // Pages are their own key objects (see isViewFromObject), so the object passed in is
            // the view to detach.
            container.removeView((View) object);
        }

        @Override
        public final boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the page view itself as the key, so identity is the whole
            // test.
            return view == object;
        }

        // Page count, including the two wrap-around pages when there is more than one page.
        @Override
        public final int getCount() {
            // For 3 pages the count is 5. For 1 page it stays 1 and for 0 it stays 0, with no
            // copies added.
            int count = pageIds.size();
            if (count > 1) {
                count = count + 2;
            }
            return count;
        }

        @Override
        public final int getItemPosition(Object object) {
            // -2 is PagerAdapter.POSITION_NONE. On notifyDataSetChanged the pager drops every
            // current page and asks for all of them again, which is how reload rebuilds panels for
            // the new pageIds.
            return -2;
        }
    }

    /**
     * Builds the right-side panel for a panel id and tags it with that id. It returns null when
     * there are no pages, when the id is null, or when panelCase gives no matching case. In the
     * styled branches, index 0 equal to ctj.dC gives the shadow drawable as background, and any
     * other value is used as the background color.
     */
    public final View createPage(String hash) {
        View rv = null;
        // The null check also protects panelCase, which calls equals on the id.
        if (pageIds.size() == 0) {
            return null;
        } else if (hash == null) {
            return null;
        } else {
            View existing = pager.findViewWithTag(hash);
            if (existing == null) {
                rv = existing;
            }
        }
        // panelCase turns the id into the case of the branch that builds its panel. A panel shows on
        // both sides only if its case appears here and in createLeftPage.
        switch (panelCase(hash)) {
            // The screen-record, calculator, compass and recorder branches build their panel
            // without reading edgeColors.
            case -1915130824:
                ScreenRecordEdgeView screenRecordEdgeView = new ScreenRecordEdgeView(context);
                rv = screenRecordEdgeView;
                break;
            case 1730908990:
                final CalendarEdgeView calendarEdgeView = new CalendarEdgeView(context);
                // Calendar text colors are applied only when index 1 differs from ctj.dD. Any
                // exception while styling is swallowed, so the panel is still returned with
                // whatever was applied before the failure.
                int[] mColorsCal = edgeColors.get(hash);
                if (mColorsCal != null) {
                    try {
                        if (mColorsCal.length > 1) {
                            if (mColorsCal[1] != ctj.dD) {
                                calendarEdgeView.mToday.setTextColor(mColorsCal[1]);
                                calendarEdgeView.changeAccCalendar.setTextColor(mColorsCal[1]);
                                calendarEdgeView.mAccTitle.setTextColor(mColorsCal[1]);
                                calendarEdgeView.today_schedule.setTextColor(mColorsCal[1]);
                            }
                            if (mColorsCal[0] != ctj.dC)
                                calendarEdgeView.selected_app.setBackgroundColor(mColorsCal[0]);
                            else
                                calendarEdgeView.selected_app.setBackground(calendarEdgeView.getResources().getDrawable(R.drawable.shadow));
                        }
                    } catch (Exception ignored) {
                    }
                }
                rv = calendarEdgeView;
                break;
            case -1041699848:
                final WidgetEdgeView widgetEdgeView = new WidgetEdgeView(context);
                // The widget panel receives the whole color array, which is null for an id missing
                // from edgeColors.
                widgetEdgeView.setWidgetBackground(edgeColors.get(hash));
                rv = widgetEdgeView;
                break;
            case -2000283142:
                CalcView calcView = new CalcView(context);
                rv = calcView;
                break;
            case 80250899:
                ShortcutEdgeView shortcutEdgeView = new ShortcutEdgeView(context);
                int[] mColorsSHC = edgeColors.get(hash);
                if (mColorsSHC != null) {
                    if (mColorsSHC.length > 1) {
                        // In this branch and in the other shortcut, apps and people branches,
                        // index 1 is applied to the text with no ctj.dD check. The calendar, file
                        // browser, music and weather branches do check it.
                        if (mColorsSHC[0] == ctj.dC)
                            shortcutEdgeView.selectedContainer.setBackground(shortcutEdgeView.getResources().getDrawable(R.drawable.shadow));
                        else
                            shortcutEdgeView.selectedContainer.setBackgroundColor(mColorsSHC[0]);
                        shortcutEdgeView.editButton.setTextColor(mColorsSHC[1]);

                    }
                }
                rv = shortcutEdgeView;
                break;
            case -1937356494:
                CompassEdgeView compassEdgeView = new CompassEdgeView(context);
                rv = compassEdgeView;
                break;
            case -2037438572:
                final FileBrowserEdgeView fileBrowserEdgeView = new FileBrowserEdgeView(context);
                int[] mColorsFB = edgeColors.get(hash);
                if (mColorsFB != null) {
                    if (mColorsFB.length > 1) {
                        // File browser: the text color is used only when index 1 is not ctj.dD,
                        // and the background falls back to the shadow drawable when index 0 is
                        // ctj.dC.
                        if (mColorsFB[1] != ctj.dD)
                            fileBrowserEdgeView.j.setTextColor(mColorsFB[1]);
                        if (mColorsFB[0] != ctj.dC)
                            fileBrowserEdgeView.k.setBackgroundColor(mColorsFB[0]);
                        else
                            fileBrowserEdgeView.k.setBackground(fileBrowserEdgeView.getResources().getDrawable(R.drawable.shadow));

                    }

                }
                rv = fileBrowserEdgeView;
                break;
            case -1433416518:
                // API level 21 or newer gets ToolsEdgeView. Older devices get ToolsEdgeViewLegacy,
                // styled the same way through its i and h fields.
                if (Build.VERSION.SDK_INT >= 21) {
                    ToolsEdgeView toolsEdgeView = new ToolsEdgeView(context);
                    int[] mColorsTool = edgeColors.get(hash);
                    if (mColorsTool != null) {
                        if (mColorsTool.length > 1) {
                            if (mColorsTool[0] == ctj.dC)
                                toolsEdgeView.selectedApp.setBackground(toolsEdgeView.getResources().getDrawable(R.drawable.shadow));
                            else
                                toolsEdgeView.selectedApp.setBackgroundColor(mColorsTool[0]);
                            toolsEdgeView.editButton.setTextColor(mColorsTool[1]);

                        }
                    }
                    rv = toolsEdgeView;
                } else {
                    ToolsEdgeViewLegacy shortcutEdgeView4 = new ToolsEdgeViewLegacy(context);
                    int[] mColorsSHC5 = edgeColors.get(hash);
                    if (mColorsSHC5 != null) {
                        if (mColorsSHC5.length > 1) {
                            if (mColorsSHC5[0] == ctj.dC)
                                shortcutEdgeView4.i.setBackground(shortcutEdgeView4.getResources().getDrawable(R.drawable.shadow));
                            else
                                shortcutEdgeView4.i.setBackgroundColor(mColorsSHC5[0]);
                            shortcutEdgeView4.h.setTextColor(mColorsSHC5[1]);

                        }
                    }
                    rv = shortcutEdgeView4;
                }
                break;
            case -188294394:
                ShortcutEdgeView2 shortcutEdgeView2 = new ShortcutEdgeView2(context);
                int[] mColorsSHC2 = edgeColors.get(hash);
                if (mColorsSHC2 != null) {
                    if (mColorsSHC2.length > 1) {
                        if (mColorsSHC2[0] == ctj.dC)
                            shortcutEdgeView2.selectedApp.setBackground(shortcutEdgeView2.getResources().getDrawable(R.drawable.shadow));
                        else
                            shortcutEdgeView2.selectedApp.setBackgroundColor(mColorsSHC2[0]);
                        shortcutEdgeView2.editButton.setTextColor(mColorsSHC2[1]);

                    }
                }
                rv = shortcutEdgeView2;
                break;
            case 1466104834:
                EdgeShortcutView edgeShortcutView = new EdgeShortcutView(context);
                int[] mColorseds = edgeColors.get(hash);
                if (mColorseds != null) {
                    if (mColorseds.length > 1) {
                        if (mColorseds[0] == ctj.dC)
                            edgeShortcutView.i.setBackground(edgeShortcutView.getResources().getDrawable(R.drawable.shadow));
                        else
                            edgeShortcutView.i.setBackgroundColor(mColorseds[0]);
                        edgeShortcutView.h.setTextColor(mColorseds[1]);

                    }
                }
                rv = edgeShortcutView;
                break;
            case 177475381:
                final ShortcutEdgeViewRight shortcutEdgeRight = new ShortcutEdgeViewRight(context);
                int[] mColorsRight = edgeColors.get(hash);
                if (mColorsRight != null) {
                    if (mColorsRight.length > 1) {
                        if (mColorsRight[0] == ctj.dC)
                            shortcutEdgeRight.i.setBackground(shortcutEdgeRight.getResources().getDrawable(R.drawable.shadow));
                        else
                            shortcutEdgeRight.i.setBackgroundColor(mColorsRight[0]);
                        shortcutEdgeRight.h.setTextColor(mColorsRight[1]);

                    }
                }
                rv = shortcutEdgeRight;
                break;
            case -340021609:
                MusicEdgeView musicEdgeView = new MusicEdgeView(context);
                int[] mColorsMu = edgeColors.get(hash);
                if (mColorsMu != null) {
                    // Same rules as the calendar branch: text colors are gated by ctj.dD, and
                    // failures while styling are ignored.
                    try {
                        if (mColorsMu.length > 1) {
                            if (mColorsMu[1] != ctj.dD) {
                                musicEdgeView.titleText.setTextColor(mColorsMu[1]);
                                musicEdgeView.artistText.setTextColor(mColorsMu[1]);
                                musicEdgeView.editMusicText.setTextColor(mColorsMu[1]);
                            }
                            if (mColorsMu[0] != ctj.dC)
                                musicEdgeView.container.setBackgroundColor(mColorsMu[0]);
                            else
                                musicEdgeView.container.setBackground(musicEdgeView.getResources().getDrawable(R.drawable.shadow));

                        }
                    } catch (Exception ignored) {
                    }
                }

                rv = musicEdgeView;
                break;
            case 1004398175:
                PrimaryShortcutEdgeView sedcundSHC = new PrimaryShortcutEdgeView(context);
                int[] mColorseSHC = edgeColors.get(hash);
                if (mColorseSHC != null) {
                    if (mColorseSHC.length > 1) {
                        if (mColorseSHC[0] == ctj.dC)
                            sedcundSHC.selectedAppLayout.setBackground(sedcundSHC.getResources().getDrawable(R.drawable.shadow));
                        else
                            sedcundSHC.selectedAppLayout.setBackgroundColor(mColorseSHC[0]);
                        sedcundSHC.editButton.setTextColor(mColorseSHC[1]);

                    }
                }
                rv = sedcundSHC;
                break;
            case 2096712164:
                // Styled through the i field as background and the h field as text, as in the
                // other branches that use those two fields.
                final AppsEdgeViewRight2 appsEdgeTypeTwoView = new AppsEdgeViewRight2(context);
                int[] mColorsAP2 = edgeColors.get(hash);
                if (mColorsAP2 != null) {
                    if (mColorsAP2.length > 1) {
                        if (mColorsAP2[0] == ctj.dC)
                            appsEdgeTypeTwoView.i.setBackground(appsEdgeTypeTwoView.getResources().getDrawable(R.drawable.shadow));
                        else
                            appsEdgeTypeTwoView.i.setBackgroundColor(mColorsAP2[0]);
                        appsEdgeTypeTwoView.h.setTextColor(mColorsAP2[1]);

                    }
                }
                rv = appsEdgeTypeTwoView;

                break;
            case 1642403441:
                final AppsEdgeViewRight appsEdgeTypeOneView = new AppsEdgeViewRight(context);
                int[] mColorsAPS = edgeColors.get(hash);
                if (mColorsAPS != null) {
                    if (mColorsAPS.length > 1) {
                        if (mColorsAPS[0] == ctj.dC)
                            appsEdgeTypeOneView.i.setBackground(appsEdgeTypeOneView.getResources().getDrawable(R.drawable.shadow));
                        else
                            appsEdgeTypeOneView.i.setBackgroundColor(mColorsAPS[0]);
                        appsEdgeTypeOneView.h.setTextColor(mColorsAPS[1]);

                    }
                }
                rv = appsEdgeTypeOneView;

                break;
            case -609947096:
                final WeatherEdgeView weatherEdgeView = new WeatherEdgeView(context);
                int[] mColorsWea = edgeColors.get(hash);
                if (mColorsWea != null) {
                    if (mColorsWea.length > 1) {
                        // Weather applies index 1 to two texts only when it differs from ctj.dD.
                        // Unlike calendar and music, no try block guards the styling here.
                        if (mColorsWea[1] != ctj.dD) {
                            weatherEdgeView.locationText.setTextColor(mColorsWea[1]);
                            weatherEdgeView.editButton.setTextColor(mColorsWea[1]);

                        }

                        if (mColorsWea[0] != ctj.dC)
                            weatherEdgeView.appSelector.setBackgroundColor(mColorsWea[0]);
                        else
                            weatherEdgeView.appSelector.setBackground(weatherEdgeView.getResources().getDrawable(R.drawable.shadow));

                    }

                }
                rv = weatherEdgeView;
                break;
            case -1140992430:
                SecondaryShortcutEdgeView shortcutEdgePri = new SecondaryShortcutEdgeView(context);
                int[] mColorsPri = edgeColors.get(hash);
                if (mColorsPri != null) {
                    if (mColorsPri.length > 1) {
                        if (mColorsPri[0] == ctj.dC)
                            shortcutEdgePri.selectedAppLayout.setBackground(shortcutEdgePri.getResources().getDrawable(R.drawable.shadow));
                        else
                            shortcutEdgePri.selectedAppLayout.setBackgroundColor(mColorsPri[0]);
                        shortcutEdgePri.editButton.setTextColor(mColorsPri[1]);

                    }
                }
                rv = shortcutEdgePri;
                break;
            case -2141391295:
                final RecentAppsEdgeView recentAppsEdgeView1 = new RecentAppsEdgeView(context);
                int[] mColorsRE = edgeColors.get(hash);
                if (mColorsRE != null) {
                    if (mColorsRE.length > 1) {
                        // Recent apps uses only the background color; index 1 is not read.
                        if (mColorsRE[0] == ctj.dC)
                            recentAppsEdgeView1.selectedAppView.setBackground(recentAppsEdgeView1.getResources().getDrawable(R.drawable.shadow));
                        else
                            recentAppsEdgeView1.selectedAppView.setBackgroundColor(mColorsRE[0]);

                    }
                }
                rv = recentAppsEdgeView1;
                break;
            case -1036331747:
                final ShortcutEdgeView3 shortcutEdge = new ShortcutEdgeView3(context);
                int[] mColorsSHC1 = edgeColors.get(hash);
                if (mColorsSHC1 != null) {
                    if (mColorsSHC1.length > 1) {
                        if (mColorsSHC1[0] == ctj.dC)
                            shortcutEdge.selectedAppLayout.setBackground(shortcutEdge.getResources().getDrawable(R.drawable.shadow));
                        else
                            shortcutEdge.selectedAppLayout.setBackgroundColor(mColorsSHC1[0]);
                        shortcutEdge.editButton.setTextColor(mColorsSHC1[1]);

                    }
                }

                rv = shortcutEdge;
                break;
            case -1655905534:
                RecordEdgeView recoder = new RecordEdgeView(context);
                rv = recoder;
                break;
            case -1839551069:
                final EdgeAppsView edgeAppsView = new EdgeAppsView(context);
                int[] mColorsEDA = edgeColors.get(hash);
                if (mColorsEDA != null) {
                    if (mColorsEDA.length > 1) {
                        if (mColorsEDA[0] == ctj.dC)
                            edgeAppsView.selectedAppView.setBackground(edgeAppsView.getResources().getDrawable(R.drawable.shadow));
                        else
                            edgeAppsView.selectedAppView.setBackgroundColor(mColorsEDA[0]);
                        edgeAppsView.editButton.setTextColor(mColorsEDA[1]);

                    }
                }
                rv = edgeAppsView;
                break;
            case 1717951638:
                final PeopleEdgeView peopleEdgeView = new PeopleEdgeView(context);
                int[] mColorsPEP = edgeColors.get(hash);
                if (mColorsPEP != null) {
                    if (mColorsPEP.length > 1) {
                        if (mColorsPEP[0] == ctj.dC)
                            peopleEdgeView.selectedAppView.setBackground(peopleEdgeView.getResources().getDrawable(R.drawable.shadow));
                        else
                            peopleEdgeView.selectedAppView.setBackgroundColor(mColorsPEP[0]);
                        peopleEdgeView.editButton.setTextColor(mColorsPEP[1]);

                    }
                }
                rv = peopleEdgeView;
                break;
            default:
                break;
        }
        // The tag lets pager.findViewWithTag find a panel by its id.
        if (rv != null) {
            rv.setTag(hash);
        }
        return rv;
    }

    /**
     * Left-side counterpart of createPage, with the same panelCase numbers, the same null returns
     * and the same color rules. Each of the 22 ids that panelCase recognizes has a branch here and
     * in createPage. Most cases build a different class than on the right; the widget case builds
     * WidgetEdgeView on both sides.
     */
    public final View createLeftPage(String hash) {
        View rv = null;
        if (pageIds.size() == 0) {
            return null;
        } else if (hash == null) {
            return null;
        } else {
            View existing = pager.findViewWithTag(hash);
            if (existing == null) {
                rv = existing;
            }
        }
        switch (panelCase(hash)) {
            case -1915130824:
                ScreenRecordEdgeViewLeft screeenRecoder = new ScreenRecordEdgeViewLeft(context);
                rv = screeenRecoder;
                break;
            case -2000283142:
                CalcScreen calcScreen = new CalcScreen(context);
                rv = calcScreen;
                break;
            case 1730908990:
                // Same calendar rules as on the right side, applied through this class's h, j, i
                // and l text fields and its k container.
                final CalendarEdgeViewLeft calendarEdgeViewLeft = new CalendarEdgeViewLeft(context);
                int[] mColorsCalLe = edgeColors.get(hash);
                if (mColorsCalLe != null) {
                    try {
                        if (mColorsCalLe.length > 1) {
                            if (mColorsCalLe[1] != ctj.dD) {
                                calendarEdgeViewLeft.h.setTextColor(mColorsCalLe[1]);
                                calendarEdgeViewLeft.j.setTextColor(mColorsCalLe[1]);
                                calendarEdgeViewLeft.i.setTextColor(mColorsCalLe[1]);
                                calendarEdgeViewLeft.l.setTextColor(mColorsCalLe[1]);
                            }
                            if (mColorsCalLe[0] != ctj.dC)
                                calendarEdgeViewLeft.k.setBackgroundColor(mColorsCalLe[0]);
                            else
                                calendarEdgeViewLeft.k.setBackground(calendarEdgeViewLeft.getResources().getDrawable(R.drawable.shadow));
                        }
                    } catch (Exception ignored) {
                    }
                }
                rv = calendarEdgeViewLeft;
                break;
            case 2096712164:
                final LeftEdgeView leftEdgeView = new LeftEdgeView(context);
                int[] mColorsLE = edgeColors.get(hash);
                if (mColorsLE != null) {
                    if (mColorsLE.length > 1) {
                        if (mColorsLE[0] == ctj.dC)
                            leftEdgeView.selectedAppView.setBackground(leftEdgeView.getResources().getDrawable(R.drawable.shadow));
                        else
                            leftEdgeView.selectedAppView.setBackgroundColor(mColorsLE[0]);
                        leftEdgeView.editButton.setTextColor(mColorsLE[1]);

                    }
                }
                rv = leftEdgeView;
                break;
            case -1433416518:
                // Same API level 21 split as in createPage, here between ToolsEdgeViewLeft and
                // ShortcutEdgeView5.
                if (Build.VERSION.SDK_INT >= 21) {
                    ToolsEdgeViewLeft shortcutEdgeViewLeft2L = new ToolsEdgeViewLeft(context);
                    int[] mColorsL2 = edgeColors.get(hash);
                    if (mColorsL2 != null) {
                        if (mColorsL2.length > 1) {
                            if (mColorsL2[0] == ctj.dC)
                                shortcutEdgeViewLeft2L.j.setBackground(shortcutEdgeViewLeft2L.getResources().getDrawable(R.drawable.shadow));
                            else
                                shortcutEdgeViewLeft2L.j.setBackgroundColor(mColorsL2[0]);
                            shortcutEdgeViewLeft2L.i.setTextColor(mColorsL2[1]);

                        }

                    }
                    rv = shortcutEdgeViewLeft2L;
                } else {
                    ShortcutEdgeView5 shortcutEdgeView5 = new ShortcutEdgeView5(context);
                    int[] mColorsSHC6 = edgeColors.get(hash);
                    if (mColorsSHC6 != null) {
                        if (mColorsSHC6.length > 1) {
                            if (mColorsSHC6[0] == ctj.dC)
                                shortcutEdgeView5.selectedApp.setBackground(shortcutEdgeView5.getResources().getDrawable(R.drawable.shadow));
                            else
                                shortcutEdgeView5.selectedApp.setBackgroundColor(mColorsSHC6[0]);
                            shortcutEdgeView5.editButton.setTextColor(mColorsSHC6[1]);

                        }
                    }
                    rv = shortcutEdgeView5;
                }
                break;
            case -340021609:
                final MusicEdgeView2 musicEdgeView2 = new MusicEdgeView2(context);
                int[] mColorsMu2 = edgeColors.get(hash);
                if (mColorsMu2 != null) {
                    // Text colors are gated by ctj.dD, and any exception during styling is
                    // ignored, so the panel is still returned.
                    try {
                        if (mColorsMu2.length > 1) {
                            if (mColorsMu2[1] != ctj.dD) {
                                musicEdgeView2.titleText.setTextColor(mColorsMu2[1]);
                                musicEdgeView2.editButton.setTextColor(mColorsMu2[1]);
                                musicEdgeView2.artistText.setTextColor(mColorsMu2[1]);
                            }
                            if (mColorsMu2[0] != ctj.dC)
                                musicEdgeView2.containerLayout.setBackgroundColor(mColorsMu2[0]);
                            else
                                musicEdgeView2.containerLayout.setBackground(musicEdgeView2.getResources().getDrawable(R.drawable.shadow));
                        }
                    } catch (Exception ignored) {
                    }
                }

                rv = musicEdgeView2;
                break;
            case -609947096:
                final WeatherEdgeView2 weatherEdgeView2 = new WeatherEdgeView2(context);
                int[] mColorsWea2 = edgeColors.get(hash);
                if (mColorsWea2 != null) {
                    if (mColorsWea2.length > 1) {
                        // As on the right side, the weather text colors change only when index 1
                        // is not ctj.dD, and no exception handling surrounds the styling.
                        if (mColorsWea2[1] != ctj.dD) {
                            weatherEdgeView2.locationText.setTextColor(mColorsWea2[1]);
                            weatherEdgeView2.editButton.setTextColor(mColorsWea2[1]);

                        }
                        if (mColorsWea2[0] != ctj.dC)
                            weatherEdgeView2.selectedAppView.setBackgroundColor(mColorsWea2[0]);
                        else
                            weatherEdgeView2.selectedAppView.setBackground(weatherEdgeView2.getResources().getDrawable(R.drawable.shadow));

                    }

                }
                rv = weatherEdgeView2;
                break;
            case -1839551069:
                PeopleEdgeLeftView peopleEdgeViewE = new PeopleEdgeLeftView(context);
                int[] mColorsPELf = edgeColors.get(hash);
                if (mColorsPELf != null) {
                    if (mColorsPELf.length > 1) {
                        if (mColorsPELf[0] == ctj.dC)
                            peopleEdgeViewE.selectedAppView.setBackground(peopleEdgeViewE.getResources().getDrawable(R.drawable.shadow));
                        else
                            peopleEdgeViewE.selectedAppView.setBackgroundColor(mColorsPELf[0]);
                        peopleEdgeViewE.editButton.setTextColor(mColorsPELf[1]);

                    }
                }
                rv = peopleEdgeViewE;
                break;
            case -1937356494:
                CompassEdgeViewLeft compassEdgeViewLeft = new CompassEdgeViewLeft(context);
                rv = compassEdgeViewLeft;
                break;
            case -1140992430:
                SecondaryShortcutEdgeViewLeft shortcutEdgePri = new SecondaryShortcutEdgeViewLeft(context);
                int[] mColorsPri = edgeColors.get(hash);
                if (mColorsPri != null) {
                    if (mColorsPri.length > 1) {
                        if (mColorsPri[0] == ctj.dC)
                            shortcutEdgePri.i.setBackground(shortcutEdgePri.getResources().getDrawable(R.drawable.shadow));
                        else
                            shortcutEdgePri.i.setBackgroundColor(mColorsPri[0]);
                        shortcutEdgePri.h.setTextColor(mColorsPri[1]);

                    }
                }
                rv = shortcutEdgePri;
                break;
            case -2037438572:
                final FileBrowserEdgeViewLeft fileBrowserEdgeViewLeft = new FileBrowserEdgeViewLeft(context);
                int[] mColorsFB = edgeColors.get(hash);
                if (mColorsFB != null) {
                    if (mColorsFB.length > 1) {
                        // Same file browser rules as on the right: the text color is gated by
                        // ctj.dD and the background falls back to shadow on ctj.dC.
                        if (mColorsFB[1] != ctj.dD)
                            fileBrowserEdgeViewLeft.j.setTextColor(mColorsFB[1]);
                        if (mColorsFB[0] != ctj.dC)
                            fileBrowserEdgeViewLeft.k.setBackgroundColor(mColorsFB[0]);
                        else
                            fileBrowserEdgeViewLeft.k.setBackground(fileBrowserEdgeViewLeft.getResources().getDrawable(R.drawable.shadow));

                    }

                }
                rv = fileBrowserEdgeViewLeft;
                break;
            case 1642403441:
                final AppsEdgeView appsEdgeView = new AppsEdgeView(context);
                int[] mColorsSEL = edgeColors.get(hash);
                if (mColorsSEL != null) {
                    if (mColorsSEL.length > 1) {
                        if (mColorsSEL[0] == ctj.dC)
                            appsEdgeView.selectedAppLayout.setBackground(appsEdgeView.getResources().getDrawable(R.drawable.shadow));
                        else
                            appsEdgeView.selectedAppLayout.setBackgroundColor(mColorsSEL[0]);
                        appsEdgeView.editButton.setTextColor(mColorsSEL[1]);

                    }
                }
                rv = appsEdgeView;

                break;
            case -1655905534:
                RecordEdgeViewLeft recoder = new RecordEdgeViewLeft(context);
                rv = recoder;
                break;
            case -188294394:
                final LeftShortcutEdgeView2 shortcutEdgeViewLeft3 = new LeftShortcutEdgeView2(context);
                int[] mColorsLef = edgeColors.get(hash);
                if (mColorsLef != null) {
                    if (mColorsLef.length > 1) {
                        if (mColorsLef[0] == ctj.dC)
                            shortcutEdgeViewLeft3.i.setBackground(shortcutEdgeViewLeft3.getResources().getDrawable(R.drawable.shadow));
                        else
                            shortcutEdgeViewLeft3.i.setBackgroundColor(mColorsLef[0]);
                        shortcutEdgeViewLeft3.h.setTextColor(mColorsLef[1]);

                    }
                }

                rv = shortcutEdgeViewLeft3;
                break;
            case -1041699848:
                final WidgetEdgeView widgetEdgeView = new WidgetEdgeView(context);
                // Same call as on the right side, so the widget panel looks the same on either
                // side.
                widgetEdgeView.setWidgetBackground(edgeColors.get(hash));
                rv = widgetEdgeView;
                break;
            case -1036331747:
                final ShortcutEdgeLeftView2 shortcutEdgeLeftView = new ShortcutEdgeLeftView2(context);
                int[] mColorsLef2 = edgeColors.get(hash);
                if (mColorsLef2 != null) {
                    if (mColorsLef2.length > 1) {
                        if (mColorsLef2[0] == ctj.dC)
                            shortcutEdgeLeftView.selectedAppLayout.setBackground(shortcutEdgeLeftView.getResources().getDrawable(R.drawable.shadow));
                        else
                            shortcutEdgeLeftView.selectedAppLayout.setBackgroundColor(mColorsLef2[0]);
                        shortcutEdgeLeftView.editButton.setTextColor(mColorsLef2[1]);

                    }
                }

                rv = shortcutEdgeLeftView;
                break;
            case 177475381:
                ShortcutEdgeViewLeft2 shortcutEdgeAlt2 = new ShortcutEdgeViewLeft2(context);
                int[] mColorseAl2 = edgeColors.get(hash);
                if (mColorseAl2 != null) {
                    if (mColorseAl2.length > 1) {
                        if (mColorseAl2[0] == ctj.dC)
                            shortcutEdgeAlt2.i.setBackground(shortcutEdgeAlt2.getResources().getDrawable(R.drawable.shadow));
                        else
                            shortcutEdgeAlt2.i.setBackgroundColor(mColorseAl2[0]);
                        shortcutEdgeAlt2.h.setTextColor(mColorseAl2[1]);

                    }
                }
                rv = shortcutEdgeAlt2;
                break;
            case 80250899:
                final LeftShortcutEdgeView shortcutEdgeLeftV = new LeftShortcutEdgeView(context);
                int[] mColorsLeft = edgeColors.get(hash);
                if (mColorsLeft != null) {
                    if (mColorsLeft.length > 1) {
                        if (mColorsLeft[0] == ctj.dC)
                            shortcutEdgeLeftV.selectedApp.setBackground(shortcutEdgeLeftV.getResources().getDrawable(R.drawable.shadow));
                        else
                            shortcutEdgeLeftV.selectedApp.setBackgroundColor(mColorsLeft[0]);
                        shortcutEdgeLeftV.editButton.setTextColor(mColorsLeft[1]);

                    }
                }

                rv = shortcutEdgeLeftV;
                break;
            case 1004398175:
                PrimaryShortcutEdgeViewLeft shortcutEdgeLV2 = new PrimaryShortcutEdgeViewLeft(context);
                int[] mColorsLV2 = edgeColors.get(hash);
                if (mColorsLV2 != null) {
                    if (mColorsLV2.length > 1) {
                        if (mColorsLV2[0] == ctj.dC)
                            shortcutEdgeLV2.i.setBackground(shortcutEdgeLV2.getResources().getDrawable(R.drawable.shadow));
                        else
                            shortcutEdgeLV2.i.setBackgroundColor(mColorsLV2[0]);
                        shortcutEdgeLV2.h.setTextColor(mColorsLV2[1]);
                    }
                }
                rv = shortcutEdgeLV2;
                break;
            case 1717951638:
                final PeopleEdgeView2 peopleEdgeView2 = new PeopleEdgeView2(context);
                int[] mColorsLet = edgeColors.get(hash);
                if (mColorsLet != null) {
                    if (mColorsLet.length > 1) {
                        if (mColorsLet[0] == ctj.dC)
                            peopleEdgeView2.selectedAppView.setBackground(peopleEdgeView2.getResources().getDrawable(R.drawable.shadow));
                        else
                            peopleEdgeView2.selectedAppView.setBackgroundColor(mColorsLet[0]);
                        peopleEdgeView2.editButton.setTextColor(mColorsLet[1]);

                    }
                }
                rv = peopleEdgeView2;
                break;
            case -2141391295:
                final RecentAppsLeftEdgeView recentAppsEdgeViewLeft = new RecentAppsLeftEdgeView(context);
                int[] mColorsRELe = edgeColors.get(hash);
                if (mColorsRELe != null) {
                    if (mColorsRELe.length > 1) {
                        // The left recent-apps panel, like the right one, uses only the background
                        // color.
                        if (mColorsRELe[0] == ctj.dC)
                            recentAppsEdgeViewLeft.selectedAppView.setBackground(recentAppsEdgeViewLeft.getResources().getDrawable(R.drawable.shadow));
                        else
                            recentAppsEdgeViewLeft.selectedAppView.setBackgroundColor(mColorsRELe[0]);

                    }
                }
                rv = recentAppsEdgeViewLeft;
                break;
            case 1466104834:
                ShortcutEdgeViewLeft edgeShortcutViewLeft = new ShortcutEdgeViewLeft(context);
                int[] mColorsEdsLe = edgeColors.get(hash);
                if (mColorsEdsLe != null) {
                    if (mColorsEdsLe.length > 1) {
                        if (mColorsEdsLe[0] == ctj.dC)
                            edgeShortcutViewLeft.i.setBackground(edgeShortcutViewLeft.getResources().getDrawable(R.drawable.shadow));
                        else
                            edgeShortcutViewLeft.i.setBackgroundColor(mColorsEdsLe[0]);
                        edgeShortcutViewLeft.h.setTextColor(mColorsEdsLe[1]);

                    }
                }
                rv = edgeShortcutViewLeft;
                break;
            default:
                break;
        }
        // The left panels are tagged with their ids too, so findViewWithTag works on either side.
        if (rv != null) {
            rv.setTag(hash);
        }
        return rv;
    }

    /**
     * Re-reads the panel list and rebuilds every page, title and dot in place. It keeps the side
     * and the registered receiver set up by init. The maps are refilled before
     * notifyDataSetChanged because the adapter reads pageIds from that call on.
     */
    public final void reload() {
        edgeItems = ctp.c(context, settings);
        // The maps are cleared rather than replaced. titlesByHash is public and edgeColors is
        // static, so code holding these references sees the new contents.
        pageIds.clear();
        edgeColors.clear();
        titlesByHash.clear();
        int activeSettingsCount = 0;
        String lastGoodHint = "";
        // Same fill rules as in init: all panels get colors and titles, and only enabled ones get
        // consecutive indexes.
        for (int i = 0; i < edgeItems.size(); i++) {
            EdgePanel edgePanel = edgeItems.get(i);
            edgeColors.put(edgePanel.d, new int[]{edgePanel.g, edgePanel.h});
            titlesByHash.put(edgePanel.d.hashCode(), edgePanel.c);
            if (edgePanel.b) {
                pageIds.put(activeSettingsCount, edgePanel.d);
                lastGoodHint = edgePanel.d;
                ++activeSettingsCount;
            }
        }
        // Same title rules as at the end of init, for the new count.
        if (activeSettingsCount == 1) {
            setTextViewTitle(lastGoodHint);
        } else if (activeSettingsCount == 0) {
            if (pageTitle != null) {
                pageTitle.setText(context.getString(R.string.none_edge));
            }
        }
        adapter.notifyDataSetChanged();
        // This is the same reset as in init(): it returns to the first real page when wrap-around
        // copies exist. With 0 or 1 page the current item is left as it is. Item 1 may already be
        // current, and then no page is selected: the first page's title is set here.
        if (pageIds.size() > 1) {
            pager.setCurrentItem(1, false);
            setTextViewTitle(pageIds.get(0));
        }
        // Reapplied for the new count. With 4 pages the adapter has 6 items and the limit becomes
        // 5.
        pager.setOffscreenPageLimit(pageIds.size() + 1);
        // The dots are rebuilt for the new count with index 0 active, matching the reset to item 1
        // above.
        addIndicatorDots(bulletIndicator);
    }

    /**
     * Does nothing while hideIndicator is set. Otherwise it makes the indicator visible and
     * restarts the 200 ms fade-in.
     */
    public final void show() {
        if (!hideIndicator) {
            indicatorContainer.setVisibility(View.VISIBLE);
            indicatorContainer.startAnimation(fadeAnimation);
        }
    }

    /**
     * Cancels a running fade-in first, then hides the indicator as INVISIBLE, which keeps its
     * layout space.
     */
    public final void hide() {
        if (fadeAnimation != null) {
            fadeAnimation.cancel();
        }
        indicatorContainer.setVisibility(View.INVISIBLE);
    }


    /**
     * Children get the event through super first, but the result is ignored. The back key triggers
     * ctp.d with ctj.cc on both its down and its up event, because only the key code is checked.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        super.dispatchKeyEvent(event);

        switch (event.getKeyCode()) {
            case KeyEvent.KEYCODE_BACK:
                ctp.d(ctj.cc, context);
                break;

        }
        // Every key event is reported as consumed, whether or not a child handled it.
        return true;

    }

    /**
     * Created by a field initializer, which runs before init in every constructor, so it already
     * exists when init registers it.
     */
    BroadcastReceiver receiver = new BroadcastReceiver() {

        @Override
        @SuppressLint("StaticFieldLeak")
        public final void onReceive(Context context, Intent intent) {
            if (intent != null) {
                String itAct = intent.getAction();
                if (itAct != null) {
                    // ctj.aH stops listening: the receiver unregisters itself from EdgeView's own
                    // Context, not the one passed to onReceive. unregisterReceiver throws
                    // IllegalArgumentException for a receiver that is not registered, and that
                    // exception is ignored here.
                    if (itAct.equals(ctj.aH)) {
                        try {
                            EdgeView.this.context.unregisterReceiver(this);
                        } catch (IllegalArgumentException ignored) {
                        }
                    } else if (itAct.equals(ctj.cW)) {
                        // ctj.cW re-reads the setting. Turning hiding on hides the indicator at
                        // once. Turning it off shows nothing until the next show() call.
                        EdgeView.this.hideIndicator = ctk.a(settings, ctj.cV, 0) == 1;
                        if (EdgeView.this.hideIndicator) {
                            EdgeView.this.hide();
                        }
                    }
                }
            }
        }
    };

    /**
     * Only calls through to FrameLayout. Registering and unregistering receiver are not tied to
     * attaching and detaching.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
    }


    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    /**
     * Shows the title stored for a panel id, looked up by the id's hashCode as in titlesByHash. A
     * null id changes nothing. An id with no stored title passes null, which TextView shows as
     * empty text. A missing pageTitle view throws NullPointerException, which is swallowed.
     */
    public void setTextViewTitle(String hash) {
        if (hash != null) {
            try {
                pageTitle.setText(titlesByHash.get(hash.hashCode()));
            } catch (NullPointerException ignored) {
            }
        }
    }

    /**
     * The case number, in createPage and createLeftPage, of the branch that builds the panel of
     * this ctj panel id (judged by the class the branch builds); 0 (no branch) for other ids.
     */
    public static int panelCase(String key) {
        // Checks run in order and the first equal constant wins. A null key throws
        // NullPointerException, so both page builders return before calling this with null.
        if (key.equals(ctj.appEdgeTab)) return 1642403441;
        if (key.equals(ctj.appEdgeTab2)) return 2096712164;
        if (key.equals(ctj.peopleEdgeTab)) return -1839551069;
        if (key.equals(ctj.peopleEdgeTab2)) return 1717951638;
        if (key.equals(ctj.softkeyEdgeTab)) return -1036331747;
        if (key.equals(ctj.toolEdgeTab)) return -1433416518;
        if (key.equals(ctj.tagShortcutEdgeView)) return 80250899;
        if (key.equals(ctj.tagShortcutEdgeView2)) return -188294394;
        if (key.equals(ctj.tagWhatsappEdgeView)) return 1004398175;
        if (key.equals(ctj.tagWhatsappEdgeView2)) return -1140992430;
        if (key.equals(ctj.linkEdge)) return 1466104834;
        if (key.equals(ctj.linkEdge2)) return 177475381;
        if (key.equals(ctj.recentEdge)) return -2141391295;
        if (key.equals(ctj.musicEdge)) return -340021609;
        if (key.equals(ctj.weatherEdge)) return -609947096;
        if (key.equals(ctj.calendarEdge)) return 1730908990;
        if (key.equals(ctj.myFileEdge)) return -2037438572;
        if (key.equals(ctj.calculatorEdge)) return -2000283142;
        if (key.equals(ctj.widgetEdge)) return -1041699848;
        if (key.equals(ctj.quickToolEdge)) return -1937356494;
        if (key.equals(ctj.mediaEdge)) return -1915130824;
        if (key.equals(ctj.audioRecordEdge)) return -1655905534;
        return 0;
    }
}
