/*
 * Serializable payload of a push message, carrying token, id, url, image, title, subtitle and
 * message strings.
 */
package com.tortanor.commissionagent.model.entity;

import java.io.Serializable;

public class PushMessageData implements Serializable {
    public String token;
    public String id;
    public String url;
    public String image;
    public String title;
    public String subtitle;
    public String message;
}
