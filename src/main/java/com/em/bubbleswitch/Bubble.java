/*
 * Models one bubble on screen: it composes its own square bitmap, picks a random speed and
 * advances one step per Tick through BubbleStatusEnum states. It rises until its centre reaches
 * mid-screen, bounces inside MoveArea, jiggles while waiting, swells while Plopping, plays a plop
 * and falls off the bottom into Hide. rectDst is the drawn position, _orgRectDst is the unzoomed
 * rect that Zoom scales from, and matrix is rebuilt from rectDst after each Tick.
 */
package com.em.bubbleswitch;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.Log;

import com.em.bubbleswitch.Enums.BubbleStatusEnum;
import com.em.bubbleswitch.Enums.BubbleTypeEnum;

import java.util.Random;

public class Bubble {
	public boolean isLeft;
	public int Opacity = 255;
	public String Tag;
	public boolean Visible;
	public Matrix matrix;
	private float _yStep = 0;
	public Rect rectSrc;
	public RectF rectDst;
	private RectF _orgRectDst;
	public Bitmap bitmap, bitmapDrop, bitmapBubble;
	private float _xStep = 0;
	public RectF MoveArea;
	public PointF DragPoint = new PointF();
	public int ZoomPerc = 100;
	public int Volgorde;
	public int CountDown = 0;
	public BubbleStatusEnum BubbleStatus;
	private int _viewWidth, _viewHeight;
	private Boolean _rotate;
	private Context _context;
	protected AppVars _appVars;
	private float _maxSpeed;
	
	//Constructor
	public Bubble(Context context, Bitmap bitmapB, Bitmap bitmapD, BubbleTypeEnum bubbleTypeEnum, RectF rectDst, int viewWidth, int viewHeight, RectF moveArea, Random random, String tag, int volgorde, Boolean isLeft, Boolean rotate) {

		_context = context;
		_appVars = (AppVars)_context.getApplicationContext();
		_orgRectDst = rectDst;
		this.rectDst = rectDst;
		this.bitmapBubble = bitmapB;
		this.bitmapDrop = Functions.getResizedBitmap(bitmapD, (int)Functions.BubbleSize, (int)Functions.BubbleSize);
		this.isLeft = isLeft;
		this.Tag = tag;
		this.Visible = true;
		matrix = new Matrix();
		Volgorde = volgorde;
		MoveArea = moveArea;
		_viewWidth = viewWidth;
		_viewHeight = viewHeight;
		_rotate = rotate;
		BepaalSnelheid(random);
		BubbleStatus = BubbleStatusEnum.Start;
		CreateBitmap(bubbleTypeEnum);
		// This must follow CreateBitmap, which creates bitmap.
		rectSrc = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
		
		//matrixes
		matrix.setTranslate(this.rectDst.left, this.rectDst.top);
	}
	
