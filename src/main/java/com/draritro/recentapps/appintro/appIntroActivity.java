/*
 * Runs the app's introduction slideshow and lets the user leave it or open the market to rate the
 * app. onCreate binds a ViewPager to an adapter that builds each slide from parallel icon, title
 * and hint arrays, then attaches a circle indicator, a page transformer and a page-change
 * listener. Dragging recolors the shared background from a color array, while the transformer
 * keeps each slide in place and slides and fades its text and image. Reaching the page at index 10
 * reveals the rate button and relabels skip as exit. Alpha and translation changes pass through
 * two helpers gated by one boolean that is saved and restored with instance state.
 */
package com.draritro.recentapps.appintro;

import android.annotation.SuppressLint;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.draritro.recentapps.R;
import com.draritro.recentapps.Utilities;
import com.draritro.recentapps.myApplication;

public class appIntroActivity extends AppCompatActivity {

    /**
     * Key used both to save and to restore isSliderAnimation across activity recreation.
     */
    private static final String SAVING_STATE_SLIDER_ANIMATION = "SliderAnimationSavingState";
    TextView txtRateUs, txtSkip;
    /**
     * A true value turns both helpers below into no-ops, freezing the slide transforms.
     */
    private boolean isSliderAnimation = false;


    private void setAlpha(View v, float val) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB && !isSliderAnimation) {
            v.setAlpha(val);
        }
    }

    /**
     * Translation is applied only on Honeycomb or later and only while isSliderAnimation is false.
     */
    private void setTranslationX(View v, float translationX) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB && !isSliderAnimation) {
            v.setTranslationX(translationX);
        }
    }
    /**
     * Titles and hints are looked up by the same position as icons, so all three arrays must be at
     * least as long as the icon array that sets getCount.
     */
    public class ViewPagerAdapter extends PagerAdapter {
        private int iconResId;
        private int titleArrayResId;
        private int hintArrayResId;

        public ViewPagerAdapter(int iconResId, int titleArrayResId, int hintArrayResId) {
            this.iconResId = iconResId;
            this.titleArrayResId = titleArrayResId;
            this.hintArrayResId = hintArrayResId;
        }

        @Override
        public int getCount() {
            return getResources().getIntArray(this.iconResId).length;
        }

        @Override
        public boolean isViewFromObject(View v, Object o) {
            return v == o;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {

            // The TypedArray is recycled right after the one drawable is read; reading from it
            // after recycle is not allowed.
            TypedArray icons = getResources().obtainTypedArray(this.iconResId);
            Drawable icon = icons.getDrawable(position);
            icons.recycle();
            String title = getResources().getStringArray(this.titleArrayResId)[position];
            String hint = getResources().getStringArray(this.hintArrayResId)[position];

            // Inflated without attaching, then added to the container below; the returned view
            // doubles as the page key checked in isViewFromObject.
            View v = getLayoutInflater().inflate(R.layout.viewpager_item, container, false);

            ImageView img_slide = (ImageView) v.findViewById(R.id.landing_img_slide);
            TextView txt_title = (TextView) v.findViewById(R.id.landing_txt_title);
            TextView txt_hint = (TextView) v.findViewById(R.id.landing_txt_hint);

            img_slide.setImageDrawable(icon);
            txt_title.setText(title);
            txt_hint.setText(hint);

            container.addView(v);
            return v;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // The root of viewpager_item must be a RelativeLayout for this cast to succeed.
            container.removeView((RelativeLayout) object);
        }
    }

    @SuppressLint("InlinedApi")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if(android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }

        setContentView(R.layout.intro_layout);

        ViewPager pager = (ViewPager) findViewById(R.id.pager);
        // Uses the general intro arrays, while the accessibility intro passes its own service
        // arrays.
        pager.setAdapter(new ViewPagerAdapter(R.array.icons, R.array.titles, R.array.hints));

        CirclePageIndicator indicator = (CirclePageIndicator) findViewById(R.id.indicator);
        indicator.setViewPager(pager);


        txtSkip = ((TextView) findViewById(R.id.txtSkip));

        txtSkip.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // Skip simply closes the intro and opens nothing else.
                finish();
            }
        });

        txtRateUs = ((TextView) findViewById(R.id.txtRateUs));

        txtRateUs.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // The market launch is handed the activity stored in myApplication.mActivity, not
                // this one.
                Utilities.launchMarket(myApplication.mActivity);
            }
        });

        // Reverse drawing order lets the left page draw over the right one as both are pinned in
        // place.
        pager.setPageTransformer(true, new CustomPageTransformer());

        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                txtRateUs.setVisibility(View.GONE);
                txtSkip.setText(getResources().getString(R.string.skip));
                // Only the page at index 10, the eleventh slide, shows the rate button and the
                // exit label; any other index hides the button and restores the skip text.
                if (position == 10) {
                    txtRateUs.setVisibility(View.VISIBLE);
                    txtSkip.setText(getResources().getString(R.string.txt_Exit));
                } else {
                    txtRateUs.setVisibility(View.GONE);
                    txtSkip.setText(getResources().getString(R.string.skip));
                }
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                View v = findViewById(R.id.landing_backgrond);

                // The two colors are chosen by position modulo the array length, so the index
                // after the last page wraps to the first color; for example, with 4 colors,
                // position 3 pairs colors[3] with colors[0].
                int[] colors = getResources().getIntArray(R.array.landing_bg);

                ColorShades cs = new ColorShades();
                cs.setFromColor(colors[position%colors.length])
                        .setToColor(colors[(position + 1)%colors.length])
                        .setShade(positionOffset);

                v.setBackgroundColor(cs.generate());
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    public class CustomPageTransformer implements ViewPager.PageTransformer {

        public void transformPage(View pageLayout, float position) {
            int pageWidth = pageLayout.getWidth();

            View v_image = pageLayout.findViewById(R.id.landing_img_slide);
            View v_txt_hint = pageLayout.findViewById(R.id.landing_txt_hint);
            View v_txt_title = pageLayout.findViewById(R.id.landing_txt_title);

            if (position < -1){    //[-Infinity,-1)
                //this page is way off-screen to the left
            } else if (position <= 0) {   //[-1,0]
                // Trace at pageWidth 800 and position -0.5: the layout shifts +400 to offset the
                // pager's scroll, the text shifts -400 and both texts reach alpha 0.5.
                setTranslationX(pageLayout, pageWidth * -position);//所有layout一起滑动
                if (v_txt_hint != null) {
                    setTranslationX(v_txt_hint, pageWidth * position);
                    setTranslationX(v_txt_title, pageWidth * position);
                    setAlpha(v_txt_hint, 1 + position);
                    setAlpha(v_txt_title, 1 + position);
                }
                if (v_image != null) {
                    setAlpha(v_image, 1 + position);
                }
            } else if (position <= 1) {   //[0,1]
                //fade the page out
                setTranslationX(pageLayout, pageWidth * -position);
                // For a page to the right at position 0.5, the layout shifts -400 to stay put, the
                // text shifts +400 and its alpha is 0.5; beyond 1 the page is left untouched.
                if (v_txt_hint != null) {
                    setTranslationX(v_txt_hint, pageWidth * position);
                    setTranslationX(v_txt_title, pageWidth * position);
                    setAlpha(v_txt_hint, 1 - position);
                    setAlpha(v_txt_title, 1 - position);
                }
                if (v_image != null) {
                    setAlpha(v_image, 1 - position);
                }
            } else {    // (1,+Infinity]
                //this page is way off-screen to the right
            }
        }
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            // The flag is read before super restores the views, defaulting to false when the key
            // is absent.
            isSliderAnimation = savedInstanceState.getBoolean(SAVING_STATE_SLIDER_ANIMATION, false);
        }
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        if (outState != null) {
            // The flag is stored before super so it is saved together with the rest of the state.
            outState.putBoolean(SAVING_STATE_SLIDER_ANIMATION, isSliderAnimation);
        }
        super.onSaveInstanceState(outState);
    }
}
