// Stand-in for the unserved library dimitrovskif.smartcache: the response store behind SmartCall, kept in memory
// (least recently used entries dropped) and in files under the app's cache directory, keyed by method, URL and body.
package dimitrovskif.smartcache;

import android.content.Context;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Request;
import okio.Buffer;

public class BasicCaching {
    private static final int MEMORY_ENTRIES = 64;

    private final File dir;
    private final Map<String, byte[]> memory = new LinkedHashMap<String, byte[]>(16, 0.75f, true) {
        @Override
        protected boolean removeEldestEntry(Map.Entry<String, byte[]> eldest) {
            return size() > MEMORY_ENTRIES;
        }
    };

    public BasicCaching(File dir) {
        this.dir = dir;
    }

    public static BasicCaching fromCtx(Context context) {
        return new BasicCaching(new File(context.getCacheDir(), "smartcache"));
    }

    /** The stored response bytes for this request, or null. */
    public synchronized byte[] get(Request request) {
        String key = key(request);
        byte[] data = memory.get(key);
        if (data == null) {
            File file = new File(dir, key);
            try {
                data = file.isFile() ? Files.readAllBytes(file.toPath()) : null;
            } catch (IOException e) {
                data = null;
            }
            if (data != null) memory.put(key, data);
        }
        return data;
    }

    public synchronized void put(Request request, byte[] data) {
        String key = key(request);
        memory.put(key, data);
        try {
            if (!dir.isDirectory() && !dir.mkdirs()) return;
            File tmp = new File(dir, key + ".tmp");
            Files.write(tmp.toPath(), data);
            Files.move(tmp.toPath(), new File(dir, key).toPath(), StandardCopyOption.REPLACE_EXISTING);
        } catch (IOException ignored) {
            // the memory copy still serves this process
        }
    }

    public synchronized void clear() {
        memory.clear();
        File[] files = dir.listFiles();
        if (files != null) for (File f : files) f.delete();
    }

    static String key(Request request) {
        try {
            MessageDigest sha = MessageDigest.getInstance("SHA-256");
            sha.update((request.method() + " " + request.url() + "\n").getBytes(StandardCharsets.UTF_8));
            if (request.body() != null) {
                Buffer body = new Buffer();
                request.body().writeTo(body);
                sha.update(body.readByteArray());
            }
            StringBuilder hex = new StringBuilder();
            for (byte b : sha.digest()) hex.append(String.format("%02x", b));
            return hex.toString();
        } catch (IOException | NoSuchAlgorithmException e) {
            throw new IllegalStateException("cannot key " + request, e);
        }
    }
}
