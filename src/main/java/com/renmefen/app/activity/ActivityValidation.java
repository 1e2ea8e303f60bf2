/*
 * Shows a coupon received in the intent and validates a password typed for it. checkPassword looks
 * up the coupon's stored token. On the first correct password it enables and saves the token and
 * starts ValidatorService with coupon, device and user details; a wrong password or an already
 * enabled token yields another status. validateCoupon maps the status to a colored result panel
 * that swapPanels slides over the description, and onBackPressed slides it back only after a wrong
 * password. View fields and listeners are set only when the "coupon" extra is present.
 */
package com.renmefen.app.activity;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Point;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.text.Spannable;
import android.text.SpannableString;
import android.util.Log;
import android.view.Display;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.BounceInterpolator;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renmefen.app.R;
import com.renmefen.app.model.Activation;
import com.renmefen.app.model.Bookmark;
import com.renmefen.app.util.FontSpan;
import com.renmefen.app.util.ValidatorService;
import com.renmefen.app.view.FontTextView;

import java.util.ArrayList;

import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;

public class ActivityValidation extends AppCompatActivity {
	private Activation coupon;

	private Long couponId;
	/**
	 * keyCouponId names both the extra read in onCreate and the one sent to ValidatorService.
	 */
	private final String keyCouponId = "couponID";
	
	private String pdfUrl;
	private final String keyPdfUrl = "pdfUrl";

	private String couponCode;
	private final String keyCouponCode = "couponCODE";

	private String couponName;
	private final String keyCouponName = "couponNAME";

	private String couponImei;
	private final String keyCouponImei = "couponIMEI";

	private final String keyUserEmail = "userEMAIL";

	private String couponPassword;

	private Bookmark couponToken;

	private final String logTag = ActivityValidation.class.getSimpleName();

	/**
	 * Results of checkPassword; VALID comes only when this call newly enables the token.
	 */
	private final int STATUS_VALID = 0;
	private final int STATUS_WRONG_PASSWORD = 1;
	private final int STATUS_ALREADY_USED = 2;

	private final int maxCodeLength = 12;

	private FrameLayout wrapper;
	private RelativeLayout descriptionWrapper;
	private RelativeLayout resultWrapper;
	private EditText passwordInput;
	private FontTextView resultText;
	private FontTextView titleText;
	private Button passwordButton;
	private TextView dateText;
	private TextView descriptionText;

	/**
	 * Set true only by a wrong password and cleared by onBackPressed, which then reverses the
	 * panels instead of leaving.
	 */
	boolean resultShown = false;
	private View descriptionView;
	private View resultView;

	/**
	 * Fraction of the screen height given to the result panel: on a 1400-pixel display, round(1400
	 * * 0.85714287) gives 1200.
	 */
	private final float heightRatio = 0.85714287f;

