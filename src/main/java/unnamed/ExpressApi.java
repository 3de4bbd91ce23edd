/*
 * Network and stored-data queries keyed by corp code and waybill: blocking HTTP GETs with a
 * 5-second connect timeout, whose JSON bodies become lists of HashMaps or beans. Static methods
 * cover signed tracking lookups, corporation parsing, status checks and stored traces; instance
 * methods fetch corporations, a subject, app lists and update info. The HTTP methods block, so
 * they belong off the main thread.
 */
package unnamed;

import android.content.Context;
import android.os.Environment;

import com.miletra.ckd.bean.InfoBag;
import com.miletra.ckd.bean.Kd_result;
import com.miletra.ckd.bean.UpdataSoftware;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ExpressApi
{
	// 包装应用列表响应时使用的键名
	private String valueKey = "value";
	/**
	 * Shared by every fetchAppList call on this instance and never cleared, so repeated calls also
	 * return apps added earlier.
	 */
	ArrayList infoBags = new ArrayList();
	/**
	 * The pattern places a space before and after the formatted date.
	 */
	public static SimpleDateFormat dateFormat = new SimpleDateFormat(" yyyy-MM-dd HH:mm:ss ");
	public static final String appDir = Environment.getExternalStorageDirectory() + "/ckd";

	/**
	 * Appends key=value& for each parameter and then drops the final &, so url must already end in
	 * ? or &. For example, url ...?key=abc& with {waybill: 123} becomes ...?key=abc&waybill=123.
	 * Null or empty params return null without sending a request.
	 */
	public static String httpGet(String url, Map params, String encoding)
	{
		try
		{
			if (params == null || params.isEmpty())
				return null;
			StringBuilder newurl = new StringBuilder(url);
			Iterator i = params.entrySet().iterator();
			while (i.hasNext())
			{
				Map.Entry entry = (Map.Entry) i.next();
				newurl.append((String) entry.getKey());
				newurl.append('=');
				// Only values are percent-encoded with the given encoding; keys are appended as
				// they are.
				newurl.append(URLEncoder.encode(String.valueOf(entry.getValue()),
						encoding));
				newurl.append('&');
			}
			newurl.deleteCharAt(newurl.length() - 1);
			HttpURLConnection conn = (HttpURLConnection) (new URL(newurl.toString())).openConnection();
			conn.setRequestMethod("GET");
			conn.setConnectTimeout(5000);
			if (conn.getResponseCode() == 200)
			{
				byte data[] = readStream(conn.getInputStream());
				// Decoded with the platform default charset, not the encoding argument. A non-200
				// code or any exception returns null.
				return new String(data);
			}
		} catch (Exception e)
		{
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Expects {"data":[{corpName, corpCode, corpTel}, ...]} and turns each corporation into a map
	 * whose flag is "false". On a JSON error, it returns the corporations read before the error.
	 */
	public static ArrayList parseCorpList(String readContent)
	{

		ArrayList corpArray = new ArrayList();
		try
		{
			JSONObject root = new JSONObject(readContent);
			JSONArray sourceArray = root.getJSONArray("data");
			for (int i = 0; i < sourceArray.length(); i++)
			{
				JSONObject corp = sourceArray.getJSONObject(i);
				String corpName = corp.getString("corpName");
				String corpCode = corp.getString("corpCode");
				String corpTel = corp.getString("corpTel");

				HashMap map = new HashMap();
				map.put("corpName", corpName);
				map.put("corpCode", corpCode);
				map.put("corpTel", corpTel);
				map.put("flag", "false");
				corpArray.add(map);
			}
		} catch (JSONException e)
		{
			e.printStackTrace();
		}
		return corpArray;
	}

	public static ArrayList queryTrace(String corpCode, String waybillNumber,
			Context context)
	{
		// Builds maps from the Kd_result rows that ResultDao returns for this corp code and
		// waybill; this method makes no network call.
		ResultDao resultDao = new ResultDao(context);
		ArrayList traces = new ArrayList();

		for (Kd_result kdresult : (ArrayList<Kd_result>) resultDao.queryByCorpCodeAndName(corpCode, waybillNumber))
		{
			HashMap trace = new HashMap();
			String time = kdresult.getTime();
			String detail = kdresult.getDetail();
			String message = kdresult.getMessage();
			trace.put("time", time);
			trace.put("detail", detail);
			trace.put("message", message);
			traces.add(trace);
		}
		return traces;
	}

	// 从服务器获取快递信息
	public static List queryExpress(String corpCode, String waybillNumber)
	{

		List traces = new ArrayList();
		try
		{
			Map params = new HashMap();
			params.put("corpcode", corpCode);
			params.put("waybill", waybillNumber);

			// The day-based signature from AppUtils is sent as the key query value, ahead of the
			// params.
			String sumcode = AppUtils.buildSignature(corpCode, waybillNumber);

			String url = "http://api.courier.example/api.php?key=" + sumcode + "&";
			String responseInfo = ExpressApi.httpGet(url, params, "UTF-8");
			// Any failure here or below, such as an unparsable response, lands in the catch, which
			// returns the maps added so far.
			JSONObject root = new JSONObject(responseInfo);
			int status = root.getInt("status");
			String message = root.getString("message");
			String data = root.getString("data");
			// If data is an empty string, a summary is added and getJSONArray below throws, so the
			// returned list holds just that summary.
			if (data == null || data.equals(""))
			{
				HashMap summary = new HashMap();
				summary.put("status", status);
				summary.put("message", message);
				traces.add(summary);
			}

			JSONArray sourceArray = root.getJSONArray("data");

			int size = sourceArray.length();
			// An empty array gives one summary map with count "0". Otherwise each record gets one
			// map that repeats the overall status, message and count; status is stored as an
			// Integer and count as a String.
			if (size == 0)
			{
				HashMap summary = new HashMap();
				summary.put("status", status);
				summary.put("message", message);
				summary.put("count", String.valueOf(size));
				traces.add(summary);
			}
			else if (size != 0)
			{
				for (int i = 0; i < sourceArray.length(); i++)
				{
					JSONObject record = sourceArray.getJSONObject(i);
					String time = record.getString("time");
					String detail = record.getString("detail");
					HashMap trace = new HashMap();
					trace.put("time", time);
					trace.put("detail", detail);
					trace.put("status", status);
					trace.put("message", message);
					trace.put("count", String.valueOf(size));
					traces.add(trace);
				}
			}

		} catch (Exception e)
		{
			e.printStackTrace();
		}
		return traces;
	}

	/**
	 * Returns a map of status, text and url, or null on a non-200 code or any failure.
	 */
	public static Map fetchStatus(String url)
	{
		Map map = null;
		try
		{
			URL path = new URL(url);
			HttpURLConnection conn = (HttpURLConnection) path.openConnection();
			conn.setConnectTimeout(5000);
			conn.setRequestMethod("GET");

			if (conn.getResponseCode() == 200)
			{
				byte[] data = readStream(conn.getInputStream());
				String result = new String(data);

				JSONObject root = new JSONObject(result);
				// status must be a JSON string such as "1"; a JSON number fails this cast and null
				// is returned.
				String status = (String) root.get("status");
				// a status that is not a number fails here, as any other bad answer does
				Integer.parseInt(status);
				String text = (String) root.get("text");
				String urlpath = (String) root.get("url");
				map = new HashMap();
				map.put("status", status);
				map.put("text", text);
				map.put("url", urlpath);
			}
		} catch (Exception e)
		{
			e.printStackTrace();
		}
		return map;
	}

	// 将输入流转换为byte[]
	private static byte[] readStream(InputStream is) throws IOException
	{
		ByteArrayOutputStream bops = new ByteArrayOutputStream();
		int len = 0;
		byte[] data = new byte[1024];
		// 把输入流写到内存中去
		while ((len = is.read(data)) != -1)
		{
			bops.write(data, 0, len);
		}
		// Closes the caller's stream, so it cannot be read again after this returns.
		is.close();

		data = bops.toByteArray();
		bops.close();
		return data;
	}

	public ArrayList fetchCorpList()
	{
		ArrayList corpList = new ArrayList();
		try
		{
			String path = "http://api.courier.example/corp.php?key=YOUR_API_KEY";
			URL url = new URL(path);
			HttpURLConnection conn = (HttpURLConnection) url.openConnection();
			conn.setConnectTimeout(5000);
			conn.setRequestMethod("GET");

			if (conn.getResponseCode() == 200)
			{
				byte[] data = readStream(conn.getInputStream());
				String readContent = new String(data);
				corpList = parseCorpList(readContent);
			}

		} catch (Exception e)
		{
			e.printStackTrace();
		}
		return corpList;
	}

	public List fetchSubject(String urlString)
	{
		List subjects = new ArrayList();
		try
		{
			HashMap map = new HashMap();
			URL url = new URL(urlString);
			HttpURLConnection conn = (HttpURLConnection) url.openConnection();
			conn.setConnectTimeout(5000);
			conn.setRequestMethod("GET");
			conn.connect();
			// An error status makes getInputStream throw, and the catch turns that into an empty
			// list.
			InputStream in = conn.getInputStream();
			byte[] data = readStream(in);
			String result = new String(data);

			// Wraps the body as {data:<body>}. org.json accepts the unquoted name, so the body's
			// top-level object is read as data.
			String pre = "{data:";
			String last = "}";
			String deal = pre + result + last;

			JSONObject root = new JSONObject(deal);
			JSONObject filters = root.getJSONObject("data");

			// A non-numeric status throws and leaves the list empty; otherwise the list holds one
			// map of status and subject.
			Integer.parseInt(filters.getString("status"));
			map.put("status", filters.getString("status"));
			map.put("subject", filters.getString("text"));
			subjects.add(map);
		} catch (Exception e)
		{
			e.printStackTrace();
		}
		return subjects;
	}

	public ArrayList fetchAppList(String urlString) throws IOException, JSONException
	{
		URL url = new URL(urlString);
		HttpURLConnection conn = (HttpURLConnection) url.openConnection();
		conn.setConnectTimeout(5000);
		conn.setRequestMethod("GET");
		conn.connect();
		InputStream in = conn.getInputStream();

		byte[] data = readStream(in);

		String result = new String(data);
		// The wrapping lets a bare JSON array be parsed through a JSONObject. valueKey must stay
		// equal to the "value" name read below.
		String pre = "{" + valueKey + ":";
		String last = "}";
		String deal = pre + result + last;

		JSONObject root = new JSONObject(deal);

		String value = root.get("value").toString();

		// The wrapped array is turned back into text and parsed again as a JSONArray.
		JSONArray dataArray = new JSONArray(value);

		for (int i = 0; i < dataArray.length(); i++)
		{
			// Each element needs all four fields. A missing field throws to the caller after the
			// earlier elements have already been added.
			JSONObject subObject = (JSONObject) dataArray.get(i);
			String appName = subObject.getString("appName");
			String appSize = subObject.getString("appSize");

			String downPath = subObject.getString("downPath");

			String appLogo = subObject.getString("appLogo");

			infoBags.add(new InfoBag(appName, appSize, downPath, appLogo));
		}
		return infoBags;
	}

	/**
	 * Expects one object with versionCode, packageUrl, versionName and description, and returns it
	 * as a one-item list; I/O and JSON errors go to the caller.
	 */
	public List fetchUpdate(String string) throws IOException, JSONException
	{
		URL url = new URL(string);
		HttpURLConnection conn = (HttpURLConnection) url.openConnection();
		conn.setRequestMethod("GET");
		conn.setConnectTimeout(5000);
		conn.connect();
		InputStream in = conn.getInputStream();
		byte[] data = readStream(in);

		JSONObject rootObject = new JSONObject(new String(data));
		List list = new ArrayList();
		int versionCode = rootObject.getInt("versionCode");
		String packageUrl = rootObject.getString("packageUrl");
		String versionName = rootObject.getString("versionName");
		String description = rootObject.getString("description");

		UpdataSoftware updata = new UpdataSoftware(versionCode, packageUrl,
				versionName, description);
		list.add(updata);
		return list;
	}
}
