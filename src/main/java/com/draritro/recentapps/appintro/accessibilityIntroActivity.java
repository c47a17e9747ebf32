/*
 * Builds an onboarding slideshow that ends by sending the user to the system accessibility
 * settings. onCreate wires a ViewPager to an adapter that inflates one slide per entry of three
 * parallel resource arrays, links a page indicator, and attaches both a page transformer and a
 * page-change listener. While the user drags, the listener recolors the shared background from a
 * color array, and the transformer slides and fades each slide's text and image. Selecting the
 * page at index 4 relabels the skip button. A single boolean, saved and restored with the instance
 * state, gates every alpha and translation change made through the two helper methods.
 */
package com.draritro.recentapps.appintro;

import android.annotation.SuppressLint;
import android.content.Intent;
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

public class accessibilityIntroActivity extends AppCompatActivity {

    /**
     * Bundle key under which isSliderAnimation survives recreation; the same key is written in
     * onSaveInstanceState and read back in onRestoreInstanceState.
     */
    private static final String SAVING_STATE_SLIDER_ANIMATION = "SliderAnimationSavingState";
    TextView txtRateUs, txtSkip;
    /**
     * When true, setAlpha and setTranslationX below do nothing, so slides keep whatever transform
     * they already had.
     */
    private boolean isSliderAnimation = false;


    /**
     * Applies alpha only on Honeycomb or later, where View.setAlpha exists, and only while the
     * flag is false.
     */
    private void setAlpha(View v, float val) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB && !isSliderAnimation) {
            v.setAlpha(val);
        }
    }

    /**
     * Same gating as setAlpha: the translation is applied only on Honeycomb or later and only
     * while the flag is false.
     */
    private void setTranslationX(View v, float translationX) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB && !isSliderAnimation) {
            v.setTranslationX(translationX);
        }
    }
    /**
     * The slide count comes from the icon array, so the title and hint arrays need at least as
     * many entries, or instantiateItem fails with an index out of bounds.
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
            // Each page's key object is the inflated view itself, because instantiateItem returns
            // the view.
            return v == o;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {

            // The drawable is read before recycle is called, because a TypedArray must not be
            // accessed once it has been recycled.
            TypedArray icons = getResources().obtainTypedArray(this.iconResId);
            Drawable icon = icons.getDrawable(position);
            icons.recycle();
            String title = getResources().getStringArray(this.titleArrayResId)[position];
            String hint = getResources().getStringArray(this.hintArrayResId)[position];

            // The slide is inflated with attachToRoot false and then added explicitly below, so
            // the adapter decides when it joins the container.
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
            // The cast requires the root of viewpager_item to be a RelativeLayout; any other root
            // type would throw ClassCastException here.
            container.removeView((RelativeLayout) object);
        }
    }

    @SuppressLint("InlinedApi")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // On KitKat and later the status bar is made translucent so the layout can draw beneath
        // it; the lint suppression above covers this constant.
        if(android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }

        setContentView(R.layout.accessibility_intro_layout);

        ViewPager pager = (ViewPager) findViewById(R.id.pager);
        // Uses the service-specific icon, title and hint arrays.
        pager.setAdapter(new ViewPagerAdapter(R.array.icons_service, R.array.titles_service, R.array.hints_service));

        CirclePageIndicator indicator = (CirclePageIndicator) findViewById(R.id.indicator);
        indicator.setViewPager(pager);


        txtSkip = ((TextView) findViewById(R.id.txtSkip));

        txtSkip.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(android.provider.Settings.ACTION_ACCESSIBILITY_SETTINGS);
                // Both buttons open the system accessibility settings with request code 106 and
                // then close this intro.
                startActivityForResult(intent, 106);
                finish();
            }
        });

        txtRateUs = ((TextView) findViewById(R.id.txtRateUs));

        txtRateUs.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(android.provider.Settings.ACTION_ACCESSIBILITY_SETTINGS);
                startActivityForResult(intent, 106);
                finish();
            }
        });

        // Passing true draws pages from last to first, so the left page is drawn over the right
        // one while the transformer holds both in place.
        pager.setPageTransformer(true, new CustomPageTransformer());

        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                txtRateUs.setVisibility(View.GONE);
                txtSkip.setText(getResources().getString(R.string.skip));
                // Index 4 is the fifth slide; only there does the skip button read ENABLE SERVICE,
                // and every other index restores the skip string.
                if (position == 4) {
                    txtRateUs.setVisibility(View.GONE);
                    txtSkip.setText("ENABLE SERVICE");
                } else {
                    txtRateUs.setVisibility(View.GONE);
                    txtSkip.setText(getResources().getString(R.string.skip));
                }
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                View v = findViewById(R.id.landing_backgrond);

                // Worked example: with three colors, position 2 and offset 0.4, ColorShades
                // receives colors[2], colors[0] and 0.4. The modulo wraps the next index, so the
                // last page never reads past the array.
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
                // With pageWidth 1000 and position -0.3, the page is shifted +300. This cancels
                // the pager's own -300 scroll, so the layout stays put, while the text moves -300
                // and fades to alpha 0.7.
                setTranslationX(pageLayout, pageWidth * -position);//所有layout一起滑动
                if (v_txt_hint != null) {
                    setTranslationX(v_txt_hint, pageWidth * position);
                    setTranslationX(v_txt_title, pageWidth * position);
                    setAlpha(v_txt_hint, 1 + position);
                    setAlpha(v_txt_title, 1 + position);
                }
                // The image only fades; it is never translated, so it stays in place while the
                // text slides away.
                if (v_image != null) {
                    setAlpha(v_image, 1 + position);
                }
            } else if (position <= 1) {   //[0,1]
                //fade the page out
                setTranslationX(pageLayout, pageWidth * -position);
                // Mirror case for a page to the right: at position 0.25 the layout is shifted -250
                // to stay put, the text sits at +250, and alpha is 0.75.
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
        // The flag is restored before super, so it is set before the superclass restores view
        // state; a missing key defaults to false.
        if (savedInstanceState != null) {
            isSliderAnimation = savedInstanceState.getBoolean(SAVING_STATE_SLIDER_ANIMATION, false);
        }
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // The flag is written before super, so it is stored alongside the view hierarchy state.
        if (outState != null) {
            outState.putBoolean(SAVING_STATE_SLIDER_ANIMATION, isSliderAnimation);
        }
        super.onSaveInstanceState(outState);
    }
}
