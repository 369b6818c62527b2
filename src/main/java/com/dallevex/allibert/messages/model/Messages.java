/*
 * Plain holder pairing a message's text with a long date value; it is built with both values or
 * built empty and then filled through its setters.
 */
package com.dallevex.allibert.messages.model;

public class Messages {

    private String contentMessage;
    private long messageDate;

    public Messages(String contentMessage, long messageDate) {
        this.contentMessage = contentMessage;
        this.messageDate = messageDate;
    }

    public Messages() {
    }

    public String getContentMessage() {
        return contentMessage;
    }

    public void setContentMessage(String contentMessage) {
        this.contentMessage = contentMessage;
    }

    public long getMessageDate() {
        return messageDate;
    }

    public void setMessageDate(long messageDate) {
        this.messageDate = messageDate;
    }
}