	SharedPreferences preferences;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_validation);

		couponId = getIntent().getLongExtra(keyCouponId, 0);
		pdfUrl = getIntent().getStringExtra(keyPdfUrl);
		coupon = (Activation) getIntent().getSerializableExtra("coupon");
		if (coupon != null) {
			setActionBarTitle(coupon.getTitle());
			Log.d("COUPON","loading coupon con id: " + couponId);
			couponCode = coupon.getSubtitle();
			// The subtitle is the code shown after validation; the code is the expected password.
			couponPassword = coupon.getCode();

			wrapper = (FrameLayout) findViewById(R.id.wrapper);
			descriptionWrapper = (RelativeLayout) findViewById(R.id.wrapper_descrizione);
			resultWrapper = (RelativeLayout) findViewById(R.id.wrapper_result);
			passwordInput = (EditText) findViewById(R.id.password);
			resultText = (FontTextView) findViewById(R.id.text);
			titleText = (FontTextView) findViewById(R.id.titolo);
			dateText = (TextView) findViewById(R.id.data);
			descriptionText = (TextView) findViewById(R.id.descrizione);
			passwordButton = (Button) findViewById(R.id.password_button);

			wrapper.setBackgroundColor(Color.rgb(198, 33, 82));
			titleText.setText(coupon.getTitle());
			titleText.applyBoldFont();
			dateText.setText("Scade:\n" + coupon.getFormattedEndDate());
			descriptionText.setText(coupon.getDescription());
			Point size = getScreenSize(getWindowManager().getDefaultDisplay());
			int height = size.y;
			// Sistemo l'altezza del pannello del risultato in proporzione allo schermo
			ViewGroup.LayoutParams params = resultWrapper.getLayoutParams();
			params.width = ViewGroup.LayoutParams.MATCH_PARENT;
			params.height = Math.round(height * heightRatio);
			resultWrapper.requestLayout();

			passwordButton.setOnClickListener(new PasswordClickListener(this));
			passwordInput.setOnEditorActionListener(new PasswordEditorActionListener(this));
		}
	}

	/**
	 * Display.getSize is missing on older platforms, so NoSuchMethodError falls back to the
	 * separate width and height getters.
	 */
	private static Point getScreenSize(Display display) {
		Point size = new Point();
		try {
			display.getSize(size);
		} catch (NoSuchMethodError err) {
			size.x = display.getWidth();
			size.y = display.getHeight();
		}
		return size;
	}

	public void setActionBarTitle(String title) {
		ActionBar actionBar = getSupportActionBar();
		SpannableString spannableTitle = new SpannableString(title);
		// The span covers the whole title, so every character uses the bundled Quicksand-Bold
		// font.
		spannableTitle.setSpan (new FontSpan(this, "Quicksand-Bold.ttf"), 0, spannableTitle.length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE );
		actionBar.setTitle(spannableTitle);
	}

	public void validateCoupon() {
		hideKeyboard();

		int resultCode = checkPassword(passwordInput.getText().toString());
		if (resultCode == this.STATUS_VALID) {
			// Shows at most 12 characters: a 15-character code keeps its first 12, and a
			// 6-character one stays whole.
			String code = couponCode.substring(0, Math.min(couponCode.length(), maxCodeLength));
			// Valid and already-used results leave resultShown false, so back leaves the activity;
			// the button is disabled only after success.
			resultShown = false;
			swapPanels(descriptionWrapper, resultWrapper);
			resultText.setText("COUPON VALIDO\n" + code);
			wrapper.setBackgroundColor(Color.rgb(153,204,0));
			resultWrapper.setBackgroundColor(Color.rgb(153,204,0));
			resultWrapper.getBackground().setAlpha(220);
			passwordButton.setEnabled(false);
		} else if (resultCode == STATUS_WRONG_PASSWORD) {
			resultText.setText("PASSWORD ERRATA");
			// Only this outcome can be dismissed with back, letting the user retry the password.
			resultShown = true;
			swapPanels(descriptionWrapper, resultWrapper);
			wrapper.setBackgroundColor(Color.rgb(248, 148, 31));
			resultWrapper.setBackgroundColor(Color.rgb(248,148,31));
			resultWrapper.getBackground().setAlpha(220);
		} else if (resultCode == STATUS_ALREADY_USED) {
			resultShown = false;
			swapPanels(descriptionWrapper, resultWrapper);
			resultText.setText("COUPON GIA UTILIZZATO");
			wrapper.setBackgroundColor(Color.rgb(153,0,0));
			resultWrapper.setBackgroundColor(Color.rgb(153,0,0));
			resultWrapper.getBackground().setAlpha(220);
		}
	}

	public int checkPassword(String password) {
		int resultCode = STATUS_VALID;
		boolean couponEnabled = false;
		// Cerco la prima entry in COUPON_TOKEN con idcoupon = couponId
		String query = "SELECT * FROM COUPON_TOKEN WHERE idcoupon = ?";
		// Only the first row for this coupon id is used; the id is bound as a string.
		ArrayList<Bookmark> couponBookmarks = (ArrayList<Bookmark>) Bookmark.findWithQuery(Bookmark.class, query, "" + couponId);
		if (couponBookmarks.size() > 0) {
			// couponToken is a field, so a token found or created on an earlier call stays set
			// when this query finds nothing.
			couponToken = couponBookmarks.get(0);
		}

		couponCode = coupon.getSubtitle();
		couponName = coupon.getTitle();

		TelephonyManager tMgr = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
		couponImei = tMgr.getDeviceId();
		// Se non ne trova nessuno crea un nuovo bookmark con i dettagli del
		// coupon, con il flag 'active' settato a false.
		if (couponToken == null) {
			// A new token starts disabled and is saved only when the password is right, so
			// repeated wrong entries store nothing.
			couponToken = new Bookmark(couponId, couponCode, couponImei, false);
		} else {
			couponEnabled = couponToken.isEnabled();
		}

		// Confronto il codice del coupon con la password inserita dall'utente.
		boolean isPasswordCorrect = couponPassword.equals(password);
		// Trace: a correct password with a disabled token saves it and gives VALID; correct with
		// an enabled token gives ALREADY_USED; a wrong password gives WRONG_PASSWORD whatever the
		// token state.
		if (couponEnabled == false && isPasswordCorrect) {
			couponToken.setEnabled(true);
			couponToken.save();
			// Runs only on the VALID path, right after the enabled token is saved.
			startValidatorService();
		} else {
			resultCode = (isPasswordCorrect ? STATUS_ALREADY_USED : STATUS_WRONG_PASSWORD);
		}
		return resultCode;
	}

	public void swapPanels(View from, View to) {
		// The outgoing panel rises from 0 to -200 while the incoming one fades in and rises from
		// 80 to -200; onBackPressed plays the reverse.
		animateTranslationY(from, 0, -200);
		startFadeInAnimation(to);
		animateTranslationY(to, 80, -200);

		descriptionView = from;
		resultView = to;
		// Both views are remembered for onBackPressed, which clears this listener again.
		descriptionView.setOnClickListener(new ValidationDismissClickListener(this, from, to));
	}

	public void animateTranslationY(View view, int origin, int destination) {
		BounceInterpolator bi = new BounceInterpolator();
		// Animates translationY over 1100 ms, bouncing as it settles at the end.
		ObjectAnimator descriptionAnim = ObjectAnimator.ofFloat(view, "translationY", origin, destination);
		descriptionAnim.setInterpolator(bi);
		descriptionAnim.setDuration(1100);
		descriptionAnim.start();
	}


	public void startFadeInAnimation(View obj) {
		// Made visible first, since an invisible view stays hidden whatever its alpha.
		obj.setVisibility(View.VISIBLE);
		ObjectAnimator anim = ObjectAnimator.ofFloat(obj, "alpha", 0f, 1f);
		anim.setDuration(800);
		anim.start();
	}

	public void startFadeOutAnimation(View obj) {
		ObjectAnimator anim = ObjectAnimator.ofFloat(obj, "alpha", 1f, 0f);
		anim.setDuration(800);
		anim.start();
		// The listener is added after start and is given the view being faded.
		anim.addListener(new ValidationFadeOutListener(this, obj));
	}


	public void startValidatorService() {

		Log.d(logTag, "launching the service");

        preferences = getApplicationContext()
                .getSharedPreferences("com.renmefen.app", Context.MODE_PRIVATE);
        // Uses a fixed placeholder when no email is stored under this key.
        String userEmail = preferences.getString("com.renmefen.app.user_mail", "utente anonimo");
		Intent service = new Intent(this, ValidatorService.class);
		// couponId travels as a string, for example "42", not as a long.
		service.putExtra(keyCouponId, "" + couponId);
		service.putExtra(keyCouponCode, couponCode);
		service.putExtra(keyCouponName, couponName);
		service.putExtra(keyCouponImei, couponImei);
		service.putExtra(keyUserEmail, userEmail);
		startService(service);
	}

	public void hideKeyboard() {
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
	}

	public void showSoftKeyboard(View view) {
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater();
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		item.getItemId();
		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onBackPressed() {
		// Guards the reverse animation: descriptionView and resultView are set only once
		// swapPanels has run.
		if (resultShown) {
			animateTranslationY(descriptionView, -200, 0);
			animateTranslationY(resultView, -200, 80);
			startFadeOutAnimation(resultView);
			// Removes the listener set in swapPanels, so the description stops reacting to clicks.
			descriptionView.setOnClickListener(null);
			resultShown = false;
		} else {
			super.onBackPressed();
		}
	}

}
