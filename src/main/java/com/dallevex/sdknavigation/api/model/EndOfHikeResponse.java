package com.dallevex.sdknavigation.api.model;

import org.simpleframework.xml.Root;

/**
 * Body of the end-of-hike answer; nothing of it is read, only success or failure counts.
 */
@Root(strict = false)
public class EndOfHikeResponse {
}
