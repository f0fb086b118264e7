/*
 * Builds the intro slider and checks that injection filled its mediator and application fields and
 * that its pager and indicator fields point at the views in the layout. The pager holds three
 * pages, and the first one shows the learn title.
 */
package de.selvivo.android.module.authentication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import de.selvivo.android.B2BMediator;
import de.selvivo.android.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** J26: the intro slider is injected, binds its pager and indicator and shows the first page. */
@RunWith(RobolectricTestRunner.class)
public class SliderActivityTest {

    @Test
    public void sliderShowsItsPagesWithTheIndicator() {
        SliderActivity slider = Robolectric.buildActivity(SliderActivity.class).setup().get();

        // In this build, the injected mediator is the B2B one.
        assertTrue(slider.moduleMediator instanceof B2BMediator);
        assertSame(slider.getApplication(), slider.application);
        assertSame(slider.findViewById(R.id.indicator), slider.circlePageIndicator);
        assertSame(slider.findViewById(R.id.pager), slider.viewPager);
        assertEquals(3, slider.viewPager.getAdapter().getCount());
        assertEquals(slider.getString(R.string.title_slider_learn),
                ((TextView) slider.viewPager.getChildAt(0)).getText().toString());
    }
}
