package li.vin.my;

import android.support.annotation.NonNull;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Sign-in through the backend's web login, for apps that ask this one for an account.
 */
public final class OAuthHacker {

    /**
     * Reads the whole stream as UTF-8 text, then closes it.
     */
    @NonNull
    public static String streamToStr(@NonNull InputStream in) throws IOException {
        try {
            final ByteArrayOutputStream out = new ByteArrayOutputStream();
            final byte[] buf = new byte[4096];
            int read;
            while ((read = in.read(buf)) != -1) {
                out.write(buf, 0, read);
            }
            return out.toString("UTF-8");
        } finally {
            in.close();
        }
    }

    private OAuthHacker() {
    }
}
