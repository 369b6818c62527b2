package com.dallevex.allibert.travels.model;

import org.simpleframework.xml.Root;

/**
 * One "poi_liste" entry of a Pois document; nothing reads its content.
 */
@Root(name = "poi_liste", strict = false)
public class PoisList {
}
