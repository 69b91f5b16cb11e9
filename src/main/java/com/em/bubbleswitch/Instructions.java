/*
 * Shows the instructions panel over the game: a translucent rounded box with a heading, three
 * lines of explanation picked by the current game type, and a close button. The constructor builds
 * the panel rectangles and the button, then shifts them by a full view width and height. Move
 * recomputes every derived rectangle from the main one, Draw renders them, and HandleTouchEvent
 * tracks a press from ACTION_DOWN to ACTION_UP and on close asks the GameView to navigate to the
 * menu.
 */
package com.em.bubbleswitch;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Align;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.view.MotionEvent;

import com.em.bubbleswitch.Enums.GameTypeEnum;

import java.util.ArrayList;
import java.util.List;

public class Instructions
{
	private GameView _gameView;
	private Resources _resources=null;
	private int _viewWidth;
    private int _viewHeight; 
    
	private Context _context;
	protected AppVars _appVars;

	private Sprite _activeButton;
	private Sprite _backGround;
	private Paint _paint;
	private RectF _mainRect;
	private RectF _textRect;
	private RectF _uitlegRect;
	
	private float _buttonWidth;
	private List<Sprite> _buttons;

	/**
	 * The width and height are both the size of the area the panel is centred in and the offset it
	 * starts at.
	 */
	public Instructions(int width, int height, Resources resources, Context context, GameView gameView)
	{
		//Als argument meegenomen vars
		_gameView=gameView;
		_viewWidth=width;
   		_viewHeight=height;
		_resources=resources;
   		_context=context;
    	_paint=new Paint();
    	
    	//eigen vars
   		_appVars=(AppVars)_context.getApplicationContext();
    	
   		//bitmap options
        BitmapFactory.Options bmOptions = new BitmapFactory.Options();
        // Decode at the resource's pixel size with no density scaling, in full 32-bit colour,
        // before resizing to the button size.
        bmOptions.inJustDecodeBounds = false;        
        bmOptions.inPreferredConfig = Bitmap.Config.ARGB_8888;
        bmOptions.inScaled = false;
        
        // Integer division happens before the float conversion, so 803 wide gives 100, not
        // 100.375.
        float menuLeft=width/8;
		float menuTop=height/8;

		// The main rectangle covers the middle three quarters of the view: for 800x1200 it is
		// (100,150)-(700,1050) before the shift below.
		_mainRect=new RectF(menuLeft,menuTop,menuLeft*7,menuTop*7);
        _textRect=new RectF(_mainRect.left, _mainRect.top, _mainRect.right, _mainRect.top +_mainRect.height() / 5);
        _uitlegRect=new RectF(_mainRect.left, _mainRect.top, _mainRect.right, _mainRect.top +_mainRect.height() / 5);
        
        _buttonWidth=_viewWidth / 10;
        
        _buttons=new ArrayList<Sprite>();
        // The "close" tag is what HandleTouchEvent matches on; index 0 is assumed to be this
        // button by Move.
        _buttons.add(new Sprite(Functions.getResizedBitmap(BitmapFactory.decodeResource(resources, R.drawable.close,bmOptions),(int)_buttonWidth,(int)_buttonWidth),_mainRect, "close"));
        
        // Shifts the panel by one whole view size, so for 800x1200 the main rect becomes
        // (900,1350)-(1500,2250).
        this.Move(width,height);
	}
	

