/*
 * Dismisses the validation result with slide and fade animations. It also clears the overlay's
 * click listener, so a second click before a new listener is installed does nothing.
 */
package com.renmefen.app.activity;

import android.view.View;

/**
 * Hides the validation panel: slides both views, fades the panel out and clears resultShown.
 */
class ValidationDismissClickListener implements View.OnClickListener {

  final ActivityValidation activityValidation;
  final View overlayView;
  final View panelView;

  ValidationDismissClickListener(ActivityValidation validation, View overlayView, View panelView) {
    this.activityValidation = validation;
    this.overlayView = overlayView;
    this.panelView = panelView;
  }

  @Override
  public void onClick(View v) {
    activityValidation.animateTranslationY(overlayView, -200, 0);
    activityValidation.animateTranslationY(panelView, -200, 80);
    activityValidation.startFadeOutAnimation(panelView);
    overlayView.setOnClickListener(null);
    // Clearing the flag tells the activity that no result is on screen anymore.
    activityValidation.resultShown = false;
  }
}
