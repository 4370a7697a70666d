package cn.garmetor.CBubble;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.io.File;
import java.nio.file.Files;
import java.util.HashSet;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DownloadTest {

	@Test
	public void downloadSavesTheFileUntilTheGameClearsIt() throws Exception {
		Game.start();
		File source = File.createTempFile("level", ".dat");
		source.deleteOnExit();
		byte[] content = { 1, 2, 3, 0, (byte) 0xff, 'b', 'u', 'b' };
		Files.write(source.toPath(), content);

		// The download runs off the test thread. Poll up to 10 s for the file name, which appears
		// once the download finishes.
		CBubble.startCustomService(source.toURI().toString(), "level.dat");
		long deadline = System.currentTimeMillis() + 10000;
		while (CBubble.getDownLoadFileName() == null && System.currentTimeMillis() < deadline) {
			Thread.sleep(10);
		}
		assertEquals("level.dat", CBubble.getDownLoadFileName());
		// The file lands under getSDPath() plus the given name, byte for byte.
		assertArrayEquals(content, Files.readAllBytes(new File(CBubble.getSDPath() + "level.dat").toPath()));
		CBubble.setDownLoadEnvoriment();
		assertNull(CBubble.getDownLoadFileName());

		// Snapshot the threads so the failed download's new thread can be joined. A missing source
		// must leave the name null.
		Set<Thread> before = new HashSet<Thread>(Thread.getAllStackTraces().keySet());
		CBubble.startCustomService(new File(source.getPath() + ".missing").toURI().toString(), "missing.dat");
		for (Thread thread : Thread.getAllStackTraces().keySet()) {
			if (!before.contains(thread)) {
				thread.join(10000);
			}
		}
		assertNull(CBubble.getDownLoadFileName());
	}
}
