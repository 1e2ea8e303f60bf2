/*
 * RelativeLayout that passes its width spec as the height spec too, so its height follows the same
 * constraint as its width; an EXACTLY 240 px width gives a 240 by 240 layout, whatever height the
 * parent offers.
 */
package com.renmefen.app.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class SquareRelativeLayout extends RelativeLayout {

	  public SquareRelativeLayout(Context context) {
	    super(context);
	  }

	  public SquareRelativeLayout(Context context, AttributeSet attribute) {
	    super(context, attribute);
	  }

	  @TargetApi(Build.VERSION_CODES.HONEYCOMB)
	  public SquareRelativeLayout(Context context, AttributeSet attribute, int style) {
	    super(context, attribute, style);
	  }

	  @Override
	  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
	    super.onMeasure(widthMeasureSpec,widthMeasureSpec);
	  }
	}
