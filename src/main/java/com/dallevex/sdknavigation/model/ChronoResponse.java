package com.dallevex.sdknavigation.model;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * Body of the add-chrono answer: its response field, read as XML or, with Retrofit's default
 * converter, as JSON.
 */
@Root(strict = false)
public class ChronoResponse {

    @Element(required = false)
    private String response;

    public String getResponse() {
        return response;
    }
}
