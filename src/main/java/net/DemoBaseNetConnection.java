package net;

import java.util.List;

import org.json.JSONObject;

import utils.JsonMapper;
import utils.Logger;

/**
 * Turns a JSON reply into a NetResult. Only status 1 counts as success, and entityType decides how
 * data is converted.
 */
public class DemoBaseNetConnection<T> extends HttpRequestTask {
    Class entityClass;
    private EntityType entityType;

    public enum EntityType {
        Object, List, Map, None
    }

    @Override
    protected NetResult parseResponse(String backJson) {
        NetResult result = new NetResult();
        // Malformed JSON, a missing status or data field, or a mapper failure all end in
        // RESPONSE_ERROR.
        try {
            JSONObject json = new JSONObject(backJson);
            int status = json.getInt("status");
            switch (status) {
                case 1:
                    result.status = NetResult.OPERATE_SUCCESS;
                    switch (entityType) {
                        case None:
                            break;
                        case Object:
                            result.data = JsonMapper.toObject(json.getJSONObject("data"), entityClass);
                            break;
                        case List:
                            result.data = JsonMapper.toList(json.getJSONArray("data"), entityClass);
                            break;
                        case Map:
                            result.data = JsonMapper.toMap(json.getJSONArray("data"), entityClass);
                            break;
                    }
                    break;
                // Any status other than 1 is a failure, and the whole reply object is kept in
                // extra for the caller.
                default:
                    result.status = NetResult.OPERATE_FAIL;
                    result.extra = json;
                    break;
            }
        } catch (Exception e) {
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
     * A timeout of 0 leaves the connection's default timeouts, and no varargs gives an empty
     * parameter list.
     */
    protected DemoBaseNetConnection() {
        super(false, false, null,
                null, null, null, null, 0);
    }
}
