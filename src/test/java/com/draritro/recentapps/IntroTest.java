/*
 * Robolectric tests of the two intro screens: the help intro started from the side menu and the
 * accessibility-service intro started from the home screen's activate row. open() takes the intent
 * MainActivity queued, builds that activity from it and checks the pager's page count and first
 * title against a titles string array. title() then reads the visible page's title, while the
 * tests move pages by touch or by setCurrentItem and check the skip and rate labels and what they
 * start.
 */
package com.draritro.recentapps;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.*;
import android.os.*;
import android.provider.Settings;
import android.support.v4.view.ViewPager;
import android.view.*;
import android.widget.TextView;

import com.draritro.recentapps.appintro.*;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.annotation.GraphicsMode;

/** Job 25. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class IntroTest {
    /**
     * Set by open(); title() reads from it, so open() must run first.
     */
    ViewPager pager;

    @Before
    public void setUp() {
        AppRule.reset();
    }

    // Starts the intro the activity asked for and checks its first page against the titles array.
    <T extends Activity> T open(Activity from, Class<T> type, int titles) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        T intro = Robolectric.buildActivity(type, intent).setup().get();
        AppRule.idle();
        pager = intro.findViewById(R.id.pager);
        assertEquals(intro.getResources().getStringArray(titles).length, pager.getAdapter().getCount());
        assertEquals(intro.getResources().getStringArray(titles)[0], title());
        return intro;
    }

    /**
     * Takes the pager child at the current index and reads its title view.
     */
    String title() {
        return ((TextView) pager.getChildAt(pager.getCurrentItem()).findViewById(R.id.landing_txt_title))
                .getText().toString();
    }

    /**
     * The view must already be laid out: a zero width or height makes createBitmap throw.
     */
    static Bitmap draw(View view) {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    @Test
    public void appIntroPagesSwipeAndLastPageLabels() {
        MainActivity main = AppRule.start().get();
        AppRule.click(main, R.id.menu_help);
        Activity intro = open(main, appIntroActivity.class, R.array.titles);
        View indicator = intro.findViewById(R.id.indicator);
        Bitmap dots = draw(indicator);
        // A drag from 80% to 30% of the pager's width swipes one page forward; one second of idle
        // lets the scroll settle.
        long t = SystemClock.uptimeMillis();
        for (int[] e : new int[][]{{MotionEvent.ACTION_DOWN, 8}, {MotionEvent.ACTION_MOVE, 3}, {MotionEvent.ACTION_UP, 3}}) {
            pager.dispatchTouchEvent(MotionEvent.obtain(0, t, e[0], pager.getWidth() * e[1] / 10f, 50, 0));
        }
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        assertEquals(intro.getResources().getStringArray(R.array.titles)[1], title());
        // The indicator draws differently once the page has changed.
        assertFalse(dots.sameAs(draw(indicator)));

        TextView skip = intro.findViewById(R.id.txtSkip), rate = intro.findViewById(R.id.txtRateUs);
        // Page 10 is expected to be the last page, where skip reads EXIT and the rate link shows.
        pager.setCurrentItem(10);
        assertEquals("EXIT", skip.getText().toString());
        assertEquals(View.VISIBLE, rate.getVisibility());
        rate.performClick();
        assertEquals(MarketingTest.STORE + main.getPackageName(), shadowOf(main).getNextStartedActivity().getDataString());
        // Going back one page restores SKIP and hides the rate link again.
        pager.setCurrentItem(9);
        assertEquals("SKIP", skip.getText().toString());
        assertEquals(View.GONE, rate.getVisibility());
        skip.performClick();
        assertTrue(intro.isFinishing());
    }

    @Test
    public void activateRowOpensServiceIntroWhileServiceIsOff() {
        MainActivity main = AppRule.startWithMenuClosed();
        assertEquals(View.VISIBLE, main.findViewById(R.id.viewActivateService).getVisibility());
        AppRule.click(main, R.id.viewActivateService);
        Activity intro = open(main, accessibilityIntroActivity.class, R.array.titles_service);
        TextView skip = intro.findViewById(R.id.txtSkip);
        pager.setCurrentItem(4);
        assertEquals("ENABLE SERVICE", skip.getText().toString());
        skip.performClick();
        assertEquals(Settings.ACTION_ACCESSIBILITY_SETTINGS, shadowOf(intro).getNextStartedActivity().getAction());
        assertTrue(intro.isFinishing());

        // The setting is a colon-separated list of components; the app's service is second, after
        // an unrelated entry, so the check must search the whole list.
        Settings.Secure.putString(main.getContentResolver(), Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES,
                "a.b/.C:" + main.getPackageName() + "/" + RecentAppsAccessibilityService.class.getName());
        // A fresh start after the service is listed hides the activate row.
        assertEquals(View.GONE, AppRule.start().get().findViewById(R.id.viewActivateService).getVisibility());
    }
}
