/*
 * Builds and runs the start menu drawn over the game view: a translucent rounded panel with a
 * title, buttons along its bottom edge, and two selectors for game type and level, each showing
 * one icon between left and right tab arrows. The constructor decodes every bitmap once and then
 * calls Move, which derives every rectangle from _mainRect. Move must run before Draw, because the
 * type label rectangles are only set there. Move is called again with (0,0) whenever a press ends
 * or a selector icon is fading in. HandleTouchEvent marks a button on ACTION_DOWN and acts on
 * ACTION_UP, or steps the type or level stored in AppVars. That AppVars state is shared with the
 * rest of the app and read back on each Draw for the labels.
 */
package com.em.bubbleswitch;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.net.Uri;
import android.view.MotionEvent;

import java.util.ArrayList;
import java.util.List;

public class GameMenu {

	private Resources _resources = null;
	private Paint _paint;
	private int _viewWidth;
	private int _viewHeight;
	private Context _context;
	private GameView _gameView;
	/**
	 * Panel bounds in view pixels. Move rebuilds every other rectangle and sprite position from
	 * it.
	 */
	private RectF _mainRect;
	private RectF _textRect;
	/**
	 * The type label rectangles are first assigned in Move, so Draw depends on the constructor's
	 * Move call having run.
	 */
	private RectF _typeTextTopRect;
	private RectF _typeTextBottomRect;
	private RectF _levelTextTopRect;
	private RectF _levelTextBottomRect;
	private float _buttonWidth;
	private float _levelButtonWidth;
	/**
	 * Button currently held down. It is set on ACTION_DOWN to the first visible button under the
	 * finger and cleared on every ACTION_UP; while it is non-null, taps on the selector frames are
	 * ignored.
	 */
	private Sprite _activeButton;
	/**
	 * Order matters: index 0 is close, 1 play, 2 more games and 3 instructions, since Move places
	 * them by index.
	 */
	private List<Sprite> _buttons;
	/**
	 * Indices 0 and 1 are the left and right halves of the game-type selector, and 2 and 3 those
	 * of the level selector. Their Visible flags hide the arrow at each end of the range.
	 */
	private List<Sprite> _tabButtons;
	/**
	 * Index 0 stands for Split and any type other than Alphabetic or Sum, 1 for Alphabetic and 2
	 * for Sum, as mapped in SetActiveGameType.
	 */
	private List<Sprite> _gameTypes;
	/**
	 * Indices 0 to 3 stand for Easy, Medium, Hard and Expert.
	 */
	private List<Sprite> _gameLevels;
	/**
	 * Always one element of _gameTypes, chosen from AppVars. Its Opacity drives the fade-in in
	 * Draw.
	 */
	private Sprite _activeGameType;
	private Sprite _activeGameLevel;
	private RectF _gameTypeRect;
	private RectF _gameLevelRect;
	private Sprite _gameTypeFrame;
	private Sprite _gameLevelFrame;
	/**
	 * Application object holding the selected game type and level and the sound player. Changes
	 * made here are visible to code outside the menu.
	 */
	protected AppVars _appVars;
	
