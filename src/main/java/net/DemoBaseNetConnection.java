/*
 * Posts form pairs through HttpRequestTask and turns the JSON reply into a NetResult, mapping a
 * chosen part of it to entities of entityClass. The base task calls parseResponse on its
 * background thread, which delegates to the static parse that other code can also call directly.
 * prepareParams and handleResult do nothing, so the pairs go out as given and results reach only
 * the lifecycle listener.
 */
package net;

import java.util.List;

import org.json.JSONObject;

import app.contract.LifecycleListener;
import com.jalnenix.edum.base.BaseNetConnection.EntityType;

import utils.JsonMapper;
import utils.Logger;

public class DemoBaseNetConnection<T> extends HttpRequestTask {
    Class entityClass;
    private EntityType entityType;
    private String key;

    @Override
    protected NetResult parseResponse(String backJson) {
        return parse(backJson, entityClass, entityType, key);
    }

    /**
     * Also reads the replies of uploads. On success extra is the reply's data; with a key the
     * entity is data's member of that name, without one data itself. On failure message is the
     * raw reply text.
     */
    public static NetResult parse(String backJson, Class entityClass, EntityType entityType, String key) {
        NetResult result = new NetResult();
        try {
            JSONObject json = new JSONObject(backJson);
            int status = json.getInt("status");
            // Any status other than 1 counts as a failure; a missing or non-integer status throws
            // and ends in the catch below.
            switch (status) {
                case 1:
                    result.status = NetResult.OPERATE_SUCCESS;
                    result.extra = json.opt("data");
                    // Example: with key "items" the entity is read from json.data.items; with a
                    // null key it is read from json.data.
                    JSONObject source = key == null ? json : json.getJSONObject("data");
                    String member = key == null ? "data" : key;
                    // A null entityType throws here and is reported as RESPONSE_ERROR.
                    switch (entityType) {
                        case None:
                            break;
                        case Object:
                            result.data = JsonMapper.toObject(source.getJSONObject(member), entityClass);
                            break;
                        case List:
                            result.data = JsonMapper.toList(source.getJSONArray(member), entityClass);
                            break;
                        case Map:
                            result.data = JsonMapper.toMap(source.getJSONArray(member), entityClass);
                            break;
                    }
                    break;
                // On failure extra holds the parsed JSON object, so callers can read its fields
                // without parsing again.
                default:
                    result.status = NetResult.OPERATE_FAIL;
                    result.extra = json;
                    result.message = backJson;
                    break;
            }
        } catch (Exception e) {
            // Malformed JSON, a missing data member or a mapping error all end here; message and
            // data stay null, while extra may already hold data from the success branch.
            Logger.logException(DemoBaseNetConnection.class, e);
            result.status = NetResult.RESPONSE_ERROR;
        }
        return result;
    }

    @Override
    protected void prepareParams(List<String> params) {
    }

    @Override
    protected void handleResult(NetResult result) {
    }

    /**
     * A task built this way has no URL, method or charset; if it ran, the switch on the null
     * method would throw inside performRequest and yield a result still at CONNECT_FAIL.
     */
    protected DemoBaseNetConnection() {
        super(false, false, null,
                null, null, null, null, 0);
    }

    /**
     * Posts the pairs to url, values URL-encoded as UTF-8.
     */
    protected DemoBaseNetConnection(String url, LifecycleListener callback, Class entityClass, EntityType entityType,
                                    String key, String... params) {
        // Plain HTTP with no connection hook, and timeout 0 keeps the connection's own timeouts.
        super(false, true, "UTF-8", url, NetParams.HttpMethod.Post, null, callback, 0, params);
        this.entityClass = entityClass;
        this.entityType = entityType;
        this.key = key;
    }
}
