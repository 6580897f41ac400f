// Stand-in for ML Kit barcode scanning (com.google.mlkit:barcode-scanning and its API in
// com.google.android.gms:play-services-mlkit-barcode-scanning), whose detector is native Android code. This scanner
// decodes QR codes with zxing core from the image's luminance (a YUV_420_888 media image or an NV21 buffer); other
// formats are not found. The task completes at once with the codes found (none: an empty list).
package com.google.mlkit.vision.barcode;

import android.graphics.Point;
import android.graphics.Rect;
import android.media.Image;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.mlkit.vision.barcode.common.Barcode;
import com.google.mlkit.vision.barcode.common.internal.BarcodeSource;
import com.google.mlkit.vision.common.InputImage;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public class BarcodeScanning {
    public static BarcodeScanner getClient() {
        return getClient(new BarcodeScannerOptions.Builder().build());
    }

    public static BarcodeScanner getClient(BarcodeScannerOptions options) {
        return new BarcodeScanner() {
            @Override
            public Task<List<Barcode>> process(InputImage image) {
                List<Barcode> found = new ArrayList<>();
                // Only QR codes are looked for, even when the options name other formats; ML Kit
                // detects every format the options name.
                if ((options.formats & Barcode.FORMAT_QR_CODE) != 0 || options.formats == Barcode.FORMAT_ALL_FORMATS) {
                    Result result = decodeQr(image);
                    if (result != null) found.add(new Barcode(new Source(result.getText())));
                }
                return Tasks.forResult(found);
            }

            @Override
            public void close() { }
        };
    }

    private static Result decodeQr(InputImage image) {
        int width = image.getWidth(), height = image.getHeight();
        byte[] luma = new byte[width * height];
        Image media = image.getMediaImage();
        if (media != null) {
            Image.Plane y = media.getPlanes()[0];
            ByteBuffer buffer = y.getBuffer();
            for (int row = 0; row < height; row++)
                for (int col = 0; col < width; col++)
                    luma[row * width + col] = buffer.get(row * y.getRowStride() + col * y.getPixelStride());
        } else if (image.getByteBuffer() != null) {
            ByteBuffer nv21 = image.getByteBuffer().duplicate();
            nv21.rewind();
            nv21.get(luma);
        } else {
            return null;
        }
        try {
            return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                    new PlanarYUVLuminanceSource(luma, width, height, 0, 0, width, height, false))));
        } catch (Exception notFound) {
            return null;
        }
    }

    private static final class Source implements BarcodeSource {
        private final String text;

        Source(String text) { this.text = text; }

        @Override public int getFormat() { return Barcode.FORMAT_QR_CODE; }
        @Override public int getValueType() { return text.matches("(?i)https?://.*") ? Barcode.TYPE_URL : Barcode.TYPE_TEXT; }
        /**
         * Null here, and so are the corner points, while ML Kit gives the box and the corners of
         * each code it finds.
         */
        @Override public Rect getBoundingBox() { return null; }
        @Override public Barcode.CalendarEvent getCalendarEvent() { return null; }
        @Override public Barcode.ContactInfo getContactInfo() { return null; }
        @Override public Barcode.DriverLicense getDriverLicense() { return null; }
        @Override public Barcode.Email getEmail() { return null; }
        @Override public Barcode.GeoPoint getGeoPoint() { return null; }
        @Override public Barcode.Phone getPhone() { return null; }
        @Override public Barcode.Sms getSms() { return null; }
        /**
         * Null even when the value type is TYPE_URL, where ML Kit fills in the URL bookmark.
         */
        @Override public Barcode.UrlBookmark getUrl() { return null; }
        @Override public Barcode.WiFi getWifi() { return null; }
        @Override public String getDisplayValue() { return text; }
        @Override public String getRawValue() { return text; }
        @Override public byte[] getRawBytes() { return text.getBytes(StandardCharsets.UTF_8); }
        @Override public Point[] getCornerPoints() { return null; }
    }
}
