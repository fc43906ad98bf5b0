/*
 * Single-method callback that receives a float offset.
 */
package view;

public interface OffsetListener {
    void onOffset(float offset);
}
