// Stand-in for the MVP framework com.jess.arms: global HTTP hook (obfuscated name of GlobalHttpHandler); no app sets one.
package com.jess.arms.http;

public interface b_2 {
}
