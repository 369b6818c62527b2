package com.dallevex.sdknavigation.navigation.models;

import java.io.Serializable;

/**
 * A country of the SOS panel with its emergency number, read from Emergency_Number.json.
 */
public class MpSosCountry implements Serializable {

    private String countryName;
    private String emergencyNumber;

    public MpSosCountry(String countryName, String emergencyNumber) {
        this.countryName = countryName;
        this.emergencyNumber = emergencyNumber;
    }

    public String getCountryName() {
        return countryName;
    }

    public String getEmergencyNumber() {
        return emergencyNumber;
    }
}
