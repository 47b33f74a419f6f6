package com.torvenix.config;

/**
 * Server address and the web pages the app opens. The pages live on the same server as the API.
 */
public class Constants {

    /** The app's server: this machine. ApiManager is pointed at it when the app starts. */
    public static final String DEFAULT_BASE_URL = "http://127.0.0.1:8080";

    /** Base of the web pages; SettingActivity appends "faq_" + language + ".html". */
    public static final String webBaseUrl = DEFAULT_BASE_URL + "/page/";

    public static final String USER_AGREEMENT = webBaseUrl + "agreement.html";
    public static final String URL_USER_AGREEMENT = USER_AGREEMENT;
    public static final String USER_AGREEMENT_URL = USER_AGREEMENT;

    public static final String PRIVACY_POLICY = webBaseUrl + "privacy.html";
    public static final String URL_PRIVACY_POLICY = PRIVACY_POLICY;

    public static final String PLATFORM_SPECIFICATION = webBaseUrl + "specification.html";

    public static final String CHARM_HELP_URL = webBaseUrl + "charm_help.html";
    public static final String CHARM_HTTP = CHARM_HELP_URL;
}
