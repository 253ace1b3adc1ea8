package com.braze.configuration;

/**
 * Stand-in for the Braze SDK's BrazeConfig (Braze sends to its servers, which aren't reached here): the
 * configuration the app gives Braze, held as given.
 */
public final class BrazeConfig {
    public final String apiKey;
    public final String customEndpoint;
    public final Integer sessionTimeout;
    public final Boolean handlePushDeepLinksAutomatically;
    public final Integer greatNetworkDataFlushInterval;
    public final String largeNotificationIcon;
    public final String smallNotificationIcon;
    public final Boolean isFirebaseCloudMessagingRegistrationEnabled;
    public final String firebaseCloudMessagingSenderIdKey;
    public final Boolean isPushDeepLinkBackStackActivityEnabled;
    public final Class<?> pushDeepLinkBackStackActivityClass;
    public final String defaultNotificationChannelName;
    public final String defaultNotificationChannelDescription;

    private BrazeConfig(Builder b) {
        apiKey = b.apiKey;
        customEndpoint = b.customEndpoint;
        sessionTimeout = b.sessionTimeout;
        handlePushDeepLinksAutomatically = b.handlePushDeepLinksAutomatically;
        greatNetworkDataFlushInterval = b.greatNetworkDataFlushInterval;
        largeNotificationIcon = b.largeNotificationIcon;
        smallNotificationIcon = b.smallNotificationIcon;
        isFirebaseCloudMessagingRegistrationEnabled = b.isFirebaseCloudMessagingRegistrationEnabled;
        firebaseCloudMessagingSenderIdKey = b.firebaseCloudMessagingSenderIdKey;
        isPushDeepLinkBackStackActivityEnabled = b.isPushDeepLinkBackStackActivityEnabled;
        pushDeepLinkBackStackActivityClass = b.pushDeepLinkBackStackActivityClass;
        defaultNotificationChannelName = b.defaultNotificationChannelName;
        defaultNotificationChannelDescription = b.defaultNotificationChannelDescription;
    }

    @Override
    public String toString() {
        return "BrazeConfig{apiKey=" + apiKey + ", customEndpoint=" + customEndpoint + ", sessionTimeout="
                + sessionTimeout + ", handlePushDeepLinksAutomatically=" + handlePushDeepLinksAutomatically
                + ", greatNetworkDataFlushInterval=" + greatNetworkDataFlushInterval + ", largeNotificationIcon="
                + largeNotificationIcon + ", smallNotificationIcon=" + smallNotificationIcon
                + ", firebaseCloudMessagingRegistrationEnabled=" + isFirebaseCloudMessagingRegistrationEnabled
                + ", firebaseCloudMessagingSenderIdKey=" + firebaseCloudMessagingSenderIdKey
                + ", pushDeepLinkBackStackActivityEnabled=" + isPushDeepLinkBackStackActivityEnabled
                + ", pushDeepLinkBackStackActivityClass=" + pushDeepLinkBackStackActivityClass
                + ", defaultNotificationChannelName=" + defaultNotificationChannelName
                + ", defaultNotificationChannelDescription=" + defaultNotificationChannelDescription + "}";
    }

    /** Collects the settings; those not set stay null (Braze's defaults). */
    public static final class Builder {
        private String apiKey;
        private String customEndpoint;
        private Integer sessionTimeout;
        private Boolean handlePushDeepLinksAutomatically;
        private Integer greatNetworkDataFlushInterval;
        private String largeNotificationIcon;
        private String smallNotificationIcon;
        private Boolean isFirebaseCloudMessagingRegistrationEnabled;
        private String firebaseCloudMessagingSenderIdKey;
        private Boolean isPushDeepLinkBackStackActivityEnabled;
        private Class<?> pushDeepLinkBackStackActivityClass;
        private String defaultNotificationChannelName;
        private String defaultNotificationChannelDescription;

        public Builder() {
        }

        public Builder setApiKey(String apiKey) {
            this.apiKey = apiKey;
            return this;
        }

        public Builder setCustomEndpoint(String endpoint) {
            this.customEndpoint = endpoint;
            return this;
        }

        public Builder setSessionTimeout(int seconds) {
            this.sessionTimeout = seconds;
            return this;
        }

        public Builder setHandlePushDeepLinksAutomatically(boolean handle) {
            this.handlePushDeepLinksAutomatically = handle;
            return this;
        }

        public Builder setGreatNetworkDataFlushInterval(int seconds) {
            this.greatNetworkDataFlushInterval = seconds;
            return this;
        }

        public Builder setLargeNotificationIcon(String drawableName) {
            this.largeNotificationIcon = drawableName;
            return this;
        }

        public Builder setSmallNotificationIcon(String drawableName) {
            this.smallNotificationIcon = drawableName;
            return this;
        }

        public Builder setIsFirebaseCloudMessagingRegistrationEnabled(boolean enabled) {
            this.isFirebaseCloudMessagingRegistrationEnabled = enabled;
            return this;
        }

        public Builder setFirebaseCloudMessagingSenderIdKey(String senderId) {
            this.firebaseCloudMessagingSenderIdKey = senderId;
            return this;
        }

        public Builder setPushDeepLinkBackStackActivityEnabled(boolean enabled) {
            this.isPushDeepLinkBackStackActivityEnabled = enabled;
            return this;
        }

        public Builder setPushDeepLinkBackStackActivityClass(Class<?> activityClass) {
            this.pushDeepLinkBackStackActivityClass = activityClass;
            return this;
        }

        public Builder setDefaultNotificationChannelName(String name) {
            this.defaultNotificationChannelName = name;
            return this;
        }

        public Builder setDefaultNotificationChannelDescription(String description) {
            this.defaultNotificationChannelDescription = description;
            return this;
        }

        public BrazeConfig build() {
            return new BrazeConfig(this);
        }
    }
}
