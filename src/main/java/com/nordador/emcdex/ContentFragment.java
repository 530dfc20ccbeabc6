/*
 * Shows one record, chosen by the int argument "cprid", in a WebView, with a side drawer that
 * lists its sections. onViewCreated loads the record and its paragraph list. It fills menuTitles
 * from that list, copies the image assets into the HTML directory once, and then loads the page
 * that buildHtml assembles. The drawer menu, the drawer animation and the touch handlers are
 * separate classes. They work through the package-visible fields webView, drawerLayout,
 * contentContainer, menuTitles, paragraphs and drawerOffset, so those fields must be set before
 * the handlers can fire.
 */
package com.nordador.emcdex;

import android.os.Build;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ListView;

import com.nordador.emcdex.data.ContentDao;
import com.nordador.emcdex.data.CprMainDao;
import com.nordador.emcdex.data.UserDao;
import com.nordador.emcdex.model.Chapter;
import com.nordador.emcdex.model.Record;
import com.nordador.emcdex.util.FileUtil;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.apache.http.util.EncodingUtils;

public final class ContentFragment extends android.support.v4.app.Fragment {

	WebView webView = null;// 内容展示有关
	private int contentId = 0;// CPR id
	private Chapter content = null;// CPR对象
	private String basePath = "";// 内容base路径
	List menuTitles = new ArrayList();// 目录菜单
	private ListView menuList = null;// 目录菜单控件
	DrawerLayout drawerLayout = null;// drawer侧滑
	FrameLayout contentContainer = null;// 正文区域控件
	/**
	 * Set in onViewCreated before buildHtml runs; buildHtml iterates it and would fail if it were
	 * still null.
	 */
	List paragraphs = null;// 章节段落
	/**
	 * Horizontal translation, in pixels, last applied to contentContainer; DrawerAnimationListener
	 * starts each animation from here and stores the new value.
	 */
	int drawerOffset = 0;// drawer素有偏移位置
	View.OnTouchListener swipeListener = null;// 左滑返回