	public GameMenu(int viewWidth, int viewHeight, Resources resources, Context context, GameView gameView)
	{
		_gameView = gameView;
		_viewWidth = viewWidth;
		_viewHeight = viewHeight;
		_resources = resources;
		_context = context;
		_paint = new Paint();
		// The application class must be AppVars, or this cast throws ClassCastException.
		_appVars = ((AppVars) _context.getApplicationContext());

		//nodig voor het bewerken van bitmaps
		BitmapFactory.Options  options = new BitmapFactory.Options();
		options.inJustDecodeBounds = false;
		// Full 32-bit colour with alpha. With inScaled false, each resource is decoded at its own
		// pixel size without density scaling, then resized to its target size below.
		options.inPreferredConfig = Bitmap.Config.ARGB_8888;
		options.inScaled = false;

		// Integer division runs before the float conversion and drops the fraction. An 800x480
		// view gives 100 and 60, so _mainRect spans (100,60)-(700,420), the middle three quarters
		// each way.
		float iconWidth = _viewWidth/8;
		float iconHeight = _viewHeight/8;
		_mainRect = new RectF(iconWidth,iconHeight,iconWidth * 7,iconHeight * 7);
		// The title band is the top fifth of the panel: 72 pixels high for the 360-pixel panel of
		// the example.
		_textRect = new RectF(_mainRect.left,_mainRect.top, _mainRect.right, _mainRect.top + _mainRect.height() / 5);
		// These two are placeholders; Move replaces them together with the type label rectangles.
		_levelTextTopRect = new RectF(_mainRect.left,_mainRect.top, _mainRect.right, _mainRect.top + _mainRect.height() / 5);
		_levelTextBottomRect = new RectF(_mainRect.left,_mainRect.top, _mainRect.right, _mainRect.top + _mainRect.height() / 5);
		// Also integer division: an 800-pixel width gives 80-pixel buttons.
		_buttonWidth = _viewWidth/10;
				
		// The order of adding fixes the index each button gets in Move and the tag
		// HandleTouchEvent checks.
		_buttons = new ArrayList<Sprite>();
		_buttons.add(new Sprite(Functions.getResizedBitmap(BitmapFactory.decodeResource(_resources, R.drawable.close,options),(int)_buttonWidth, (int)_buttonWidth)	,_mainRect,"close"));
		_buttons.add(new Sprite(Functions.getResizedBitmap(BitmapFactory.decodeResource(_resources, R.drawable.play,options),(int)_buttonWidth, (int)_buttonWidth)	,_mainRect,"play"));
		_buttons.add(new Sprite(Functions.getResizedBitmap(BitmapFactory.decodeResource(_resources, R.drawable.moregames,options),(int)_buttonWidth, (int)_buttonWidth) ,_mainRect,"moregames"));
		_buttons.add(new Sprite(Functions.getResizedBitmap(BitmapFactory.decodeResource(_resources, R.drawable.btninstruction,options),(int)_buttonWidth, (int)_buttonWidth) ,_mainRect,"instructions"));
						
		// Side of a selector icon: 100 pixels for an 800-pixel width.
		_levelButtonWidth = _viewWidth/8;
		_gameTypes = new ArrayList<Sprite>();
		// The sizes here set only the bitmap resolution. Draw passes each sprite's rectDst to
		// drawBitmap, which scales the bitmap to the icon square Move assigns.
		_gameTypes.add(new Sprite(Functions.getResizedBitmap(BitmapFactory.decodeResource(_resources, R.drawable.gametype1,options),(int)_levelButtonWidth, (int)_levelButtonWidth)	,_mainRect,"easy"));
		_gameTypes.add(new Sprite(Functions.getResizedBitmap(BitmapFactory.decodeResource(_resources, R.drawable.gametype2,options),(int)_buttonWidth, (int)_buttonWidth)	,_mainRect,"medium"));
		_gameTypes.add(new Sprite(Functions.getResizedBitmap(BitmapFactory.decodeResource(_resources, R.drawable.gametype3,options),(int)_buttonWidth, (int)_buttonWidth)	,_mainRect,"medium"));
		_gameLevels = new ArrayList<Sprite>();
		_gameLevels.add(new Sprite(Functions.getResizedBitmap(BitmapFactory.decodeResource(_resources, R.drawable.level1,options),(int)_levelButtonWidth, (int)_levelButtonWidth)	,_mainRect,"easy"));
		_gameLevels.add(new Sprite(Functions.getResizedBitmap(BitmapFactory.decodeResource(_resources, R.drawable.level2,options),(int)_buttonWidth, (int)_buttonWidth)	,_mainRect,"medium"));
		_gameLevels.add(new Sprite(Functions.getResizedBitmap(BitmapFactory.decodeResource(_resources, R.drawable.level3,options),(int)_buttonWidth, (int)_buttonWidth)	,_mainRect,"hard"));
		_gameLevels.add(new Sprite(Functions.getResizedBitmap(BitmapFactory.decodeResource(_resources, R.drawable.level4,options),(int)_buttonWidth, (int)_buttonWidth)	,_mainRect,"expert"));
		
		// Placeholders used only to size the tab bitmaps below. Move rebuilds both at a smaller
		// size.
		_gameTypeRect = new RectF(_mainRect.left + _levelButtonWidth,_mainRect.top + _levelButtonWidth,_mainRect.left + _levelButtonWidth * 3 ,_mainRect.top + _levelButtonWidth* 2);
		_gameLevelRect = new RectF(_mainRect.left + _levelButtonWidth,_mainRect.top + _levelButtonWidth,_mainRect.left + _levelButtonWidth * 3 ,_mainRect.top + _levelButtonWidth* 2);
		
		// The frame bitmap is decoded at 3 by 2 icon widths, then drawn scaled into the 1.5 by
		// 1.25 icon-width selector rect. Its rectDst is what HandleTouchEvent hit-tests.
		_gameTypeFrame = new Sprite(Functions.getResizedBitmap(BitmapFactory.decodeResource(_resources, R.drawable.keuzeframe,options),(int)(_levelButtonWidth * 3), (int)(_levelButtonWidth * 2))	,_mainRect,"");
		_gameLevelFrame = new Sprite(Functions.getResizedBitmap(BitmapFactory.decodeResource(_resources, R.drawable.keuzeframe,options),(int)(_levelButtonWidth * 3), (int)(_levelButtonWidth * 2))	,_mainRect,"");

		_tabButtons = new ArrayList<Sprite>();
		// Each tab bitmap is half the placeholder width by its full height, one icon width square.
		// Entries alternate left and right arrow images, first for the type selector and then for
		// the level selector.
		_tabButtons.add(new Sprite(Functions.getResizedBitmap(BitmapFactory.decodeResource(_resources, R.drawable.tableft,options),(int)_gameTypeRect.width()/2, (int)_gameTypeRect.height())	,_mainRect,""));
		_tabButtons.add(new Sprite(Functions.getResizedBitmap(BitmapFactory.decodeResource(_resources, R.drawable.tabright,options),(int)_gameTypeRect.width()/2, (int)_gameTypeRect.height())	,_mainRect,""));
		_tabButtons.add(new Sprite(Functions.getResizedBitmap(BitmapFactory.decodeResource(_resources, R.drawable.tableft,options),(int)_gameTypeRect.width()/2, (int)_gameTypeRect.height())	,_mainRect,""));
		_tabButtons.add(new Sprite(Functions.getResizedBitmap(BitmapFactory.decodeResource(_resources, R.drawable.tabright,options),(int)_gameTypeRect.width()/2, (int)_gameTypeRect.height())	,_mainRect,""));
		
		// Must run after _gameTypes, _gameLevels and _tabButtons exist, because both calls read
		// them and set tab visibility.
		SetActiveGameType();
		SetActiveGameLevel();

		// start off-screen to the right
		Move (_viewWidth, 0);
		
	}

