/*
 * Mutable holder that pairs an int ID with a collected flag; the two default to 0 and false until
 * set.
 */
package com.dalrerio.ydxs.event;

public class TrainResCollectEvent {

    private int ID;
    private boolean IsCollect;

    public int getID() {
        return ID;
    }

    public void setID(int id) {
        ID = id;
    }

    public boolean isCollect() {
        return IsCollect;
    }

    public void setCollect(boolean collect) {
        IsCollect = collect;
    }
}
