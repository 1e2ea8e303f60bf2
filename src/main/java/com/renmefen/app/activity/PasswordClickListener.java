/*
 * Click handler that forwards to ActivityValidation.validateCoupon, the same method the keyboard's
 * Done action calls.
 */
package com.renmefen.app.activity;

import android.view.View;

/**
 * Password button; all the work is in validateCoupon.
 */
class PasswordClickListener implements View.OnClickListener {

  final ActivityValidation activityValidation;

  PasswordClickListener(ActivityValidation validation) {
    this.activityValidation = validation;
  }

  @Override
  public void onClick(View v) {
    activityValidation.validateCoupon();
  }
}
