/*
 * Runs the round's countdown and draws it as a half-disc at the top centre, with the seconds left
 * and a ring of stars. InitializeStars lays out the stars and sets the limit to 5 seconds per
 * star, and Start records the start time. Tick, called repeatedly, ends the round once the limit
 * is passed by stopping the music, setting the game to Ready and sending the view to the score.
 * Draw greys out one star per 5 seconds used and leaves the number still coloured in Stars.
 */
package com.em.bubbleswitch;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;

import java.util.ArrayList;
import java.util.List;

public class Counter  {
	private int _viewWidth, _viewHeight;
	private Resources _resources = null;
	private Context _context;
	private int _maxSec;
	private long _startTime;
	private int _sec;
	private List<Sprite> _stars = new ArrayList<Sprite>();
	private Paint _paint;
	public int Stars;
	private RectF _mainRect;
	private Boolean _running = false;
	private GameView _gameView;
	protected AppVars _appVars;
	
	//Constructor
	public Counter(int viewWidth, int viewHeight, Resources resources, Context context, GameView gameView)
	{
		_viewWidth = viewWidth;
		_viewHeight = viewHeight;
		_resources = resources;
		_gameView = gameView;
		_context = context;
		
		_paint = new Paint();
		_appVars = (AppVars)_context.getApplicationContext();
		// This is integer division: a 1080-wide view gives 90, so the rect spans x 495 to 585 and
		// y 0 to 90.
		float radius = _viewWidth / 12;
		//Centreren
		_mainRect = new RectF(((_viewWidth / 2) - (radius/2)), 0, (_viewWidth / 2) + (radius/2), radius);
	}
	
	public void InitializeStars(int stars) {
		//Stars
		BitmapFactory.Options opt = new BitmapFactory.Options();  
		opt.inJustDecodeBounds = false;    
		opt.inPreferredConfig = Bitmap.Config.ARGB_8888;
		opt.inScaled = false;   
		
		float verm = _viewWidth / 18;
		double diameter = _mainRect.width();
		float interval;
		float cirkelPos;
		// The star count picks a start angle and a spacing; three stars sit at 40, 90 and 140, and
		// counts other than 2 to 4 use 20 and 35.
		if (stars == 2) {	
			cirkelPos = 50;
			interval = 80;
		} else if (stars == 3) {
			cirkelPos = 40;
			interval = 50;
		} else if (stars == 4) {
			cirkelPos = 30;
			interval = 40;
		} else {
			cirkelPos = 20;            	
			interval = 35;
		}
		
		//relocate
		_stars = new ArrayList<Sprite>();	
		for (int cnt = 0; cnt < stars; cnt++) {
			_stars.add(new Sprite(Functions.getResizedBitmap(BitmapFactory.decodeResource(_resources, R.drawable.star1, opt), (int)verm, (int)verm), _mainRect ,""));
			// Each star centre lies one rect width from the top centre, so the stars form an arc
			// below the counter.
			double x = (_mainRect.centerX() + (Math.cos(Functions.GetRadian(cirkelPos)) * diameter) - verm / 2);
			double y = (_mainRect.top + (Math.sin(Functions.GetRadian(cirkelPos)) * diameter) - verm / 2);
			_stars.get(cnt).ZetRectDest(DrawFunctions.SetRectPos((float)x, (float)y, verm, verm));
			cirkelPos += interval;
		}
		//Max sec
		//5 sec per ster
		_maxSec = stars * 5;
		_sec = 0;
	}
	public void Start()
	{
		_startTime = System.currentTimeMillis();
		_running = true;
	}
	
	public void Tick() {
		if (_running) {
			int oldSec = _sec;
			//nieuwe sec eigenlijk
			_sec = (int)((System.currentTimeMillis() - _startTime) / 1000);
			// With 3 stars the limit is 15, so the round ends once 16 whole seconds have passed.
			if (_maxSec - _sec < 0) {
				//klaar
				_running = false;
				_appVars.getClsSound().Stop();
				_appVars.setGameStatus(Enums.GameStatusEnum.Ready);
				_gameView.SetNavigator(Enums.NavigatorStatusEnum.PosScore);
			}
		}
	}
	
	public void Stop() {
		_running = false;
	}
	
	public void Draw(Canvas canvas, int alpha) {
		_paint.setStyle(Paint.Style.FILL);			//vullen/of uitlijnen
		_paint.setAntiAlias(true);
		_paint.setAlpha(alpha);						//Transparantie
		
		_paint.setStyle(Paint.Style.FILL);
		_paint.setColor(Color.argb(Math.max(0, alpha - 100),0,0,0));		//kleur
		// The circle is centred on the top edge with a radius equal to the rect width, so only its
		// lower half shows.
		canvas.drawCircle(_mainRect.centerX(), _mainRect.top, _mainRect.width(), _paint);
		
		String tijd = String.valueOf(Math.max(0, _maxSec - _sec));
		_paint.setStyle(Paint.Style.FILL);			//vullen/of uitlijnen
		_paint.setColor(Color.argb(alpha,255,255,0));		//kleur
		_paint.setTypeface(Typeface.create("Helvetica", Typeface.BOLD));
		_paint.setTextSize(_mainRect.height() * .6f);
		_paint.setTextAlign(Paint.Align.CENTER);
		float xPos = _mainRect.left + _mainRect.width()/2;
		float yPos = (int) ((_mainRect.height() / 3) - ((_paint.descent() + _paint.ascent()) / 2)) ; 
		canvas.drawText(tijd, xPos, _mainRect.top + yPos, _paint);
		
		//voor de outline
		_paint.setColor(Color.argb(alpha,255,255,255));
		_paint.setStyle(Paint.Style.STROKE);
		_paint.setStrokeWidth(1);
		// The white stroke drawn over the yellow fill outlines the digits.
		canvas.drawText(tijd, xPos, _mainRect.top + yPos, _paint);
		
		//De sterren
		int cnt = 1;
		// Standard luminance weights turn each star grey.
		ColorMatrix cm=new ColorMatrix(new float[] {			
	           0.3f, 0.59f, 0.11f, 0, 0,
	           0.3f, 0.59f, 0.11f, 0, 0,
	           0.3f, 0.59f, 0.11f, 0, 0,
	           0, 0, 0, 1, 0
	    });
		ColorMatrixColorFilter f = new ColorMatrixColorFilter(cm);
		Stars = _stars.size();
		for (Sprite star : _stars) {
			//Grijs onder
			if (cnt * 5 < _sec) {
				_paint.setColorFilter(f);
				Stars--;
			} else
				_paint.setColorFilter(null);
			canvas.drawBitmap(star.bitmap, star.rectSrc, star.rectDst, _paint);
			cnt++;
		}
		//flush
		_paint.setColorFilter(null);
	}
}
