package com.zaldetra.global.myuconnect.model.graphic;

import android.graphics.drawable.Drawable;

import app.map.cluster.RemoteButtonStatuses;

/**
 * A remote-operation button of the remote control bar: its icon, its name, its tag (the operation's
 * service name) and its status, kept per vehicle so that a running command still shows after the
 * bar is rebuilt. Java, since its callers use both the getters and the property forms.
 */
public class RemoteButtonModel {
    private final Drawable icon;
    private final String name;
    private final String tag;
    private RemoteButtonStatuses.NewRemoteButtonStatus status;

    public RemoteButtonModel(Drawable icon, String name, String tag, RemoteButtonStatuses.NewRemoteButtonStatus status) {
        this.icon = icon;
        this.name = name;
        this.tag = tag;
        this.status = status;
    }

    public Drawable getIcon() {
        return icon;
    }

    public String getName() {
        return name;
    }

    public String getTag() {
        return tag;
    }

    public RemoteButtonStatuses.NewRemoteButtonStatus getStatus() {
        return status;
    }

    public void setStatus(RemoteButtonStatuses.NewRemoteButtonStatus status) {
        this.status = status;
    }
}