	/**
	 * Shifts the panel by (changeX, changeY) and reassigns every sprite's rectDst from the new
	 * _mainRect, so Move(0,0) redoes the layout in place. In the 800x480 example, Move(800,0)
	 * takes _mainRect to (900,60)-(1500,420).
	 */
	public void Move(int changeX, int changeY)
	{
		_mainRect = new RectF(_mainRect.left + changeX, _mainRect.top + changeY,_mainRect.right + changeX, _mainRect.bottom + changeY);
		_textRect = new RectF(_mainRect.left,_mainRect.top, _mainRect.right, _mainRect.top + _mainRect.height() / 5);
		
		// The close button is centred on the panel's top-right corner. It is hidden at the end of
		// this group on every call, so it is neither drawn nor pressable.
		_buttons.get(0).ZetRectDest(DrawFunctions.SetRectPos(_mainRect.right - _buttonWidth / 2,_mainRect.top - _buttonWidth / 2,_buttonWidth, _buttonWidth));
		// Play, more games and instructions straddle the bottom edge: play at the centre, the
		// other two a quarter panel width to either side. In the example their left edges are
		// 1160, 1010 and 1310, with top 380.
		_buttons.get(1).ZetRectDest(DrawFunctions.SetRectPos(_mainRect.centerX() - _buttonWidth / 2,_mainRect.bottom - _buttonWidth / 2,_buttonWidth, _buttonWidth));
		_buttons.get(2).ZetRectDest(DrawFunctions.SetRectPos(_mainRect.centerX() - _mainRect.width()/4 - _buttonWidth / 2,_mainRect.bottom - _buttonWidth / 2,_buttonWidth, _buttonWidth));
		_buttons.get(3).ZetRectDest(DrawFunctions.SetRectPos(_mainRect.centerX() + _mainRect.width()/4 - _buttonWidth / 2,_mainRect.bottom - _buttonWidth / 2,_buttonWidth, _buttonWidth));
		_buttons.get(0).Visible = false;
				
		// Each selector is 1.5 icon widths wide by 1.25 high, inset one icon width from the left
		// or right panel edge and starting 1.25 icon widths down. Example: type
		// (1000,185)-(1150,310), level (1250,185)-(1400,310).
		_gameTypeRect = new RectF(_mainRect.left + _levelButtonWidth,_mainRect.top + _levelButtonWidth*1.25f,_mainRect.left + _levelButtonWidth* 2.5f ,_mainRect.top + _levelButtonWidth* 2.5f);
		_gameLevelRect = new RectF(_mainRect.right - _levelButtonWidth* 2.5f,_mainRect.top + _levelButtonWidth*1.25f,_mainRect.right - _levelButtonWidth ,_mainRect.top + _levelButtonWidth* 2.5f);
		
		// Label bands one eighth of the panel height (45 in the example) sit directly above and
		// below each selector. Draw centres the heading and the current value in them.
		_typeTextTopRect = new RectF(_gameTypeRect.left, _gameTypeRect.top - _mainRect.height() / 8,_gameTypeRect.right ,_gameTypeRect.top );
		_typeTextBottomRect = new RectF(_gameTypeRect.left, _gameTypeRect.bottom,_gameTypeRect.right ,_gameTypeRect.bottom + _mainRect.height() / 8 );

		_levelTextTopRect = new RectF(_gameLevelRect.left, _gameLevelRect.top - _mainRect.height() / 8,_gameLevelRect.right ,_gameLevelRect.top );
		_levelTextBottomRect = new RectF(_gameLevelRect.left, _gameLevelRect.bottom,_gameLevelRect.right ,_gameLevelRect.bottom + _mainRect.height() / 8 );

		_gameTypeFrame.ZetRectDest(_gameTypeRect);
		_gameLevelFrame.ZetRectDest(_gameLevelRect);
		
		
		// All icons of a list share one centred square; only the active icon is drawn.
		_gameTypes.get(0).ZetRectDest(DrawFunctions.SetRectPos(_gameTypeRect.centerX() - _levelButtonWidth / 2,_gameTypeRect.centerY() - _levelButtonWidth / 2,_levelButtonWidth, _levelButtonWidth));
		_gameTypes.get(1).ZetRectDest(DrawFunctions.SetRectPos(_gameTypeRect.centerX() - _levelButtonWidth / 2,_gameTypeRect.centerY() - _levelButtonWidth / 2,_levelButtonWidth, _levelButtonWidth));
		_gameTypes.get(2).ZetRectDest(DrawFunctions.SetRectPos(_gameTypeRect.centerX() - _levelButtonWidth / 2,_gameTypeRect.centerY() - _levelButtonWidth / 2,_levelButtonWidth, _levelButtonWidth));
		
		_gameLevels.get(0).ZetRectDest(DrawFunctions.SetRectPos(_gameLevelRect.centerX() - _levelButtonWidth / 2,_gameLevelRect.centerY() - _levelButtonWidth / 2,_levelButtonWidth, _levelButtonWidth));
		_gameLevels.get(1).ZetRectDest(DrawFunctions.SetRectPos(_gameLevelRect.centerX() - _levelButtonWidth / 2,_gameLevelRect.centerY() - _levelButtonWidth / 2,_levelButtonWidth, _levelButtonWidth));
		_gameLevels.get(2).ZetRectDest(DrawFunctions.SetRectPos(_gameLevelRect.centerX() - _levelButtonWidth / 2,_gameLevelRect.centerY() - _levelButtonWidth / 2,_levelButtonWidth, _levelButtonWidth));
		_gameLevels.get(3).ZetRectDest(DrawFunctions.SetRectPos(_gameLevelRect.centerX() - _levelButtonWidth / 2,_gameLevelRect.centerY() - _levelButtonWidth / 2,_levelButtonWidth, _levelButtonWidth));
		
		// Tabs split each selector into left and right halves, matching the centreX test in
		// HandleTouchEvent. Both pairs take their height from _gameTypeRect, which is the same as
		// the level rect's height.
		_tabButtons.get(0).ZetRectDest(DrawFunctions.SetRectPos(_gameTypeRect.left,_gameTypeRect.top,_gameTypeRect.width()/2, _gameTypeRect.height()));
		_tabButtons.get(1).ZetRectDest(DrawFunctions.SetRectPos(_gameTypeRect.left + _gameTypeRect.width()/2,_gameTypeRect.top,_gameTypeRect.width()/2, _gameTypeRect.height()));
		_tabButtons.get(2).ZetRectDest(DrawFunctions.SetRectPos(_gameLevelRect.left,_gameLevelRect.top,_gameLevelRect.width()/2, _gameTypeRect.height()));
		_tabButtons.get(3).ZetRectDest(DrawFunctions.SetRectPos(_gameLevelRect.left + _gameLevelRect.width()/2,_gameLevelRect.top,_gameLevelRect.width()/2, _gameTypeRect.height()));
		
		// A button still pressed keeps its shrunken size through the rebuild.
		if (_activeButton != null)
			_activeButton.Zoom(75);
		}
	
