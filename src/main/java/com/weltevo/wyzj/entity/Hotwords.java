/*
 * Wraps one words string, exposed only through getWords.
 */
package com.weltevo.wyzj.entity;

public class Hotwords {
    private String words;

    public String getWords() {
        return words;
    }
}