	private void CreateBitmap(BubbleTypeEnum bubbleType) {
		Bitmap.Config conf = Bitmap.Config.ARGB_8888; // see other conf types
        bitmap = Bitmap.createBitmap((int)Functions.BubbleSize, (int)Functions.BubbleSize, conf); // this creates a MUTABLE bitmap
        Canvas canvasTemp = new Canvas(bitmap);
        Paint pTemp = new Paint();
		pTemp.setAntiAlias(true);
		
		Bitmap b1 = Functions.CreateInnerBitmap(bubbleType, Tag);
		// The inner picture is read from its top-left 500 by 500 pixels, and the bubble overlay is
		// drawn second so it sits on top.
		canvasTemp.drawBitmap(b1, new Rect(0, 0, 500, 500), new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight()), pTemp);
		canvasTemp.drawBitmap(bitmapBubble, new Rect(0, 0, bitmapBubble.getWidth(), bitmapBubble.getHeight()), new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight()), pTemp);
	}
	
	private void BepaalSnelheid(Random random) {
		// This is integer division: a 1080-wide view gives a max of 3 and a floor of 1, so each
		// step lies in [1, 3) with a random sign.
		_maxSpeed = _viewWidth / 300;
		float middle = _viewWidth / 800;
		_xStep = random.nextFloat() * (_maxSpeed - middle) + middle;
		_yStep = random.nextFloat() * (_maxSpeed - middle) + middle;
		if (random.nextBoolean())
			_xStep *= -1;
		Log.v("xStep", Float.toString(_xStep));
		if (random.nextBoolean())
			_yStep *= -1;
		
		//Pos gebasseerd op volgorde
		Move(0, rectDst.width() * (Volgorde * 2));
	}
	
	public void Tick() {
		if (BubbleStatus == BubbleStatusEnum.Start) {
			// The bubble rises viewWidth/50 pixels per tick (21 at width 1080) until its centre is
			// at or above mid-height.
			Move(_xStep, 0 - (_viewWidth / 50));
			if (rectDst.centerY() <= _viewHeight/2)
				BubbleStatus = BubbleStatusEnum.Moving;
		} else if (BubbleStatus == BubbleStatusEnum.Moving) {
			Move(_xStep, _yStep);
			// The check runs after the move, so the bubble can overshoot MoveArea by one step
			// before it turns.
			if (rectDst.left <= MoveArea.left || rectDst.right >= MoveArea.right)
				_xStep *= -1;
			if (rectDst.top <= MoveArea.top || rectDst.bottom >= MoveArea.bottom)
				_yStep *= -1;
		} else if (BubbleStatus == BubbleStatusEnum.Waiting) {		//Stuff omdraaien
			// Flipping both steps on every tick makes the bubble shift back and forth around one
			// spot.
			Move(_xStep, 0);
			_xStep *= -1;
			_yStep *= -1;
		}  else if (BubbleStatus == BubbleStatusEnum.WaitingToPop) {
			Move(_xStep, _yStep);
			_xStep *= -1;
			_yStep *= -1;

			// A CountDown of 0 pops on the next tick.
			CountDown--;
			if (CountDown <= 0)
				BubbleStatus = BubbleStatusEnum.Plopping;
							
		} else if (BubbleStatus == BubbleStatusEnum.Plopping) {
			//Dan nog laten pluizen en nadat dat klaar is:			
			Zoom(ZoomPerc + 5);
			// Starting from 100, steps of 5 reach 130 on the sixth tick; the size is then restored
			// and the drop falls.
			if (ZoomPerc >= 130) {
				Zoom(100);
				BubbleStatus = BubbleStatusEnum.DropFalling;
				_appVars.getClsSound().PlayPlop();
			}
		} else if (BubbleStatus == BubbleStatusEnum.DropFalling) {
			Move(0, _maxSpeed * 7);
			if (rectDst.top > _viewHeight)
				BubbleStatus = BubbleStatusEnum.Hide;
		}

		// The matrix is rebuilt after every state so the drawing offset follows this tick's move
		// or zoom.
		matrix.setTranslate(rectDst.left, rectDst.top);
		if (_rotate)
			matrix.postRotate(rectDst.centerY(), rectDst.centerX(), rectDst.centerY());
	}
	
	
	public void ZetRectDest(RectF rectDst) {
		_orgRectDst = rectDst;
		this.rectDst = rectDst;
	}
	
	public void Move(float x, float y) {
		// The moved rect also becomes the unzoomed base, so if Move is called while zoomed, the
		// zoomed size becomes the new base.
		_orgRectDst = this.rectDst = new RectF((this.rectDst.left+x), (this.rectDst.top+y), (this.rectDst.right+x), (this.rectDst.bottom+y));
	}
	
	public void SetPos(float x, float y) {
		// A 100-wide bubble set at x 1000 in a 1080-wide view ends at x 980.
		if (x < 0)
			x = 0;
		if (x + rectDst.width() > _viewWidth)
			x = _viewWidth - rectDst.width();
		if (y < 0)
			y = 0;
		if (y + rectDst.height() > _viewHeight)
			y = _viewHeight - rectDst.height();
		
		_orgRectDst = this.rectDst = new RectF(x, y, x + rectDst.width(), y + rectDst.height());
	}
	
	public void UpdateOpacity(int opacity) {
		// Takes a signed change and clamps the result to 0..255.
		this.Opacity += opacity;
		if (this.Opacity < 0)
			this.Opacity = 0;
		if (this.Opacity > 255)
			this.Opacity = 255;
	}
	
	public void Zoom(int perc) {
		if (perc < 0)
			ZoomPerc = 0;
		else
			ZoomPerc = perc;
		
		if (ZoomPerc == 100)
			this.rectDst = _orgRectDst;
		else {
			// At 130, a 100-pixel rect becomes 130 pixels centred on the same point, reaching 15
			// pixels past each old edge.
			float dx = (_orgRectDst.width() / 100 * perc);
			float dy = (_orgRectDst.height() / 100 * perc);
			this.rectDst = new RectF(
							_orgRectDst.centerX() - dx / 2,
							_orgRectDst.centerY() - dy / 2,
							_orgRectDst.centerX() + dx / 2,
							_orgRectDst.centerY() + dy / 2);
		}
		this.Visible = perc >= 10;
	}
}
