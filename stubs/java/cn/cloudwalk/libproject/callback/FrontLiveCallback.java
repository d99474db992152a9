// Stand-in for the CloudWalk face SDK (cn.cloudwalk.libproject): would receive the faces of a finished liveness check.
package cn.cloudwalk.libproject.callback;

public interface FrontLiveCallback {
    void onFrontLivessFinished(byte[] bestFace, String bestFaceSign, byte[] actionFace, String actionFaceSign,
                               byte[] clippedBestFace, boolean isServerLive);
}
