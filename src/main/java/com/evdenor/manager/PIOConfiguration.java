package com.evdenor.manager;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * This class allows the developer to configure the SDK using parameters provided via the object.
 */
/* package */ final class PIOConfiguration implements Parcelable {
    private String apiKey;
    private String accountToken;
    private String googleProjectId;
    private String conversionUrl;
    private String riAppId;
    private String apiHost;
    private String accountName;
    private String globalRoutingUrl;

    public PIOConfiguration() {
    }

    /**
     * Constructor of the PIOConfiguration class
     *
     * @param jsonStr Configuration as a JSON string.
     * @throws JSONException if the string is not valid JSON or lacks a required key
     */
    PIOConfiguration(String jsonStr) throws JSONException {
        // The "evdenor" and "google" objects, apiKey and projectId are required and throw
        // JSONException; every other field is optional.
        JSONObject jsonObject = new JSONObject(jsonStr);

        JSONObject evdenorJObj = jsonObject.getJSONObject("evdenor");
        JSONObject googleJObj = jsonObject.getJSONObject("google");

        setApiKey(evdenorJObj.getString("apiKey"));
        setAccountToken(PIOCommonUtils.optString(evdenorJObj, "accountToken"));

        setGoogleProjectId(googleJObj.getString("projectId"));
        setConversionUrl(PIOCommonUtils.optString(evdenorJObj, "conversionUrl"));
        setRIAppId(PIOCommonUtils.optString(evdenorJObj, "riAppId"));
        setAccountName(PIOCommonUtils.optString(evdenorJObj, "account"));
        setApiHost(PIOCommonUtils.optString(evdenorJObj, "apiHost"));
        setGlobalRoutingUrl(PIOCommonUtils.optString(evdenorJObj, "globalRoutingUrl"));
    }

    public static final Parcelable.Creator<PIOConfiguration> CREATOR = new Parcelable.Creator<PIOConfiguration>() {
        @PIOGenerated
        @Override
        public PIOConfiguration createFromParcel(Parcel in) {
            return new PIOConfiguration(in);
        }

        @PIOGenerated
        @Override
        public PIOConfiguration[] newArray(int size) {
            return new PIOConfiguration[size];
        }
    };

    /**
     * Fields must be read in exactly the order writeToParcel writes them; reordering either side
     * silently swaps values.
     */
    private PIOConfiguration(Parcel in) {
         apiKey = in.readString();
         apiHost = in.readString();
         accountToken = in.readString();
         accountName = in.readString();
         conversionUrl = in.readString();
         riAppId = in.readString();
         googleProjectId = in.readString();
         globalRoutingUrl = in.readString();
    }


    /**
     * putOpt skips null values, so unset fields are absent from the JSON rather than written as
     * null. Returns null if building fails.
     */
    String asJsonStr() {
        try {
            JSONObject jsonObject = new JSONObject();
            JSONObject evdeNorObject = new JSONObject();
            JSONObject googleObject = new JSONObject();

            evdeNorObject.putOpt("apiKey", getApiKey());
            evdeNorObject.putOpt("accountToken", getAccountToken());
            evdeNorObject.putOpt("conversionUrl", getConversionUrl());
            evdeNorObject.putOpt("riAppId", getRIAppId());
            evdeNorObject.putOpt("account", getAccountName());
            evdeNorObject.putOpt("apiHost", getApiHost());
            evdeNorObject.putOpt("globalRoutingUrl", getGlobalRoutingUrl());

            // The output uses the same keys the JSON constructor reads, so the string can be
            // parsed back into an equal configuration.
            googleObject.putOpt("projectId", getGoogleProjectId());

            jsonObject.put("evdenor", evdeNorObject);
            jsonObject.put("google", googleObject);

            return jsonObject.toString();
        } catch (Exception e) {
            PIOLogger.v("PIOConf aJS " + e.getMessage());
        }
        return null;
    }

    /**
     * Returns the corresponding value of a field in the struct PIOConfiguration
     *
     * @return The corresponding value of a field in the struct PIOConfiguration
     */
    String getAccountName() {
        return accountName;
    }

    String getAccountToken() {
        return accountToken;
    }

    String getApiHost() {
        return apiHost;
    }

    String getApiKey() {
        return apiKey;
    }

    String getConversionUrl() {
        return conversionUrl;
    }

    String getGlobalRoutingUrl() {
        return globalRoutingUrl;
    }

    String getGoogleProjectId() {
        return googleProjectId;
    }

    String getRIAppId() {
        return riAppId;
    }

    /**
     * Sets the corresponding value of a field in the struct PIOConfiguration
     *
     * @param value The corresponding value of a field in the struct PIOConfiguration
     */
    void setAccountName(String value) {
        accountName = value;
    }

    void setAccountToken(String value) {
        accountToken = value;
    }

    void setApiHost(String value) {
        apiHost = value;
    }

    void setApiKey(String value) {
        apiKey = value;
    }

    void setConversionUrl(String value) {
        conversionUrl = value;
    }

    void setGlobalRoutingUrl(String value) {
        globalRoutingUrl = value;
    }

    void setGoogleProjectId(String value) {
        googleProjectId = value;
    }

    void setRIAppId(String value) {
        riAppId = value;
    }

    /**
     * Returns a string that represents the object
     *
     * @return Returns a string that represents the object
     */
    @Override
    public String toString() {
        // Includes the account token and API key, so the result should not be logged.
        return getAccountToken() + " | " + getApiKey();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Order here defines the parcel layout read by the private Parcel constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(apiKey);
        dest.writeString(apiHost);
        dest.writeString(accountToken);
        dest.writeString(accountName);
        dest.writeString(conversionUrl);
        dest.writeString(riAppId);
        dest.writeString(googleProjectId);
        dest.writeString(globalRoutingUrl);
    }
}
