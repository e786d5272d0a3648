package vn.belrotro.bigoclip.hoder;

import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

/**
 * View holder for a row with texts, an image and a rating bar
 */
public class Text4Image1RatingStar1 {
	/**
	 * Plain public fields filled once per row view so list adapters can skip repeated view
	 * lookups.
	 */
	public ImageView avatar;
	public RatingBar ratingStar;
	public TextView duration, time, viewCount, rateCount, title;
}
