/*
 * Keeps plants in one SQLite table keyed by id and type, storing each plant as Gson JSON and
 * rebuilding PlantData from it on read. addPlant assigns ids and inserts or replaces rows, update
 * and deletePlant find a row by the plant's own id and type, and every read goes through query.
 */
package com.belsabex.identification.data.local;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.belsabex.identification.data.modal.PlantData;
import com.google.gson.Gson;

import java.util.ArrayList;

/**
 * Stores plants in SQLite, one row per id and type, the plant itself kept as JSON.
 */
public class DBManager extends SQLiteOpenHelper {
    private static final String TABLE = "plant";
    private static final String WHERE_ID_TYPE = "id = ? AND type = ?";
    private final Gson gson = new Gson();

    public DBManager(Context context) {
        super(context, "plant.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // The composite key lets one id appear once per type; data holds the whole plant as JSON,
        // its id and type included.
        db.execSQL("CREATE TABLE plant (id INTEGER NOT NULL, type INTEGER NOT NULL, data TEXT NOT NULL, PRIMARY KEY (id, type))");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * Stores the plant, replacing a row with the same id and type. An id of -1 gets a new one.
     */
    public int addPlant(PlantData plant) {
        SQLiteDatabase db = getWritableDatabase();
        if (plant.getId() == -1) {
            // The new id is one past the largest id of any type, so ids 3 and 7 give 8; on an
            // empty table MAX is NULL and IFNULL makes the result 1.
            try (Cursor cursor = db.rawQuery("SELECT IFNULL(MAX(id), 0) + 1 FROM plant", null)) {
                cursor.moveToFirst();
                // The id is written back into the caller's object, so the caller sees it there as
                // well as in the return value.
                plant.setId(cursor.getInt(0));
            }
        }
        ContentValues values = new ContentValues();
        values.put("id", plant.getId());
        values.put("type", plant.getType());
        values.put("data", gson.toJson(plant));
        // REPLACE deletes an existing row with the same id and type before inserting, so the
        // replaced plant gets a new rowid and can move to the end of query results.
        db.insertWithOnConflict(TABLE, null, values, SQLiteDatabase.CONFLICT_REPLACE);
        return plant.getId();
    }

    /**
     * Returns null when no plant has this id and type.
     */
    public PlantData getPlantById(int id, int type) {
        ArrayList<PlantData> plants = query(WHERE_ID_TYPE, String.valueOf(id), String.valueOf(type));
        return plants.isEmpty() ? null : plants.get(0);
    }

    public ArrayList<PlantData> getAllPlantType(int type) {
        return query("type = ?", String.valueOf(type));
    }

    public void update(PlantData plant) {
        ContentValues values = new ContentValues();
        values.put("data", gson.toJson(plant));
        // Only the JSON column changes; the plant's id and type pick the row, and when no row
        // matches nothing is written.
        getWritableDatabase().update(TABLE, values, WHERE_ID_TYPE, idAndType(plant));
    }

    public void deletePlant(PlantData plant) {
        getWritableDatabase().delete(TABLE, WHERE_ID_TYPE, idAndType(plant));
    }

    private String[] idAndType(PlantData plant) {
        return new String[]{String.valueOf(plant.getId()), String.valueOf(plant.getType())};
    }

    private ArrayList<PlantData> query(String where, String... args) {
        ArrayList<PlantData> plants = new ArrayList<>();
        try (Cursor cursor = getReadableDatabase().query(TABLE, new String[]{"data"}, where, args, null, null, "rowid")) {
            while (cursor.moveToNext()) {
                plants.add(gson.fromJson(cursor.getString(0), PlantData.class));
            }
        }
        return plants;
    }
}