	/**
	 * Paints in layers, each drawn over the ones before: fill, outline, title, labels, buttons,
	 * tabs, then the two active icons. It also advances the fade-in of a newly selected icon, so
	 * the fade progresses only while Draw keeps being called.
	 */
	public void Draw(Canvas canvas)
	{
		//draw rectangle
		_paint.setStyle(Paint.Style.FILL);
		// Alpha 175 of 255 lets the game show through. The corner radius is a tenth of the panel
		// width, 60 pixels in the example.
		_paint.setColor(Color.argb(175, 0, 0, 0));
		_paint.setAntiAlias(true);
		canvas.drawRoundRect(_mainRect, _mainRect.width()/10, _mainRect.width()/10, _paint);
		
		//draw frame rectangle
		_paint.setColor(Color.argb(175, 255, 255, 255));
		_paint.setStyle(Paint.Style.STROKE);
		canvas.drawRoundRect(_mainRect, _mainRect.width()/10, _mainRect.width()/10, _paint);

		//draw title text
	    _paint.setColor(Color.argb(255, 255, 255, 0));
	    _paint.setStyle(Paint.Style.FILL);
	    _paint.setTypeface(Typeface.create("Helvetica",Typeface.BOLD));
	    // Text size is 85% of the title band height.
	    _paint.setTextSize(_textRect.height()*0.85f);
	    _paint.setTextAlign(Paint.Align.CENTER);
	
	    float xPos = _textRect.left + _textRect.width()/2;
	    // Ascent is negative and descent positive, so taking half their sum from half the band
	    // height puts the baseline where the glyphs' vertical middle lands on the band's centre.
	    // The int cast drops the fraction.
	    float yPos = (int) ((_textRect.height()/2) - (_paint.descent() + _paint.ascent()) / 2);
	    canvas.drawText("Bubble Switch", xPos, _textRect.top +  yPos, _paint);

		// Draws the same string again as a 1-pixel white stroke, outlining the yellow fill.
		_paint.setColor(Color.argb(255, 255, 255, 255));
		_paint.setStyle(Paint.Style.STROKE);
		_paint.setStrokeWidth(1);
	    canvas.drawText("Bubble Switch", xPos, _textRect.top +  yPos, _paint);

	    _paint.setColor(Color.argb(255, 255, 255, 255));
	    _paint.setStyle(Paint.Style.FILL);
	    // _levelTextTopRect has the same height as the type label rectangles, so one text size
	    // serves all four labels.
	    _paint.setTextSize(_levelTextTopRect.height()*0.5f);
	    _paint.setTextAlign(Paint.Align.CENTER);
		
	    xPos = _typeTextTopRect.left + _typeTextTopRect.width()/2;
	    yPos = (int) ((_typeTextTopRect.height()/2) - (_paint.descent() + _paint.ascent()) / 2);
	    canvas.drawText(_resources.getString(R.string.gametype), xPos, _typeTextTopRect.top +  yPos, _paint);

	    xPos = _typeTextBottomRect.left + _typeTextBottomRect.width()/2;
	    yPos = (int) ((_typeTextBottomRect.height()/2) - (_paint.descent() + _paint.ascent()) / 2);
	    // Value labels show the enum constant name from AppVars, so they change on the next frame
	    // after a tap steps the type or level.
	    canvas.drawText(_appVars.getGameTypeEnum().name(), xPos, _typeTextBottomRect.top +  yPos, _paint);
	
	    xPos = _levelTextTopRect.left + _levelTextTopRect.width()/2;
	    yPos = (int) ((_levelTextTopRect.height()/2) - (_paint.descent() + _paint.ascent()) / 2);
	    canvas.drawText(_resources.getString(R.string.level), xPos, _levelTextTopRect.top +  yPos, _paint);
	    
	    xPos = _levelTextBottomRect.left + _levelTextBottomRect.width()/2;
	    yPos = (int) ((_levelTextBottomRect.height()/2) - (_paint.descent() + _paint.ascent()) / 2);
	    canvas.drawText(_appVars.getLevelEnum().name(), xPos, _levelTextBottomRect.top +  yPos, _paint);	

	    //draw buttons
	    _paint.setAlpha(255);
		for (Sprite item: _buttons)
		{
			if (item.Visible){
				canvas.drawBitmap(item.bitmap, item.rectSrc, item.rectDst, _paint);
			}
		}
		// The pressed button is drawn again last, so it appears above the others.
		if (_activeButton!=null)
			canvas.drawBitmap(_activeButton.bitmap, _activeButton.rectSrc, _activeButton.rectDst, _paint);
		
		//draw tabbuttons
		_paint.setColor(Color.argb(255, 255, 255, 255));
		_paint.setStyle(Paint.Style.STROKE);
		_paint.setStrokeWidth(1);
		for (Sprite item: _tabButtons)
		{
			if (item.Visible){
				canvas.drawBitmap(item.bitmap, item.rectSrc, item.rectDst, _paint);
			}
		}

	    //draw activegametype
	    _paint.setAlpha(_activeGameType.Opacity);
		// setAlpha keeps the white colour but lowers alpha, which scales the bitmap's own alpha
		// when drawn.
		canvas.drawBitmap(_activeGameType.bitmap, _activeGameType.rectSrc, _activeGameType.rectDst, _paint);	
		
		//increment opacity
		if (_activeGameType.Opacity<255)
		{
			// After a selection change, Opacity starts at 50. Each frame while it is below 255
			// calls UpdateOpacity(10) and rebuilds the layout in place.
			_activeGameType.UpdateOpacity(10);			
			Move(0,0);
		}
	    
	    //draw active game level
	    _paint.setAlpha(_activeGameLevel.Opacity);		
		canvas.drawBitmap(_activeGameLevel.bitmap, _activeGameLevel.rectSrc, _activeGameLevel.rectDst, _paint);

		//increment opacity
		if (_activeGameLevel.Opacity<255)
		{
			_activeGameLevel.UpdateOpacity(10);			
			Move(0,0);
		}
		// Leaves the paint fully opaque after the faded icons.
		_paint.setAlpha(255);
		
	}
	
