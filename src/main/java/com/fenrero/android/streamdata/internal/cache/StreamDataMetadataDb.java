package com.fenrero.android.streamdata.internal.cache;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.google.common.base.Preconditions;
import com.fenrero.android.log.Logger;

import org.apache.commons.lang.StringUtils;

/**
 * Database to manage StreamData metadata.
 */
public final class StreamDataMetadataDb extends SQLiteOpenHelper {

	/**
	 * StreamData metadata database real name.
	 */
	private final String			databaseName;

	/**
	 * StreamData metadata database temporary name.
	 */
	private final String			tempDatabaseName;

	/**
	 * If set to true, {@link #close()} has been invoked.
	 */
	private boolean					closed;

	/**
	 * Database instance.
	 */
	private SQLiteDatabase			database;

	/**
	 * StreamData metadata database maximum size.
	 */
	private final long				maxSize;

	/**
	 * Default StreamData metadatabase constructor.
	 *
	 * @param aContext previously created context to read the StreamData metadatabase
	 * @param aDatabaseName StreamData metadatabase real name.
	 * @param aMaximumSize StreamData metadatabase maximum size.
	 */
	public StreamDataMetadataDb(final Context aContext, final String aDatabaseName, final long aMaximumSize) {
		// Schema version 3. A file stored with a lower version goes through onUpgrade, which drops
		// and rebuilds the table.
		super(aContext, aDatabaseName, null, 3);
		Preconditions.checkArgument(!StringUtils.isBlank(aDatabaseName), "aDatabaseName cannot be blank");
		Preconditions.checkArgument(aMaximumSize > 0L, "aMaximumSize must be > 0");

		databaseName = aDatabaseName;
		maxSize = aMaximumSize;
		tempDatabaseName = aDatabaseName + "TMP";
		closed = false;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void onCreate(final SQLiteDatabase aDatabase) {
		Logger.d("Database", "onCreate: Create tables");
		StreamDataMetadataDb.createTable(aDatabase);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void onUpgrade(final SQLiteDatabase aDatabase, final int aOldVersion, final int aNewVersion) {
		// An upgrade discards every metadata row and recreates the table. No data is carried over.
		String vDropTable = String.format("DROP TABLE IF EXISTS %s", "STREAMDATA_METADATA");
		Logger.d("Database", vDropTable);
		aDatabase.execSQL(vDropTable);
		StreamDataMetadataDb.createTable(aDatabase);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public synchronized void close() {
		super.close();
		if (database != null) {
			database.close();
		}
		closed = true;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public synchronized SQLiteDatabase getWritableDatabase() {
		// Throws NullPointerException until openAttached has assigned the connection.
		Preconditions.checkNotNull(database, "db cannot be null");
		return database;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public synchronized SQLiteDatabase getReadableDatabase() {
		Preconditions.checkNotNull(database, "db cannot be null");
		return database;
	}

	/**
	 * @return StreamData metadata database temporary name
	 */
	public String getTempDatabaseName() {
		return tempDatabaseName;
	}

	/**
	 * Open StreamData metadata database and attach an in-memory database under the temporary name.
	 */
	public void openAttached() {
		// getWritableDatabase is overridden to hand back the cached field, so the base
		// implementation must be called directly here to open the file. Until this method runs,
		// getReadableDatabase and getWritableDatabase fail their null check.
		database = super.getWritableDatabase();
		// The attached schema exists only in memory for this connection and is emptied when it
		// closes. Its name is the real name plus "TMP", so "meta" gives "metaTMP".
		database.execSQL("ATTACH DATABASE ':memory:' AS " + tempDatabaseName + ";");
		database.setMaximumSize(maxSize);
	}

	/**
	 * Create metadata table into database.
	 *
	 * @param aDatabase database
	 */
	private static void createTable(final SQLiteDatabase aDatabase) {
		Logger.d("Database", "CREATE TABLE STREAMDATA_METADATA( _id INTEGER primary key, BucketUUID TEXT, KeyHashCode INTEGER, KeyValue BLOB, BucketRev INTEGER, Persistent INTEGER, LastReadTime INTEGER, OrderBy TEXT)");
		aDatabase.execSQL("CREATE TABLE STREAMDATA_METADATA( _id INTEGER primary key, BucketUUID TEXT, KeyHashCode INTEGER, KeyValue BLOB, BucketRev INTEGER, Persistent INTEGER, LastReadTime INTEGER, OrderBy TEXT)");
	}
}
