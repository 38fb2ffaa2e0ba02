/*
 * Immutable holder of one count, fixed at construction with no setter.
 */
package com.dalrerio.ydxs.event;

public class UpdateNoticeCntEvent {

    private int Cnt;

    public UpdateNoticeCntEvent(int cnt) {
        Cnt = cnt;
    }

    public int getCnt() {
        return Cnt;
    }
}
