/*
 * Shows the end-of-round score panel with an animated row of up to five stars and a close button.
 * The constructor lays out the panel in the middle of the view and then shifts it one view height
 * down with Move, so it starts off screen until Move brings it back. StartUpdating reveals the
 * first star at MAX_ZOOM. After that, each Draw made while the shared scoreboard status is
 * Updating calls CheckStatus, which shrinks the current star and then either starts the next one
 * or sets the status to WaitingForInput. A tap on the close button sends the game view to the menu
 * navigator position.
 */
package com.em.bubbleswitch;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.view.MotionEvent;

import com.em.bubbleswitch.Enums.NavigatorStatusEnum;
import com.em.bubbleswitch.Enums.ScoreBoardStatusEnum;

import java.util.ArrayList;
import java.util.List;

public class ScoreBoard {
	/**
	 * Starting zoom percentage for each newly revealed star; CheckStatus takes 20 off per call, so
	 * a star needs 55 calls to go from 1200 down to 100.
	 */
	private final int MAX_ZOOM = 1200;
	
	protected AppVars _appVars;
	
	private GameView _gameView;
	private Context _context;
	
	private int _viewWidth, _viewHeight;
	private RectF _mainRect, _textRect, _textWinRect;
	private Paint _paint;
	private Sprite _activeButton;
	private float _buttonWidth;
	private List<Sprite> _buttons;
	private Resources _resources = null;
	private List<Sprite> _stars = new ArrayList<Sprite>();
	
	public ScoreBoard(int viewWidth, int viewHeight, Resources resources, Context context, GameView gameView) {
		_gameView = gameView;
		_viewWidth = viewWidth;
		_viewHeight = viewHeight;
		_resources = resources;
		_context = context;
		
		_paint = new Paint();
		
		// The application context is cast to AppVars, which supplies the star counter, the sound
		// player and the scoreboard status that are shared with the rest of the game.
		_appVars = (AppVars)_context.getApplicationContext();
		
		//-- Create Main rect
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = false;
		options.inPreferredConfig = Bitmap.Config.ARGB_8888;
		// With inScaled off, drawables decode at their pixel size; the close icon is resized
		// afterwards, while the stars are scaled only by their destination rects when drawn.
		options.inScaled = false;
		
		// Example with a 1080x1920 view: w=216 and h=640, giving a main rect of (216,640,864,1280)
		// that covers the middle three fifths of the width and the middle third of the height.
		float w = _viewWidth/5, h = _viewHeight/3;
		_mainRect = new RectF(w,h,4*w,2*h);
		_textRect = new RectF(_mainRect.left, _mainRect.top, _mainRect.right, _mainRect.top + _mainRect.height()/3f);
		_textWinRect = new RectF(_mainRect.left, _mainRect.top + _mainRect.height()/4*2f, _mainRect.right, _mainRect.top + _mainRect.height()/4*2f + _mainRect.height()/5f);
		
		_buttonWidth = _viewWidth/10;
		_buttons = new ArrayList<Sprite>();
		//-- Create Button close
		_buttons.add(new Sprite(
						Functions.getResizedBitmap(
							BitmapFactory.decodeResource(_resources, R.drawable.close, options),
							(int)(_buttonWidth), (int)(_buttonWidth)),
						_mainRect,
						"close")
						);
		//-- Create 5 stars
		float starWidth = _viewWidth/15;
		_stars = new ArrayList<Sprite>();
		for (int i=0; i<5; i++) {
			// Each star gets _mainRect as a placeholder destination, which is replaced on the next
			// line and again by Move.
			_stars.add(new Sprite(BitmapFactory.decodeResource(_resources, R.drawable.star1, options), _mainRect, ""));
			float xs = _textWinRect.centerX() + (i*starWidth), ys = _textWinRect.top;
			_stars.get(i).ZetRectDest(DrawFunctions.SetRectPos(xs, ys, starWidth, starWidth));
		}
		
		//-- Start below the visible area
		Move(0, _viewHeight);
	}
	
