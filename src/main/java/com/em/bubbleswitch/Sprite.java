/*
 * Pairs a bitmap with a source rect covering the whole bitmap and a destination rect for drawing.
 * A separate base rect (_orgRectDst) is kept so that Zoom always scales from it around its centre.
 */
package com.em.bubbleswitch;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.RectF;

public class Sprite {
	public Bitmap bitmap;
	public int Opacity = 255, ZoomPerc = 100;
	public Rect rectSrc;
	public RectF rectDst;
	public String Tag;
	public boolean Visible;
	private RectF _orgRectDst;
	
	public Sprite(Bitmap b, RectF r, String tag) {
		_orgRectDst = r;
		rectDst = r;
		bitmap = b;
		rectSrc = new Rect(0, 0, b.getWidth(), b.getHeight());
		Tag = tag;
		Visible = true;
	}
	
	public Sprite(Bitmap b, RectF r) {
		this(b, r, "");
	}
	
	public void ZetRectDest(RectF r) {
		_orgRectDst = r;
		rectDst = r;
	}
	
	public void UpdateBitmap(Bitmap b) {
		bitmap = b;
		rectSrc = new Rect(0, 0, b.getWidth(), b.getHeight());
	}
	
	/**
	 * After a move the current rect, zoomed or not, becomes the new base for Zoom.
	 */
	public void Move(int x, int y) {
		rectDst = new RectF(rectDst.left+x, rectDst.top+y, rectDst.right+x, rectDst.bottom+y);
		_orgRectDst = rectDst;
	}
	
	public void UpdateOpacity(int value) {
		Opacity += value;
		if (Opacity < 0) Opacity = 0;
		if (Opacity > 255) Opacity = 255;
	}
	
	public void Zoom(int zoomPerc) {
		ZoomPerc = zoomPerc< 0 ? 0 : zoomPerc;
		if (ZoomPerc==100) rectDst=_orgRectDst;
		else {
			// Example: with a 100x100 base, Zoom(1200) gives a 1200x1200 rect on the same centre.
			// Below 10% the sprite is hidden.
			float xPerc = (_orgRectDst.width()/100)*zoomPerc, yPerc = (_orgRectDst.height()/100)*zoomPerc;
			rectDst = new RectF(_orgRectDst.centerX()-xPerc/2, _orgRectDst.centerY()-yPerc/2, _orgRectDst.centerX()+xPerc/2, _orgRectDst.centerY()+yPerc/2);
		}
		Visible = zoomPerc >= 10;
	}
}
