/*
 * Stores tracked shipments in the kuaidi table, with name, code, mark and danhao columns, through
 * KuaidiDbHelper. Each method opens its own database handle and closes it before returning. The
 * queries turn rows into Express objects, whose constructor takes code before name, and exists
 * builds on queryByCodeAndName.
 */
package unnamed;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.miletra.ckd.bean.Express;

import java.util.ArrayList;

public class ExpressDao {

	private KuaidiDbHelper dbHelper;

	public ExpressDao(Context context) {
		dbHelper = new KuaidiDbHelper(context);
	}

	/**
	 * Returns every row in SQLite's order, or an empty list when the table is empty.
	 */
	public ArrayList queryAll() {
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		ArrayList kdList = new ArrayList();
		if (db != null) {
			Cursor cursor = db.rawQuery("select * from kuaidi",
					null);// 游标
			while (cursor.moveToNext()) {
				String name = cursor.getString(cursor.getColumnIndex("name"));
				String code = cursor.getString(cursor.getColumnIndex("code"));
				String mark = cursor.getString(cursor.getColumnIndex("mark"));
				String danhao = cursor.getString(cursor.getColumnIndex("danhao"));
				Express express = new Express(code, name, mark,danhao);
				kdList.add(express);
			}
			cursor.close();
			db.close();
		}
		return kdList;
	}
	/**
	 * Both values must match exactly; code binds to the first placeholder and name to the second.
	 */
	public ArrayList queryByCodeAndName(String code,String name) {
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		ArrayList kdList = new ArrayList();
		if (db != null) {
			Cursor cursor = db.rawQuery("select * from kuaidi where code=? and name=?",
					new String[]{code ,name});// 游标
			while (cursor.moveToNext()) {
				String rowName = cursor.getString(cursor.getColumnIndex("name"));
				String rowCode = cursor.getString(cursor.getColumnIndex("code"));
				String mark = cursor.getString(cursor.getColumnIndex("mark"));
				String danhao = cursor.getString(cursor.getColumnIndex("danhao"));
				Express express = new Express(rowCode, rowName, mark,danhao);
				kdList.add(express);
			}
			cursor.close();
			db.close();
		}
		return kdList;
	}

	/**
	 * The statement lists columns as name, code, mark, danhao, and it inserts without checking for
	 * an existing row.
	 */
	public void insert(Express expr) {
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		db.execSQL("insert into kuaidi(name,code,mark,danhao) values (?,?,?,?)", new Object[] {
				expr.getName(), expr.getCode(), expr.getMark() ,expr.getDanhao()});
		db.close();
	}

	/**
	 * Removes every row with this code, whatever its name.
	 */
	public void deleteByCode(String code) {
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		db.execSQL("delete from kuaidi where code=?", new Object[] { code });
		db.close();
	}

	/**
	 * True when at least one row matches. The first argument is bound to the code column and the
	 * second to the name column.
	 */
	public boolean exists(String kdname,String kdcode) {
		ArrayList exprList=queryByCodeAndName(kdname, kdcode);
		return exprList.size()>=1;
	}

	/**
	 * Sets mark on every row with this Express's code, whatever its name.
	 */
	public void updateMark(Express expr) {
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		db.execSQL("update kuaidi set mark=? where code=?", new Object[] {
				expr.getMark(), expr.getCode() });
		db.close();
		
	}

}
