/*
 * Feedback request carrying the user id, token, description, three photo strings and an int type.
 */
package com.tortanor.commissionagent.model.entity;

public class FeedBackReq {
    public String userId;
    public String token;
    public String problemDescription;
    public String photo1;
    public String photo2;
    public String photo3;
    public int type;
}
