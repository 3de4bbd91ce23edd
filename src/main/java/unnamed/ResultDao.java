/*
 * Caches tracking results in the kdresult table through KuaidiDbHelper, keyed by corpCode and
 * corpName. Each method opens and closes its own database handle. queryCacheTime reads only the
 * cachetime of the first matching row, while queryByCorpCodeAndName returns whole rows as
 * Kd_result objects.
 */
package unnamed;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.miletra.ckd.bean.Kd_result;

import java.util.ArrayList;

public class ResultDao {
	private KuaidiDbHelper dbHelper;
	public ResultDao(Context context) {
		dbHelper = new KuaidiDbHelper(context);
	}
	//查询缓存的cachetime;
	public Kd_result queryCacheTime(String corpCode) {
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		Kd_result result=null;
		// String.valueOf turns a null corpCode into the text "null", so a null code searches for
		// that literal value.
		Cursor cursor=db.query("kdresult", new String[]{"cachetime"}, "corpCode=?", new String[]{String.valueOf(corpCode)}, null, null, null, null);	
		// Returns null when no row has this corpCode. With several rows, only the first one SQLite
		// returns is used, and the result carries only cachetime.
		if (cursor.moveToFirst()) {
			
			String cacheTime = cursor.getString(cursor.getColumnIndex("cachetime"));
			result=new Kd_result(cacheTime);
		}
		cursor.close();
		db.close();
		return result;
	}
	/**
	 * Both values must match exactly, and an empty list comes back when no row does.
	 */
	public ArrayList queryByCorpCodeAndName(String corpCode,String corpName) {
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		ArrayList resultList = new ArrayList();
		if (db != null) {
			Cursor cursor = db.rawQuery("select * from kdresult where corpCode=? and corpName=?",
					new String[]{corpCode,corpName});// 游标
			while (cursor.moveToNext()) {
				String time = cursor.getString(cursor.getColumnIndex("time"));
				String detail = cursor.getString(cursor.getColumnIndex("detail"));
				String cachetime = cursor.getString(cursor.getColumnIndex("cachetime"));
				String corpname = cursor.getString(cursor.getColumnIndex("corpName"));
				String corpcode = cursor.getString(cursor.getColumnIndex("corpCode"));
				String message = cursor.getString(cursor.getColumnIndex("message"));
				Kd_result result = new Kd_result(time, detail, cachetime,corpname,corpcode,message);
				resultList.add(result);
			}
			cursor.close();
			db.close();
		}
		return resultList;
	}


	/**
	 * Appends a row without removing earlier ones, so repeated inserts for the same corpCode leave
	 * several rows.
	 */
	public void insert(Kd_result result) {
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		db.execSQL("insert into kdresult(time,detail,cachetime,corpName,corpCode,message) values (?,?,?,?,?,?)", new Object[] {
				result.getTime(), result.getDetail(), result.getCachetime() ,result.getCorpName(),result.getCorpCode(),result.getMessage()});
		db.close();
	}

	/**
	 * Removes every row with this corpCode, whatever its corpName.
	 */
	public void deleteByCorpCode(String corpCode) {
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		

		db.execSQL("delete from kdresult where corpCode=?",
				new Object[] { corpCode });
		db.close();
	}

	/**
	 * True when at least one row matches both corpcode and corpname.
	 */
	public boolean exists(String corpcode,String corpname) {
		ArrayList exprList=queryByCorpCodeAndName(corpcode,corpname);
		return exprList.size()>=1;
	}


}
