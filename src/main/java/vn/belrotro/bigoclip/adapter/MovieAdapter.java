/*
 * Binds a list of Item, each cast to MovieItem, to movie_item rows showing title, duration, short
 * created date, view and rate counts, a rating bar and a poster. The poster is loaded
 * asynchronously by Universal Image Loader with shared display options. Rows are recycled with a
 * Text4Image1RatingStar1 holder kept in the view's tag, so the findViewById lookups run once per
 * inflated row.
 */
package vn.belrotro.bigoclip.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

import vn.belrotro.bigoclip.R;
import vn.belrotro.bigoclip.hoder.Text4Image1RatingStar1;
import vn.belrotro.bigoclip.model.Item;
import vn.belrotro.bigoclip.model.MovieItem;
import vn.belrotro.bigoclip.util.Utils;

/**
 * Rows of movies. The caller keeps the same list, adds to it and calls notifyDataSetChanged.
 */
public class MovieAdapter extends BaseAdapter {

	private LayoutInflater inflater;

	private ArrayList<Item> items;

	/**
	 * The launcher icon shows while loading, for an empty URI and on failure. Images are cached in
	 * memory and on disk, EXIF orientation is honoured, and RGB_565 uses 2 bytes per pixel instead
	 * of 4, halving bitmap memory.
	 */
	private DisplayImageOptions imageOptions = new DisplayImageOptions.Builder()
			.showImageOnLoading(R.drawable.ic_launcher)
			.showImageForEmptyUri(R.drawable.ic_launcher)
			.showImageOnFail(R.drawable.ic_launcher).cacheInMemory(true)
			.cacheOnDisk(true).considerExifParams(true)
			.bitmapConfig(Bitmap.Config.RGB_565).build();

	public MovieAdapter(Context context, ArrayList<Item> items, String type) {
		this.inflater = LayoutInflater.from(context);
		this.items = items;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is just the position.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Text4Image1RatingStar1 holder;
		// A new row gets its views looked up once and stored as the tag; a recycled row gets its
		// holder back from the tag.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.movie_item, parent, false);
			holder = new Text4Image1RatingStar1();
			holder.avatar = (ImageView) convertView.findViewById(R.id.movie_avatar);
			holder.ratingStar = (RatingBar) convertView.findViewById(R.id.movie_rating);
			holder.title = (TextView) convertView.findViewById(R.id.movie_title);
			holder.duration = (TextView) convertView.findViewById(R.id.movie_duration);
			holder.time = (TextView) convertView.findViewById(R.id.movie_time);
			holder.viewCount = (TextView) convertView.findViewById(R.id.movie_view_count);
			holder.rateCount = (TextView) convertView.findViewById(R.id.movie_rate_count);
			convertView.setTag(holder);
		} else {
			holder = (Text4Image1RatingStar1) convertView.getTag();
		}
		// Every item must be a MovieItem, or this cast throws ClassCastException.
		MovieItem movie = (MovieItem) items.get(position);
		holder.title.setText(movie.title);
		holder.duration.setText(movie.duration);
		holder.time.setText(Utils.stringToShortDate(movie.created));
		// The counts go through String.valueOf because a raw int passed to setText would be read
		// as a string resource id.
		holder.viewCount.setText(String.valueOf(movie.view_count));
		holder.rateCount.setText(String.valueOf(movie.total_rate));
		// imdb_points is cast because setRating takes a float, and its value is shown directly as
		// the number of stars.
		holder.ratingStar.setRating((float) movie.imdb_points);
		// This runs on every bind, recycled rows included, so the reused ImageView is pointed at
		// the new URL and shows the placeholder until that image arrives.
		ImageLoader.getInstance().displayImage(movie.avatar, holder.avatar, imageOptions);
		return convertView;
	}
}
