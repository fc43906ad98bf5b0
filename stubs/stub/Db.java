// Part of the stand-in backend (see StubServer): its in-memory tables and the seed loader.
package stub;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

/**
 * The stub server's in-memory tables: each is an insertion-ordered map from id to a row of text
 * fields. One id counter serves every table (works and threads must not share ids, since
 * favorites are deleted by target id alone).
 */
final class Db {
    /**
     * A row of text fields; a missing field reads as "".
     */
    static final class Row extends LinkedHashMap<String, String> {
        /**
         * A row from alternating names and values; a null value is stored as "".
         */
        static Row of(Object... namesAndValues) {
            Row row = new Row();
            for (int i = 0; i + 1 < namesAndValues.length; i += 2) {
                Object v = namesAndValues[i + 1];
                row.put((String) namesAndValues[i], v == null ? "" : String.valueOf(v));
            }
            return row;
        }

        String id() {
            return text("id");
        }

        String text(String field) {
            String v = get(field);
            return v == null ? "" : v;
        }

        /**
         * The field as a number; 0 when missing or not a number.
         */
        long number(String field) {
            try {
                return Long.parseLong(text(field).trim());
            } catch (NumberFormatException e) {
                return 0;
            }
        }

        boolean is(String field, String value) {
            return value != null && value.equals(get(field));
        }
    }

    private final Map<String, Map<String, Row>> tables = new HashMap<>();
    private long lastId = 1000;

    static long now() {
        return System.currentTimeMillis() / 1000;
    }

    Map<String, Row> table(String name) {
        return tables.computeIfAbsent(name, k -> new LinkedHashMap<>());
    }

    Row get(String table, String id) {
        return id == null ? null : table(table).get(id);
    }

    List<Row> all(String table) {
        return new ArrayList<>(table(table).values());
    }

    List<Row> where(String table, Predicate<Row> test) {
        List<Row> rows = new ArrayList<>();
        for (Row row : table(table).values()) {
            if (test.test(row)) {
                rows.add(row);
            }
        }
        return rows;
    }

    Row first(String table, Predicate<Row> test) {
        for (Row row : table(table).values()) {
            if (test.test(row)) {
                return row;
            }
        }
        return null;
    }

    int count(String table, Predicate<Row> test) {
        return where(table, test).size();
    }

    /**
     * Stores the row, giving it the next id and the current time (seconds) when it has none.
     */
    Row insert(String table, Row row) {
        if (row.id().isEmpty()) {
            row.put("id", String.valueOf(++lastId));
        }
        if (row.text("time_create").isEmpty()) {
            row.put("time_create", String.valueOf(now()));
        }
        table(table).put(row.id(), row);
        return row;
    }

    void delete(String table, String id) {
        table(table).remove(id);
    }

    int deleteWhere(String table, Predicate<Row> test) {
        List<Row> rows = where(table, test);
        for (Row row : rows) {
            table(table).remove(row.id());
        }
        return rows.size();
    }

    /**
     * Loads a seed file: one row per line, "table|field=value|field=value...", "#" starts a
     * comment line. Generated ids continue above the largest numeric id seen.
     */
    void load(Path seed) throws IOException {
        for (String line : Files.readAllLines(seed, StandardCharsets.UTF_8)) {
            line = line.trim();
            if (line.isEmpty() || line.startsWith("#")) {
                continue;
            }
            String[] parts = line.split("\\|");
            Row row = new Row();
            for (int i = 1; i < parts.length; i++) {
                int eq = parts[i].indexOf('=');
                if (eq > 0) {
                    row.put(parts[i].substring(0, eq).trim(), parts[i].substring(eq + 1).trim());
                }
            }
            insert(parts[0].trim(), row);
            lastId = Math.max(lastId, row.number("id"));
        }
    }
}
