/*
 * Sets up the process-wide image loader when the application starts and keeps two small values for
 * the whole app: the selected main tab (default -1) and a logout status (default 0).
 */
package vn.belrotro.bigoclip;

import android.annotation.TargetApi;
import android.app.Application;
import android.content.Context;
import android.os.Build;

import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;

public class MyAppApplication extends Application {

	private int selectedMainTab = -1;
	private int logoutStatus = 0;

	@TargetApi(Build.VERSION_CODES.GINGERBREAD)
	@Override
	public void onCreate() {
		super.onCreate();
		initImageLoader(getApplicationContext());
	}

	public static void initImageLoader(Context context) {
		// 50 * 1024 * 1024 = 52,428,800 bytes of disk cache.
		int DIS_CACHE_SIZE = 50 * 1024 * 1024;
		ImageLoaderConfiguration.Builder config = new ImageLoaderConfiguration.Builder(
				context);
		config.threadPriority(3);
		// Keeps only one decoded size of each image in the memory cache.
		config.denyCacheImageMultipleSizesInMemory();
		// Disk cache files are named by the MD5 hash of the image URI.
		config.diskCacheFileNameGenerator(new Md5FileNameGenerator());
		config.diskCacheSize(DIS_CACHE_SIZE);
		// LIFO loads the most recently requested images first, so the ones on screen now load
		// ahead of older requests.
		config.tasksProcessingOrder(QueueProcessingType.LIFO);

		// Initialize ImageLoader with configuration.
		ImageLoader.getInstance().init(config.build());
	}

	public void setSelectedMainTab(int index) {
		this.selectedMainTab = index;
	}

	public int getSelectedMainTab() {
		return this.selectedMainTab;
	}

	public void setLogoutStatus(int status) {
		this.logoutStatus = status;
	}

	public int getLogoutStatus() {
		return this.logoutStatus;
	}
}
