/*
 * Holds the game's shared state for the whole process as the Application object: the bubble list,
 * the top bars, counter, menu, instructions, scoreboard, sound player, bubble size and the current
 * game, scoreboard, level and game-type values. Other classes reach it by casting
 * getApplicationContext(), as Bubble and Counter do, and then read and replace its parts through
 * plain getters and setters. Nothing is created here, so every getter returns null (or 0 for the
 * size) until some caller has set that value. The sound player in particular must be set before a
 * bubble pops or the countdown ends, because both call it.
 */
package com.em.bubbleswitch;

import android.app.Application;

import java.util.List;

public class AppVars extends Application {
	/**
	 * The setter stores the given list itself, not a copy, so later changes the caller makes to
	 * that list show up here too.
	 */
	private List<Bubble> Bubbles;
	
	private TopBarSplit topBarSplit;
	private TopBarSum topBarSum;
	private Counter counter;
	private GameMenu gameMenu;
	private Instructions instructions;
	private ScoreBoard scoreBoard;
	private ClsSound clsSound;
	private float BubbleSize;
	
	public float getBubbleSize() {
		return BubbleSize;
	}

	public void setBubbleSize(float bubbleSize) {
		BubbleSize = bubbleSize;
	}

	private Enums.GameStatusEnum gameStatus;
	private Enums.ScoreBoardStatusEnum scoreBoardStatus;
	private Enums.LevelEnum levelEnum;
	private Enums.GameTypeEnum gameTypeEnum;
	
	public List<Bubble> getBubbles() {
		return Bubbles;
	}

	public void setBubbles(List<Bubble> bubbles) {
		this.Bubbles = bubbles;
	}	
	
	public TopBarSplit getTopBarSplit() {
		return topBarSplit;
	}

	public void setTopBarSplit(TopBarSplit topBar) {
		this.topBarSplit = topBar;
	}

	public TopBarSum getTopBarSum() {
		return topBarSum;
	}

	public void setTopBarSum(TopBarSum topBarSum) {
		this.topBarSum = topBarSum;
	}

	public Counter getCounter() {
		return counter;
	}

	public void setCounter(Counter counter) {
		this.counter = counter;
	}

	public GameMenu getGameMenu() {
		return gameMenu;
	}

	public void setGameMenu(GameMenu gameMenu) {
		this.gameMenu = gameMenu;
	}
	
	public Instructions getInstructions() {
		return instructions;
	}

	public void setInstructions(Instructions instructions) {
		this.instructions = instructions;
	}
	
	public ScoreBoard getScoreBoard() {
		return scoreBoard;
	}

	public void setScoreBoard(ScoreBoard scoreBoard) {
		this.scoreBoard = scoreBoard;
	}

	public Enums.GameStatusEnum getGameStatus() {
		return gameStatus;
	}

	public void setGameStatus(Enums.GameStatusEnum gameStatus) {
		this.gameStatus = gameStatus;
	}
	
	public Enums.ScoreBoardStatusEnum getScoreBoardStatus() {
		return scoreBoardStatus;
	}

	public void setScoreBoardStatus(Enums.ScoreBoardStatusEnum scoreBoardStatus) {
		this.scoreBoardStatus = scoreBoardStatus;
	}

	public Enums.LevelEnum getLevelEnum() {
		return levelEnum;
	}

	public void setLevelEnum(Enums.LevelEnum levelEnum) {
		this.levelEnum = levelEnum;
	}
	
	public Enums.GameTypeEnum getGameTypeEnum() {
		return gameTypeEnum;
	}

	public void setGameTypeEnum(Enums.GameTypeEnum gameTypeEnum) {
		this.gameTypeEnum = gameTypeEnum;
	}

	public ClsSound getClsSound() {
		return clsSound;
	}

	public void setClsSound(ClsSound clsSound) {
		this.clsSound = clsSound;
	}

}
