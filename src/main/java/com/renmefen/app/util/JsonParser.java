/*
 * Turns JSON text from the server into app model objects: businesses, categories, banner places,
 * coupons, events and a user profile, and it also stores coupon tokens. Each parse method builds a
 * JSONArray (or a JSONObject for the profile) and walks its elements. It reads keys behind isNull
 * guards with defaults, decodes text with Html.fromHtml, picks a localized description or name
 * from the device language, and pulls image URLs out of src attributes. Six methods catch
 * JSONException and return the items built so far; parseActivity and parseUserProfile return null
 * instead, and parseBanners lets the exception reach its caller. The enum itself has no fields,
 * but parseActivities appends to AppState.rejectedPois and saveCouponTokens writes Bookmark
 * records.
 */
package com.renmefen.app.util;

import android.text.Html;
import android.util.Log;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.renmefen.app.model.Activation;
import com.renmefen.app.model.Bookmark;
import com.renmefen.app.model.Business;
import com.renmefen.app.model.Category;
import com.renmefen.app.model.Event;
import com.renmefen.app.model.Place;
import com.renmefen.app.model.UserProfile;

/**
 * The single enum constant is the one shared instance that callers use; because the enum has no
 * fields, calls do not affect each other through it.
 */
public enum JsonParser {
	ISTANCE;
	/**
	 * Parses an array of activities that belong to one folder. Every Business gets the caller's
	 * idFolder and nameFolder, and imageBrand fills in when an element has no usable image.
	 * Elements that pass isValidActivity go into the returned list and the others go to
	 * AppState.rejectedPois. A JSONException ends the loop, so the bad element and every element
	 * after it are lost, and the caller still gets the list built so far.
	 */
	public ArrayList<Business> parseActivities(final String string, final String idFolder, final String nameFolder, final String imageBrand) {
		final ArrayList<Business> array = new ArrayList<Business>();
		try {
			final JSONArray jsonArray = new JSONArray(string);
			Log.i("LINGUA IMPOSTATA",Locale.getDefault().getLanguage());
			for (int i = 0; i < jsonArray.length(); ++i) {
				final JSONObject jsonObject = jsonArray.getJSONObject(i);

				final ArrayList<String> images = new ArrayList<String>();
				// These defaults are set again for every element, so a key that is absent or JSON
				// null never carries over a value from the previous element.
				String id = "";
				String name = "Nome non trovato";
				String address = "";
				String phone = "";
				// If an element has neither latitudine nor longitudine, both stay at 0.0 and
				// isValidActivity rejects the element.
				Double lat = 0.0;
				Double lon = 0.0;
				String website = "";
				String mail = "";
				String type, description;
				String url = "";
				String extra = "";

				// Text fields go through Html.fromHtml and then String.valueOf, which decodes
				// entities and drops markup; phone, id and the image fields are kept as raw
				// strings.
				if (!jsonObject.isNull("nome"))
					name = String.valueOf(Html.fromHtml(jsonObject.getString("nome")));
				final String city;
				if (!jsonObject.isNull("comune"))
					city = String.valueOf(Html.fromHtml(jsonObject.getString("comune")));
				final String cap;
				if (!jsonObject.isNull("cap"))
					cap = String.valueOf(Html.fromHtml(jsonObject.getString("cap")));
				if (!jsonObject.isNull("indirizzo"))
					address = String.valueOf(Html.fromHtml(jsonObject.getString("indirizzo")));
				final String region;
				if (!jsonObject.isNull("regione"))
					region = String.valueOf(Html.fromHtml(jsonObject.getString("regione")));
				if (!jsonObject.isNull("telefono"))
					phone = jsonObject.getString("telefono");

				if (!jsonObject.isNull("id_attivita"))
					id = jsonObject.getString("id_attivita");
				if (!jsonObject.isNull("latitudine"))
					lat = jsonObject.getDouble("latitudine");
				if (!jsonObject.isNull("longitudine"))
					lon = jsonObject.getDouble("longitudine");
				if (!jsonObject.isNull("e-mail"))
					mail = String.valueOf(Html.fromHtml(jsonObject.getString("e-mail")));
				if (!jsonObject.isNull("site")) {
					website = String.valueOf(Html.fromHtml(jsonObject.getString("site")));
				}
				if (!jsonObject.isNull("url")) {
					url = String.valueOf(Html.fromHtml(jsonObject.getString("url")));
				}

				// A missing tipologia is treated as an "Account Base" account.
				if (!jsonObject.isNull("tipologia")) {
					type = jsonObject.getString("tipologia");
				} else {
					type = "Account Base";
				}
				// Lower-casing lets the contains checks below match whatever case the server
				// sends. For example, "Account PRO" becomes "account pro" and takes the pro
				// branch.
				type = type.toLowerCase();


				// prendo la descrizione tenendola in italiano se non trovo la versione nella lingua del sistema //
				final String language = Locale.getDefault().getLanguage();

				// English, French, German and Spanish are chosen by the default locale's language code.
				// Each localized text is used only if its key is non-null; otherwise the Italian
				// "descrizione" is read, and that key is required.
				if( language.contains(Locale.ENGLISH.toString()) && !jsonObject.isNull("descrizione_inglese") ){

					description = String.valueOf(Html.fromHtml(jsonObject.getString("descrizione_inglese")));

				} else if ( language.contains(Locale.FRENCH.toString()) && !jsonObject.isNull("descrizione_francese") ) {

					description = String.valueOf(Html.fromHtml(jsonObject.getString("descrizione_francese")));

				} else if ( language.contains(Locale.GERMAN.toString()) && !jsonObject.isNull("descrizione_tedesco") ) {

					description = String.valueOf(Html.fromHtml(jsonObject.getString("descrizione_tedesco")));

				} else if ( language.contains("es") && !jsonObject.isNull("descrizione_spagnolo") ) {

					description = String.valueOf(Html.fromHtml(jsonObject.getString("descrizione_spagnolo")));

				} else {

					// If this key is missing, getString throws a JSONException, which ends the
					// whole parse and does not just skip this element.
					description = String.valueOf(Html.fromHtml(jsonObject.getString("descrizione")));
				}

				// A base account has a single image string that is used as-is, without the src
				// extraction, and imageBrand is used when image_base is null.
				if (type.contains("base")) {
					if (!jsonObject.isNull("image_base")) {
						images.add(jsonObject.getString("image_base"));
					} else {
						images.add(imageBrand);
					}

				} else {
					// The brand image is used only when both image keys are null. If only the key
					// for the other tier is present, the search below finds no src, the list stays
					// empty, and the element is rejected.
					if (jsonObject.isNull("image_standard") && jsonObject.isNull("image_pro")) {

						images.add(imageBrand);
					} else {


						// The tier word in the type decides which image key is read, so a pro
						// account never uses image_standard even when that key is the one that is
						// filled.
						if (type.contains("standard")) {
							extra = "image_standard";
						} else if (type.contains("pro")) {
							extra = "image_pro";

						}

						// estraggo l'url dall'attributo src di ogni immagine
						String[] immToParse = jsonObject.optString(extra).split(",");
						for (int j = 0; j < immToParse.length; j++) {

							String URL = immToParse[j];

							// The reluctant .*? stops at the first closing quote, and find() keeps
							// only the first src found in each fragment.
							Pattern p = Pattern.compile("src=\"(.*?)\"");
							Matcher m = p.matcher(URL);

							if (m.find()) {
								immToParse[j] = m.group(1);
								images.add(immToParse[j]);
							}

						}
					}

				}



				// Rejected activities are not dropped: they go into AppState.rejectedPois instead
				// of the returned list.
				if(isValidActivity(type, images, lat, lon))
					array.add(new Business(id, idFolder, nameFolder, name,address, phone, mail, website, url,description, images, lat, lon, type));
				else {
					Log.e("PARSER","Attività con id: " + id + " è stata saltata");
					// The rejected Business is built from the same fields as an accepted one, so
					// AppState.rejectedPois holds complete records. This method only appends to
					// that list and never clears it, so entries build up across calls.
					AppState.rejectedPois.add(new Business(id, idFolder, nameFolder, name,address, phone, mail, website, url,description, images, lat, lon, type));
				}

			}

		} catch (JSONException e) {
			// The failure is only printed, and the caller gets a possibly partial list with no
			// sign of the error.
			e.printStackTrace();
		}
		return array;
	}

