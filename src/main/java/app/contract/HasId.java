/*
 * Gives an entity's server id; EntityStore keeps one record per HasId class.
 */
package app.contract;

/**
 * An entity with a server id.
 */
public interface HasId {
    String getId();
}
