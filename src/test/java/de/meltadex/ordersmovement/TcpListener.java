package de.meltadex.ordersmovement;

import static org.junit.Assert.assertNotNull;

import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/** A plain TCP listener on 127.0.0.1 that keeps the bytes of each connection: a network printer or the display. */
class TcpListener {

	private final ServerSocket server;
	private final BlockingQueue<byte[]> received = new LinkedBlockingQueue<byte[]>();

	TcpListener() throws IOException {
		server = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
		Thread accepting = new Thread(() -> {
			while (!server.isClosed()) {
				try (Socket client = server.accept()) {
					received.add(client.getInputStream().readAllBytes());
				} catch (IOException closed) {
				}
			}
		});
		accepting.setDaemon(true);
		accepting.start();
	}

	int port() {
		return server.getLocalPort();
	}

	/** The next connection's bytes, failing after ten seconds without one. */
	byte[] next() throws InterruptedException {
		byte[] bytes = received.poll(10, TimeUnit.SECONDS);
		assertNotNull("nothing received on port " + port(), bytes);
		return bytes;
	}

	/** What arrives within half a second, or null. */
	byte[] nextIfAny() throws InterruptedException {
		return received.poll(500, TimeUnit.MILLISECONDS);
	}

	void close() throws IOException {
		server.close();
	}
}
