/*
 * Holds shared string constants: the remote text-check endpoint, preference key names for chosen
 * languages, and the labels that name issue categories.
 */
package com.solnonix.textchecker;

/**
 * Purpose- This class is used for setting constants
 */
public class AppConstants {

    //language constants
    public static String TEXT_CHECK_URL = "https://languagetool.org/api/v2/check";

    /**
     * These are key names under which a chosen language is stored, not the stored values
     * themselves.
     */
    public static String FROM_LANGUAGE_PREFERENCE = "from_language_preference";

    public static String TO_LANGUAGE_PREFERENCE = "to_language_preference";

    public static String LANGUAGE_PREFERENCE = "language_preference";

    public static String ISSUE_TYPE_TYPOGRAPHICAL = "typographical";

    public static String ISSUE_TYPE_GRAMMAR = "grammar";

    public static String ISSUE_TYPE_INCONSISTENCY = "inconsistency";

    public static String ISSUE_TYPE_STYLE = "style";

    public static String ISSUE_TYPE_DUPLICATION = "duplication";

    public static String ISSUE_TYPE_MISSPELLING = "misspelling";
}
