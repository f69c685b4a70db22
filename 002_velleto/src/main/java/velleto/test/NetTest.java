/*
 * Prints, once a second and without end, every network interface with its name, display name and
 * each address marked as loopback or not, followed by a separator line.
 */
package velleto.test;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;

public class NetTest {
	public NetTest() {
		boolean running = true;
		// An interrupted sleep is only reported; the loop keeps polling.
		while (running) {
			update();
			try {
				Thread.sleep(1000);
			}
			catch (InterruptedException ie) {
				System.err.println (ie);
			}
		}
		System.exit(1);
	}

	public void update() {
		StringBuffer b = new StringBuffer();
		try {
			for (Enumeration e=NetworkInterface.getNetworkInterfaces(); e.hasMoreElements(); ) {
				b.append(describeInterface((NetworkInterface)e.nextElement()));
				b.append("-------------------------\n");
			}
		} catch (SocketException se) {
			// A failure while listing interfaces replaces the whole report with the exception
			// message.
			b = new StringBuffer(se.getMessage());
		}
		System.out.println(b.toString());
	}

	public String describeInterface(NetworkInterface n) {
		StringBuffer b = new StringBuffer();
		b.append(n.getName()).append(":").append(n.getDisplayName()).append("\n");
		for (Enumeration e=n.getInetAddresses(); e.hasMoreElements(); ) {
			InetAddress i = (InetAddress)e.nextElement();
			b.append("  InetAddress:").append(i).append("(")
			.append("local=" + (i.isLoopbackAddress() ? "true" : "false")).append(")")
			.append("\n");
		}
		return b.toString();
	}

	public static void main (String[] args) {
		new NetTest();
	}

}
