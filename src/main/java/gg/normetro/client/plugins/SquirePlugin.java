/*
 * Subclasses list their task classes in tasks(). startUp has Guice build each one, puts the ones
 * whose TaskDesc asks for it on the event bus, runs onStart, and then hands the whole list, in
 * declared order, to the shared TaskManager, whose loop thread runs them each tick. shutDown
 * undoes this in reverse: it stops and joins the loop before unregistering tasks and calling
 * onStop, so no task is still running while its events are removed. configure binds the one
 * manager instance, so tasks that inject TaskManager get the same object that the plug-in runs.
 */
package gg.normetro.client.plugins;

import com.google.inject.Binder;
import com.google.inject.Inject;
import com.google.inject.Injector;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.client.plugins.fw.TaskManager;

import java.util.ArrayList;
import java.util.List;

import net.runelite.client.eventbus.EventBus;
import net.runelite.client.plugins.Plugin;

/**
 * Base of a task plug-in: creates its tasks on start and runs them through its TaskManager.
 */
public abstract class SquirePlugin extends Plugin
{
	// Made before injection: the overlay asks for it while the plug-in's fields are injected
	private final TaskManager manager = new TaskManager();

	private final List<Task> registered = new ArrayList<>();

	@Inject
	private Injector injector;

	@Inject
	private EventBus eventBus;

	protected abstract Class<?>[] tasks();

	protected void onStart()
	{
	}

	protected void onStop()
	{
	}

	public TaskManager getManager()
	{
		return manager;
	}

	@Override
	public void configure(Binder binder)
	{
		binder.bind(TaskManager.class).toInstance(manager);
	}

	@Override
	protected void startUp()
	{
		List<Task> tasks = new ArrayList<>();
		for (Class<?> type : tasks())
		{
			Task task = (Task) injector.getInstance(type);
			tasks.add(task);
			if (type.getAnnotation(TaskDesc.class).register())
			{
				eventBus.register(task);
				registered.add(task);
			}
		}
		onStart();
		manager.start(tasks);
	}

	@Override
	protected void shutDown() throws InterruptedException
	{
		manager.stop();
		registered.forEach(eventBus::unregister);
		registered.clear();
		onStop();
	}
}
