package com.melverio.game.layout;

import android.app.Activity;
import android.graphics.drawable.StateListDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.google.ads.AdSize;
import com.google.ads.AdView;
import com.melverio.game.mathmagic.R;
import com.melverio.game.mathmagic.game.AdController;

/**
 * Builds a screen's view tree in code. Subclasses add their views in fillup; the helpers place
 * views by LayoutSize boxes inside a RelativeLayout.
 */
public abstract class LayoutFactory {

	protected Activity _context;

	public LayoutFactory(Activity context) {
		_context = context;
	}

	public abstract void fillup(RelativeLayout parent);

	/**
	 * A new root RelativeLayout filled by fillup.
	 */
	public View gen() {
		RelativeLayout root = new RelativeLayout(_context);
		fillup(root);
		return root;
	}

	/**
	 * A clickable ImageView in the box that shows pressedRes while pressed and normalRes
	 * otherwise.
	 */
	public View addImageView2(int normalRes, int pressedRes, RelativeLayout parent, LayoutSize size) {
		StateListDrawable drawable = new StateListDrawable();
		drawable.addState(new int[] { android.R.attr.state_pressed }, _context.getDrawable(pressedRes));
		drawable.addState(new int[0], _context.getDrawable(normalRes));

		ImageView view = new ImageView(_context);
		view.setImageDrawable(drawable);
		view.setClickable(true);
		parent.addView(view, getParams(size));
		return view;
	}

	public View addImageView(int res, RelativeLayout parent, LayoutSize size) {
		ImageView view = new ImageView(_context);
		view.setImageResource(res);
		parent.addView(view, getParams(size));
		return view;
	}

	/**
	 * The box's size, placed by left and top margins from the parent's top-left corner.
	 */
	public RelativeLayout.LayoutParams getParams(LayoutSize size) {
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(size.getWidth(), size.getHeight());
		params.leftMargin = size.getLeft();
		params.topMargin = size.getTop();
		return params;
	}

	/**
	 * A banner AdView with id ad_area, wrapping its content and placed by the two RelativeLayout
	 * rules, e.g. ALIGN_PARENT_LEFT and ALIGN_PARENT_BOTTOM.
	 */
	public void addAdView(RelativeLayout parent, int rule1, int rule2) {
		AdView adView = new AdView(_context, AdSize.BANNER, AdController.AD_UNIT_ID);
		adView.setId(R.id.ad_area);
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		params.addRule(rule1);
		params.addRule(rule2);
		parent.addView(adView, params);
	}
}
