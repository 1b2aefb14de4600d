/*
 * Helpers for the tests: run hands the fact lines to a new StandInLauncher, runs it and returns it
 * for assertions, and printed returns what an action writes to System.out.
 */
package gg.normetro.quest;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.List;

import net.runelite.client.plugins.StandInLauncher;

/**
 * Runs the plug-in on a stand-in world as the start does, and catches what a run prints.
 */
public final class Worlds
{
	public interface Action
	{
		void run() throws Exception;
	}

	private Worlds()
	{
	}

	public static StandInLauncher run(String... facts) throws Exception
	{
		StandInLauncher launcher = new StandInLauncher(List.of(facts));
		launcher.run();
		return launcher;
	}

	public static String printed(Action action) throws Exception
	{
		PrintStream original = System.out;
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		System.setOut(new PrintStream(out, true));
		try
		{
			action.run();
		}
		finally
		{
			// Restored in finally, so an action that throws still leaves System.out as it was for
			// later tests.
			System.setOut(original);
		}
		return out.toString();
	}
}