	/**
	 * Moves the main rectangle by the given offset and rebuilds the heading, explanation and
	 * button rectangles from it, so they always follow it. With main (900,1350)-(1500,2250):
	 * heading height 180, explanation box (930,1710)-(1470,2160), one heading-height gap below the
	 * heading and a tenth of the height above the bottom.
	 */
	public void Move(int changeX, int changeY)
	{
		_mainRect=new RectF(_mainRect.left+changeX,_mainRect.top+changeY,_mainRect.right+changeX,_mainRect.bottom+changeY);
	   	_textRect=new RectF(_mainRect.left, _mainRect.top, _mainRect.right, _mainRect.top + _mainRect.height() / 5);
	   	_uitlegRect=new RectF(_mainRect.left+_mainRect.width()/20, _textRect.bottom+_textRect.height(), _mainRect.right-_mainRect.width()/20, _mainRect.bottom-_mainRect.height()/10);
		// The close button is placed from a point half a button width left of and above the
		// panel's top-right corner, so it overlaps that corner.
		_buttons.get(0).ZetRectDest(DrawFunctions.SetRectPos(_mainRect.right-_buttonWidth/2,_mainRect.top-_buttonWidth/2, _buttonWidth, _buttonWidth));
	}

	
	public void Draw(Canvas canvas)
	{
		//Paint
		_paint.setStyle(Paint.Style.FILL);
		
		//draw background
		_paint.setColor(Color.argb(175, 0, 0, 0));
		_paint.setAntiAlias(true);
		// Translucent black fill with corner radius a tenth of the panel width, then the same
		// shape is stroked in translucent white as a border.
		canvas.drawRoundRect(_mainRect,_mainRect.width()/10,_mainRect.width()/10, _paint);
		_paint.setColor(Color.argb(175, 255, 255, 255));
		_paint.setStyle(Paint.Style.STROKE);
		canvas.drawRoundRect(_mainRect,_mainRect.width()/10,_mainRect.width()/10, _paint);
		
		//draw texts
		String header =_resources.getString(R.string.instructions);
		_paint.setColor(Color.argb(255, 255, 255, 0));
		_paint.setStyle(Paint.Style.FILL);
		_paint.setTypeface(Typeface.create("Helvetica", Typeface.BOLD));
        _paint.setTextSize(_textRect.height()*0.85f);
        _paint.setTextAlign(Align.CENTER);
       
        float xPos=_textRect.left+(_textRect.width()/2);
        // Half the box height minus the midpoint of descent and ascent (ascent is negative) puts
        // the text's visual centre on the box's vertical centre.
        float yPos=(int) ((_textRect.height() / 2) - ((_paint.descent() + _paint.ascent()) / 2)); 
        canvas.drawText(header, xPos, _textRect.top + yPos, _paint);
        
        _paint.setColor(Color.argb(255,255, 255, 255));
        // Drawing the same heading again as a 1px white stroke outlines the yellow fill.
        _paint.setStyle(Paint.Style.STROKE);
        _paint.setStrokeWidth(1);
        canvas.drawText(header, xPos, _textRect.top + yPos, _paint);
        
        //uitleg
		_paint.setStyle(Paint.Style.FILL);
		_paint.setTypeface(Typeface.create("Helvetica", Typeface.BOLD));
        // Explanation text is 40% of the heading box height, e.g. 72 for a 180 high box.
        _paint.setTextSize(_textRect.height()*0.4f);
        _paint.setTextAlign(Align.CENTER);
       
        String tekst1="";
        String tekst2="";
        String tekst3="";

        // If the game type is none of the three, the empty strings are drawn and nothing shows.
        if (_appVars.getGameTypeEnum()==GameTypeEnum.Split)
		{
			tekst1=_resources.getString(R.string.instruction_split1);
			tekst2=_resources.getString(R.string.instruction_split2);
			tekst3=_resources.getString(R.string.instruction_split3);
		}
        else if (_appVars.getGameTypeEnum()==GameTypeEnum.Alphabetic)
		{
			tekst1=_resources.getString(R.string.instruction_alpha1);
			tekst2=_resources.getString(R.string.instruction_alpha2);
			tekst3=_resources.getString(R.string.instruction_alpha3);
		}
        else if (_appVars.getGameTypeEnum()==GameTypeEnum.Sum)
		{
			tekst1=_resources.getString(R.string.instruction_sum1);
			tekst2=_resources.getString(R.string.instruction_sum2);
			tekst3=_resources.getString(R.string.instruction_sum3);
		}
		
        xPos=_uitlegRect.left+(_uitlegRect.width()/2);
        // Baselines sit 4, 2.5 and 1 text sizes above the box bottom; with size 72 and bottom 2160
        // they land at 1872, 1980 and 2088.
        canvas.drawText(tekst1, xPos, _uitlegRect.bottom-_paint.getTextSize()*4.0f,_paint);
        canvas.drawText(tekst2, xPos, _uitlegRect.bottom-_paint.getTextSize()*2.5f,_paint);
        canvas.drawText(tekst3, xPos, _uitlegRect.bottom-_paint.getTextSize()*1.0f,_paint);
        
        _paint.setStyle(Paint.Style.STROKE);
        _paint.setStrokeWidth(1);
        canvas.drawRect(_uitlegRect, _paint);

		//draw buttons
		_paint.setAlpha(255);
		for (Sprite item : _buttons) 
		{
			
			if (item.Visible)
			{	
				canvas.drawBitmap(item.bitmap, item.rectSrc, item.rectDst, _paint);
			}
		}   	
    	
		// The pressed button is painted again after the loop so it ends up on top of the others.
		if(_activeButton!=null)
		{
			canvas.drawBitmap(_activeButton.bitmap, _activeButton.rectSrc, _activeButton.rectDst, _paint);
		}
	}
	
	
	public void HandleTouchEvent(MotionEvent event)
	{
		//bepalen of er een knop ingedrukt is geweest
		switch(event.getAction())
		{
			// Picks the first visible button under the finger; touching empty space clears any
			// earlier selection.
			case MotionEvent.ACTION_DOWN:
			{	
				//activeButton instellen
				_activeButton=null;
	            for (Sprite item : _buttons)
				{
	            	if((item.Visible)&&(item.rectDst.contains(event.getX(), event.getY())))
					{
						_activeButton=item;
						// Zoom changes the button's destination rect, which is the rect tested
						// again on ACTION_UP.
						_activeButton.Zoom(75); //Tijdelijk grotere knop tonen
				
						break;
					}
				} 
			}
	    	break;
	            
	        case MotionEvent.ACTION_UP:
	        {
	        	// The action only fires when the finger is lifted inside the same button that was
	        	// pressed.
	        	if((_activeButton!=null)&&(_activeButton.rectDst.contains(event.getX(), event.getY())))
	            {
	            	//pling
	            	_appVars.getClsSound().PlayButtonClick();
	                        
	            	//acties ondernemen behorende bij knop
	            	if(_activeButton.Tag=="close")
	            	{
	            		_gameView.SetNavigator(Enums.NavigatorStatusEnum.PosMenu);
	            	}
	            }
				
	            _activeButton=null;
	            // Rebuilds the button's destination rect from the panel, replacing the size Zoom
	            // set on press.
	            this.Move(0,0);
			}
			break;

		}
	}

}
