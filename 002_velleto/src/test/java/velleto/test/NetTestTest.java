package velleto.test;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.net.NetworkInterface;

import org.junit.jupiter.api.Test;

class NetTestTest {

	@Test
	void printsTheInterfacesOfThisMachine() throws Exception {
		PrintStream out = System.out;
		ByteArrayOutputStream buf = new ByteArrayOutputStream();
		System.setOut(new PrintStream(buf, true));
		try {
			Thread t = new Thread(() -> NetTest.main(new String[0]));
			t.setDaemon(true);
			t.start();
			Thread.sleep(500);
		} finally {
			System.setOut(out);
		}
		String printed = buf.toString();
		String loopback = NetworkInterface.getByInetAddress(java.net.InetAddress.getLoopbackAddress()).getName();
		assertTrue(printed.contains(loopback + ":"), printed);
		assertTrue(printed.contains("local=true"), printed);
	}
}
