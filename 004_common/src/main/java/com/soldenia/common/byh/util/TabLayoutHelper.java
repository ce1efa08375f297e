/*
 * The Builder only collects settings, and build(textSizeSp) applies them to the tabs the TabLayout
 * holds at that moment. The indicator is set up first. Each existing tab then gets a new TextView
 * as its custom view, styled for its current selection, and a listener restyles tabs as the
 * selection changes. Tabs added after build get no such view, and style leaves them untouched.
 */
package com.soldenia.common.byh.util;

import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.InsetDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.google.android.material.tabs.TabLayout;

/**
 * Styles the tabs of a TabLayout that already has them: each tab shows its title in a text view
 * (normal or selected colour, bold when selected if asked), with the tab's margin and padding, and
 * an indicator of the given drawable, colour, height, width and side margin. Sizes are in dp, the
 * text size in sp.
 */
public class TabLayoutHelper {

    private TabLayoutHelper() {
    }

    public static class Builder {
        private final TabLayout mTabLayout;
        private int mIndicatorColor;
        /**
         * -1 means unset, which keeps TabLayout's own indicator height; 0 is a real value and is
         * applied.
         */
        private int mIndicatorHeight = -1;
        /**
         * -1 means unset: the indicator stays full width and the titles get no minimum width.
         */
        private int mIndicatorWidth = -1;
        private int mIndicatorMargin;
        /**
         * 0 means no drawable is set, and the indicator margin is then unused.
         */
        private int mIndicatorDrawable;
        private int mTabItemMarginLeft;
        /**
         * -1 leaves the tab view's padding as it is.
         */
        private int mTabItemPadding = -1;
        private int mNormalTextColor = 0xff666666;
        private int mSelectedTextColor = 0xff333333;
        private boolean mSelectedBold;

        public Builder(TabLayout tabLayout) {
            mTabLayout = tabLayout;
        }

        public Builder setIndicatorColor(int color) {
            mIndicatorColor = color;
            return this;
        }

        public Builder setIndicatorHeight(int heightDp) {
            mIndicatorHeight = heightDp;
            return this;
        }

        public Builder setIndicatorWith(int widthDp) {
            mIndicatorWidth = widthDp;
            return this;
        }

        public Builder setIndicatorMargin(int marginDp) {
            mIndicatorMargin = marginDp;
            return this;
        }

        public Builder setIndicatorDrawable(int drawableRes) {
            mIndicatorDrawable = drawableRes;
            return this;
        }

        public Builder setTabItemMarginLeft(int marginDp) {
            mTabItemMarginLeft = marginDp;
            return this;
        }

        public Builder setTabItemPadding(int paddingDp) {
            mTabItemPadding = paddingDp;
            return this;
        }

        public Builder setNormalTextColor(int color) {
            mNormalTextColor = color;
            return this;
        }

        public Builder setSelectedTextColor(int color) {
            mSelectedTextColor = color;
            return this;
        }

        public Builder setSelectedBold(boolean selectedBold) {
            mSelectedBold = selectedBold;
            return this;
        }

        /** Applies the style to the tabs, with titles of textSizeSp. */
        public void build(int textSizeSp) {
            // The margin insets the drawable on the left and right only. For example, a margin of
            // 10 dp at density 2 gives a 20 px inset on each side, which narrows the indicator.
            if (mIndicatorDrawable != 0) {
                Drawable drawable = ContextCompat.getDrawable(mTabLayout.getContext(), mIndicatorDrawable);
                int inset = dp(mIndicatorMargin);
                mTabLayout.setSelectedTabIndicator(inset > 0 ? new InsetDrawable(drawable, inset, 0, inset, 0) : drawable);
            }
            // A colour of 0 counts as unset, so a fully transparent indicator can't be chosen
            // here.
            if (mIndicatorColor != 0) {
                mTabLayout.setSelectedTabIndicatorColor(mIndicatorColor);
            }
            if (mIndicatorHeight >= 0) {
                mTabLayout.setSelectedTabIndicatorHeight(dp(mIndicatorHeight));
            }
            // the indicator spans the tab's content, which is at least the indicator's width
            mTabLayout.setTabIndicatorFullWidth(mIndicatorWidth < 0);
            mTabLayout.setTabTextColors(mNormalTextColor, mSelectedTextColor);
            for (int i = 0; i < mTabLayout.getTabCount(); i++) {
                TabLayout.Tab tab = mTabLayout.getTabAt(i);
                if (tab == null) {
                    continue;
                }
                // The title is copied from tab.getText() once, when build runs.
                TextView title = new TextView(mTabLayout.getContext());
                title.setText(tab.getText());
                title.setGravity(Gravity.CENTER);
                title.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSizeSp);
                if (mIndicatorWidth >= 0) {
                    title.setMinWidth(dp(mIndicatorWidth));
                }
                tab.setCustomView(title);
                // The tab's current state is styled right away, because the listener only fires on
                // later changes.
                style(tab, tab.isSelected());
                View tabView = tab.view;
                if (mTabItemPadding >= 0) {
                    // Only the left and right padding are replaced; the top and bottom keep their
                    // current values.
                    tabView.setPadding(dp(mTabItemPadding), tabView.getPaddingTop(), dp(mTabItemPadding), tabView.getPaddingBottom());
                }
                ViewGroup.LayoutParams params = tabView.getLayoutParams();
                // The margin is applied only when the tab view's layout params support margins.
                // Every tab gets it, including the first, and the default of 0 clears any earlier
                // left margin.
                if (params instanceof ViewGroup.MarginLayoutParams) {
                    ((ViewGroup.MarginLayoutParams) params).leftMargin = dp(mTabItemMarginLeft);
                    tabView.setLayoutParams(params);
                }
            }
            mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    style(tab, true);
                }

                @Override
                public void onTabUnselected(TabLayout.Tab tab) {
                    style(tab, false);
                }

                // Selecting the tab already in front changes nothing.
                @Override
                public void onTabReselected(TabLayout.Tab tab) {
                }
            });
        }

        private void style(TabLayout.Tab tab, boolean selected) {
            // This skips tabs whose custom view is not a TextView, such as tabs added after build.
            if (!(tab.getCustomView() instanceof TextView)) {
                return;
            }
            TextView title = (TextView) tab.getCustomView();
            title.setTextColor(selected ? mSelectedTextColor : mNormalTextColor);
            // Titles are bold only when the tab is selected and setSelectedBold(true) was called;
            // otherwise the typeface is normal.
            title.setTypeface(null, selected && mSelectedBold ? Typeface.BOLD : Typeface.NORMAL);
        }

        /**
         * Converts dp to pixels and rounds to the nearest pixel. For example, 3 dp at density 2.75
         * is 8.25, which becomes 8 px.
         */
        private int dp(int value) {
            return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                    mTabLayout.getResources().getDisplayMetrics()));
        }
    }
}
