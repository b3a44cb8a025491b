/*
 * Stand-in for what the backend's catalog gives of each app of the store (AppRoutes) beyond its
 * listing (see StubServer): its icon and screenshots, served as small one-colour PNG images under
 * this server's own URL, and the link that opens the app.
 */
package li.vin.stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.squareup.okhttp.mockwebserver.MockResponse;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

import okio.Buffer;

final class CatalogPageRoutes extends RouteSupport {

    /** How many screenshots each app of the store has. */
    static final int SCREENSHOTS = 2;

    CatalogPageRoutes(StubServer server) {
        super(server);
        server.route("GET", "/catalogPage/{appId}/{image}", this::art);
    }

    /**
     * A copy of the store's apps, each with its iconUrl and its screenshotUrls (one string, the
     * URLs separated by commas) on this server, and its linkUrlWeb (e.g. app-car-care opens
     * https://apps.example/car-care, a name that is never looked up).
     */
    static JsonArray withPage(StubServer server, JsonArray catalog) {
        JsonArray copy = new JsonArray();
        for (JsonElement e : catalog) {
            JsonObject app = new JsonObject();
            for (java.util.Map.Entry<String, JsonElement> field : e.getAsJsonObject().entrySet()) {
                app.add(field.getKey(), field.getValue());
            }
            String base = server.url() + "/catalogPage/" + str(app, "id") + "/";
            app.addProperty("iconUrl", base + "icon.png");
            StringBuilder screenshots = new StringBuilder();
            for (int i = 1; i <= SCREENSHOTS; i++) {
                screenshots.append(i == 1 ? "" : ",").append(base).append("screenshot-").append(i).append(".png");
            }
            app.addProperty("screenshotUrls", screenshots.toString());
            app.addProperty("linkUrlWeb", "https://apps.example/" + str(app, "id").replaceFirst("^app-", ""));
            copy.add(app);
        }
        return copy;
    }

    /** icon.png and screenshot-N.png of any app: an 8x8 image, grey for icons, blue for screenshots. */
    private MockResponse art(StubServer.Call call) {
        String image = call.param("image");
        if (!image.equals("icon.png") && !image.matches("screenshot-[0-9]+\\.png")) {
            return StubServer.error(404, "Not Found", "No such image.");
        }
        byte[] png = image.equals("icon.png") ? png(0x9e, 0x9e, 0x9e) : png(0x1e, 0x88, 0xe5);
        return new MockResponse().setResponseCode(200).setHeader("Content-Type", "image/png")
                .setBody(new Buffer().write(png));
    }

    private static byte[] png(int r, int g, int b) {
        try {
            ByteArrayOutputStream raw = new ByteArrayOutputStream();
            for (int y = 0; y < 8; y++) {
                raw.write(0);
                for (int x = 0; x < 8; x++) {
                    raw.write(r);
                    raw.write(g);
                    raw.write(b);
                }
            }
            Deflater deflater = new Deflater();
            deflater.setInput(raw.toByteArray());
            deflater.finish();
            byte[] buf = new byte[1024];
            int n = deflater.deflate(buf);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
            ByteArrayOutputStream header = new ByteArrayOutputStream();
            DataOutputStream h = new DataOutputStream(header);
            h.writeInt(8);
            h.writeInt(8);
            h.write(new byte[]{8, 2, 0, 0, 0});
            chunk(out, "IHDR", header.toByteArray());
            chunk(out, "IDAT", java.util.Arrays.copyOf(buf, n));
            chunk(out, "IEND", new byte[0]);
            return out.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
        DataOutputStream d = new DataOutputStream(out);
        d.writeInt(data.length);
        byte[] t = type.getBytes("US-ASCII");
        d.write(t);
        d.write(data);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        d.writeInt((int) crc.getValue());
    }
}
