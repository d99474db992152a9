// Stand-in for the app's backend: the version check of the app and its plug-in apps (PluginInstaller), and their downloads.
package com.tortanor.backend;

import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

final class AppService {

    static void register(Router r, State state) {
        // The newest published version of appType (seed key "apps"); data null when none is published.
        r.on("GET", "/base-service/app/check", call -> {
            String appType = call.query("appType");
            JsonObject published;
            synchronized (state) {
                JsonObject apps = state.area("apps");
                published = appType != null && apps.has(appType) ? apps.getAsJsonObject(appType).deepCopy() : null;
            }
            if (published == null) return Router.ok(null);
            published.addProperty("url", "https://" + call.host + "/base-service/app/download?appType="
                    + URLEncoder.encode(appType, StandardCharsets.UTF_8) + "&version=" + published.get("appVersion").getAsString());
            return Router.ok(published);
        });

        // The package of a published version. The stand-in holds no builds: it is an archive naming
        // the app type and version, which the device's installer would refuse.
        r.on("GET", "/base-service/app/download", call -> {
            String appType = call.query("appType");
            String version = call.query("version");
            synchronized (state) {
                JsonObject app = appType == null ? null : state.area("apps").getAsJsonObject(appType);
                if (app == null || !app.get("appVersion").getAsString().equals(version)) {
                    call.status = 404;
                    return Router.fail("安装包不存在");
                }
            }
            return new Router.Raw("application/vnd.android.package-archive", archive(appType + " " + version));
        });
    }

    private static byte[] archive(String text) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(out)) {
            zip.putNextEntry(new ZipEntry("stand-in.txt"));
            zip.write(text.getBytes(StandardCharsets.UTF_8));
        }
        return out.toByteArray();
    }
}
