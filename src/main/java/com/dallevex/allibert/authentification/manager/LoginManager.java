package com.dallevex.allibert.authentification.manager;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.dallevex.allibert.requests.getToursOperateurs.EntityContent;
import com.dallevex.allibert.requests.userAuthentication.UserAuthenticationResponse;
import com.dallevex.allibert.travels.model.Travel;

/**
 * The type Login manager.
 */
public class LoginManager {
    /**
     * Never read by the methods below; each of them declares a local of the same name and loads
     * the user from preferences.
     */
    private static UserAuthenticationResponse currentUser = new UserAuthenticationResponse();

    /**
     * Holds no state of its own. All data lives in the "currentUserSharedPreferences" file, so
     * every instance and every static method sees the same values.
     */
    private static LoginManager INSTANCE;

    /**
     * Gets instance.
     *
     * @return the instance
     */
    public static LoginManager getInstance() {
        // Created lazily on first call, without synchronisation.
        if (INSTANCE == null) INSTANCE = new LoginManager();
        return INSTANCE;
    }

    /**
     * Is connected.
     *
     * @return true if the current user is authenticated
     */
    public static Boolean isConnected(Context context) {
        // Returns false when no user is stored, as well as when the stored user is flagged as
        // disconnected.
        UserAuthenticationResponse currentUser = getCurrentUser(context);
        if (currentUser == null) {
            return false;
        }
        return currentUser.isConnected();
    }

    /**
     * Sets current user connection.
     *
     * @param isConnected the connected  state
     */
    public void setUserConnected(Boolean isConnected, Context context) {
        // Reads the stored user, changes the flag and writes it back under its user id. Does
        // nothing when no user is stored. The change does not carry over to a user object obtained
        // earlier.
        UserAuthenticationResponse currentUser = getCurrentUser(context);
        if (currentUser != null) {
            currentUser.setConnected(isConnected);

            Context appContext = context.getApplicationContext();
            SharedPreferences sharedPref = appContext.getSharedPreferences("currentUserSharedPreferences", Context.MODE_PRIVATE);
            SharedPreferences.Editor editorPartner = sharedPref.edit();
            Gson gson = new Gson();
            String json = gson.toJson(currentUser);
            editorPartner.putString(currentUser.getUserId(), json);
            // apply() updates the in-memory preferences at once and writes to disk in the
            // background.
            editorPartner.apply();
        }
    }


    /**
     * This function will return the id of the Travel that the current user choise .
     *
     * @return the travel id
     */
    public static int getCurrentUserTravelId(Context context) {

        int currentUserTravelId = 0;

        Context appContext = context.getApplicationContext();
        SharedPreferences sharedPref = appContext.getSharedPreferences("currentUserSharedPreferences", Context.MODE_PRIVATE);
        // 0 is returned both when no travel has been chosen and when travel id 0 was saved;
        // callers cannot tell them apart.
        currentUserTravelId = sharedPref.getInt("currentUserTravelId", 0);

        return currentUserTravelId;
    }

