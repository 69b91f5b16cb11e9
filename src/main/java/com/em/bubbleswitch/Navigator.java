/*
 * Runs the slide between four screen positions laid out as a grid: game and score on one side,
 * menu and instructions on the other horizontally, game and menu above score and instructions
 * vertically. GetSteps sets the target and base step vectors and starts a ten-tick move; callers
 * then read GetMoveStepFore and call Tick each frame. Tick counts down, commits the new status at
 * zero, starts the scoreboard update or may show an interstitial ad, and sets the Alpha used for
 * fading.
 */
package com.em.bubbleswitch;

import android.content.Context;
import android.graphics.Point;
import android.util.Log;

import com.appbrain.AppBrain;
import com.em.bubbleswitch.Enums.NavigatorStatusEnum;

import java.util.Random;

public class Navigator 
{
	//output
	public Point MoveStepBack;
	public Point MoveStepFore;
	public Boolean IsMoving=false;
	public int Alpha=255;
	public Enums.NavigatorStatusEnum NavigatorStatus;

	
	//private
	private int _menuShowed=0;
	
	/**
	 * Target status held until Tick reaches zero; NavigatorStatus keeps the old one during the
	 * move.
	 */
	private NavigatorStatusEnum _nextNavigatorStatus;
	/**
	 * Ticks left in the move, starting at 10; GetMoveStepFore picks its multiplier from this
	 * value.
	 */
	private int _tickTeller;
	private int _viewWidth;
    private int _viewHeight;
    private Context _context;
    
    private Random _rnd;
    
    protected AppVars _appVars;
    
    public Navigator(int width, int height, Context context)
    {
    	_viewWidth=width;
    	_viewHeight=height;
    	_appVars=(AppVars)context.getApplicationContext();
    	_context=context;
    	
    	_rnd=new Random();
    	
    	// Start positie
    	this.NavigatorStatus=NavigatorStatusEnum.PosGame;
    }
    
    /**
     * Each axis is set only when the move crosses that side of the grid; otherwise it stays 0.
     * Fore steps are a tenth of the view size, back steps a twentieth; on x the back step has the
     * same sign as the fore step, on y the opposite one.
     */
    public void GetSteps(NavigatorStatusEnum nextNavigatorStatus)
    {
    	_nextNavigatorStatus=nextNavigatorStatus;
    	
        int xF=0;int yF=0; //Forward;
    	int xB=0;int yB=0; //Backward
    	if (((this.NavigatorStatus==NavigatorStatusEnum.PosGame)||(this.NavigatorStatus==NavigatorStatusEnum.PosScore))&&((nextNavigatorStatus==NavigatorStatusEnum.PosMenu)||(nextNavigatorStatus==NavigatorStatusEnum.PosInstructions)))
    	{
    		xF=0-(_viewWidth/10);
    		xB=0-(_viewWidth/20);   			
    	}
    	else if (((this.NavigatorStatus==NavigatorStatusEnum.PosMenu)||(this.NavigatorStatus==NavigatorStatusEnum.PosInstructions))&&((nextNavigatorStatus==NavigatorStatusEnum.PosGame)||(nextNavigatorStatus==NavigatorStatusEnum.PosScore)))
    	{
    		xF=_viewWidth/10;
    		xB=_viewWidth/20;   			
    	}
    	// Uses a fresh if rather than else-if, so a diagonal move such as game to instructions
    	// gets both an x and a y step.
    	if (((this.NavigatorStatus==NavigatorStatusEnum.PosGame)||(this.NavigatorStatus==NavigatorStatusEnum.PosMenu))&&((nextNavigatorStatus==NavigatorStatusEnum.PosScore)||(nextNavigatorStatus==NavigatorStatusEnum.PosInstructions)))
    	{
    		yF=0-(_viewHeight/10);
    		yB=(_viewHeight/20);
    	}
    	else if (((this.NavigatorStatus==NavigatorStatusEnum.PosScore)||(this.NavigatorStatus==NavigatorStatusEnum.PosInstructions))&&((nextNavigatorStatus==NavigatorStatusEnum.PosGame)||(nextNavigatorStatus==NavigatorStatusEnum.PosMenu)))
    	{
    		yF=_viewHeight/10;
    		yB=0-(_viewHeight/20);   			
    	}
    	
    	this.MoveStepFore=new Point(xF,yF);
    	this.MoveStepBack=new Point(xB,yB);
    	this.IsMoving=true;
    	_tickTeller=10;
    }

