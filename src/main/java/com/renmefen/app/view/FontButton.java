/*
 * Button that draws its text in Quicksand Regular, loaded from the app's fonts asset folder. The
 * other two constructors chain through this(...) into the three-argument one, with the platform
 * button style as the default, and that constructor applies the font.
 */
package com.renmefen.app.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.Button;

import com.renmefen.app.R;

public class FontButton extends Button {
	
	public FontButton(Context context) {
      this(context, null);
    }

    public FontButton(Context context, AttributeSet attrs) {
      this(context, attrs, android.R.attr.buttonStyle);
    }

    public FontButton(Context context, AttributeSet attrs, int defStyle) {
      super(context, attrs, defStyle);
      applyFont(attrs);
    }

    private void applyFont(AttributeSet attrs) {
      // The editor preview and a null attribute set both keep the default typeface, so new
      // FontButton(context) is never restyled.
      if (isInEditMode()) {
        return;
      }

      if (attrs == null) {
        return;
      }

      TypedArray arr =
          getContext().obtainStyledAttributes(attrs, R.styleable.Fonts);

      String fontAssetName =  "Quicksand-Regular.ttf";
      if (fontAssetName != null) {
    	  setTypeface(Typeface.createFromAsset(getContext().getAssets(), "fonts/" + fontAssetName));
      }
      
      arr.recycle();
    }

}
