/*
 * ViewPager whose swiping stays off until setScroll(true) is called; while off it neither
 * intercepts touches from its children nor pages on touches it receives.
 */
package com.tortanor.commissionagent.ui.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class NoScrollViewPager extends ViewPager {

	private boolean scrollEnabled;

	public NoScrollViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public NoScrollViewPager(Context context) {
		super(context);
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent arg0) {
		return super.dispatchTouchEvent(arg0);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent arg0) {
		// Returning false leaves touches with the child views, so pages keep their own clicks.
		return scrollEnabled ? super.onInterceptTouchEvent(arg0) : false;
	}

	@Override
	public boolean onTouchEvent(MotionEvent arg0) {
		// Returning true consumes the event without paging.
		return scrollEnabled ? super.onTouchEvent(arg0) : true;
	}

	public void setScroll(boolean scroll) {
		this.scrollEnabled = scroll;
	}
}
