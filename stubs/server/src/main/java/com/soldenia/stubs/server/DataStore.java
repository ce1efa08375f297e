/*
 * Stand-in for the app's backend, which can't be had here (see stubs/server/README.md).
 */
package com.soldenia.stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The server's in-memory data: named tables of JSON rows (doctors, hospitals, departments, experts, patients,
 * orders, registrations, inquiries, servicePackages ...), loaded from a seed file. Each top-level array of the
 * seed is a table. Handlers read and change the rows; a test may do the same through {@link StubServer#store()}.
 *
 * <p>Dates in the seed may be written relative to the day the seed is loaded, so that "today" stays today:
 * a string "today", "today+N" or "today-N", optionally followed by a time (" 09:30:00"), becomes
 * yyyy-MM-dd[ time].
 */
public final class DataStore {

    public static final String DEFAULT_SEED = "seed.json";

    private static final Pattern RELATIVE_DATE = Pattern.compile("^today(?:([+-])(\\d+))?( .*)?$");

    private final Map<String, List<JsonObject>> tables = new LinkedHashMap<>();

    private DataStore() {
    }

    /** The seed shipped in the jar (src/main/resources/seed.json). */
    public static DataStore fromClasspath() {
        InputStream in = DataStore.class.getClassLoader().getResourceAsStream(DEFAULT_SEED);
        if (in == null) {
            throw new IllegalStateException(DEFAULT_SEED + " is not on the class path");
        }
        try (Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            return load(reader, LocalDate.now());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public static DataStore fromFile(Path seed) {
        try (Reader reader = Files.newBufferedReader(seed, StandardCharsets.UTF_8)) {
            return load(reader, LocalDate.now());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    static DataStore load(Reader reader, LocalDate today) {
        JsonElement root = JsonParser.parseReader(reader);
        if (!root.isJsonObject()) {
            throw new IllegalArgumentException("the seed must be a JSON object of tables");
        }
        DataStore store = new DataStore();
        for (Map.Entry<String, JsonElement> table : root.getAsJsonObject().entrySet()) {
            if (!table.getValue().isJsonArray()) {
                throw new IllegalArgumentException("seed table " + table.getKey() + " is not an array");
            }
            List<JsonObject> rows = new ArrayList<>();
            for (JsonElement row : table.getValue().getAsJsonArray()) {
                if (!row.isJsonObject()) {
                    throw new IllegalArgumentException("a row of seed table " + table.getKey() + " is not an object");
                }
                rows.add(resolveDates(row, today).getAsJsonObject());
            }
            store.tables.put(table.getKey(), rows);
        }
        return store;
    }

    private static JsonElement resolveDates(JsonElement element, LocalDate today) {
        if (element.isJsonObject()) {
            JsonObject copy = new JsonObject();
            for (Map.Entry<String, JsonElement> member : element.getAsJsonObject().entrySet()) {
                copy.add(member.getKey(), resolveDates(member.getValue(), today));
            }
            return copy;
        }
        if (element.isJsonArray()) {
            JsonArray copy = new JsonArray();
            for (JsonElement item : element.getAsJsonArray()) {
                copy.add(resolveDates(item, today));
            }
            return copy;
        }
        if (element.isJsonPrimitive() && element.getAsJsonPrimitive().isString()) {
            Matcher m = RELATIVE_DATE.matcher(element.getAsString());
            if (m.matches()) {
                long days = m.group(2) == null ? 0 : Long.parseLong(m.group(2));
                LocalDate date = "-".equals(m.group(1)) ? today.minusDays(days) : today.plusDays(days);
                return new JsonPrimitive(date + (m.group(3) == null ? "" : m.group(3)));
            }
        }
        return element;
    }

    /** The day the counts of "today" refer to. */
    public LocalDate today() {
        return LocalDate.now();
    }

    /** A snapshot of the table's rows (the rows themselves are the stored ones); empty for an unknown table. */
    public synchronized List<JsonObject> list(String table) {
        return new ArrayList<>(tables.getOrDefault(table, List.of()));
    }

    public synchronized List<JsonObject> where(String table, Predicate<JsonObject> test) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject row : tables.getOrDefault(table, List.of())) {
            if (test.test(row)) {
                found.add(row);
            }
        }
        return found;
    }

    public synchronized int count(String table, Predicate<JsonObject> test) {
        return where(table, test).size();
    }

    /** The first row that passes, or null. */
    public synchronized JsonObject first(String table, Predicate<JsonObject> test) {
        List<JsonObject> found = where(table, test);
        return found.isEmpty() ? null : found.get(0);
    }

    public synchronized JsonObject add(String table, JsonObject row) {
        tables.computeIfAbsent(table, name -> new ArrayList<>()).add(row);
        return row;
    }

    /** Removes the rows that pass; returns how many went. */
    public synchronized int remove(String table, Predicate<JsonObject> test) {
        List<JsonObject> rows = tables.get(table);
        if (rows == null) {
            return 0;
        }
        int before = rows.size();
        rows.removeIf(test);
        return before - rows.size();
    }

    /** One more than the largest numeric value of idField in the table (1 for an empty table). */
    public synchronized long nextId(String table, String idField) {
        long max = 0;
        for (JsonObject row : tables.getOrDefault(table, List.of())) {
            Long id = Rows.longOf(row, idField);
            if (id != null && id > max) {
                max = id;
            }
        }
        return max + 1;
    }
}
