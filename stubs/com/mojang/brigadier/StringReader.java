// Stand-in for Brigadier's StringReader: a cursor over the command text.
package com.mojang.brigadier;

public class StringReader {
    private final String string;
    private int cursor;

    public StringReader(String string, int cursor) {
        this.string = string;
        this.cursor = cursor;
    }

    public int getCursor() {
        return cursor;
    }

    public String getRemaining() {
        String rest = string.substring(cursor);
        // Moves the cursor to the end, which Brigadier's getRemaining does not.
        cursor = string.length();
        return rest;
    }

    public String readUnquotedString() {
        int start = cursor;
        while (cursor < string.length() && string.charAt(cursor) != ' ') {
            cursor++;
        }
        return string.substring(start, cursor);
    }
}
