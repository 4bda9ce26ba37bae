/*
 * The app and channel an event comes from, sent with every event.
 */
package com.renlara.sdk.data.bean;

/**
 * Every event's JSON carries this object under "channel". The class has no getters, so its values
 * leave only through that serialisation. trackEvent runs JsonUtils.toJson on the calling thread
 * before queuing the post. A setter called after an event is tracked therefore shows only in later
 * events.
 */
public class ChannelInfo {
    /**
     * The only final field, set once by the constructor. The other fields stay null until their
     * setter runs.
     */
    private final String appId;
    private String packageId;
    private String channelId;
    private String channelName;
    private String childChannelId;
    private String childChannelName;
    private String subChannelId;
    private String subChannelName;
    private String sdkVersion;
    private String sdkAbstractVersion;

    public ChannelInfo(String appId) {
        this.appId = appId;
    }

    public void setPackageId(String packageId) {
        this.packageId = packageId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public void setChildChannelId(String childChannelId) {
        this.childChannelId = childChannelId;
    }

    public void setChildChannelName(String childChannelName) {
        this.childChannelName = childChannelName;
    }

    public void setSubChannelId(String subChannelId) {
        this.subChannelId = subChannelId;
    }

    public void setSubChannelName(String subChannelName) {
        this.subChannelName = subChannelName;
    }

    public void setSdkVersion(String sdkVersion) {
        this.sdkVersion = sdkVersion;
    }

    public void setSdkAbstractVersion(String sdkAbstractVersion) {
        this.sdkAbstractVersion = sdkAbstractVersion;
    }
}
