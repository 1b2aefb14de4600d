/*
 * start records the tick after now, and the daemon thread waits for each target tick and then runs
 * one round. After a round it aims at the tick after the current one, so ticks spent inside a long
 * round are skipped, not made up. For example, started at tick 10, the first round runs at 11, and
 * a round that lasts until tick 13 makes the next one run at 14. stop interrupts and joins, so it
 * returns only after any round in progress ends. currentTask is volatile because other threads
 * read it.
 */
package gg.normetro.client.plugins.fw;

import java.util.List;

import net.unethicalite.client.Static;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Runs the plug-in's tasks on a thread of its own, one round a game tick.
 */
public class TaskManager
{
	private static final Logger log = LoggerFactory.getLogger(TaskManager.class);

	private volatile String currentTask;
	private Thread thread;

	public String getCurrentTask()
	{
		return currentTask;
	}

	public void start(List<Task> tasks)
	{
		int firstTick = Static.getClient().getTickCount() + 1;
		thread = new Thread(() ->
		{
			// One round a tick, from the tick after the start until stopped
			for (int tick = firstTick; Task.waitUntil(tick, () -> true); tick = Static.getClient().getTickCount() + 1)
			{
				runRound(tasks);
			}
		}, "task-loop");
		thread.setDaemon(true);
		thread.start();
	}

	public void stop() throws InterruptedException
	{
		thread.interrupt();
		thread.join();
	}

	// The first task that acts ends the round and becomes the current task
	void runRound(List<Task> tasks)
	{
		for (Task task : tasks)
		{
			String name = task.getClass().getAnnotation(TaskDesc.class).name();
			try
			{
				if (task.run())
				{
					currentTask = name;
					return;
				}
			}
			catch (RuntimeException e)
			{
				log.error("Task {} failed", name, e);
			}
		}
		currentTask = null;
	}
}
