/*
 * Request holding an image sign string and an image URL; not Serializable.
 */
package com.tortanor.commissionagent.model.entity;

//人脸比对
public class FaceCompareReq {
    public String imageSign;
    public String imageUrl;
}
