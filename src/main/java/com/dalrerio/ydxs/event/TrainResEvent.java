package com.dalrerio.ydxs.event;

/**
 * A company library chosen to add a resource to.
 */
public class TrainResEvent {

    private String Code;

    public TrainResEvent(String code) {
        Code = code;
    }

    public String getCode() {
        return Code;
    }
}
