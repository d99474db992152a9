// Stand-in for the MVP framework com.jess.arms: creates Retrofit services once and hands them out from a cache (obfuscated name of RepositoryManager).
package com.jess.arms.b;

import com.jess.arms.integration.IRepositoryManager;

import javax.inject.Provider;

import retrofit2.Retrofit;

public class l implements IRepositoryManager {
    private final Provider<Retrofit> retrofit;
    private final com.jess.arms.b.a.a_2<String, Object> services;

    l(Provider<Retrofit> retrofit, com.jess.arms.b.a.a_2.a_3 cacheFactory) {
        this.retrofit = retrofit;
        this.services = cacheFactory.a(150);
    }

    @Override
    public synchronized <T> T obtainRetrofitService(Class<T> service) {
        Object cached = services.a(service.getName());
        if (cached == null) {
            cached = retrofit.get().create(service);
            services.a(service.getName(), cached);
        }
        return service.cast(cached);
    }
}
