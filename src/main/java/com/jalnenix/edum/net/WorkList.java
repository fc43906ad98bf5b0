/*
 * Sends work list requests to /api/work/getList through BaseNetConnection, asking for a list of
 * WorkEntity for the given listener. The constructor and listWithStar each map the Type to its
 * request string and pass the filters as alternating name and value strings. Nothing is kept after
 * execute is called.
 */
package com.jalnenix.edum.net;

import app.contract.LifecycleListener;
import com.jalnenix.edum.base.BaseNetConnection;
import com.jalnenix.edum.base.BaseNetConnection.EntityType;
import com.jalnenix.edum.entity.WorkEntity;

/**
 * Issues work list requests. Both entry points send the same pairs, except that listWithStar adds
 * a trailing "star" pair.
 */
public class WorkList {

    /**
     * Values for the "type" parameter: Work sends "1", Homework sends "2" and All sends an empty
     * string.
     */
    public enum Type {
        Work, Homework, All
    }

    /**
     * Constructing the object starts the request; the instance keeps no state. limit and page go
     * out as decimal text, so limit 20 and page 1 become "20" and "1".
     */
    public WorkList(String q, String activity_id, String user_id, String homework_id, String mode, Type type, int limit, int page, LifecycleListener listener) {
        // A null type leaves this null, which is a different value from the empty string sent for
        // All.
        String strType = null;
        // A switch on a null enum throws NullPointerException, so this check is required.
        if (type != null) {
            switch (type) {
                case Work:
                    strType = "1";
                    break;
                case Homework:
                    strType = "2";
                    break;
                case All:
                    strType = "";
                    break;
            }
        }
        // Arguments go in one String array as name and value pairs; null values, such as an absent
        // q, are passed as they are, and BaseNetConnection decides how they are sent.
        new BaseNetConnection<>(WorkEntity.class, EntityType.List,
                null, "/api/work/getList", false, listener, new String[]{
                "q", q,
                "activity_id", activity_id,
                "user_id", user_id,
                "homework_id", homework_id,
                "mode", mode,
                "type", strType,
                "limit", limit + "",
                "page", page + ""
        }).execute();
    }

    /**
     * Note the parameter order: limit and page come before type here, while the constructor takes
     * type first.
     */
    public static void listWithStar(String q, String activity_id, String user_id, String homework_id, String mode, int limit, int page, Type type, String star, LifecycleListener listener) {
        // Same mapping as in the constructor: Work gives 1, Homework 2, All an empty string, and
        // null stays null; keep the two copies in step so both calls send the same type values.
        String strType = null;
        if (type != null) {
            switch (type) {
                case Work:
                    strType = "1";
                    break;
                case Homework:
                    strType = "2";
                    break;
                case All:
                    strType = "";
                    break;
            }
        }
        // The star value is added as the last pair; the listener is set up for the same WorkEntity
        // list as in the constructor.
        new BaseNetConnection<>(WorkEntity.class, EntityType.List,
                null, "/api/work/getList", false, listener, new String[]{
                "q", q,
                "activity_id", activity_id,
                "user_id", user_id,
                "homework_id", homework_id,
                "mode", mode,
                "type", strType,
                "limit", limit + "",
                "page", page + "",
                "star", star
        }).execute();
    }
}
