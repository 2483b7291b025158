/*
 * Loads nine effect samples into one SoundPool and plays them by array index at a volume matched
 * to the current music-stream level, but only when FrozenBubble.getSoundOn() is true.
 * setBackgroundMusic loads one extra sample on its first call and loops it once loading finishes;
 * later calls loop the loaded sample again. cleanUp releases the pool and clears its fields, so no
 * other method may be called after it.
 */
package com.dravivex;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;

import com.christmas.santa.bubble.Bobble.R;

public class SoundManager {
	private SoundPool soundPool;

	AudioManager mgr;
	private int[] soundIds;
	Context context;

	public SoundManager(Context context) {
		this.context = context;
		// At most 4 streams play at once, on the music audio stream.
		soundPool = new SoundPool(4, AudioManager.STREAM_MUSIC, 0);
		// The playSound argument indexes this array, so valid sounds are 0 to 8 in the load order
		// below.
		soundIds = new int[9];
		
		soundIds[0] = soundPool.load(context, R.raw.applause, 1);
		soundIds[1] = soundPool.load(context, R.raw.lose, 1);
		soundIds[2] = soundPool.load(context, R.raw.launch, 1);
		soundIds[3] = soundPool.load(context, R.raw.destroy_group, 1);
		soundIds[4] = soundPool.load(context, R.raw.rebound, 1);
		soundIds[5] = soundPool.load(context, R.raw.stick, 1);
		soundIds[6] = soundPool.load(context, R.raw.hurry, 1);
		soundIds[7] = soundPool.load(context, R.raw.newroot_solo, 1);
		soundIds[8] = soundPool.load(context, R.raw.noh, 1);
	}
	
	
	
	/**
	 * Returns the pool's stream id, or 0 when sound is off; an index outside 0..8 throws
	 * ArrayIndexOutOfBoundsException.
	 */
	public final int playSound(int sound) {
		int streamId=0;
		if (FrozenBubble.getSoundOn()) {
			mgr = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
			float streamVolumeCurrent = mgr.getStreamVolume(AudioManager.STREAM_MUSIC);
			float streamVolumeMax =mgr. getStreamMaxVolume(AudioManager.STREAM_MUSIC);
			// Volume is the current level as a fraction of the maximum, e.g. 9 of 15 gives 0.6,
			// applied to both channels.
			float volume = streamVolumeCurrent / streamVolumeMax;
			
			
			
			
			
			 streamId = soundPool.play(soundIds[sound], volume, volume, 1, 0, 1f);
		}
		return streamId;
	}

	public final void cleanUp() {
		soundIds = null;
		context = null;
		soundPool.release();
		soundPool = null;
	}
	
	
	
	// The music's sample, loaded by the first setBackgroundMusic call; 0 before it.
	private int musicId;

	void  setBackgroundMusic()
	{
		
		// Volume is read once here and captured by the listener, so a later change does not affect
		// the first start.
		mgr = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
		float streamVolumeCurrent = mgr.getStreamVolume(AudioManager.STREAM_MUSIC);
		float streamVolumeMax =mgr. getStreamMaxVolume(AudioManager.STREAM_MUSIC);
		final float volume = streamVolumeCurrent / streamVolumeMax;
		
		
		
		// Later calls skip loading and replay the sample already in the pool.
		if (musicId != 0) {
			loopMusic(volume);
			return;
		}
		// Loading is asynchronous: the music starts once its sample is ready.
		soundPool.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {
			@Override
			public void onLoadComplete(SoundPool pool, int sampleId, int status) {
				if (sampleId == musicId) {
					loopMusic(volume);
				}
			}
		});
		musicId=soundPool.load(context, R.raw.destroy_group, 1);
		
		
		
		
	}

	private void loopMusic(float volume) {
		int music = soundPool.play(musicId, volume, volume, 1, 0, 1f);
		// A loop count of -1 repeats the stream until it is stopped.
		soundPool.setLoop(music, -1);
	}
}
