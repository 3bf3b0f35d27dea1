/*
 * Wraps a string so that it is emitted as a single-quoted string literal.
 */
package com.bravitor.account.jsbridge;

public class MarshallableString implements Marshallable {

    private String mContent;

    public MarshallableString(String content) {
        this.mContent = content;
    }

    @Override
    public String toMarshalling() {
        // Backslashes are escaped first so the added escapes aren't doubled; null content becomes
        // the quoted text 'null'.
        return "'" + String.valueOf(mContent).replace("\\", "\\\\").replace("'", "\\'")
                .replace("\n", "\\n").replace("\r", "\\r") + "'";
    }
}
