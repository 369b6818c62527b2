/*
 * Declares an empty class with no fields, constructors or methods.
 */
package com.dallevex.allibert.requests.getAllPoi.model;

public class HikePoiRequestContent {
}
