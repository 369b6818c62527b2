/*
 * Builds Retrofit 1 clients for SdkNavigationXmlApiInterface, taking a production or
 * pre-production base URL from IS_PROD. Each call creates a fresh RestAdapter with FULL logging,
 * which logs the headers and bodies of every request and response; nothing is cached.
 * setEndOfHikeApi and setMarketingAction use the same dispatch URL, while sendChronoeApi uses the
 * add-chrono URL.
 */
package com.dallevex.sdknavigation.api;

import com.dallevex.sdknavigation.base.MpApplicationStaticValues;

import retrofit.RestAdapter;

public class RestClient {

    public static SdkNavigationXmlApiInterface setEndOfHikeApi() {
        String mUrl;
        // IS_PROD is declared false, so this picks the pre-production URL unless that constant
        // changes.
        if (MpApplicationStaticValues.IS_PROD)
            mUrl = MpApplicationStaticValues.API_EM_URL_PROD;
        else
            mUrl = MpApplicationStaticValues.API_EM_URL_PPRD;

        RestAdapter adapter = new RestAdapter.Builder()
                .setEndpoint(mUrl)
                .setLogLevel(RestAdapter.LogLevel.FULL)
                .build();

        return adapter.create(SdkNavigationXmlApiInterface.class);
    }

    public static SdkNavigationXmlApiInterface sendChronoeApi() {
        String mUrl;
        if (MpApplicationStaticValues.IS_PROD)
            mUrl = MpApplicationStaticValues.API_ADD_CHRONO_PROD;
        else
            mUrl = MpApplicationStaticValues.API_ADD_CHRONO_PPROD;

        RestAdapter adapter = new RestAdapter.Builder()
                .setEndpoint(mUrl)
                .setLogLevel(RestAdapter.LogLevel.FULL)
                .build();

        return adapter.create(SdkNavigationXmlApiInterface.class);
    }

    public static SdkNavigationXmlApiInterface setMarketingAction() {
        String mUrl;
        if (MpApplicationStaticValues.IS_PROD)
            mUrl = MpApplicationStaticValues.API_EM_URL_PROD;
        else
            mUrl = MpApplicationStaticValues.API_EM_URL_PPRD;

        RestAdapter adapter = new RestAdapter.Builder()
                .setEndpoint(mUrl)
                .setLogLevel(RestAdapter.LogLevel.FULL)
                .build();

        return adapter.create(SdkNavigationXmlApiInterface.class);
    }
}
