/*
 * Stand-in for the app's backend, which can't be had here (see stubs/server/README.md).
 */
package com.soldenia.stubs.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.format.DateTimeParseException;

/** Reading the members of a stored row; an absent, null or unreadable member reads as null. */
public final class Rows {

    private Rows() {
    }

    public static String str(JsonObject row, String name) {
        JsonElement value = row.get(name);
        return value == null || value.isJsonNull() || !value.isJsonPrimitive() ? null : value.getAsString();
    }

    public static Long longOf(JsonObject row, String name) {
        String value = str(row, name);
        if (value == null) {
            return null;
        }
        try {
            return Long.parseLong(value.trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    public static Integer intOf(JsonObject row, String name) {
        Long value = longOf(row, name);
        return value == null ? null : value.intValue();
    }

    /** The date of a "yyyy-MM-dd" or "yyyy-MM-dd HH:mm[:ss]" member. */
    public static LocalDate dateOf(JsonObject row, String name) {
        String value = str(row, name);
        if (value == null || value.length() < 10) {
            return null;
        }
        try {
            return LocalDate.parse(value.substring(0, 10));
        } catch (DateTimeParseException e) {
            return null;
        }
    }

    public static boolean is(JsonObject row, String name, long expected) {
        Long value = longOf(row, name);
        return value != null && value == expected;
    }
}
