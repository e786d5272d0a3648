package vn.belrotro.bigoclip.adapter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.io.Serializable;

import vn.belrotro.bigoclip.contraints.CMDKey;
import vn.belrotro.bigoclip.fragment.MovieListFragment;
import vn.belrotro.bigoclip.model.Item;

/**
 * The three tabs of the main screen (hot, newupload, popular), each a MovieListFragment of one list
 * type. The tags and the item go to every page unchanged.
 */
public class ViewPagerAdapter extends FragmentPagerAdapter {

	/**
	 * This order is the page order, and its length is the page count. Tab titles must follow the
	 * same order.
	 */
	private static final String[] types = { CMDKey.TYPE.SERIES_MOVIE,
			CMDKey.TYPE.CLIP_HOT, CMDKey.TYPE.MOVIE };

	private String tags;

	private Item item;

	public ViewPagerAdapter(FragmentManager fm, String tags, Item item) {
		super(fm);
		this.tags = tags;
		this.item = item;
	}

	@Override
	public Fragment getItem(int position) {
		// FragmentPagerAdapter calls getItem only when no fragment exists yet for the position, so
		// arguments are set here once.
		Fragment fragment = new MovieListFragment();
		Bundle bundle = new Bundle();
		bundle.putString(CMDKey.KEY_TAGS, tags);
		// item must be Serializable, or the cast throws. A null item is stored as null.
		bundle.putSerializable(CMDKey.KEY_ITEM, (Serializable) item);
		bundle.putString(CMDKey.KEY_TYPE, types[position]);
		fragment.setArguments(bundle);
		return fragment;
	}

	@Override
	public int getCount() {
		return types.length;
	}
}
