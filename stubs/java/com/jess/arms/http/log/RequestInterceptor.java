// Stand-in for the MVP framework com.jess.arms: the OkHttp interceptor that logs requests and replies at the configured level.
package com.jess.arms.http.log;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class RequestInterceptor implements Interceptor {
    public enum Level {
        NONE, REQUEST, RESPONSE, ALL
    }

    private final b_2 printer;
    private final Level level;

    public RequestInterceptor(b_2 printer, Level level) {
        this.printer = printer;
        this.level = level;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        if (level == Level.REQUEST || level == Level.ALL) {
            printer.a("--> " + request.method() + " " + request.url());
        }
        long start = System.nanoTime();
        // Only method, URL, code and time are logged; MVPArms also prints headers and bodies.
        Response response = chain.proceed(request);
        if (level == Level.RESPONSE || level == Level.ALL) {
            printer.a("<-- " + response.code() + " " + request.url() + " ("
                    + (System.nanoTime() - start) / 1000000 + " ms)");
        }
        return response;
    }
}
