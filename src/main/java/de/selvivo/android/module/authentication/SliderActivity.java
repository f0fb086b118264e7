/*
 * Shows an onboarding pager of three text pages, one per string in SLIDES, each a centered
 * TextView built on demand by an inline PagerAdapter, with a CirclePageIndicator tied to the pager
 * to mark the current page. onCreate injects dependencies, inflates the layout and binds the views
 * before it wires the adapter and then the indicator, so the bound fields exist by the time either
 * is touched.
 */
package de.selvivo.android.module.authentication;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.viewpagerindicator.CirclePageIndicator;

import de.selvivo.android.ModuleMediator;
import de.selvivo.android.R;
import de.selvivo.android.SelvivoApplication;
import de.selvivo.android.ui.RequestedOrientationActivity;

import javax.inject.Inject;
import javax.inject.Named;

/**
 * Onboarding: a few pages to swipe through, with a dot per page.
 */
public class SliderActivity extends RequestedOrientationActivity {

    /**
     * The array order is the page order; getCount and instantiateItem both read it, so a new entry
     * adds a page and a dot.
     */
    private static final int[] SLIDES = {R.string.title_slider_learn, R.string.title_slider_offline,
            R.string.title_slider_quiz};

    @BindView(R.id.indicator)
    CirclePageIndicator circlePageIndicator;

    @BindView(R.id.pager)
    ViewPager viewPager;

    @Inject
    @Named("b2b")
    ModuleMediator moduleMediator;

    @Inject
    SelvivoApplication application;

    @Inject
    public SliderActivity() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((SelvivoApplication) getApplication()).component().inject(this);
        setContentView(R.layout.activity_slider);
        // Binding must follow setContentView: the @BindView fields stay null until the layout is
        // inflated, and the adapter setup below uses them.
        ButterKnife.bind(this);

        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return SLIDES.length;
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                // instantiateItem returns the page view itself as its key, so an identity check is
                // enough.
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                TextView page = new TextView(container.getContext());
                page.setGravity(Gravity.CENTER);
                page.setText(SLIDES[position]);
                // The pager expects instantiateItem to add the page to the container itself;
                // destroyItem undoes exactly this.
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }
        });
        // Attached after the adapter so the indicator can read the three pages from it.
        circlePageIndicator.setViewPager(viewPager);
    }
}
