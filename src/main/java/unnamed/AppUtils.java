/*
 * Static helpers for reading an installed package's version, hashing text to hex MD5, building a
 * date-based request signature from that hash, and turning Chinese text into lowercase toneless
 * pinyin for ordering names.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Environment;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.Date;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

public class AppUtils {
	/**
	 * Computed once at class load from the external storage path.
	 */
	public static String cacheDir = Environment.getExternalStorageDirectory()
			.getPath() + "/cheduo";

	/**
	 * Queries a fixed package name, not necessarily the caller's own, and returns 0 if that
	 * package is not installed.
	 */
	public static int getVersionCode(Context context) {
		int versionCode = 0;
		try {
			PackageManager pm = context.getPackageManager();
			PackageInfo packageInfo = pm.getPackageInfo("com.miletra.ckd", 0);
			versionCode = packageInfo.versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return versionCode;
	}

	public static String getVersionName(Context context) {
		String versionName = "";
		try {
			PackageManager pm = context.getPackageManager();
			PackageInfo packageInfo = pm.getPackageInfo("com.miletra.ckd", 0);
			versionName = packageInfo.versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return versionName;
	}

	/**
	 * Returns the hex digest, two lowercase characters per byte; the input is encoded with the
	 * platform default charset.
	 */
	public static String md5(String string) throws NoSuchAlgorithmException {
		MessageDigest md5 = MessageDigest.getInstance("MD5");
		md5.update(string.getBytes());
		byte[] b = md5.digest();
		StringBuilder md5_result = new StringBuilder();
		for (int i = 0; i < b.length; i++) {
			int n = b[i];
			// Because + binds before &, the mask is 255, so byte -1 becomes 255 and prints as ff.
			if (n < 0)
				n = n & 0x7F + 128;
			String t = Integer.toHexString(n);
			// Pads single digits, so byte 10 gives 0a and the result always has 32 characters.
			if (t.length() == 1)
				md5_result.append("0");
			md5_result.append(t);
		}
		return md5_result.toString();
	}

	/**
	 * Hashes corpCode + waybillNumber + a fixed key + today's yyyyMMdd in the device time zone, so
	 * the result changes at local midnight.
	 */
	public static String buildSignature(String corpCode, String waybillNumber)
			throws NoSuchAlgorithmException {
		String key = "ckd";
		Date date = new Date();
		String dateString = new SimpleDateFormat("yyyyMMdd").format(date);
		String code = corpCode + waybillNumber + key + dateString;
		return md5(code);
	}

	/**
	 * Each character in U+4E00..U+9FA5 becomes its first toneless pinyin reading, with ü written
	 * as v, and every other character is lowercased. A null input throws on trim.
	 */
	public static String toPinyin(String input) {
		HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();
		format.setCaseType(HanyuPinyinCaseType.LOWERCASE);
		format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
		format.setVCharType(HanyuPinyinVCharType.WITH_V);

		char[] input_char = input.trim().toCharArray();
		String output = "";
		String[] temp = null;

		try {
			for (int i = 0; i < input_char.length; ++i) {
				if (Character.toString(input_char[i]).matches("[\\u4E00-\\u9FA5]+")) {
					temp = PinyinHelper.toHanyuPinyinStringArray(
									input_char[i], format);
					output = output + temp[0];
				} else {
					output += Character.toString(input_char[i]).toLowerCase();
				}
			}
		} catch (BadHanyuPinyinOutputFormatCombination e) {
			// On a format error, the pinyin built so far is returned.
			e.printStackTrace();
		}

		return output;
	}
}
