package com.app.ffcs.bean;

public class PluginBean {

    // Path of the downloaded JS bundle.
    public String pluginName;
    /**
     * Compared as a plain string with the server's version; any difference triggers a download.
     */
    public String version;

    public PluginBean(String pluginName, String version) {
        this.pluginName = pluginName;
        this.version = version;
    }
}
