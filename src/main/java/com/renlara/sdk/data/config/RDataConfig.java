/*
 * Settings of the data platform client: the project the events belong to, the log center URL they
 * are posted to, the channel they come from, the debug switch, and the privacy flag (true while
 * the privacy dialog still has to be shown: events tracked before the player's consent are
 * dropped, not posted). Built with RDataBuilder.
 */
package com.renlara.sdk.data.config;

import com.renlara.sdk.data.bean.ChannelInfo;

public class RDataConfig {
    private boolean debug;
    private boolean privacy;
    private String project;
    private String logUrl;
    private ChannelInfo channelInfo;

    public boolean isDebug() {
        return debug;
    }

    public boolean isPrivacy() {
        return privacy;
    }

    public String getProject() {
        return project;
    }

    public String getLogUrl() {
        return logUrl;
    }

    public ChannelInfo getChannelInfo() {
        return channelInfo;
    }

    public static class RDataBuilder {
        private final RDataConfig config = new RDataConfig();

        public RDataBuilder setDebug(boolean debug) {
            config.debug = debug;
            return this;
        }

        public RDataBuilder setPrivacy(boolean privacy) {
            config.privacy = privacy;
            return this;
        }

        public RDataBuilder setProject(String project) {
            config.project = project;
            return this;
        }

        public RDataBuilder setLogUrl(String logUrl) {
            config.logUrl = logUrl;
            return this;
        }

        public RDataBuilder setChannelInfo(ChannelInfo channelInfo) {
            config.channelInfo = channelInfo;
            return this;
        }

        public RDataConfig build() {
            return config;
        }
    }
}
