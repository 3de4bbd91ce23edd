/*
 * Creates and versions the "chakuaidi" SQLite database that the DAO classes share. Version 2 holds
 * the kuaidi, kdresult and choose tables, and every column is text.
 */
package unnamed;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class KuaidiDbHelper extends SQLiteOpenHelper {
	public KuaidiDbHelper(Context context) {
		// CursorFactory设置为null,使用默认值
		super(context, "chakuaidi", null, 2);
	}

	// 数据库第一次被创建时onCreate会被调用
	@Override
	public void onCreate(SQLiteDatabase db) {
		// SQLite does not enforce varchar(20) lengths, so longer strings are stored in full.
		db.execSQL("CREATE TABLE kuaidi (name varchar(20),code varchar(20),mark varchar(20),danhao varchar(20))");
		db.execSQL("CREATE TABLE kdresult (time varchar(20),detail varchar(20),cachetime varchar(20),corpName varchar(20),corpCode varchar(20),message varchar(20))");
		db.execSQL("CREATE TABLE choose (corpname varchar(20),corpcode varchar(20))");
		
	}

	// 数据库版本从1升级到2时补建choose表
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Only the step from 1 to 2 is handled; any other pair of versions leaves the schema
		// unchanged.
		if (oldVersion == 1 && newVersion == 2)
			db.execSQL("CREATE TABLE choose (corpname varchar(20),corpcode varchar(20))");
	}
}
