// Stand-in for the MVP framework com.jess.arms: where the request log lines go (obfuscated name of FormatPrinter).
package com.jess.arms.http.log;

public interface b_2 {
    void a(String line);
}
