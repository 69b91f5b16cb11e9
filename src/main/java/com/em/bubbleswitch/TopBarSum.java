/*
 * Splits the top strip into a left and a right half, each drawn as a translucent tinted bitmap
 * sprite. Update totals the integer Tags of the bubbles assigned to each half, and Draw prints the
 * two totals in small boxes at the outer bottom corners. Initialize must run before Draw, because
 * the paint used by Draw is created in CreateSprites.
 */
package com.em.bubbleswitch;

import android.graphics.Bitmap;
import android.graphics.Bitmap.Config;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.graphics.RectF;
import android.graphics.Typeface;

import java.util.List;

public class TopBarSum {
	public Boolean HasInitialies = false;
	public Sprite SpriteLeft, SpriteRight;
	public int ValueLeft, ValueRight;
	public RectF RectLeft, RectRight;
	
	private Paint _paint;
	private int _viewWidth, _viewHeight;
	private float _barHeight, _barWidth;
	private RectF _textRectLeft, _textRectRight;
	
	public TopBarSum() {
		HasInitialies = false;
	}
	
	public void Initialize(int viewWidth, int viewHeight) {
		_viewWidth = viewWidth;
		_viewHeight = viewHeight;
		// Example: a bubble size of 80 gives a 100-high strip; on a 1080-wide view that means
		// halves of (0,0,540,100) and (540,0,1080,100).
		_barHeight = Functions.BubbleSize * 1.25f;
		RectLeft = new RectF(0, 0, _viewWidth/2, _barHeight);
		RectRight = new RectF(_viewWidth/2, 0, _viewWidth, _barHeight);
		// The text box is as wide as the strip is high and a third as tall, so in the example it
		// is (0,66.7,100,100), and the right box is (980,66.7,1080,100).
		_textRectLeft = new RectF(RectLeft.left,RectLeft.bottom - RectLeft.height()/3,RectLeft.height(),RectLeft.bottom);
		_textRectRight = new RectF(RectRight.right - RectRight.height(),RectRight.bottom - RectLeft.height()/3,RectRight.right,RectRight.bottom);
		ValueRight = 0;
		ValueLeft = 0;
		CreateSprites();
	}
	
	public void CreateSprites() {
		Config conf = Config.ARGB_8888;
		Bitmap bl = Bitmap.createBitmap((int) RectLeft.width(), (int) RectLeft.height(), conf);
		Canvas canvasL = new Canvas(bl);
		Bitmap br = Bitmap.createBitmap((int) RectRight.width(), (int) RectRight.height(), conf);
		Canvas canvasR = new Canvas(br);
		
		//-- Draw Bars
		_paint = new Paint();
		
		_paint.setAntiAlias(true);
		_paint.setStyle(Style.FILL);
		_paint.setColor(Color.argb(100, 255, 0, 0));
		canvasL.drawRect(RectLeft, _paint);
		_paint.setColor(Color.argb(100, 0, 255, 0));
		canvasR.drawRect(RectLeft, _paint);
		
		_paint.setColor(Color.argb(175, 255, 0, 0));
		canvasL.drawLine(0, RectLeft.bottom-2, RectLeft.width(), RectLeft.bottom, _paint);
		_paint.setColor(Color.argb(175, 0, 255, 0));
		canvasR.drawLine(0, RectLeft.bottom-2, RectLeft.width(), RectLeft.bottom, _paint);
		
		SpriteLeft = new Sprite(bl, RectLeft);
		SpriteRight = new Sprite(br, RectRight);
	}
	
	public Boolean Update(List<Bubble> bubbles) {
		ValueLeft = ValueRight = 0;
		Boolean retVal = true; //-- Check also if all bubbles are inside these areas 
		for (Bubble bubble : bubbles) {
			// Areas are compared by reference, so a bubble counts only if its MoveArea is this
			// exact RectLeft or RectRight object; Integer.parseInt throws if a Tag is not an
			// integer.
			if (bubble.MoveArea == RectLeft) ValueLeft += Integer.parseInt(bubble.Tag);
			else if (bubble.MoveArea == RectRight) ValueRight += Integer.parseInt(bubble.Tag);
			else retVal = false;
		}
		// True only when no bubble lies outside both halves and the totals match: tags 3 and 4 on
		// the left and 7 on the right give true, while an empty list gives 0 == 0, which is true.
		retVal = retVal && ValueLeft == ValueRight;
		return retVal;
	}
	
	public void Draw(Canvas canvas) {
		_paint.setStyle(Style.FILL);
		_paint.setAntiAlias(true);
		_paint.setStyle(Style.FILL);
		_paint.setColor(Color.argb(175, 255, 0, 0));
		canvas.drawRect(_textRectLeft, _paint);
		_paint.setColor(Color.argb(175, 0, 255, 0));
		canvas.drawRect(_textRectRight, _paint);
		
		_paint.setColor(Color.argb(255, 0, 0, 0));
		_paint.setStyle(Style.FILL);
		_paint.setTypeface(Typeface.create("Helvetica", Typeface.BOLD));
		_paint.setTextSize(_textRectLeft.height()*.85f);
		_paint.setTextAlign(Paint.Align.CENTER);
		float xPos = _textRectLeft.left + _textRectLeft.width()/2, 
			  yPos = (int)((_textRectLeft.height()/2) - ((_paint.descent() + _paint.ascent()) / 2)) ;
		canvas.drawText(String.valueOf(ValueLeft), xPos, _textRectLeft.top + yPos, _paint);
		
		xPos = _textRectRight.left + _textRectRight.width()/2;
		canvas.drawText(String.valueOf(ValueRight), xPos, _textRectRight.top + yPos, _paint);
		
	}
}
