/*
 * Fragment showing a paged, pull-to-refresh list of movies. The fragment's arguments choose one
 * list command: movies of a menu child, a tag search, or the newest list of a type. The first
 * resume requests page 1, and each reply appends its rows to a list shared with MovieAdapter and
 * stores the server's totalPage. The same loading flag also covers a GET_USER_INFOR request. Its
 * reply replaces Constraint.account and uses the account's packages to either open a player for
 * selectedMovie or list the packages to pick from. Static accessors let code holding the fragment
 * read and set paging and selection state.
 */
package vn.belrotro.bigoclip.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import unnamed.MovieItemClickListener;
import unnamed.MovieRefreshClickListener;
import unnamed.MovieScrollListener;
import unnamed.AccountTypeToken;
import unnamed.SubItemSelectListener;
import unnamed.MovieListTypeToken;

import vn.belrotro.bigoclip.R;
import vn.belrotro.bigoclip.VideoPlayerActivity;
import vn.belrotro.bigoclip.VideoYoutubePlayerActivity;
import vn.belrotro.bigoclip.adapter.MovieAdapter;
import vn.belrotro.bigoclip.contraints.CMDKey;
import vn.belrotro.bigoclip.contraints.Constraint;
import vn.belrotro.bigoclip.contraints.ViewState;
import vn.belrotro.bigoclip.http.HttpClient;
import vn.belrotro.bigoclip.http.HttpResponseListener;
import vn.belrotro.bigoclip.model.Account;
import vn.belrotro.bigoclip.model.Item;
import vn.belrotro.bigoclip.model.MenuChildItem;
import vn.belrotro.bigoclip.model.MovieItem;
import vn.belrotro.bigoclip.model.SubItem;
import vn.belrotro.bigoclip.popup.ListSubDialog;
import vn.belrotro.bigoclip.service.ServiceRequest;
import vn.belrotro.bigoclip.service.ServiceResult;
import vn.belrotro.bigoclip.util.JsonUtil;
import vn.belrotro.bigoclip.util.LogUtil;
import vn.belrotro.bigoclip.util.MessageBox;
import vn.belrotro.bigoclip.util.ServiceException;
import vn.belrotro.bigoclip.util.Utils;

