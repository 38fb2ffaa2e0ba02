/*
 * Carries a single Code string, exposed through getCode and no setter.
 */
package com.dalrerio.ydxs.entity;

public class IdBean {

    private String Code;

    public String getCode() {
        return Code;
    }
}
