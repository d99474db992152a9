// Stand-in for the app's backend: makes its self-signed certificate for the hosts of stubs/server/hosts with the JDK's keytool, and a trust store holding only that certificate.
package com.tortanor.backend;

import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.List;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

final class Tls {

    static final String KEY_STORE = "keystore.p12";
    static final String TRUST_STORE = "truststore.p12";
    static final String PASSWORD = "changeit";

    /** The server's TLS context; the stores are (re)made when missing or older than the hosts file. */
    static SSLContext serverContext(Path dir, Path hostsFile) throws Exception {
        Path keyStore = dir.resolve(KEY_STORE);
        Path trustStore = dir.resolve(TRUST_STORE);
        if (!Files.exists(keyStore) || !Files.exists(trustStore)
                || Files.getLastModifiedTime(keyStore).compareTo(Files.getLastModifiedTime(hostsFile)) < 0) {
            Files.createDirectories(dir);
            Files.deleteIfExists(keyStore);
            Files.deleteIfExists(trustStore);
            StringBuilder san = new StringBuilder("SAN=ip:127.0.0.1");
            for (String line : Files.readAllLines(hostsFile)) {
                String[] words = line.replaceFirst("#.*", "").trim().split("\\s+");
                for (int i = 1; i < words.length; i++) san.append(",dns:").append(words[i]);
            }
            Path cert = dir.resolve("backend.crt");
            keytool("-genkeypair", "-alias", "backend", "-keyalg", "RSA", "-keysize", "2048", "-validity", "3650",
                    "-dname", "CN=backend stand-in", "-ext", san.toString(), "-keystore", keyStore.toString());
            keytool("-exportcert", "-rfc", "-alias", "backend", "-file", cert.toString(), "-keystore", keyStore.toString());
            keytool("-importcert", "-noprompt", "-alias", "backend", "-file", cert.toString(), "-keystore", trustStore.toString());
        }
        KeyStore ks = KeyStore.getInstance("PKCS12");
        try (InputStream in = Files.newInputStream(keyStore)) {
            ks.load(in, PASSWORD.toCharArray());
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(ks, PASSWORD.toCharArray());
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(kmf.getKeyManagers(), null, null);
        return ssl;
    }

    private static void keytool(String... args) throws Exception {
        List<String> cmd = new ArrayList<>();
        cmd.add(Path.of(System.getProperty("java.home"), "bin", "keytool").toString());
        cmd.addAll(List.of(args));
        cmd.addAll(List.of("-storetype", "PKCS12", "-storepass", PASSWORD));
        Process p = new ProcessBuilder(cmd).inheritIO().start();
        if (p.waitFor() != 0) throw new IllegalStateException("keytool failed: " + cmd);
    }
}
