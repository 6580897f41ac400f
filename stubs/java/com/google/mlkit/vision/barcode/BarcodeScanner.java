// Stand-in for ML Kit barcode scanning (com.google.mlkit:barcode-scanning and its API in
// com.google.android.gms:play-services-mlkit-barcode-scanning), whose detector is native Android code: the scanner
// client. See BarcodeScanning for what it finds.
package com.google.mlkit.vision.barcode;

import com.google.android.gms.tasks.Task;
import com.google.mlkit.vision.barcode.common.Barcode;
import com.google.mlkit.vision.common.InputImage;
import java.io.Closeable;
import java.util.List;

public interface BarcodeScanner extends Closeable {
    Task<List<Barcode>> process(InputImage image);

    @Override
    void close();
}
