/*
 * Carries one account code, null until setAccountCode fills it.
 */
package com.dalrerio.ydxs.event;

public class RegisterFinishEvent {

    private String AccountCode;

    public String getAccountCode() {
        return AccountCode;
    }

    public void setAccountCode(String accountCode) {
        AccountCode = accountCode;
    }
}
