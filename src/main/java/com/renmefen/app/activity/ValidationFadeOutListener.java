/*
 * Sets hiddenView to GONE when its animation ends, so the faded view stops taking layout space and
 * touches. This also happens after a cancel, since Animator calls onAnimationEnd then too.
 */
package com.renmefen.app.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

class ValidationFadeOutListener extends AnimatorListenerAdapter {
  final ActivityValidation activityValidation;
  final View hiddenView;

  ValidationFadeOutListener(ActivityValidation validation, View hiddenView) {
    this.activityValidation = validation;
    this.hiddenView = hiddenView;
  }

  @Override
  public void onAnimationEnd(Animator animation) {
    hiddenView.setVisibility(View.GONE);
  }
}
