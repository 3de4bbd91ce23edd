/*
 * Feedback screen that sends user-entered text together with device and app details to a server.
 * onCreate binds the inputs, records model, OS version, IMEI and network kind, and picks the corp
 * code and waybill of the last saved record. submitFeedback adds the labels of non-system
 * installed apps and the app version, sends everything through ExpressApi.httpGet and reads a JSON
 * status and message. It reports back by setting message and posting a Message to the
 * FeedbackHandler with arg1 holding a status code. The static accessors let the listener and
 * handler classes read the inputs, the handler and the progress dialog, and set the contact and
 * detail text.
 */
package com.miletra.ckd.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.telephony.TelephonyManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.Toast;

import com.miletra.ckd.R;
import com.miletra.ckd.bean.Express;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.FeedbackHandler;
import unnamed.FeedbackClickListener;
import unnamed.ExpressDao;
import unnamed.AppUtils;
import unnamed.ExpressApi;
import unnamed.ActivityTracker;

public class FeedbackActivity extends Activity{
	private Context context = this;
	/**
	 * Cleared and refilled on each collectInstalledApps call; the caller gets this same list
	 * object back.
	 */
	private ArrayList installedApps = new ArrayList();
	private ProgressDialog progressDialog = null;
	private int statusCode;
	private String message;
	private Map resultMap;
	private EditText contactInput;
	private EditText detailInput;
	private Button submitButton;
	private ImageButton iconButton;
	private String contact;
	private String feedbackDetail;
	private String imei;
	private String model;
	private int networkType;
	private String osVersion;
	private String networkTypeName;
	/**
	 * Receives the submit outcome; arg1 is 1, 0 or 2 as set in submitFeedback.
	 */
	private Handler handler = new FeedbackHandler(this);
	/**
	 * Replaced in onCreate by buildExpressMaps; only its last entry is used.
	 */
	ArrayList historyList = new ArrayList();
	private ExpressDao expressStore = new ExpressDao(this);
	String corpCode;
	String waybillNumber;

	/**
	 * Pass-through accessors for helper classes. Each one touches only the named field of the
	 * given activity.
	 */
	public static ProgressDialog getProgressDialog(FeedbackActivity activity) {
		return activity.progressDialog;
	}

	public static void setProgressDialog(FeedbackActivity activity, ProgressDialog progressDialog) {
		activity.progressDialog = progressDialog;
	}

	public static Handler getHandler(FeedbackActivity activity) {
		return activity.handler;
	}

	public static String getFeedbackDetail(FeedbackActivity activity) {
		return activity.feedbackDetail;
	}

	public static void setFeedbackDetail(FeedbackActivity activity, String feedbackDetail) {
		activity.feedbackDetail = feedbackDetail;
	}

	public static void setContact(FeedbackActivity activity, String contact) {
		activity.contact = contact;
	}

	public static EditText getDetailInput(FeedbackActivity activity) {
		return activity.detailInput;
	}

	public static EditText getContactInput(FeedbackActivity activity) {
		return activity.contactInput;
	}
	
	/**
	 * Turns every record from ExpressDao.queryAll into a string-keyed map. "corpName" holds
	 * getName, "mWaybill" holds getCode, "remark" holds getMark and "corpCode" holds getDanhao,
	 * and list order follows queryAll.
	 */
	private ArrayList buildExpressMaps(){
		ArrayList list = new ArrayList();
		List expressList = expressStore.queryAll();
		for (Iterator iterator = expressList.iterator(); iterator.hasNext();) {
			Express express = (Express) iterator.next();
			HashMap map = new HashMap();
			map.put("corpName",express.getName());
			map.put("mWaybill",express.getCode());
			map.put("remark",express.getMark());
			map.put("corpCode",express.getDanhao());
			
			list.add(map);
		}
		return list;
	}
	
	/**
	 * Keeps only packages whose applicationInfo lacks FLAG_SYSTEM and returns their display
	 * labels. The context argument supplies the PackageManager.
	 */
	public List collectInstalledApps(Context context) {
		List packages = new ArrayList();
		installedApps.clear();
		PackageManager pm = context.getPackageManager(); // 获得PackageManager对象
		// 通过getInstalledPackages()方法获得所有已安装包的PackageInfo对象
		List packinfos = pm.getInstalledPackages(0);
		for (int i = 0; i < packinfos.size(); i++) {
			PackageInfo pinfo = (PackageInfo) packinfos.get(i);
			// 判断是否为系统预安装的软件
			if ((pinfo.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) <= 0) {
				installedApps.add(pm.getApplicationLabel(pinfo.applicationInfo).toString());
				packages.add(pinfo);
			}
		}

		return installedApps;
	}
	
	public void initViews() {
		submitButton=(Button)findViewById(R.id.submit);
		iconButton=(ImageButton)findViewById(R.id.go_back);
		contactInput = (EditText)findViewById(R.id.edit_feedback_contact);
		detailInput = (EditText)findViewById(R.id.edit_feedback_detail);
		
		// Both buttons get their own FeedbackClickListener instance built over this activity.
		iconButton.setImageResource(R.drawable.header);
		
		submitButton.setOnClickListener(new FeedbackClickListener(this));
		iconButton.setOnClickListener(new FeedbackClickListener(this));
	}
	
