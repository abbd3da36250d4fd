/*
 * Builds the game screen's views inside a given RelativeLayout: a full-size holder for the game, a
 * full-size game-over overlay stacked above it, and an ad view added last. The overlay starts
 * hidden and carries four two-state image buttons, a share image and a score panel with a name row
 * and a score row. Interactive and data views get resource ids so that other code can find them
 * with findViewById.
 */
package com.melverio.game.mathmagic.layout;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.TextView;

import com.melverio.api.scoreclient.widget.UsernameEdit;
import com.melverio.game.layout.LayoutFactory;
import com.melverio.game.layout.LayoutSize;
import com.melverio.game.layout.LayoutSize.Data;
import com.melverio.game.layout.Screen;
import com.melverio.game.mathmagic.R;

public class GameLayout extends LayoutFactory {

	public GameLayout(Activity context) {
		super(context);
	}
	/**
	 * Adds children in z-order: in a RelativeLayout later children draw on top, so the overlay
	 * covers the game holder and the ad covers both.
	 */
	@Override
	public void fillup(RelativeLayout parent) {
		
		RelativeLayout glWrapper = new RelativeLayout(_context);
		glWrapper.setId(R.id.game_holder);
		LayoutParams lp = new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
		parent.addView(glWrapper, lp);
		
		RelativeLayout _game_over = new RelativeLayout(_context);
		_game_over.setId(R.id.game_over);
		_game_over.setVisibility(View.GONE);
		LayoutParams game_over_lp = new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
		parent.addView(_game_over, game_over_lp);
		
		_game_over.setBackgroundResource(R.drawable.gameover_bg);
		
		LayoutSize _rock_ls = new LayoutSize(new Data(Screen.WVGA,510,160,193,88));
		// addImageView2 takes a normal and a pressed drawable, so each game-over button shows a
		// pressed look; the cast requires it to return an ImageView.
		ImageView _rock = (ImageView) addImageView2(R.drawable.rock, R.drawable.rock_pressed, _game_over, _rock_ls);
		_rock.setId(R.id.rock);
		
		LayoutSize _more_ls = new LayoutSize(new Data(Screen.WVGA,510,320,148,90));
		ImageView _more = (ImageView) addImageView2(R.drawable.more, R.drawable.more_pressed, _game_over, _more_ls);
		_more.setId(R.id.more);
		
		LayoutSize _retry_ls = new LayoutSize(new Data(Screen.WVGA,510,80,193,96));
		ImageView _retry = (ImageView) addImageView2(R.drawable.retry, R.drawable.retry_pressed, _game_over, _retry_ls);
		_retry.setId(R.id.retry);
		
		LayoutSize _high_score_ls = new LayoutSize(new Data(Screen.WVGA,510,240,162,93));
		ImageView _high_score = (ImageView) addImageView2(R.drawable.highscores, R.drawable.highscores_pressed, _game_over, _high_score_ls);
		_high_score.setId(R.id.score);

        LayoutSize _share_ls = new LayoutSize(new Data(Screen.WVGA,25,280,74,78));
        ImageView _share = (ImageView) addImageView(R.drawable.share, _game_over, _share_ls);
        // The cast holds only if addImageView gave the view RelativeLayout params; the added rule
        // pins the share image to the overlay's left edge.
        RelativeLayout.LayoutParams p = (RelativeLayout.LayoutParams) _share.getLayoutParams();
        p.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        _share.setId(R.id.over_share);

        // The panel is a child of the overlay and holds two horizontal LinearLayouts, so each row
        // places its image label and its value side by side.
        RelativeLayout _score_panel = new RelativeLayout(_context);
        LayoutSize _score_panel_size = new LayoutSize(new Data(Screen.WVGA,20,0,441,274));

        _score_panel.setBackgroundResource(R.drawable.score_bg);
        _score_panel.setLayoutParams(getParams(_score_panel_size));
        _game_over.addView(_score_panel);

        LinearLayout _name_row = new LinearLayout(_context);
        LayoutSize _name_size = new LayoutSize(new Data(Screen.WVGA,30,130,400,40));

        _name_row.setLayoutParams(getParams(_name_size));
        _name_row.setOrientation(LinearLayout.HORIZONTAL);
        _score_panel.addView(_name_row);

        ImageView _name = new ImageView(_context);
        LayoutSize _name_pic = new LayoutSize(new Data(Screen.WVGA,30,130,143,22));

        _name.setLayoutParams(getParams(_name_pic));
        _name.setBackgroundResource(R.drawable.your_name);
        _name_row.addView(_name);

        UsernameEdit _username_edit = new UsernameEdit(_context);
        LayoutSize _name_edit = new LayoutSize(new Data(Screen.WVGA,180,130,240,30));
        _username_edit.setTextColor(0xffc0c3fe);
        _username_edit.setPadding(10, 0, 0, 0);
        _username_edit.setId(R.id.username_edit);
        // Only the width and height of _name_edit are used; the field's position comes from
        // following the label in the horizontal row.
        _username_edit.setLayoutParams(new RelativeLayout.LayoutParams(_name_edit.getWidth(), _name_edit.getHeight()));
        // Color 0 is fully transparent, so the panel's score_bg shows through the field;
        // single-line mode keeps input on one line.
        _username_edit.setBackgroundColor(0);
        _username_edit.setSingleLine();
        _name_row.addView(_username_edit);

        LinearLayout _score_row = new LinearLayout(_context);
        LayoutSize _score_size = new LayoutSize(new Data(Screen.WVGA,80,200,250,40));

        _score_row.setPadding(0,0, 0, 0);
        _score_row.setLayoutParams(getParams(_score_size));
        _score_row.setOrientation(LinearLayout.HORIZONTAL);
        _score_panel.addView(_score_row);

        ImageView _score_pic = new ImageView(_context);
        LayoutSize _score_pic_size = new LayoutSize(new Data(Screen.WVGA,100,200,93,23));

        // As with the name field, only the size is applied here; row order puts the label before
        // the value.
        _score_pic.setLayoutParams(new RelativeLayout.LayoutParams(_score_pic_size.getWidth(), _score_pic_size.getHeight()));
        _score_pic.setBackgroundResource(R.drawable.over_score);
        _score_row.addView(_score_pic);

        TextView _score_value = new TextView(_context);
        _score_value.setPadding(10,0,0,0);
        // No text is set here; the id lets other code fill in the score.
        _score_value.setId(R.id.score_value);
        _score_value.setTextColor(0xffd18e3e);
        LayoutSize _score_v = new LayoutSize(new Data(Screen.WVGA,200,200,200,30));
        _score_value.setLayoutParams(new RelativeLayout.LayoutParams(_score_v.getWidth(), _score_v.getHeight()));
        _score_row.addView(_score_value);

        // Added last and to the outer parent, so the ad draws above both the game holder and the
        // overlay, anchored at the bottom left.
        addAdView(parent,RelativeLayout.ALIGN_PARENT_LEFT,RelativeLayout.ALIGN_PARENT_BOTTOM);
	}
}
