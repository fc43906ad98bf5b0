/*
 * Since onEnter and onExit both run for every request, implementations can pair them for setup and
 * teardown such as a loading indicator.
 */
package app.contract;

import net.NetResult;

/**
 * Callback of one network request. The request task calls onEnter before it starts, then
 * onEnterWith when the reply's status is NetResult.OPERATE_SUCCESS or onExitWith otherwise, and
 * onExit last; all on the main thread.
 */
public interface LifecycleListener {
    void onEnter();

    void onEnterWith(NetResult result);

    void onExitWith(NetResult result);

    void onExit();
}
