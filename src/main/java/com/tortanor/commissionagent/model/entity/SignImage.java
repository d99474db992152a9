/*
 * Pairs a signature image's file path with its Base64 text.
 */
package com.tortanor.commissionagent.model.entity;

public class SignImage {

    public String base64;
    public String filePath;

    /**
     * The parameters come in the order path, then base64, the reverse of the field order.
     */
    public SignImage(String filePath, String base64) {
        this.base64 = base64;
        this.filePath = filePath;
    }
}
