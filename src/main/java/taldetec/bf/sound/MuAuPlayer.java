/*
 * Wraps one looping music MediaPlayer and a SoundPool of six effects. loadMAData creates both and
 * sets the state to LOAD; disMAData stops and releases them and returns to DIS. The play and stop
 * methods act only in state LOAD, so loadMAData must run first, after BFFAActivity.bffa is set.
 * Effects are keyed by the MUAU.AU_ values, and the last stream id of each is kept so it can be
 * paused or stopped.
 */
package taldetec.bf.sound;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;

import com.alvelor.debug.DebugCode4;
import com.alvelor.debug.DebugCode5;
import com.alvelor.debug1.DebugCode2;
import com.taldetec.chongjijiangsichao.BFFAActivity;
import com.taldetec.chongjijiangsichao.R;

import java.util.Arrays;
import java.util.HashMap;

public class MuAuPlayer {

	public static MuAuPlayer muaup = new MuAuPlayer();

	MediaPlayer musicPlayer;

	SoundPool soundPool;

	HashMap<Integer, Integer> soundIdMap;

	/** The stream id of the last play of each effect, by its AU_ key. */
	int[] streamIds = new int[6];

	public final String LOGKEY = "MuAuPlayer";

	private int muauStatus = MUAU.DIS;

	public MuAuPlayer() {
		DebugCode5.logic5();
		// Each new instance replaces the shared one.
		muaup = this;
	}

	public void mupStart() {
		DebugCode2.logic3();
		DebugCode4.logic1();
		DebugCode5.logic5();
		DebugCode2.logic3();
		DebugCode4.logic1();
		DebugCode5.logic5();
		if (muauStatus == MUAU.LOAD) {
			if (musicPlayer != null) {
				if (!musicPlayer.isPlaying()) {
					musicPlayer.start();
				}
			}
		}
	}

	public void mupStop() {
		DebugCode5.logic5();
		if (muauStatus == MUAU.LOAD) {
			if (musicPlayer != null) {
				if (musicPlayer.isPlaying()) {
					// Pause keeps the position, so mupStart resumes from there.
					musicPlayer.pause();
				}
			}
		}
	}

	public void aupStart(int audioIndex) {
		DebugCode5.logic5();

		if (muauStatus == MUAU.LOAD) {
			if (soundPool != null) {
				AudioManager am = (AudioManager) BFFAActivity.bffa.getSystemService(Context.AUDIO_SERVICE);
				float audioCurrentVolumn = am.getStreamVolume(AudioManager.STREAM_MUSIC); //当前音量
				float audioMaxVolumn = am.getStreamMaxVolume(AudioManager.STREAM_MUSIC); //系统最大音量
				// Effects follow the music stream volume: 6 of 15 gives 0.4 on both channels.
				float volumnRatio = audioCurrentVolumn / audioMaxVolumn;
				// audioIndex must be AU_0 to AU_5, both for this map and for the six-slot
				// streamIds.
				int audixoId = soundIdMap.get(audioIndex);
				// Overwrites the previous stream id, so only the latest play of each effect can be
				// paused or stopped.
				streamIds[audioIndex] = soundPool.play(audixoId, volumnRatio, volumnRatio, 1, 0, 1f);
			}
		}
	}

	public void aupStop(int audioIndex) {
		DebugCode5.logic5();
		if (muauStatus == MUAU.LOAD) {
			if (soundPool != null) {
				soundPool.pause(streamIds[audioIndex]);
			}
		}
	}

	public void aupStopAll() {
		DebugCode2.logic3();
		DebugCode4.logic1();
		DebugCode5.logic5();
		if (muauStatus == MUAU.LOAD) {
			for (int streamId : streamIds) {
				soundPool.stop(streamId);
			}
		}
	}

	public void loadMAData() {
		DebugCode5.logic5();
		if (muauStatus == MUAU.DIS) {
			Context context = BFFAActivity.bffa;
			musicPlayer = MediaPlayer.create(context, R.raw.mu0);
			musicPlayer.setLooping(true);
			// Up to six streams play at once; loading is asynchronous, so an effect played before
			// its sample has loaded may not be heard.
			soundPool = new SoundPool(6, AudioManager.STREAM_MUSIC, 10);
			soundIdMap = new HashMap<Integer, Integer>();
			soundIdMap.put(MUAU.AU_0, soundPool.load(context, R.raw.au0, 1));
			soundIdMap.put(MUAU.AU_1, soundPool.load(context, R.raw.au1, 1));
			soundIdMap.put(MUAU.AU_2, soundPool.load(context, R.raw.au2, 1));
			soundIdMap.put(MUAU.AU_3, soundPool.load(context, R.raw.au3, 1));
			soundIdMap.put(MUAU.AU_4, soundPool.load(context, R.raw.au4, 1));
			soundIdMap.put(MUAU.AU_5, soundPool.load(context, R.raw.au5, 1));
			// Set last, so that playback methods see LOAD only after every sample load has been
			// queued.
			muauStatus = MUAU.LOAD;
		}
	}

	public void disMAData() {
		DebugCode2.logic3();
		DebugCode4.logic1();
		DebugCode5.logic5();
		if (muauStatus == MUAU.LOAD) {
			// Playback stops before release because the released players can't be used again; the
			// references, ids and map are then cleared so loadMAData can rebuild them.
			mupStop();
			aupStopAll();
			musicPlayer.release();
			soundPool.release();
			musicPlayer = null;
			soundPool = null;
			Arrays.fill(streamIds, 0);
			soundIdMap.clear();
			soundIdMap = null;
			muauStatus = MUAU.DIS;
		}
	}
}
