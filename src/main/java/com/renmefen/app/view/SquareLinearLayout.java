/*
 * LinearLayout that measures as a square: it picks one side length from the incoming specs and
 * passes it to LinearLayout's own measuring as an exact spec for both width and height.
 */
package com.renmefen.app.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class SquareLinearLayout extends LinearLayout {

	  public SquareLinearLayout(Context context) {
	    super(context);
	  }

	  public SquareLinearLayout(Context context, AttributeSet attribute) {
	    super(context, attribute);
	  }

	  @TargetApi(Build.VERSION_CODES.HONEYCOMB)
	  public SquareLinearLayout(Context context, AttributeSet attribute, int style) {
	    super(context, attribute, style);
	  }

	  @Override
	  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		  int widthMode = MeasureSpec.getMode(widthMeasureSpec);
		  int widthSize = MeasureSpec.getSize(widthMeasureSpec);
		  int heightMode = MeasureSpec.getMode(heightMeasureSpec);
		  int heightSize = MeasureSpec.getSize(heightMeasureSpec);

		  // Side of the square: the exact width, else the exact height, else the smaller of both
		  int width;
		  // An exact width of zero falls through to the next case, so width EXACTLY 0 with height
		  // EXACTLY 200 gives a side of 200.
		  if (widthMode == MeasureSpec.EXACTLY && widthSize > 0) {
		    width = widthSize;
		  } else if (heightMode == MeasureSpec.EXACTLY && heightSize > 0) {
		    width = heightSize;
		  } else {
		    // When neither dimension is exact, the smaller size wins: width AT_MOST 400 and height
		    // AT_MOST 300 give a side of 300.
		    width = widthSize < heightSize ? widthSize : heightSize;
		  }

		  widthMeasureSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
		  super.onMeasure(widthMeasureSpec, widthMeasureSpec);
	  }
	}
