/*
 * Orders corporation maps by the pinyin of their corpName value, so Chinese names sort by sound; a
 * map without corpName throws inside toPinyin.
 */
package unnamed;

import java.util.Comparator;
import java.util.Map;

public class CorpNameComparator implements Comparator
{
	@Override
	public int compare(Object first, Object second)
	{
		return compareByCorpName((Map) first, (Map) second);
	}
	
	public int compareByCorpName(Map corp0, Map corp1)
	{
		String corpName1 = (String) corp0.get("corpName");
		String corpName2 = (String) corp1.get("corpName");
		return AppUtils.toPinyin(corpName1).compareTo(AppUtils.toPinyin(corpName2));
	}
}
