/*
 * Groups string constants: request type names at the top, then one nested class per entity that
 * lists its field keys, then the request timeout and the database name that FenreroFacade passes
 * to the continuous query factory. Each nested class has an entityName() that returns the class's
 * own simple name, so the Java class name itself serves as the entity identifier. All members are
 * static; nothing here holds state.
 */
package com.dallevex.allibert.mootwinTools;

/**
 * stocke les constantes utilisées pour la gestion des requêtes et des continousQuery
 * 
 */
public class M
{
	/**
	 * The string value, not the constant name, is what code receives; for example, TRAVEL holds
	 * "getTravels".
	 */
	public static final String ACTIVITY_TRAVELS = "getTravelActivities";
	public static final String TRAVEL = "getTravels";
	
	
	public static final String GET_ENTITY_DETAILS = "getEntityDetails";

    /**
     * Values mix get-prefixed names with bare nouns such as "vouchers" and "gpxHike", so a request
     * type cannot be derived from its constant name.
     */
    public static final String GET_TOURS_OPERATORS_REQUEST_TYPE = "getToursOperateurs";
	public static final String GET_ALL_VOUCHERS_REQUEST_TYPE = "vouchers";
    public static final String INCREMENT_TRAVEL_DOWNLOAD_COUNT_REQUEST_TYPE = "incrementTravelDownloadCount";
    public static final String PARTENERS_BY_PARCOURS_REQUEST_TYPE = "getPartnersDetails";
    public static final String GET_MESSAGES_BY_TRAVEL = "getMessagesByTravel";
	public static final String USER_AUTHENTICATION_REQUEST_TYPE = "userAuthentication";
	public static final String GET_ALL_GPX_HIKE_REQUEST_TYPE = "gpxHike";
	public static final String GET_ALL_POI_REQUEST_TYPE = "hikePoi";
	/**
	 * Refer to this constant by its exact name, double underscore included; its value is
	 * "hikePoiVariante".
	 */
	public static final String GET_ALL_POI__VARIANTE_REQUEST_TYPE = "hikePoiVariante";
	
	/**
	 * The Hikes keys are plain camelCase strings matching their lower-cased constant names.
	 */
	public static final class Hikes
	{
		public static final String ID = "id";
		public static final String NAME = "name";
		public static final String PRICE = "price";
		public static final String AUTHOR = "author";
		public static final String KEYWORD = "keyword";
		public static final String STATE = "state";
		public static final String DESCRIPTION = "description";
		/**
		 * getSimpleName reads the class name at run time, so renaming this nested class also
		 * changes the entity name it reports, here "Hikes".
		 */
		public static final String entityName()
		{
			return Hikes.class.getSimpleName();
		}
	}
	
	public static final class Travels
	{
		/**
		 * ENTYTY_ID holds "entityId", the same string as Partners.ENTITY_ID.
		 */
		public static final String ENTYTY_ID = "entityId";
		public static final String USER_ID = "userId";
		public static final String TRAVEL_ID = "travelId";
		public static final String DOCUMENTS_LIST = "documentsList";
		public static final String PICTURE_LIST = "pictureList";
		/**
		 * DOWNLOAD_MESSAGE holds "downloadMessages", the same key as
		 * TravelActivities.downloadMessages and Parcours.DOWNLOAD_MSGS.
		 */
		public static final String DOWNLOAD_MESSAGE = "downloadMessages";
		public static final String REGION = "region";
		public static final String TITLE = "title";
		public static final String START_TIME = "startTime";
		public static final String END_TIME = "endTime";
		public static final String DATE = "date";
		public static final String DESCRIPTION = "description";
		public static final String PICTURE = "picture";
		public static final String SECURITY_INFORMATION = "securityInformation";
		public static final String USER_EXTERN = "userExtern";
		public static final String entityName()
		{
			return Travels.class.getSimpleName();
		}
	}
	
	/**
	 * Most keys here have constant names identical to their camelCase values; for example,
	 * lengthInMetres holds "lengthInMetres". A few, such as START_TIME and DONE, use upper case
	 * but still hold camelCase values.
	 */
	public static final class TravelActivities
	{
		public static final String date = "date";
		public static final String START_TIME = "startTime";
		public static final String timeString = "timeString";
		public static final String id = "id";
		public static final String name = "name";
		public static final String city = "city";
		public static final String postCode = "postCode";
		public static final String address = "address";
		public static final String phone = "phone";
		public static final String email = "email";
		public static final String website = "website";
		public static final String difficultyId = "difficultyId";
		public static final String subTypeId = "subTypeId";
		public static final String latitude = "latitude";
		public static final String longitude = "longitude";
		
		public static final String difficultyDescription = "difficultyDescription";
		public static final String climax = "climax";
		
		public static final String presentationUrl = "presentationUrl";
		public static final String pictureSubType = "pictureSubType";
		public static final String pictureMainType = "pictureMainType";
		
