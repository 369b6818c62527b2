// Stands in for the backend SDK's push registration: the app only declares a field of this type.
package com.fenrero.android.notifmanager.registration;

public class PushRegistrationManager {
}
