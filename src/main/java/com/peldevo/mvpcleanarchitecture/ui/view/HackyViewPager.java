/*
 * Stops a bad pointer index in a multi-touch gesture from crashing the app: the pager just does
 * not take that one event, and the child view keeps the gesture.
 */
package com.peldevo.mvpcleanarchitecture.ui.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * A ViewPager for zoomable photos: a pinch can leave the pager with a pointer index it no longer
 * has, and the IllegalArgumentException that follows is dropped instead of ending the app.
 */
public class HackyViewPager extends ViewPager {

    public HackyViewPager(Context context) {
        super(context);
    }

    public HackyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        try {
            return super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            // Returning false leaves the event with the child, so the pinch carries on there.
            return false;
        }
    }
}
