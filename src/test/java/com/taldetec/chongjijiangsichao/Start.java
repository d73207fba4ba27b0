package com.taldetec.chongjijiangsichao;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The start: the game in its host for some seconds (-Dseconds=N, 8 by default), then what the
 * screen shows is saved to target/screen.png. Run: mvn -B test -Dtest=Start
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
	@Test
	public void start() throws Exception {
		GameHost host = new GameHost();
		host.idle(Long.getLong("seconds", 8) * 1000);
		host.stop();
		GameHost.save("target/screen.png");
	}
}
