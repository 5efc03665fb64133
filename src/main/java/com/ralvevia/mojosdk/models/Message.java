/*
 * Holds a text message with a MessageLevel and optional JSON parameters, and renders all three on
 * one line.
 */
package com.ralvevia.mojosdk.models;

import com.ralvevia.mojosdk.enums.MessageLevel;

import org.json.JSONObject;

public class Message {
    public String content;
    public MessageLevel level;
    public JSONObject parameters;

    public Message(final String content, final MessageLevel level, final JSONObject parameters) {
        this.content = content;
        this.level = level;
        this.parameters = parameters;
    }
    /**
     * This constructor leaves parameters null, which toString prints as "parameters = null".
     */
    public Message(final String content, final MessageLevel level) {
        this.content = content;
        this.level = level;
    }

    @Override
    public String toString() {
        // Output takes the form "Message: content = ... - level = ... - parameters = ...", with
        // the JSON object appended through its own string form.
        StringBuffer resultBuffer = new StringBuffer();
        resultBuffer.append("Message: ");
        resultBuffer.append("content = ").append(content).append(" - ");
        resultBuffer.append("level = ").append(level).append(" - ");
        resultBuffer.append("parameters = ").append(parameters);

        return resultBuffer.toString();
    }
}
