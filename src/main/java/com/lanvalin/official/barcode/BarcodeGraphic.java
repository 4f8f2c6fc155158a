/*
 * Draws a green outline around the latest position of one barcode. The tracker sets the barcode
 * from the detector's thread, and the overlay draws it on the UI thread using the overlay's scale
 * and mirroring.
 */
package com.lanvalin.official.barcode;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;

import com.google.android.gms.vision.barcode.Barcode;

/** Outlines one detected barcode on the overlay. */
public class BarcodeGraphic extends GraphicOverlay.Graphic {
    private final Paint rectPaint = new Paint();
    /**
     * Written by updateItem off the UI thread and read by draw, so volatile is used to make the
     * newest barcode visible to the drawing thread.
     */
    private volatile Barcode barcode;

    BarcodeGraphic(GraphicOverlay<?> overlay) {
        super(overlay);
        rectPaint.setColor(Color.GREEN);
        rectPaint.setStyle(Paint.Style.STROKE);
        rectPaint.setStrokeWidth(4.0f);
    }

    /** Takes the barcode's latest position and redraws. */
    void updateItem(Barcode barcode) {
        this.barcode = barcode;
        postInvalidate();
    }

    @Override
    public void draw(Canvas canvas) {
        // The field is read once, so a concurrent update cannot swap the barcode partway through
        // drawing.
        Barcode current = barcode;
        if (current == null) {
            return;
        }
        RectF rect = new RectF(current.getBoundingBox());
        float left = translateX(rect.left);
        float right = translateX(rect.right);
        // For the front camera, translateX mirrors x, which swaps left and right; min and max
        // restore left <= right. With a view 1000 wide, scale 1 and a box from 100 to 300, the
        // mirrored values are 900 and 700, stored as 700..900.
        rect.left = Math.min(left, right);
        rect.right = Math.max(left, right);
        rect.top = translateY(rect.top);
        rect.bottom = translateY(rect.bottom);
        canvas.drawRect(rect, rectPaint);
    }
}
