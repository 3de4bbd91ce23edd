/*
 * Builds commons-httpclient GET requests with query parameters and a fixed set of browser-like
 * headers, and holds a download folder path on external storage.
 */
package unnamed;

import android.os.Environment;

import java.net.URLEncoder;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.apache.commons.httpclient.HttpMethod;
import org.apache.commons.httpclient.methods.GetMethod;

public class HttpRequests {
	public static GetMethod buildGetMethod(Map params, String url) {
		StringBuilder submitData = new StringBuilder();
		if (params != null && !params.isEmpty()) {
			Set keys = params.keySet();
			Iterator iterator = keys.iterator();

			while (iterator.hasNext()) {
				submitData.append("&");
				String key = (String) iterator.next();
				// The one-argument URLEncoder.encode uses the platform default charset, and each
				// value must be a non-null String.
				submitData.append(key).append("=")
						.append(URLEncoder.encode((String) params.get(key)));
			}
		}

		GetMethod getMethod = null;
		url += submitData.toString();
		if (url != null) {
			getMethod = new GetMethod(url);
			addCommonHeaders(getMethod);
		}
		return getMethod;
	}

	public static void addCommonHeaders(HttpMethod getMethod) {
		getMethod.addRequestHeader("Content-Type",
				"application/x-www-form-urlencoded");
		// setRequestHeader replaces any earlier Charset header, while the add calls append
		// headers.
		getMethod.setRequestHeader("Charset", "UTF_8");
		getMethod.addRequestHeader(
				"User-Agent",
				"Mozilla/4.0 (compatible; MSIE 8.0; Windows NT 5.2; Trident/4.0; .NET CLR 1.1.4322; .NET CLR 2.0.50727; .NET CLR 3.0.04506.30; .NET CLR 3.0.4506.2152; .NET CLR 3.5.30729)");
	}

	public static final String webviewDownloadDir = Environment.getExternalStorageDirectory()
			+ "/ckd" + "/webview_ckd_download";
}
