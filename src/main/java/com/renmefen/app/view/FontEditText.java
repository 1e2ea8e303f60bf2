/*
 * EditText that switches its typeface to Quicksand Regular from the fonts asset folder. Each
 * constructor calls applyFont after the superclass has set up the view. The one-argument
 * constructor passes null attributes, so fields created in code without attributes keep the
 * default font, as do previews in the layout editor.
 */
package com.renmefen.app.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.EditText;

import com.renmefen.app.R;

public class FontEditText extends EditText {

	 public FontEditText(Context context, AttributeSet attrs, int defStyle) {
	      super(context, attrs, defStyle);
	      applyFont(attrs, defStyle);
	    }

	    public FontEditText(Context context, AttributeSet attrs) {
	      super(context, attrs);
	      applyFont(attrs, 0);
	    }

	    public FontEditText(Context context) {
	      super(context);
	      applyFont(null, 0);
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
