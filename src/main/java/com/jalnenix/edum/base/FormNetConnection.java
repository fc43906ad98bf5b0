/*
 * Sends form fields and files to the app's server through the multipart upload task, adding the
 * user token as a text field when asked for. The reply goes through the same parser as plain
 * requests but with no mapping. Failures always raise the shared toast, because there is no silent
 * option here.
 */
package com.jalnenix.edum.base;

import com.galrolor.baselibrary.config.BaseConstant;
import com.jalnenix.edum.entity.UserEntity;

import java.io.File;
import java.util.Map;

import app.contract.ExtendedLifecycleListener;
import net.DemoBaseNetConnection;
import net.MultipartUploadTask;
import net.NetResult;

/**
 * A multipart upload to the app's server (BaseConstant.SERVER_URL + path), started by execute().
 * The reply is read like a BaseNetConnection of EntityType.None: callers read extra.
 */
public class FormNetConnection extends MultipartUploadTask {
    /**
     * Whether prepareTextParams adds user_token; fixed at construction.
     */
    private final boolean token;

    /**
     * @param fields text parts, may be null
     * @param files  file parts by field name, may be null
     * @param token  whether the logged-in user's token is sent as a text part
     */
    public FormNetConnection(String path, boolean token, Map<String, String> fields, Map<String, File> files,
                             ExtendedLifecycleListener listener) {
        super(BaseConstant.SERVER_URL + path, fields, files, listener);
        this.token = token;
    }

    @Override
    protected NetResult parseResponse(String backJson) {
        // No entity class, type None and no key, so data is left unmapped.
        return DemoBaseNetConnection.parse(backJson, null, BaseNetConnection.EntityType.None, null);
    }

    @Override
    protected void prepareTextParams(Map<String, String> textParams) {
        if (token && UserEntity.token != null) {
            // put replaces any user_token already present in textParams.
            textParams.put("user_token", UserEntity.token);
        }
    }

    @Override
    protected void handleResult(NetResult result) {
        BaseNetConnection.showFailure(result);
    }
}
