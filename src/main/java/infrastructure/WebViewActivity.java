package infrastructure;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import java.util.Locale;

/**
 * A screen that shows one page in a WebView. The subclass names the page, the layout and its views
 * in initVariables.
 */
public abstract class WebViewActivity extends Activity {

	public int backgroundColor;
	public String curUrl;
	public int activityId;
	public int linearLayoutId;
	public int webviewId;
	public WebView webView;

	public abstract void initVariables();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initVariables();
		setContentView(activityId);
		findViewById(linearLayoutId).setBackgroundColor(backgroundColor);

		webView = findViewById(webviewId);
		webView.setBackgroundColor(backgroundColor);
		webView.getSettings().setJavaScriptEnabled(true);
		addJavascriptInterface(webView);
		webView.loadUrl(curUrl);
	}

	/**
	 * The page reaches this activity under the name "android".
	 */
	public void addJavascriptInterface(WebView currentWebview) {
		currentWebview.addJavascriptInterface(this, "android");
	}

	@JavascriptInterface
	public String getDeviceLanguage() {
		return Locale.getDefault().getLanguage();
	}
}
