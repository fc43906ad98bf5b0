/*
 * Adapts the shared request class to the app's server. The constructors build the full URL and
 * pass on the mapping details, prepareParams adds the user token when asked for, and handleResult
 * shows a failure toast unless the request is silent. showFailure is shared with the multipart
 * upload class, so both report failures in the same way. The token is read from UserEntity.token
 * when parameters are prepared, not when the request is built.
 */
package com.jalnenix.edum.base;

import android.widget.Toast;

import com.galrolor.baselibrary.config.BaseConstant;
import com.jalnenix.edum.R;
import com.jalnenix.edum.entity.UserEntity;

import org.json.JSONObject;

import java.util.List;

import app.contract.LifecycleListener;
import net.DemoBaseNetConnection;
import net.NetResult;
import obj.CApplication;

/**
 * One request to the app's server (BaseConstant.SERVER_URL + path), started by execute(). The
 * reply is read by DemoBaseNetConnection.parse: data becomes the entity, list or map that
 * EntityType names, extra holds data itself, and a failure keeps the raw reply in message.
 */
public class BaseNetConnection<T> extends DemoBaseNetConnection<T> {
    /**
     * How the reply's data (or its member named by key) is mapped: one entity, a list, a map keyed
     * by id, or not at all.
     */
    public enum EntityType {
        Object, List, Map, None
    }

    /**
     * Fixed at construction; the token value itself is read later, in prepareParams.
     */
    private final boolean token;
    /**
     * False by default, so failures show a message unless setSilent(true) is called before the
     * reply arrives.
     */
    private boolean silent;

    /**
     * @param key   the member of data that holds the entity; null for data itself
     * @param token whether the logged-in user's token is sent along
     * @param params alternating keys and values; a pair with a null value is not sent
     */
    public BaseNetConnection(Class<T> entityClass, EntityType entityType, String key, String path, boolean token,
                             LifecycleListener listener, String... params) {
        // The full URL is built once, here.
        super(BaseConstant.SERVER_URL + path, listener, entityClass, entityType, key, params);
        this.token = token;
    }

    /**
     * A request whose reply is not mapped; callers read extra.
     */
    public BaseNetConnection(String path, boolean token, LifecycleListener listener, String... params) {
        // The entity class and key are null because nothing is mapped.
        this(null, EntityType.None, null, path, token, listener, params);
    }

    /**
     * A silent request shows no message when it fails; its listener still hears of the failure.
     */
    public void setSilent(boolean silent) {
        this.silent = silent;
    }

    @Override
    protected void prepareParams(List<String> params) {
        // With no logged-in user the token is null and the pair is left out, even when token is
        // true.
        if (token && UserEntity.token != null) {
            params.add("user_token");
            params.add(UserEntity.token);
        }
    }

    @Override
    protected void handleResult(NetResult result) {
        // Runs for every result; showFailure itself returns early on success.
        if (!silent) {
            showFailure(result);
        }
    }

    /**
     * Tells the user why a request failed: the server's own message, or that the server could not
     * be reached or read.
     */
    static void showFailure(NetResult result) {
        String text = null;
        switch (result.status) {
            case NetResult.OPERATE_SUCCESS:
                return;
            case NetResult.OPERATE_FAIL:
                // Only a JSON object reply can carry a message. optString with a null fallback
                // leaves text null when "message" is missing, and then no toast appears.
                if (result.extra instanceof JSONObject) {
                    text = ((JSONObject) result.extra).optString("message", null);
                }
                break;
            case NetResult.RESPONSE_ERROR:
                text = CApplication.getInstance().getString(R.string.base_net_response_error);
                break;
            // Any status other than the three above gets the generic cannot-connect text.
            default:
                text = CApplication.getInstance().getString(R.string.base_net_connect_fail);
                break;
        }
        // An empty server message shows nothing, the same as a missing one.
        if (text != null && text.length() > 0) {
            Toast.makeText(CApplication.getInstance(), text, Toast.LENGTH_SHORT).show();
        }
    }
}