	/**
	 * Works in two phases: ACTION_DOWN only marks and shrinks a button, and every action happens
	 * on ACTION_UP, so a press released outside the button does nothing. Other actions, such as
	 * moves, are ignored.
	 */
	public void HandleTouchEvent(MotionEvent event) 
	{
		switch (event.getAction()) 
		{
			case MotionEvent.ACTION_UP:
				// The release must fall inside the rectDst of the same button that was hit on
				// down.
				if (_activeButton != null && _activeButton.rectDst.contains(event.getX(), event.getY())){

					_appVars.getClsSound().PlayButtonClick();
					// Tags are the ones given in the constructor. The close tag has no branch
					// here, so releasing on it only plays the click.
					if (_activeButton.Tag == "play")
					{
						_gameView.SetNavigator(Enums.NavigatorStatusEnum.PosGame);
						_gameView.NewGame();
					}
					else if (_activeButton.Tag == "moregames")
					{
					  // Opens the store search in whatever activity handles ACTION_VIEW;
					  // startActivity throws ActivityNotFoundException if no such activity exists.
					  Intent myIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/search?q=pub:Sample%20Developer"));
					  _context.startActivity(myIntent);
					}
					else if (_activeButton.Tag == "instructions")
					{
						_gameView.SetNavigator(Enums.NavigatorStatusEnum.PosInstructions);
					}					
				}
				else if (_activeButton == null && _gameTypeFrame.rectDst.contains(event.getX(), event.getY())) {
					// Frame taps count only when the down did not hit a button. A release on or
					// left of the frame's centre x steps back; one to the right steps forward.
					if (event.getX()<=_gameTypeFrame.rectDst.centerX()){
						//vorige herhalen					
						SetPreviousType();
					}
					else {
						//volgende herhalen
						SetNextType();
					}
				}
				else if (_activeButton == null && _gameLevelFrame.rectDst.contains(event.getX(), event.getY())) {
					if (event.getX()<=_gameLevelFrame.rectDst.centerX()){
						//vorige herhalen					
						SetPreviousLevel();
					}
					else {
						//volgende herhalen
						SetNextLevel();
					}
				}
				// Always clears the press and rebuilds the layout, so Move no longer applies the
				// 75 zoom and any new selection is placed.
				_activeButton = null;
				Move(0,0);
				break;
	
			case MotionEvent.ACTION_DOWN:
				// A new press first clears any earlier one. Only the first matching visible button
				// is taken, so the hidden close button never becomes active.
				_activeButton = null;
				for (Sprite item : _buttons)
				{
					if (item.Visible && item.rectDst.contains(event.getX(), event.getY()))
					{
						_activeButton = item;
						// Zoom(75) shrinks the button while it is held; Move repeats the zoom as
						// long as _activeButton is set.
						_activeButton.Zoom(75);
						break;
					}
				}
				break;
			default:
				break;
		}
	}
	
