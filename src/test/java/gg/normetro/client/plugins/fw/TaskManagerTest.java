/*
 * The first three tests call runRound directly on the test thread, with no loop started, using
 * stub tasks that yield, always act, or throw. The last test runs Task.sleepWhile against a
 * StandInLauncher client, whose tick count stays at 0 until the test calls tick, so time-outs and
 * condition exits can be told apart.
 */
package gg.normetro.client.plugins.fw;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import net.runelite.client.plugins.StandInLauncher;

import org.junit.jupiter.api.Test;

class TaskManagerTest
{
	@TaskDesc(name = "Idle")
	static class Idle extends Task
	{
		boolean ran;

		@Override
		public boolean run()
		{
			ran = true;
			return false;
		}
	}

	@TaskDesc(name = "Acting")
	static class Acting extends Task
	{
		@Override
		public boolean run()
		{
			return true;
		}
	}

	@TaskDesc(name = "Failing")
	static class Failing extends Task
	{
		@Override
		public boolean run()
		{
			throw new IllegalStateException("broken step");
		}
	}

	@Test
	void firstTaskThatActsEndsTheRoundAndNamesIt()
	{
		TaskManager manager = new TaskManager();
		Idle before = new Idle();
		Idle after = new Idle();

		manager.runRound(List.of(before, new Acting(), after));

		assertEquals("Acting", manager.getCurrentTask());
		assertTrue(before.ran);
		// after never ran, because Acting ended the round first.
		assertFalse(after.ran);
	}

	@Test
	void roundWhereNoTaskActsHasNoCurrentTask()
	{
		TaskManager manager = new TaskManager();
		manager.runRound(List.of(new Acting()));

		// A round in which no task acts clears the name that the previous round set.
		manager.runRound(List.of(new Idle()));

		assertNull(manager.getCurrentTask());
	}

	@Test
	void failingTaskIsLoggedAndTheRoundGoesOn()
	{
		TaskManager manager = new TaskManager();

		// runRound catches and logs Failing's exception, so Acting still gets its turn in the same
		// round.
		manager.runRound(List.of(new Failing(), new Acting()));

		assertEquals("Acting", manager.getCurrentTask());
	}

	@Test
	void sleepWhileEndsWhenTheConditionTurnsFalseOrItsTicksRunOut() throws Exception
	{
		StandInLauncher launcher = new StandInLauncher(List.of());
		Idle task = new Idle();
		AtomicBoolean waiting = new AtomicBoolean(true);
		new Thread(() -> waiting.set(false)).start();

		// No ticks pass here, so only the condition turning false can end this wait, and a tick
		// count still at 0 proves it did not time out.
		task.sleepWhile(1000, waiting::get);
		assertEquals(0, launcher.getClient().getTickCount());

		Thread ticker = new Thread(() ->
		{
			try
			{
				launcher.tick(5);
			}
			catch (InterruptedException e)
			{
				Thread.currentThread().interrupt();
			}
		});
		ticker.start();
		// Waits two ticks while the ticker advances five. A count of at least 2 shows the wait
		// lasted its full length, and a count under 5 shows it ended at its deadline rather than
		// when the ticker finished.
		task.sleepWhile(2, () -> true);
		int ticksWaited = launcher.getClient().getTickCount();
		ticker.join();
		assertTrue(ticksWaited >= 2 && ticksWaited < 5, "waited " + ticksWaited + " ticks");
	}
}
