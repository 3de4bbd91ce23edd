/*
 * Reads and writes rows of the choose table, each pairing a corpname with a corpcode, through a
 * KuaidiDbHelper. Every method opens its own database handle and closes it before returning, so
 * the calls need no set-up order between them.
 */
package unnamed;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.miletra.ckd.bean.Choose;

import java.util.ArrayList;

public class ChooseDao {

	private KuaidiDbHelper dbHelper;

	public ChooseDao(Context context) {
		dbHelper = new KuaidiDbHelper(context);
	}

	/**
	 * Builds one Choose per row, in the order SQLite returns the rows, and returns an empty list
	 * when the table has no rows.
	 */
	public ArrayList queryAll() {
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		ArrayList chooseList = new ArrayList();
		if (db != null) {
			Cursor cursor = db.rawQuery("select * from choose",
					null);// 游标
			while (cursor.moveToNext()) {
				String name = cursor.getString(cursor.getColumnIndex("corpname"));
				String code = cursor.getString(cursor.getColumnIndex("corpcode"));
				Choose choose = new Choose( name, code);
				chooseList.add(choose);
			}
			cursor.close();
			db.close();
		}
		return chooseList;
	}
	/**
	 * Matches corpname exactly through a bound parameter, so the name is never spliced into the
	 * SQL text.
	 */
	public ArrayList queryByName(String name) {
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		ArrayList chooseList = new ArrayList();
		if (db != null) {
			Cursor cursor = db.rawQuery("select * from choose where corpname=?",
					new String[]{ name });// 游标
			while (cursor.moveToNext()) {
				String corpName = cursor.getString(cursor.getColumnIndex("corpname"));
				String code = cursor.getString(cursor.getColumnIndex("corpcode"));
				Choose choose = new Choose(corpName, code);
				chooseList.add(choose);
			}
			cursor.close();
			db.close();
		}
		return chooseList;
	}
	public void deleteByName(String name) {
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		db.beginTransaction(); 
		try {
			

		db.delete("choose", "corpname=?", new String[] {name});
		db.setTransactionSuccessful(); //设置事务处理成功，不设置会自动回滚不提交
	} finally {
		db.endTransaction();      //处理完成
		db.close();
	}
	}

	/**
	 * Adds a row without checking for an existing one, so the same name can be stored more than
	 * once.
	 */
	public void insert(String name, String code) {
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		db.execSQL("insert into choose(corpname,corpcode) values (?,?)", new Object[] {
				name, code });
		db.close();
	}
	/**
	 * True only when three or more rows share this corpname; for example two rows give size 2,
	 * which is not over 2, so the result is false.
	 */
	public boolean exceedsLimit(String name) {
		ArrayList list = this.queryByName(name);
		return list.size()>2;
	}
	

}
