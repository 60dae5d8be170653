package de.meltadex.ordersmovement;

import de.meltadex.ordersmovement.print.PrintCustomerDisplayUtil;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

/** Runs the display server's stand-in, stubs/CustomerDisplayServer.java, on a free port. */
class DisplayServerStub {

	private final Process process;
	final int port;

	DisplayServerStub() throws IOException {
		process = new ProcessBuilder(System.getProperty("java.home") + "/bin/java",
				"stubs/CustomerDisplayServer.java", "0").redirectErrorStream(true).start();
		BufferedReader output = new BufferedReader(new InputStreamReader(process.getInputStream()));
		String listening = output.readLine();
		port = Integer.parseInt(listening.substring(listening.lastIndexOf(' ') + 1));
		Thread draining = new Thread(() -> {
			try {
				while (output.readLine() != null) {
				}
			} catch (IOException ended) {
			}
		});
		draining.setDaemon(true);
		draining.start();
	}

	/** Sends one message as the app does, and returns once it is sent. */
	void send(String message) {
		new PrintCustomerDisplayUtil("127.0.0.1", port, message.getBytes()).run();
	}

	void stop() {
		process.destroy();
	}
}
