/*
 * Holds the runtime field annotation that EntityStore reflects over to build, fill and read its
 * tables; the private constructor keeps the holder from being instantiated.
 */
package annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Annotations read by app.db.EntityStore.
 */
public final class DatabaseAnnotation {

    private DatabaseAnnotation() {
    }

    /**
     * Marks a field as a column of its entity's table. type is the SQL column type; a %s in it is
     * replaced by maxLength (" VARCHAR(%s) " with 255 gives " VARCHAR(255) ").
     */
    @Retention(RetentionPolicy.RUNTIME)
    @Target(ElementType.FIELD)
    public @interface IDatabaseAnnotation {
        String type();

        /**
         * Has no default, so every use must give it even when type has no %s; String.format then
         * ignores it.
         */
        int maxLength();
    }
}
