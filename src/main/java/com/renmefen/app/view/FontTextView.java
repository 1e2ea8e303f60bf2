/*
 * TextView that uses the Quicksand fonts from the fonts asset folder. Regular is set at
 * construction, but only when attributes are present and the view is outside the layout editor.
 * applyBoldFont can be called later to switch to Quicksand Bold.
 */
package com.renmefen.app.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

import com.renmefen.app.R;

public class FontTextView extends TextView {

	 public FontTextView(Context context, AttributeSet attrs, int style) {
	      super(context, attrs, style);
	      applyFont(attrs, style);
	    }

	    public FontTextView(Context context, AttributeSet attrs) {
	      super(context, attrs);
	      applyFont(attrs, 0);
	    }

	    public FontTextView(Context context) {
	      super(context);
	      applyFont(null, 0);
	    }
	    
	    /**
	     * Works for views built in code or shown in the editor preview too, since it skips the
	     * checks applyFont makes. It replaces the whole typeface, loading it from assets on every
	     * call.
	     */
	    public void applyBoldFont() {
	    	String fontAssetName =  "Quicksand-Bold.ttf";
	    	if (!fontAssetName.contentEquals("")) {
	    		setTypeface(Typeface.createFromAsset(getContext().getAssets(), "fonts/" + fontAssetName));
	      }
	    }

	    private void applyFont(AttributeSet attrs, int style) {
	      if (isInEditMode()) {
	        return;
	      }

	      if (attrs == null) {
	        return;
	      }

	      TypedArray styledAttrs =
	          getContext().obtainStyledAttributes(attrs, R.styleable.Fonts);

	      String fontAssetName =  "Quicksand-Regular.ttf";
	      if (!fontAssetName.contentEquals("")) {
	    	  setTypeface(Typeface.createFromAsset(getContext().getAssets(), "fonts/" + fontAssetName));
	      }

	      styledAttrs.recycle();
	    }
}