	/**
	 * Maps the type in AppVars to its icon: Sum to 2, Alphabetic to 1, anything else to 0. It then
	 * hides the left arrow at the first icon and the right arrow at the last.
	 */
	private void SetActiveGameType(){
	    if (_appVars.getGameTypeEnum() == Enums.GameTypeEnum.Sum){
	    	_activeGameType = _gameTypes.get(2);
	    }
	    else if (_appVars.getGameTypeEnum() == Enums.GameTypeEnum.Alphabetic){
	    	_activeGameType = _gameTypes.get(1);
	    }
	    else {
	    	_activeGameType = _gameTypes.get(0);
	    }		
	    _tabButtons.get(0).Visible = _activeGameType != _gameTypes.get(0);
	    _tabButtons.get(1).Visible = (_activeGameType != _gameTypes.get(2));
	}
	
	/**
	 * Steps Sum to Alphabetic to Split; at Split nothing changes. The new icon starts at Opacity
	 * 50 so that Draw fades it in.
	 */
	private void SetPreviousType(){
		if (_appVars.getGameTypeEnum() != Enums.GameTypeEnum.Split){
			if (_appVars.getGameTypeEnum() == Enums.GameTypeEnum.Alphabetic){
		    	_appVars.setGameTypeEnum(Enums.GameTypeEnum.Split);
		    }
			else if (_appVars.getGameTypeEnum() == Enums.GameTypeEnum.Sum){
		    	_appVars.setGameTypeEnum(Enums.GameTypeEnum.Alphabetic);
		    }
			SetActiveGameType();
			_activeGameType.Opacity = 50;
		}
	}
	
