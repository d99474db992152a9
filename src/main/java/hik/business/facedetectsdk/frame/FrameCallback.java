/*
 * Receives a detection score together with the image bytes it belongs to.
 */
package hik.business.facedetectsdk.frame;

public interface FrameCallback {
    void onFrame(float score, byte[] imageData);
}
