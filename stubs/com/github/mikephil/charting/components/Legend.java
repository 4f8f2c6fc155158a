// Stand-in for the MPAndroidChart chart library (not served by any registry): only the members this app calls.
package com.github.mikephil.charting.components;

import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;

import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;

import java.util.ArrayList;
import java.util.List;

/**
 * The legend, drawn in rows under the chart: a mark in each data set's colour (a line for line data sets, a
 * square otherwise; one per slice for a pie) followed by its label. Data sets without a label get no item.
 * setCustom replaces the items.
 */
public class Legend extends ComponentBase {
    public enum LegendHorizontalAlignment {
        LEFT,
        CENTER,
        RIGHT
    }

    public enum LegendVerticalAlignment {
        /**
         * Only BOTTOM exists in this stub, and the legend is always drawn under the chart;
         * MPAndroidChart also offers TOP and CENTER.
         */
        BOTTOM
    }

    public enum LegendOrientation {
        /**
         * Only HORIZONTAL exists here and items are always laid out in rows; MPAndroidChart also
         * has VERTICAL.
         */
        HORIZONTAL
    }

    /** DEFAULT: each item takes the shape of its data set. */
    public enum LegendForm {
        /**
         * Only DEFAULT exists, and the stored form is never read when drawing; MPAndroidChart also
         * has NONE, EMPTY, SQUARE, CIRCLE and LINE, and its legend starts with SQUARE.
         */
        DEFAULT
    }

    private LegendHorizontalAlignment mHorizontalAlignment = LegendHorizontalAlignment.LEFT;
    private LegendVerticalAlignment mVerticalAlignment = LegendVerticalAlignment.BOTTOM;
    private LegendOrientation mOrientation = LegendOrientation.HORIZONTAL;
    private LegendForm mForm = LegendForm.DEFAULT;
    private float mXEntrySpace = 6f;
    private boolean mWordWrapEnabled = false;
    private List<LegendEntry> mCustom;

    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mFormPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public LegendHorizontalAlignment getHorizontalAlignment() {
        return mHorizontalAlignment;
    }

    public void setHorizontalAlignment(LegendHorizontalAlignment value) {
        mHorizontalAlignment = value;
    }

    public LegendVerticalAlignment getVerticalAlignment() {
        return mVerticalAlignment;
    }

    public void setVerticalAlignment(LegendVerticalAlignment value) {
        mVerticalAlignment = value;
    }

    public LegendOrientation getOrientation() {
        return mOrientation;
    }

    public void setOrientation(LegendOrientation value) {
        mOrientation = value;
    }

    public LegendForm getForm() {
        return mForm;
    }

    public void setForm(LegendForm form) {
        mForm = form;
    }

    /** Space between two items, in dp. */
    public float getXEntrySpace() {
        return mXEntrySpace;
    }

    public void setXEntrySpace(float space) {
        mXEntrySpace = space;
    }

    /** When on, items that do not fit on a row go on to the next row. */
    public boolean isWordWrapEnabled() {
        return mWordWrapEnabled;
    }

    public void setWordWrapEnabled(boolean enabled) {
        mWordWrapEnabled = enabled;
    }

    public void setCustom(List<LegendEntry> entries) {
        mCustom = new ArrayList<>(entries);
    }

    private static final class Item {
        final String label;
        final int color;
        final boolean line;
        final float formSize;
        final float lineWidth;
        final DashPathEffect dash;

        Item(String label, int color, boolean line, float formSize, float lineWidth, DashPathEffect dash) {
            this.label = label;
            this.color = color;
            this.line = line;
            this.formSize = formSize;
            this.lineWidth = lineWidth;
            this.dash = dash;
        }
    }

