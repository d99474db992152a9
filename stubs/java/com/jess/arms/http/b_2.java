// Stand-in for the MVP framework com.jess.arms: an app hook that may change each request before it is sent (obfuscated name of GlobalHttpHandler).
package com.jess.arms.http;

import okhttp3.Interceptor;
import okhttp3.Request;

public interface b_2 {
    Request a(Interceptor.Chain chain, Request request);
}