	/**
	 * getDeviceId needs the phone-state permission on Android. The numeric network type goes into
	 * networkType, and the request uses networkTypeName instead.
	 */
	public void collectDeviceInfo(){
		TelephonyManager tm = (TelephonyManager) this.getSystemService(Context.TELEPHONY_SERVICE);
        imei = tm.getDeviceId(); 
        model = android.os.Build.MODEL;
        networkType = tm.getNetworkType();
        osVersion = android.os.Build.VERSION.RELEASE;
	}
	/**
	 * Sets "WiFi" or "Mobile" from the active network's type. With no active network, or any other
	 * type, networkTypeName stays null, and that null is what gets sent.
	 */
	public void collectNetworkType(){
		ConnectivityManager cm = (ConnectivityManager) this.getSystemService(Context.CONNECTIVITY_SERVICE);//这里获取到系统的服务，并转化为ConnectivityManager
		NetworkInfo info = cm.getActiveNetworkInfo();//获取网络信息
		
		if(info != null){
			if(info.getType()==ConnectivityManager.TYPE_WIFI){//根据类型，判断是否是WIFI
				networkTypeName = "WiFi";
			}
			
			if(info != null&&info.getType()==ConnectivityManager.TYPE_MOBILE){//根据类型，判断是否是移动网络数据
				networkTypeName = "Mobile";
			}
		}
	}
	
	/**
	 * Builds the request map, calls ExpressApi.httpGet with utf-8 and parses the reply. Every
	 * outcome, including failure, ends with a message posted to handler, and message holds the
	 * text to show.
	 */
	public void submitFeedback(){
		List installedSoftList = collectInstalledApps(context);
		Map requestParam = new HashMap();
		requestParam.put("imei",imei); 
		requestParam.put("mobileModel",model);
		requestParam.put("networkType",networkTypeName);
		requestParam.put("osVersion",osVersion);
		requestParam.put("installedSoft",installedSoftList);
		requestParam.put("feedbackDetail",feedbackDetail);
		requestParam.put("appVersion", AppUtils.getVersionName(this));
		requestParam.put("contact",contact);
		// Both values come from onCreate: the last saved record's values, or empty strings when
		// there is none.
		requestParam.put("corpcode", corpCode);
		requestParam.put("waybill", waybillNumber);
		
		try {
			String strURL = "http://app.example/feedback/ckd.php?";
			String strResult = ExpressApi.httpGet(strURL, requestParam,
					"utf-8");
			String result = new String(strResult);

			// The reply must be a JSON object with an int "status" and a string "message". If
			// either is missing or the text is not JSON, an exception is thrown and the catch
			// below takes over.
			JSONObject ob = new JSONObject(result);
			int status = ob.getInt("status");
			String message = ob.getString("message");
			
			resultMap = new HashMap();
			resultMap.put("status", status);
			resultMap.put("message", message);
			
			// The status is boxed into resultMap and unboxed back out, so statusCode equals the
			// parsed int.
			statusCode = (Integer) resultMap.get("status");
			this.message = (String) resultMap.get("message");
			
			Message msgFinished = new Message();
			// Maps server status to arg1: 1 stays 1, 0 stays 0, and any other value becomes 2. For
			// example, status 5 gives arg1 2. The Message keeps the default what of 0.
			if (statusCode==1) {
				msgFinished.arg1 = 1;
			}else if(statusCode==0) {
				msgFinished.arg1 = 0;
			}else{
				msgFinished.arg1 = 2;
			}

			handler.sendMessage(msgFinished);

		} catch (Exception e) {
			e.printStackTrace();
			this.message = "提交失败，请稍后再试";
			// Same what and arg1 as the unknown-status path (what 0, arg1 2), but message is
			// replaced by a local failure text.
			handler.sendMessage(handler.obtainMessage(0, 2, 0));
		} 

	}
	
	/**
	 * All three toast methods show the same message field; which text appears depends only on what
	 * submitFeedback last stored.
	 */
	public void showMessageToast() {
		Toast.makeText(this, message,Toast.LENGTH_LONG).show();
	}
	public void showStatusToast() {
		Toast.makeText(this,message,Toast.LENGTH_LONG).show();
	}
	public void showNoticeToast() {
		Toast.makeText(this, message, Toast.LENGTH_LONG).show();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		ActivityTracker.onCreate(this);

		setContentView(R.layout.activity_feedback);
		initViews();
		// Runs before any submit, so the device and network fields are set by the time
		// submitFeedback reads them.
		collectDeviceInfo();
		collectNetworkType();

		historyList = buildExpressMaps();
		if(historyList.size()>0){	
			// Takes the newest stored entry, assuming queryAll returns records oldest first. With
			// three entries it reads index 2.
			corpCode =(String) ((HashMap) historyList.get(historyList.size()-1)).get("corpCode");
			waybillNumber = (String) ((HashMap) historyList.get(historyList.size()-1)).get("mWaybill"); 
		}else{
			// Empty strings, not null, keep corpcode and waybill in the request when no history
			// exists.
			corpCode = "";
			waybillNumber = "";
		}
	}
	
	@Override
	public void onPause() {
		super.onPause();
		ActivityTracker.onPause(this);
	}
	@Override
	protected void onResume() {
		super.onResume();
		ActivityTracker.onResume(this);
	}
}
