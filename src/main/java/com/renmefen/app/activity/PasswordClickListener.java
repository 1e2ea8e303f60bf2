package com.renmefen.app.activity;

import android.view.View;

/**
 * Close button; all the work is in validateCoupon.
 */
class ValidationCloseClickListener implements View.OnClickListener {

  final ActivityValidation activityValidation;

  ValidationCloseClickListener(ActivityValidation validation) {
    this.activityValidation = validation;
  }

  @Override
  public void onClick(View v) {
    activityValidation.validateCoupon();
  }
}
