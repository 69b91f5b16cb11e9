/*
 * Static drawing helpers: a top bar that shows elapsed time as minutes and seconds, and two ways
 * to build a positioned RectF.
 */
package com.em.bubbleswitch;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;

public class DrawFunctions {

	public static void DrawTopBar(Canvas canvas, RectF rectTopBar, Paint paint, long lElapsed) {
		// 125000 ms gives 2 minutes and 5 seconds, shown as 02:05; minutes wrap after 59.
		int iSec = (int) (lElapsed / 1000) % 60 ;
		
		// its the minutes that are calculated like this
		int iMin =(int) ((lElapsed / (60000)) % 60);
		
		String tijd = String.format("%02d", iMin) + ":" + String.format("%02d", iSec);
		
		if (rectTopBar != null) {
			paint.setStyle(Paint.Style.FILL_AND_STROKE);			//vullen/of uitlijnen
			paint.setARGB(175,255,255,255);		//kleur
			canvas.drawRect(rectTopBar, paint);
			paint.setStyle(Paint.Style.STROKE);
			paint.setARGB(75,0,0,0);		//kleur
			canvas.drawRect(rectTopBar, paint);
			
		    paint.setARGB(255,0,0,255);		//kleur
			paint.setTypeface(Typeface.create("Helvetica", Typeface.BOLD));
			paint.setTextSize(rectTopBar.height() * .75f);
			paint.setTextAlign(Paint.Align.CENTER);
			float fWidth = rectTopBar.left + (rectTopBar.width()/2);
			// Subtracting half of descent plus ascent centres the text's baseline vertically in
			// the bar.
			float fHeight = (int) ((rectTopBar.height() / 2) - ((paint.descent() + paint.ascent()) / 2)) ;
			
			canvas.drawText(tijd, fWidth, rectTopBar.top + fHeight, paint);
			// This resets the caller's paint, so any settings it had are lost after this call.
			paint.reset();
		}
	}
	
	public static RectF SetRectPos(RectF rect, float x, float y) {
		// Keeps the rect's size and moves its top-left corner to (x, y).
		return new RectF(x, y, rect.width() + x, rect.height() + y);
	}

	public static RectF SetRectPos(float left, float top, float width, float height) {
		return new RectF(left, top, left + width, top + height);
	}
	

	
}
