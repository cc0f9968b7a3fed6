/*
 * Callback through which a MyScrollView reports each scroll change, passing both the new and the
 * old offsets.
 */
package com.zalvemex.cms_app.ui.view;

/**
 * @功能：实现View的滑动监听
 */
public interface ScrollViewListener {

	void onScrollChanged(MyScrollView scrollView, int x, int y, int oldx,
						 int oldy);

}
