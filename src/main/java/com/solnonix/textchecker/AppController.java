/*
 * Acts as the process-wide application object: onCreate stores itself in a static field and fills
 * three language collections, and these are reached through getInstance together with a shared
 * Volley request queue. The display-name list holds the selectable languages, the map turns a
 * display name into a language code, and the shorter list is a subset of the display names. The
 * request queue is made on first use, and every request added through it gets a tag, so a group
 * can later be cancelled together.
 */
package com.solnonix.textchecker;

import android.app.Application;
import android.text.TextUtils;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Purpose- This class is used for setting lists, hash maps to contain supported language names & their corresponding language codes,
 * setting RequestQueue for Volley Library
 */
public class AppController extends Application {

	/**
	 * Display names in the order they are offered; each entry also appears as a key of
	 * languagesWithCountryCode.
	 */
	private ArrayList<String> languagesList;
    /**
     * Subset of the display names, held as names rather than codes; the code for each entry comes
     * from languagesWithCountryCode.
     */
    private ArrayList<String> languagesSupportedByLanguagetool;
	/**
	 * Maps a display name to its code string, e.g. "Serbian (Latin)" gives "sr-Latn"; get returns
	 * null for a name that is not a key.
	 */
	private HashMap<String, String> languagesWithCountryCode;
    /**
     * Default tag, "AppController", put on requests when no tag or an empty one is given.
     */
    public static final String TAG = AppController.class.getSimpleName();
	 
	/**
	 * Created lazily by getRequestQueue and stays null until then, which lets
	 * cancelPendingRequests skip cancelling when nothing was ever queued.
	 */
	private RequestQueue mRequestQueue;
	/**
	 * Written only in onCreate, so getInstance returns null if it is called before the application
	 * object is created.
	 */
	private static AppController mInstance;

