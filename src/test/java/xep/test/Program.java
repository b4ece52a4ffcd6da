package xep.test;

import java.io.File;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Starts a program as a user would, in a java process of its own on the given store folder, and
 * answers what it printed.
 */
public class Program
{
	public static String run(Path store, String input, String mainClass, String... args) throws Exception
	{
		Process process = start(store, mainClass, args);
		try (OutputStream in = process.getOutputStream())
		{
			in.write(input.getBytes(StandardCharsets.UTF_8));
		}
		String output = new String(process.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
		process.waitFor(5, TimeUnit.MINUTES);
		return output;
	}

	public static Process start(Path store, String mainClass, String... args) throws Exception
	{
		List<String> command = new ArrayList<>(Arrays.asList(
			System.getProperty("java.home") + File.separator + "bin" + File.separator + "java",
			"-Dxep.store=" + store, "-cp", System.getProperty("java.class.path"), mainClass));
		command.addAll(Arrays.asList(args));
		return new ProcessBuilder(command).redirectErrorStream(true).start();
	}
}