    /**
     * This function will save the travel id that the current user choise in .
     *
     * @param travelId to save for the current user for fetching the updates
     */
    public void setCurrentUserTravelId(int travelId, Context context) {
        // saveCurrentUser copies this value into the user JSON when it runs, so set it before
        // saving the user if the user record should carry it.
        Context appContext = context.getApplicationContext();
        SharedPreferences sharedPref = appContext.getSharedPreferences("currentUserSharedPreferences", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putInt("currentUserTravelId", travelId);
        editor.apply();
    }

    public static String getSecurityInformation(Context context) {

        String securityInformation = "";

        Context appContext = context.getApplicationContext();
        SharedPreferences sharedPref = appContext.getSharedPreferences("currentUserSharedPreferences", Context.MODE_PRIVATE);
        // Returns an empty string when nothing has been saved.
        securityInformation = sharedPref.getString("securityInformation", "");

        return securityInformation;
    }

    public void setSecurityInformation(String securityInformation, Context context) {
        Context appContext = context.getApplicationContext();
        SharedPreferences sharedPref = appContext.getSharedPreferences("currentUserSharedPreferences", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putString("securityInformation", securityInformation);
        editor.apply();
    }

    /**
     * Save Travel in the session
     * This method will save a user travel to a stored session for later use
     *
     * @param travel to save as json format for the current user
     */
    public void setCurrentUserTravel(Travel travel, Context context) {

        // Every key shares one preferences file: fixed names, user ids, entity ids and travel ids.
        // A travel id whose text equals a user or entity id overwrites that record.
        Context appContext = context.getApplicationContext();
        SharedPreferences sharedPref = appContext.getSharedPreferences("currentUserSharedPreferences", Context.MODE_PRIVATE);
        SharedPreferences.Editor editorTravel = sharedPref.edit();
        // Transform object to string
        Gson gson = new Gson();
        String json = gson.toJson(travel);
        // The key is the decimal text of the id, e.g. travel 42 is stored under "42".
        editorTravel.putString(String.valueOf(travel.getTravelId()), json);
        editorTravel.apply();
    }

    /**
     * This method will return a stored session travel (identified with traveid)
     *
     * @param travelId The travel id that need to be fetched
     * @return the stored travel for the given travel id
     */
    public static Travel getCurrentUserTravel(int travelId, Context context) {

        Travel currentTravel = null;

        Context appContext = context.getApplicationContext();
        SharedPreferences sharedPref = appContext.getSharedPreferences("currentUserSharedPreferences", Context.MODE_PRIVATE);
        Gson gson = new Gson();
        // When nothing is stored for this id, Gson parses the empty default to null, so the result
        // can be null.
        String json = sharedPref.getString(String.valueOf(travelId), "");
        currentTravel = gson.fromJson(json, Travel.class);

        return currentTravel;
    }

    /**
     * This function will return the id of the authenticated user .
     *
     * @return current user id it is authenticated, otherwise it will return an emty string
     */
    public static String getCurrentUserId(Context context) {
        String currentUserId = "";

        Context appContext = context.getApplicationContext();
        SharedPreferences sharedPref = appContext.getSharedPreferences("currentUserSharedPreferences", Context.MODE_PRIVATE);
        currentUserId = sharedPref.getString("currentUserId", "");

        return currentUserId;

    }

    /**
     * This function will retrieve the stored content of the current entity
     *
     * @return the current entity content
     */
    public EntityContent getCurrentEntityContent(Context context) {

        EntityContent CurrentEntityContent = null;

        Context appContext = context.getApplicationContext();
        SharedPreferences sharedPref = appContext.getSharedPreferences("currentUserSharedPreferences", Context.MODE_PRIVATE);
        Gson gson = new Gson();
        // Two-step lookup: "currentEntityId" names the key that holds the entity JSON.
        String currentEntityId = sharedPref.getString("currentEntityId", "");
        String json = sharedPref.getString(currentEntityId, "");
        CurrentEntityContent = gson.fromJson(json, EntityContent.class);

        return CurrentEntityContent;

    }

    /**
     * This function will save the current Entity Content
     *
     * @param entityContent The current entity that need to be saved
     */
    public void saveCurrentEntityContent(EntityContent entityContent, Context context) {
        Context appContext = context.getApplicationContext();
        SharedPreferences sharedPref = appContext.getSharedPreferences("currentUserSharedPreferences", Context.MODE_PRIVATE);
        SharedPreferences.Editor editorPartner = sharedPref.edit();
        // A null entity is ignored; the previous entity stays current.
        if (entityContent != null) {
            // Save the current Entitiy Id to easly retrieve to information
            editorPartner.putString("currentEntityId", entityContent.getEntityId());

            Gson gson = new Gson();
            String jsonSender = gson.toJson(entityContent);
            // Both keys go into one editor, so the pointer and the content are applied together.
            editorPartner.putString(entityContent.getEntityId(), jsonSender);

            editorPartner.apply();
        }
    }

    /**
     * This function will return an authenticated user object .
     *
     * @return current user it is authenticated
     */
    public static UserAuthenticationResponse getCurrentUser(Context context) {

        UserAuthenticationResponse currentUser = null;

        Context appContext = context.getApplicationContext();
        SharedPreferences sharedPref = appContext.getSharedPreferences("currentUserSharedPreferences", Context.MODE_PRIVATE);
        // Two-step lookup as for entities. Returns null when no user JSON is stored.
        String currentUserId = sharedPref.getString("currentUserId", "");
        Gson gson = new Gson();
        String json = sharedPref.getString(currentUserId, "");
        currentUser = gson.fromJson(json, UserAuthenticationResponse.class);

        return currentUser;
    }

    /**
     * This function will save an authenticated user (Client Object)
     *
     * @param user to save as json format
     */
    public void saveCurrentUser(UserAuthenticationResponse user, Context context) {

        // user must not be null, and its id becomes the storage key. The passed object is changed:
        // its travel id is overwritten with the stored one, 0 if none.
        Context appContext = context.getApplicationContext();
        SharedPreferences sharedPref = appContext.getSharedPreferences("currentUserSharedPreferences", Context.MODE_PRIVATE);
        SharedPreferences.Editor editorSender = sharedPref.edit();
        // Save the current user Id to easy retrieve to information
        editorSender.putString("currentUserId", user.getUserId());

        //Save the current User travel Id as well
        user.setTravelId(sharedPref.getInt("currentUserTravelId", 0));
        // Serialise only after setTravelId so the stored JSON includes the travel id.
        Gson gson = new Gson();
        String json = gson.toJson(user);
        editorSender.putString(user.getUserId(), json);

        // The pointer key and the user record are applied together in one commit.
        editorSender.apply();
    }
}
