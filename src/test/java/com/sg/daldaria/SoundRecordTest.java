package com.sg.daldaria;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSoundPool;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class SoundRecordTest {
	@Before
	public void setUp() {
		// Robolectric's MediaPlayer plays only sources it is told about: every sound lasts 1 s
		ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(1000, 0));
		Sound.isPlayMusic = Sound.isPlaySE = true;
	}

	/** What a save wrote comes back at the next launch's first load. */
	@Test
	public void progressKeptAcrossLaunches() {
		Phone.launch();
		Phone.frames(5);
		gameData.gold = 1234;
		gameData.life = 2;
		rankData.rankPassData[3] = 3;
		rankData.scoreMax[3] = 98765;
		Item.item[1] = 7;
		Teach.teach_isPlay[4] = 1;
		Sign.signDayNum = 5;
		SMS.smsData[2] = 1;
		UI.isUnLockData[1] = 1;
		Achieve.achieveIsGet[0] = 1; // pass a rank: its reward waiting
		Teach.endTeach(); // a tutorial's end saves
		gameData.gold = gameData.life = rankData.scoreMax[3] = Item.item[1] = 0;
		Teach.teach_isPlay[4] = Sign.signDayNum = UI.isUnLockData[1] = Achieve.getNum = 0;
		rankData.rankPassData[3] = SMS.smsData[2] = Achieve.achieveIsGet[0] = 0;
		Phone.launch();
		Phone.frames(5);
		assertEquals(1234, gameData.gold);
		assertEquals(2, gameData.life);
		assertEquals(3, rankData.rankPassData[3]);
		assertEquals(98765, rankData.scoreMax[3]);
		assertEquals(7, Item.item[1]);
		assertEquals(1, Teach.teach_isPlay[4]);
		assertEquals(5, Sign.signDayNum);
		assertEquals(1, SMS.smsData[2]);
		assertEquals(1, UI.isUnLockData[1]);
		assertEquals("the waiting reward is counted for the map's badge", 1, Achieve.getNum);
	}

	/** The sound prompt's answers switch music and effects; pause and resume; effect gaps. */
	@Test
	public void soundFollowsFlags() {
		Phone.launch();
		UI.isSoundCtrl(-7); // "no"
		assertEquals(null, Sound.sound.bgm);
		Sound.playSE(24, 0, 10);
		assertEquals(0, played().size());

		UI.isSoundCtrl(-6); // "yes": music 0 and effects at full volume
		ShadowMediaPlayer bgm = shadowOf(Sound.sound.bgm);
		assertTrue(Sound.sound.bgm.isPlaying());
		assertTrue(Sound.sound.bgm.isLooping());
		assertEquals(1f, bgm.getLeftVolume(), 0);
		Sound.setBGMVolume(80);
		assertEquals(0.8f, bgm.getLeftVolume(), 0);
		Sound.setSEVolume(80);
		Sound.playSE(24, 0, 10);
		Sound.playSE(24, 0, 10); // too soon: not again
		assertEquals(1, played().size());
		assertEquals(0.8f, played().get(0).leftVolume, 0);
		Phone.frames(10);
		Sound.playSE(24, 0, 10);
		assertEquals(2, played().size());

		Phone.controller.pause(); // the phone leaves the game
		assertFalse(Sound.sound.bgm.isPlaying());
		Sound.resume();
		assertTrue(Sound.sound.bgm.isPlaying());
	}

	static List<ShadowSoundPool.Playback> played() {
		return ReflectionHelpers.getField(shadowOf(Sound.sound.pool), "playedSounds");
	}
}
