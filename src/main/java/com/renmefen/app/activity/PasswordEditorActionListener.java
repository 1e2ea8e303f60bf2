/*
 * Editor-action handler on the validation screen's password field.
 */
package com.renmefen.app.activity;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

/**
 * The keyboard's Done key on the password field validates, like the password button.
 */
class PasswordEditorActionListener implements TextView.OnEditorActionListener {

  final ActivityValidation activityValidation;

  PasswordEditorActionListener(ActivityValidation validation) {
    this.activityValidation = validation;
  }

  @Override
  public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
    if (actionId == EditorInfo.IME_ACTION_DONE) {
      activityValidation.validateCoupon();
      // Returning true marks the action as consumed, so the platform does not run its default Done
      // behaviour.
      return true;
    }
    // Any other action returns false and keeps the default handling.
    return false;
  }
}