    private List<Item> items(ChartData<?> data) {
        List<Item> items = new ArrayList<>();
        if (mCustom != null) {
            // Each custom entry becomes an 8 dp filled square in its formColor with no dash,
            // whatever form or size the entry carries; MPAndroidChart draws a custom entry with
            // its own form and size settings.
            for (LegendEntry e : mCustom) items.add(new Item(e.label, e.formColor, false, 8f, 3f, null));
            return items;
        }
        if (data == null) return items;
        if (data instanceof PieData) {
            PieDataSet set = (PieDataSet) ((PieData) data).getDataSet();
            if (set == null) return items;
            for (int i = 0; i < set.getEntryCount(); i++) {
                String label = set.getEntryForIndex(i).getLabel();
                if (label != null && !label.isEmpty()) {
                    items.add(new Item(label, set.getColor(i), false, set.getFormSize(), set.getFormLineWidth(), null));
                }
            }
            return items;
        }
        for (Object o : data.getDataSets()) {
            DataSet<?> set = (DataSet<?>) o;
            String label = set.getLabel();
            if (label == null || label.isEmpty()) continue;
            items.add(new Item(label, set.getColor(), set instanceof LineDataSet, set.getFormSize(), set.getFormLineWidth(), set.getFormLineDashEffect()));
        }
        return items;
    }

    private float itemWidth(Item item, float density) {
        return item.formSize * density + 5f * density + mTextPaint.measureText(item.label == null ? "" : item.label);
    }

    /** Splits the items into rows that fit the width (one row when word wrap is off). */
    private List<List<Item>> rows(List<Item> items, float width, float density) {
        List<List<Item>> rows = new ArrayList<>();
        List<Item> row = new ArrayList<>();
        float used = 0f;
        for (Item item : items) {
            float w = itemWidth(item, density);
            float needed = row.isEmpty() ? w : used + mXEntrySpace * density + w;
            if (mWordWrapEnabled && !row.isEmpty() && needed > width) {
                rows.add(row);
                row = new ArrayList<>();
                needed = w;
            }
            row.add(item);
            used = needed;
        }
        if (!row.isEmpty()) rows.add(row);
        return rows;
    }

    private float lineHeight(float density) {
        mTextPaint.setTextSize(getTextSize() * density);
        Paint.FontMetrics fm = mTextPaint.getFontMetrics();
        return fm.descent - fm.ascent + 2f * density;
    }

    /** Height the legend needs under the chart, in pixels (0 when off or empty). */
    public float calculateHeight(ChartData<?> data, float width, float density) {
        if (!isEnabled()) return 0f;
        List<Item> items = items(data);
        if (items.isEmpty()) return 0f;
        float line = lineHeight(density);
        return rows(items, width, density).size() * line + 5f * density;
    }

    /** Draws the legend rows upwards from bottom, between left and right (pixels). */
    public void draw(Canvas c, ChartData<?> data, float left, float right, float bottom, float density) {
        if (!isEnabled()) return;
        List<Item> items = items(data);
        if (items.isEmpty()) return;
        float line = lineHeight(density);
        mTextPaint.setColor(getTextColor());
        Paint.FontMetrics fm = mTextPaint.getFontMetrics();
        List<List<Item>> rows = rows(items, right - left, density);
        float top = bottom - rows.size() * line;
        for (List<Item> row : rows) {
            float rowWidth = 0f;
            for (Item item : row) rowWidth += itemWidth(item, density);
            rowWidth += (row.size() - 1) * mXEntrySpace * density;
            float x;
            if (mHorizontalAlignment == LegendHorizontalAlignment.CENTER) x = left + (right - left - rowWidth) / 2f;
            else if (mHorizontalAlignment == LegendHorizontalAlignment.RIGHT) x = right - rowWidth;
            else x = left;
            float baseline = top - fm.ascent + density;
            float centerY = top + line / 2f;
            for (Item item : row) {
                float size = item.formSize * density;
                mFormPaint.setColor(item.color);
                if (item.line) {
                    mFormPaint.setStyle(Paint.Style.STROKE);
                    mFormPaint.setStrokeWidth(item.lineWidth * density);
                    mFormPaint.setPathEffect(item.dash);
                    c.drawLine(x, centerY, x + size, centerY, mFormPaint);
                    mFormPaint.setPathEffect(null);
                } else {
                    mFormPaint.setStyle(Paint.Style.FILL);
                    c.drawRect(x, centerY - size / 2f, x + size, centerY + size / 2f, mFormPaint);
                }
                x += size + 5f * density;
                if (item.label != null) c.drawText(item.label, x, baseline, mTextPaint);
                x += mTextPaint.measureText(item.label == null ? "" : item.label) + mXEntrySpace * density;
            }
            top += line;
        }
    }
}
