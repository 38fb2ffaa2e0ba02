package com.dalrerio.ydxs.entity;

/**
 * A scanned QR code as the server reads it.
 */
public class CaptureBean {

    private String CodeType;
    private String Data;

    public String getCodeType() {
        return CodeType;
    }

    public String getData() {
        return Data;
    }
}
