package com.quavafen.stepaward.business.event;

import org.json.JSONObject;

/**
 * Posted on EventBus when a page hands the app a command for its screens (ActionRouter): the
 * command's name and its parameters.
 */
public class CommandEvent {

    private String command;
    private JSONObject params;

    public void setCommand(String command) {
        this.command = command;
    }

    public String getCommand() {
        return command;
    }

    public void setParams(JSONObject params) {
        this.params = params;
    }

    public JSONObject getParams() {
        return params;
    }
}
