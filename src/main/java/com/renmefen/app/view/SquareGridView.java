/*
 * GridView whose height is measured against the same spec as its width, so an exact width gives a
 * square view; an EXACTLY 300 px width yields 300 by 300.
 */
package com.renmefen.app.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.GridView;

public class SquareGridView extends GridView {

	  public SquareGridView(Context context) {
	    super(context);
	  }

	  public SquareGridView(Context context, AttributeSet attribute) {
	    super(context, attribute);
	  }

	  @TargetApi(Build.VERSION_CODES.HONEYCOMB)
	  public SquareGridView(Context context, AttributeSet attribute, int style) {
	    super(context, attribute, style);
	  }

	  @Override
	  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
	    super.onMeasure(widthMeasureSpec,widthMeasureSpec);
	  }
	}
