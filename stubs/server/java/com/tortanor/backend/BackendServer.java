// Stand-in for the app's backend servers: answers the app's fixed API hosts over HTTPS on 127.0.0.1:443 and its image hosts over HTTP on 127.0.0.1:80.
package com.tortanor.backend;

import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.concurrent.Executors;

/**
 * Start: {@code mvn -q -ntp compile exec:java} from the project folder (ports 80 and 443 need root).
 * Properties: backend.seed (seed data, default stubs/server/seed.json), backend.hosts (the hosts
 * the certificate names, default stubs/server/hosts), backend.dir (key store, trust store and log
 * folder, default target/server).
 */
public class BackendServer {

    public static void main(String[] args) throws Exception {
        System.setProperty("java.awt.headless", "true");
        Path seed = Paths.get(System.getProperty("backend.seed", "stubs/server/seed.json"));
        Path hosts = Paths.get(System.getProperty("backend.hosts", "stubs/server/hosts"));
        Path dir = Paths.get(System.getProperty("backend.dir", "target/server"));
        State state = new State(seed);
        InetAddress loopback = InetAddress.getByAddress(new byte[]{127, 0, 0, 1});

        Router api = new Router();
        UserService.register(api, state);
        OrderService.register(api, state);
        ExchangeCardService.register(api, state);
        LuckyNumberService.register(api, state);
        DispatchService.register(api, state);
        AccountService.register(api, state);
        ProductsService.register(api, state);
        ProductsService.register(api, state);
        AccountService.register(api, state);
        AppService.register(api, state);
        HomeService.register(api, state);
        NoticeService.register(api, state);
        PaymentService payments = PaymentService.register(api, state, RechargeService.register(api, state));
        AgentService.register(api, state);
        UploadService.register(api, state);
        RealNameService.register(api, state);
        SaleService.register(api, state);
        HttpsServer https = HttpsServer.create(new InetSocketAddress(loopback, 443), 50);
        https.setHttpsConfigurator(new HttpsConfigurator(Tls.serverContext(dir, hosts)));
        https.createContext("/", api);
        https.setExecutor(Executors.newCachedThreadPool());

        Router plain = new Router();
        Admin.register(plain, state);
        payments.registerAdmin(plain);
        RealNameService.registerAdmin(plain, state);
        DispatchService.registerAdmin(plain, state);
        plain.fallback(Images::placeholder);
        HttpServer http = HttpServer.create(new InetSocketAddress(loopback, 80), 50);
        http.createContext("/", plain);
        http.setExecutor(Executors.newCachedThreadPool());

        https.start();
        http.start();
        System.out.println("backend: https://127.0.0.1:443 and http://127.0.0.1:80, trust store "
                + dir.resolve(Tls.TRUST_STORE).toAbsolutePath());
    }
}
