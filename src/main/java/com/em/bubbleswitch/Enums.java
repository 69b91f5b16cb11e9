/*
 * Groups the named states and options of the game, the screens, the scoreboard and the bubbles.
 */
package com.em.bubbleswitch;

public class Enums {

	public enum GameStatusEnum {
		Waiting, Running, Ready
	}
	
	public enum NavigatorStatusEnum {
		PosGame, PosMenu, PosScore, PosInstructions
	}
	
	public enum ScoreBoardStatusEnum {
		Waiting, MoveInBoard, Updating, WaitingForInput, MoveOutBoard
	}

	public enum LevelEnum {
		Easy, Medium, Hard, Expert
	}
	
	public enum GameTypeEnum {
		Split, Alphabetic, Sum
	}
	
	public enum BubbleTypeEnum {
		Geen, Geel, Groen, Blauw, Rood, Oranje, LBlauw, i0, i1, i2, i3, i4, i5, i6, i7, i8, i9
	}
	
	/**
	 * Bubble.Tick moves Start to Moving, and moves WaitingToPop through Plopping and DropFalling
	 * to Hide.
	 */
	public enum BubbleStatusEnum {
		Geen, Start, Moving, Dragging, Waiting, WaitingToPop, Plopping, DropFalling, Hide
	}
}