		/**
		 * PartnerType and TypeId start with a capital letter but hold "partnerType" and "typeId".
		 */
		public static final String PartnerType = "partnerType";
		public static final String TypeId = "typeId";
		public static final String type = "type";
		public static final String description = "description";
		public static final String pictureCircled = "pictureCircled";
		public static final String picturePinned = "picturePinned";
		public static final String reference = "reference";
		public static final String subTypeDescription = "subTypeDescription";
		
		public static final String DONE = "done";
		public static final String downloadMessages = "downloadMessages";
		public static final String lastUpdated = "lastUpdated";
		public static final String durationInMinutes = "durationInMinutes";
		public static final String lengthInMetres = "lengthInMetres";
		public static final String heightDifference = "heightDifference";
		public static final String heightDifferenceNegative = "heightDifferenceNegative";
		public static final String pictureUrl = "pictureUrl";
		public static final String day = "day";
		public static final String positionInDay = "positionInDay";
		public static final String mbtilesDownloadUrl = "mbtilesDownloadUrl";
		public static final String partnerId = "partnerId";
		public static final String visibility = "visibility";
		
		/**
		 * Links an activity to its travel through the same "travelId" key that Travels, Partners,
		 * Parcours and gpxHikeByTravel use.
		 */
		public static final String travelId = "travelId";
		
		
		/**
		 * Returns "TravelActivities".
		 */
		public static final String entityName()
		{
			return TravelActivities.class.getSimpleName();
		}
	}

    /**
     * PARTNER_Picture holds "partnerPicture", and TRAVEL_ID ties a partner to a travel through
     * "travelId".
     */
    public static final class Partners
    {
        public static final String ENTITY_ID = "entityId";
        public static final String ID = "id";
        public static final String LAST_UPDATED = "lastUpdated";
        public static final String TIME_STRING = "timeString";
        public static final String NAME = "name";
        public static final String ADDRESS = "address";
        public static final String CITY = "city";
        public static final String POST_CODE = "postCode";
        public static final String PHONE = "phone";
        public static final String EMAIL = "email";
        public static final String WEBSITE = "website";
        public static final String TYPE = "type";
        public static final String TYPE_ID = "typeId";
        public static final String DESCRIPTION = "description";
        public static final String PICTURE_CIRCLED = "pictureCircled";
        public static final String PICTURE_PINNED = "picturePinned";
        public static final String PARTNER_Picture = "partnerPicture";
        public static final String LATITUDE = "latitude";
        public static final String LONGITUDE = "longitude";
        public static final String REFERENCE = "reference";
        public static final String PARTNER_DATE = "partnerDate";
        public static final String TRAVEL_ID = "travelId";
        public static final String entityName()
        {
            return Partners.class.getSimpleName();
        }
        
    }
	
	/**
	 * These keys place an activity inside a user's travel: ACTIVITY_TYPE with ACTIVITY_ID, DAY
	 * with POS_IN_DAY, and USER_TRAVEL_ID.
	 */
	public static final class Activities
	{
		public static final String ID = "id";
		public static final String LAST_UPDATED = "lastUpdated";
		public static final String ACTIVITY_TYPE = "activityType";
		public static final String ACTIVITY_ID = "activityId";
		/**
		 * POS_IN_DAY holds "positionInDay", the same key as TravelActivities.positionInDay and
		 * Parcours.POSITION_IN_DAY.
		 */
		public static final String POS_IN_DAY = "positionInDay";
		public static final String DAY = "day";
		public static final String USER_TRAVEL_ID = "userTravelId";
		public static final String VISIBILITY = "visibility";
		public static final String USER_ID = "userId";
		
		public static final String entityName()
		{
			return Activities.class.getSimpleName();
		}
	}
	
