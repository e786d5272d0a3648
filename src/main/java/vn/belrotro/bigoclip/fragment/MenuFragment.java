/*
 * Fragment for the sliding menu panel: a header with the account number, and an expandable list of
 * menu groups loaded from the server. On the first resume it sends one GET_MAIN_MENU request
 * through HttpClient. The reply is parsed with JsonUtil into MenuParentItem objects, which are
 * appended to a list that MenuAdapter shares. setViewState then switches between the loading bar,
 * the list and a red empty text that acts as a retry button. The requesting flag allows only one
 * menu request at a time. Static accessors return private fields to code that holds a fragment
 * reference.
 */
package vn.belrotro.bigoclip.fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import unnamed.MenuChildClickListener;
import unnamed.MenuGroupClickListener;
import unnamed.MenuActionRunnable;
import unnamed.ExclusiveGroupExpandListener;
import unnamed.MenuParentTypeToken;
import unnamed.MenuRefreshClickListener;

import vn.belrotro.bigoclip.R;
import vn.belrotro.bigoclip.adapter.MenuAdapter;
import vn.belrotro.bigoclip.app.SlidingSherlockFragmentActivity;
import vn.belrotro.bigoclip.contraints.CMDKey;
import vn.belrotro.bigoclip.contraints.Constraint;
import vn.belrotro.bigoclip.contraints.ViewState;
import vn.belrotro.bigoclip.http.HttpClient;
import vn.belrotro.bigoclip.http.HttpResponseListener;
import vn.belrotro.bigoclip.model.MenuParentItem;
import vn.belrotro.bigoclip.service.ServiceRequest;
import vn.belrotro.bigoclip.util.JsonUtil;
import vn.belrotro.bigoclip.util.LogUtil;
import vn.belrotro.bigoclip.util.ServiceException;
import vn.belrotro.bigoclip.util.Utils;

