/*
 * Starts the local source process that the GET tests query by running stubs/SourceStub.java with
 * the current Java runtime, unless port 8060 already accepts connections. It then waits for that
 * port, and a shutdown hook ends the started process.
 */
package de.selrator.wrapper.httpWrapper;

import java.io.File;
import java.io.IOException;
import java.net.Socket;

/**
 * Starts stubs/SourceStub.java on port 8060 for the tests, unless it already runs there.
 */
public class SourceStubProcess {
	private static Process process;

	private static boolean listening() {
		try (Socket socket = new Socket("localhost", 8060)) {
			return true;
		} catch (IOException e) {
			return false;
		}
	}

	public static synchronized void start() throws Exception {
		if (listening()) {
			return;
		}
		String java = System.getProperty("java.home") + File.separator + "bin" + File.separator + "java";
		process = new ProcessBuilder(java, "stubs/SourceStub.java").inheritIO().start();
		Runtime.getRuntime().addShutdownHook(new Thread(process::destroy));
		// Polls every 100 ms for up to 30 seconds, and returns even if the port never opens.
		for (int i = 0; i < 300 && !listening(); i++) {
			Thread.sleep(100);
		}
	}
}
