/*
 * Signature upload request holding the image and a type that defaults to 1.
 */
package com.tortanor.commissionagent.model.entity;

public class SignImgReq {
    public int type = 1;
    public String signImage;
}
