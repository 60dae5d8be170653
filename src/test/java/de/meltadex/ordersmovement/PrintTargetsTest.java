/*
 * Checks that the ticket for an added order reaches each kind of printer target the settings can
 * name: a network printer at IP and port, a file after "device:", a Bluetooth device after "bt:"
 * and a USB device after "usb:". Each target is chosen with saveSettings before startMain. A
 * ticket passes when it begins with INIT, contains the order number and ends with CUT. The USB
 * test runs through RecordingUsbConnection and the permission broadcast that PrintUsbUtil waits
 * for, and the cash drawer test opens the drawer both over the printer connection and through a
 * local port file.
 */
package de.meltadex.ordersmovement;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.PendingIntent;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothSocket;
import android.content.Context;
import android.content.Intent;
import android.hardware.usb.IUsbSerialReader;
import android.hardware.usb.UsbConfiguration;
import android.hardware.usb.UsbConstants;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbEndpoint;
import android.hardware.usb.UsbInterface;
import android.hardware.usb.UsbManager;
import android.os.Looper;
import android.os.Parcelable;

import de.meltadex.ordersmovement.config.Constants;
import de.meltadex.ordersmovement.modul.PrintModul;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.UUID;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowUsbDeviceConnection;

/**
 * Registers the recording shadow, so in these tests the USB connections record their bulk
 * transfers.
 */
@Config(shadows = PrintTargetsTest.RecordingUsbConnection.class)
public class PrintTargetsTest extends AppTestBase {

	private static final byte[] INIT = {0x1B, 0x40};
	private static final byte[] CUT = {0x1B, 0x69};

	/** Robolectric's USB connection, keeping what the bulk transfers sent. */
	@Implements(UsbDeviceConnection.class)
	public static class RecordingUsbConnection extends ShadowUsbDeviceConnection {
		/**
		 * Static so the test thread can read what the print thread sent; a static outlives a test,
		 * so the USB test resets it first.
		 */
		static final ByteArrayOutputStream sent = new ByteArrayOutputStream();
		static int endpointAddress;

		@Implementation
		@Override
		protected int bulkTransfer(UsbEndpoint endpoint, byte[] buffer, int length, int timeout) {
			// sent is also the monitor that ByteArrayOutputStream's own synchronized methods use,
			// so the address and the bytes of one transfer are stored together.
			synchronized (sent) {
				endpointAddress = endpoint.getAddress();
				sent.write(buffer, 0, length);
			}
			// Reports the whole length as sent.
			return length;
		}
	}

	@Test
	public void ticketToNetworkPrinter() throws Exception {
		addOrder(startMain(), "4711");

		assertTicket(printer.next(), "4711");
	}

	@Test
	public void ticketToDeviceFile() throws Exception {
		// After "device:" comes a file path, so the ticket ends up in that file.
		File device = new File(temp.getRoot(), "lp0");
		saveSettings("", display.port(), "device:" + device, 0);

		addOrder(startMain(), "4711");

		assertTicket(Files.readAllBytes(device.toPath()), "4711");
	}

	@Test
	public void ticketToBluetoothPrinter() throws Exception {
		String address = "00:11:22:33:AA:BB";
		saveSettings("", display.port(), "bt:" + address, 0);
		// The socket is created for the same device and the serial port UUID that
		// PrintBluetoothUtil uses, and the app's bytes are read from its shadow's output sink.
		BluetoothSocket socket = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(address)
				.createRfcommSocketToServiceRecord(UUID.fromString("00001101-0000-1000-8000-00805F9B34FB"));

		addOrder(startMain(), "4711");

		InputStream received = shadowOf(socket).getOutputStreamSink();
		ByteArrayOutputStream ticket = new ByteArrayOutputStream();
		// The bytes arrive from the print thread, so they are drained into ticket until it ends
		// with CUT.
		waitFor("the ticket over Bluetooth", () -> {
			try {
				while (received.available() > 0) {
					ticket.write(received.read());
				}
			} catch (Exception ex) {
				throw new AssertionError(ex);
			}
			return endsWith(ticket.toByteArray(), CUT);
		});
		assertTicket(ticket.toByteArray(), "4711");
	}

	@Test
	public void ticketToUsbPrinterWaitsForPermission() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		UsbManager usbManager = (UsbManager) context.getSystemService(Context.USB_SERVICE);
		UsbDevice usbPrinter = usbPrinter(1155);
		shadowOf(usbManager).addOrUpdateUsbDevice(usbPrinter, false);
		// Clears bytes kept by an earlier test.
		RecordingUsbConnection.sent.reset();
		// The target names vendor id 1155, interface 0 and endpoint number 2, in the order
		// PrintUsbUtil's constructor takes them.
		saveSettings("", display.port(), "usb:1155,0,2", 0);

