/*
 * Confirm listener that saves the current query as an Express record and then resets the query
 * form. The record takes the corp name, waybill number, remark and corp code from the activity. It
 * is inserted only when no row exists for that waybill and corp name, so confirming twice adds no
 * duplicate.
 */
package unnamed;

import android.content.DialogInterface;

import com.miletra.ckd.activity.QueryActivity;
import com.miletra.ckd.bean.Express;

public class QuerySaveRemarkListener implements DialogInterface.OnClickListener {

	final QueryActivity activity;

	public QuerySaveRemarkListener(QueryActivity activity) {
		this.activity = activity;
	}

	//对话框确定
	@Override
	public void onClick(DialogInterface dialog, int which) {
		//将快递单存入DB
		Express express = new Express();
		express.setName(QueryActivity.getCorpName(activity));
		express.setCode(QueryActivity.getWaybillNo(activity));
		if(QueryActivity.getMark(activity) != null) {
			express.setMark(QueryActivity.getMark(activity));
		} else {
			// A null remark is stored as a fixed default label.
			express.setMark("长按可编辑备注");
		}
		express.setDanhao(QueryActivity.getCorpCode(activity));
		ExpressDao expressDao = new ExpressDao(activity);
		if(!expressDao.exists(QueryActivity.getWaybillNo(activity),QueryActivity.getCorpName(activity)))
			expressDao.insert(express);
		//初始化界面元素
		QueryActivity.getRemarkButton(activity).setText("点此添加备注");
		QueryActivity.getRemarkInput(activity).setText("");
		QueryActivity.getWaybillInput(activity).setText("");	
		// The mark is reset to null rather than an empty string, so the next save falls back to
		// the default label.
		QueryActivity.setMark(activity, null);
	}

}