public class MenuFragment extends Fragment implements View.OnClickListener,
		HttpResponseListener {

	/**
	 * Shared by all instances and filled lazily by getStateCodes. It maps each ViewState ordinal
	 * to the code that setViewState switches on.
	 */
	private static int[] viewStateCodes;
	
	private final String logTag = MenuFragment.class.getSimpleName();

	private View rootView;

	private ExpandableListView menuList;

	private TextView msisdnText;
	
	private ProgressBar loadingBar;

	private TextView emptyText;

	private ImageView avatarImage;

	private Button accountButton;

	private MenuAdapter adapter;

	/**
	 * This same list object is handed to MenuAdapter, so addAll followed by notifyDataSetChanged
	 * updates the view. Nothing in this class clears it, so each successful reply appends to what
	 * is already there.
	 */
	private List<MenuParentItem> menuItems = new ArrayList<MenuParentItem>();

	private String mainMenuCmd = CMDKey.GET_MAIN_MENU;

	/**
	 * Limits the network fetch to the first onResume; later resumes only refresh the header.
	 */
	private boolean firstResume = true;

	/**
	 * Blocks a second menu request until a response, an error or an abort clears it.
	 */
	private boolean requesting = false;

	/**
	 * Null until onActivityCreated runs. The EMPTYDATA branch of setViewState dereferences it, and
	 * onClick casts it.
	 */
	private FragmentActivity activity;

	private DisplayImageOptions imageOptions = new DisplayImageOptions.Builder()
			.showImageOnLoading(R.drawable.ic_launcher)
			.showImageForEmptyUri(R.drawable.ic_launcher)
			.showImageOnFail(R.drawable.ic_launcher).cacheInMemory(true)
			.cacheOnDisk(true).considerExifParams(true)
			.bitmapConfig(Bitmap.Config.RGB_565).build();

	public MenuFragment() {
		super();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.sliding_menu, container, false);
		menuList = (ExpandableListView) rootView.findViewById(R.id.list_menu);
		loadingBar = (ProgressBar) rootView.findViewById(R.id.menu_loading_bar);
		emptyText = (TextView) rootView.findViewById(R.id.empty_text_view);
		avatarImage = (ImageView) rootView.findViewById(R.id.avatar_account);
		msisdnText = (TextView) rootView.findViewById(R.id.txt_account);
		accountButton = (Button) rootView.findViewById(R.id.btn_account);
		// The avatar, the number and the account button all go through onClick, which passes the
		// clicked view on to MenuActionRunnable.
		avatarImage.setOnClickListener(this);
		msisdnText.setOnClickListener(this);
		accountButton.setOnClickListener(this);
		return rootView;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// This works here because onCreateView has already found msisdnText and accountButton.
		initInfor();
		// The instance is retained across configuration changes, so menuItems, firstResume and
		// requesting survive, and the menu is not fetched again when the activity is recreated.
		setRetainInstance(true);
		activity = getActivity();
		// The adapter and the list listeners are attached only when a host activity is present.
		if (activity != null) {
			adapter = new MenuAdapter(activity, menuItems);
			menuList.setAdapter(adapter);
			menuList.setOnGroupClickListener(groupClickListener);
			menuList.setOnChildClickListener(childClickListener);
			menuList.setOnGroupExpandListener(new ExclusiveGroupExpandListener(
					this));
		}
	}

	@Override
	public void onHttpResponseReceived(String cmd, String response) {
		LogUtil.debug("--------onHttpResponseReceived =", response);
		try {
			if (cmd.equals(CMDKey.GET_MAIN_MENU)) {
				// The flag is cleared before parsing, so a malformed reply does not block later
				// requests.
				requesting = false;
				if (!Utils.isNullOrEmpty(response)) {
					// The token supplies the generic list Type that JsonUtil parses the response
					// into.
					Type type = new MenuParentTypeToken(this)
							.getType();
					ArrayList<MenuParentItem> items = null;
					// A ServiceException leaves items null, so nothing is appended and the state
					// check below decides the view.
					try {
						items = JsonUtil.toObjectResultT(
								response, type);
					} catch (ServiceException e) {
						e.printStackTrace();
					}
					if (items != null && items.size() > 0) {
						menuItems.addAll(items);
					}
				}
				// The state comes from the whole accumulated list, not from this reply alone. If 4
				// groups are already loaded and an empty reply arrives, the view still becomes
				// LOADED.
				if (menuItems != null && menuItems.size() > 0) {
					adapter.notifyDataSetChanged();
					setViewState(ViewState.LOADED);
				} else {
					setViewState(ViewState.EMPTYDATA);
				}
			}
		} catch (Exception e) {
		}
	}

	@Override
	public void onHttpError(String cmd, int errorCode, String errorMessage) {
		// Errors for other commands leave both the flag and the view untouched.
		if (cmd.equals(CMDKey.GET_MAIN_MENU)) {
			requesting = false;
			setViewState(ViewState.EMPTYDATA);
		}
	}

	@Override
	public void onHttpAborted() {
		// An abort carries no command, so it resets the flag and shows the retry text whichever
		// request was stopped.
		requesting = false;
		setViewState(ViewState.EMPTYDATA);
	}

	/**
	 * Expands group indexes 0 to size-1, which relies on the adapter's groups matching menuItems
	 * one for one.
	 */
	public void listExpandAll() {
		if (menuItems != null) {
			int count = menuItems.size();
			if (count > 0) {
				int i = 0;
				while (i < count) {
					menuList.expandGroup(i);
					i++;
				}
			}
		}
	}

	public void listCollapseAll() {
		if (menuItems != null) {
			int count = menuItems.size();
			if (count > 0) {
				int i = 0;
				while (i < count) {
					menuList.collapseGroup(i);
					i++;
				}
			}
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
		LogUtil.debug(logTag, "onResume");
		if (firstResume) {
			firstResume = false;
			requestMenu(mainMenuCmd);
		}
		// Runs on every resume, so changes to Constraint.account made while the fragment was
		// hidden show in the header.
		initInfor();
	}

	public void initInfor() {
		// An empty msisdn hides the account button but leaves whatever text msisdnText already
		// shows.
		if (!Utils.isNullOrEmpty(Constraint.account.msisdn)) {
			msisdnText.setText(Constraint.account.msisdn);
			accountButton.setVisibility(View.VISIBLE);
		} else {
			accountButton.setVisibility(View.INVISIBLE);
		}
	}

	/**
	 * These listeners are built with this fragment during field initialisation, before any view
	 * exists.
	 */
	private ExpandableListView.OnGroupClickListener groupClickListener = new MenuGroupClickListener(this);

	private ExpandableListView.OnChildClickListener childClickListener = new MenuChildClickListener(this);

	/**
	 * Entry point for code that holds a fragment reference; the requesting guard still applies.
	 */
	public static void requestMenuFor(MenuFragment fragment, String cmd) {
		fragment.requestMenu(cmd);
	}

	private void requestMenu(String cmd) {
		if (requesting) {
			return;
		}
		// The body is always built for GET_MAIN_MENU, while cmd only tags the request. The
		// handlers act only when that tag equals GET_MAIN_MENU.
		String params = ServiceRequest.getMainMenu(CMDKey.GET_MAIN_MENU);
		// When params is null nothing is sent, requesting stays false and the view keeps its
		// state.
		if (params != null) {
			requesting = true;
			HttpClient.sendRequest(cmd, params, this);
			setViewState(ViewState.LOADING);
		}
	}

	public void setViewState(ViewState viewState) {
		// The switch is on the mapped code, not the ordinal: LOADING gives 2, LOADED 3 and
		// EMPTYDATA 5. INIT (1) and LOADINGMORE (4) match no case and change nothing.
		switch (getStateCodes()[viewState.ordinal()]) {
		case 2:
			loadingBar.setVisibility(View.VISIBLE);
			emptyText.setVisibility(View.INVISIBLE);
			break;
		case 3:
			loadingBar.setVisibility(View.INVISIBLE);
			emptyText.setVisibility(View.INVISIBLE);
			menuList.setVisibility(View.VISIBLE);
			break;
		case 5:
			loadingBar.setVisibility(View.INVISIBLE);
			menuList.setVisibility(View.INVISIBLE);
			emptyText.setVisibility(View.VISIBLE);
			emptyText.setTextColor(activity.getResources().getColor(
					R.color.red));
			// In the empty state the red text becomes a retry button.
			emptyText.setOnClickListener(retryClickListener);
			break;
		}
	}

	private View.OnClickListener retryClickListener = new MenuRefreshClickListener(this);

	@Override
	public void onClick(View v) {

		// Closes the sliding menu first. If the cast fails or activity is null, the catch returns,
		// but the finally block still runs, so the delayed action is posted in every case.
		try {

			((SlidingSherlockFragmentActivity) activity).getSlidingMenu()
					.showContent();
		} catch (Exception e) {

			return;

		} finally {

			// The Handler binds to the calling thread, so MenuActionRunnable runs there 100 ms
			// later with the clicked view.
			new Handler().postDelayed(new MenuActionRunnable(this,
					v), 100);
		}
	}

	/**
	 * Builds the ordinal-to-code table once and caches it in the static field; if it is ever
	 * rebuilt, the contents come out the same. With the enum order INIT, LOADING, LOADED,
	 * LOADINGMORE, EMPTYDATA, the table is [1,2,3,4,5], so LOADED (ordinal 2) maps to 3.
	 */
	private static int[] getStateCodes() {
		int[] codes = viewStateCodes;
		if (codes == null) {
			int[] newCodes = new int[ViewState.values().length];
			try {
				newCodes[ViewState.EMPTYDATA.ordinal()] = 5;
			} catch (NoSuchFieldError e) {
			}
			try {
				newCodes[ViewState.INIT.ordinal()] = 1;
			} catch (NoSuchFieldError e2) {
			}
			try {

				newCodes[ViewState.LOADED.ordinal()] = 3;
			} catch (NoSuchFieldError e3) {
			}
			try {

				newCodes[ViewState.LOADING.ordinal()] = 2;
			} catch (NoSuchFieldError e4) {
			}
			try {

				newCodes[ViewState.LOADINGMORE.ordinal()] = 4;
			} catch (NoSuchFieldError e5) {
			}
			viewStateCodes = newCodes;
			codes = newCodes;
		}
		return codes;
	}

	/**
	 * The static accessors below return private state to callers that pass in a fragment.
	 */
	public static String getLogTag(MenuFragment fragment) {
		return fragment.logTag;
	}

	public static ExpandableListView getMenuList(MenuFragment fragment) {
		return fragment.menuList;
	}

	public static List<MenuParentItem> getMenuItems(MenuFragment fragment) {
		return fragment.menuItems;
	}

	public static String getMainMenuCmd(MenuFragment fragment) {
		return fragment.mainMenuCmd;
	}

	public static boolean isRequesting(MenuFragment fragment) {
		return fragment.requesting;
	}

	public static FragmentActivity getHostActivity(MenuFragment fragment) {
		return fragment.activity;
	}

}
