// Stand-in for the MVP framework com.jess.arms: hands out Retrofit services (obfuscated name of IRepositoryManager).
package com.jess.arms.b;

import com.jess.arms.integration.IRepositoryManager;

public interface j extends IRepositoryManager {
    default <T> T a(Class<T> service) {
        return obtainRetrofitService(service);
    }
}
