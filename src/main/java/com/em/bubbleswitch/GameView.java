/*
 * Runs the game screen: Initialize scales every bitmap to the display size, places the background
 * and bottom buttons, and stores the menu, instructions, counter, score board and sound objects in
 * the shared AppVars application object, then sends the navigator toward the menu. Each onDraw
 * pass draws the background and, while the game is Running, the buttons, top bars, bubbles and
 * middle line, then the counter and whichever panels the navigator shows; it then calls
 * BepaalStatus and schedules the next frame. Touches are ignored while the navigator moves;
 * otherwise they go to the panel at the navigator position or, during a running game, to bubble
 * dragging and the buttons, and ACTION_UP checks the win rule of the current game type.
 */
package com.em.bubbleswitch;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * Game state lives in AppVars rather than in this view, so the panels built in Initialize share
 * the same values.
 */
public class GameView extends View {

	private Resources _resources = null;
	private Context _context;
	protected AppVars _appVars;
	private int _viewWidth = 0;
	private int _viewHeight = 0;

	// Alle Bitmaps;
	private Sprite _backGround = null;
	private Sprite _btnMenu = null;
	/**
	 * Button pressed on ACTION_DOWN; it is zoomed to 75 while held and cleared again after a
	 * release inside its rectangle.
	 */
	private Sprite _activeButton;

	// Bubbles
	private Bubble _activeBubble = null;

	// Buttons
	private List<Sprite> _buttons;

	// Middenlijn
	private RectF _middenLine;

	// Navigator
	private Navigator _navigator;
	/**
	 * Shared paint for the game sprites and the counter; its alpha starts at 0 and follows the
	 * navigator's Alpha while the navigator moves.
	 */
	private Paint _paint;

	// Overige
	private int _alphabeticVolgorde;
	private Random _random = new Random();