	public void Move(int x, int y) {
		_mainRect = new RectF(_mainRect.left+x, _mainRect.top+y, _mainRect.right+x, _mainRect.bottom+y);
		_textRect = new RectF(_mainRect.left, _mainRect.top, _mainRect.right, _mainRect.top + _mainRect.height()/3f);
		_textWinRect = new RectF(_mainRect.left + (_viewWidth/25), _mainRect.top + _mainRect.height()/4*2f, _mainRect.right - (_viewWidth/25), _mainRect.top + _mainRect.height()/4*2f + _mainRect.height()/5f);

		// Centres the close button on the panel's top-right corner.
		_buttons.get(0).ZetRectDest(DrawFunctions.SetRectPos(_mainRect.right-(_buttonWidth/2), _mainRect.top-(_buttonWidth/2), _buttonWidth, _buttonWidth));
		
		float starWidth = _viewWidth/15;
		for (int i=0; i<5; i++) {
			// The first star is centred on _textWinRect, each further star sits one star width to
			// the right, and the row is raised by a quarter of a star width.
			float xs = (_textWinRect.centerX() - starWidth/2) + (i*starWidth), ys = (_textWinRect.top) - (starWidth/4);
			_stars.get(i).ZetRectDest(DrawFunctions.SetRectPos(xs, ys, starWidth, starWidth));
			_stars.get(i).Visible = false;
		}
	}
	
	public void StartUpdating() {
		// The counter's Stars value decides between the reveal animation with a pling and the
		// times-up sound.
		if (_appVars.getCounter().Stars > 0) {
			_appVars.getClsSound().PlayPling();
			_stars.get(0).Zoom(MAX_ZOOM);
			_stars.get(0).Visible = true;
		}
		else _appVars.getClsSound().PlayTimesUp();
	}
	
	public void Draw(Canvas canvas) {
		_paint.setStyle(Style.FILL);
		_paint.setColor(Color.argb(175,0,0,0));
		_paint.setAntiAlias(true);
		canvas.drawRoundRect(_mainRect, _mainRect.width()/10, _mainRect.width()/10, _paint);
		
		String header = _resources.getString(R.string.scoreboard);
		_paint.setColor(Color.argb(255,255,255,0));
		_paint.setTypeface(Typeface.create("Helvetica", Typeface.BOLD));
		_paint.setTextSize(_textRect.height()*.75f);
		_paint.setTextAlign(Paint.Align.CENTER);
		float xPos = _textRect.left + _textRect.width()/2, 
			  yPos = (int)((_textRect.height()/2) - ((_paint.descent() + _paint.ascent()) / 2)) ;
		canvas.drawText(header, xPos, _textRect.top + yPos, _paint);

		_paint.setColor(Color.argb(255,255,255,255));
		_paint.setStyle(Style.STROKE);
		_paint.setStrokeWidth(1f);
		canvas.drawRoundRect(_mainRect, _mainRect.width()/10, _mainRect.width()/10, _paint);
		
		// Drawing the header again with the white stroke paint gives the yellow text an outline.
		canvas.drawText(header, xPos, _textRect.top + yPos, _paint);
		
		_paint.setStyle(Style.FILL);
		_paint.setColor(Color.WHITE);
		yPos = (int)((_textWinRect.centerY()) - ((_paint.descent() + _paint.ascent()) / 2)) ;
		// With no stars the times-up text is centred; otherwise the win text starts at the left
		// edge of _textWinRect.
		if (_appVars.getCounter().Stars == 0) { //-- Times UP!
			_paint.setTextAlign(Paint.Align.CENTER);
			xPos = _textWinRect.left + _textWinRect.width()/2;
			canvas.drawText(_resources.getString(R.string.timesup), xPos, yPos, _paint);
		}
		else { //-- You Win!
			_paint.setTextAlign(Paint.Align.LEFT);
			canvas.drawText(_resources.getString(R.string.youwin), _textWinRect.left, yPos, _paint);
		}	
	
		//-- Draw Stars if visible
		for (Sprite sprite : _stars) {
			if (sprite.Visible) {
				canvas.drawBitmap(sprite.bitmap, sprite.rectSrc, sprite.rectDst, _paint);
			}
			// CheckStatus is called inside the star loop, so while the status stays Updating it
			// runs once per star on every Draw.
			if (_appVars.getScoreBoardStatus() == ScoreBoardStatusEnum.Updating) CheckStatus();
		}
		
		_paint.setStyle(Style.STROKE);
		_paint.setAlpha(255);
		for (Sprite item : _buttons) {
			if (item.Visible) {
				canvas.drawBitmap(item.bitmap, item.rectSrc, item.rectDst, _paint);
			}
		}
		// The pressed button is drawn again last so it appears on top of the others.
		if (_activeButton != null) {
			canvas.drawBitmap(_activeButton.bitmap, _activeButton.rectSrc, _activeButton.rectDst, _paint);
		}
	}
	
