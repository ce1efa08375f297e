/*
 * In start(), reads the picture list and start position from the launching Intent, then pages
 * through the pictures with a ViewPager. Its adapter builds one ImageView per page on demand and
 * removes it when the pager drops that page. A page-change listener keeps the index label in step
 * with the page shown.
 */
package com.soldenia.common.byh.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.soldenia.common.Pretty;
import com.soldenia.common.R;
import com.soldenia.common.base.kt.BaseActivity;

import java.util.ArrayList;

/**
 * Shows pictures full screen, one per page, starting at the one tapped: extras "images" (the
 * paths or URLs, an ArrayList of String) and "position". "n/m" tells which one is shown; a tap
 * on a picture closes the viewer.
 */
public class MulitImageShowActivity extends BaseActivity {
    public static final String EXTRA_IMAGES = "images";
    public static final String EXTRA_POSITION = "position";

    private ArrayList<String> mImages = new ArrayList<>();

    @Override
    public int getContentLayoutId() {
        return R.layout.common_activity_multi_image_show;
    }

    @Override
    public void start() {
        Bundle extras = getIntent().getExtras();
        int position = 0;
        if (extras != null) {
            ArrayList<String> images = extras.getStringArrayList(EXTRA_IMAGES);
            if (images != null) {
                // A missing list keeps the empty default, so getCount and the clamp below never
                // see null.
                mImages = images;
            }
            position = extras.getInt(EXTRA_POSITION);
        }
        // Keeps the position inside the list. With 5 pictures, 7 becomes 4 and -2 becomes 0. With
        // no pictures, min gives -1 and max lifts it to 0.
        position = Math.max(0, Math.min(position, mImages.size() - 1));

        ViewPager pager = findViewById(R.id.vImagePager);
        TextView index = findViewById(R.id.vImageIndex);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return mImages.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int page) {
                ImageView image = new ImageView(container.getContext());
                image.setScaleType(ImageView.ScaleType.FIT_CENTER);
                // A tap on any picture closes the whole viewer, not just that page.
                image.setOnClickListener(v -> finish());
                container.addView(image, new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                Pretty.create().loadImage(mImages.get(page))
                        .placeholder(R.drawable.common_image_placeholder)
                        .err(R.drawable.common_image_placeholder)
                        .into(image);
                return image;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int page, @NonNull Object object) {
                // Removes the very view that instantiateItem added, matching the identity test in
                // isViewFromObject.
                container.removeView((View) object);
            }
        });
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int page) {
                index.setText(getString(R.string.common_image_index, page + 1, mImages.size()));
            }
        });
        // Jumps straight to the start page without scrolling. For position 0 the page does not
        // change, so onPageSelected is not called; the label is therefore also set directly below.
        pager.setCurrentItem(position, false);
        // Hides the label when there are no pictures, where it would otherwise read 1/0.
        index.setVisibility(mImages.isEmpty() ? View.GONE : View.VISIBLE);
        index.setText(getString(R.string.common_image_index, position + 1, mImages.size()));
    }
}
