// Stand-in for the MVP framework com.jess.arms: the OkHttp interceptor that applies the global HTTP hook and logs requests.
package com.jess.arms.http.log;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class RequestInterceptor implements Interceptor {
    public enum Level {
        NONE, REQUEST, RESPONSE, ALL
    }

    private final com.jess.arms.http.b_2 handler;
    private final b_2 printer;
    private final Level level;

    public RequestInterceptor(com.jess.arms.http.b_2 handler, b_2 printer, Level level) {
        this.handler = handler;
        this.printer = printer;
        this.level = level;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        if (handler != null) request = handler.a(chain, request);
        if (level == Level.REQUEST || level == Level.ALL) {
            printer.a("--> " + request.method() + " " + request.url());
        }
        long start = System.nanoTime();
        Response response = chain.proceed(request);
        if (level == Level.RESPONSE || level == Level.ALL) {
            printer.a("<-- " + response.code() + " " + request.url() + " ("
                    + (System.nanoTime() - start) / 1000000 + " ms)");
        }
        return response;
    }
}
