package com.lanvalin.official.barcode;

import com.google.android.gms.vision.Detector;
import com.google.android.gms.vision.MultiProcessor;
import com.google.android.gms.vision.Tracker;
import com.google.android.gms.vision.barcode.Barcode;

/**
 * Makes one tracker per barcode the detector finds. A tracker outlines its barcode on the overlay
 * while it is in view and reports it to the listener when it first appears.
 */
public class BarcodeTrackerFactory implements MultiProcessor.Factory<Barcode> {

    /** Told of each newly detected barcode, on the detector's thread. */
    public interface BarcodeListener {
        void onBarcodeScanned(Barcode barcode);
    }

    private final GraphicOverlay<BarcodeGraphic> graphicOverlay;
    private final BarcodeListener listener;

    public BarcodeTrackerFactory(GraphicOverlay<BarcodeGraphic> graphicOverlay, BarcodeListener listener) {
        this.graphicOverlay = graphicOverlay;
        this.listener = listener;
    }

    @Override
    public Tracker<Barcode> create(Barcode barcode) {
        final BarcodeGraphic graphic = new BarcodeGraphic(graphicOverlay);
        return new Tracker<Barcode>() {
            @Override
            public void onNewItem(int id, Barcode item) {
                listener.onBarcodeScanned(item);
            }

            @Override
            public void onUpdate(Detector.Detections<Barcode> detections, Barcode item) {
                graphicOverlay.add(graphic);
                graphic.updateItem(item);
            }

            @Override
            public void onMissing(Detector.Detections<Barcode> detections) {
                graphicOverlay.remove(graphic);
            }

            @Override
            public void onDone() {
                graphicOverlay.remove(graphic);
            }
        };
    }
}