	/**
	 * Walks the other way: Split to Alphabetic to Sum, stopping at Sum.
	 */
	private void SetNextType(){
		if (_appVars.getGameTypeEnum() != Enums.GameTypeEnum.Sum){
			if (_appVars.getGameTypeEnum() == Enums.GameTypeEnum.Alphabetic){
		    	_appVars.setGameTypeEnum(Enums.GameTypeEnum.Sum);
		    }
			else if (_appVars.getGameTypeEnum() == Enums.GameTypeEnum.Split){
		    	_appVars.setGameTypeEnum(Enums.GameTypeEnum.Alphabetic);
		    }
			SetActiveGameType();
			_activeGameType.Opacity = 50;
		}
	}
	
	/**
	 * The same mapping for levels: Medium 1, Hard 2, Expert 3, anything else 0, with the arrows
	 * hidden at Easy and Expert.
	 */
	private void SetActiveGameLevel(){
	    if (_appVars.getLevelEnum() == Enums.LevelEnum.Medium){
	    	_activeGameLevel = _gameLevels.get(1);
	    }
	    else if (_appVars.getLevelEnum() == Enums.LevelEnum.Hard){
	    	_activeGameLevel = _gameLevels.get(2);
	    }
	    else if (_appVars.getLevelEnum() == Enums.LevelEnum.Expert){
	    	_activeGameLevel = _gameLevels.get(3);
	    }
	    else {
	    	_activeGameLevel = _gameLevels.get(0);
	    }				
	    _tabButtons.get(2).Visible = _activeGameLevel != _gameLevels.get(0);
	    _tabButtons.get(3).Visible = (_activeGameLevel != _gameLevels.get(3));
	}
	
