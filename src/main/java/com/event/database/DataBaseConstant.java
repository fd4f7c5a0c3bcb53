package com.event.database;

/**
 * Name, version and schema of the single Event table that DaoManager reads and writes.
 */
public class DataBaseConstant {

    public static final int DB_EVENT_VERSION = 1;
    public static final String DB_EVENT_NAME = "xyz_event.db";

    public static final String TABLE_NAME = "Event";
    /**
     * The id column is INTEGER PRIMARY KEY AUTOINCREMENT, so SQLite never reuses an id, even after
     * rows are deleted.
     */
    public static final String TABLE_COLUMUN_ID = "insertId";
    /**
     * The column string is used as it stands by the create statement and by DaoManager, and
     * changing it would break access to existing tables.
     */
    public static final String TABLE_COLUMUN_EVENT = "evenJson";

    public static final String TABLE_CREATE_EVENT = "create table Event (" +
            TABLE_COLUMUN_ID + " integer primary key autoincrement, " +
            TABLE_COLUMUN_EVENT + " text)";

    /**
     * IF EXISTS makes the drop succeed even when the table was never created.
     */
    public static final String TABLE_DROP_EVENT = "drop table if exists " + TABLE_NAME;
}
