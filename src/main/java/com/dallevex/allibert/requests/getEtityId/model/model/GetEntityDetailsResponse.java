/*
 * Serializable reply content of getEntityDetails, holding four strings (mail, cgu, appName,
 * resetPasswordUrl) with plain getters and setters. getEntityDetailsManager passes it unchanged to
 * its listener together with the status code.
 */
package com.dallevex.allibert.requests.getEtityId.model.model;

import java.io.Serializable;

public class GetEntityDetailsResponse implements Serializable {

    private String mail;
    private String  cgu;
    private String appName;
    private String resetPasswordUrl;

    /**
     * Leaves all four fields null until the setters or the other constructor fill them.
     */
    public GetEntityDetailsResponse() {
    }

    public GetEntityDetailsResponse(String mail, String cgu, String appName, String resetPasswordUrl) {
        this.mail = mail;
        this.cgu = cgu;
        this.appName = appName;
        this.resetPasswordUrl = resetPasswordUrl;
    }

    public String getMail() {
        return mail;
    }

    public void setMail(String mail) {
        this.mail = mail;
    }

    public String getCgu() {
        return cgu;
    }

    public void setCgu(String cgu) {
        this.cgu = cgu;
    }

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public String getResetPasswordUrl() {
        return resetPasswordUrl;
    }

    public void setResetPasswordUrl(String resetPasswordUrl) {
        this.resetPasswordUrl = resetPasswordUrl;
    }

    /**
     * Null fields print as the text null inside the quotes, e.g. mail='null'.
     */
    @Override
    public String toString() {
        return "GetEntityDetailsResponse{" +
                "mail='" + mail + '\'' +
                ", cgu='" + cgu + '\'' +
                ", appName='" + appName + '\'' +
                ", resetPasswordUrl='" + resetPasswordUrl + '\'' +
                '}';
    }
}