public class MovieListFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener,
		HttpResponseListener {

	/**
	 * Same lazily built ordinal-to-code table as in MenuFragment, cached per class.
	 */
	private static int[] viewStateCodes;

	public static final String TAG = MovieListFragment.class.getName();

	private ListView listView;

	private ProgressBar loadingBar;

	private TextView emptyText;

	private SwipeRefreshLayout refreshLayout;

	private MovieAdapter movieAdapter;

	private FragmentActivity activity;

	private Bundle arguments;

	private String tags;

	private String type;

	private MenuChildItem menuChild;

	/**
	 * The list command fixed in onViewCreated. It stays null when no argument matched or when
	 * there were no arguments or activity.
	 */
	private String command;

	/**
	 * Shared with MovieAdapter. Pages are appended, and only onRefresh and startSearch clear it.
	 */
	private ArrayList<Item> items = new ArrayList<Item>();

	/**
	 * One flag covers both list and user-info requests, so only one of them is in flight at a
	 * time.
	 */
	private boolean loading = false;

	private boolean firstResume = true;

	/**
	 * Set when page 1 of the list is asked for again while a request is in flight (a refresh or a
	 * new search): that request's reply is dropped and page 1 is requested in its place.
	 */
	private boolean pendingReload = false;

	private int totalPage = 1;

	/**
	 * Sent with each list request and set from outside through setCurrentPage. While it is 1, an
	 * empty result hides the list.
	 */
	private int currentPage = 1;

	private int lastVisibleItem = 0;

	private int selectedPosition = -1;

	/**
	 * Read when the user-info reply arrives, so it must be set through setSelectedMovie before
	 * that request.
	 */
	private MovieItem selectedMovie = null;

	/**
	 * Passed with every list request; nothing in this class assigns sortMode or filterMode, so
	 * both are sent as 0.
	 */
	private int sortMode;

	private int filterMode;

	public MovieListFragment() {
		super();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_listing_video, container,
				false);
		listView = (ListView) view.findViewById(R.id.list_movies);
		loadingBar = (ProgressBar) view.findViewById(R.id.loading_bar);
		emptyText = (TextView) view.findViewById(R.id.empty_text_view);
		refreshLayout = (SwipeRefreshLayout) view
				.findViewById(R.id.swipe_refresh);
		// A swipe gesture calls onRefresh.
		refreshLayout.setOnRefreshListener(this);
		return view;
	}

	public static ListView getListView(MovieListFragment fragment) {
		return fragment.listView;
	}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		activity = getActivity();
		arguments = getArguments();
		if (arguments != null) {
			if (activity != null) {
				tags = arguments.getString(CMDKey.KEY_TAGS);
				type = arguments.getString(CMDKey.KEY_TYPE);
				menuChild = (MenuChildItem) arguments
						.getSerializable(CMDKey.KEY_ITEM);
				// Precedence is menu child, then tags, then type. With tags "abc" and type "x"
				// both set, the command is SEARCH_MOVIES.
				if (menuChild != null) {
					command = CMDKey.GET_LIST_MOVIES_BY_ID;
				} else if (!Utils.isNullOrEmpty(tags)) {
					command = CMDKey.SEARCH_MOVIES;
				} else if (!Utils.isNullOrEmpty(type)) {
					command = CMDKey.GET_LIST_MOVIES_NEWEST;
				}
				LogUtil.debug(TAG, "---------------------tags = " + tags
						+ " type = " + type + "--------- cmd = " + command);
				movieAdapter = new MovieAdapter(activity, items, type);
				listView.setOnScrollListener(new MovieScrollListener(
						this));
				listView.setAdapter(movieAdapter);
				listView.setOnItemClickListener(itemClickListener);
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
		LogUtil.debug(TAG, "onResume");
		// Only the first resume fetches, which keeps the rows already loaded when the fragment
		// resumes again.
		if (firstResume) {
			firstResume = false;
			requestMovies(command);
		}
	}

	public static void requestCommand(MovieListFragment fragment, String command) {
		fragment.requestMovies(command);
	}

	/**
	 * The branches follow the same precedence as onViewCreated. The loading flag drops any request
	 * made while another is pending, but a list request for page 1 waits and replaces it.
	 */
	private void requestMovies(String command) {
		String params = null;
		// The user-info check comes first, so it applies whatever list arguments are set.
		if (command.equals(CMDKey.GET_USER_INFOR)) {
			params = ServiceRequest.getUserInfor(command,
					Constraint.account.msisdn);
		} else if (menuChild != null) {
			params = ServiceRequest.getListMoviesById(command,
					menuChild.menu_id, menuChild.type, CMDKey.PAGE_SIZE,
					currentPage, sortMode, filterMode);
		} else if (!Utils.isNullOrEmpty(tags)) {
			params = ServiceRequest.searchMovies(command, tags, CMDKey.PAGE_SIZE,
					currentPage, sortMode, filterMode);
		} else if (!Utils.isNullOrEmpty(type)) {
			params = ServiceRequest.getListMoviesNewest(command, type,
					CMDKey.PAGE_SIZE, currentPage, sortMode, filterMode);
		}
		if (params != null && !loading) {
			loading = true;
			HttpClient.sendRequest(command, params, this);
			setViewState(ViewState.LOADING);
		} else if (params != null && currentPage == 1 && command.equals(this.command)) {
			pendingReload = true;
		}
	}

	@Override
	public void onHttpResponseReceived(String cmd, String response) {
		try {
			LogUtil.debug("--------onHttpResponseReceived =", response);
			// Cleared before the re-request below so that requestMovies is not blocked by its own
			// flag.
			loading = false;
			// This check runs before the command dispatch, so a pending reload also drops a
			// user-info reply.
			if (pendingReload) {
				pendingReload = false;
				requestMovies(command);
				return;
			}
			if (cmd.equals(CMDKey.GET_USER_INFOR)) {
				// Set first so the spinner hides whether or not parsing succeeds.
				setViewState(ViewState.LOADED);
				if (!Utils.isNullOrEmpty(response)) {
					Type type = new AccountTypeToken(this)
							.getType();
					try {
						Account result = JsonUtil.toObjectResultT(
								response, type);
						// If parsing yields null, account becomes null, and the listSub check
						// below throws, which the outer catch reports.
						Constraint.account = result;
					} catch (ServiceException e) {
						e.printStackTrace();
					}
				}
				// selectedMovie and its type must be non-null from here on; otherwise the outer
				// catch shows the network error toast.
				if (Constraint.account.listSub != null
						&& Constraint.account.listSub.size() > 0) {
					List<SubItem> listSub = Constraint.account.listSub;
					ArrayList<SubItem> mList = new ArrayList<SubItem>();
					boolean isRegistered = false;
					/**
					 * Once the account is loaded, play the selected movie if a
					 * matching package is registered, otherwise list the
					 * matching packages
					 */
					String urlMovie = selectedMovie.online_url;
					String typeKey = "";
					// Any type containing "clip" in any case gives "clip", else "phim". For
					// example, "Clip Hot" gives "clip".
					if (selectedMovie.type.toLowerCase().contains("clip")) {
						typeKey = "clip";
					} else {
						typeKey = "phim";
					}
					for (int i = 0; i < listSub.size(); i++) {
						SubItem item = listSub.get(i);
						// typeKey is never empty here, so only null entries are skipped.
						if (item == null || Utils.isNullOrEmpty(typeKey)) {
							continue;
						}
						// Matching is a case-insensitive substring check on sub_id. With
						// "CLIP_DAY" (sub_is_reg 0) and "clip_week" (sub_is_reg 1), both are
						// listed and isRegistered becomes true.
						if (item.sub_id.toLowerCase().contains(typeKey)) {
							mList.add(item);
							if (item.sub_is_reg == 1) {
								isRegistered = true;
							}
						}
					}
					if (isRegistered) {
						// A registered account with an empty URL opens nothing.
						if (!Utils.isNullOrEmpty(urlMovie)) {
							if (urlMovie.contains("www.youtube.com")) {
								Intent intent = new Intent(activity,
										VideoYoutubePlayerActivity.class);
								intent.putExtra(CMDKey.KEY_ITEM, selectedMovie);
								startActivity(intent);
							} else {
								Intent intent = new Intent(activity,
										VideoPlayerActivity.class);
								intent.putExtra(CMDKey.KEY_ITEM, selectedMovie);
								startActivity(intent);
							}
						}
					} else {
						// Not registered: the matching packages are offered in a dialog, and a
						// choice goes to SubItemSelectListener.
						if (mList.size() > 0) {
							new ListSubDialog(activity.getLayoutInflater(),
									mList, new SubItemSelectListener(
											this)).dialog.show();
						} else {
							MessageBox.showToast(activity,
									getString(R.string.message_network_error));
						}
					}
				} else {
					MessageBox.showToast(activity,
							getString(R.string.message_network_error));
				}
			} else {
				// Every reply that is not user info is treated as a page of the list.
				if (!Utils.isNullOrEmpty(response)) {
					Type type = new MovieListTypeToken(this)
							.getType();
					ServiceResult movieResult = null;
					try {
						movieResult = JsonUtil.toObjectServiceResultT(
								response, type);
					} catch (ServiceException e) {
						e.printStackTrace();
					}
					if (movieResult != null) {
						// totalPage is overwritten by each reply.
						totalPage = movieResult.totalPage;
						ArrayList<Item> tempItems = null;
						try {
							// A result that is not an ArrayList leaves tempItems null, so this
							// page adds nothing.
							tempItems = (ArrayList<Item>) movieResult.result;
						} catch (Exception e) {
						}
						if (tempItems != null && tempItems.size() > 0) {
							items.addAll(tempItems);
						}
					}
				}
				// As in MenuFragment, the state follows the accumulated list, not only this page.
				if (items != null && items.size() > 0) {
					setViewState(ViewState.LOADED);
					movieAdapter.notifyDataSetChanged();
				} else {
					setViewState(ViewState.EMPTYDATA);
				}
			}
		} catch (Exception e) {
			MessageBox.showToast(activity, activity.getString(R.string.message_network_error));
		}
	}

	@Override
	public void onHttpError(String cmd, int errorCode, String errorMessage) {
		// A failure of the list's own command shows the empty or retry view. Other commands keep
		// the rows and show a toast.
		if (cmd.equals(command)) {
			loading = false;
			setViewState(ViewState.EMPTYDATA);
		} else {
			loading = false;
			setViewState(ViewState.LOADED);
			MessageBox.showToast(activity,
					getString(R.string.message_network_error));
		}
	}

	@Override
	public void onHttpAborted() {
		loading = false;
		// Rows already shown stay, as after a failed request for user info.
		setViewState(items.size() > 0 ? ViewState.LOADED : ViewState.EMPTYDATA);
	}

	public void setViewState(ViewState viewState) {
		// Same code mapping as MenuFragment. INIT and LOADINGMORE change nothing.
		switch (getStateCodes()[viewState.ordinal()]) {
		case 2:
			loadingBar.setVisibility(View.VISIBLE);
			listView.setVisibility(View.VISIBLE);
			emptyText.setVisibility(View.INVISIBLE);
			break;
		case 3:
			refreshLayout.setRefreshing(false);
			loadingBar.setVisibility(View.INVISIBLE);
			listView.setVisibility(View.VISIBLE);
			emptyText.setVisibility(View.INVISIBLE);
			break;
		case 5:
			refreshLayout.setRefreshing(false);
			loadingBar.setVisibility(View.INVISIBLE);
			// On later pages the rows already shown stay visible and no retry text appears.
			if (currentPage == 1) {
				listView.setVisibility(View.INVISIBLE);
				emptyText.setVisibility(View.VISIBLE);
				emptyText.setOnClickListener(retryClickListener);
			}
			break;
		}
	}

	private AdapterView.OnItemClickListener itemClickListener = new MovieItemClickListener(this);

	private View.OnClickListener retryClickListener = new MovieRefreshClickListener(this);

	@Override
	public void onRefresh() {
		// Rows are cleared before page 1 is asked for. If a request is in flight, requestMovies
		// records a pending reload.
		items.clear();
		movieAdapter.notifyDataSetChanged();
		currentPage = 1;
		totalPage = 1;
		requestMovies(command);
	}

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

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}

	public static ArrayList<Item> getItems(MovieListFragment fragment) {
		return fragment.items;
	}

	public static boolean isLoading(MovieListFragment fragment) {
		return fragment.loading;
	}

	/**
	 * Only stores the tags. They take effect on the next request, and only while menuChild is
	 * null.
	 */
	public void setTags(String tags) {
		this.tags = tags;
	}

	/**
	 * Same steps as onRefresh, used after setTags to run a new search from page 1.
	 */
	public void startSearch() {
		items.clear();
		movieAdapter.notifyDataSetChanged();
		currentPage = 1;
		totalPage = 1;
		requestMovies(command);
	}

	public static String getCommand(MovieListFragment fragment) {
		return fragment.command;
	}

	/**
	 * Callers set the page here before calling requestCommand.
	 */
	public static void setCurrentPage(MovieListFragment fragment, int page) {
		fragment.currentPage = page;
	}

	public static void resetTotalPage(MovieListFragment fragment) {
		fragment.totalPage = 1;
	}

	public static int getCurrentPage(MovieListFragment fragment) {
		return fragment.currentPage;
	}

	public static int getTotalPage(MovieListFragment fragment) {
		return fragment.totalPage;
	}

	public static FragmentActivity getHostActivity(MovieListFragment fragment) {
		return fragment.activity;
	}

	public static void setSelectedMovie(MovieListFragment fragment,
			MovieItem selectedItem) {
		fragment.selectedMovie = selectedItem;
	}

	public static MovieItem getSelectedMovie(MovieListFragment fragment) {
		return fragment.selectedMovie;
	}

	public static SwipeRefreshLayout getRefreshLayout(MovieListFragment fragment) {
		return fragment.refreshLayout;
	}

}
