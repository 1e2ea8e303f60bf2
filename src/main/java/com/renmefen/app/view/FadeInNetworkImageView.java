/*
 * Image view that loads through Volley's NetworkImageView and fades each arriving bitmap in over
 * half a second, but only when its URL was not already in the loader's cache. setImageUrl records
 * that flag before handing the load to the superclass, and setImageBitmap reads it when the bitmap
 * is delivered, so cached images appear at once.
 */
package com.renmefen.app.view;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.widget.Toast;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;

public class FadeInNetworkImageView extends NetworkImageView {
	
	private boolean fadeIn = false;

	public FadeInNetworkImageView(Context context) {
		super(context);
	}

	public FadeInNetworkImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public FadeInNetworkImageView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	public void setImageBitmap(Bitmap bm) {
		super.setImageBitmap(bm);
		
		// If isCached threw, fadeIn keeps the value from the previous URL, so that earlier
		// decision applies to this image.
		if(fadeIn) {
			ObjectAnimator fadeInAnimation = ObjectAnimator.ofFloat(this, "alpha", 0f, 1f);
			fadeInAnimation.setDuration(500);
			fadeInAnimation.start();
		}
		
	}
	
	@Override
	public void setImageUrl(String url, ImageLoader imageLoader) {
		try {
			// Set before the load starts so setImageBitmap sees it; the cache is checked with the
			// view's size and scale type, as the load itself keys it.
			fadeIn = !imageLoader.isCached(url, getWidth(), getHeight(), getScaleType());
		} catch (NullPointerException e) {
			Toast.makeText(getContext(), "NullPointerException on isCached()", Toast.LENGTH_LONG).show();
		}
		super.setImageUrl(url, imageLoader);
	}

}