	@Override
	public void onCreate() {
		super.onCreate();

		// Publishes this instance for getInstance; Android creates the Application before any
		// activity, so activities find it already set.
		mInstance = this;

        // The order of adds here is the order shown; entries are kept in step with the map keys
        // below, so adding a language means adding it in both places.
        languagesList = new ArrayList<>();
            // collection of selectable languages
            languagesList.add("Afrikaans");
            languagesList.add("Arabic");
            languagesList.add("Bosnian");
            languagesList.add("Bulgarian");
            languagesList.add("Catalan");
            languagesList.add("Chinese Simplified");
            languagesList.add("Chinese Traditional");
            languagesList.add("Croatian");
            languagesList.add("Czech");
            languagesList.add("Danish");
            languagesList.add("Dutch");
            languagesList.add("English");
            languagesList.add("Estonian");
            languagesList.add("Finnish");
            languagesList.add("French");
            languagesList.add("German");
            languagesList.add("Greek");
            languagesList.add("Haitian Creole");
            languagesList.add("Hebrew");
            languagesList.add("Hindi");
            languagesList.add("Hmong Daw");
            languagesList.add("Hungarian");
            languagesList.add("Indonesian");
            languagesList.add("Italian");
            languagesList.add("Japanese");
            languagesList.add("Kiswahili");
            languagesList.add("Klingon");
            languagesList.add("Klingon (pIqaD)");
            languagesList.add("Korean");
            languagesList.add("Latvian");
            languagesList.add("Lithuanian");
            languagesList.add("Malay");
            languagesList.add("Maltese");
            languagesList.add("Norwegian");
            languagesList.add("Persian");
            languagesList.add("Polish");
            languagesList.add("Portuguese");
            languagesList.add("Quer\u00e9taro Otomi");
            languagesList.add("Romanian");
            languagesList.add("Russian");
            languagesList.add("Serbian (Cyrillic)");
            languagesList.add("Serbian (Latin)");
            languagesList.add("Slovak");
            languagesList.add("Slovenian");
            languagesList.add("Spanish");
            languagesList.add("Swedish");
            languagesList.add("Thai");
            languagesList.add("Turkish");
            languagesList.add("Ukrainian");
            languagesList.add("Urdu");
            languagesList.add("Vietnamese");
            languagesList.add("Welsh");
            languagesList.add("Yucatec Maya");

        // HashMap keeps no order, so iterating it does not follow languagesList; look names up
        // instead of iterating.
        languagesWithCountryCode = new HashMap<>();
        // collection of selectable languages with their corresponding language code
        languagesWithCountryCode.put("Afrikaans", "af");
        languagesWithCountryCode.put("Arabic", "ar");
        languagesWithCountryCode.put("Bosnian", "bs-Latn");
        languagesWithCountryCode.put("Bulgarian", "bg");
        languagesWithCountryCode.put("Catalan", "ca");
        languagesWithCountryCode.put("Chinese Simplified", "zh-CHS");
        languagesWithCountryCode.put("Chinese Traditional", "zh-CHT");
        languagesWithCountryCode.put("Croatian", "hr");
        languagesWithCountryCode.put("Czech", "cs");
        languagesWithCountryCode.put("Danish", "da");
        languagesWithCountryCode.put("Dutch", "nl");
        languagesWithCountryCode.put("English", "en");
        languagesWithCountryCode.put("Estonian", "et");
        languagesWithCountryCode.put("Finnish", "fi");
        languagesWithCountryCode.put("French", "fr");
        languagesWithCountryCode.put("German", "de");
        languagesWithCountryCode.put("Greek", "el");
        languagesWithCountryCode.put("Haitian Creole", "ht");
        languagesWithCountryCode.put("Hebrew", "he");
        languagesWithCountryCode.put("Hindi", "hi");
        languagesWithCountryCode.put("Hmong Daw", "mww");
        languagesWithCountryCode.put("Hungarian", "hu");
        languagesWithCountryCode.put("Indonesian", "id");
        languagesWithCountryCode.put("Italian", "it");
        languagesWithCountryCode.put("Japanese", "ja");
        languagesWithCountryCode.put("Kiswahili", "sw");
        languagesWithCountryCode.put("Klingon", "tlh");
        languagesWithCountryCode.put("Klingon (pIqaD)", "tlh-Qaak");
        languagesWithCountryCode.put("Korean", "ko");
        languagesWithCountryCode.put("Latvian", "lv");
        languagesWithCountryCode.put("Lithuanian", "lt");
        languagesWithCountryCode.put("Malay", "ms");
        languagesWithCountryCode.put("Maltese", "mt");
        languagesWithCountryCode.put("Norwegian", "no");
        languagesWithCountryCode.put("Persian", "fa");
        languagesWithCountryCode.put("Polish", "pl");
        languagesWithCountryCode.put("Portuguese", "pt");
        languagesWithCountryCode.put("Quer\u00e9taro Otomi", "otq");
        languagesWithCountryCode.put("Romanian", "ro");
        languagesWithCountryCode.put("Russian", "ru");
        languagesWithCountryCode.put("Serbian (Cyrillic)", "sr-Cyrl");
        languagesWithCountryCode.put("Serbian (Latin)", "sr-Latn");
        languagesWithCountryCode.put("Slovak", "sk");
        languagesWithCountryCode.put("Slovenian", "sl");
        languagesWithCountryCode.put("Spanish", "es");
        languagesWithCountryCode.put("Swedish", "sv");
        languagesWithCountryCode.put("Thai", "th");
        languagesWithCountryCode.put("Turkish", "tr");
        languagesWithCountryCode.put("Ukrainian", "uk");
        languagesWithCountryCode.put("Urdu", "ur");
        languagesWithCountryCode.put("Vietnamese", "vi");
        languagesWithCountryCode.put("Welsh", "cy");
        languagesWithCountryCode.put("Yucatec Maya", "yua");

		// collection of languages supported by Languagetool
        languagesSupportedByLanguagetool = new ArrayList<>();
        // Only the names are stored; the trailing codes are notes, and the code actually used
        // comes from languagesWithCountryCode.
        languagesSupportedByLanguagetool.add("Catalan");		//ca
        languagesSupportedByLanguagetool.add("Chinese Simplified");	//zh-CHS
        languagesSupportedByLanguagetool.add("Chinese Traditional");	//zh-CHT
        languagesSupportedByLanguagetool.add("Danish");	//da
        languagesSupportedByLanguagetool.add("Dutch");	//nl
        languagesSupportedByLanguagetool.add("English");		//en
        languagesSupportedByLanguagetool.add("French");	    //fr
        languagesSupportedByLanguagetool.add("German");	//de
        languagesSupportedByLanguagetool.add("Greek");	//el
        languagesSupportedByLanguagetool.add("Italian");	//it
        languagesSupportedByLanguagetool.add("Japanese");	//ja
        languagesSupportedByLanguagetool.add("Persian");	//fa
        languagesSupportedByLanguagetool.add("Polish");	//pl
        languagesSupportedByLanguagetool.add("Portuguese");	//pt
        languagesSupportedByLanguagetool.add("Romanian");	//ro
        languagesSupportedByLanguagetool.add("Russian");	//ru
        languagesSupportedByLanguagetool.add("Slovak");		//sk
        languagesSupportedByLanguagetool.add("Slovenian");		//sl
        languagesSupportedByLanguagetool.add("Spanish");	//es
        languagesSupportedByLanguagetool.add("Swedish");	//sv
        languagesSupportedByLanguagetool.add("Ukrainian");	//uk

	}

 
	/**
	 * Only reads the static field, which onCreate writes once.
	 */
	public static synchronized AppController getInstance() {
		return mInstance;
	}
 
	/**
	 * Builds the Volley queue on the first call, using the application context so the queue is not
	 * tied to an activity; later calls return the same queue.
	 */
	public RequestQueue getRequestQueue() {
		if (mRequestQueue == null) {
			mRequestQueue = Volley.newRequestQueue(getApplicationContext());
		}
 
		return mRequestQueue;
	}

	// getter
    public ArrayList<String> getLanguagesList() {
        return languagesList;
    }

    // getter
	public ArrayList<String> getLanguagesSupportedByLanguagetool() {
        return languagesSupportedByLanguagetool;
    }

	public HashMap<String, String> getLanguagesWithCountryCode() {
        return languagesWithCountryCode;
    }

	/**
	 * TextUtils.isEmpty is true for both null and "", so either falls back to TAG; e.g.
	 * addToRequestQueue(req, "") tags req with "AppController".
	 */
	public <T> void addToRequestQueue(Request<T> req, String tag) {
		req.setTag(TextUtils.isEmpty(tag) ? TAG : tag);
		getRequestQueue().add(req);
	}
 
	/**
	 * Same result as passing a null tag: every request goes under TAG, so
	 * cancelPendingRequests(TAG) cancels them all together.
	 */
	public <T> void addToRequestQueue(Request<T> req) {
		req.setTag(TAG);
		getRequestQueue().add(req);
	}
 
	/**
	 * Cancels each queued or running request whose tag equals the given one; if no request was
	 * ever added the queue is null and nothing happens.
	 */
	public void cancelPendingRequests(Object tag) {
		if (mRequestQueue != null) {
			mRequestQueue.cancelAll(tag);
		}
	}
}
