// Stand-in for the CloudWalk face SDK (cn.cloudwalk.libproject): the vendor's server-side liveness check, which cannot be reached: it always answers failure.
package cn.cloudwalk.libproject.net;

import org.json.JSONObject;

public class HttpManager {
    public interface DataCallBack {
        void requestSucess(JSONObject result);

        void requestFailure(String message);
    }

    public static void cwFaceSerLivess(String url, String appKey, String secret, String faceData, DataCallBack callBack) {
        callBack.requestFailure("活体检测服务不可用");
    }
}
