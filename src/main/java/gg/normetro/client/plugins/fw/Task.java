/*
 * Tasks wait by checking the client's tick count every 5 ms on the loop thread, so a wait ends at
 * the first check after the deadline tick or as soon as the condition turns false. TaskManager's
 * loop shares waitUntil and stops when waitUntil returns false after an interrupt.
 */
package gg.normetro.client.plugins.fw;

import java.util.function.BooleanSupplier;

import net.unethicalite.client.Static;

/**
 * One step of a plug-in's loop: run() acts and returns true while the task has work to do.
 */
public abstract class Task
{
	public abstract boolean run();

	protected void sleep(int ticks)
	{
		sleepWhile(ticks, () -> true);
	}

	/**
	 * Waits while the condition holds, at most the given number of game ticks.
	 */
	protected void sleepWhile(int ticks, BooleanSupplier condition)
	{
		waitUntil(Static.getClient().getTickCount() + ticks, condition);
	}

	// Waits while the condition holds, until the given tick; false once the thread is interrupted (the loop stops)
	static boolean waitUntil(int tick, BooleanSupplier condition)
	{
		while (condition.getAsBoolean() && Static.getClient().getTickCount() < tick)
		{
			try
			{
				Thread.sleep(5);
			}
			catch (InterruptedException e)
			{
				// Setting the interrupt flag again means the loop's next waitUntil still sees it,
				// even if a task swallowed this false result.
				Thread.currentThread().interrupt();
				return false;
			}
		}
		return !Thread.currentThread().isInterrupted();
	}
}
