/*
 * Builds Query objects for the app's tables from fixed SQL templates. Each SQL string is formatted
 * once, when the class loads, by filling every %s with an entityName() result or a column name.
 * Each public create method pairs one of these strings with its arguments, which become positional
 * values for the ? marks. The generic helpers check that no token is null, wrap the tokens in an
 * ImmutableList in placeholder order and pass that list to the Query constructor. Callers must
 * pass as many tokens as the string has ? marks, because nothing here counts them.
 */
package com.dallevex.allibert.mootwinTools;

import com.google.common.base.Preconditions;
import com.google.common.collect.ImmutableList;
import com.fenrero.android.log.Logger;
import com.fenrero.android.streamdata.Query;

public class ContinuousQueryFactory {
    /**
     * The templates use %s for table and column names, which String.format fills here, and ? for
     * values, which are bound from the token list. For example, PARAMETRED_QUERY with table T and
     * column idHike becomes SELECT * FROM T WHERE idHike=?.
     */
    private static final String NOT_PARAMETRED_QUERY = "SELECT * FROM %s ";
    private static final String PARAMETRED_QUERY = "SELECT * FROM %s WHERE %s=?";
    private static final String PARAMETRED_QUERY2 = "SELECT * FROM %s WHERE %s=? AND %s=? ";
    private static final String PARAMETRED_QUERY3 = "SELECT * FROM %s WHERE %s=? AND %s=?  AND %s=?";
    private static final String PARAMETRED_QUERY_WITH_ORDER = "SELECT * FROM %s WHERE %s=? AND %s=? ORDER BY %s";
    /**
     * PARAMETRED_QUERY4 takes five %s: the table, the two filtered columns, and two sort columns
     * applied in order, both ascending.
     */
    private static final String PARAMETRED_QUERY4 = "SELECT * FROM %s WHERE %s=? AND %s=? ORDER BY  %s ASC , %s ASC ";
    /**
     * These constants are built when the class loads, so each entityName() call runs once and its
     * result stays fixed from then on.
     */
    private static final String PARCOURS_QUERY = String.format(PARAMETRED_QUERY2, M.Parcours.entityName(), "travelId", "startTime");
    private static final String HIKES_QUERY = String.format(NOT_PARAMETRED_QUERY, M.Hikes.entityName());
    private static final String COORDINATES_QUERY = String.format(PARAMETRED_QUERY, M.Coordinates.entityName(), "idHike");
    private static final String POI_QUERY = String.format(PARAMETRED_QUERY, M.POI.entityName(), "idHike");
    /**
     * TRAVELS_QUERY and TRAVELS_QUERY_ROADBOOK both filter on userId and entityId. The only
     * difference is that the first sorts by startTime and the second by date, each before title.
     */
    private static final String TRAVELS_QUERY = String.format(PARAMETRED_QUERY4, M.Travels.entityName(), "userId", "entityId", "startTime", "title");
    private static final String TRAVELS_QUERY_ROADBOOK = String.format(PARAMETRED_QUERY4, M.Travels.entityName(), "userId", "entityId", "date", "title");
    private static final String ACTIVITIES_QUERY = String.format(PARAMETRED_QUERY, M.Activities.entityName(), "userId");
    private static final String PARTNERS_QUERY = String.format(PARAMETRED_QUERY, M.Partners.entityName(), "travelId");
    private static final String GPX_POINTS_QUERY = String.format(PARAMETRED_QUERY2, M.gpxPoints.entityName(), "hikeId", "lastUpdated");
    private static final String ALL_GPX_POINTS_QUERY = String.format(PARAMETRED_QUERY, M.gpxHikeByTravel.entityName(), "travelId");
    private static final String TRAVEL_ACTIVITIES_QUERY = String.format(PARAMETRED_QUERY2, M.TravelActivities.entityName(), "travelId", "startTime");
    private static final String TRAVEL_ACTIVITIES_HIKE_QUERY = String.format(PARAMETRED_QUERY3, M.TravelActivities.entityName(), "travelId", "startTime", "type");

    /**
     * startTime arrives as a String here and goes into the token list as text.
     * createTravelActivitiesQuery, by contrast, takes an int and adds it as an Integer.
     */
    public static Query createParcoursQuery(String travelId, String startTime) {
        return ContinuousQueryFactory.createParametredQuery2(PARCOURS_QUERY, travelId, startTime);
    }

    public static Query createTravelActivitiesQuery(String travelId, int startTime) {
        return ContinuousQueryFactory.createParametredQuery3(TRAVEL_ACTIVITIES_QUERY, travelId, startTime);
    }

    public static Query createTRavelActivitiesHikeQuery(String travelId, int startTime, String type) {
        return ContinuousQueryFactory.createParametredQuery4(TRAVEL_ACTIVITIES_HIKE_QUERY, travelId, startTime, type);
    }

