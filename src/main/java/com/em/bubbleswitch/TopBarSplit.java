/*
 * Builds two rounded legend bars, left and right, just below the top of the screen. Each bar is
 * painted once into its own bitmap with one numbered coloured circle per legend entry and is
 * wrapped in a Sprite placed at its rect. Initialize must run first, because CreateSprites reads
 * the rects, legends and view width that it sets.
 */
package com.em.bubbleswitch;

import android.graphics.Bitmap;
import android.graphics.Bitmap.Config;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.graphics.Path;
import android.graphics.Path.Direction;
import android.graphics.RectF;

public class TopBarSplit {
	public Boolean HasInitialies = false;
	public Sprite SpriteLeft, SpriteRight;
	
	private Enums.BubbleTypeEnum[] _leftLegenda, _rightLegenda;
	private Paint _paint;
	private int _viewWidth, _viewHeight;
	private float _barHeight, _barWidth;
	private RectF _rectLeft, _rectRight;
	
	public TopBarSplit() {
		HasInitialies = false;
	}
	
	public void Initialize(int viewWidth, int viewHeight, Enums.BubbleTypeEnum[] leftLegenda, Enums.BubbleTypeEnum[] rightLegenda) {
		_viewWidth = viewWidth;
		_viewHeight = viewHeight;
		// Uses integer division: with a 1080 view width the bar is 90 high, and four left entries
		// make both bars 360 wide.
		_barHeight = _viewWidth/12;
		_leftLegenda = leftLegenda;
		_rightLegenda = rightLegenda;
		_barWidth = _barHeight * leftLegenda.length;
		//-- Create the rectangles
		_rectLeft = new RectF(0, _barHeight/2, _barWidth, (_barHeight/2)+_barHeight);
		// Both bars take their width from the left legend and sit half a bar height below the top;
		// in the example the bars are (0,45,360,135) and (720,45,1080,135).
		_rectRight = new RectF(_viewWidth - _barWidth, _barHeight/2, _viewWidth, (_barHeight/2)+_barHeight);
		//-- Create Sprites
		CreateSprites();
	}
	
	public void CreateSprites() {
		Config conf = Config.ARGB_8888;
		Bitmap bl = Bitmap.createBitmap((int) _rectLeft.width(), (int) _rectLeft.height(), conf);
		Canvas canvasL = new Canvas(bl);
		Bitmap br = Bitmap.createBitmap((int) _rectRight.width(), (int) _rectRight.height(), conf);
		Canvas canvasR = new Canvas(br);
		
		//-- Draw Bars
		_paint = new Paint();
		
		_paint.setAntiAlias(true);
		_paint.setStyle(Style.FILL);
		_paint.setColor(Color.argb(150, 0, 0, 0));
		
		// Rounds only the right end of the left bar, with a radius of half its height, giving a
		// pill end that faces the screen centre.
		float[] radsL = { 
				0,0, 
				bl.getHeight()/2, bl.getHeight()/2, 
				bl.getHeight()/2, bl.getHeight()/2, 
				0,0
		}; // top-left, top-right, bot-right, bot-left
		
		Path p = new Path();
		p.addRoundRect(new RectF(0, 0, bl.getWidth(), bl.getHeight()), 
		                   radsL, Direction.CCW);
		canvasL.drawPath(p, _paint);
			
		// Mirrors the left bar by rounding only its left end.
		float[] radsR = {
				br.getHeight()/2, br.getHeight()/2, 
				0,0, 
				0,0, 
				br.getHeight()/2, br.getHeight()/2
		}; // top-left, top-right, bot-right, bot-left
		
		Path p1 = new Path();
		p1.addRoundRect(new RectF(0, 0, br.getWidth(), br.getHeight()), 
		                   radsR, Direction.CCW);
		canvasR.drawPath(p1, _paint);

		//-- Draw Bubbles
		float middenLijn = bl.getHeight()/2,
				xpos = bl.getHeight()/2,
				Grootte = bl.getHeight()/3f,
				lijnDikte = _viewWidth/250;
		// Circles have a radius of a third of the height and step one full height apart; at height
		// 90 the centres are 45, 135, 225 and 315 with radius 30.
		for (int i=0; i<_leftLegenda.length;i++) {
			_paint.setStyle(Style.FILL);
			_paint.setColor(Functions.GetColor(_leftLegenda[i]));
			canvasL.drawCircle(xpos, middenLijn, Grootte, _paint);
			_paint.setStyle(Style.STROKE);
			_paint.setStrokeWidth(lijnDikte);
			_paint.setColor(Color.argb(255, 255, 255, 255));
			canvasL.drawCircle(xpos, middenLijn, Grootte, _paint);
			
			//--Text
			RectF r = new RectF((xpos-Grootte), middenLijn-Grootte, xpos+Grootte, middenLijn+Grootte);
			// Functions.GetNumber receives the circle's bounding square to place the entry's
			// label.
			Functions.GetNumber(_leftLegenda[i], r, canvasL, _paint);
			
			xpos+=bl.getHeight()/2 + middenLijn;
		}
		// The right legend is laid out from the right edge towards the centre, using the same
		// spacing in reverse.
		xpos=br.getWidth() - bl.getHeight()/2;
		for (int i=0; i<_rightLegenda.length;i++) {
			_paint.setStyle(Style.FILL);
			_paint.setColor(Functions.GetColor(_rightLegenda[i]));
			canvasR.drawCircle(xpos, middenLijn, Grootte, _paint);
			_paint.setStyle(Style.STROKE);
			_paint.setStrokeWidth(lijnDikte);
			_paint.setColor(Color.argb(255, 255, 255, 255));
			canvasR.drawCircle(xpos, middenLijn, Grootte, _paint);
			
			//--Text
			RectF r = new RectF((xpos-Grootte), middenLijn-Grootte, xpos+Grootte, middenLijn+Grootte);
			Functions.GetNumber(_rightLegenda[i], r, canvasR, _paint);
			
			xpos-=br.getHeight()/2 + middenLijn;
		}
		
		SpriteLeft = new Sprite(bl, _rectLeft);
		SpriteRight = new Sprite(br, _rectRight);
	}
}
