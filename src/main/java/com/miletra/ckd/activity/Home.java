/*
 * Builds the home screen. onCreate binds the search box, search button, grid and three shortcut
 * buttons from the home layout. It then fills the grid with eight site entries, each a map whose
 * "Image" drawable and "Tag" label SimpleAdapter copies into the item layout's image and text
 * views. Clicks go to listener objects constructed with this activity, and the static accessors
 * let code holding a Home read its private search field and the search prefix.
 */
package com.miletra.ckd.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.SimpleAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.miletra.ckd.R;

import unnamed.HomeSearchClickListener;
import unnamed.HomeSiteClickListener;

public class Home extends Activity{
	/**
	 * Prefix returned by getSearchUrl. It ends in '=' so text can be appended directly after it.
	 * Being static and non-final, it is one value shared by every Home instance.
	 */
	private static String SEARCH_URL = "http://www.baidu.com/s?wd=";
	private EditText searchInput;
	private Button searchButton;
	private GridView gridView;
	private SimpleAdapter gridAdapter;
	private ImageButton shortcutButton1;
	private ImageButton shortcutButton2;
	private ImageButton shortcutButton3;
	
	/**
	 * Static accessor that lets code holding a Home reach its private search field. It returns
	 * null until onCreate has assigned it.
	 */
	public static EditText getSearchInput(Home home) {
		return home.searchInput;
	}

	public static String getSearchUrl() {
		return SEARCH_URL;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before the findViewById calls below, which would otherwise return
		// null.
		setContentView(R.layout.home);
		
		searchInput=(EditText) findViewById(R.id.search_input);
		searchButton=(Button) findViewById(R.id.search_button);
		gridView=(GridView) findViewById(R.id.home_gridview);
		
		shortcutButton1=(ImageButton) findViewById(R.id.shortcut_btn_1);
		shortcutButton2=(ImageButton) findViewById(R.id.shortcut_btn_2);
		shortcutButton3=(ImageButton) findViewById(R.id.shortcut_btn_3);
		
		//创建热门网站列表
		List<Map<String,Object>> gridList=new ArrayList<Map<String,Object>>();
		//监听搜索按钮事件
		searchButton.setOnClickListener(new HomeSearchClickListener(this));
		
		// Grid positions follow insertion order, so this entry is position 0 and the last one
		// added is position 7.
		Map<String,Object> item1=new HashMap<String,Object>();
		item1.put("Image", R.drawable.baidu);
		item1.put("Tag", "百度");
		gridList.add(item1);
		Map<String,Object> item2=new HashMap<String,Object>();
		item2.put("Image", R.drawable.home_s_sina);
		item2.put("Tag", "新浪");
		gridList.add(item2);
		
		Map<String,Object> item3=new HashMap<String,Object>();
		item3.put("Image", R.drawable.home_s_sougou);
		item3.put("Tag", "搜狐");
		gridList.add(item3);
		
		Map<String,Object> item4=new HashMap<String,Object>();
		item4.put("Image", R.drawable.home_s_qq);
		item4.put("Tag", "腾讯");
		gridList.add(item4);
		
		Map<String,Object> item5=new HashMap<String,Object>();
		item5.put("Image",R.drawable.home_s_ifeng);
		item5.put("Tag", "凤凰网");
		gridList.add(item5);
		
		Map<String,Object> item6=new HashMap<String,Object>();
		item6.put("Image", R.drawable.home_s_youku);
		item6.put("Tag", "优酷");
		gridList.add(item6);
		
		Map<String,Object> item7=new HashMap<String,Object>();
		item7.put("Image", R.drawable.home_s_taobao);
		item7.put("Tag", "淘宝");
		gridList.add(item7);
		
		Map<String,Object> item8=new HashMap<String,Object>();
		item8.put("Image", R.drawable.home_s_google);
		item8.put("Tag", "google");
		gridList.add(item8);
		
		// The from and to arrays pair up by index, so "Image" fills grid_item_img and "Tag" fills
		// grid_item_text. The integer drawable id is accepted as an image resource for an
		// ImageView. A new key put into the maps shows nothing unless it is also listed here.
		gridAdapter=new SimpleAdapter(getApplicationContext(), gridList, R.layout.home_gridview_item, new String[]{"Image","Tag"}, new int[]{R.id.grid_item_img,R.id.grid_item_text});
		gridView.setAdapter(gridAdapter);
		// Item clicks go to a listener constructed with this activity, and the list built above
		// decides which entry sits at each clicked position.
		gridView.setOnItemClickListener(new HomeSiteClickListener(this));
	}
	
	
}