	/**
	 * Steps one level down; the final else turns Medium into Easy, and nothing changes at Easy.
	 */
	private void SetPreviousLevel(){
		if (_appVars.getLevelEnum() != Enums.LevelEnum.Easy){
			if (_appVars.getLevelEnum() == Enums.LevelEnum.Expert){
		    	_appVars.setLevelEnum(Enums.LevelEnum.Hard);
		    }
			else if (_appVars.getLevelEnum() == Enums.LevelEnum.Hard){
		    	_appVars.setLevelEnum(Enums.LevelEnum.Medium);
		    }
			else {
		    	_appVars.setLevelEnum(Enums.LevelEnum.Easy);
		    }
			SetActiveGameLevel();
			_activeGameLevel.Opacity = 50;
		}
	}
	
	/**
	 * Steps one level up; the final else turns Hard into Expert, and nothing changes at Expert.
	 */
	private void SetNextLevel(){
		if (_appVars.getLevelEnum() != Enums.LevelEnum.Expert){
			if (_appVars.getLevelEnum() == Enums.LevelEnum.Easy){
		    	_appVars.setLevelEnum(Enums.LevelEnum.Medium);
		    }
			else if (_appVars.getLevelEnum() == Enums.LevelEnum.Medium){
		    	_appVars.setLevelEnum(Enums.LevelEnum.Hard);
		    }
			else {
		    	_appVars.setLevelEnum(Enums.LevelEnum.Expert);
		    }
			SetActiveGameLevel();
			_activeGameLevel.Opacity = 50;
		}
	}
}
