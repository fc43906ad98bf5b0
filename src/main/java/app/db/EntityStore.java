/*
 * Maps the public annotated fields of entity classes to SQLite tables and back. Every public
 * method is static and synchronized on the class, and each goes through table(), which opens the
 * database and creates the class's table once per open before any query. columns() and selection()
 * give the same field order within one call, so cursor index i+1 holds field i and index 0 the
 * rowid. rowIds links entity objects to rows across calls, tying queryAll and load to later save
 * and delete.
 */
package app.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

import annotations.DatabaseAnnotation.IDatabaseAnnotation;
import app.contract.HasId;
import obj.CApplication;

/**
 * The app's SQLite store of entities, in one database file of the application. Each entity class
 * has a table named like the class whose columns are its fields annotated with
 * IDatabaseAnnotation; the table is created on its first use. The database opens on demand and
 * stays open until closeDatabase().
 *
 * An entity that has an id of its own (HasId, e.g. UserEntity) is kept as the one stored record of
 * its class: saving it replaces whatever was stored. Other entities (e.g. SearchHistoryEntity) are
 * rows: saving a new one appends a row, and the store remembers the hidden row id of each entity it
 * has saved or read, which later saves update and delete removes.
 */
public class EntityStore {
    private static final String DATABASE_NAME = "entity_store.db";

    /**
     * Shared handle for all callers and null while closed; it is only touched under the class
     * lock, since every path to it is synchronized.
     */
    private static SQLiteDatabase database;
    /**
     * Classes whose CREATE TABLE has run on the current handle, so the statement runs once per
     * class per open.
     */
    private static final Set<Class<?>> tables = new HashSet<>();
    /**
     * Keys compare by the entity's equals and hashCode, and an entry disappears once its entity is
     * no longer strongly reachable, so entities the caller drops leave no links behind.
     */
    private static final Map<Object, Long> rowIds = new WeakHashMap<>();

    public static synchronized void openDatabase() {
        if (database == null) {
            Context context = CApplication.getInstance().getAppContext();
            database = context.openOrCreateDatabase(DATABASE_NAME, Context.MODE_PRIVATE, null);
            // the file may be new, so every table is checked again on its first use
            tables.clear();
        }
    }

    public static synchronized void closeDatabase() {
        if (database != null) {
            // Setting null lets the next call reopen through openDatabase; rowIds is kept, as
            // rowids belong to the file, not the handle.
            database.close();
            database = null;
        }
    }

    /**
     * The rows of cls's table that match where (SQL, null for all), sorted by orderBy (SQL, null
     * for storage order).
     */
    public static synchronized <T> List<T> queryAll(Class<T> cls, String where, String orderBy) {
        SQLiteDatabase db = table(cls);
        List<Field> columns = columns(cls);
        List<T> result = new ArrayList<>();
        // where goes in without selection arguments, so callers write any values into the SQL text
        // themselves.
        Cursor cursor = db.query(quote(cls.getSimpleName()), selection(columns), where, null, null, null, orderBy);
        try {
            while (cursor.moveToNext()) {
                T entity = newEntity(cls);
                read(cursor, columns, entity);
                // Column 0 is the rowid from selection(); recording it makes a later save of this
                // object update the same row instead of appending.
                rowIds.put(entity, cursor.getLong(0));
                result.add(entity);
            }
        } finally {
            // Closed in finally so a reflection failure in read() does not leave the cursor open.
            cursor.close();
        }
        return result;
    }

    public static synchronized void save(Object entity) {
        Class<?> cls = entity.getClass();
        SQLiteDatabase db = table(cls);
        String table = quote(cls.getSimpleName());
        ContentValues values = values(columns(cls), entity);
        Long rowId = rowIds.get(entity);
        // One record per HasId class: all rows are deleted and the entity inserted inside a
        // transaction, so a failing insertOrThrow rolls the delete back and the old record
        // survives.
        if (entity instanceof HasId) {
            db.beginTransaction();
            try {
                db.delete(table, null, null);
                rowIds.put(entity, db.insertOrThrow(table, null, values));
                db.setTransactionSuccessful();
            } finally {
                db.endTransaction();
            }
        } else if (rowId != null) {
            // An entity saved or read before rewrites its own row, keeping its rowid.
            db.update(table, values, "rowid = ?", new String[]{String.valueOf(rowId)});
        } else {
            // A first save appends; two new SearchHistoryEntity objects saved in turn give two
            // rows, each with its own remembered rowid.
            rowIds.put(entity, db.insertOrThrow(table, null, values));
        }
    }