	//valido le attività da inserire come poi
	public Boolean isValidActivity(String type, ArrayList<String> images,Double lat, Double lon){
		// Three checks run in order: the lower-cased type must contain base, standard or pro;
		// there must be at least one image; and the coordinates must not both be exactly zero. For
		// example, lat 39.2 with lon 0.0 passes, but the two 0.0 defaults fail.
		if (!type.contains("base") && !type.contains("standard") && !type.contains("pro"))
			return false;
		if (images.isEmpty())
			return false;
		if (lat == 0 && lon == 0)
			return false;
		return true;

	}

	/**
	 * Works like parseActivities but does no validation and keeps no rejection list, so every
	 * element becomes a Business, even one with zero coordinates or no images. The folder id and
	 * name come from each element's tag_parent and tag keys instead of from parameters, and there
	 * is no brand-image fallback.
	 */
	public ArrayList<Business> parseTaggedActivities(final String string) {
		final ArrayList<Business> array = new ArrayList<Business>();
		try {
			final JSONArray jsonArray = new JSONArray(string);

			for (int i = 0; i < jsonArray.length(); ++i) {
				final JSONObject jsonObject = jsonArray.getJSONObject(i);

				final ArrayList<String> images = new ArrayList<String>();
				String idFoldertag = "";
				String nameFoldertag = "";
				String id = "";
				String name = "Nome non trovato";
				String address = "";
				String phone = "";
				Double lat = 0.0;
				Double lon = 0.0;
				String website = "";
				String mail = "";
				String type = "";
				String description = "";
				String url = "";
				String extra = "";

				// tag_parent and tag are stored as raw strings, without HTML decoding, unlike in
				// parseActivity and parseBanners.
				if (!jsonObject.isNull("tag_parent"))
					idFoldertag = (jsonObject.getString("tag_parent"));

				if (!jsonObject.isNull("tag"))
					nameFoldertag = (jsonObject.getString("tag"));

				if (!jsonObject.isNull("nome")) {
					// The name is decoded before it is capitalized, so an entity at the start of
					// the name is already its real character when it gets upper-cased.
					name = String.valueOf(Html.fromHtml(jsonObject.getString("nome")));
					// Only the first character is upper-cased; an empty "nome" stays empty.
					if (!name.isEmpty())
						name = name.substring(0,1).toUpperCase()+name.substring(1);
				}

				final String city;
				if (!jsonObject.isNull("comune"))
					city = String.valueOf(Html.fromHtml(jsonObject.getString("comune")));
				final String cap;
				if (!jsonObject.isNull("cap"))
					cap = String.valueOf(Html.fromHtml(jsonObject.getString("cap")));
				if (!jsonObject.isNull("indirizzo"))
					address = String.valueOf(Html.fromHtml(jsonObject.getString("indirizzo")));
				final String region;
				if (!jsonObject.isNull("regione"))
					region = String.valueOf(Html.fromHtml(jsonObject.getString("regione")));
				if (!jsonObject.isNull("telefono"))
					phone = jsonObject.getString("telefono");

				if (!jsonObject.isNull("id_attivita"))
					id = jsonObject.getString("id_attivita");
				if (!jsonObject.isNull("latitudine"))
					lat = jsonObject.getDouble("latitudine");
				if (!jsonObject.isNull("longitudine"))
					lon = jsonObject.getDouble("longitudine");
				if (!jsonObject.isNull("e-mail"))
					mail = String.valueOf(Html.fromHtml(jsonObject.getString("e-mail")));
				if (!jsonObject.isNull("site")) {
					website = String.valueOf(Html.fromHtml(jsonObject.getString("site")));
				}
				if (!jsonObject.isNull("url")) {
					url = String.valueOf(Html.fromHtml(jsonObject.getString("url")));
				}

				if (!jsonObject.isNull("tipologia")) {
					type = jsonObject.getString("tipologia");
				} else {
					type = "Account Base";
				}
				type = type.toLowerCase();


				// prendo la descrizione tenendola in italiano se non trovo la versione nella lingua del sistema //
				final String language = Locale.getDefault().getLanguage();

				// The choice matches parseActivities: a device language of "fr" with a null
				// descrizione_francese falls back to descrizione, and a missing descrizione aborts
				// the parse.
				if( language.contains(Locale.ENGLISH.toString()) && !jsonObject.isNull("descrizione_inglese") ){

					description = String.valueOf(Html.fromHtml(jsonObject.getString("descrizione_inglese")));

				} else if ( language.contains(Locale.FRENCH.toString()) && !jsonObject.isNull("descrizione_francese") ) {

					description = String.valueOf(Html.fromHtml(jsonObject.getString("descrizione_francese")));

				} else if ( language.contains(Locale.GERMAN.toString()) && !jsonObject.isNull("descrizione_tedesco") ) {

					description = String.valueOf(Html.fromHtml(jsonObject.getString("descrizione_tedesco")));

				} else if ( language.contains("es") && !jsonObject.isNull("descrizione_spagnolo") ) {

					description = String.valueOf(Html.fromHtml(jsonObject.getString("descrizione_spagnolo")));

				} else {

					description = String.valueOf(Html.fromHtml(jsonObject.getString("descrizione")));
				}

				// A base account without image_base adds no image here.
				if (type.contains("base")) {
					if (!jsonObject.isNull("image_base")) {
						images.add(jsonObject.getString("image_base"));
					}

				} else if (!jsonObject.isNull("image_standard") || !jsonObject.isNull("image_pro")) {


					if (type.contains("standard")) {
						extra = "image_standard";
					} else if (type.contains("pro")) {
						extra = "image_pro";

					} else {
						// A type with none of the three tier words reads the "vuoto" key, so
						// images can only come from src attributes stored under that key.
						extra = "vuoto";
					}

					// estraggo l'url dall'attributo src di ogni immagine
					String[] immToParse = jsonObject.optString(extra).split(",");
					for (int j = 0; j < immToParse.length; j++) {

						String URL = immToParse[j];

						Pattern p = Pattern.compile("src=\"(.*?)\"");
						Matcher m = p.matcher(URL);

						if (m.find()) {
							immToParse[j] = m.group(1);
							images.add(immToParse[j]);
						}

					}

				}

				// The element is added with no checks, so callers must handle empty image lists
				// and 0.0 coordinates themselves.
				array.add(new Business(id, idFoldertag, nameFoldertag, name,
						address, phone, mail, website, url,
						description, images, lat, lon, type));
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}
		return array;
	}

	/**
	 * Reads one activity from the first element of a JSON array and ignores any other elements. It
	 * also accepts latitude and longitude as fallback keys and keeps url undecoded. It returns
	 * null on any JSONException, including an empty array or a missing descrizione when no
	 * localized text applies.
	 */
	public Business parseActivity(final String string) {
		final Business activity;
		String id = "";
		String name = "Nome non trovato";
		String address = "";
		String phone = "";
		Double lat = 0.0;
		Double lon = 0.0;
		String website = "";
		String mail = "";
		String type = "";
		String description = "";
		String url = "";
		String idFolder = "";
		String nameFolder = "";
		String extra = "";
		final String language;

		try {
			final JSONArray jsonArray = new JSONArray(string);
			final JSONObject jsonObject = jsonArray.getJSONObject(0);

			final ArrayList<String> images = new ArrayList<String>();

			if (!jsonObject.isNull("nome"))
				name = String.valueOf(Html.fromHtml(jsonObject.getString("nome")));
			final String city;
			// tag_parent is kept raw, while tag is HTML-decoded before it becomes the folder name.
			if (!jsonObject.isNull("tag_parent"))
				idFolder = (jsonObject.getString("tag_parent"));

			if (!jsonObject.isNull("tag"))
				nameFolder = String.valueOf(Html.fromHtml(jsonObject.getString("tag")));


			if (!jsonObject.isNull("comune"))
				city = String.valueOf(Html.fromHtml(jsonObject.getString("comune")));
			final String cap;
			if (!jsonObject.isNull("cap"))
				cap = String.valueOf(Html.fromHtml(jsonObject.getString("cap")));
			if (!jsonObject.isNull("indirizzo"))
				address = String.valueOf(Html.fromHtml(jsonObject.getString("indirizzo")));
			final String region;
			if (!jsonObject.isNull("regione"))
				region = String.valueOf(Html.fromHtml(jsonObject
						.getString("regione")));
			if (!jsonObject.isNull("telefono"))
				phone = jsonObject.getString("telefono");

			if (!jsonObject.isNull("id_attivita"))
				id = jsonObject.getString("id_attivita");
			// The Italian keys win; the English keys are read only when the Italian key is absent
			// or null, so a value of 0 under latitudine still hides a value under latitude.
			if (!jsonObject.isNull("latitudine"))
				lat = jsonObject.getDouble("latitudine");
			else if (!jsonObject.isNull("latitude"))
				lat = jsonObject.getDouble("latitude");

			if (!jsonObject.isNull("longitudine"))
				lon = jsonObject.getDouble("longitudine");
			else if (!jsonObject.isNull("longitude"))
				lon = jsonObject.getDouble("longitude");

			if (!jsonObject.isNull("e-mail"))
				mail = String.valueOf(Html.fromHtml(jsonObject.getString("e-mail")));
			if (!jsonObject.isNull("site")) {
				website = String.valueOf(Html.fromHtml(jsonObject.getString("site")));
			}
			if (!jsonObject.isNull("url")) {
				// Unlike the list parsers, url is not passed through Html.fromHtml here.
				url = jsonObject.getString("url");
			}

			if (!jsonObject.isNull("tipologia")) {
				type = jsonObject.getString("tipologia");
			} else {
				type = "Account Base";
			}
			type = type.toLowerCase();


			// prendo la descrizione tenendola in italiano se non trovo la versione nella lingua del sistema //
			language = Locale.getDefault().getLanguage();

			if( language.contains(Locale.ENGLISH.toString()) && !jsonObject.isNull("descrizione_inglese") ){

				description = String.valueOf(Html.fromHtml(jsonObject.getString("descrizione_inglese")));

			} else if ( language.contains(Locale.FRENCH.toString()) && !jsonObject.isNull("descrizione_francese") ) {

				description = String.valueOf(Html.fromHtml(jsonObject.getString("descrizione_francese")));

			} else if ( language.contains(Locale.GERMAN.toString()) && !jsonObject.isNull("descrizione_tedesco") ) {

				description = String.valueOf(Html.fromHtml(jsonObject.getString("descrizione_tedesco")));

			} else if ( language.contains("es") && !jsonObject.isNull("descrizione_spagnolo") ) {

				description = String.valueOf(Html.fromHtml(jsonObject.getString("descrizione_spagnolo")));

			} else {

				description = String.valueOf(Html.fromHtml(jsonObject.getString("descrizione")));
			}


			// A base account with no image_base ends up with an empty image list, because this
			// method has no brand-image fallback.
			if (type.contains("base")) {
				if ( !jsonObject.isNull("image_base") )
					images.add(jsonObject.getString("image_base"));

			} else {


				// The key is chosen only when the value for the matching tier is non-null, so a
				// pro account whose image_pro is null has no key chosen here.
				if (type.contains("standard") && !jsonObject.isNull("image_standard")) {
					extra = "image_standard";
				} else if (type.contains("pro") && !jsonObject.isNull("image_pro")) {
					extra = "image_pro";
				}

				// estraggo l'url dall'attributo src di ogni immagine
				String[] immToParse = jsonObject.optString(extra).split(",");
				for (int j = 0; j < immToParse.length; j++) {

					String URL = immToParse[j];

					Pattern p = Pattern.compile("src=\"(.*?)\"");
					Matcher m = p.matcher(URL);

					if (m.find()) {
						immToParse[j] = m.group(1);
						images.add(immToParse[j]);
					}

				}
			}


			// The Business is built only after every read has succeeded, so the caller gets either
			// a complete object or null.
			activity = new Business(id, idFolder, nameFolder, name, address, phone, mail, website,url, description, images, lat, lon, type);
		} catch (JSONException e) {
			e.printStackTrace();
			return null;
		}
		return activity;
	}

	/**
	 * Builds one Category per element, and every Category gets the caller's name as its third
	 * argument. id, id_parent and icon are always required, and "name" is required whenever no
	 * localized name applies. A missing key ends parsing and returns the categories built so far.
	 */
	public ArrayList<Category> parseCategories(final String string, final String name) {
		final ArrayList<Category> array = new ArrayList<Category>();

		String id = null;
		String nameCurrentFolder = null;
		String id_parent = name;
		String imm = null;
		// The language is read once for the whole array, because it cannot differ between elements
		// within one call.
		final String language = Locale.getDefault().getLanguage();

		try {

			final JSONArray jsonArray = new JSONArray(string);

			for (int i = 0; i < jsonArray.length(); ++i) {
				final JSONObject jsonObject = jsonArray.getJSONObject(i);

				id = jsonObject.getString("id");
				id_parent = jsonObject.getString("id_parent");
				// The icon string is stored as sent, with no src extraction.
				imm = jsonObject.getString("icon");

				// For example, a device language of "de" with a non-null nome_tedesco uses that
				// name, and otherwise the code falls through to the Italian "name".
				if( language.contains(Locale.ENGLISH.toString()) && !jsonObject.isNull("nome_inglese") )
					nameCurrentFolder = String.valueOf(Html.fromHtml(jsonObject.getString("nome_inglese")));
				else if( language.contains(Locale.FRENCH.toString()) && !jsonObject.isNull("nome_francese") )
					nameCurrentFolder = String.valueOf(Html.fromHtml(jsonObject.getString("nome_francese")));
				else if( language.contains(Locale.GERMAN.toString()) && !jsonObject.isNull("nome_tedesco") )
					nameCurrentFolder = String.valueOf(Html.fromHtml(jsonObject.getString("nome_tedesco")));
				else if( language.contains("es") && !jsonObject.isNull("nome_spagnolo") )
					nameCurrentFolder = String.valueOf(Html.fromHtml(jsonObject.getString("nome_spagnolo")));
				else
					nameCurrentFolder = String.valueOf(Html.fromHtml(jsonObject.getString("name")));

				// The parent id passed here is the one read from each element, not the name
				// parameter.
				array.add(new Category(id, id_parent, name,nameCurrentFolder, imm));


			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return array;
	}

	/**
	 * Each element holds both a banner (description, image, index) and a full activity, and the
	 * two are merged into one Place. This method declares JSONException instead of catching it, so
	 * a malformed element or a missing descrizione aborts the call and the caller gets no partial
	 * list.
	 */
	public ArrayList<Place> parseBanners(final String string) throws JSONException {

		final ArrayList<Place> array = new ArrayList<Place>();
		final JSONArray jsonArray = new JSONArray(string);
		Log.w("Parser Banner", "parsing inziato");
		// These banner values are declared outside the loop. An element that lacks one of them
		// keeps the previous element's value, and only the first element falls back to these
		// initial values.
		String id = "1";
		int indice = 0;
		String desc = "descrizione";
		String imm = "http://";


		for (int i = 0; i < jsonArray.length(); ++i) {
			final JSONObject jsonObjectActivity = jsonArray.getJSONObject(i);

			//----------------- PARSING BANNER ---------------------------//
			final ArrayList<String> imageActivity = new ArrayList<String>();

			if (!jsonObjectActivity.isNull("nome"))
				id = String.valueOf(Html.fromHtml(jsonObjectActivity.getString("id_attivita_banner")));

			if (!jsonObjectActivity.isNull("descrizione_attivita_banner"))
				desc = String.valueOf(Html
						.fromHtml(jsonObjectActivity
								.getString("descrizione_attivita_banner")));
			// The banner image is reduced to its first src value; without a src match the whole
			// string is kept.
			if (!jsonObjectActivity.isNull("immagine_attivita_banner")) {
				imm = jsonObjectActivity.getString("immagine_attivita_banner");

				Pattern p = Pattern.compile("src=\"(.*?)\"");
				Matcher m = p.matcher(imm);
				if (m.find()) {
					imm = m.group(1);
				}
				Log.w("Parser", imm);
			}


			// indice is read as a string and converted. A non-numeric value throws
			// NumberFormatException, which is not a JSONException and also reaches the caller.
			if (!jsonObjectActivity.isNull("indice_attivita_banner"))
				indice = Integer.valueOf(jsonObjectActivity
						.getString("indice_attivita_banner"));


			//--------------------PARSE ATTIVITA----------------------------//

			String idActivity = "";
			// Unlike the banner values above, these activity fields are reset for every element.
			String idFoldertag = "";
			String nameFoldertag = "";
			String nomeBanner = "Nome non trovato";
			String address = "";
			String phone = "";
			Double lat = 0.0;
			Double lon = 0.0;
			String website = "";
			String mail = "";
			String type = "";
			String description = "";
			String url = "";
			String extra = "";


			if (!jsonObjectActivity.isNull("nome"))
				nomeBanner = String.valueOf(Html.fromHtml(jsonObjectActivity.getString("nome")));
			final String city;
			if (!jsonObjectActivity.isNull("tag_parent"))
				idFoldertag = (jsonObjectActivity.getString("tag_parent"));

			if (!jsonObjectActivity.isNull("tag"))
				nameFoldertag = String.valueOf(Html.fromHtml(jsonObjectActivity.getString("tag")));


			if (!jsonObjectActivity.isNull("comune"))
				city = String.valueOf(Html.fromHtml(jsonObjectActivity.getString("comune")));
			final String cap;
			if (!jsonObjectActivity.isNull("cap"))
				cap = String.valueOf(Html.fromHtml(jsonObjectActivity.getString("cap")));
			if (!jsonObjectActivity.isNull("indirizzo"))
				address = String.valueOf(Html.fromHtml(jsonObjectActivity.getString("indirizzo")));
			final String region;
			if (!jsonObjectActivity.isNull("regione"))
				region = String.valueOf(Html.fromHtml(jsonObjectActivity
						.getString("regione")));
			if (!jsonObjectActivity.isNull("telefono"))
				phone = jsonObjectActivity.getString("telefono");

			if (!jsonObjectActivity.isNull("id_attivita"))
				idActivity = jsonObjectActivity.getString("id_attivita");
			if (!jsonObjectActivity.isNull("latitudine"))
				lat = jsonObjectActivity.getDouble("latitudine");
			if (!jsonObjectActivity.isNull("longitudine"))
				lon = jsonObjectActivity.getDouble("longitudine");
			if (!jsonObjectActivity.isNull("e-mail"))
				mail = String.valueOf(Html.fromHtml(jsonObjectActivity.getString("e-mail")));
			if (!jsonObjectActivity.isNull("site")) {
				website = String.valueOf(Html.fromHtml
						(jsonObjectActivity.getString("site")));
			}
			if (!jsonObjectActivity.isNull("url")) {
				// The activity url is kept raw, as in parseActivity.
				url = jsonObjectActivity.getString("url");
			}

			if (!jsonObjectActivity.isNull("tipologia")) {
				type = jsonObjectActivity.getString("tipologia");
			} else {
				type = "Account Base";
			}
			type = type.toLowerCase();


			// prendo la descrizione tenendola in italiano se non trovo la versione nella lingua del sistema //
			final String language = Locale.getDefault().getLanguage();

			if (language.contains(Locale.ENGLISH.toString()) && !jsonObjectActivity.isNull("descrizione_inglese")) {

				description = String.valueOf(Html
						.fromHtml(jsonObjectActivity.getString("descrizione_inglese")));

			} else if (language.contains(Locale.FRENCH.toString()) && !jsonObjectActivity.isNull("descrizione_francese")) {

				description = String.valueOf(Html
						.fromHtml(jsonObjectActivity.getString("descrizione_francese")));

			} else if (language.contains(Locale.GERMAN.toString()) && !jsonObjectActivity.isNull("descrizione_tedesco")) {

				description = String.valueOf(Html
						.fromHtml(jsonObjectActivity.getString("descrizione_tedesco")));

			} else if (language.contains("es") && !jsonObjectActivity.isNull("descrizione_spagnolo")) {

				description = String.valueOf(Html.fromHtml(jsonObjectActivity.getString("descrizione_spagnolo")));

			} else {

				description = String.valueOf(Html.fromHtml(jsonObjectActivity.getString("descrizione")));
			}
			Log.w("Parse attivita", "parsing immagini inziato");

			if (type.contains("base")) {
				if (!jsonObjectActivity.isNull("image_base")) {
					imageActivity.add(jsonObjectActivity.getString("image_base"));
				}

			} else {

				// Image selection follows parseActivity: the tier key is used only when it is
				// non-null, and there is no brand fallback.
				if (type.contains("standard") && !jsonObjectActivity.isNull("image_standard")) {
					extra = "image_standard";
				} else if (type.contains("pro") && !jsonObjectActivity.isNull("image_pro")) {
					extra = "image_pro";
				}
				// estraggo l'url dall'attributo src di ogni immagine
				String[] immToParse = jsonObjectActivity.optString(extra).split(",");
				for (int j = 0; j < immToParse.length; j++) {

					String URL = immToParse[j];

					Pattern p = Pattern.compile("src=\"(.*?)\"");
					Matcher m = p.matcher(URL);

					if (m.find()) {
						immToParse[j] = m.group(1);
						imageActivity.add(immToParse[j]);
					}

				}
			}

			// The banner's own description, image and index come first, followed by the activity
			// fields that were read the same way as in parseActivity.
			array.add(new Place(desc, imm, indice, idActivity, idFoldertag, nameFoldertag, nomeBanner,
					address, phone, mail, website, url,
					description, imageActivity, lat, lon, type));
			// Only the banner id is logged; it is not passed to the Place.
			Log.w("BANNER ITEM CORRENTE: ", id);


		}


		return array;
	}

	/**
	 * Returns the coupons parsed before any JSONException. The start and end dates are turned into
	 * Calendar values through ExpiryDate.parseDate(); a date without " to " is both start and end.
	 */
	public ArrayList<Activation> parseCoupons(final String string) {
		// Coupon and activity ids are read as longs that default to 0. pdf stays null when absent,
		// while the other strings default to empty.
		final ArrayList<Activation> array = new ArrayList<Activation>();
		String validDate = "";
		String expiryDAte = "";
		Calendar exp;
		Calendar valid;
		try {
			final JSONArray jsonArray = new JSONArray(string);
			for (int i = 0; i < jsonArray.length(); ++i) {
				final JSONObject jsonObject = jsonArray.getJSONObject(i);

				long id = 0;
				long idAtt = 0;
				String name = "";
				String description = "";
				String pdf = null;
				String date = "";
				String image = "";
				String code = "";
				String password = "";

				if (!jsonObject.isNull("id_coupon"))
					id = jsonObject.getLong("id_coupon");
				if (!jsonObject.isNull("id_attivita"))
					idAtt = jsonObject.getLong("id_attivita");
				if (!jsonObject.isNull("nome"))
					name = String.valueOf(Html.fromHtml(jsonObject.getString("nome")));

				if (!jsonObject.isNull("descrizione"))
					description = String.valueOf(Html
							.fromHtml(jsonObject.getString("descrizione")));

				if (!jsonObject.isNull("pdf"))
					pdf = jsonObject.getString("pdf");
				if (!jsonObject.isNull("data"))
					date = String.valueOf(Html
							.fromHtml(jsonObject.getString("data")));
				if (!jsonObject.isNull("immagine"))
					image = jsonObject.getString("immagine");
				if (!jsonObject.isNull("code"))
					code = jsonObject.getString("code");

				if (!jsonObject.isNull("password"))
					password = jsonObject.getString("password");

				// The coupon image is reduced to its first src value when there is one; otherwise
				// the raw string is kept.
				Pattern p = Pattern.compile("src=\"(.*?)\"");
				Matcher m = p.matcher(image);
				if (m.find()) {
					image = m.group(1);
				}

				// se la data di scadenza e' abbreviata la completo con l'inizio della data di validita'
				String[] split = date.split(" to ");
				// The start is the first part and the end is the last part, so a date without " to
				// " uses the same text for both.
				validDate = split[0];
				expiryDAte = split[split.length - 1];
				// An end of five characters or fewer borrows all but the last five characters of
				// the start. For example, 'xxxxxAAAAA to BBBBB' gives the start 'xxxxxAAAAA' and
				// the end 'xxxxxBBBBB'. The length check on the start keeps delete from receiving
				// a negative index.
				if (expiryDAte.length() <= 5 && validDate.length() >= 5) {
					StringBuilder sb = new StringBuilder(validDate);
					sb.delete(sb.length() - 5, sb.length());
					expiryDAte = sb.toString() + expiryDAte;
				}

				ExpiryDate pToParseValDate = new ExpiryDate(validDate);
				ExpiryDate pToParseExpDate = new ExpiryDate(expiryDAte);
				valid = pToParseValDate.parseDate();
				exp = pToParseExpDate.parseDate();


				// A coupon whose dates cannot be read is left out; the list shows and validates by them.
				if (valid != null && exp != null)
					array.add(new Activation(id, idAtt, name, description, valid, exp, pdf, image, code, password));


			}

		} catch (JSONException e) {
			Log.wtf("ParserCoupon", "JSON Exception");
			e.printStackTrace();
		}
		return array;
	}

	//take coupon tokens from json
	public ArrayList<Bookmark> saveCouponTokens(final String string, String currentIMEI) {
		// Stores tokens as a side effect. For each element whose imei equals currentIMEI, a saved
		// token with the same coupon id is replaced by a new Bookmark built with true as its last
		// argument. Elements for other devices are skipped.
		final ArrayList<Bookmark> array = new ArrayList<Bookmark>();

		String cuouponTitle = "";

		try {
			final JSONArray jsonArray = new JSONArray(string);
			for (int i = 0; i < jsonArray.length(); ++i) {
				final JSONObject jsonObject = jsonArray.getJSONObject(i);

				String code = "";
				String imei = "";
				long id = 0;

				if (!jsonObject.isNull("node_title"))
					cuouponTitle = String.valueOf(Html.fromHtml(jsonObject.getString("node_title")));
				if (!jsonObject.isNull("id"))
					id = jsonObject.getLong("id");
				if (!jsonObject.isNull("code"))
					code = jsonObject.getString("code");
				if (!jsonObject.isNull("imei"))
					imei = jsonObject.getString("imei");

				// equals is called on the parsed imei, so a null currentIMEI matches no element.
				if (imei.equals(currentIMEI)) {

					ArrayList<Bookmark> tokensSaved = new ArrayList<Bookmark>();
					// The coupon id is bound to the query as text. Only the first matching row is
					// deleted before the new token is saved, so any extra rows for that id stay in
					// the table.
					tokensSaved = (ArrayList<Bookmark>) Bookmark.findWithQuery(Bookmark.class, "SELECT * FROM COUPON_TOKEN WHERE idcoupon = ?", id + "");
					Bookmark tokenSaved = null;
					if (tokensSaved.size() > 0)
						tokenSaved = tokensSaved.get(0);
					if (tokenSaved != null) {
						tokenSaved.delete();
					}

					Bookmark token = new Bookmark(id, code, imei, true);
					token.save();
				}

			}


		} catch (JSONException e) {
			Log.wtf("ParserCoupon", "JSON Exception");
			e.printStackTrace();
		}


		return array;
	}

	//take events from json
	public ArrayList<Event> parseEvents(final String string) {
		// Builds one Event per element. id_evento, nome, descrizione, data_evento, immagine and
		// id_attivita are read with getString, so an element missing any of them ends parsing and
		// the events built so far are returned. Unlike coupons, the start and end are passed on as
		// strings and are not parsed.
		final ArrayList<Event> array = new ArrayList<Event>();

		String id = "";
		String nome = "";
		String descrizione = "";
		String dataEvento = "";
		String validDate = "";
		String expiryDAte = "";
		String immagine = "";
		String luogo = "";
		String idAttivita = "";

		try {
			final JSONArray jsonArray = new JSONArray(string);
			for (int i = 0; i < jsonArray.length(); ++i) {
				final JSONObject jsonObject = jsonArray.getJSONObject(i);


				id = jsonObject.getString("id_evento");

				nome = String.valueOf(Html.fromHtml(jsonObject.getString("nome")));
				descrizione = String.valueOf(Html.fromHtml(jsonObject.getString("descrizione")));
				dataEvento = String.valueOf(Html.fromHtml(jsonObject.getString("data_evento")));
				immagine = jsonObject.getString("immagine");
				idAttivita = jsonObject.getString("id_attivita");
				// luogo falls back to a fixed city name when the key is absent or null.
				luogo = "Cagliari";
				if (!jsonObject.isNull("luogo"))
					luogo = jsonObject.getString("luogo");

				// The event image is reduced to its first src value when there is one; otherwise
				// the raw string is kept.
				Pattern p = Pattern.compile("src=\"(.*?)\"");
				Matcher m = p.matcher(immagine);
				if (m.find()) {
					immagine = m.group(1);
				}
				Log.w("ParserEvento, data= ", dataEvento);
				// Same completion as for coupons: an end part of five characters or fewer borrows
				// all but the last five characters of the start. Without " to " in data_evento,
				// the event ends at its start.
				String[] split = dataEvento.split(" to ");
				validDate = split[0];
				expiryDAte = split[split.length - 1];
				if (expiryDAte.length() <= 5) {
					StringBuilder sb = new StringBuilder(validDate);
					sb.delete(sb.length() - 5, sb.length());
					expiryDAte = sb.toString() + expiryDAte;
				}


				array.add(new Event(id, nome, descrizione, validDate, expiryDAte, immagine, luogo, idAttivita));


			}
		} catch (JSONException e) {
			Log.wtf("ParserEvento", "JSON Exception");
			e.printStackTrace();
		}


		return array;
	}

	//take user profile from json
	public UserProfile parseUserProfile(final String string) {
		// Parses a single JSON object, not an array. Each field stays null when its key is absent
		// or null, and any JSONException turns the whole result into null.
		UserProfile user;
		String id = null;
		String nome = null;
		String email = null;
		String url = null;
		String token = null;

		try {
			final JSONObject jsonObject = new JSONObject(string);

			if (!jsonObject.isNull("name"))
				nome = String.valueOf(Html.fromHtml(jsonObject.getString("name")));

			if (!jsonObject.isNull("email"))
				email = String.valueOf(Html.fromHtml(jsonObject.getString("email")));

			// A present picture must be nested as {"picture":{"data":{"url":...}}}; if data or url
			// is missing, the JSONException discards the fields that were already read.
			if (!jsonObject.isNull("picture")) {
				JSONObject picObj = jsonObject.getJSONObject("picture");
				JSONObject urlObj = picObj.getJSONObject("data");
				url = urlObj.getString("url");
			}

			if (!jsonObject.isNull("id"))
				id = jsonObject.getString("id");
			if (!jsonObject.isNull("fb_token"))
				token = jsonObject.getString("fb_token");

			user = new UserProfile(nome, email, url, id, token);

		} catch (JSONException e) {
			e.printStackTrace();
			user = null;
		}


		return user;
	}
}