	/**
	 * Many Parcours values repeat TravelActivities values under other constant names; for example,
	 * TILES_DOWNLOAD_URL here holds the same "mbtilesDownloadUrl".
	 */
	public static final class Parcours
    {
            public static final String ID = "id";
            public static final String NAME = "name";
            public static final String TRAVEL_ID = "travelId";
            public static final String DATE = "date";
            public static final String TIMESTAMP = "timestamp";
            public static final String START_TIME = "startTime";
            public static final String TIME_STRING = "timeString";
    		/**
    		 * The values use a lower-case n ("authorFirstname", "authorLastname"), unlike the
    		 * constant names.
    		 */
    		public static final String AUTHOR_FIRST_NAME = "authorFirstname";
    		public static final String AUTHOR_LAST_NAME = "authorLastname";
    		/**
    		 * Refer to these by their exact constant names; the values are "difficultyDescription"
    		 * and "difficultyId".
    		 */
    		public static final String DIIFICULTY_DESC = "difficultyDescription";
    		public static final String DIIFICULTY_ID = "difficultyId";
    		public static final String DESCRIPTION = "description";
    		public static final String PICTURE_URL = "pictureUrl";
    		public static final String LATITUDE = "latitude";
    		public static final String LONGITUDE = "longitude";
    		public static final String PRESENTATION_URL = "presentationUrl";
    		public static final String DONE = "done";
    		public static final String REFERENCE = "reference";
    		public static final String LAST_UPDATED = "lastUpdated";
    		public static final String DURATION_MIN = "durationInMinutes";
    		public static final String LENGTH_IN_METER = "lengthInMetres";
    		public static final String HEIGHT_DIFFERENCE = "heightDifference";
    		public static final String HEIGHT_DIFF_NEG = "heightDifferenceNegative";
    		public static final String PICTURE_MAIN_TYPE = "pictureMainType";
    		public static final String PICTURE_SUB_TYPE = "pictureSubType";
    		public static final String CLIMAX = "climax";
    		public static final String DATE_PARCOURS = "dateParcours";
    		public static final String DOWNLOAD_MSGS = "downloadMessages";
    		/**
    		 * DOWNLOAD_URL ("downloadUrl") and TILES_DOWNLOAD_URL ("mbtilesDownloadUrl") are two
    		 * distinct keys.
    		 */
    		public static final String DOWNLOAD_URL = "downloadUrl";
    		public static final String DAY = "day";
    		public static final String POSITION_IN_DAY = "positionInDay";
    		public static final String SUBTYPE_ID = "subTypeId";
    		public static final String SUBTYPE_DESC = "subTypeDescription";
    		public static final String TILES_DOWNLOAD_URL = "mbtilesDownloadUrl";
			public static final String VISIBILITY = "visibility";
			public static final String AUTHOR_ID = "authorId";
			

		/**
		 * Returns "Parcours".
		 */
		public static final String entityName()
        {
			return Parcours.class.getSimpleName();
        }
    }
	
	/**
	 * Coordinates link to a hike through ID_HIKE. Its value "idHike" differs from the "hikeId" key
	 * used in gpxPoints and gpxHikeByTravel.
	 */
	public static final class Coordinates
	{
		public static final String ID = "id";
		public static final String ID_HIKE = "idHike";
		public static final String LATITUDE = "latitude";
		public static final String LONGITUDE = "longitude";
		
		public static final String entityName()
		{
			return Coordinates.class.getSimpleName();
		}
	}
	
	/**
	 * POI uses the same "idHike" link key as Coordinates.
	 */
	public static final class POI
	{
		public static final String ID = "id";
		public static final String ID_HIKE = "idHike";
		public static final String NAME = "name";
		public static final String TYPE = "type";
		public static final String TYPE_DETAILS = "typeDetails";
		public static final String LATITUDE = "latitude";
		public static final String LONGITUDE = "longitude";
		public static final String STATUS = "status";
		
		public static final String entityName()
		{
			// Returns "POI" in capitals, because the class name is used as it stands.
			return POI.class.getSimpleName();
		}
	}
	
	/**
	 * Because the class name starts with a lower-case letter, entityName() returns "gpxPoints"
	 * with that same casing.
	 */
	public static final class gpxPoints
	{
		public static final String ID = "id";
		public static final String LATITUDE = "latitude";
		public static final String LONGITUDE = "longitude";
		public static final String ELE = "ele";
		public static final String VISIBILITY = "visibility";
		public static final String POI_ACTIVE = "poiActive";
		public static final String DANGER_ACTIVE = "dangerActive";
		public static final String ORIENTATION = "orientation";
		public static final String LAST_UPDATED = "lastUpdated";
		public static final String HIKE_ID = "hikeId";
		
		public static final String entityName()
		{
			return gpxPoints.class.getSimpleName();
		}
	}
	
	/**
	 * Repeats the point keys of gpxPoints and adds TRAVEL_ID and TIME_STAMP, whose value is
	 * "timestamp".
	 */
	public static final class gpxHikeByTravel
	{
		public static final String ID = "id";
		public static final String TRAVEL_ID = "travelId";
		public static final String HIKE_ID = "hikeId";
		public static final String LATITUDE = "latitude";
		public static final String LONGITUDE = "longitude";
		public static final String TIME_STAMP = "timestamp";
		public static final String ELE = "ele";
		public static final String VISIBILITY = "visibility";
		public static final String DANGER_ACTIVE = "dangerActive";
		public static final String POI_ACTIVE = "poiActive";
		public static final String ORIENTATION = "orientation";
		public static final String LAST_UPDATED = "lastUpdated";
		
		public static final String entityName()
		{
			// Returns "gpxHikeByTravel".
			return gpxHikeByTravel.class.getSimpleName();
		}
	}

	// Time out d'une requête
	public static final int REQUEST_TIMEOUT = 240000;
	// Le nom de la base de données
	public static final String DATABASE_NAME = "INSTANT_DB";
}