    /**
     * Fills entity from the stored record of its class (the newest row where there are several).
     * Returns false when nothing is stored or every column of it is empty (null or empty text).
     */
    public static synchronized boolean load(Object entity) {
        Class<?> cls = entity.getClass();
        SQLiteDatabase db = table(cls);
        List<Field> columns = columns(cls);
        // Ordering by rowid DESC with limit "1" picks the row with the highest rowid.
        Cursor cursor = db.query(quote(cls.getSimpleName()), selection(columns), null, null, null, null, "rowid DESC", "1");
        try {
            if (!cursor.moveToFirst()) {
                return false;
            }
            // The entity is filled and its rowid recorded even when the method then returns false.
            read(cursor, columns, entity);
            rowIds.put(entity, cursor.getLong(0));
            // getString gives a stored integer as its text, so a long column holding 0 reads as
            // "0" and counts as filled.
            for (int i = 1; i <= columns.size(); i++) {
                if (!cursor.isNull(i) && !cursor.getString(i).isEmpty()) {
                    return true;
                }
            }
            return false;
        } finally {
            cursor.close();
        }
    }

    /**
     * Deletes the row that entity was saved to or read from; an entity that never was has none.
     */
    public static synchronized void delete(Object entity) {
        // The link is removed first, so a second delete of the same object does nothing.
        Long rowId = rowIds.remove(entity);
        if (rowId != null) {
            // table() runs first, so deleting from a class not yet used in this open creates its
            // table.
            table(entity.getClass()).delete(quote(entity.getClass().getSimpleName()), "rowid = ?",
                    new String[]{String.valueOf(rowId)});
        }
    }

    private static SQLiteDatabase table(Class<?> cls) {
        openDatabase();
        if (!tables.contains(cls)) {
            StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ")
                    .append(quote(cls.getSimpleName())).append(" (");
            List<Field> columns = columns(cls);
            for (int i = 0; i < columns.size(); i++) {
                Field field = columns.get(i);
                IDatabaseAnnotation column = field.getAnnotation(IDatabaseAnnotation.class);
                if (i > 0) {
                    sql.append(", ");
                }
                // Each column is the quoted field name and its formatted type, e.g. field title
                // with type " TEXT " gives "title" TEXT, trim dropping the padding.
                sql.append(quote(field.getName())).append(' ')
                        .append(String.format(column.type(), column.maxLength()).trim());
            }
            database.execSQL(sql.append(")").toString());
            tables.add(cls);
        }
        return database;
    }

    private static List<Field> columns(Class<?> cls) {
        List<Field> columns = new ArrayList<>();
        // getFields lists public fields only, inherited ones included, so a private annotated
        // field never becomes a column.
        for (Field field : cls.getFields()) {
            if (field.isAnnotationPresent(IDatabaseAnnotation.class)) {
                columns.add(field);
            }
        }
        return columns;
    }

    /**
     * rowid first, then the columns.
     */
    private static String[] selection(List<Field> columns) {
        // Fields a and b give {rowid, "a", "b"}; read() relies on this offset of one.
        String[] selection = new String[columns.size() + 1];
        selection[0] = "rowid";
        for (int i = 0; i < columns.size(); i++) {
            selection[i + 1] = quote(columns.get(i).getName());
        }
        return selection;
    }

    private static ContentValues values(List<Field> columns, Object entity) {
        ContentValues values = new ContentValues();
        try {
            for (Field field : columns) {
                // Field.get boxes primitives, so a long field arrives as Long and is stored as an
                // integer; any other value, e.g. an Integer 5, is stored as the text "5".
                Object value = field.get(entity);
                String name = field.getName();
                if (value == null) {
                    values.putNull(name);
                } else if (value instanceof Long) {
                    values.put(name, (Long) value);
                } else {
                    values.put(name, value.toString());
                }
            }
        } catch (IllegalAccessException e) {
            // Rethrown unchecked so the public methods need no throws clause.
            throw new IllegalStateException(e);
        }
        return values;
    }

    private static void read(Cursor cursor, List<Field> columns, Object entity) {
        try {
            for (int i = 0; i < columns.size(); i++) {
                Field field = columns.get(i);
                int index = i + 1;
                // Only primitive long fields are read as integers; every other field is given a
                // String, so its type must accept one or field.set throws.
                if (field.getType() == long.class) {
                    // a long column is never saved as null
                    field.set(entity, cursor.getLong(index));
                } else {
                    field.set(entity, cursor.getString(index));
                }
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static <T> T newEntity(Class<T> cls) {
        try {
            // Needs an accessible no-argument constructor; queryAll creates one entity per row
            // with it.
            return cls.newInstance();
        } catch (InstantiationException | IllegalAccessException e) {
            throw new IllegalArgumentException("cannot create " + cls.getName(), e);
        }
    }

    private static String quote(String name) {
        // Double quotes make an SQL identifier, so a class or field named like an SQL keyword
        // still works as a table or column.
        return "\"" + name + "\"";
    }
}
