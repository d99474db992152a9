package com.tortanor.commissionagent.ocr;

/**
 * Settings of the ID-card OCR and face-liveness SDKs.
 */
public class OcrConfig {
    /**
     * The SDKs' licence key. This build holds none, so the SDKs refuse to run until a valid
     * licence is put here.
     */
    public static final String encodedKey = "";
}
