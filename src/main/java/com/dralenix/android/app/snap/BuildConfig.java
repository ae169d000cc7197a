package com.dralenix.android.app.snap;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.dralenix.android.app.snap";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "production";
  public static final int VERSION_CODE = 69;
  public static final String VERSION_NAME = "2.0.2";
  public static final String BROADCAST_URL = "https://your-api-id.execute-api.us-east-1.amazonaws.com/";
  public static final String CAS_URL = "https://auth.prod.benefits-app.example/";
  public static final String FAQ_URL = "https://la-ch.benefits-app.example/public/?lang=LANGUAGE_PLACEHOLDER#/faq";
  public static final String HELP_URL = "https://la-ch.benefits-app.example/public/?device=Android&lang=LANGUAGE_PLACEHOLDER#/account-help";
  public static final String REGISTER_URL = "https://la-ch.benefits-app.example/user-setup/?lang=LANGUAGE_PLACEHOLDER&contentOnly=true";
  public static final String SNAP_URL = "https://umanage.prod.benefits-app.example/";
  public static final String TOS_URL = "https://la-ch.benefits-app.example/public/?lang=LANGUAGE_PLACEHOLDER#/terms-of-service";
  public static final String USER_URL = "https://user-platform.prod.benefits-app.example/";
  public static final String ZENDESK_URL = "https://crm-proxy.prod.benefits-app.example/";
}