    /**
     * Returns this tick's share of the fore step. The multipliers over ticks 10..1 are 0.1, 0.25,
     * 0.5, 1, 3, 3, 3, -0.5, -0.25, -0.1, summing to 10, so the total travel is ten steps, one
     * full view size. For width 800, xF=-80 gives -8, -20, -40, -80, -240 three times, then +40,
     * +20, +8: -800 in all, with a small overshoot that is pulled back.
     */
    public Point GetMoveStepFore()
    {
    	Log.v("iets", Integer.toString(_tickTeller));
    	int xF=this.MoveStepFore.x;
    	int yF=this.MoveStepFore.y;
    	if (_tickTeller==10)
    	{
    		return new Point((int)(xF*0.1f), (int)(yF*0.1f));
    	}
    	else if (_tickTeller==9)
    	{
    		return new Point((int)(xF*0.25f), (int)(yF*0.25f));
    	}
    	else if (_tickTeller==8)
    	{
    		return new Point((int)(xF*0.5f), (int)(yF*0.5f));
    	}
    	else if (_tickTeller==7)
    	{
    		return new Point((int)(xF*1.0f), (int)(yF*1.0f));
    	}
    	else if (_tickTeller==6)
    	{
    		return new Point((int)(xF*3.0f), (int)(yF*3.0f));
    	}
    	else if (_tickTeller==5)
    	{
    		return new Point((int)(xF*3.0f), (int)(yF*3.0f));
    	}
    	else if (_tickTeller==4)
    	{
    		return new Point((int)(xF*3.0f), (int)(yF*3.0f));
    	}
    	else if (_tickTeller==3)
    	{
    		return new Point((int)(xF*0.5f)*-1, (int)(yF*0.5f)*-1);
    	}
    	else if (_tickTeller==2)
    	{
    		return new Point((int)(xF*0.25f)*-1, (int)(yF*0.25f)*-1);
    	}
    	else if (_tickTeller==1)
    	{
    		return new Point((int)(xF*0.1f)*-1, (int)(yF*0.1f)*-1);
    	}
    	else
    	{    	
    		// Counter values outside 1..10 fall through to the unscaled step.
    		return this.MoveStepFore;
    	}
    }
    
    /**
     * Ends the move when the counter reaches zero or below and commits the target status. Each
     * time that branch sees the menu status the menu counter grows; from the third time on there
     * is a 1 in 4 chance of an interstitial ad.
     */
    public void Tick()
    {
    	_tickTeller--;
    	if (_tickTeller<=0)
    	{
    		this.IsMoving=false;
    		this.NavigatorStatus=_nextNavigatorStatus;
    		
    		if (this.NavigatorStatus==NavigatorStatusEnum.PosScore)
    		{
    			_appVars.setScoreBoardStatus(Enums.ScoreBoardStatusEnum.Updating);
    			_appVars.getScoreBoard().StartUpdating();
    		}
    		else if (this.NavigatorStatus==NavigatorStatusEnum.PosMenu)
    		{
    			_menuShowed++;
    			if (_menuShowed>2)
        		{
        			if (_rnd.nextInt(4)==2)
    				{
        				AppBrain.getAds().showInterstitial(_context);
    				}
        		}
    		}
    	}
    	
    	// Game to score fades out: 225 at tick 9 down to 25, then 0 once the status becomes score.
    	// Menu to game fades in: 30 at tick 9 up to 230, then 255 once the status becomes game.
    	if ((this.NavigatorStatus==NavigatorStatusEnum.PosGame)&&(_nextNavigatorStatus==NavigatorStatusEnum.PosScore))
			this.Alpha=Math.max(0,(_tickTeller*25));
    	else if ((this.NavigatorStatus==NavigatorStatusEnum.PosMenu)&&(_nextNavigatorStatus==NavigatorStatusEnum.PosGame))
			this.Alpha=Math.min(255,255-(_tickTeller*25));
    	else if (this.NavigatorStatus==NavigatorStatusEnum.PosGame)
			this.Alpha=255;
		else
			this.Alpha=0;
    }
}