	/**
	 * 拼接正文html代码: 模块：1. 点击文章章节索引的js函数 2. 设置pt文章正文字体大小的js函数 3. 标题,中英文名称,背景等样式定义
	 * 4. 标题,正文等内容
	 */
	private String buildHtml() {
		// The stored size goes into the CSS below in pt, so a value of 14 makes the paragraph text
		// 14pt.
		int fontSize = UserDao.readConfigValue();
		StringBuilder sb = new StringBuilder();
		sb.append("<html xmlns='http://www.w3.org/1999/xhtml'>\n");
		sb.append("<head>\n");
		sb.append("<meta http-equiv=\"Content-Type\" content=\"text/html;charset=utf-8\" />\n");
		sb.append("<script type=\"text/javascript\">\n");
		// 用于跳转到目录中的章节
		sb.append("function goIndex(index){self.location.hash='para_'+index;}\n");
		// 设置文章正文字体的大小
		sb.append("function setFontSize(fontSize){var elements = document.getElementsByTagName('div');for(var i in elements){var obj = elements[i];if(obj.getAttribute('class') == 'wrap_para_content' ){\tobj.style.fontSize = fontSize+'pt';}}}\n");
		sb.append("</script>\n");

		sb.append("<style>\n");
		sb.append(".cn_name{color:#000000;font-size:1.5em;}\n");
		sb.append(".en_name{color:#9a9a9a;font-size:1em;}\n");
		sb.append("html{background-color:#dee9f2;margin:0.5em;}\n");
		sb.append(".wrap_name{margin-bottom:1em;}\n");
		sb.append(".wrap_para{margin-bottom:1em;line-height:150%;}\n");
		sb.append(".wrap_para_content{line-height:180%;margin-top:0.8em;margin-bottom:0.8em;font-size:"
				+ fontSize + "pt}\n");
		sb.append(".wrap_para_title{font-size:1.4em;}\n");
		sb.append(".wrap_para_title2{font-size:1.2em;position:relative;left:0.3em;}\n");
		sb.append("b{font-weight:normal;}\n");
		sb.append(".spliter{height:2px;}\n");
		// The asset text is pasted inside the style element; if reading fails it contributes an
		// empty string and the page still builds.
		sb.append(readTableCss());// 表格css样式
		sb.append("</style>");

		sb.append("</head>\n");
		// 标题
		sb.append("<div class=\"wrap_name\">\n");
		sb.append("<div class=\"cn_name\">\n");
		sb.append("<b>\n");
		sb.append(content.getName());
		sb.append("</b>\n");
		sb.append("</div>\n");
		sb.append("<div class=\"en_name\">\n");
		sb.append(content.getEnName());
		sb.append("</div>\n");
		sb.append("</div>\n");
		// 正文
		int i = 0;
		// i is incremented for every record, including the skipped page-0 ones, so the anchor
		// para_i keeps the same index as the record's entry in menuTitles, which the drawer menu
		// passes to goIndex.
		for (Iterator iterator = paragraphs.iterator(); iterator.hasNext();) {
			Record p = (Record) iterator.next();
			String title = formatTitle(p.getTitle(), p.getPage(),
					p.getLevel());
			// 文章段落 直接忽略
			if (!title.equals("文章段落")) {
				sb.append("<div class=\"wrap_para\">");
				sb.append("<a id=\"para_" + i + "\" name=\"para_" + i + "\">\n");
				if (p.getLevel() == 0) {
					sb.append("<b class=\"wrap_para_title\">\n");
				} else {
					sb.append("<b class=\"wrap_para_title2\">\n");
				}
				sb.append(title);
				sb.append("</b>\n");
				sb.append("</a>\n");
				sb.append("<div class=\"wrap_para_content\">\n");
				sb.append(p.getBody());
				sb.append("</div>\n");
				sb.append("</div>\n");
				// 如果是药物名称段落，下面要加上分割线
				if (p.getTitle().equals("【药物名称】")) {
					sb.append("<hr class=\"spliter\">\n");
				}
			}
			i++;
		}
		// 显示查阅完整信息的提示
		if (content.getIsSimple() == 1) {
			// The hint for the full information is added only when isSimple is exactly 1.
			sb.append("<div class=\"wrap_para_content simple_tip\">\n");
			sb.append("<div class=\"tip_img\"></div>");
			sb.append("<div class=\"tip_content\">更完整、更详细的信息，请查阅“MCDEX合理用药信息支持系统”中的“药物专论”模块。</div>");
			sb.append("</div>\n");
		}
		sb.append("</html>\n");
		return sb.toString();
	}

	/**
	 * 给标题字段加格式
	 */
	private static String formatTitle(String title, int page, int level) {
		// page=0时是文章段落
		String result = page == 0 ? "文章段落"
				: level == 0 ? "【" + title + "】" : "[" + title + "]";
		// For example, page 0 always yields 文章段落; a level-0 title 用法 yields 【用法】, and any other
		// level yields [用法].
		return result;
	}

	/**
	 * 表格样式
	 */
	private String readTableCss() {
		String res = "";
		try {
			InputStream in = getResources().getAssets().open("table.css");
			// 获取文件的字节数
			int lenght = in.available();
			// 创建byte数组
			byte[] buffer = new byte[lenght];
			// The buffer is sized from available() and filled by a single read call, so the result
			// holds only what that one call returns.
			in.read(buffer, 0, lenght);
			// 将byte数组转换成指定格式的字符串
			res = EncodingUtils.getString(buffer, "utf-8");
			in.close();
		} catch (IOException e) {
			e.printStackTrace();
			res = "";
		}
		return res;
	}

