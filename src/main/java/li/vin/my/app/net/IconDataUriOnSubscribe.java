/*
 * Reads an icon stream into a PNG data URI string and emits it once.
 */
package li.vin.my.app.net;

import android.graphics.Bitmap;
import android.util.Base64;

import java.io.InputStream;

import li.vin.my.BmpUtil;

import rx.Observable;
import rx.Subscriber;

final class IconDataUriOnSubscribe implements Observable.OnSubscribe<String> {
    final InputStream iconInputStream;

    IconDataUriOnSubscribe(final InputStream iconInputStream) {
        this.iconInputStream = iconInputStream;
    }

    @Override
    public void call(final Subscriber<? super String> subscriber) {
        if (subscriber.isUnsubscribed()) { return; }
        final String dataUri;
        try {
            // The stream is decoded by decodeSampledBitmapFromStream with 140 and 140, compressed
            // as PNG at quality 100, and Base64-encoded with NO_WRAP so the URI has no line
            // breaks.
            dataUri = "data:image/png;base64,"
                    + Base64.encodeToString(BmpUtil.bitmapToBytes(
                    BmpUtil.decodeSampledBitmapFromStream(iconInputStream, 140, 140),
                    Bitmap.CompressFormat.PNG,
                    100), Base64.NO_WRAP);
        } catch (final OutOfMemoryError | Exception e) {
            // OutOfMemoryError is caught along with exceptions, so a large image ends the stream
            // with an error.
            subscriber.onError(new RuntimeException("Bitmap prep failed.", e));
            return;
        } finally {
            // The stream is closed whether encoding worked or not, and a failure to close is
            // ignored.
            try {
                iconInputStream.close();
            } catch (final Exception ignored) {}
        }
        subscriber.onNext(dataUri);
        subscriber.onCompleted();
    }
}
