package com.dallevex.sdknavigation.navigation.tiles;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.io.File;

/**
 * Reads an MBTiles file (SQLite): the zoom range from its metadata table and the image of a
 * tile from its tiles table. The file is opened read-only for each read, so it may be missing
 * when this object is made.
 */
public class MpMBTilesDroidSpitter {

    private final File mbTilesFile;

    public MpMBTilesDroidSpitter(Context context, File mbTilesFile) {
        this.mbTilesFile = mbTilesFile;
    }

    public String getMinZoomTiles() {
        return getMetadata("minzoom");
    }

    public String getMaxZoomTiles() {
        return getMetadata("maxzoom");
    }

    /**
     * x, y and zoom of the map's tile grid (y from the north); MBTiles counts rows from the south.
     * Returns null when the file has no such tile.
     */
    public byte[] getTileAsByte(int x, int y, int zoom) {
        int row = (1 << zoom) - 1 - y;
        return query("SELECT tile_data FROM tiles WHERE zoom_level = ? AND tile_column = ? AND tile_row = ?",
                String.valueOf(zoom), String.valueOf(x), String.valueOf(row));
    }

    private String getMetadata(String name) {
        byte[] value = query("SELECT CAST(value AS BLOB) FROM metadata WHERE name = ?", name);
        return value == null ? null : new String(value);
    }

    private byte[] query(String sql, String... args) {
        SQLiteDatabase db = SQLiteDatabase.openDatabase(mbTilesFile.getPath(), null, SQLiteDatabase.OPEN_READONLY);
        try {
            Cursor cursor = db.rawQuery(sql, args);
            try {
                return cursor.moveToFirst() ? cursor.getBlob(0) : null;
            } finally {
                cursor.close();
            }
        } finally {
            db.close();
        }
    }
}
