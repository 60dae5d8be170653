/*
 * Stand-in for the customer display server, which can't be had here. It is not that server: a
 * small TCP server written from the app's side of the protocol (Constants, CustomerDisplayModul,
 * ServerSocketUtil), so that the app's start, its synchronize button and its display messages run.
 *
 * One message per connection: payload, a two-digit command, "#@". It keeps the preparation and
 * the ready list by the commands it receives (11 add to preparation, 22 delete from preparation,
 * 33 move to ready, 44 add to ready, 55 delete from ready, 66 move to preparation) and answers 77,
 * whose payload is a port, by connecting back to the sender on that port and sending one line
 * "numbers#@statuses": the preparation list (status 0), then the ready list (status 1).
 *
 * Run: java stubs/CustomerDisplayServer.java <port>   (port 0 takes a free one)
 */
import java.io.IOException;
import java.net.ConnectException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public class CustomerDisplayServer {

	private static final String END_COMMAND = "#@";
	private static final int READ_TIMEOUT = 5000;
	// The app opens the answer's port only after sending 77, so the connect is tried again.
	private static final int CONNECT_BACK_TRIES = 50;
	private static final int CONNECT_BACK_WAIT = 100;

	private final List<String> preparationList = new ArrayList<String>();
	private final List<String> readyList = new ArrayList<String>();

	public static void main(String[] args) throws IOException {
		ServerSocket server = new ServerSocket(Integer.parseInt(args[0]));
		System.out.println("customer display stand-in listening on port " + server.getLocalPort());
		CustomerDisplayServer display = new CustomerDisplayServer();
		// One connection after the other, so that messages take effect in the order they came.
		while (true) {
			try (Socket client = server.accept()) {
				client.setSoTimeout(READ_TIMEOUT);
				String message = new String(client.getInputStream().readAllBytes(), StandardCharsets.UTF_8).trim();
				display.handle(message, client.getInetAddress());
			} catch (IOException ex) {
				System.out.println("error " + ex);
			}
		}
	}

	private void handle(String message, InetAddress sender) {
		if (message.isEmpty()) {
			return;
		}
		System.out.println("received " + message);
		if (!message.endsWith(END_COMMAND) || message.length() < 2 + END_COMMAND.length()) {
			System.out.println("not a message");
			return;
		}
		String body = message.substring(0, message.length() - END_COMMAND.length());
		String command = body.substring(body.length() - 2);
		String payload = body.substring(0, body.length() - 2);
		switch (command) {
			case "11": add(preparationList, payload); break;
			case "22": preparationList.remove(payload); break;
			case "33": preparationList.remove(payload); add(readyList, payload); break;
			case "44": add(readyList, payload); break;
			case "55": readyList.remove(payload); break;
			case "66": readyList.remove(payload); add(preparationList, payload); break;
			case "77": answer(sender, Integer.parseInt(payload)); break;
			default: System.out.println("unknown command " + command);
		}
		System.out.println("preparation " + preparationList + " ready " + readyList);
	}

	private static void add(List<String> list, String number) {
		if (!list.contains(number)) {
			list.add(number);
		}
	}

	private void answer(InetAddress sender, int port) {
		List<String> numbers = new ArrayList<String>(preparationList);
		numbers.addAll(readyList);
		List<String> statuses = new ArrayList<String>();
		for (int i = 0; i < numbers.size(); i++) {
			statuses.add(i < preparationList.size() ? "0" : "1");
		}
		String line = String.join(",", numbers) + END_COMMAND + String.join(",", statuses) + "\n";
		for (int i = 0; i < CONNECT_BACK_TRIES; i++) {
			try (Socket back = new Socket(sender, port)) {
				back.getOutputStream().write(line.getBytes(StandardCharsets.UTF_8));
				System.out.println("answered " + line.trim() + " on port " + port);
				return;
			} catch (ConnectException ex) {
				sleep(CONNECT_BACK_WAIT);
			} catch (IOException ex) {
				System.out.println("error " + ex);
				return;
			}
		}
		System.out.println("no one listened on port " + port);
	}

	private static void sleep(long millis) {
		try {
			Thread.sleep(millis);
		} catch (InterruptedException ex) {
			Thread.currentThread().interrupt();
		}
	}

}