    /**
     * String.valueOf turns lastUpdated into its decimal text, so 1500L is bound as "1500".
     */
    public static Query createGpxPointsQuery(String hikeId, long lastUpdated) {
        return ContinuousQueryFactory.createParametredQuery2(GPX_POINTS_QUERY, hikeId, String.valueOf(lastUpdated));
    }

    public static Query createAllGpxPointsQuery(String travelId) {
        return ContinuousQueryFactory.createParametredQuery(ALL_GPX_POINTS_QUERY, travelId);
    }

    /**
     * This is the only query built with no token, and it selects every row of its table.
     */
    public static Query createHikeQuery() {
        return ContinuousQueryFactory.createNotParametredQuery(HIKES_QUERY);
    }

    public static Query createCoordinatesQuery(String idHike) {
        return ContinuousQueryFactory.createParametredQuery(COORDINATES_QUERY, idHike);
    }

    public static Query createPoiQuery(String idHike) {
        return ContinuousQueryFactory.createParametredQuery(POI_QUERY, idHike);
    }

    public static Query createTravelsQuery(String idUser,String entityId) {
        return ContinuousQueryFactory.createParametredQuery2(TRAVELS_QUERY, idUser,entityId);
    }

    public static Query createTravelsRoadBookQuery(String idUser,String entityId) {
        return ContinuousQueryFactory.createParametredQuery2(TRAVELS_QUERY_ROADBOOK, idUser,entityId);
    }

    public static Query createActivitiesQuery(String idUser) {
        return ContinuousQueryFactory.createParametredQuery(ACTIVITIES_QUERY, idUser);
    }

    public static Query createPartnersQuery(String idTravel) {
        return ContinuousQueryFactory.createParametredQuery(PARTNERS_QUERY, idTravel);
    }

    /**
     * Passes the string straight to Query, with no token list and no logging.
     */
    public static Query createNotParametredQuery(String aQueryString) {
        return new Query(aQueryString);
    }

    /**
     * Preconditions.checkNotNull throws a NullPointerException with the message "Token cannot be
     * null" when aToken is null, before any Query is built.
     */
    public static Query createParametredQuery(String aQueryString, String aToken) {
        Preconditions.checkNotNull(aToken, "Token cannot be null");
        final ImmutableList<String> token_wrapper = ImmutableList.of(aToken);
        return new Query(aQueryString, token_wrapper);
    }

    public static Query createParametredQuery2(String aQueryString, String aToken, String aToken2) {
        Preconditions.checkNotNull(aToken, "Token cannot be null");
        Preconditions.checkNotNull(aToken2, "Token cannot be null");

        // ImmutableList.of keeps argument order, which is the order the two ? marks are filled:
        // first aToken, then aToken2. The finished query is then passed to Logger.i.
        final ImmutableList<String> token_wrapper = ImmutableList.of(aToken, aToken2);
        final Query aQuery = new Query(aQueryString, token_wrapper);
        Logger.i(aQuery.toString());
        return aQuery;
    }

    /**
     * This three-string variant fills three ? marks in argument order, which is the shape
     * PARAMETRED_QUERY3 has.
     */
    public static Query createParametredQuery8(String aQueryString, String aToken, String aToken2, String aToken3) {
        Preconditions.checkNotNull(aToken, "Token cannot be null");
        Preconditions.checkNotNull(aToken2, "Token cannot be null");
        Preconditions.checkNotNull(aToken3, "Token cannot be null");
        final ImmutableList<String> token_wrapper = ImmutableList.of(aToken, aToken2,aToken3 );
        final Query aQuery = new Query(aQueryString, token_wrapper);
        Logger.i(aQuery.toString());
        return aQuery;
    }

    /**
     * Mixes a String and an int in one ImmutableList<Object>. The int is autoboxed to an Integer,
     * so the arguments ("t1", 900) produce the list ["t1", 900].
     */
    public static Query createParametredQuery3(String aQueryString, String aToken, int aToken2) {
        Preconditions.checkNotNull(aToken, "Token cannot be null");
        Preconditions.checkNotNull(aToken2, "Token cannot be null");

        final ImmutableList<Object> token_wrapper = ImmutableList.of(aToken, aToken2);
        final Query aQuery = new Query(aQueryString, token_wrapper);
        Logger.i(aQuery.toString());
        return aQuery;
    }

    /**
     * Builds TRAVEL_ACTIVITIES_HIKE_QUERY, whose three ? marks take travelId, startTime and type
     * in that order.
     */
    public static Query createParametredQuery4(String aQueryString, String aToken, int aToken2, String aToken3) {
        Preconditions.checkNotNull(aToken, "Token cannot be null");
        Preconditions.checkNotNull(aToken2, "Token cannot be null");
        Preconditions.checkNotNull(aToken3, "Token cannot be null");

        final ImmutableList<Object> token_wrapper = ImmutableList.of(aToken, aToken2, aToken3);
        final Query aQuery = new Query(aQueryString, token_wrapper);
        Logger.i(aQuery.toString());
        return aQuery;
    }


}
