/*
 * An immutable pair of a tag and a payload, both set once in the constructor. Receivers tell
 * notifications apart by the tag and must cast the Object payload themselves.
 */
package entities;

/**
 * A notification delivered to a fragment's onUpdate: a tag that says what happened and an
 * optional payload.
 */
public class NotifyUpdateEntity {
    private final String notifyTag;
    private final Object obj;

    public NotifyUpdateEntity(String notifyTag, Object obj) {
        this.notifyTag = notifyTag;
        this.obj = obj;
    }

    public String getNotifyTag() {
        return notifyTag;
    }

    public Object getObj() {
        return obj;
    }
}
