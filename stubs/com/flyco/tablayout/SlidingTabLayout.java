// Replacement for FlycoTabLayout's SlidingTabLayout (com.flyco.tablayout, not served): a working
// row of equal title tabs bound to a ViewPager, with dividers between the tabs and a bar under the
// current one; a tap turns the page and a page turn moves the selection.
package com.flyco.tablayout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public class SlidingTabLayout extends LinearLayout {
    private static final int SELECTED_TEXT_COLOR = 0xFFE0457B;
    private static final int UNSELECTED_TEXT_COLOR = 0xFF777777;

    private final Paint dividerPaint = new Paint();
    private final Paint indicatorPaint = new Paint();
    private final float density;
    private float dividerWidth;
    private float dividerPadding;
    private ViewPager viewPager;

    public SlidingTabLayout(Context context) {
        this(context, null);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Tabs share the row equally and never scroll, and the tl_* XML attributes are ignored;
        // the library's bar is a HorizontalScrollView that reads them.
        setOrientation(HORIZONTAL);
        setWillNotDraw(false);
        density = getResources().getDisplayMetrics().density;
        dividerPaint.setColor(UNSELECTED_TEXT_COLOR);
        indicatorPaint.setColor(SELECTED_TEXT_COLOR);
    }

    public void setDividerColor(int dividerColor) {
        dividerPaint.setColor(dividerColor);
        invalidate();
    }

    /** Width of the dividers, in dp. */
    public void setDividerWidth(float dividerWidth) {
        this.dividerWidth = dividerWidth * density;
        invalidate();
    }

    /** Space above and below the dividers, in dp. */
    public void setDividerPadding(float dividerPadding) {
        this.dividerPadding = dividerPadding * density;
        invalidate();
    }

    /** One tab per title; the pager's current page is the selected tab. */
    public void setViewPager(ViewPager vp, String[] titles) {
        // Nothing is checked here, whereas the library throws IllegalStateException when the
        // titles are null or empty or their count differs from the pager's page count.
        viewPager = vp;
        removeAllViews();
        for (int i = 0; i < titles.length; i++) {
            final int position = i;
            TextView tab = new TextView(getContext());
            tab.setText(titles[i]);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            tab.setGravity(Gravity.CENTER);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    viewPager.setCurrentItem(position);
                }
            });
            addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
        }
        vp.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateTabStyles();
            }
        });
        updateTabStyles();
    }

    private void updateTabStyles() {
        int current = viewPager.getCurrentItem();
        for (int i = 0; i < getChildCount(); i++) {
            TextView tab = (TextView) getChildAt(i);
            tab.setTextColor(i == current ? SELECTED_TEXT_COLOR : UNSELECTED_TEXT_COLOR);
            tab.setSelected(i == current);
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (viewPager == null || getChildCount() == 0) {
            return;
        }
        if (dividerWidth > 0) {
            for (int i = 0; i < getChildCount() - 1; i++) {
                float x = getChildAt(i).getRight();
                canvas.drawRect(x - dividerWidth / 2, dividerPadding, x + dividerWidth / 2,
                        getHeight() - dividerPadding, dividerPaint);
            }
        }
        int current = viewPager.getCurrentItem();
        if (current < getChildCount()) {
            View tab = getChildAt(current);
            canvas.drawRect(tab.getLeft(), getHeight() - 2 * density, tab.getRight(), getHeight(), indicatorPaint);
        }
    }
}
