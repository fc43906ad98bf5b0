/*
 * Single callback that replaces BaseActivity's default back action for one screen.
 */
package base;

/**
 * Takes over the back press while its fragment is the top screen of a BaseActivity.
 */
public interface BackPressHandler {
    void handle();
}
