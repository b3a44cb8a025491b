package li.vin.my;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.support.annotation.NonNull;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import rx.Observable;
import rx.Scheduler;
import rx.Subscriber;
import rx.functions.Action0;
import rx.schedulers.Schedulers;

public final class BmpUtil {

    /**
     * Determine how much to scale down an image.
     *
     * @param opts A valid {@link android.graphics.BitmapFactory.Options} with loaded metadata.
     * @param reqWidth Desired decoded image width.
     * @param reqHeight Desired decoded image height.
     * @return An estimate of "how much to scale down an image".
     */
    public static int calculateInSampleSize(BitmapFactory.Options opts, int reqWidth, int reqHeight) {

        // Raw height and width of image
        final int height = opts.outHeight;
        final int width = opts.outWidth;
        int inSampleSize = 1;

        // Returns 1 whenever the image already fits within the requested size.
        if (height > reqHeight || width > reqWidth) {

            final int halfHeight = height / 2;
            final int halfWidth = width / 2;

            // Calculate the largest inSampleSize value that is a power of 2 and keeps both
            // height and width larger than the requested height and width.
            while ((halfHeight / inSampleSize) > reqHeight
                   && (halfWidth / inSampleSize) > reqWidth) {
                inSampleSize *= 2;
            }
        }

        return inSampleSize;
    }


    /**
     * Decode a bitmap efficiently (meaning without necessarily bloating your memory).
     *
     * @return Sampled bitmap.
     */
    @SuppressWarnings({"ResultOfMethodCallIgnored", "UnusedReturnValue"})
    public static Bitmap decodeSampledBitmapFromStream(@NonNull InputStream fileDescriptor, int reqWidth, int reqHeight)
        throws IOException {

        // Streams without mark support are read fully into memory so they can be rewound for the
        // second decode.
        if (!fileDescriptor.markSupported()) {
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            int len;
            while ((len = fileDescriptor.read(buf)) != -1) {
                byteArrayOutputStream.write(buf, 0, len);
            }
            fileDescriptor = new ByteArrayInputStream(byteArrayOutputStream.toByteArray());
        }

        // Do not remove - required.
        fileDescriptor.mark(Integer.MAX_VALUE);

        // First decode with inJustDecodeBounds=true to check dimensions
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeStream(fileDescriptor, null, options);

        //Back to position 0
        try {
            // If reset fails, the second decode starts mid-stream and may return null.
            fileDescriptor.reset();
        } catch (IOException ignored) {
        }

        // Calculate inSampleSize
        options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);

        // Decode bitmap with inSampleSize set
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeStream(fileDescriptor, null, options);
    }

    /**
     * Rotates a untransformed bitmap image torespect how it was taken (exif orientation).
     *
     * @param filename An untransformed image coming directly from {@link android.hardware.Camera}.
     * @return An observable that will emit {@code null} when the operation is complete.
     * @see #rotateBitmapInPlace(String, int)
     */
    public static Observable<Void> rotateImageInPlace(@NonNull final String filename) {
        return Observable.create(new Observable.OnSubscribe<Void>() {
            @Override
            public void call(final Subscriber<? super Void> subscriber) {
                if (!subscriber.isUnsubscribed()) {
                    // The work runs once on an io worker, which is unsubscribed at the start of
                    // the task so it is not kept alive.
                    final Scheduler.Worker worker = Schedulers.io().createWorker();
                    subscriber.add(worker);
                    worker.schedule(new Action0() {
                        @Override
                        public void call() {

                            if (!worker.isUnsubscribed())
                                worker.unsubscribe();

                            // Checked again because the subscriber may have gone while waiting for
                            // the worker.
                            if (!subscriber.isUnsubscribed()) {
                                try {
                                    ExifInterface ei = new ExifInterface(filename);
                                    int orientation = ei.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);

                                    switch (orientation) {
                                        case ExifInterface.ORIENTATION_ROTATE_90:
                                            rotateBitmapInPlace(filename, 90);
                                            break;

                                        case ExifInterface.ORIENTATION_ROTATE_180:
                                            rotateBitmapInPlace(filename, 180);
                                            break;

                                        case ExifInterface.ORIENTATION_ROTATE_270:
                                            rotateBitmapInPlace(filename, 270);
                                            break;

                                        // Orientations other than plain rotations, such as
                                        // mirrored ones, leave the file untouched.
                                        case ExifInterface.ORIENTATION_NORMAL:
                                        default:
                                            break;
                                    }

                                    // Emits a single null and completes, also when no rotation was
                                    // needed.
                                    subscriber.onNext(null);
                                    subscriber.onCompleted();
                                } catch (Exception err) {
                                    subscriber.onError(err);
                                }
                            }
                        }
                    });
                }
            }
        });
    }

    /**
     * Rotates a bitmap image *in-Place* on the filesystem, downscaling it to at most 512px per side.
     *
     * @param path  Path to sdcard location of image.
     * @param angle Angle in degrees to rotate by.
     * @throws IOException
     */
    static void rotateBitmapInPlace(@NonNull String path, int angle) throws IOException {
        final int MAX_SIZE = 512;
        int height, width;

        Bitmap bmp = null;
        Bitmap tmp;

        final Bitmap.CompressFormat OUT_FORMAT = Bitmap.CompressFormat.PNG;

        try {
            // A missing or undecodable file gives null here and fails on getWidth.
            bmp = BitmapFactory.decodeFile(path);
        } catch (OutOfMemoryError oom) {
            System.gc();
            throw new RuntimeException("outofmem.");
        }
        width = bmp.getWidth();
        height = bmp.getHeight();

        // Halves both sides together to keep the aspect ratio: 2048x1536 becomes 512x384.
        while (width > MAX_SIZE || height > MAX_SIZE) {
            width /= 2;
            height /= 2;
        }

        // Both sides halve in the same loop, so comparing width alone shows whether any scaling
        // happened.
        if (width != bmp.getWidth()) {
            try {
                tmp = Bitmap.createScaledBitmap(bmp, width, height, true);
            } catch (OutOfMemoryError oom) {
                System.gc();
                throw new RuntimeException("outofmem.");
            }
            // The larger bitmap is released once the scaled copy exists, to cut peak memory.
            bmp.recycle();
            bmp = tmp;
        }


        Matrix mat = new Matrix();
        mat.postRotate(angle);

        try {
            tmp = Bitmap.createBitmap(bmp, 0, 0, bmp.getWidth(), bmp.getHeight(), mat, true);
        } catch (OutOfMemoryError oom) {
            System.gc();
            throw new RuntimeException("outofmem.");
        }

        bmp.recycle();
        bmp = tmp;

        FileOutputStream out = null;

        try {
            out = new FileOutputStream(path);
            // The original file is overwritten as PNG whatever its former format; quality 100 has
            // no effect on PNG.
            bmp.compress(OUT_FORMAT, 100, out);
        } catch (OutOfMemoryError oom) {
            System.gc();
            throw new RuntimeException("outofmem.");
        } finally {
            if (out != null) {
                // Closed in finally so the file handle is released even when compress fails.
                out.close();
            }
        }
    }

    public static byte[] bitmapToBytes(@NonNull Bitmap bitmap, @NonNull Bitmap.CompressFormat format, int quality) {
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        bitmap.compress(format, quality, stream);
        return stream.toByteArray();
    }

    private BmpUtil() {
    }
}
