/*
 * Shared defaults for a floating text that fades from opaque to transparent while moving 60 units
 * over 800 ms.
 */
package com.zalvemex.cms_app.ui.view;

import android.graphics.Color;

// 点赞的浮动视图
public interface IGoodView {

	int TEXT_SIZE = 16;
	int TEXT_COLOR = Color.BLACK;
	String TEXT = "";

	float FROM_ALPHA = 1.0f;
	float TO_ALPHA = 0.0f;
	int DURATION = 800;
	int FROM_Y_DELTA = 0;
	int TO_Y_DELTA = 60;
	int DISTANCE = TO_Y_DELTA - FROM_Y_DELTA;
}
