/*
 * Screen that prefills an editable text from the Intent and sends it to a server with a contact
 * email, courier code and waybill, then reports the outcome as a toast. submitFeedback turns the
 * server's JSON reply into a message for SendHandler and leaves the reply text in the shared
 * message field for the show methods. Nothing in this class sets feedbackDetail or contactEmail,
 * so code outside it must fill them through the static setters before submitFeedback runs.
 */
package com.miletra.ckd.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.Toast;

import com.miletra.ckd.R;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import unnamed.ActivityTracker;
import unnamed.ExpressApi;
import unnamed.SendClickListener;
import unnamed.SendHandler;

/**
 * 将查询结果以邮件发送
 */
public class SendActivity extends Activity {
	private ProgressDialog progressDialog = null;
	private EditText contentEdit;
	private EditText emailEdit;
	private ImageButton homeButton;
	private Button submitButton;
	private String feedbackDetail;
	private String contactEmail;
	/**
	 * Text of the last reply or failure, written by submitFeedback and read by the three show
	 * methods.
	 */
	private String message;
	private String corpCode;
	private String waybill;
	/**
	 * Created with the object, so it exists before onCreate wires the listeners.
	 */
	private Handler handler = new SendHandler(this);

	public static ProgressDialog getProgressDialog(SendActivity activity) {
		return activity.progressDialog;
	}

	public static void setProgressDialog(SendActivity activity, ProgressDialog progressDialog) {
		activity.progressDialog = progressDialog;
	}

	public static EditText getContentEdit(SendActivity activity) {
		return activity.contentEdit;
	}

	public static EditText getEmailEdit(SendActivity activity) {
		return activity.emailEdit;
	}

	public static String getFeedbackDetail(SendActivity activity) {
		return activity.feedbackDetail;
	}

	public static void setFeedbackDetail(SendActivity activity, String feedbackDetail) {
		activity.feedbackDetail = feedbackDetail;
	}

	public static String getContactEmail(SendActivity activity) {
		return activity.contactEmail;
	}

	public static void setContactEmail(SendActivity activity, String contactEmail) {
		activity.contactEmail = contactEmail;
	}

	/**
	 * Maps the reply's status to arg1: 1 stays 1, 0 stays 0, and any other value, such as 5,
	 * becomes 2; what stays 0 in each case. message is written before the handler is messaged, so
	 * the handler side finds it set.
	 */
	public void submitFeedback() {
		Map requestParam = new HashMap();
		requestParam.put("text", feedbackDetail);
		requestParam.put("email", contactEmail);
		requestParam.put("corpcode", corpCode);
		requestParam.put("waybill", waybill);
		try {
			String strResult = ExpressApi.httpGet("http://app.example/send/ckd.php?", requestParam, "utf-8");
			JSONObject ob = new JSONObject(strResult);
			int status = ob.getInt("status");
			message = ob.getString("message");
			Message msgFinished = new Message();
			if (status == 1) {
				msgFinished.arg1 = 1;
			} else if (status == 0) {
				msgFinished.arg1 = 0;
			} else {
				msgFinished.arg1 = 2;
			}
			handler.sendMessage(msgFinished);
		} catch (Exception e) {
			e.printStackTrace();
			message = "发送失败，请稍后再试";
			// what 0 and arg1 2 match the success path's message shape, so a failed request or a
			// reply without an int status or a string message looks like an unknown status.
			handler.sendMessage(handler.obtainMessage(0, 2, 0));
		}
	}

	/**
	 * All three show the current message as a long toast and differ only in name.
	 */
	public void showMessage() {
		Toast.makeText(this, message, Toast.LENGTH_LONG).show();
	}

	public void showMessageAgain() {
		Toast.makeText(this, message, Toast.LENGTH_LONG).show();
	}

	public void showMessageLater() {
		Toast.makeText(this, message, Toast.LENGTH_LONG).show();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Each lifecycle step also goes to ActivityTracker, after the superclass call.
		ActivityTracker.onCreate(this);
		setContentView(R.layout.send);
		Intent intent = getIntent();
		// corpCode and waybill are kept only so submitFeedback can send them back.
		corpCode = intent.getStringExtra("corpcode");
		waybill = intent.getStringExtra("waybill");
		homeButton = (ImageButton) findViewById(R.id.ckdFeedHome);
		submitButton = (Button) findViewById(R.id.submit);
		contentEdit = (EditText) findViewById(R.id.send_content);
		emailEdit = (EditText) findViewById(R.id.send_email);
		// The title extra is followed directly by the copy extra, with no separator.
		contentEdit.setText(intent.getStringExtra("title") + intent.getStringExtra("copy"));
		homeButton.setOnClickListener(new SendClickListener(this));
		submitButton.setOnClickListener(new SendClickListener(this));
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