	public void HandleTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			_activeButton = null;
			for (Sprite item : _buttons) {
				// The first visible button under the finger becomes active and shrinks to 75% to
				// look pressed.
				if (item.Visible && item.rectDst.contains(event.getX(), event.getY())) {
					_activeButton = item;
					_activeButton.Zoom(75);
					break;
				}
			}					
			break;
				
		
		case MotionEvent.ACTION_UP:
			if (_activeButton != null && 
				_activeButton.rectDst.contains(event.getX(), event.getY())) {
					if (_activeButton.Tag=="close") {
						_gameView.SetNavigator(NavigatorStatusEnum.PosMenu);
					}
			}
			// Cleared on every release so that the next press starts with no active button.
			_activeButton = null;
			break;
		}		
	}
	
	private void CheckStatus() {
		// Only the first star whose ZoomPerc is still above 100 shrinks on each call. Example with
		// Stars=2: star 0 shrinks to 100 and starts star 1 at 1200; when star 1 reaches 100, Stars
		// is below 3, so the status becomes WaitingForInput.
		if (_stars.get(0).ZoomPerc > 100) {
			_stars.get(0).Zoom(_stars.get(0).ZoomPerc - 20);
			if (_stars.get(0).ZoomPerc <= 100) {
				_stars.get(0).Zoom(100);
				if (_appVars.getCounter().Stars >= 2) {
					_appVars.getClsSound().PlayPling();
					_stars.get(1).Zoom(MAX_ZOOM);
					_stars.get(1).Visible = true;
				}
				else _appVars.setScoreBoardStatus(ScoreBoardStatusEnum.WaitingForInput);
			}
		}
		else if (_stars.get(1).ZoomPerc > 100) {
			_stars.get(1).Zoom(_stars.get(1).ZoomPerc - 20);
			if (_stars.get(1).ZoomPerc <= 100) { 
				_stars.get(1).Zoom(100);
				if (_appVars.getCounter().Stars >= 3) {
					_appVars.getClsSound().PlayPling();
					_stars.get(2).Zoom(MAX_ZOOM);
					_stars.get(2).Visible = true;
				}
				else _appVars.setScoreBoardStatus(ScoreBoardStatusEnum.WaitingForInput);
			}
		}
		else if (_stars.get(2).ZoomPerc > 100) {
			_stars.get(2).Zoom(_stars.get(2).ZoomPerc - 20);
			if (_stars.get(2).ZoomPerc <= 100) {
				_stars.get(2).Zoom(100);
				if (_appVars.getCounter().Stars >= 4) {
					_appVars.getClsSound().PlayPling();
					_stars.get(3).Zoom(MAX_ZOOM);
					_stars.get(3).Visible = true;
				}
				else _appVars.setScoreBoardStatus(ScoreBoardStatusEnum.WaitingForInput);
			}
		}
		else if (_stars.get(3).ZoomPerc > 100) {
			_stars.get(3).Zoom(_stars.get(3).ZoomPerc - 20);
			if (_stars.get(3).ZoomPerc <= 100) {
				_stars.get(3).Zoom(100);
				if (_appVars.getCounter().Stars >= 5) {
					_appVars.getClsSound().PlayPling();
					_stars.get(4).Zoom(MAX_ZOOM);
					_stars.get(4).Visible = true;
				}
				else _appVars.setScoreBoardStatus(ScoreBoardStatusEnum.WaitingForInput);
			}
		}
		else if (_stars.get(4).ZoomPerc > 100) {
			_stars.get(4).Zoom(_stars.get(4).ZoomPerc - 20);
			if (_stars.get(4).ZoomPerc <= 100) {
				_appVars.setScoreBoardStatus(ScoreBoardStatusEnum.WaitingForInput);
			}
		}
		else if (_appVars.getCounter().Stars == 0 ) {
			_appVars.setScoreBoardStatus(ScoreBoardStatusEnum.WaitingForInput);
		}
	}
}
