/*
 * Gives entities a context taken from the application singleton and a reflective copy of public
 * fields from another instance. It also offers two small helpers: SqliteMapping hands the entity
 * to EntityStore, and ViewMapping reads entity properties by reflection and writes them into views
 * found through ViewUtil. Each getSqliteMapping or getViewMapping call builds a new helper that
 * holds only a reference to the entity, so the helper always sees the entity's current values.
 */
package obj;

import android.content.Context;
import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Member;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

import app.db.EntityStore;
import utils.Logger;
import utils.ViewUtil;
import view.CImageView;

/**
 * Base of the app's entities: their context, copying from another entity, storage in SQLite and
 * binding to views.
 */
public class CBaseEntity {

    /**
     * The application context, for the resources entity getters read (entities are made by new
     * and by the JSON mapper, never with a context).
     */
    public Context getContext() {
        // Must not run before the application object is constructed, because getInstance is null
        // until then.
        return CApplication.getInstance().getAppContext();
    }

    /**
     * Copies the public field values of source into this entity, so that this object (the one a
     * list or screen holds) shows the newer data. source must be of this entity's class or a
     * subclass of it.
     */
    public void fill(Object source) {
        // getFields returns public fields, inherited ones included. Static fields are skipped
        // because they are shared rather than per entity, and final fields are skipped because
        // they cannot be set.
        for (Field field : getClass().getFields()) {
            if (Modifier.isStatic(field.getModifiers()) || Modifier.isFinal(field.getModifiers())) {
                continue;
            }
            try {
                // field.get(source) throws IllegalArgumentException when source does not have the
                // field, which is why source must be this class or a subclass. Values are copied
                // by reference, so a list or other object ends up shared by both entities.
                field.set(this, field.get(source));
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    public SqliteMapping getSqliteMapping() {
        return new SqliteMapping(this);
    }

    public ViewMapping getViewMapping() {
        return new ViewMapping(this);
    }

    /**
     * This entity's row in app.db.EntityStore (columns: the fields annotated with
     * IDatabaseAnnotation).
     */
    public static class SqliteMapping {
        private final CBaseEntity entity;

        SqliteMapping(CBaseEntity entity) {
            this.entity = entity;
        }

        public void save() {
            EntityStore.save(entity);
        }

        /**
         * Fills the entity from its stored row; false when there is none or every column of it is
         * empty.
         */
        public boolean load() {
            return EntityStore.load(entity);
        }

        public void delete() {
            EntityStore.delete(entity);
        }
    }

    /**
     * Puts the entity's property values on views, matched as described in utils.ViewUtil: a
     * TextView gets the value as text (a CharSequence as it is, null as ""), a CImageView loads a
     * non-empty String value as a URL (http or https) or else a file path; other views are left
     * alone.
     */
    public static class ViewMapping {
        private final CBaseEntity entity;

        ViewMapping(CBaseEntity entity) {
            this.entity = entity;
        }

        /**
         * Binds onto a view map made by ViewUtil.createViewMap or ViewHolder.getViewMap.
         */
        public void apply(SparseArray<Object> viewMap) {
            // Each entry maps a view id to its view. The id's resource name selects the entity
            // property whose value the view shows.
            for (int i = 0; i < viewMap.size(); i++) {
                View view = (View) viewMap.valueAt(i);
                String name = ViewUtil.getIdName(view, viewMap.keyAt(i));
                // A view whose id has no name, or whose name matches no field or getter of the
                // entity class, is left untouched.
                Member property = name == null ? null : ViewUtil.findProperty(entity.getClass(), name);
                if (property != null) {
                    bindValue(view, read(property));
                }
            }
        }

        /**
         * Builds the view map of root for this entity's class and binds onto it.
         */
        public void bind(View root) {
            apply(ViewUtil.createViewMap(root, entity.getClass()));
        }

        /**
         * property is a Method invoked with no arguments or a Field, as returned by
         * ViewUtil.findProperty. Access errors become unchecked exceptions.
         */
        private Object read(Member property) {
            try {
                if (property instanceof Method) {
                    return ((Method) property).invoke(entity);
                }
                return ((Field) property).get(entity);
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            } catch (InvocationTargetException e) {
                // a getter that cannot give its value yet (e.g. a part not loaded) shows nothing
                Throwable cause = e.getCause();
                // Errors are rethrown unchanged. Any other exception from the getter is logged,
                // and the view then receives null, which a TextView shows as empty text.
                if (cause instanceof Error) {
                    throw (Error) cause;
                }
                Logger.logException(entity.getClass(), (Exception) cause);
                return null;
            }
        }

        private static void bindValue(View view, Object value) {
            if (view instanceof CImageView) {
                // An empty or non-String value leaves the image as it was; the view is not
                // cleared.
                if (value instanceof String && !((String) value).isEmpty()) {
                    String source = (String) value;
                    if (source.startsWith("http://") || source.startsWith("https://")) {
                        ((CImageView) view).loadUrl(source);
                    } else {
                        ((CImageView) view).loadFile(source);
                    }
                }
            } else if (view instanceof TextView) {
                // A CharSequence keeps its spans. Any other value goes through String.valueOf, so
                // for example an Integer 5 shows as "5".
                if (value instanceof CharSequence) {
                    ((TextView) view).setText((CharSequence) value);
                } else {
                    ((TextView) view).setText(value == null ? "" : String.valueOf(value));
                }
            }
        }
    }
}
