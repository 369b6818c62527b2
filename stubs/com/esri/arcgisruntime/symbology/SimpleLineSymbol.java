// Stands in for SimpleLineSymbol of ArcGIS Runtime: a line of one colour, its width in dp.
package com.esri.arcgisruntime.symbology;

public final class SimpleLineSymbol extends Symbol {

    private final int color;
    private final float width;

    public enum Style {
        SOLID
    }

    public SimpleLineSymbol(Style style, int color, float width) {
        this.color = color;
        this.width = width;
    }

    public int getColor() {
        return color;
    }

    public float getWidth() {
        return width;
    }
}
