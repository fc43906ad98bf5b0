/*
 * Single-method callback that receives a progress value as a float.
 */
package view;

public interface ProgressListener {
    public void onProgress(float progress);
}