	// Constructors
	public GameView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		// The context must be stored before Initialize, which reads it straight away.
		_context = context;
		Initialize();
	}

	public GameView(Context context, AttributeSet attrs) {
		super(context, attrs);
		_context = context;
		Initialize();
	}

	public GameView(Context context) {
		super(context);
		_context = context;
		Initialize();
	}

	// //////////////////////////////////////////////////////////////////////////////////////
	// /// Initialisatie
	// //////////////////////////////////////////////////////////////////////////////////////
	private void Initialize() {
		_resources = getResources();

		// The application object must be an AppVars instance, or this cast throws
		// ClassCastException.
		_appVars = ((AppVars) _context.getApplicationContext());
				

		// Paint object
		_paint = new Paint();
		// With alpha 0, game sprites drawn through _paint stay transparent until BepaalStatus
		// copies the navigator's Alpha in.
		_paint.setAlpha(0);

		// Type face
		Functions.fontImpact = Typeface.createFromAsset(_context.getAssets(),
				"fonts/impact.ttf");

		_appVars.setGameStatus(Enums.GameStatusEnum.Waiting);
		_appVars.setScoreBoardStatus(Enums.ScoreBoardStatusEnum.Waiting);

		// Get Screen Size
		DisplayMetrics displayMetrics = _context.getResources().getDisplayMetrics();
		// Layout uses the full display size, not the view's measured size, and is computed only
		// once here.
		_viewWidth = displayMetrics.widthPixels;
		_viewHeight = displayMetrics.heightPixels;

		// Sprites
		Bitmap bitmap;
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = false;
		options.inPreferredConfig = Bitmap.Config.ARGB_8888;
		// Density scaling is turned off so getResizedBitmap alone decides the final pixel size.
		options.inScaled = false;

		// BackGround is 1.5 x groter
		bitmap = BitmapFactory.decodeResource(_resources, R.drawable.background12, options);
		// The background is 1.5 times the screen in both directions, e.g. 1080x1920 becomes
		// 1620x2880, leaving room for the navigator to slide it.
		bitmap = Functions.getResizedBitmap(bitmap, (int) (_viewWidth * 1.5), (int) (_viewHeight * 1.5));
		_backGround = new Sprite(bitmap, new RectF(0, 0, (int) (_viewWidth * 1.5), (int) (_viewHeight * 1.5)));
		// For a 1920 px screen the offset is -960, and 2880 - 960 = 1920, so the image's lower
		// edge lines up with the screen's lower edge.
		_backGround.Move(0, 0 - _viewHeight / 2); // Onderrand

		// Midden Lijn
		_middenLine = new RectF(_viewWidth / 2 - _viewWidth / 100, 0, _viewWidth / 2 + _viewWidth / 100, _viewHeight);

		// Buttons aanmaken
		_buttons = new ArrayList<Sprite>();

		bitmap = BitmapFactory.decodeResource(_resources, R.drawable.menu, options);
		bitmap = Functions.getResizedBitmap(bitmap, _viewWidth / 10, _viewWidth / 10);
		// Square side is a tenth of the width, e.g. 108 px, placed in the bottom-left corner.
		_buttons.add(new Sprite(bitmap, new RectF(0, _viewHeight - _viewWidth / 10, _viewWidth / 10, _viewHeight),
				"menu"));

		bitmap = BitmapFactory.decodeResource(_resources, R.drawable.soundon, options);
		bitmap = Functions.getResizedBitmap(bitmap, _viewWidth / 10, _viewWidth / 10);
		// soundon and soundoff share the bottom-right rectangle; onTouchEvent relies on index 0
		// being menu, 1 soundon and 2 soundoff.
		_buttons.add(new Sprite(bitmap, new RectF(_viewWidth - _viewWidth / 10, _viewHeight - _viewWidth / 10,
				_viewWidth, _viewHeight), "soundon"));

		bitmap = BitmapFactory.decodeResource(_resources, R.drawable.soundoff, options);
		bitmap = Functions.getResizedBitmap(bitmap, _viewWidth / 10, _viewWidth / 10);
		_buttons.add(new Sprite(bitmap, new RectF(_viewWidth - _viewWidth / 10, _viewHeight - _viewWidth / 10,
				_viewWidth, _viewHeight), "soundoff"));
		// Buttons are nudged inward by a thirtieth of the width and height, away from the screen
		// edges.
		_buttons.get(0).Move(_viewWidth / 30, 0 - _viewHeight / 30);
		_buttons.get(1).Move(0 - _viewWidth / 30, 0 - _viewHeight / 30);
		_buttons.get(2).Move(0 - _viewWidth / 30, 0 - _viewHeight / 30);
		// Only the soundoff button shows at start; pressing it swaps visibility with soundon.
		_buttons.get(1).Visible = false;

		// Losse button voor van de menu
		bitmap = BitmapFactory.decodeResource(_resources, R.drawable.menu, options);
		bitmap = Functions.getResizedBitmap(bitmap, _viewWidth / 10, _viewWidth / 10);
		// Second menu sprite with the same size and offset as index 0 of _buttons.
		_btnMenu = new Sprite(bitmap,
				new RectF(0, _viewHeight - _viewWidth / 10, _viewWidth / 10, _viewHeight), "menu");
		_btnMenu.Move(_viewWidth / 30, 0 - _viewHeight / 30);

		// Spel variabelen;
		_appVars.setLevelEnum(Enums.LevelEnum.Medium);
		_appVars.setGameTypeEnum(Enums.GameTypeEnum.Split);

		// Aanmaken instanties
		_appVars.setGameMenu(new GameMenu(_viewWidth, _viewHeight, _resources, _context, this));
		_appVars.setInstructions(new Instructions(_viewWidth, _viewHeight, _resources, _context, this));
		_appVars.setCounter(new Counter(_viewWidth, _viewHeight, _resources, _context, this));
		_appVars.setScoreBoard(new ScoreBoard(_viewWidth, _viewHeight, _resources, _context, this));
		_appVars.setClsSound(new ClsSound(_context));

		// Navigator
		_navigator = new Navigator(_viewWidth, _viewHeight, _context);
		// Starts navigation to the menu; BepaalStatus then moves the background and panels frame
		// by frame.
		SetNavigator(Enums.NavigatorStatusEnum.PosMenu);
	}

	// //////////////////////////////////////////////////////////////////////////
	// ///// Nieuw Spel
	// //////////////////////////////////////////////////////////////////////////
	public void NewGame() {
		// Game types other than these three leave the current bubbles unchanged.
		if (_appVars.getGameTypeEnum() == Enums.GameTypeEnum.Split) {
			Functions.NewGameSplit(_context, _resources, _viewWidth, _viewHeight, _random);
		} else if (_appVars.getGameTypeEnum() == Enums.GameTypeEnum.Alphabetic) {
			Functions.NewGameAlphabetic(_context, _resources, _viewWidth, _viewHeight, _random);
			// The first correct release must then be the bubble whose Volgorde is 0.
			_alphabeticVolgorde = 0;
		} else if (_appVars.getGameTypeEnum() == Enums.GameTypeEnum.Sum) {
			Functions.NewGameSum(_context, _resources, _viewWidth, _viewHeight, _random);
		}
	}

	// //////////////////////////////////////////////////////////////////////////
	// /// Tekenen scherm
	// /////////////////////////////////////////////////////////////////////////
	@SuppressLint("DrawAllocation")
	@Override
	public void onDraw(Canvas canvas) {
		// Frame start time, used below to pace the redraw.
		long start = System.currentTimeMillis();

		if (_backGround != null)
			canvas.drawBitmap(_backGround.bitmap, _backGround.rectSrc, _backGround.rectDst, null);

		// GameData tekenen
		if (_appVars.getGameStatus() == Enums.GameStatusEnum.Running) {
			// Buttons
			for (Sprite Item : _buttons)
				if (Item.Visible)
					canvas.drawBitmap(Item.bitmap, Item.rectSrc, Item.rectDst, _paint);

			// The pressed button is drawn a second time over the button list.
			if (_activeButton != null)
				canvas.drawBitmap(_activeButton.bitmap, _activeButton.rectSrc, _activeButton.rectDst, _paint);

			// Bars
			if (_appVars.getTopBarSplit() != null && _appVars.getTopBarSplit().SpriteLeft != null) {
				canvas.drawBitmap(_appVars.getTopBarSplit().SpriteLeft.bitmap, _appVars.getTopBarSplit().SpriteLeft.rectSrc,
						_appVars.getTopBarSplit().SpriteLeft.rectDst, _paint);

				canvas.drawBitmap(_appVars.getTopBarSplit().SpriteRight.bitmap, _appVars.getTopBarSplit().SpriteRight.rectSrc,
						_appVars.getTopBarSplit().SpriteRight.rectDst, _paint);
			}

			if (_appVars.getTopBarSum() != null && _appVars.getTopBarSum().SpriteLeft != null) {
				canvas.drawBitmap(_appVars.getTopBarSum().SpriteLeft.bitmap, _appVars.getTopBarSum().SpriteLeft.rectSrc,
						_appVars.getTopBarSum().SpriteLeft.rectDst, _paint);

				canvas.drawBitmap(_appVars.getTopBarSum().SpriteRight.bitmap, _appVars.getTopBarSum().SpriteRight.rectSrc,
						_appVars.getTopBarSum().SpriteRight.rectDst, _paint);

				// The sum bar draws its own content after its two sprites.
				_appVars.getTopBarSum().Draw(canvas);
			}

			// The middle line is drawn after the bubbles, so it lies over them.
			DrawBubbles(canvas);

			DrawMiddenLine(canvas);
		}

		// Counter
		if (_appVars.getCounter() != null) {
			// The counter is drawn with the current paint alpha and ticked on every frame,
			// whatever the game status.
			_appVars.getCounter().Draw(canvas, _paint.getAlpha());
			_appVars.getCounter().Tick();
		}

		// Game menu
		if (_appVars.getGameMenu() != null
				&& (_navigator.IsMoving || (_navigator.NavigatorStatus == Enums.NavigatorStatusEnum.PosMenu)))
			_appVars.getGameMenu().Draw(canvas);

		// Instructies
		if (_appVars.getInstructions() != null
				&& (_navigator.IsMoving || (_navigator.NavigatorStatus == Enums.NavigatorStatusEnum.PosInstructions)))
			_appVars.getInstructions().Draw(canvas);

		// Score Board
		if (_appVars.getScoreBoard() != null
				&& (_navigator.IsMoving || (_navigator.NavigatorStatus == Enums.NavigatorStatusEnum.PosScore)))
			_appVars.getScoreBoard().Draw(canvas);

		// Status bepalen
		BepaalStatus();

		// Hertekenen
		long Delay = 50;
		// Delay is fixed at 50, so this always spins on the UI thread until 50 ms have passed
		// since the frame started, then invalidate asks for the next onDraw: at most about 20
		// frames per second.
		if (Delay > 0) {
			while ((System.currentTimeMillis() - start) < Delay) {
				// Doe niets
			}
			invalidate();
		}
	}

	// //////////////////////////////////////////////////////////////////////
	// //// Bepaal de status
	// /////////////////////////////////////////////////////////////////////
	private void BepaalStatus() {
		// Als posmenu bezig met bewegen dan de verschuiving van achtegrond ook
		if (_navigator.IsMoving) {
			// While moving, the background takes MoveStepBack and all three panels take the fore
			// step, so they slide together; the navigator is ticked only after these moves.
			_backGround.Move(_navigator.MoveStepBack.x, _navigator.MoveStepBack.y);
			_appVars.getGameMenu().Move(_navigator.GetMoveStepFore().x, _navigator.GetMoveStepFore().y);
			_appVars.getScoreBoard().Move(_navigator.GetMoveStepFore().x, _navigator.GetMoveStepFore().y);
			_appVars.getInstructions().Move(_navigator.GetMoveStepFore().x, _navigator.GetMoveStepFore().y);
			_navigator.Tick();
			// Game sprites fade with the navigator's Alpha.
			_paint.setAlpha(_navigator.Alpha);
		} else {
			// Einde spel?
			if (_navigator.NavigatorStatus == Enums.NavigatorStatusEnum.PosGame) {
				// Ready is set by DrawBubbles once the last bubble is hidden; the navigator then
				// heads to the score board.
				if (_appVars.getGameStatus() == Enums.GameStatusEnum.Ready) {
					// Toon de score bord
					_navigator.GetSteps(Enums.NavigatorStatusEnum.PosScore);
				}
			}
		}
	}

	// //////////////////////////////////////////////////////////////////////
	// //// Teken de bubbles
	// /////////////////////////////////////////////////////////////////////
	private void DrawBubbles(Canvas canvas) {
                    
		// Draw the bubbles
		if (_appVars.getBubbles() != null) {
			// The end of the game is judged only by the last bubble in the list; once it is Hide,
			// status becomes Ready, and bubbles handled later in that pass no longer tick.
			for (Bubble bubble : _appVars.getBubbles()) {
				if (bubble.BubbleStatus != Enums.BubbleStatusEnum.Hide) {
					// Teken de bubbel
					if (bubble.BubbleStatus == Enums.BubbleStatusEnum.DropFalling) {
						// Falling drops use the drop bitmap and rectangles; every other visible
						// state draws through the bubble's matrix.
						canvas.drawBitmap(bubble.bitmapDrop, bubble.rectSrc, bubble.rectDst, _paint);
					} else {
						canvas.drawBitmap(bubble.bitmap, bubble.matrix, _paint);
					}

					// Bubble animations advance only while the game is Running.
					if (_appVars.getGameStatus() == Enums.GameStatusEnum.Running) {
						// Ticker aanroepen voor animaties
						bubble.Tick();
					}
				}

                // Laatste bubbel verborgen? Dan is het spel klaar
                if (_appVars.getBubbles().get(_appVars.getBubbles().size() - 1).BubbleStatus == Enums.BubbleStatusEnum.Hide) {
                    // Einde spel
                    _appVars.setGameStatus(Enums.GameStatusEnum.Ready);
                }
			}
		}
	}

	// Teken de middenlijn
	private void DrawMiddenLine(Canvas canvas) {
		// The line is drawn only in Split mode.
		if (_middenLine != null && _appVars.getGameTypeEnum() == Enums.GameTypeEnum.Split) {
			Paint p = new Paint();
			p.setStyle(Paint.Style.STROKE);
			p.setStrokeWidth(_middenLine.width());
			// Line alpha is paint alpha minus 175, floored at 0: 255 gives 80, and any alpha of
			// 175 or less hides the line.
			p.setARGB(Math.max(0, _paint.getAlpha() - 175), 0, 0, 0);
			// Dash pattern of two band widths drawn and one skipped, e.g. 40 px on and 20 px off
			// for a 20 px band.
			p.setPathEffect(new DashPathEffect(new float[] { _middenLine.width() * 2, _middenLine.width() }, 0));
			// Draws along the band's centre over the full height, with stroke width equal to the
			// band width.
			canvas.drawLine(_middenLine.centerX(), 0, _middenLine.centerX(), _viewHeight, p);
		}
	}

	// //////////////////////////////////////////////////////////////////////
	// //// Afhandelen touches
	// /////////////////////////////////////////////////////////////////////
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// All touches are dropped while the navigator moves, yet true is still returned so the
		// gesture keeps arriving.
		if (_navigator.IsMoving == false) {
			// Only the raw DOWN, MOVE and UP action values are handled.
			switch (event.getAction()) {

			// Tap
			case MotionEvent.ACTION_DOWN:

				// Menu is actief
				if (_navigator.NavigatorStatus == Enums.NavigatorStatusEnum.PosMenu)
					_appVars.getGameMenu().HandleTouchEvent(event);
				// Score Board is actief
				else if (_navigator.NavigatorStatus == Enums.NavigatorStatusEnum.PosScore)
					_appVars.getScoreBoard().HandleTouchEvent(event);
				// Instructies is actief
				else if (_navigator.NavigatorStatus == Enums.NavigatorStatusEnum.PosInstructions)
					_appVars.getInstructions().HandleTouchEvent(event);
				else if (_appVars.getGameStatus() == Enums.GameStatusEnum.Running) {

					// Kijk of er op een bubble of op button is getapt
					if (_appVars.getBubbles() != null) {
						// Only Moving or Waiting bubbles can be grabbed; where they overlap, the
						// last match in list order wins.
						_activeBubble = null;

						// Bubbel gevonden?
						for (Bubble item : _appVars.getBubbles())
							if (((item.BubbleStatus == Enums.BubbleStatusEnum.Moving) || (item.BubbleStatus == Enums.BubbleStatusEnum.Waiting))
									&& item.rectDst.contains(event.getX(), event.getY()))
								_activeBubble = item;

						if (_activeBubble != null) {
							// DragPoint keeps the finger's offset from the bubble's top-left
							// corner, so the bubble does not jump under the finger.
							_activeBubble.DragPoint.set(event.getX() - _activeBubble.rectDst.left, event.getY() - _activeBubble.rectDst.top);
							_activeBubble.BubbleStatus = Enums.BubbleStatusEnum.Dragging;
							invalidate();
						}
					}

					// Button gevonden
					_activeButton = null;
					// A tap can select both a bubble and a button; on ACTION_UP the bubble branch
					// is handled first.
					for (Sprite item : _buttons) {
						if (item.Visible && item.rectDst.contains(event.getX(), event.getY())) {
							_activeButton = item;
							_activeButton.Zoom(75);
							invalidate();
						}
					}
				}

				invalidate();
				break;

			// Beweging
			case MotionEvent.ACTION_MOVE:
				// Only a bubble that is still Dragging follows the finger, placed at the touch
				// point minus DragPoint.
				if ((_activeBubble != null) && (_activeBubble.BubbleStatus == Enums.BubbleStatusEnum.Dragging)) {
					_activeBubble.SetPos(event.getX() - _activeBubble.DragPoint.x, event.getY() - _activeBubble.DragPoint.y);
					invalidate();
				}
				break;

			// Tap opgeheven
			case MotionEvent.ACTION_UP:

				// Menu is actief
				if (_navigator.NavigatorStatus == Enums.NavigatorStatusEnum.PosMenu)
					_appVars.getGameMenu().HandleTouchEvent(event);
				// Score Board is actief
				else if (_navigator.NavigatorStatus == Enums.NavigatorStatusEnum.PosScore)
					_appVars.getScoreBoard().HandleTouchEvent(event);
				// Instructies is actief
				else if (_navigator.NavigatorStatus == Enums.NavigatorStatusEnum.PosInstructions)
					_appVars.getInstructions().HandleTouchEvent(event);
				else {
					// Kijk of er op bubble is geklikt
					if (_activeBubble != null) {
						// Released bubbles go back to Moving; the Sum branch may change that to
						// Waiting.
						_activeBubble.BubbleStatus = Enums.BubbleStatusEnum.Moving;
						if (_appVars.getGameTypeEnum() == Enums.GameTypeEnum.Split) {
							// Zo ja, kijk of alles juist is
							if (Functions.AllesJuistSplit(_appVars.getBubbles(), _middenLine)) {
								_appVars.getCounter().Stop();
								// Countdowns start at 4 and grow by 4, so the third bubble in the
								// list gets 12.
								int i = 4;
								for (Bubble item : _appVars.getBubbles()) {
									item.CountDown = i;
									item.BubbleStatus = Enums.BubbleStatusEnum.WaitingToPop;
									i += 4;
								}
								_appVars.getClsSound().Stop();
							}
						} else if (_appVars.getGameTypeEnum() == Enums.GameTypeEnum.Alphabetic) {
							// Kijk of er in de juiste volgorde is geklikt
							if (_activeBubble.Volgorde == _alphabeticVolgorde) {
								_activeBubble.Zoom(130);
								_activeBubble.BubbleStatus = Enums.BubbleStatusEnum.Plopping;
								_alphabeticVolgorde++;
							}

							// Kijk of alles juist is
							if (Functions.AllesJuistAlphabetic(_appVars.getBubbles())) {
								_appVars.getCounter().Stop();
								_appVars.getClsSound().Stop();
							}
						} else if (_appVars.getGameTypeEnum() == Enums.GameTypeEnum.Sum) {
							// If the top-left corner lands in the left area, negative differences
							// pull the right and bottom edges back inside, e.g. 20 px too far
							// right gives x = -20; positive differences become 0, so a bubble
							// already inside stays put.
							if (_appVars.getTopBarSum().RectLeft.contains(_activeBubble.rectDst.left, _activeBubble.rectDst.top)) {
								int x = ((int) (_appVars.getTopBarSum().RectLeft.right - _activeBubble.rectDst.right));
								int y = ((int) (_appVars.getTopBarSum().RectLeft.bottom - _activeBubble.rectDst.bottom));
								_activeBubble.Move(Math.min(0, x), Math.min(0, y));
								_activeBubble.BubbleStatus = Enums.BubbleStatusEnum.Waiting;
								_activeBubble.MoveArea = _appVars.getTopBarSum().RectLeft;
							} else if (_appVars.getTopBarSum().RectRight.contains(_activeBubble.rectDst.left, _activeBubble.rectDst.top)) {
								int x = ((int) (_appVars.getTopBarSum().RectRight.right - _activeBubble.rectDst.right));
								int y = ((int) (_appVars.getTopBarSum().RectRight.bottom - _activeBubble.rectDst.bottom));
								_activeBubble.Move(Math.min(0, x), Math.min(0, y));
								_activeBubble.BubbleStatus = Enums.BubbleStatusEnum.Waiting;
								_activeBubble.MoveArea = _appVars.getTopBarSum().RectRight;
							} else {
								_activeBubble.BubbleStatus = Enums.BubbleStatusEnum.Moving;
								// A bubble dropped outside both areas may roam only below the top
								// bar, from its bottom edge to the bottom of the view.
								_activeBubble.MoveArea = new RectF(0, _appVars.getTopBarSum().RectLeft.bottom, _viewWidth, _viewHeight);
							}

							// Update with the whole bubble list decides completion; on success the
							// pop sequence is the same as in Split mode.
							if (_appVars.getTopBarSum().Update(_appVars.getBubbles())) {
								invalidate();

								// Kijk of alles juist is
								_appVars.getCounter().Stop();
								int i = 4;
								for (Bubble item : _appVars.getBubbles()) {
									item.CountDown = i;
									item.BubbleStatus = Enums.BubbleStatusEnum.WaitingToPop;
									i += 4;
								}
								_appVars.getClsSound().Stop();
							}
						}

						// Cleared so the next release does not act on this bubble again.
						_activeBubble = null;
					}
					// Kijk of er een button actief is
					else if (_activeButton != null) {
						// The zoom is restored on any release, but the button acts only when the
						// release is inside its rectangle.
						_activeButton.Zoom(100);
						if (_activeButton.rectDst.contains(event.getX(), event.getY())) {
							// Each sound toggle keeps exactly one of buttons 1 and 2 visible and
							// sets the sound to match.
							if (_activeButton.Tag == "soundoff") {
								_buttons.get(1).Visible = true;
								_buttons.get(2).Visible = false;
								_appVars.getClsSound().SetSoundOn(false);
							} else if (_activeButton.Tag == "soundon") {
								_buttons.get(1).Visible = false;
								_buttons.get(2).Visible = true;
								_appVars.getClsSound().SetSoundOn(true);
							} else if (_activeButton.Tag == "menu") {
								// Leaving a game marks it Ready, stops sound and counter, and
								// sends the navigator to the menu.
								_appVars.setGameStatus(Enums.GameStatusEnum.Ready);
								_appVars.getClsSound().Stop();
								_appVars.getCounter().Stop();
								SetNavigator(Enums.NavigatorStatusEnum.PosMenu);
							}
							_activeButton = null;
						}
						invalidate();
					}
				}
				break;
			}
		}
		// Every event is reported as consumed, even while the navigator moves.
		return true;
	}

	// Navigator activeren
	public void SetNavigator(Enums.NavigatorStatusEnum posid) {
		// Public entry for navigation; every panel receives this view in its constructor.
		_navigator.GetSteps(posid);
	}
}