		MainActivity main = startMain();
		addOrder(main, "4711");
		// FLAG_NO_CREATE returns a broadcast only if one was already made for this action, so a
		// non-null result proves the permission was requested.
		PendingIntent asked = PendingIntent.getBroadcast(context, 0,
				new Intent(Constants.ACTION_USB_PERMISSION), PendingIntent.FLAG_NO_CREATE);
		assertNotNull("permission asked for", asked);
		// The refusal drops the waiting 4711 print; 4712, added next, finds the permission still
		// missing and waits in turn.
		asked.send(context, 0, new Intent().putExtra(UsbManager.EXTRA_PERMISSION_GRANTED, false));
		shadowOf(Looper.getMainLooper()).idle();
		addOrder(main, "4712");
		// The pause gives a print thread, had one started, time to send before the check that
		// nothing arrived.
		Thread.sleep(300);
		assertEquals("nothing sent without the permission", 0, RecordingUsbConnection.sent.size());

		// The shadow marks the permission as granted before the broadcast that starts the waiting
		// print.
		shadowOf(usbManager).addOrUpdateUsbDevice(usbPrinter, true);
		asked.send(context, 0, new Intent().putExtra(UsbManager.EXTRA_DEVICE, usbPrinter)
				.putExtra(UsbManager.EXTRA_PERMISSION_GRANTED, true));
		waitFor("the ticket over USB", () -> endsWith(RecordingUsbConnection.sent.toByteArray(), CUT));
		byte[] sent = RecordingUsbConnection.sent.toByteArray();
		assertTicket(sent, "4712");
		assertFalse("the refused ticket is dropped", new String(sent, StandardCharsets.ISO_8859_1).contains("4711"));
		// Both endpoints have number 2, but 0x82 has the IN direction bit set, so run picks 0x02,
		// the OUT one.
		assertEquals(0x02, RecordingUsbConnection.endpointAddress);
	}

	@Test
	public void cashDrawerOpensThroughPrinterOrLocalPort() throws Exception {
		// With no local port given, the drawer bytes go over the printer connection.
		PrintModul.openCashbox("127.0.0.1", printer.port(), null);
		assertArrayEquals(new byte[] {0x1B, 0x40, 0x1B, 0x70, 0x00, 0x78, 0x78}, printer.next());

		File port = new File(temp.getRoot(), "cashbox");
		// With a local port path given, the bytes are written to that file.
		PrintModul.openCashbox("127.0.0.1", printer.port(), port.getPath());
		assertArrayEquals(new byte[] {0x31, 0x0D}, Files.readAllBytes(port.toPath()));
	}

	private static UsbDevice usbPrinter(int vendorId) {
		// A single printer interface, number 0, holding an IN and an OUT bulk endpoint that both
		// have number 2.
		UsbInterface printerInterface = new UsbInterface(0, 0, "printer", UsbConstants.USB_CLASS_PRINTER, 1, 2);
		printerInterface.setEndpoints(new Parcelable[] {
				new UsbEndpoint(0x82, UsbConstants.USB_ENDPOINT_XFER_BULK, 64, 0),
				new UsbEndpoint(0x02, UsbConstants.USB_ENDPOINT_XFER_BULK, 64, 0)});
		UsbConfiguration configuration = new UsbConfiguration(1, "printer", 0, 50);
		configuration.setInterfaces(new Parcelable[] {printerInterface});
		return new UsbDevice.Builder("/dev/bus/usb/001/002", vendorId, 1, 0, 0, 0, "maker", "printer", "1.0",
				new UsbConfiguration[] {configuration}, null, false, false, false, false, false)
				.build(new IUsbSerialReader.Default());
	}

	private static void assertTicket(byte[] ticket, String number) {
		assertArrayEquals(INIT, Arrays.copyOf(ticket, INIT.length));
		assertTrue(new String(ticket, StandardCharsets.ISO_8859_1).contains(number));
		assertTrue(endsWith(ticket, CUT));
	}

	private static boolean endsWith(byte[] bytes, byte[] end) {
		// An array shorter than the ending gives false rather than an out-of-range copy.
		return bytes.length >= end.length
				&& Arrays.equals(Arrays.copyOfRange(bytes, bytes.length - end.length, bytes.length), end);
	}
}
