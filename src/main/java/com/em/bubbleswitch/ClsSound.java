/*
 * Plays the game's sounds: seven short clips are loaded once into a SoundPool with room for ten at
 * a time, and background music runs on a MediaPlayer that PlayMusic makes anew. SoundOn gates
 * every clip, but for music it only sets the volume to 0 or 1, so muted music keeps playing
 * silently. Stop fades the music out before stopping it.
 */
package com.em.bubbleswitch;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;

import java.util.Random;

public class ClsSound {
	private Context _context;
	private SoundPool _soundPool;
	private int _soundIdPlop1;
	private int _soundIdPlop2;
	private int _soundIdPlop3;
	private int _soundIdButtonClick;
	private int _soundIdPling;
	private int _soundIdTimesUp;
	private int _soundIdTick;
	private Random _random;
	public Boolean SoundOn;
	private MediaPlayer mp;
	
	public ClsSound(Context context) 
	{
		_context = context;
		//Maximum of X sounds on 1 time
		_soundPool = new SoundPool(10, AudioManager.STREAM_MUSIC, 0);
		_soundIdPlop1 = _soundPool.load(_context, R.raw.plop1, 1);
		_soundIdPlop2 = _soundPool.load(_context, R.raw.plop2, 1);
		_soundIdPlop3 = _soundPool.load(_context, R.raw.plop3, 1);
		_soundIdButtonClick = _soundPool.load(_context, R.raw.pong, 1);
		_soundIdPling = _soundPool.load(_context, R.raw.pling, 1);
		_soundIdTimesUp= _soundPool.load(_context, R.raw.timesup, 1);
		_soundIdTick = _soundPool.load(_context, R.raw.tick, 1);
		
		SoundOn = true;
		_random = new Random();
	}
	
	public void SetSoundOn(Boolean soundOn)
	{
		SoundOn = soundOn;
		// Only a player created by PlayMusic can be adjusted; before that, only the flag changes.
		if (mp != null) {
			if (SoundOn)
				mp.setVolume(1, 1);
			else
				mp.setVolume(0, 0);
		}
	}
	
	public void Stop() {
		if (mp != null && mp.isPlaying()) {
			if (SoundOn) {
				float v = 1f;
				//Fade out
				for (int i=0; i<10; i++) {
					long base = System.currentTimeMillis();
					while(true) 
						if (System.currentTimeMillis() - base >= 50)
							break;
					v -= .1;
					mp.setVolume(v, v);
				}
				mp.stop();
				mp.setVolume(1, 1);
			} else {
				mp.stop();
			}
		}
	}
	
	public void PlayMusic() {
		// A new player is created on every call; the previous one is released first.
		if (mp != null)
			mp.release();
		mp = MediaPlayer.create(_context, R.raw.music);
		if (SoundOn)
			mp.setVolume(1, 1);
		else
			mp.setVolume(0, 0);
		mp.start();
	}
	
	public void PlayPlop() {
		if (SoundOn)
		{
			// Each of the three plop clips is chosen with equal chance.
			int ran = _random.nextInt(3);
			if (ran == 0)
				_soundPool.play(_soundIdPlop1, 1f, 1f, 1, 0, 1f);
			else if (ran == 1)
				_soundPool.play(_soundIdPlop2, 1f, 1f, 1, 0, 1f);
			else
				_soundPool.play(_soundIdPlop3, 1f, 1f, 1, 0, 1f);
		}
	}
	
	public void PlayButtonClick() {
		if (SoundOn)
		{
			// The clip ids come from the constructor's loads; play uses full volume on both sides,
			// priority 1, no loop and normal rate.
			_soundPool.play(_soundIdButtonClick, 1f, 1f, 1, 0, 1f);
		}
	}
	public void PlayPling() {
		if (SoundOn)
		{
			_soundPool.play(_soundIdPling, 1f, 1f, 1, 0, 1f);
		}
	}
	public void PlayTimesUp() {
		if (SoundOn)
		{
			_soundPool.play(_soundIdTimesUp, 1f, 1f, 1, 0, 1f);
		}
	}
	public void PlayTick() {
		if (SoundOn)
		{
			_soundPool.play(_soundIdTick, 1f, 1f, 1, 0, 1f);
		}
	}
}