	// 创建内容视图
	@Override
	public View onCreateView(LayoutInflater inflater, android.view.ViewGroup container, Bundle savedState) {
		// Inflated with no parent; the title bar, drawer and menu views are looked up later
		// through the root view in onViewCreated.
		View view = inflater.inflate(R.layout.fragment_content, null);
		webView = (WebView) view.findViewById(R.id.webView_content);
		webView.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
		final WebSettings settings = webView.getSettings();
		// 文件读取权限
		settings.setAllowFileAccess(true);
		// 拉近/缩小
		settings.setSupportZoom(true);
		// js
		settings.setJavaScriptCanOpenWindowsAutomatically(true);
		// JavaScript is needed because the menu calls goIndex in the page and the page defines
		// setFontSize.
		settings.setJavaScriptEnabled(true);

		settings.setSupportMultipleWindows(false);
		return view;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	// 初始化标题栏、正文和目录
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Expects an int argument "cprid", which the list click handlers put there.
		contentId = getArguments().getInt("cprid");
		// content supplies the name, English name and isSimple flag that buildHtml reads, so it
		// must be loaded before the page is built.
		content = CprMainDao.queryCprMain(contentId);

		/*
		 * Bar Logic
		 */
		final View v = view.getRootView();
		// These views are looked up from the root view, not the fragment's own view, so they
		// belong to the hosting layout.
		menuList = (ListView) v.findViewById(R.id.content_menu);
		drawerLayout = (DrawerLayout) v.findViewById(R.id.drawer_layout);
		contentContainer = (FrameLayout) v.findViewById(R.id.layout_contain);

		// left bar
		View toRecordListBtn = v.findViewById(R.id.title_btn_left);
		toRecordListBtn.setOnClickListener(new ContentBackListener(this));
		// right bar
		v.findViewById(R.id.title_btn_right).setOnClickListener(
				new DrawerToggleListener(this));
		/*
		 * Body Logic
		 */
		paragraphs = ContentDao.queryContents(contentId);
		// Titles are added in the same order as paragraphs, so a menu position is the same index
		// as the para_ anchor that buildHtml wrote.
		for (Iterator iterator = paragraphs.iterator(); iterator.hasNext();) {
			Record p = (Record) iterator.next();
			String title = formatTitle(p.getTitle(), p.getPage(),
					p.getLevel());
			menuTitles.add(title);
		}

		// Copy Images Files
		try {
			// e.gif serves as the marker: when it already exists, the whole img asset folder is
			// assumed copied and the copy is skipped.
			String file = FileUtil.getHtmlDir() + "/e.gif";
			if (!new File(file).exists()) {
				File dir = new File(FileUtil.getHtmlDir());
				if (!dir.exists()) {
					dir.mkdirs();
				}
				String[] imgs = getResources().getAssets().list(
						"img");
				for (String img : imgs) {
					String target = FileUtil.getHtmlDir() + "/" + img;
					InputStream in = getResources()
							.getAssets().open("img/" + img);
					FileUtil.copyStream(in, target);
					in.close();
				}
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		// Tip Img Files
		try {
			// tip.png is checked on its own, so it is copied even when the marker image was
			// already present.
			String file = FileUtil.getHtmlDir() + "/tip.png";
			if (!new File(file).exists()) {
				String target = FileUtil.getHtmlDir() + "/tip.png";
				InputStream in = getResources().getAssets()
						.open("img/tip.png");
				FileUtil.copyStream(in, target);
				in.close();
			}
		} catch (IOException e) {
			e.printStackTrace();
		}

		webView.getSettings().setDefaultTextEncodingName("utf-8");
		String data = buildHtml();
		basePath = FileUtil.getHtmlDir();
		// The base URL points into the HTML directory, so relative image references in the page
		// resolve against the files copied above.
		webView.loadDataWithBaseURL("file://" + basePath + "/1.html", data,
				"text/html", "utf-8", null);

		/*
		 * Menu Logic
		 */
		MenuAdapter adapter = new MenuAdapter(this);
		menuList.setAdapter(adapter);
		menuList.setOnItemClickListener(new MenuItemClickListener(this));

		// long click and swipe gesture
		try {
			// The swipe handler is attached only on API level 12 or higher; on older devices the
			// WebView gets no touch listener.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR1) {
				webView.setLongClickable(true);
				webView.setOnTouchListener(swipeListener = new ContentTouchListener(this, getActivity(),
						toRecordListBtn));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		drawerLayout.closeDrawers();
		final Display display = getActivity()
				.getWindowManager().getDefaultDisplay();
		// The display is passed in so that the listener can compute offsets from the screen width.
		drawerLayout.setDrawerListener(new DrawerAnimationListener(this, display));
	}

}
