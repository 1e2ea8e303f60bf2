/*
 * Network image view that can spin about its vertical axis without end. startSpinAnimation builds
 * a 1.2-second, 0-to-360 degree rotationY animator that repeats indefinitely and clears the
 * background. The animator is held in a field, so a later spin or detaching from the window can
 * cancel it. Setting the image is left to NetworkImageView unchanged.
 */
package com.renmefen.app.view;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.animation.AccelerateDecelerateInterpolator;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;

public class FlashingNetworkImageView extends NetworkImageView {

	private ObjectAnimator flippyAnimation;

	public FlashingNetworkImageView(Context context) {
		super(context);
	}

	public FlashingNetworkImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public FlashingNetworkImageView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
	}

	/**
	 * Only delegates to NetworkImageView; it neither starts nor stops a spin.
	 */
	@Override
	public void setImageBitmap(Bitmap bm) {
		super.setImageBitmap(bm);
	}

	public void startSpinAnimation() {
		// The animator is kept: a new spin ends the one before, and leaving the window ends it.
		if (flippyAnimation != null) {
			flippyAnimation.cancel();
		}
		flippyAnimation = ObjectAnimator.ofFloat(this, "rotationY", 0f, 360f);
		flippyAnimation.setDuration(1200);
		flippyAnimation.setRepeatCount(ObjectAnimator.INFINITE);
		// The interpolator applies to each cycle, so every turn eases in and out instead of
		// turning at a constant speed.
		flippyAnimation.setInterpolator(new AccelerateDecelerateInterpolator());
		flippyAnimation.start();
        setBackgroundColor(Color.TRANSPARENT);		
	}



	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		if (flippyAnimation != null) {
			flippyAnimation.cancel();
		}
	}

	@Override
	public void setImageUrl(String url, ImageLoader imageLoader) {
		super.setImageUrl(url, imageLoader);
	}

}
