/*
 * Wraps a string and returns it unchanged from toMarshalling, with no quoting or escaping.
 */
package com.bravitor.account.jsbridge;

public class MarshallableObject implements Marshallable {

    private String mContent;

    public MarshallableObject(String content) {
        this.mContent = content;
    }

    @Override
    public String toMarshalling() {
        return mContent;
    }
}
