/*
 * Carries one keyword string, null until setKeyWord is called.
 */
package com.dalrerio.ydxs.event;

public class KeyWordEvent {

    private String KeyWord;

    public String getKeyWord() {
        return KeyWord;
    }

    public void setKeyWord(String keyWord) {
        KeyWord = keyWord;
    }
}
